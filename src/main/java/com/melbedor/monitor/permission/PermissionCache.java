/*
 * Keeps the user's last permission type in preferences under "lastPermission" and answers
 * questions about it through one shared instance. AccountPresenterImpl reads it after login to
 * choose its route.
 */
package com.melbedor.monitor.permission;

import com.melbedor.common.utils.NullUtils;

import dc.android.common.DeviceUtils;
import dc.android.common.util.PreferenceHelper;

public class PermissionCache {
    // 首先声明私有的静态变量instance
    private static PermissionCache instance = new PermissionCache();

    // 设置默认构造函数私有
    private PermissionCache() {
    }

    // 获取实例对象的公有静态的方法getInstance
    public static PermissionCache getInstance() {
        return instance;
    }

    /**
     * Built when the single instance is created during class initialization, so getAppContext is
     * called on first use of the class.
     */
    private PreferenceHelper prefs = new PreferenceHelper(DeviceUtils.getAppContext());

    /**
     * Empty input is ignored, so this method cannot clear a stored value; the old one stays.
     */
    public void setLastPermission(String lastPermission) {
        if (NullUtils.isEmpty(lastPermission)) {
            return;
        }
        prefs.putString("lastPermission", lastPermission);
    }

    public String getLastPermission() {
        return prefs.getString("lastPermission", "");
    }

    /**
     * Compares against "" when nothing is stored; a null argument always gives false.
     */
    public boolean isLastPermission(String lastPermission) {
        return prefs.getString("lastPermission", "").equals(lastPermission);
    }

    public boolean isAgent() {
        return isLastPermission("agent");
    }

    /**
     * Reads a separate "isMonitor" flag, not the lastPermission value.
     */
    public boolean isMonitor() {
        return prefs.getBoolean("isMonitor");
    }
}
