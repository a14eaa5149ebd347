/*
 * Checks the main screen's bottom tabs, its "+" button, and links that open an order page or a
 * tab. startMainScreen logs in, runs the welcome screen and builds the main screen from the intent
 * the welcome screen started. follow sends a link through TransferActivity and delivers the
 * main-screen intent it starts to the screen that already exists. The last test logs in a second
 * account and builds the main screen directly, then checks the no-permission snackbar and the
 * empty order list.
 */
package com.melbedor.monitor.displayer.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.melbedor.monitor.TestSession;
import com.melbedor.monitor.camera.view.activity.CameraActivity;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.startup.view.activity.TransferActivity;
import com.melbedor.monitor.startup.view.activity.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The main screen's bottom tabs, its "+" button, and links to one of its order pages and to a tab.
 */
@RunWith(RobolectricTestRunner.class)
public class DisplayerTabsTest {

    @Rule
    public final TestSession session = new TestSession();

    /**
     * Logs zhangwei in and starts the app from its icon: the welcome screen readies the app for
     * links and opens the main screen.
     */
    private static ActivityController<DisplayerActivity> startMainScreen() {
        // The login comes before the welcome screen, so that the welcome screen goes on to the
        // main screen.
        TestSession.login("zhangwei", "zw123456");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The main screen is built from the welcome screen's own launch intent.
        return Robolectric.buildActivity(DisplayerActivity.class, TestSession.started(DisplayerActivity.class.getName())).setup();
    }

    /**
     * Opens the link as the system would; the main screen is brought forward with its page.
     */
    private static void follow(ActivityController<DisplayerActivity> controller, String link) {
        Robolectric.buildActivity(TransferActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        // newIntent hands the intent to the screen already built, so the test sees the existing
        // screen switch pages rather than a new one open.
        controller.newIntent(TestSession.started(DisplayerActivity.class.getName()));
    }

    @Test
    public void bottomTabsSwitchPagesThePlusOpensTheCameraAndALinkSelectsItsOrderPage() {
        ActivityController<DisplayerActivity> controller = startMainScreen();
        DisplayerActivity main = controller.get();
        TabLayout tabs = main.findViewById(R.id.layout_tab_main);
        // Each tab is a custom view whose tv_menu holds its label.
        TextView setting = tabs.getTabAt(2).getCustomView().findViewById(R.id.tv_menu);
        assertEquals("设置", setting.getText().toString());
        tabs.getTabAt(2).select();
        TestSession.until(() -> main.findViewById(R.id.tv_setting_exit_logon) != null);
        // While settings is selected, the order pager is hidden, and the settings label takes the
        // highlight colour.
        assertFalse(main.findViewById(R.id.vp_order).isShown());
        assertEquals(main.getResources().getColor(R.color.color_3D88FF), setting.getCurrentTextColor());

        main.findViewById(R.id.iv_add).performClick();
        TestSession.started(CameraActivity.class.getName());
        // The offShelfPage link brings the order pager back and selects its page 2.
        follow(controller, "jydatacinema://scheme?p=offShelfPage");
        TestSession.until(() -> main.findViewById(R.id.vp_order).isShown());
        assertEquals(2, main.<ViewPager>findViewById(R.id.vp_order).getCurrentItem());
    }

    @Test
    public void aLinkToTheSettingsPageShowsTheSettingsTab() {
        ActivityController<DisplayerActivity> controller = startMainScreen();
        // The minePage link selects tab 2, the same settings page that a tap opens.
        follow(controller, "jydatacinema://scheme?p=minePage");
        DisplayerActivity main = controller.get();
        TestSession.until(() -> main.findViewById(R.id.tv_setting_exit_logon) != null);
        assertEquals(2, main.<TabLayout>findViewById(R.id.layout_tab_main).getSelectedTabPosition());
        assertFalse(main.findViewById(R.id.vp_order).isShown());
    }

    @Test
    public void aUserWithoutMonitorRightOrPendingOrdersIsToldSo() {
        // This account lacks the monitor right, so "+" is refused with a snackbar, and its order
        // list is empty.
        TestSession.login("lina2024", "ln888888");
        DisplayerActivity main = Robolectric.buildActivity(DisplayerActivity.class).setup().get();
        main.findViewById(R.id.iv_add).performClick();
        TestSession.until(() -> main.findViewById(R.id.snackbar_text) != null);
        assertEquals("您暂无权限使用该功能", main.<TextView>findViewById(R.id.snackbar_text).getText().toString());
        TestSession.until(() -> main.findViewById(R.id.tv_empty) != null && main.findViewById(R.id.tv_empty).isShown()
                && "暂无待处理的订单".equals(main.<TextView>findViewById(R.id.tv_empty).getText().toString()));
    }
}
