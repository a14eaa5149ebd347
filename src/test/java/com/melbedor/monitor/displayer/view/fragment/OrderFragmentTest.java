/*
 * Checks the order page of the main screen against the test server of a logged-in TestSession: the
 * header text and its end drawable, the counts on the nav tabs, paging of the pending and
 * all-orders lists with a retry after a failed page, a pull that starts over, and confirming an
 * off-shelf item. Each test builds a fresh DisplayerActivity through main() and waits on view
 * state with TestSession.until. Texts are read through the null-tolerant text helper, so a
 * condition can be checked before its view exists.
 */
package com.melbedor.monitor.displayer.view.fragment;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melbedor.monitor.TestSession;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.displayer.view.activity.DisplayerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;

import dc.android.libs.swipe.SwipeFrameLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The order page: its header, its tabs' counts, the order lists and the off-shelf list.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest {

    /**
     * The rule logs in with these credentials for each test, and the server's data sets the counts
     * and texts asserted below.
     */
    @Rule
    public final TestSession session = new TestSession("zhangwei", "zw123456");

    @Test
    public void theHeaderNamesTheCompanyAndTheTabsCountWhatTheServerCounts() {
        DisplayerActivity main = main();
        TextView header = main.findViewById(R.id.tv_company_name);
        TabLayout tabs = main.findViewById(R.id.layout_tab_nav);
        // getCompoundDrawables returns left, top, right and bottom, so index 2 is the drawable at
        // the header's right end; tab 0 must show 4 and tab 2 must show 3.
        TestSession.until(() -> header.getText().toString().equals("欢迎您，星光影城管理有限公司")
                && header.getCompoundDrawables()[2] != null && count(tabs, 0).equals("4") && count(tabs, 2).equals("3"));
    }

    @Test
    public void pendingAndAllOrdersComeByPageAndAPullStartsAgainFromTheFirstPage() throws Exception {
        DisplayerActivity main = main();
        RecyclerView pending = main.findViewById(R.id.rv_list);
        // The all-orders list lives in the pager's second child, so it is looked up there; the
        // activity-wide lookup above returns the pending list.
        RecyclerView all = main.<ViewPager>findViewById(R.id.vp_order_status).getChildAt(1).findViewById(R.id.rv_list);
        TestSession.until(() -> pending.getAdapter().getItemCount() == 5 && all.getAdapter().getItemCount() == 9);
        main.findViewById(R.id.tv_order_status_all).performClick();
        assertEquals(1, main.<ViewPager>findViewById(R.id.vp_order_status).getCurrentItem());

        // The second page fails once; a tap on the footer asks for it again.
        session.server.stop();
        // A scroll far past the end reaches the footer and asks for the second page while the
        // server is down.
        all.scrollBy(0, 100000);
        TextView footer = all.findViewById(R.id.tv_find_more);
        // The footer text is taken while the page is loading, and the wait below ends once the
        // failed request changes it.
        String loading = text(footer);
        TestSession.until(() -> !loading.equals(text(footer)));
        // The server comes back on the port of its old base URL, so the address the app already
        // holds reaches it again.
        session.server.start(URI.create(session.server.baseUrl()).getPort());
        all.findViewById(R.id.layout_footer).performClick();
        // The count goes from 9 to 11 once the retried second page is appended.
        TestSession.until(() -> all.getAdapter().getItemCount() == 11);
        all.scrollBy(0, 100000);
        TestSession.until(() -> "没有更多数据了".equals(text(all.findViewById(R.id.tv_find_more))));
        ((SwipeFrameLayout) all.getParent()).autoRefresh();
        TestSession.until(() -> all.getAdapter().getItemCount() == 9);
    }

    @Test
    public void confirmingAnOffShelfItemMarksItDoneAndLowersItsTabCount() {
        DisplayerActivity main = main();
        TabLayout tabs = main.findViewById(R.id.layout_tab_nav);
        tabs.getTabAt(2).select();
        TestSession.until(() -> "下刊".equals(text(main.findViewById(R.id.tv_unpublish_status))) && count(tabs, 2).equals("3"));
        TextView status = main.findViewById(R.id.tv_unpublish_status);
        status.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定在影院“星光影城(国贸店)”下刊广告“星光汽车春季促销”吗？",
                text(confirm.findViewById(R.id.tv_bottom_dialog_content)));

        confirm.findViewById(R.id.tv_bottom_dialog_up_btn).performClick();
        TestSession.until(() -> "已下刊".equals(status.getText().toString()));
        assertEquals("2", count(tabs, 2));
        // A done item no longer reacts to taps, so it cannot be taken off the shelf twice.
        assertFalse(status.hasOnClickListeners());
    }

    private DisplayerActivity main() {
        return Robolectric.buildActivity(DisplayerActivity.class).setup().get();
    }

    private static String count(TabLayout tabs, int index) {
        return text(tabs.getTabAt(index).getCustomView().findViewById(R.id.tv_count));
    }

    private static String text(Object view) {
        // A null view gives null, which "x".equals(...) turns into false inside a wait instead of
        // a NullPointerException.
        return view == null ? null : ((TextView) view).getText().toString();
    }
}
