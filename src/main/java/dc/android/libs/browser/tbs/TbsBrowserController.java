/*
 * Implements BrowserController over a TbsWebView. bind stores the context and views through
 * BrowserBase and keeps the web view. configure must follow bind, because it reads all of these to
 * apply settings, extend the user agent, and install the chrome, page, long-click and download
 * handlers. Cookies go through the inherited syncCookies. A long press on an image hands the image
 * url to the process listener.
 */
package dc.android.libs.browser.tbs;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import dc.android.base.domain.KeyValueBean;
import dc.android.libs.browser.BrowserConfig;
import dc.android.libs.browser.JsBridge;

import java.util.List;

/**
 * X5WebView
 *
 */
public class TbsBrowserController<T extends TbsWebView> extends TbsCookieBrowser implements TbsBrowserInterface<T> {

    /**
     * Null until bind. Every method except destroy dereferences it.
     */
    private TbsWebView webView;

    @Override
    public void bind(Context context, TextView titleView, ProgressBar progressBar, T webView) {
        super.bind(context, titleView, progressBar);

        this.webView = webView;
    }

    /**
     * 添加JS接口
     *
     * @param jsBridge
     * @param jsInterfaceName
     */
    public void addJsInterface(JsBridge jsBridge, String jsInterfaceName) {
        webView.addJavascriptInterface(jsBridge, jsInterfaceName);
    }

    public void setProcessListener(OnProcessListener processListener) {
        this.processListener = processListener;
    }

    public void setCookies(List<KeyValueBean> cookies) {
        // syncCookies ignores a null or empty list.
        syncCookies(cookies);
    }

    @Override
    protected boolean handleLongPress() {
        // Only image hits reach the listener, which receives the image url from getExtra; links
        // and text are ignored.
        WebView.HitTestResult result = webView.getHitTestResult();
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE) {
            String imageUrl = result.getExtra();
            if (processListener != null) {
                processListener.onProcess(imageUrl);
            }
        }
        // Returns the base result of false, so the long press is not consumed.
        return super.handleLongPress();
    }

    @Override
    public void configure() {
        WebSettings settings = webView.getSettings();

        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);// 存储的功能
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setGeolocationEnabled(true);
        // Long.MAX_VALUE puts no cap on the app cache size.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        // 缓存路径
        settings.setAppCachePath(context.getDir("appcache", Context.MODE_PRIVATE).getPath());
        // getDir creates each private directory if it is missing, so the paths are valid on first
        // run.
        settings.setDatabasePath(context.getDir("databases", Context.MODE_PRIVATE).getPath());
        settings.setGeolocationDatabasePath(context.getDir("geolocation", Context.MODE_PRIVATE).getPath());
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Pages are loaded from the network rather than the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Appends to the current agent, so calling configure twice appends the suffix twice.
        webView.appendUserAgent(BrowserConfig.userAgentSuffix);
        // Both clients capture the views passed at bind; a later bind does not update them.
        webView.setWebChromeClient(new TbsChromeClient(context, progressBar));
        webView.setWebViewClient(new TbsWebViewClient(titleView, progressBar));
        webView.setOnLongClickListener(longClickListener);

        webView.setDownloadListener(new TbsDownloadListener());
    }

    @Override
    public void reload() {
        webView.reload();
    }

    @Override
    public boolean canGoBack() {
        // This has a side effect. With history [A, B] on B, it goes back to A and returns true; on
        // A it returns false, and nothing moves.
        if (!webView.canGoBack()) {
            return false;
        }

        webView.goBack();
        return true;
    }

    @Override
    public void destroy() {
        // Does nothing before bind.
        if (webView == null) {
            return;
        }

        webView.stopLoading();
        webView.destroy();
    }

}
