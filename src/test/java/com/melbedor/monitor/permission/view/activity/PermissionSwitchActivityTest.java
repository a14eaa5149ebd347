/*
 * A Robolectric test of the role-switch screen, run first with no stored login and then after
 * TestSession.login has stored one.
 */
package com.melbedor.monitor.permission.view.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.melbedor.monitor.TestSession;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.displayer.view.activity.DisplayerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PermissionSwitchActivityTest {

    @Rule
    public final TestSession session = new TestSession();

    @Test
    public void noStoredRoleShowsItsMessageAndAStoredRoleOpensItsScreen() {
        // The no-argument rule stores nothing, so this screen shows a snackbar and adds no role
        // rows.
        PermissionSwitchActivity none = Robolectric.buildActivity(PermissionSwitchActivity.class).setup().get();
        TestSession.until(() -> none.findViewById(R.id.snackbar_text) != null);
        assertEquals("获取失败", none.<TextView>findViewById(R.id.snackbar_text).getText().toString());
        assertEquals(0, none.<LinearLayout>findViewById(R.id.layout_permission_content).getChildCount());

        // Storing the login before the second build means that instance reads its roles from the
        // stored session.
        TestSession.login("zhangwei", "zw123456");
        PermissionSwitchActivity roles = Robolectric.buildActivity(PermissionSwitchActivity.class).setup().get();
        assertEquals("影院端", roles.<TextView>findViewById(R.id.tv_permission).getText().toString());
        // Tapping the first role row starts the main screen and finishes this one, as the next two
        // checks confirm.
        roles.<LinearLayout>findViewById(R.id.layout_permission_content).getChildAt(0).performClick();
        TestSession.started(DisplayerActivity.class.getName());
        assertTrue(roles.isFinishing());
    }
}
