/*
 * Loads one plugin APK at run time and keeps, in a process-wide singleton, the class loader,
 * resources and package info built from it for the proxy activity to hand out. init attaches the
 * application context first and then loads, and this order matters because loadPluginApk reads
 * context. Each loadPluginApk call replaces all three fields, so only the most recently loaded APK
 * is served. getAssets dereferences resources, so it needs a prior load.
 */
package dc.android.libs.dominate;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;

import dalvik.system.DexClassLoader;

import dc.core.Logger;
import dc.android.common.ActivityClasses;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 插件加载管理类<br/>
 *
 *  ------------------------------------------------[使用步骤]--------------------------------------------------
 *  在Application中(或其它初始处)<br/>
 *  调用init方法,设置上下文并加载插件APK<br/>
 *
 */
public class PluginLoader {

	/**
	 * Holder idiom: the JVM initializes InstanceHolder, and so creates the instance, on the first
	 * getInstance call, and class initialization is thread-safe.
	 */
	private static class InstanceHolder {
		private static PluginLoader INSTANCE = new PluginLoader();
	}
	public static PluginLoader getInstance() {
		return InstanceHolder.INSTANCE;
	}
	private PluginLoader(){ }

	private Context context;
	private DexClassLoader dexClassLoader;
	private Resources resources;
	private PackageInfo packageInfo;

	//设置上下文
	public void attachContext(Context context){
		// Keeps the application context rather than the passed one, so the singleton does not hold
		// an Activity alive.
		this.context = context.getApplicationContext();
	}

	/**
	 * 初始化加载插件
	 */
	public void init(Context context,String pluginApkPath){
		attachContext(context);
		loadPluginApk(pluginApkPath);
		if(ActivityClasses.isDebug)logPluginInfo();
	}

	/**
	 * 加载
	 * @param pluginApkPath 插件APK路径
	 */
	public void loadPluginApk(String pluginApkPath){
		Logger.log(getClass().getSimpleName(),pluginApkPath);
		// Optimized dex output goes to the app-private "dex" directory, and the parent is the host
		// class loader, so parent delegation resolves classes the host already has from the host
		// first.
		dexClassLoader = new DexClassLoader(pluginApkPath, context.getDir("dex", Context.MODE_PRIVATE).getAbsolutePath(),null, context.getClassLoader());
		// Only activity entries are requested here; logPluginInfo reads them and allows both the
		// info and its activity array to be null.
		packageInfo = context.getPackageManager().getPackageArchiveInfo(pluginApkPath, PackageManager.GET_ACTIVITIES);

		//获取AssetManager
		AssetManager assetManager = null;
		try {
			// A fresh AssetManager gets the APK path through the hidden addAssetPath method,
			// called by reflection; any failure here is only printed.
			assetManager = AssetManager.class.newInstance();
			Method addAssetPathMethod = AssetManager.class.getDeclaredMethod("addAssetPath", String.class);
			addAssetPathMethod.invoke(assetManager, pluginApkPath);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

		//获取Resources
		Logger.log(getClass().getSimpleName(),assetManager,context.getResources().getDisplayMetrics(), context.getResources().getConfiguration());
		// The plugin Resources reuse the host display metrics and configuration, so dimensions and
		// qualifiers resolve the same way they do for the host.
		resources = new Resources(assetManager,context.getResources().getDisplayMetrics(), context.getResources().getConfiguration());
	}

	public DexClassLoader getClassLoader(){
		return dexClassLoader;
	}

	public Resources getResources(){
		return resources;
	}

	public AssetManager getAssets(){
		return resources.getAssets();
	}

	//打印调试信息
	public void logPluginInfo(){

		//显示插件的classloader
		Logger.log(getClass().getSimpleName(), dexClassLoader);

		//显示所有activity名称
		ActivityInfo[] activities = packageInfo == null || packageInfo.activities == null ? new ActivityInfo[0] : packageInfo.activities;
		for (ActivityInfo activity : activities) {
			Logger.log(activity.name);
		}

		//显示所有文件
		try {
			// Lists the entries at the root of the plugin's assets directory.
			for (String s : resources.getAssets().list("")) {
				Logger.log(s);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}	}
}
