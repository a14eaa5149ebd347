package dc.android.common.util;

import android.content.Context;

/**
 * Unit conversion for the screen density.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
