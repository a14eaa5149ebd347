/*
 * A host activity that stands in for plugin activities. It reads a class name from the "var1"
 * extra and loads that class through PluginLoader's class loader. If the class implements
 * IActivityPlugin, the activity attaches itself and forwards lifecycle calls to it. Resource,
 * asset and class loader lookups are redirected to PluginLoader, so the plugin APK must be loaded
 * before this activity starts. Explicit startActivity calls are rerouted to a new instance of this
 * activity carrying the target class name, which is how one plugin screen opens another.
 */
package dc.android.libs.dominate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import dc.core.Logger;
import com.cynetor.livebus.StringUtils;
import dc.android.libs.plugin.IActivityPlugin;

/**
 * 代理桥接管理类<br/>
 *   1) 在主APP中,需在AndroidManifest.xml中添加ProxyBridgeActivity<br/>
 *      <a|activity
 *          a|name="dc.android.libs.dominate.ProxyBridgeActivity"
 *          a|configChanges="orientation|keyboardHidden|screenSize|layoutDirection"/>
 *   2) 在主APP和插件APP中,如在插件APP中调用startActivity方法,
 *      直接更换Activity对应的指定类名即可
 *
 *  ------------------------------------------------[使用步骤]--------------------------------------------------
 *  1.Override getAssets,getClassLoader,getResources方法,使其代理至PluginLoader，以加载资源
 *  2.Override startActivity方法,使其代理至ProxyBridgeActivity对应的startActivity方法,以启动插件
 *
 *  ------------------------------------------------[注意事项]--------------------------------------------------
 *  1.每次只允许加载一个Activity
 */
public class ProxyBridgeActivity extends FragmentActivity {

	/**
	 * Set only when the loaded instance implements IActivityPlugin; null means no plugin, and
	 * every lifecycle forward checks it.
	 */
	private IActivityPlugin plugin;

	//方便使用的启动方法
	public static void start(Context context,String className){
		Logger.log(className,context);
		// A null context or an empty class name starts nothing.
		if(context==null||StringUtils.isEmpty(className))return;
		Intent intent = new Intent(context,ProxyBridgeActivity.class);
		intent.putExtra("var1",className);
		// NEW_TASK lets a non-Activity context, such as the application context, start this
		// activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	private boolean isPluginLoaded() {
		return plugin != null;
	}


	protected void loadPlugin(String className) {
		try {
			Class pluginClass = PluginLoader.getInstance().getClassLoader().loadClass(className);
			// newInstance needs a public no-argument constructor in the plugin class.
			Object pluginInstance = pluginClass.newInstance();

			Logger.log(getClass().getSimpleName(), pluginClass, pluginInstance, pluginInstance instanceof IActivityPlugin, this, this instanceof Activity);
			if (pluginInstance instanceof IActivityPlugin) {
				plugin = (IActivityPlugin) pluginInstance;
				plugin.attach(this);
				// The plugin always gets an empty Bundle here, not the saved state passed to this
				// activity's onCreate.
				plugin.onCreate(new Bundle());
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchMethodError e) {
			e.printStackTrace();
		} catch (AbstractMethodError e) {
			e.printStackTrace();
		}
		Logger.log(getClass().getSimpleName(), plugin);

		// Any caught failure above, or a class that doesn't implement IActivityPlugin, leaves
		// plugin null and closes this activity.
		if (plugin == null) {
			finish();
		}
	}

	@Override
	public AssetManager getAssets() {
		return PluginLoader.getInstance().getAssets();
	}

	@Override
	public ClassLoader getClassLoader() {
		// Returns the plugin DexClassLoader, whose parent is the host loader, so host classes
		// still resolve through it.
		return PluginLoader.getInstance().getClassLoader();
	}

	@Override
	public Resources getResources() {
		return PluginLoader.getInstance().getResources();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String className = getIntent().getStringExtra("var1");
		Logger.log(getClass().getSimpleName(), className, savedInstanceState);

		loadPlugin(className);
	}

	@Override
	public void onDestroy() {
		// The plugin is torn down before the framework's own onDestroy runs; the other lifecycle
		// forwards below use the same plugin-first order.
		if (isPluginLoaded()) {
			plugin.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (isPluginLoaded()) {
			plugin.onPause();
		}
		super.onPause();
	}

	@Override
	public void onRestart() {
		if (isPluginLoaded()) {
			plugin.onRestart();
		}
		super.onRestart();
	}

	@Override
	public void onResume() {
		if (isPluginLoaded()) {
			plugin.onResume();
		}
		super.onResume();
	}

	@Override
	public void onStart() {
		if (isPluginLoaded()) {
			plugin.onStart();
		}
		super.onStart();
	}

	@Override
	public void onStop() {
		if (isPluginLoaded()) {
			plugin.onStop();
		}
		super.onStop();
	}

	@Override
	public void startActivity(Intent intent) {
		//隐式Intent(如打开链接、分享)交给系统处理
		if (intent.getComponent() == null) {
			super.startActivity(intent);
			return;
		}
		// An explicit target is never started directly: only its class name travels in "var1" and
		// a new proxy instance loads it, so the original Intent's extras, flags and data are not
		// carried over.
		Intent nextIntent = new Intent(this,ProxyBridgeActivity.class);
		nextIntent.putExtra("var1",intent.getComponent().getClassName());
		super.startActivity(nextIntent);
	}
}
