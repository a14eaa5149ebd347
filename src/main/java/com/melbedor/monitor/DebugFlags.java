package com.melbedor.monitor;

import com.melbedor.common.AppConfig;

public class DebugFlags extends AppConfig {
    /**
     * True while the main screen switches the company; false from start, and again once the
     * switch succeeds or fails.
     */
    public static boolean switchingCompany;//是否正在切换公司
}
