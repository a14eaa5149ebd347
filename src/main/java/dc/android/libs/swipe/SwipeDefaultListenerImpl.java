package dc.android.libs.swipe;

import android.view.View;

/**
 * The default pull check for a SwipeListener.
 */
public class SwipeDefaultListenerImpl {

	/**
	 * A pull may start when the content view itself cannot scroll further up.
	 */
	public static boolean canPullDown(SwipeFrameLayout frameLayout, View contentView, View headerView) {
		return contentView != null && !contentView.canScrollVertically(-1);
	}
}
