package com.melbedor.monitor.startup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.cynetor.config.AppConstants;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.displayer.view.activity.DisplayerActivity;
import com.melbedor.monitor.logon.view.activity.LogonActivity;
import com.melbedor.monitor.order.view.activity.OrderDetailActivity;
import com.melbedor.monitor.permission.PermissionCache;
import com.melbedor.monitor.startup.view.activity.TransferActivity;
import com.melbedor.monitor.startup.view.activity.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start through the launcher: what the welcome screen leads to, and a deep link.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Each test is a new process: the permission cache's singleton belongs to the new one.
        java.lang.reflect.Field instance = PermissionCache.class.getDeclaredField("instance");
        instance.setAccessible(true);
        java.lang.reflect.Constructor<PermissionCache> create = PermissionCache.class.getDeclaredConstructor();
        create.setAccessible(true);
        instance.set(null, create.newInstance());
        // What AppInitializer writes through it at every start, before this reset.
        PermissionCache.getInstance().setLastPermission("resource");
        server = new StubServer();
        AppConstants.baseUrl = server.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void welcomeLeadsToLoginThenToTheMainScreenOnceASessionIsStored() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(LogonActivity.class.getName(), nextStarted().getComponent().getClassName());

        LogonActivity logon = Robolectric.buildActivity(LogonActivity.class).setup().get();
        logon.<EditText>findViewById(R.id.et_name).setText("zhangwei");
        logon.<EditText>findViewById(R.id.et_passwd).setText("zw123456");
        logon.findViewById(R.id.cb_agree).performClick();
        logon.findViewById(R.id.btn_logon).performClick();
        assertEquals(DisplayerActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The app started again: the stored session is restored by auto-login.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(DisplayerActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void deepLinkOpensItsPageWithItsParameters() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        nextStarted();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jydatacinema://scheme?p=orderDetail&orderId=50001"));
        Activity transfer = Robolectric.buildActivity(TransferActivity.class, link).setup().get();

        Intent opened = nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("50001", opened.getExtras().get(opened.getExtras().keySet().iterator().next()).toString());
        assertEquals(true, transfer.isFinishing());
    }

    /**
     * Lets the app run, with the server's answers, until it starts an activity.
     */
    private static Intent nextStarted() {
        Context app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertNotNull("nothing was started", null);
        return null;
    }
}
