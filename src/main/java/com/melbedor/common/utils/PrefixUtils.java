package com.melbedor.common.utils;

import com.cynetor.config.AppConstants;

/**
 * Turns a relative page path into a full address on the app's server.
 */
public class PrefixUtils {

    public static String withPrefix(String relative) {
        return AppConstants.baseUrl + relative;
    }
}
