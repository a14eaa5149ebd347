package com.cynetor.config;

import com.melbedor.common.AppConfig;

/**
 * Constants and start-up values of the app. It extends AppConfig, so isDebug and appVersion read
 * here are the values written there.
 */
public class AppConstants extends AppConfig {

    /**
     * Title bar defaults: the bar placeholder is shown, with light icons.
     */
    public static final boolean SHOW_TITLE = true;
    public static final boolean FIXED_TITLE = false;

    public static final String HTTP_PREFIX = "http://";
    public static final String HTTPS_PREFIX = "https://";

    /**
     * Preference key of the environment JSON.
     */
    public static final String KEY_ENV = "env";

    /**
     * Server base that relative api and page paths are appended to, ending with "/"; taken from
     * the system property "baseUrl" (e.g. -DbaseUrl=http://127.0.0.1:8080/), empty when unset.
     */
    public static String baseUrl = System.getProperty("baseUrl", "");

    public static String udid;
    public static String deviceId;

    /**
     * Screen opened on a server error code, and the canonical class names that are not redirected.
     */
    public static String redirectActivity;
    public static String redirectExcludes;

    public static String followBlockClassName;
    public static String routeClasses;
}
