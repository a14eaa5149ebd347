/*
 * One-shot reporting startup. It reads the app key through DataCollector and stops if the key is
 * empty. Otherwise it configures and initialises Reporter, sends the uri built from the key, and
 * finishes the collector. Any exception is printed and swallowed.
 */
package dc.android.libs.reporting;

import android.content.Context;

import com.cynetor.livebus.StringUtils;
import dc.android.tracking.DataCollector;
import dc.android.common.AppConfig;

/**
 * 采用数据收集SDK
 */
public class Bootstrap {

    public static void init(Context context) {
        try {
            DataCollector dataCollector = new DataCollector(context);
            String appKey = dataCollector.getAppKey();
            if (StringUtils.isEmpty(appKey)) {
                return;
            }
            // The order matters: init does nothing unless reporting is enabled first, and report
            // does nothing without the client that init creates.
            Reporter.getInstance().setReportEnabled(AppConfig.isReport);
            Reporter.getInstance().init(context);
            Reporter.getInstance().report(dataCollector.buildReportUri(appKey));
            dataCollector.finish();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
