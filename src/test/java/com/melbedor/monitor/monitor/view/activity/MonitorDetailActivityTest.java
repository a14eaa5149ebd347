/*
 * Covers the monitoring tab of the main screen and the monitor detail it opens, after logging in
 * from the launcher through logInOnScreen. The first test reaches the tab through the add button
 * and checks that paging recolours the current and next labels. It then opens the first cinema row
 * and checks the detail's name and its ad and film lists. The second test starts with the server
 * down so that today's list shows its empty view, then brings the server back and retries from the
 * footer.
 */
package com.melbedor.monitor.monitor.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.melbedor.monitor.TestSession;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.camera.view.activity.CameraActivity;
import com.melbedor.monitor.displayer.view.activity.DisplayerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Today's monitoring on the main screen's middle tab, a cinema a row, its tabs lit as the pager
 * moves, and a row's monitor detail
 * with its two expandable lists.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitorDetailActivityTest {

    @Rule
    public final TestSession session = new TestSession();

    @Test
    public void aCinemaOfTodaysMonitoringOpensItsDetail() {
        DisplayerActivity main = TestSession.logInOnScreen().get();
        // "+" opens the camera and leaves the main screen on its middle tab, today's monitoring.
        main.findViewById(R.id.iv_add).performClick();
        // The add button's click must start the camera.
        TestSession.started(CameraActivity.class.getName());
        TestSession.until(() -> main.findViewById(R.id.vp_monitor_status) != null);
        // The order pager is no longer shown, so the main screen has left its order tab.
        assertFalse(main.findViewById(R.id.vp_order).isShown());
        RecyclerView today = main.findViewById(R.id.vp_monitor_status).findViewById(R.id.rv_list);
        // Rows come from the server, so the list is waited on before one is clicked.
        TestSession.until(() -> today.isShown() && today.getChildCount() > 3);
        // A swipe to the next monitoring lights 下期, and one back lights 本期 again.
        ViewPager pager = main.findViewById(R.id.vp_monitor_status);
        TextView current = main.findViewById(R.id.tv_monitor_status_current);
        TextView next = main.findViewById(R.id.tv_monitor_status_next);
        pager.setCurrentItem(1);
        // The first colour is that of the lit label and the second that of the unlit one. Paging
        // to item 1 lights next, and paging back to 0 lights current again.
        assertEquals(0xFF404D66, next.getCurrentTextColor());
        assertEquals(0xFF899AB3, current.getCurrentTextColor());
        pager.setCurrentItem(0);
        assertEquals(0xFF404D66, current.getCurrentTextColor());
        assertEquals(0xFF899AB3, next.getCurrentTextColor());
        today.getChildAt(0).performClick();

        Intent open = TestSession.started(MonitorDetailActivity.class.getName());
        // Today's row opens the detail with dayType 1; a missing extra would read as the default
        // 0.
        assertEquals(1, open.getIntExtra("dayType", 0));
        // The detail is built from the very intent the row started, so it gets the same extras.
        Activity detail = Robolectric.buildActivity(MonitorDetailActivity.class, open).setup().get();
        TextView name = detail.findViewById(R.id.tv_monitor_detail_cinema_name);
        // The name is filled in once the detail's request returns, so its length is waited on.
        TestSession.until(() -> name.length() > 0);
        assertEquals("星光影城(国贸店)", name.getText().toString());
        // Plan 60002 runs before every film (one group, always open), plan 60001 before two films.
        ExpandableListView all = detail.findViewById(R.id.lv_monitor_detail_ad_list);
        assertEquals(1, all.getExpandableListAdapter().getGroupCount());
        // The ad list's only group is open without any click.
        assertTrue(all.isGroupExpanded(0));
        ExpandableListView films = detail.findViewById(R.id.lv_monitor_detail_movie_list);
        assertEquals(2, films.getExpandableListAdapter().getGroupCount());
        // Expanding the second film group leaves the first one collapsed.
        films.expandGroup(1);
        assertFalse(films.isGroupExpanded(0));
    }

    @Test
    public void aTapOnTheFooterAsksAgainForThePageThatFailed() throws Exception {
        DisplayerActivity main = TestSession.logInOnScreen().get();
        // Stopped before the tab is chosen, so the first page request of today's list fails.
        session.server.stop();
        main.<TabLayout>findViewById(R.id.layout_tab_main).getTabAt(1).select();
        TestSession.until(() -> main.findViewById(R.id.vp_monitor_status) != null);
        RecyclerView today = main.findViewById(R.id.vp_monitor_status).findViewById(R.id.rv_list);
        // The empty view inside the list is what shows the failure.
        TestSession.until(() -> today.findViewById(R.id.tv_empty) != null && today.findViewById(R.id.tv_empty).isShown());
        // Restarted on the same port as before, so the app's base URL reaches the server again.
        session.server.start(URI.create(session.server.baseUrl()).getPort());
        today.findViewById(R.id.layout_footer).performClick();
        // The retried page's rows replace the empty view.
        TestSession.until(() -> today.getChildCount() > 3);
    }
}
