package dc.android.libs.swipe.listener;

import android.view.View;

import dc.android.libs.swipe.SwipeFrameLayout;

/**
 * Callbacks of a SwipeFrameLayout: whether a pull may start, and the refresh itself.
 */
public interface SwipeListener {

	/**
	 * Called once a refresh starts; the layout reports isRefreshing() true until stopRefresh.
	 */
	void onRefresh(SwipeFrameLayout frameLayout);

	/**
	 * Asked before a downward drag is taken over as a pull.
	 */
	boolean canRefresh(SwipeFrameLayout frameLayout, View contentView, View headerView);
}
