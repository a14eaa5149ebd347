/*
 * Lazily created singleton that sends report uris. The enabled flag only matters at init: a
 * disabled init creates no client, and report drops every uri until a client exists.
 */
package dc.android.libs.reporting;

import android.content.Context;

import dc.core.Logger;
import dc.android.tracking.TrackerClient;

/**
 *数据收集SDK上报
 */

public class Reporter {

    private boolean reportEnabled;

    private TrackerClient sdkClient;

    private Reporter() {
    }

    /**
     * The instance is created once, on the first getInstance call, through class initialization.
     */
    private static class InstanceHolder {
        private final static Reporter instance = new Reporter();
    }

    public static Reporter getInstance() {
        return InstanceHolder.instance;
    }

    private void log(String info) {
        Logger.log(getClass().getName(), info);
    }

    public void init(Context context) {
        // Enabling after this call has no effect until init runs again.
        if (!reportEnabled) {
            return;
        }

        // The client's log output is routed to log, tagged with this class name.
        sdkClient = new TrackerClient(context, this::log);
    }

    /**
     * 上报
     * @param uri
     */
    public void report(String uri) {
        // Before init, or when reporting was disabled, the uri is dropped.
        if (sdkClient == null) {
            return;
        }
        sdkClient.send(uri);
    }

    /**
     * 功能开关
     * @param reportEnabled
     */
    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }
}
