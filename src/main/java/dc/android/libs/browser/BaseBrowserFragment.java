/*
 * Hosts a web page in a fragment and drives it through a BrowserController. A subclass must create
 * and bind the controller before calling super.initViews, because initViews configures it, adds
 * the JS bridge, syncs cookies and sets the process listener. It then loads the url from the
 * "var1" argument and applies the saved font size. bind must run before initViews so those fields
 * are set. Result code 2 and pull-to-refresh reload the page, and destroying the view destroys the
 * controller.
 */
package dc.android.libs.browser;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import dc.core.Logger;
import dc.android.base.domain.KeyValueBean;
import dc.android.common.util.PreferenceHelper;
import dc.android.fragment.BaseFragment;

import java.util.List;

/**
 * 浏览器基类
 *
 */
public abstract class BaseBrowserFragment extends BaseFragment {

    /**
     * Set by subclasses before initViews. initViews and reload use it with no null check, while
     * canGoBack and destroyWebView treat null as "no page".
     */
    protected BrowserController controller;
    protected ProgressBar progressBar;
    protected TextView titleView;
    /**
     * These four are filled by bind and handed to the controller in initViews, unchanged, so any
     * that bind was not given are passed on as null.
     */
    String jsInterfaceName;
    JsBridge jsBridge;
    BrowserController.OnProcessListener processListener;
    List<KeyValueBean> cookies;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log(getClass().getSimpleName(), requestCode, resultCode, data);

        // Only result code 2 reloads; every other result is just logged.
        if(resultCode == 2){
            reload();
        }
    }

    public void bind(TextView titleView, JsBridge jsBridge, String jsInterfaceName,
                     List<KeyValueBean> cookies, BrowserController.OnProcessListener processListener) {
        this.titleView = titleView;
        this.jsBridge = jsBridge;
        this.jsInterfaceName = jsInterfaceName;
        this.cookies = cookies;
        this.processListener = processListener;
    }

    public abstract void setTextSize(int size);

    /**
     * 执行js function
     *
     * @param function 方法名
     * @param args     参数
     */
    public void evaluateScript(String function, String[] args, ResultCallback<String> callback) {
    }


    protected abstract void loadUrl(String url);

    /**
     * Also caches the progress bar as a side effect. It needs getView() to be non-null, so it can
     * only run after the view is created. The return type is inferred from the caller.
     */
    protected <T extends View> T findWebView() {
        progressBar = getView().findViewById(ResourceIds.id.pb_loading);

        return getView().findViewById(ResourceIds.id.webview);
    }

    protected void reload() {
        controller.reload();
    }

    public boolean canGoBack() {
        // With the TBS controller, a true result also means it has already navigated back one
        // page.
        return controller == null ? false : controller.canGoBack();
    }

    protected void destroyWebView() {
        if(controller != null){
            controller.destroy();
        }
    }


    @Override
    protected void initViews() {
        super.initViews();

        // The controller must already be bound, since configure reads the bound web view, context
        // and views.
        controller.configure();
        controller.addJsInterface(jsBridge, jsInterfaceName);
        controller.setCookies(cookies);
        controller.setProcessListener(processListener);

        // The url comes from the arguments under "var1"; a missing value only logs failed_get
        // through handleUrl.
        handleUrl(getArguments().getString("var1"));

        // The "web_font_size" preference defaults to 1, which TbsBrowserFragment maps to NORMAL.
        setTextSize(new PreferenceHelper(model).getInt("web_font_size", 1));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        reload();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyWebView();
    }

    protected void handleUrl(String url) {
        Logger.log(url);
        if (url != null) {
            loadUrl(url);
        } else {
            Logger.log(model, getString(ResourceIds.string.failed_get));
        }
    }

    public interface ResultCallback<T> {
        void onReceiveValue(T value);
    }
}
