package dc.android.common.util;

import android.view.View;

/**
 * Hides the navigation bar of a window.
 */
public class NavigationBarUtils {

    /**
     * Sticky immersive: the bar comes back on a swipe from the edge and hides again.
     */
    public static void hiddenNav(View decorView) {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
