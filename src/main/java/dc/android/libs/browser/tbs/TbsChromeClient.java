/*
 * Chrome client for the TBS web view. It sends loading progress to the bar and swaps the page for
 * a full-screen custom view and back. It opens new windows in a fresh web view and hides
 * "cache"-labelled text inside custom views. The context must be an Activity. customView,
 * originalView and customViewCallback are set by onShowCustomView and cleared by onHideCustomView.
 */
package dc.android.libs.browser.tbs;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import dc.core.Logger;
import dc.android.libs.browser.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class TbsChromeClient extends WebChromeClient {
    View customView;
    View originalView;
    IX5WebChromeClient.CustomViewCallback customViewCallback;
    private Context context;
    private ProgressBar progressBar;

    public TbsChromeClient(Context context, ProgressBar progressBar) {
        this.context = context;
        this.progressBar = progressBar;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    /**
     * Throws ClassCastException if the context is not an Activity.
     */
    private Activity getActivity() {
        return (Activity) context;
    }

    /**
     * Walks every descendant and hides TextViews whose text equals the cache string. INVISIBLE
     * keeps their layout space.
     */
    private void hideTextViews(View parent) {
        for (View v : collectChildViews(parent)) {
            Logger.log(v);
            if (v instanceof TextView &&
                    context.getString(ResourceIds.string.cache).equals(((TextView) v).getText())) {
                v.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        hideTextViews(view);

        // The activity's webview view is cast to FrameLayout and removed. The custom view is added
        // to the same parent, placed after its other children.
        FrameLayout frameLayout = getActivity().findViewById(ResourceIds.id.webview);
        ViewGroup parent = (ViewGroup) frameLayout.getParent();
        parent.removeView(frameLayout);
        parent.addView(view);
        this.customView = view;
        this.originalView = frameLayout;
        this.customViewCallback = customViewCallback;
        // false means enter full screen.
        setFullscreen(false);
    }

    @Override
    public void onHideCustomView() {
        // Notifies the kernel once, then drops the callback so a repeat hide does not call it
        // again.
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        // The original view goes back into whatever parent holds the custom view now. The custom
        // view is then cleared, so a second hide does not repeat the swap.
        if (customView != null) {
            ViewGroup parent = (ViewGroup) customView.getParent();
            parent.removeView(customView);
            parent.addView(originalView);
            customView = null;
        }
        setFullscreen(true);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(null, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The progress bar is optional.
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The new window gets a plain WebView whose client returns false, so its links load inside
        // it. The view is handed back through the transport message, and true reports that a
        // window was created.
        WebView newWebView = new WebView(view.getContext());
        newWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(newWebView);
        resultMsg.sendToTarget();
        return true;
    }

    // exit 为 true 时恢复常规显示，否则全屏
    private void setFullscreen(boolean exit) {
        // With exit true, only stable layout and sticky immersive remain; full screen adds the
        // layout-fullscreen and fullscreen flags.
        int flag;
        if (exit) {
            flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        getActivity().getWindow().getDecorView().setSystemUiVisibility(flag);
    }

    /**
     * Depth-first, pre-order. A parent holding A (which holds A1) and B gives [A, A1, B]; a
     * non-ViewGroup gives an empty list.
     */
    private List<View> collectChildViews(View view) {// 定义一个变量来保存ViewGroup下所有的子View
        List<View> list = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;// 得到子布局中的子控件的个数
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View tbsView = viewGroup.getChildAt(i);
                Logger.log("tbsView:" + tbsView.getClass().getName());
                list.add(tbsView);
                list.addAll(collectChildViews(tbsView));
            }
        }
        return list;

    }


}
