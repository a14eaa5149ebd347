package com.melbedor.monitor;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.EditText;

import com.cynetor.config.AppConstants;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.displayer.view.activity.DisplayerActivity;
import com.melbedor.monitor.logon.view.activity.LogonActivity;
import com.melbedor.monitor.permission.PermissionCache;
import com.melbedor.monitor.startup.view.activity.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * For tests: the stand-in server, zhangwei logged in through the launcher and the login screen,
 * and the app run (main looper and the server's answers) until something happens.
 */
public class AppSession {

    public final StubServer server = new StubServer();

    public AppSession() throws Exception {
        // Each test is a new process: the permission cache's singleton belongs to the new one, and
        // so does ButterKnife's click debouncer (a test that ended right after a click left it shut).
        Field instance = PermissionCache.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Constructor<PermissionCache> create = PermissionCache.class.getDeclaredConstructor();
        create.setAccessible(true);
        instance.set(null, create.newInstance());
        Field debounced = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounced.setAccessible(true);
        debounced.set(null, true);
        PermissionCache.getInstance().setLastPermission("resource");
        AppConstants.baseUrl = server.start(0);
    }

    /**
     * Starts the app from its icon, logs zhangwei in and brings up the main screen.
     */
    public ActivityController<DisplayerActivity> logIn() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        LogonActivity logon = Robolectric.buildActivity(LogonActivity.class, started(LogonActivity.class)).setup().get();
        logon.<EditText>findViewById(R.id.et_name).setText("zhangwei");
        logon.<EditText>findViewById(R.id.et_passwd).setText("zw123456");
        logon.findViewById(R.id.cb_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        logon.findViewById(R.id.btn_logon).performClick();
        return Robolectric.buildActivity(DisplayerActivity.class, started(DisplayerActivity.class)).setup();
    }

    /**
     * Selects the main screen's settings tab.
     */
    public static void showSettings(DisplayerActivity main) {
        ((TabLayout) main.findViewById(R.id.layout_tab_main)).getTabAt(2).select();
        until(() -> main.findViewById(R.id.view_setting_has_message) != null);
    }

    /**
     * Runs the app until it starts an activity of this class (others it starts are passed over).
     */
    public static Intent started(Class<?> cls) {
        Intent[] found = new Intent[1];
        until(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Runs the app until the condition holds; fails after 15 s.
     */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        do {
            assertTrue("waited in vain", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (!done.getAsBoolean());
    }
}
