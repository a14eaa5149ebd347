/*
 * Thin subclass of the platform WebView that adds a settings accessor and a setter that replaces
 * the user agent outright.
 */
package dc.android.libs.browser.blink;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class BlinkWebView extends WebView {

    public BlinkWebView(Context context) {
        super(context);
    }

    public BlinkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebSettings getWebSettings() {
        return getSettings();
    }

    /**
     * Replaces the whole user agent string, unlike TbsWebView.appendUserAgent, which extends it.
     */
    public void setAgent(String agent) {
        getSettings().setUserAgentString(agent);
    }
}
