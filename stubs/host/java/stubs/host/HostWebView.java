package stubs.host;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The phone's web engine behind android.webkit.WebView, which Robolectric leaves out: a page is
 * fetched over HTTP with the user agent and the cookies the app gave the web view, its title is
 * the page's title, and the web view's clients hear of the load as from the engine; a response
 * that is no page goes to the download listener. The page's own part is the host's: the scripts
 * the app runs in it are printed, and callBridge calls the app's bridge as the page's script would.
 */
@Implements(WebView.class)
public class HostWebView extends ShadowWebView {

    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>", Pattern.DOTALL);

    @RealObject
    private WebView view;

    private final Map<String, String> titles = new HashMap<>();

    /**
     * The web view takes the place its parent lays out for it.
     */
    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return reflector(ViewFrame.class, view).setFrame(left, top, right, bottom);
    }

    /**
     * A page measures as its content where no size is set. The content of a short page, as those
     * served here, fills the place the web view has, as a short document fills the viewport.
     */
    @Implementation
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.UNSPECIFIED
                ? view.getWidth() : View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.UNSPECIFIED
                ? view.getHeight() : View.MeasureSpec.getSize(heightSpec);
        reflector(ViewFrame.class, view).setMeasuredDimension(width, height);
    }

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
        open(url);
    }

    @Implementation
    @Override
    protected String getTitle() {
        String url = getOriginalUrl();
        return titles.containsKey(url) ? titles.get(url) : url;
    }

    @Implementation
    @Override
    protected void goBack() {
        super.goBack();
        String url = getOriginalUrl();
        new Handler(Looper.getMainLooper()).post(() -> loaded(url));
    }

    /**
     * The page runs the script; a function that returns nothing answers "null".
     */
    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        System.out.println("[page] runs " + script);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onReceiveValue("null"));
        }
    }

    /**
     * The user follows a link in the page: the app's client may take it over, else the engine
     * loads it.
     */
    void follow(String href) throws Exception {
        String url = new URL(new URL(getOriginalUrl()), href).toString();
        WebViewClient client = getWebViewClient();
        if (client == null || !client.shouldOverrideUrlLoading(view, url)) {
            open(url);
        }
    }

    private void open(String url) {
        String agent = view.getSettings().getUserAgentString();
        String cookie = CookieManager.getInstance().getCookie(url);
        Handler main = new Handler(Looper.getMainLooper());
        System.out.println("[web] GET " + url + "\n      User-Agent: " + agent + "\n      Cookie: " + cookie);
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestProperty("User-Agent", agent);
                if (cookie != null) {
                    connection.setRequestProperty("Cookie", cookie);
                }
                String type = String.valueOf(connection.getContentType());
                String disposition = connection.getHeaderField("Content-Disposition");
                byte[] body;
                try (InputStream in = connection.getInputStream()) {
                    body = in.readAllBytes();
                }
                if (type.startsWith("text/html") && (disposition == null || !disposition.startsWith("attachment"))) {
                    Matcher title = TITLE.matcher(new String(body, StandardCharsets.UTF_8));
                    main.post(() -> {
                        titles.put(url, title.find() ? title.group(1).trim() : url);
                        pushEntryToHistory(url);
                        loaded(url);
                    });
                } else {
                    main.post(() -> download(url, agent, disposition, type, body.length));
                }
            } catch (Exception e) {
                System.out.println("[web] " + url + " could not be loaded: " + e);
            }
        }, "web").start();
    }

    private void loaded(String url) {
        System.out.println("[web] page " + url + " titled " + getTitle());
        WebViewClient client = getWebViewClient();
        WebChromeClient chrome = getWebChromeClient();
        if (client != null) {
            client.onPageStarted(view, url, null);
        }
        if (chrome != null) {
            chrome.onProgressChanged(view, 100);
            chrome.onReceivedTitle(view, getTitle());
        }
        if (client != null) {
            client.onPageFinished(view, url);
        }
    }

    private void download(String url, String agent, String disposition, String type, long length) {
        DownloadListener listener = getDownloadListener();
        System.out.println("[web] " + url + " is a download (" + type + ", " + disposition + ")"
                + (listener == null ? ", which the app does not take" : ""));
        if (listener != null) {
            listener.onDownloadStart(url, agent, disposition, type, length);
        }
    }

    /**
     * The page's script calls NAME.METHOD(JSON) on an object the app added to the web view shown
     * under root. As on the phone, only methods marked @JavascriptInterface are reachable, and the
     * call runs on the engine's own thread.
     */
    static void callBridge(View root, String call) throws InterruptedException {
        int eq = call.indexOf('=');
        String target = eq < 0 ? call : call.substring(0, eq);
        String argument = eq < 0 ? null : call.substring(eq + 1);
        WebView webView = find(root);
        if (webView == null) {
            throw new IllegalStateException("no web page on the screen");
        }
        HostWebView engine = Shadow.extract(webView);
        int dot = target.indexOf('.');
        Object bridge = engine.getJavascriptInterface(target.substring(0, dot));
        Method method = null;
        for (Method m : bridge == null ? new Method[0] : bridge.getClass().getMethods()) {
            if (m.getName().equals(target.substring(dot + 1)) && m.isAnnotationPresent(JavascriptInterface.class)
                    && m.getParameterTypes().length == 1 && m.getParameterTypes()[0] == String.class) {
                method = m;
            }
        }
        System.out.println("[page] calls " + target + "(" + (argument == null ? "" : argument) + ")");
        if (method == null) {
            System.out.println("[page] TypeError: " + target + " is not a function");
            return;
        }
        Method found = method;
        Thread bridgeThread = new Thread(() -> {
            try {
                found.invoke(bridge, argument);
            } catch (InvocationTargetException e) {
                System.out.println("[page] Error: Java exception was raised during method invocation");
                e.getCause().printStackTrace(System.out);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }, "JavaBridge");
        bridgeThread.start();
        bridgeThread.join();
    }

    /**
     * The user taps a link of the page shown under root.
     */
    static void followLink(View root, String href) throws Exception {
        WebView webView = find(root);
        if (webView == null) {
            throw new IllegalStateException("no web page on the screen");
        }
        HostWebView engine = Shadow.extract(webView);
        engine.follow(href);
    }

    private static WebView find(View view) {
        if (view instanceof WebView && view.isShown()) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @ForType(View.class)
    interface ViewFrame {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);

        void setMeasuredDimension(int width, int height);
    }
}
