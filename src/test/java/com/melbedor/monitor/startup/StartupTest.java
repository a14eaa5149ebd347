/*
 * Robolectric tests of app start: the welcome screen's choice of next screen, the login that
 * stores a session, and a view link handled by the transfer screen. After each step, the intent
 * from TestSession.nextStarted is checked by its component's class name.
 */
package com.melbedor.monitor.startup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.melbedor.monitor.TestSession;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.displayer.view.activity.DisplayerActivity;
import com.melbedor.monitor.logon.view.activity.LogonActivity;
import com.melbedor.monitor.order.view.activity.OrderDetailActivity;
import com.melbedor.monitor.startup.view.activity.TransferActivity;
import com.melbedor.monitor.startup.view.activity.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The start through the launcher: what the welcome screen leads to, and a deep link.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Rule
    public final TestSession session = new TestSession();

    @Test
    public void welcomeLeadsToLoginThenToTheMainScreenOnceASessionIsStored() {
        // With no session stored yet, the welcome screen starts the login screen.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals(LogonActivity.class.getName(), TestSession.nextStarted().getComponent().getClassName());

        LogonActivity logon = Robolectric.buildActivity(LogonActivity.class).setup().get();
        logon.<EditText>findViewById(R.id.et_name).setText("zhangwei");
        logon.<EditText>findViewById(R.id.et_passwd).setText("zw123456");
        // The agreement box is ticked before the logon button is pressed.
        logon.findViewById(R.id.cb_agree).performClick();
        logon.findViewById(R.id.btn_logon).performClick();
        assertEquals(DisplayerActivity.class.getName(), TestSession.nextStarted().getComponent().getClassName());

        // The app started again: the stored session is restored by auto-login.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // A second welcome build finds the session the login stored and goes straight to the main
        // screen.
        assertEquals(DisplayerActivity.class.getName(), TestSession.nextStarted().getComponent().getClassName());
    }

    @Test
    public void deepLinkOpensItsPageWithItsParameters() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Consumes the welcome screen's own started intent, so the next intent read is the one the
        // transfer screen starts.
        TestSession.nextStarted();
        // The link names the target page in p and its parameter in orderId.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jydatacinema://scheme?p=orderDetail&orderId=50001"));
        Activity transfer = Robolectric.buildActivity(TransferActivity.class, link).setup().get();

        Intent opened = TestSession.nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The extra's key is not fixed by the test: the value under the first key must be the
        // link's orderId, 50001.
        assertEquals("50001", opened.getExtras().get(opened.getExtras().keySet().iterator().next()).toString());
        // The transfer screen only forwards the link and then finishes.
        assertEquals(true, transfer.isFinishing());
    }
}
