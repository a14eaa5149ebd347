/*
 * Web fragment backed by the TBS SDK. initData finds the web view, and the progress bar through
 * findWebView. initViews then builds and binds a TbsBrowserController before super.initViews
 * configures it and loads the url, so initData must have run first. evaluateScript builds a
 * javascript: url from a function name and string arguments.
 */
package dc.android.libs.browser.tbs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;

import org.json.JSONObject;

import dc.android.libs.browser.BaseBrowserFragment;
import dc.android.libs.browser.ResourceIds;

public class TbsBrowserFragment extends BaseBrowserFragment {

    private TbsWebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds.layout.fragment_web_tbs, container, false);
    }

    @Override
    public void evaluateScript(String function, String[] args, ResultCallback<String> callback) {
        // The base implementation is empty.
        super.evaluateScript(function, args, callback);
        StringBuffer sb = new StringBuffer();
        sb.append("javascript:");
        sb.append(function);
        sb.append("(");
        // Each argument becomes a quoted JS string literal. For function f and args {"x", "y"},
        // the result is javascript:f("x","y"). A null element becomes the string "null" and is
        // quoted.
        for (int i = 0; i < args.length; i++) {
            sb.append(i > 0 ? "," : "");
            sb.append(quoteJsString(String.valueOf(args[i])));
        }
        sb.append(")");

        webView.evaluateJavascript(sb.toString(), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                callback.onReceiveValue(value);
            }
        });
    }

    /**
     * JSONObject.quote escapes quotes, backslashes and control characters. U+2028 and U+2029 are
     * valid in JSON but are line terminators in older JavaScript, so they are escaped too.
     */
    private static String quoteJsString(String value) {
        return JSONObject.quote(value)
                .replace("\u2028", "\\u2028")
                .replace("\u2029", "\\u2029");
    }

    @Override
    protected void reload() {
        // Reloads the web view directly instead of going through the controller.
        webView.reload();
    }

    @Override
    protected void initData() {
        super.initData();

        webView = findWebView();
    }

    @Override
    protected void initViews() {
        // Created here because super.initViews configures the controller it expects to find.
        controller = new TbsBrowserController<TbsWebView>();
        controller.bind(model, titleView, progressBar, webView);
        super.initViews();
    }

    @Override
    public void setTextSize(int size) {
        WebSettings.TextSize textSize;
        // 0 maps to SMALLER, 1 to NORMAL, 2 to LARGER and 3 to LARGEST; any other value, such as
        // 5, maps to NORMAL.
        switch (size) {
            case 0:
                textSize = WebSettings.TextSize.SMALLER;
                break;
            case 2:
                textSize = WebSettings.TextSize.LARGER;
                break;
            case 3:
                textSize = WebSettings.TextSize.LARGEST;
                break;
            case 1:
            default:
                textSize = WebSettings.TextSize.NORMAL;
                break;
        }

        webView.getSettings().setTextSize(textSize);
    }

    @Override
    protected void loadUrl(String url) {
        webView.loadUrl(url);
    }
}
