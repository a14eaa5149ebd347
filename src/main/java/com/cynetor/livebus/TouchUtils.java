package com.cynetor.livebus;

import android.view.View;
import android.view.ViewGroup;

/**
 * Touch helpers for pull-to-refresh checks.
 */
public class TouchUtils {

    /**
     * True when neither the view nor any visible view inside it can scroll further up, so a
     * list wrapped in a container also counts.
     */
    public static boolean isAtTop(View view) {
        if (view == null) {
            return true;
        }
        if (view.canScrollVertically(-1)) {
            return false;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && !isAtTop(child)) {
                    return false;
                }
            }
        }
        return true;
    }
}
