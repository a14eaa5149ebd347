/*
 * Opens AboutActivity after setting what the start-up would set, then checks its title, version,
 * back button, the two link rows, and that resuming does not rebuild its layout.
 * layoutIsSetOnceAcrossResumes compares the content view's child count, and the count of tv_title
 * views found by countTitles, before and after two pause and resume cycles.
 */
package com.melbedor.monitor.config.view.activity;

import android.view.ViewGroup;
import android.widget.TextView;

import com.cynetor.config.AppConstants;
import com.melbedor.common.AppConfig;
import com.melbedor.browser.BrowserActivity;
import com.melbedor.monitor.TestSession;
import com.melbedor.monitor.cinema.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import dc.android.common.util.SettingsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Before
    public void startedThroughWelcome() {
        // What the welcome screen and the start-up set before any other screen opens.
        SettingsManager.getInstance().setMode(0x0001);
        // The version field shows this value as it stands.
        AppConfig.appVersion = "2.2.0";
    }

    @Test
    public void aboutShowsTitleAndVersionAndBackCloses() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

        assertEquals("关于我们", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2.2.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void layoutIsSetOnceAcrossResumes() {
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
        // If resuming set the layout again, this content view would gain extra children or a
        // second title.
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        int children = content.getChildCount();

        controller.pause().resume().pause().resume();

        assertEquals(children, content.getChildCount());
        assertEquals(1, countTitles(content));
    }

    @Test
    public void protocolAndPrivacyOpenTheirPages() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        activity.findViewById(R.id.ll_protocol).performClick();
        // Each row opens BrowserActivity with the full page address in var1: baseUrl plus the
        // page's path.
        assertEquals(AppConstants.baseUrl + "help/cinemament", TestSession.started(BrowserActivity.class.getName()).getStringExtra("var1"));
        activity.findViewById(R.id.ll_privet).performClick();
        assertEquals(AppConstants.baseUrl + "help/privacy", TestSession.started(BrowserActivity.class.getName()).getStringExtra("var1"));
    }

    /**
     * Walks the view tree depth first and counts views whose id is tv_title, descending into any
     * ViewGroup that is not itself a match. A tree with one title in the toolbar and none
     * elsewhere gives 1.
     */
    private static int countTitles(ViewGroup group) {
        int count = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getId() == R.id.tv_title) {
                count++;
            } else if (group.getChildAt(i) instanceof ViewGroup) {
                count += countTitles((ViewGroup) group.getChildAt(i));
            }
        }
        return count;
    }
}
