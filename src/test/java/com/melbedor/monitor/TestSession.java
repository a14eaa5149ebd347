package com.melbedor.monitor;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.cynetor.config.AppConstants;
import com.cynetor.core.net.BaseNetApi;
import com.melbedor.monitor.api.UserApi;
import com.melbedor.monitor.api.UserSessionStore;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.displayer.view.activity.DisplayerActivity;
import com.melbedor.monitor.domain.ExtDataBean;
import com.melbedor.monitor.domain.UserBean;
import com.melbedor.monitor.logon.view.activity.LogonActivity;
import com.melbedor.monitor.permission.PermissionCache;
import com.melbedor.monitor.startup.view.activity.WelcomeActivity;

import org.junit.rules.ExternalResource;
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
 * The stand-in server and a stored session, for the tests of the screens a user reaches. As a rule,
 * it starts the server before each test (and logs the given account in) and stops it after.
 */
public final class TestSession extends ExternalResource {

    public StubServer server;

    private final String[] account;

    /**
     * With an account and its password, that user is logged in before each test.
     */
    public TestSession(String... account) {
        this.account = account;
    }

    @Override
    protected void before() throws Exception {
        server = start();
        if (account.length == 2) {
            login(account[0], account[1]);
        }
    }

    @Override
    protected void after() {
        server.stop();
    }

    /**
     * Starts the server for a new process: the permission cache's singleton belongs to it, and so
     * does ButterKnife's click debouncer (a test that ended right after a click left it shut).
     */
    private static StubServer start() throws Exception {
        Field instance = PermissionCache.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Constructor<PermissionCache> create = PermissionCache.class.getDeclaredConstructor();
        create.setAccessible(true);
        instance.set(null, create.newInstance());
        Field debounced = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounced.setAccessible(true);
        debounced.set(null, true);
        PermissionCache.getInstance().setLastPermission("resource");
        StubServer server = new StubServer();
        AppConstants.baseUrl = server.start(0);
        return server;
    }

    /**
     * Logs in and stores the session, as the login screen does.
     */
    public static void login(String account, String password) {
        final boolean[] done = new boolean[1];
        new UserApi().login(account, password, -1, new BaseNetApi.DataCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean data, ExtDataBean extData) {
                new UserSessionStore().saveSession(data);
                done[0] = true;
            }

            @Override
            public void onFailure(int code, String msg, ExtDataBean extData) {
            }
        });
        until(() -> done[0]);
    }

    /**
     * Starts the app from its icon, logs zhangwei in on the login screen and brings up the main screen.
     */
    public static ActivityController<DisplayerActivity> logInOnScreen() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        LogonActivity logon = Robolectric.buildActivity(LogonActivity.class, started(LogonActivity.class.getName())).setup().get();
        logon.<EditText>findViewById(R.id.et_name).setText("zhangwei");
        logon.<EditText>findViewById(R.id.et_passwd).setText("zw123456");
        logon.findViewById(R.id.cb_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        logon.findViewById(R.id.btn_logon).performClick();
        return Robolectric.buildActivity(DisplayerActivity.class, started(DisplayerActivity.class.getName())).setup();
    }

    /**
     * Lets the app run, with the server's answers, until the condition holds (15 s at most).
     */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("waited in vain", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The next activity the app starts.
     */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * The next start of this activity class, or of an intent of this type; other starts are passed over.
     */
    public static Intent started(String classOrType) {
        Intent next;
        do {
            next = nextStarted();
        } while (!classOrType.equals(next.getType())
                && (next.getComponent() == null || !classOrType.equals(next.getComponent().getClassName())));
        return next;
    }
}
