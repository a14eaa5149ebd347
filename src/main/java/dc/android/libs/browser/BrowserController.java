package dc.android.libs.browser;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import dc.android.base.domain.KeyValueBean;

import java.util.List;

/**
 * 定义操作方法
 * 可替换不同的内核
 * <T> 可为WebView, TBSWebView
 *
 */
public interface BrowserController<T> {

    /**
     * Called once before any other method; implementations keep the view given here. In
     * implementations, canGoBack may also navigate back, and false means the caller should close.
     */
    void bind(Context context, TextView titleView, ProgressBar progressBar, T webView);

    /**
     * 添加JS接口
     * @param jsBridge
     * @param jsInterfaceName
     */
    void addJsInterface(JsBridge jsBridge, String jsInterfaceName);

    /**
     * 绑定页面处理
     * @param processListener
     */
    void setProcessListener(OnProcessListener processListener);

    /**
     * 设置cookies
     * @param cookies
     */
    void setCookies(List<KeyValueBean> cookies);

    /**
     * 配置WebView
     */
    void configure();

    /**
     * 重新加载
     */
    void reload();

    /**
     * 返回是否有上一页
     *
     * @return false 为需要回退到原始页后关闭
     */
    boolean canGoBack();

    /**
     * 页面需要关闭
     */
    void destroy();

    /**
     * 长按时的回调处理
     *
     */
    interface OnProcessListener {
        /**
         * Receives the extra string of a long-pressed element. The TBS controller passes the image
         * url here.
         */
        void onProcess(String extra);
    }
}
