package com.melbedor.monitor;

import com.melbedor.common.AppConfig;

public class DebugFlags extends AppConfig {
    /**
     * This starts as false and holds for the whole process.
     */
    public static boolean debugEnabled;//是否开启debug模式
}
