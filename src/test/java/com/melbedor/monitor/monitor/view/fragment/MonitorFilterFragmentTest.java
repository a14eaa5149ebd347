/*
 * Tests the monitor tab of the order page from a simulated GPS fix. The cinema nearest the fix is
 * named on the tab, and its plan count on the nav tab grows as pages load. A storage denial does
 * not stop this, while a fix with no cinema nearby shows the empty message. Picking another cinema
 * in MonitorCinemaListActivity reloads the plans. openAt sets the location, logs in on screen,
 * answers the permission prompt and selects the tab, leaving screen, main and tab for the test,
 * and count reads the number shown on that tab.
 */
package com.melbedor.monitor.monitor.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melbedor.monitor.TestSession;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.cinema.view.activity.MonitorCinemaListActivity;
import com.melbedor.monitor.displayer.view.activity.DisplayerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import dc.android.libs.permission.PermissionActivity;
import dc.android.libs.swipe.SwipeFrameLayout;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order page's monitor tab: the cinema nearest the device, its plans counted on the tab and
 * paged, and another cinema chosen in the cinema list.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitorFilterFragmentTest {

    @Rule
    public final TestSession session = new TestSession();

    /**
     * Kept so that a test can pause, stop and destroy the main screen itself.
     */
    private ActivityController<DisplayerActivity> screen;
    private DisplayerActivity main;
    /**
     * Found among the child fragments by openAt; it stays null in a test that skips openAt.
     */
    private MonitorFilterFragment tab;

    @Test
    public void nearestCinemasPlansShowCountedAndTheEndOfTheListBringsTheNextPage() {
        openAt(39.98, 116.31);
        // The first page gives a count of 8.
        TestSession.until(() -> "8".equals(count()));
        // The nearest cinema is named on the tab, and the scroll below to the list's end loads the
        // next page.
        assertEquals("星光影城(中关村店)", tab.tvCinemaName.getText().toString());
        ((RecyclerView) tab.contentFragment.getView().findViewById(R.id.rv_list)).scrollBy(0, 100000);
        // The second page holds the ninth plan only: no plan of the first page comes again.
        TestSession.until(() -> "9".equals(count()));
    }

    @Test
    public void withStorageDeniedTheCinemasNearTheDeviceStillShow() {
        // Storage reading is denied while every other requested permission is granted, and the
        // nearby cinema is still found.
        openAt(39.98, 116.31, Manifest.permission.READ_EXTERNAL_STORAGE);
        TestSession.until(() -> "8".equals(count()));
        assertEquals("星光影城(中关村店)", tab.tvCinemaName.getText().toString());
    }

    @Test
    public void withNoCinemaNearItsMessageShows() {
        // A fix near no cinema the server knows, so no plans come back.
        openAt(31.23, 121.47);
        TestSession.until(() -> tab.tvLoadingFailed.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", tab.tvLoadingFailed.getText().toString());
        // The name is hidden but keeps its space, since it is INVISIBLE and not GONE.
        assertEquals(View.INVISIBLE, tab.tvCinemaName.getVisibility());
        // A pull to retry, then the app closed before the answer comes: the answer is dropped.
        TestSession.until(() -> !tab.layoutSwipe.isRefreshing());
        // A new pull starts only after the first has ended, and the activity is torn down before
        // the server answers it.
        tab.layoutSwipe.autoRefresh();
        // The teardown goes through pause, stop and destroy in lifecycle order.
        screen.pause().stop().destroy();
        // 1.5 s of wall time lets the late answer arrive after destroy; handling it must not
        // throw.
        long answered = System.currentTimeMillis() + 1500;
        TestSession.until(() -> System.currentTimeMillis() > answered);
    }

    @Test
    public void anotherCinemaChosenInTheListGetsItsPlans() {
        openAt(39.915, 116.466);
        // A fix near a cinema with two plans.
        TestSession.until(() -> "2".equals(count()));
        tab.tvCinemaName.performClick();
        // The cinema name starts the list for a result; the request is only peeked, so its intent
        // can be answered later.
        Intent pick = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity list = Robolectric.buildActivity(MonitorCinemaListActivity.class, pick).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        TestSession.until(() -> rows.getChildCount() > 3);
        // The cinema of the tab is the one checked.
        assertTrue(((RadioButton) rows.getChildAt(0).findViewById(R.id.rb_company)).isChecked());
        // The first row is checked as the tab's current cinema, and the second one is picked.
        rows.getChildAt(1).performClick();
        // The list's result intent is handed back to the main screen under the original request,
        // as if the list had closed.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // The picked cinema has 8 plans, and its name replaces the old one.
        TestSession.until(() -> "8".equals(count()));
        assertEquals("星光影城(中关村店)", tab.tvCinemaName.getText().toString());
    }

    @Test
    public void aTapOnACinemaThatAPullHasJustClearedIsIgnored() {
        // Logs in without any screen and opens the cinema list directly, so no fragment, location
        // or permission prompt is involved.
        TestSession.login("zhangwei", "zw123456");
        Activity list = Robolectric.buildActivity(MonitorCinemaListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        TestSession.until(() -> rows.getChildCount() > 3);
        ((SwipeFrameLayout) list.findViewById(R.id.layout_swipe)).autoRefresh();
        // The tap lands while the pull is clearing the rows, so it must be ignored and the list
        // must stay open.
        rows.getChildAt(2).performClick();
        assertFalse(list.isFinishing());
    }

    /**
     * The device put at a place, zhangwei logged in, every permission asked for allowed but those
     * denied, and the monitor tab chosen.
     */
    private void openAt(double latitude, double longitude, String... denied) {
        // The fix comes from GPS with that provider enabled, so the app's location requests
        // receive it.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        LocationManager device = (LocationManager) RuntimeEnvironment.getApplication().getSystemService("location");
        shadowOf(device).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(device).simulateLocation(fix);
        // The launch through the launcher prompts for permissions, which are answered below.
        screen = TestSession.logInOnScreen();
        main = screen.get();
        Activity ask = Robolectric.buildActivity(PermissionActivity.class,
                TestSession.started(PermissionActivity.class.getName())).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        // Entries left at 0 equal PERMISSION_GRANTED; only the denied ones are set to
        // PERMISSION_DENIED.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            if (Arrays.asList(denied).contains(request.requestedPermissions[i])) {
                results[i] = PackageManager.PERMISSION_DENIED;
            } else {
                // Granted permissions are also granted on the shadow application, so later
                // permission checks agree with the answer.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions[i]);
            }
        }
        // The answer goes back with the request's own code so the prompt matches it to its
        // request.
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        ((TabLayout) main.findViewById(R.id.layout_tab_nav)).getTabAt(1).select();
        // The monitor tab is a child fragment of one of the top fragments. Every child is checked
        // and the last MonitorFilterFragment found is kept; if none is found, tab keeps its old
        // value.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            for (Fragment fragment : page.getChildFragmentManager().getFragments()) {
                tab = fragment instanceof MonitorFilterFragment ? (MonitorFilterFragment) fragment : tab;
            }
        }
    }

    private String count() {
        TabLayout tabs = main.findViewById(R.id.layout_tab_nav);
        // Tab 1 is the monitor tab, and its custom view holds the count.
        return ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.tv_count)).getText().toString();
    }
}
