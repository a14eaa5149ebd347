/*
 * Follows the message list from the settings tab's unread dot. The list loads by page, and a
 * tapped message opens either its link in the browser or its order in the order detail. Once the
 * messages are read, the dot on the resumed main screen is hidden. The main screen comes from
 * logInOnScreen and is paused while the message list, built from the intent its click started, is
 * in front.
 */
package com.melbedor.monitor.message.view.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cynetor.config.AppConstants;
import com.melbedor.browser.BrowserActivity;
import com.melbedor.monitor.TestSession;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.displayer.view.activity.DisplayerActivity;
import com.melbedor.monitor.message.view.activity.MessageListActivity;
import com.melbedor.monitor.order.view.activity.OrderDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MessageListFragmentTest {

    @Rule
    public final TestSession session = new TestSession();

    @Test
    public void messagesComeByPageATapFollowsItsLinkAndTheDotGoesOnceAllAreRead() {
        // From the icon, so that the app is ready for links when a message's is followed.
        ActivityController<DisplayerActivity> main = TestSession.logInOnScreen();
        // Settings is tab 2, and its unread dot must be visible before the list is opened.
        main.get().<TabLayout>findViewById(R.id.layout_tab_main).getTabAt(2).select();
        TestSession.until(() -> main.get().findViewById(R.id.view_setting_has_message) != null
                && main.get().findViewById(R.id.view_setting_has_message).getVisibility() == View.VISIBLE);
        main.get().findViewById(R.id.layout_setting_message_notice).performClick();
        // Paused so that the resume at the end is a real return to the main screen, which is when
        // the dot is expected to clear.
        main.pause();
        MessageListActivity screen = Robolectric.buildActivity(MessageListActivity.class,
                TestSession.started(MessageListActivity.class.getName())).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // A page of 8 and the footer, then the rest once the list is scrolled to its end.
        TestSession.until(() -> list.getAdapter().getItemCount() == 9);
        // row joins the type, time and content of the first row with single spaces.
        assertEquals("订单通知 5分钟前 您有新的投放订单待接单：星光汽车新能源SUV上市映前广告", row(list, 0));
        list.scrollBy(0, 100000);
        // The second page is appended once the scroll reaches the footer.
        TestSession.until(() -> list.getAdapter().getItemCount() == 12);

        // The row at position 10, on the second page, links to the help guide.
        tap(list, 10);
        assertEquals(AppConstants.baseUrl + "help/guide", TestSession.started(BrowserActivity.class.getName()).getStringExtra("var1"));
        tap(list, 0);
        Intent order = TestSession.started(OrderDetailActivity.class.getName());
        // The first extra of the order intent, whatever its key, must hold order id 80001.
        assertEquals("80001", String.valueOf(order.getExtras().get(order.getExtras().keySet().iterator().next())));

        main.resume();
        // Resuming the main screen after the messages were read hides the dot.
        TestSession.until(() -> main.get().findViewById(R.id.view_setting_has_message).getVisibility() == View.GONE);
    }

    private static void tap(RecyclerView list, int position) {
        // A row must be scrolled into view and bound before its holder exists to be clicked, so
        // the binding is waited for.
        list.scrollToPosition(position);
        TestSession.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String row(RecyclerView list, int position) {
        // Expects the row to be bound already; it is only called after the first page has shown.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tv_message_list_type)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_message_list_time)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_message_list_content)).getText();
    }
}
