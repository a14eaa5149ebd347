/*
 * Holds the relative help page path as a mutable static field.
 */
package com.melbedor.monitor;

import com.melbedor.common.AppConfig;

/**
 * desc: 帮助
 */

public class HelpConfig extends AppConfig {

    public static String helpPath = "help/cinemament";

}
