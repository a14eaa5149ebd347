package dc.android.common.util;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import dc.android.common.DeviceUtils;

/**
 * Resources read through the application context, for callers that have no context at hand.
 */
public class ResourceUtils {

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(DeviceUtils.getContext(), resId);
    }

    /**
     * The string resource resId, formatted with args.
     */
    public static String getString(int resId, Object... args) {
        return DeviceUtils.getContext().getString(resId, args);
    }
}
