package dc.android.common.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Process helpers.
 */
public class ProcessUtils {

    /**
     * The name of the app process with this pid, or null if it is not among the running ones.
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
