/*
 * Exercises the settings tab of the main screen for a logged-in session. Every entry must open its
 * activity, and logging out must ask for confirmation. The cache size must count a file placed in
 * the media temp folder, then drop to zero once storage permission is granted and the clear is
 * confirmed. logIn builds a fresh DisplayerActivity before each test, and showSettings switches to
 * the tab and waits until its page is laid out.
 */
package com.melbedor.monitor.displayer.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.melbedor.browser.BrowserActivity;
import com.melbedor.libs.camera.media.MediaFileUtil;
import com.melbedor.monitor.TestSession;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.config.view.activity.AboutActivity;
import com.melbedor.monitor.displayer.view.activity.DisplayerActivity;
import com.melbedor.monitor.message.view.activity.MessageListActivity;
import com.melbedor.monitor.user.view.activity.CompanyDetailActivity;
import com.melbedor.monitor.user.view.activity.UserDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import dc.android.libs.permission.PermissionActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Rule
    public final TestSession session = new TestSession("zhangwei", "zw123456");

    /**
     * Built anew before each test by logIn; the tests read all their views from it.
     */
    private DisplayerActivity main;

    @Before
    public void logIn() throws Exception {
        main = Robolectric.buildActivity(DisplayerActivity.class).setup().get();
    }

    /**
     * Opens the settings tab; its page is counted (cache, new messages) each time it shows.
     */
    static void showSettings(DisplayerActivity main) {
        // Settings is the third tab, index 2, of the bottom tab bar, not of the order page's nav
        // tabs.
        main.<TabLayout>findViewById(R.id.layout_tab_main).getTabAt(2).select();
        // The cache-size view only exists once the settings page is inflated, so its presence
        // marks the page as ready.
        TestSession.until(() -> main.findViewById(R.id.tv_setting_cache_size) != null);
    }

    @Test
    public void eachEntryOpensWhatItNames() {
        showSettings(main);
        // Each pair is a view id and the activity class its click must start. The contact entry
        // comes last, so its intent is the one left in opened.
        Object[][] entries = {{R.id.tv_setting_company_info, CompanyDetailActivity.class},
                {R.id.layout_setting_message_notice, MessageListActivity.class}, {R.id.tv_setting_logon_info, UserDetailActivity.class},
                {R.id.tv_setting_about_us, AboutActivity.class}, {R.id.tv_setting_contact_customer, BrowserActivity.class}};
        Intent opened = null;
        for (Object[] entry : entries) {
            main.findViewById((Integer) entry[0]).performClick();
            opened = TestSession.started(((Class<?>) entry[1]).getName());
            // Draining the main looper lets each click's queued work finish before the next entry
            // is clicked.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the loop, opened holds the browser intent from the contact entry, and its "var1"
        // extra carries the chat page address.
        assertTrue(opened.getStringExtra("var1").startsWith("https://chat.icsoc.net/user-iframe.html"));

        main.findViewById(R.id.tv_setting_exit_logon).performClick();
        assertEquals("确定要退出登录吗？", text(ShadowDialog.getLatestDialog(), R.id.tv_bottom_dialog_content));
    }

    @Test
    public void cacheShowsTheVideoFoldersAndIsClearedAfterTheConfirm() throws Exception {
        File video = new File(MediaFileUtil.getTmpDir(), "VID_1.ts");
        // 3072 zero bytes is 3 × 1024, which the size label shows as 3.00KB.
        Files.write(video.toPath(), new byte[3072]);
        showSettings(main);
        TextView size = main.findViewById(R.id.tv_setting_cache_size);
        TestSession.until(() -> "3.00KB".equals(size.getText().toString()));

        main.findViewById(R.id.layout_setting_clear_cache).performClick();
        // Clearing first asks for storage through PermissionActivity, which is built here from the
        // intent the click started.
        Activity ask = Robolectric.buildActivity(PermissionActivity.class,
                TestSession.started(PermissionActivity.class.getName())).setup().get();
        // The answer uses request code 101 and the permissions the activity was given; new int[2]
        // is all zeros, and zero is PERMISSION_GRANTED.
        ask.onRequestPermissionsResult(101, ask.getIntent().getStringArrayExtra("var1"), new int[2]);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否清除缓存?", text(confirm, R.id.tv_bottom_dialog_content));
        confirm.findViewById(R.id.tv_bottom_dialog_up_btn).performClick();

        // The label is checked right after the confirm, but the file's removal is waited for
        // because it may finish later.
        assertEquals("0MB", size.getText().toString());
        TestSession.until(() -> !video.exists());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
