package dc.android.common.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * The device id the app reports: an MD5 of the app id and the device's ANDROID_ID (the build
 * fingerprint where that is missing), so it stays the same across launches and reinstalls.
 */
public class DeviceIdHelper {

    private final Context context;

    public DeviceIdHelper(Context context) {
        this.context = context;
    }

    public String getDeviceId(String appId) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidId)) {
            androidId = Build.FINGERPRINT;
        }
        try {
            return HashUtils.hash((appId + androidId).getBytes("UTF-8"));
        } catch (Exception e) {
            return androidId;
        }
    }
}
