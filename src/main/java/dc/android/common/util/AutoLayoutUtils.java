package dc.android.common.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Scales sizes given in pixels of a design screen (set by init) to this screen: heights by the
 * height ratio, everything else by the width ratio. Until init runs, sizes are left as they are.
 */
public class AutoLayoutUtils {

    private static float widthRatio;
    private static float heightRatio;

    /**
     * Views already scaled, so a view passed again is not scaled twice.
     */
    private static final Map<View, Boolean> scaledViews = new WeakHashMap<>();

    /**
     * With useDeviceSize the whole display counts, system bars included; otherwise the area the
     * app gets.
     */
    public static void init(Context context, boolean useDeviceSize, int designWidth, int designHeight) {
        DisplayMetrics metrics = new DisplayMetrics();
        if (useDeviceSize) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics = context.getResources().getDisplayMetrics();
        }
        widthRatio = (float) metrics.widthPixels / designWidth;
        heightRatio = (float) metrics.heightPixels / designHeight;
    }

    /**
     * A design width in pixels, in pixels of this screen; a non-zero size stays at least 1.
     */
    public static int scale(int designPx) {
        return scale(designPx, widthRatio);
    }

    private static int scale(int designPx, float ratio) {
        if (ratio <= 0) return designPx;
        return (int) Math.ceil(designPx * ratio);
    }

    /**
     * Scales the view's fixed width and height, its margins, padding and text size. Match-parent
     * and wrap-content sizes are kept.
     */
    public static void auto(View view) {
        if (view == null || widthRatio <= 0 || scaledViews.containsKey(view)) return;
        scaledViews.put(view, Boolean.TRUE);

        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            if (params.width > 0) params.width = scale(params.width);
            if (params.height > 0) params.height = scale(params.height, heightRatio);
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                margins.setMargins(scale(margins.leftMargin), scale(margins.topMargin),
                        scale(margins.rightMargin), scale(margins.bottomMargin));
            }
            view.setLayoutParams(params);
        }
        view.setPadding(scale(view.getPaddingLeft()), scale(view.getPaddingTop()),
                scale(view.getPaddingRight()), scale(view.getPaddingBottom()));
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * widthRatio);
        }
    }
}
