/*
 * Drives the logon screen against the test server with nobody logged in. A too-short password
 * sends no request, and a wrong password shows the server's refusal in a snackbar. The clear icon
 * hides itself, and the forgot-password and registration links open the browser on pages under the
 * server's base URL. look() reads the login button's background resource, which shows whether the
 * form can be sent.
 */
package com.melbedor.monitor.logon.view.activity;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melbedor.browser.BrowserActivity;
import com.melbedor.monitor.TestSession;
import com.melbedor.monitor.cinema.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogonActivityTest {

    @Rule
    public final TestSession session = new TestSession();

    private LogonActivity logon;

    @Before
    public void open() throws Exception {
        logon = Robolectric.buildActivity(LogonActivity.class).setup().get();
    }

    @Test
    public void shortPasswordSendsNothingAndARefusedLoginShowsTheServersMessage() {
        EditText passwd = logon.findViewById(R.id.et_passwd);
        logon.<EditText>findViewById(R.id.et_name).setText("zhangwei");
        passwd.setText("zw123");
        // With the agreement box ticked, the password is the only thing that differs between the
        // two attempts below.
        logon.findViewById(R.id.cb_agree).performClick();
        assertEquals(View.VISIBLE, logon.findViewById(R.id.iv_close_passwd).getVisibility());
        // With the five-character password the button keeps its dim background.
        assertEquals(R.drawable.shape_btn_radius50_66f7f7f7, look());
        logon.findViewById(R.id.btn_logon).performClick();
        // A second of main-thread time passes; had a request started, a loading dialog would now
        // be the latest dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull("no loading, nothing sent", ShadowDialog.getLatestDialog());

        // Nine characters switch the button to its active background, but the server refuses this
        // password.
        passwd.setText("zw1234567");
        assertEquals(R.drawable.shape_btn_radius50_2f6af9, look());
        logon.findViewById(R.id.btn_logon).performClick();
        // The snackbar's text view exists only once the snackbar is shown.
        TestSession.until(() -> logon.findViewById(R.id.snackbar_text) != null);
        assertEquals("账号或密码错误", logon.<TextView>findViewById(R.id.snackbar_text).getText().toString());

        logon.findViewById(R.id.iv_close_passwd).performClick();
        assertEquals(View.GONE, logon.findViewById(R.id.iv_close_passwd).getVisibility());
    }

    @Test
    public void forgottenPasswordAndRegistrationOpenTheirPages() {
        logon.findViewById(R.id.tv_passwd_forget).performClick();
        String base = session.server.baseUrl();
        assertEquals(base + "apply?type=2", TestSession.started(BrowserActivity.class.getName()).getStringExtra("var1"));
        // Idling between the clicks lets the first browser start settle before the second link is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        logon.findViewById(R.id.tv_publisher_reg).performClick();
        assertEquals(base + "application", TestSession.started(BrowserActivity.class.getName()).getStringExtra("var1"));
    }

    private int look() {
        // Backgrounds are compared by the drawable resource they were created from.
        return shadowOf(logon.findViewById(R.id.btn_logon).getBackground()).getCreatedFromResId();
    }
}
