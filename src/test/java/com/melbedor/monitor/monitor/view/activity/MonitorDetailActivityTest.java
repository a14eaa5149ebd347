package com.melbedor.monitor.monitor.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.melbedor.monitor.TestSession;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.config.view.activity.AboutActivity;
import com.melbedor.monitor.monitor.view.fragment.MonitorStatusFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Today's monitoring, a cinema a row, and a row's monitor detail with its two expandable lists.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitorDetailActivityTest {

    @Rule
    public final TestSession session = new TestSession();

    @Test
    public void aCinemaOfTodaysMonitoringOpensItsDetail() {
        TestSession.logInOnScreen();
        // No screen of the app shows the monitoring status page, so it is put on one here.
        FragmentActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MonitorStatusFragment()).commitNow();
        TestSession.until(() -> host.findViewById(R.id.rv_list) != null
                && ((RecyclerView) host.findViewById(R.id.rv_list)).getChildCount() > 3);
        ((RecyclerView) host.findViewById(R.id.rv_list)).getChildAt(0).performClick();

        Intent open = TestSession.started(MonitorDetailActivity.class.getName());
        assertEquals(1, open.getIntExtra("dayType", 0));
        Activity detail = Robolectric.buildActivity(MonitorDetailActivity.class, open).setup().get();
        TextView name = detail.findViewById(R.id.tv_monitor_detail_cinema_name);
        TestSession.until(() -> name.length() > 0);
        assertEquals("星光影城(国贸店)", name.getText().toString());
        // Plan 60002 runs before every film (one group, always open), plan 60001 before two films.
        ExpandableListView all = detail.findViewById(R.id.lv_monitor_detail_ad_list);
        assertEquals(1, all.getExpandableListAdapter().getGroupCount());
        assertTrue(all.isGroupExpanded(0));
        ExpandableListView films = detail.findViewById(R.id.lv_monitor_detail_movie_list);
        assertEquals(2, films.getExpandableListAdapter().getGroupCount());
        films.expandGroup(1);
        assertFalse(films.isGroupExpanded(0));
    }
}
