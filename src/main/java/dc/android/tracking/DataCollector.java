package dc.android.tracking;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.cynetor.channel.ChannelConfig;
import com.cynetor.config.AppConstants;
import com.cynetor.livebus.StringUtils;
import com.melbedor.common.AppConfig;

/**
 * Gathers what the start-up report carries: the app key, and the app's and the device's data put
 * together as a report address on the app's own server.
 */
public class DataCollector {

    private Context context;

    public DataCollector(Context context) {
        this.context = context;
    }

    /**
     * The app's key (AppConfig.apiKey); while it is empty nothing is reported.
     */
    public String getAppKey() {
        return AppConfig.apiKey;
    }

    /**
     * The app's server base (AppConstants.baseUrl) with the app key, package, app version,
     * channel, device id, device model and Android version as query parameters; null when no
     * server base is set.
     */
    public String buildReportUri(String appKey) {
        if (StringUtils.isEmpty(AppConstants.baseUrl)) {
            return null;
        }
        return Uri.parse(AppConstants.baseUrl).buildUpon()
                .appendQueryParameter("appKey", appKey)
                .appendQueryParameter("package", context.getPackageName())
                .appendQueryParameter("version", StringUtils.nullToEmpty(AppConfig.appVersion))
                .appendQueryParameter("channel", StringUtils.nullToEmpty(ChannelConfig.channel))
                .appendQueryParameter("deviceId", StringUtils.nullToEmpty(AppConstants.deviceId))
                .appendQueryParameter("model", Build.MODEL)
                .appendQueryParameter("os", Build.VERSION.RELEASE)
                .build().toString();
    }

    /**
     * Lets go of the context once the report address is built.
     */
    public void finish() {
        context = null;
    }
}
