/*
 * Base class whose onCreate calls onMainProcess only when the current process name equals the
 * package name, so other processes skip main-process startup. Its constructor creates a CommonBase
 * as the lifecycle callbacks. Failures while resolving the process name are logged and swallowed.
 */
package com.melbedor.monitor;

import android.os.Process;

import com.melbedor.common.base.CommonBase;
import com.melbedor.ui.ScreenFragment;

import dc.android.common.util.ProcessUtils;
import dc.core.Logger;

/**
 * 功能描述: 用来区分进程 监控应用的生命周期
 */

public class MainProcessApplication extends ScreenFragment {

    public MainProcessApplication() {
        lifecycleCallbacks = new CommonBase();
    }

    protected void onMainProcess() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            String processName = ProcessUtils.getProcessName(this, Process.myPid());
            if (!getPackageName().equals(processName)) {
                return;
            }

            onMainProcess();
        } catch (Exception e) {
            Logger.print(e.getMessage());
            e.printStackTrace();
        }
    }
}
