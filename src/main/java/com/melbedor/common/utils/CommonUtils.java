package com.melbedor.common.utils;

import dc.android.common.DeviceUtils;

/**
 * Small helpers for callers that have no context at hand.
 */
public class CommonUtils {

    /**
     * The string resource resId, read through the application context.
     */
    public static String getString(int resId) {
        return DeviceUtils.getContext().getString(resId);
    }
}
