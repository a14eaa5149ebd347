package dc.android.libs.browser.tbs;

import com.tencent.smtt.sdk.QbSdk;

import dc.android.callback.LoadCallback;
import dc.android.common.DeviceUtils;
import dc.core.Logger;

/**
 * Starts loading the X5 (TBS) web core, so it is ready before the first in-app browser opens;
 * where it cannot load, the browser uses the system WebView.
 */
public class TbsInitializer implements LoadCallback {

    @Override
    public void onLoading() {
    }

    @Override
    public void onSuccess() {
        QbSdk.initX5Environment(DeviceUtils.getContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                Logger.log(TbsInitializer.class.getSimpleName(), isX5Core);
            }
        });
    }

    @Override
    public void onError() {
    }
}
