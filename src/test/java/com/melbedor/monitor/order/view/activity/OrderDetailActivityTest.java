/*
 * Robolectric tests that drive an order's detail screen, the screens it starts and the cinema-pick
 * screen, with the logged-in session the TestSession rule provides. Each test builds activities
 * directly and taps views through tap, which also runs the main looper once. Where a server reply
 * must arrive first, the test hands a condition to TestSession.until. Results between screens are
 * carried by hand. forResult takes the intent an activity started for a result, and the test
 * builds that screen from it. ShadowActivity.receiveResult then hands the finished screen's code
 * and intent back to the caller.
 */
package com.melbedor.monitor.order.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cynetor.config.AppConstants;
import com.melbedor.common.views.VideoPlayActivity;
import com.melbedor.monitor.TestSession;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.cinema.view.activity.CinemaListActivity;
import com.melbedor.monitor.displayer.view.activity.DisplayerActivity;
import com.melbedor.monitor.domain.OrderDetailBean;
import com.melbedor.monitor.movie.view.activity.MovieListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * An order's detail, the screens it leads to, and taking or refusing the order for its cinemas.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    /**
     * Unlike the no-argument rule used elsewhere, this one is built with credentials, because the
     * order screens here need the logged-in account.
     */
    @Rule
    public final TestSession session = new TestSession("zhangwei", "zw123456");

    @Test
    public void theDetailShowsItsFieldsAndLeadsToItsVideoMoviesAndCinemas() {
        OrderDetailActivity detail = open(new Intent().putExtra("id", "80001"));
        // The ad title arriving shows the detail reply has been bound, so the movie and cinema
        // fields are read afterwards without waiting.
        TestSession.until(() -> "星光汽车新能源SUV上市映前广告".equals(text(detail, R.id.tv_order_detail_put_ad)));
        assertEquals("《流浪星河》《长街少年》", text(detail, R.id.tv_order_detail_put_movie));
        // The summary counts taken, pending and refused cinemas: 0, 2 and 0 for order 80001, and
        // the refusal test below selects those 2 pending cinemas.
        assertEquals("已接单0家，待接单2家，已拒绝0家", text(detail, R.id.tv_order_cinema_situation));

        tap(detail.findViewById(R.id.iv_order_detail_play_monitor));
        Intent play = TestSession.started(VideoPlayActivity.class.getName());
        // The video path is the configured base URL plus a path built from the order id 80001.
        assertEquals(AppConstants.baseUrl + "jy-ads/80001.mp4", play.getStringExtra("videoPath"));
        // The ad is an address, not a file on the phone: the player stays open on it.
        assertFalse(Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get().isFinishing());
        // The movie list screen gets the whole OrderDetailBean as a parcelable, and its two movies
        // match the two titles checked above.
        tap(detail.findViewById(R.id.layout_order_detail_put_movie));
        OrderDetailBean shown = TestSession.started(MovieListActivity.class.getName()).getParcelableExtra("movieList");
        assertEquals(2, shown.getMovieList().size());
        tap(detail.findViewById(R.id.layout_order_detail_put_cinema));
        Intent cinemas = TestSession.started(CinemaListActivity.class.getName());
        // Opened from the cinema row, the list gets var1 0 and the order id in var2, whereas the
        // refusal test builds the same screen with var1 2.
        assertEquals(0, cinemas.getIntExtra("var1", -1));
        assertEquals("80001", cinemas.getStringExtra("var2"));
    }

    @Test
    public void anOrderTheServerDoesNotKnowShowsItsMessageAndNoActions() {
        // 89999 is an id the server does not know, so the detail shows a failure text instead of
        // fields.
        OrderDetailActivity detail = open(new Intent().putExtra("id", "89999"));
        TestSession.until(() -> "订单不存在".equals(text(detail, R.id.tv_loading_failed)));
        // With the failure text shown, the status and action area stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.layout_order_detail_status_all).getVisibility());
    }

    @Test
    public void anOrderTakenForAPickedCinemaIsSeenAsTakenInItsDetailAndInTheList() {
        // The test starts from the main screen so that a list row opens the detail, and the list's
        // update on return can be checked at the end.
        DisplayerActivity main = Robolectric.buildActivity(DisplayerActivity.class).setup().get();
        RecyclerView pending = main.findViewById(R.id.rv_list);
        // Five orders are listed, and the one at position 1 is the order taken below.
        TestSession.until(() -> pending.getAdapter().getItemCount() == 5);
        tap(pending.findViewHolderForAdapterPosition(1).itemView);
        // forResult checks that the row started OrderDetailActivity for a result. The intent is
        // kept so the main screen can later receive the detail's result for it.
        Intent opened = forResult(main, OrderDetailActivity.class);
        OrderDetailActivity detail = open(opened);
        // The take button is shown only once the detail has loaded, so the test waits for it
        // before the tap.
        TestSession.until(() -> detail.findViewById(R.id.tv_order_detail_sure_order).isShown());
        tap(detail.findViewById(R.id.tv_order_detail_sure_order));
        Intent take = forResult(detail, CinemaListActivity.class);
        CinemaListActivity pick = Robolectric.buildActivity(CinemaListActivity.class, take).setup().get();
        RecyclerView cinemas = pick.findViewById(R.id.rv_list);
        // The two rows are the cinemas this order can be taken for.
        TestSession.until(() -> cinemas.getChildCount() == 2);

        // Confirming with no cinema selected keeps the screen open and shows the snackbar checked
        // next.
        tap(pick.findViewById(R.id.tv_cinema_list_confirm_order));
        TestSession.until(() -> pick.findViewById(R.id.snackbar_text) != null);
        assertEquals("请选择要接单的影院", text(pick, R.id.snackbar_text));
        // Selecting the first cinema is enough for the confirm to finish the screen.
        tap(cinemas.getChildAt(0));
        tap(pick.findViewById(R.id.tv_cinema_list_confirm_order));
        TestSession.until(pick::isFinishing);
        // The two activities were built apart, so the pick screen's result code and intent are
        // handed to the detail here.
        shadowOf(detail).receiveResult(take, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        TestSession.until(() -> "已接单".equals(text(detail, R.id.tv_order_detail_already_order)));

        // Back finishes the detail with its own result, which is handed to the main screen in the
        // same way.
        tap(detail.findViewById(R.id.iv_back));
        shadowOf(main).receiveResult(opened, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        TestSession.until(() -> "已接单".equals(((TextView) pending.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tv_status)).getText().toString()));
        TabLayout tabs = main.findViewById(R.id.layout_tab_nav);
        // The first tab's count sits in the tab's custom view and is expected to read 3 once the
        // list has taken in the result.
        assertEquals("3", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void refusingForAllPickableCinemasRefusesTheOrder() {
        // The pick screen is built directly with var1 2 and order 80001, with no detail screen
        // before it.
        CinemaListActivity pick = Robolectric.buildActivity(CinemaListActivity.class,
                new Intent().putExtra("var1", 2).putExtra("var2", "80001")).setup().get();
        // The list is treated as loaded once it holds three child views.
        TestSession.until(() -> pick.<RecyclerView>findViewById(R.id.rv_list).getChildCount() == 3);
        tap(pick.findViewById(R.id.tv_cinema_list_all_select));
        assertEquals("已选择2家影院", text(pick, R.id.tv_cinema_list_select_number));
        tap(pick.findViewById(R.id.tv_cinema_list_confirm_order));
        TestSession.until(pick::isFinishing);
        // RESULT_OK confirms the refusal was accepted, and reopening the order then shows its
        // refused state as the server reports it.
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        OrderDetailActivity detail = open(new Intent().putExtra("id", "80001"));
        TestSession.until(() -> "已拒绝".equals(text(detail, R.id.tv_order_detail_already_order)));
    }

    /**
     * A tap, and the frame after it: the app's click listeners take one tap per frame.
     */
    private static void tap(View view) {
        view.performClick();
        // Runs the queued main-looper work, so whatever the click posted has happened before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the detail activity from the intent and takes it through setup, which creates, starts
     * and resumes it.
     */
    private static OrderDetailActivity open(Intent intent) {
        return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
    }

    /**
     * The next screen of this class that the activity started for a result.
     */
    private static Intent forResult(Activity activity, Class<?> cls) {
        // A one-element array lets the lambda keep the entry it read, since a lambda cannot assign
        // to a local variable.
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // Each poll consumes the next started-for-result entry and skips entries for other
        // classes, so the wait ends on the first one whose component is cls.
        TestSession.until(() -> (next[0] = shadowOf(activity).getNextStartedActivityForResult()) != null
                && next[0].intent.getComponent() != null && cls.getName().equals(next[0].intent.getComponent().getClassName()));
        return next[0].intent;
    }

    /**
     * The view with this id must be a TextView, otherwise the cast fails.
     */
    private static String text(Activity activity, int id) {
        return activity.<TextView>findViewById(id).getText().toString();
    }
}
