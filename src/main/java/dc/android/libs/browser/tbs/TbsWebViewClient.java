/*
 * Page client that shows the progress bar when loading starts. When loading finishes it hides the
 * bar and copies the page title into the title view. All urls load inside the same web view.
 */
package dc.android.libs.browser.tbs;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import dc.core.Logger;

public class TbsWebViewClient extends WebViewClient {
    private ProgressBar progressBar;
    private TextView titleView;

    public TbsWebViewClient(TextView titleView, ProgressBar progressBar) {
        this.titleView = titleView;
        this.progressBar = progressBar;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        if (progressBar != null) {
            // INVISIBLE keeps the bar's layout space, so the page does not shift.
            progressBar.setVisibility(View.INVISIBLE);
        }

        super.onPageFinished(webView, url);

        Logger.log(webView.getTitle());

        if (titleView != null) {
            // The title is read after super, once the page has finished.
            titleView.setText(webView.getTitle());
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        super.onPageStarted(webView, url, favicon);

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Logger.log(url, webView);
        // false lets the web view load the url itself instead of handing it elsewhere.
        return false;
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }
}
