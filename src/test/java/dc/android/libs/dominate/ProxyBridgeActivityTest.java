/*
 * A Robolectric test of the plug-in bridge activity. AppRouter.openPlugin starts
 * ProxyBridgeActivity for the Plugin class below, and the bridge is then driven through its
 * lifecycle. Plugin records each callback in a static list, which the test compares with the
 * expected order at the end. A second start, with a class name that does not exist, checks that
 * the bridge finishes.
 */
package dc.android.libs.dominate;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;

import com.melbedor.monitor.dispatch.AppRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import dc.android.libs.plugin.IActivityPlugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A plug-in as the p=cfg link loads it. Robolectric runs no dex code, so the plug-in class comes
 * through the plug-in class loader's parent; its APK is the app's resources.
 */
@RunWith(RobolectricTestRunner.class)
public class ProxyBridgeActivityTest {

    @Test
    public void pluginActivityLivesTheBridgesLifecycleOpensLinksAndAnUnknownClassClosesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Properties config = new Properties();
        // The test config file gives the path of the app's resource APK, which is passed as the
        // plug-in's APK.
        config.load(getClass().getResourceAsStream("/com/android/tools/test_config.properties"));
        new AppRouter().openPlugin(false, config.getProperty("android_resource_apk"), Plugin.class.getName());
        // openPlugin starts the bridge through the application, so its intent is taken from the
        // application's shadow.
        ActivityController<ProxyBridgeActivity> bridge = Robolectric.buildActivity(ProxyBridgeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/"));
        // A view link started from the bridge reaches the application's started activities with
        // its data unchanged.
        bridge.get().startActivity(link);
        assertEquals(link.getData(), shadowOf(app).getNextStartedActivity().getData());
        bridge.pause().stop().destroy();
        // The plug-in must see attach before create, then the rest of the lifecycle through to
        // destroy.
        assertEquals(Arrays.asList("attach", "create", "start", "resume", "pause", "stop", "destroy"), Plugin.calls);

        // A class name that cannot be loaded makes the bridge finish during setup.
        ProxyBridgeActivity.start(app, "no.such.Plugin");
        assertTrue(Robolectric.buildActivity(ProxyBridgeActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get().isFinishing());
    }

    /**
     * Records the seven lifecycle callbacks and ignores the others.
     */
    public static class Plugin implements IActivityPlugin {
        /**
         * The list is static so the test can read what the instance created by the bridge
         * recorded.
         */
        static final List<String> calls = new ArrayList<>();

        public void attach(Activity activity) { calls.add("attach"); }
        public void onCreate(Bundle savedInstanceState) { calls.add("create"); }
        public void onStart() { calls.add("start"); }
        public void onResume() { calls.add("resume"); }
        public void onPause() { calls.add("pause"); }
        public void onStop() { calls.add("stop"); }
        public void onDestroy() { calls.add("destroy"); }
        public void onActivityResult(int requestCode, int resultCode, Intent data) { }
        public void onNewIntent(Intent intent) { }
        public void onRestart() { }
        public void onConfigurationChanged(Configuration newConfig) { }
    }
}
