/*
 * Lifecycle contract that a plugin class implements so the proxy activity can drive it. attach
 * hands over the host activity, and ProxyBridgeActivity then forwards create, start, resume,
 * pause, restart, stop and destroy to it.
 */
package dc.android.libs.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * 插件Activity接口
 */
public interface IActivityPlugin {

	void attach(Activity activity);

	void onCreate(Bundle savedInstanceState);

	void onStart();

	void onResume();

	void onPause();

	void onStop();

	void onDestroy();

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onNewIntent(Intent intent);

	void onRestart();

	void onConfigurationChanged(Configuration newConfig);

}
