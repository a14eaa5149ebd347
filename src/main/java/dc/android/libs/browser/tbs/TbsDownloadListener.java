package dc.android.libs.browser.tbs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.melbedor.common.utils.IntentUtil;
import com.tencent.smtt.sdk.DownloadListener;

import dc.core.Logger;

/**
 * Hands a download started by a page to the system: the app that views its url (the browser)
 * fetches it.
 */
public class TbsDownloadListener implements DownloadListener {
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Logger.log(url, userAgent, contentDisposition, mimetype, contentLength);
        try {
            IntentUtil.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), null);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
