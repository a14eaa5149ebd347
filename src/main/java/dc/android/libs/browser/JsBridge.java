/*
 * Object exposed to page JavaScript under the name given to addJsInterface; only its
 * @JavascriptInterface methods are callable from the page. parseJson is a helper for subclasses.
 * The two exposed methods here do no more than log.
 */
package dc.android.libs.browser;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import dc.core.Logger;
import com.cynetor.livebus.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供给js调用的接口
 *
 */
public class JsBridge {
    protected Context context;

    public JsBridge(Context context) {
        this.context = context;
        Logger.log("init JavascriptFunction");
    }

    /**
     * Returns null for empty or malformed input, so callers must check the result.
     */
    protected JSONObject parseJson(String info) {
        JSONObject jsonObject = null;
        try {
            if(!StringUtils.isEmpty(info)){
                jsonObject = new JSONObject(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * The annotation is what makes a method visible to page script; unannotated public methods are
     * not exposed.
     */
    @JavascriptInterface
    public void shouldBounces(String canBounces) {

    }

    @JavascriptInterface
    public void updateTitle(String text) {
        Logger.log(text);

        // An empty title stops early; a non-empty one reaches the end without further action.
        if (TextUtils.isEmpty(text)) {
            return;
        }

    }
}
