/*
 * Keeps one process-wide, mutable list of strings, shared through a static field.
 */
package com.melbedor.monitor;

import com.melbedor.common.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class MonitorStore extends AppConfig {

    //当前缓存列表
    public static List<String> cacheList = new ArrayList<>();
}
