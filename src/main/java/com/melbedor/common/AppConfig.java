package com.melbedor.common;

/**
 * App configuration set at start-up. It extends dc.android.common.AppConfig, so CLS_*, isDebug
 * and isReport written here are the values the library classes read.
 */
public class AppConfig extends dc.android.common.AppConfig {

    public static String appId;
    public static String appVersion;
    public static int minSdk;
    public static String packageName;

    /**
     * True once the display and library set-up has run.
     */
    public static boolean initialized;

    /**
     * Design size, in pixels, that layouts are scaled from.
     */
    public static int DESIGN_WIDTH;
    public static int DESIGN_HEIGHT;

    /**
     * Push registration id.
     */
    public static String token;
    /**
     * Referer header of image requests, and the analytics and report key; the build gives them
     * as the system properties "referer" and "apiKey" (unset: no header, nothing reported).
     */
    public static String referer = System.getProperty("referer");
    public static String apiKey = System.getProperty("apiKey");

    public static String appDir;
    public static String storagePath;
    public static String cachePath;

    public static final String LINE = System.getProperty("line.separator");
}
