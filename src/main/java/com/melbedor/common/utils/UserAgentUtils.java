package com.melbedor.common.utils;

/**
 * The part the in-app browser appends to the WebView's user agent, so pages can tell they run in
 * this app.
 */
public class UserAgentUtils {

    /**
     * Gives "; name;": it is appended as it is, so it brings its own leading separator.
     */
    public static String buildUserAgent(String name) {
        return "; " + name + ";";
    }
}
