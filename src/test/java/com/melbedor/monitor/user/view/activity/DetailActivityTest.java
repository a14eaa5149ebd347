/*
 * Robolectric tests of the account and company screens. Both load from the server on setup, and
 * showsThenFails then pulls to refresh with the server stopped. Other tests check that a session
 * the server ended leads to the login screen. They also check that a reply arriving after the
 * screen is destroyed leaves its views as they were.
 */
package com.melbedor.monitor.user.view.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.melbedor.monitor.TestSession;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.logon.view.activity.LogonActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import dc.android.common.util.PreferenceHelper;
import dc.android.libs.swipe.SwipeFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The account and company screens: what the server answers, then a pull while it is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Rule
    public final TestSession session = new TestSession("zhangwei", "zw123456");

    @Test
    public void accountDetailsShowThenAFailureTextOnAPullWithoutServer() {
        showsThenFails(UserDetailActivity.class, R.id.tv_user_detail_logon_mailbox, "zhangwei@xingguang.example");
    }

    @Test
    public void companyDetailsShowThenAFailureTextOnAPullWithoutServer() {
        showsThenFails(CompanyDetailActivity.class, R.id.tv_company_detail_name, "星光影城管理有限公司");
    }

    @Test
    public void aSessionTheServerEndedSendsTheUserToTheLoginScreenWhichSaysWhy() {
        // The sessions are ended before the screen is built, so its first request meets an ended
        // session.
        session.server.endSessions();
        Robolectric.buildActivity(UserDetailActivity.class).setup();
        // The login screen is built from the intent the detail screen started, so it sees whatever
        // extras the detail screen added.
        Activity logon = Robolectric.buildActivity(LogonActivity.class, TestSession.started(LogonActivity.class.getName())).setup().get();
        // By the time the login screen is up, the stored user id has been cleared.
        assertNull(new PreferenceHelper(RuntimeEnvironment.getApplication()).getString("usrId", null));
        TestSession.until(() -> logon.findViewById(R.id.snackbar_text) != null);
        assertEquals("登录已过期，请重新登录", logon.<TextView>findViewById(R.id.snackbar_text).getText().toString());
    }

    @Test
    public void aReplyThatComesAfterTheScreenClosedChangesNothing() {
        for (Class<? extends Activity> screen : Arrays.asList(UserDetailActivity.class, CompanyDetailActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            View content = controller.get().findViewById(R.id.layout_container);
            SwipeFrameLayout swipe = controller.get().findViewById(R.id.layout_swipe);
            // Waits out the first load, so that the refresh below is the one whose reply comes
            // late.
            TestSession.until(() -> content.getVisibility() == View.VISIBLE && !swipe.isRefreshing());
            swipe.autoRefresh();
            // The screen is destroyed while the refresh request is still out.
            controller.pause().stop().destroy();
            // Gives the reply 1.5 seconds of wall-clock time to arrive after the screen is gone.
            long replied = System.currentTimeMillis() + 1500;
            TestSession.until(() -> System.currentTimeMillis() > replied);
            // The failure text staying GONE shows that the late reply did not change the destroyed
            // screen's views.
            assertEquals(View.GONE, controller.get().findViewById(R.id.tv_loading_failed).getVisibility());
        }
    }

    private void showsThenFails(Class<? extends Activity> screen, int field, String value) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        SwipeFrameLayout swipe = activity.findViewById(R.id.layout_swipe);
        // The first load counts as bound once the field exists and refreshing has stopped.
        TestSession.until(() -> activity.findViewById(field) != null && !swipe.isRefreshing());
        assertEquals(value, activity.<TextView>findViewById(field).getText().toString());

        // Stopping the server makes the next request fail.
        session.server.stop();
        swipe.autoRefresh();
        TextView failure = activity.findViewById(R.id.tv_loading_failed);
        TestSession.until(() -> failure.getVisibility() == View.VISIBLE);
        // On failure the content container is hidden, leaving only the failure text.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_container).getVisibility());
    }
}
