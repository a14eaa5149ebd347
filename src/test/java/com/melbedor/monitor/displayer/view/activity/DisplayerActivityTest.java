/*
 * Runs the main screen as a logged-in user through three flows: logging out from the settings tab,
 * switching the company shown in the header, and accepting an offered upgrade. Each flow waits
 * with TestSession.until for views that load later. It then looks for the screen the flow should
 * have opened and checks the state left behind: cleared preferences and permission cache, the new
 * company's name, or an install intent.
 */
package com.melbedor.monitor.displayer.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.melbedor.monitor.TestSession;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.logon.view.activity.LogonActivity;
import com.melbedor.monitor.permission.PermissionCache;
import com.melbedor.monitor.user.view.activity.CompanyListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import dc.android.common.util.PreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DisplayerActivityTest {

    @Rule
    public final TestSession session = new TestSession("zhangwei", "zw123456");

    @Test
    public void logoutFromSettingsClearsTheSessionAndOpensTheLoginScreen() {
        DisplayerActivity main = Robolectric.buildActivity(DisplayerActivity.class).setup().get();
        // Tab 2 is the settings page; its views appear only after the page loads, so the test
        // waits for the logout row.
        main.<TabLayout>findViewById(R.id.layout_tab_main).getTabAt(2).select();
        TestSession.until(() -> main.findViewById(R.id.tv_setting_exit_logon) != null);
        main.findViewById(R.id.tv_setting_exit_logon).performClick();
        // The confirm button of the bottom dialog carries out the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_bottom_dialog_up_btn).performClick();

        TestSession.started(LogonActivity.class.getName());
        // Logging out removes both the stored user id and the permission, and it resets the cached
        // monitor flag.
        assertNull(new PreferenceHelper(main).getString("usrId", null));
        assertNull(new PreferenceHelper(main).getString("permission", null));
        assertFalse(PermissionCache.getInstance().isMonitor());
    }

    @Test
    public void pickingAnotherCompanyReloadsTheMainScreenForIt() {
        DisplayerActivity main = Robolectric.buildActivity(DisplayerActivity.class).setup().get();
        TestSession.until(() -> main.findViewById(R.id.tv_company_name) != null);
        TextView header = main.findViewById(R.id.tv_company_name);
        // The header is filled after the company loads, so the test waits for its name before
        // tapping.
        TestSession.until(() -> header.getText().toString().contains("星光影城"));
        header.performClick();
        ShadowActivity.IntentForResult pick;
        // Other screens may have been started for a result before the list, so those intents are
        // skipped until the CompanyListActivity one is found.
        do {
            pick = shadowOf(main).getNextStartedActivityForResult();
        } while (!CompanyListActivity.class.getName().equals(pick.intent.getComponent().getClassName()));
        CompanyListActivity list = Robolectric.buildActivity(CompanyListActivity.class, pick.intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        TestSession.until(() -> rows.getChildCount() > 2);
        // The current company is the first row and is the only one checked.
        assertTrue(rows.getChildAt(0).<CompoundButton>findViewById(R.id.rb_company).isChecked());
        assertFalse(rows.getChildAt(1).<CompoundButton>findViewById(R.id.rb_company).isChecked());

        rows.getChildAt(1).performClick();
        // Robolectric does not pass the list's result on by itself, so its result code and intent
        // are handed to the main screen here.
        shadowOf(main).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        TestSession.until(() -> header.getText().toString().contains("银河国际影城"));
    }

    @Test
    public void anOfferedUpgradeIsDownloadedCheckedAndHandedToTheInstaller() {
        session.server.setUpgrade("发现新版本", "修复了已知问题", true, new byte[]{1, 2, 3});
        DisplayerActivity main = Robolectric.buildActivity(DisplayerActivity.class).setup().get();
        // Ten seconds of looper time let the version check answer before the test waits for the
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        TestSession.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_center_dialog_sure) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        // For this offer the dialog has no cancel button, and back does not close it.
        assertEquals(View.GONE, offer.findViewById(R.id.tv_center_dialog_cancel).getVisibility());
        offer.onBackPressed();
        assertTrue(offer.isShowing());

        offer.findViewById(R.id.tv_center_dialog_sure).performClick();
        TestSession.until(main::isFinishing);
        Intent install;
        // Started intents without a MIME type are skipped until the package-archive one for the
        // installer is found.
        do {
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (install.getType() == null);
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
