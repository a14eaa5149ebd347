/*
 * Static settings shared across the process, read and written directly by callers.
 */
package com.cynetor.config;

public final class AppConfig {

    public static boolean debugMode;

    public static String baseUrl = "";

}
