/*
 * A Robolectric test that uses HostWebView as the WebView shadow. It opens the in-app browser on
 * the server's privacy page and drives the browser's chrome client through showing and hiding a
 * custom view.
 */
package dc.android.libs.browser.tbs;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.melbedor.browser.BrowserActivity;
import com.melbedor.monitor.TestSession;
import com.melbedor.monitor.cinema.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.host.HostWebView;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A page's fullscreen view in the in-app browser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostWebView.class)
public class TbsChromeClientTest {

    @Rule
    public final TestSession session = new TestSession();

    @Test
    public void leavingFullscreenTwiceKeepsThePage() {
        // launch only starts an intent, and the activity is then built from the intent that
        // TestSession picks up.
        BrowserActivity.launch(session.server.baseUrl() + "help/privacy");
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class,
                TestSession.started(BrowserActivity.class.getName())).setup().get();
        View webView = browser.findViewById(R.id.webview);
        // The engine's WebView wraps a platform WebView, and that WebView's shadow holds the
        // chrome client the browser set.
        WebChromeClient chrome = shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) webView).getView()).getWebChromeClient();
        View video = new View(browser);
        // The callback does nothing, so hiding relies on the client alone.
        chrome.onShowCustomView(video, () -> { });
        chrome.onHideCustomView();
        // The second hide comes when no custom view is showing.
        chrome.onHideCustomView();
        // After both hides, the video view is detached and the web view is still in the layout.
        assertNull(video.getParent());
        assertNotNull(webView.getParent());
    }
}
