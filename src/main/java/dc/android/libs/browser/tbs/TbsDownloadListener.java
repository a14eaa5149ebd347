package dc.android.libs.browser.tbs;

import com.tencent.smtt.sdk.DownloadListener;

import dc.core.Logger;

/**
 * Only logs the request; downloads started by pages are not performed.
 */
public class TbsDownloadListener implements DownloadListener {
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Logger.log(url, userAgent, contentDisposition, mimetype, contentLength);
    }
}
