/*
 * Robolectric tests that starting the welcome screen sends a report of app and device details to
 * the server when AppConfig.apiKey is set, and none when it is null. The static key is reset after
 * each test so it cannot carry over into the next.
 */
package dc.android.libs.reporting;

import android.os.Looper;

import com.cynetor.config.AppConstants;
import com.melbedor.common.AppConfig;
import com.melbedor.monitor.TestSession;
import com.melbedor.monitor.startup.view.activity.WelcomeActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

import dc.android.common.crash.CrashHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BootstrapTest {

    @Rule
    public final TestSession session = new TestSession();

    @After
    public void stop() {
        AppConfig.apiKey = null;
    }

    @Test
    public void startReportsTheAppAndDeviceToTheServer() {
        // The key is set before the welcome screen is built, so start-up finds it.
        AppConfig.apiKey = "key-1";
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        TestSession.until(() -> !session.server.reports().isEmpty());
        Map<String, String> report = session.server.reports().get(0);
        // Five report fields are joined with spaces, so one assertion checks key, package,
        // version, channel and device id in that order.
        assertEquals("key-1 com.melbedor.monitor.cinema 2.2.0 df " + AppConstants.deviceId, report.get("appKey") + " "
                + report.get("package") + " " + report.get("version") + " " + report.get("channel") + " " + report.get("deviceId"));
        // Start-up leaves the crash handler in place outside debug builds.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
    }

    @Test
    public void withoutAKeyNothingIsReported() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Runs three seconds of main-looper time, then a real second for any background sender,
        // before checking that no report arrived.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Thread.sleep(1000);
        assertTrue(session.server.reports().isEmpty());
    }
}
