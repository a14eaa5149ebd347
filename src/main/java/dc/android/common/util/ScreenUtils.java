package dc.android.common.util;

import android.content.Context;

/**
 * Sizes of the screen.
 */
public class ScreenUtils {

    /**
     * The width of the screen in pixels, in the current orientation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
