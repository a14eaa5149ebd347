/*
 * Holds the URI scheme that DeepLinkHandler requires before routing a URI by page name.
 */
package com.melbedor.monitor.dispatch;

import com.melbedor.common.AppConfig;

public class MonitorConfig extends AppConfig {
    public static String scheme = "melbedor";
}
