/*
 * Opens the in-app browser on the server's privacy page and drives the JavaScript bridge the app
 * registers as "melbedor". Each test opens the screen through the same path the app uses: launch
 * starts an intent, which is then built into an activity. The bridge's replies are read back from
 * the last script the app evaluated on the page.
 */
package com.melbedor.browser;

import android.Manifest;
import android.content.Context;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.melbedor.monitor.TestSession;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.logon.view.activity.LogonActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.security.MessageDigest;

import dc.android.libs.permission.PermissionActivity;
import stubs.host.HostWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-app browser on the stand-in server's page, and the bridge its script calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostWebView.class)
public class BrowserActivityTest {

    @Rule
    public final TestSession session = new TestSession();

    private String url;

    @Before
    public void start() throws Exception {
        url = session.server.baseUrl() + "help/privacy";
    }

    private BrowserActivity open(String link) {
        // launch only starts an intent; started picks that intent from the queue so the activity
        // is built from it.
        BrowserActivity.launch(link);
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class,
                TestSession.started(BrowserActivity.class.getName())).setup().get();
        TextView title = browser.findViewById(R.id.tv_title);
        // A link waits until the page's title is shown; plain text has no page, so the wait ends
        // at once.
        TestSession.until(() -> title.length() > 0 || !link.startsWith("http"));
        return browser;
    }

    private static WebView page(BrowserActivity browser) {
        // The layout's web view wraps a platform WebView, which is what Robolectric shadows and
        // records scripts on.
        return (WebView) ((com.tencent.smtt.sdk.WebView) browser.findViewById(R.id.webview)).getView();
    }

    /** The argument the app passed to the page's function, as JSON. */
    private static JSONObject answer(WebView page, String function) throws Exception {
        // Waits for the app's reply, which it sends by evaluating a script on the page.
        TestSession.until(() -> shadowOf(page).getLastEvaluatedJavascript() != null);
        String script = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("javascript:" + function + "("));
        // Skips the "javascript:" prefix (11 characters) plus "(" and drops the closing ")"; for
        // "cb" that is 14 characters. The argument is a quoted JSON string, so wrapping it in
        // brackets and reading element 0 unescapes it before it is parsed as an object.
        return new JSONObject(new JSONArray("[" + script.substring(12 + function.length(), script.length() - 1) + "]").getString(0));
    }

    @Test
    public void pageOpensWithItsTitleTheSessionCookieAndTheAppsUserAgent() {
        TestSession.login("zhangwei", "zw123456");
        BrowserActivity browser = open(url);
        // The title must be the one the server's page declares.
        assertEquals("隐私政策", browser.<TextView>findViewById(R.id.tv_title).getText().toString());
        // Logging in before opening must give the page's address the session cookie.
        assertTrue(CookieManager.getInstance().getCookie(url).startsWith("app-token="));
        assertTrue(page(browser).getSettings().getUserAgentString().endsWith("; MelbeDorCinema_Android;"));
        browser.onBackPressed();
        // Back on the freshly opened page closes the screen.
        assertTrue(browser.isFinishing());
    }

    @Test
    public void textThatIsNoLinkShowsAsText() {
        // Text that does not start with "http" is shown in the text view instead of being loaded.
        assertEquals("hello", open("hello").<TextView>findViewById(R.id.tv_char).getText().toString());
    }

    @Test
    public void signatureHashesPlatformBodyTimeUrlAndKeyAndReachesThePagesCallback() throws Exception {
        // The request gives the HTTP method, API path, parameters, platform and the name of the
        // page function to call back.
        WebView page = page(open(url));
        ((JavascriptFunction) shadowOf(page).getJavascriptInterface("melbedor")).getApiSignature(
                "{\"data\":{\"httpMethod\":\"post\",\"apiUrl\":\"/a\",\"params\":\"b=2\",\"platform\":\"ios\"},\"callBackMethod\":\"cb\"}");
        JSONObject data = answer(page, "cb").getJSONObject("data");
        // The expected hash is MD5 of platform, params, the timestamp the app chose, API path and
        // a fixed suffix, in that order; the timestamp is read from the reply because the app
        // picks it.
        byte[] md5 = MessageDigest.getInstance("MD5").digest(("iosb=2" + data.getLong("timeStamp") + "/a1234567").getBytes());
        // %032x keeps leading zeros, so the check compares a full 32-digit lowercase hex string.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), data.getString("checkValue"));
    }

    @Test
    public void loginFromThePageIsTheNextPagesCookieAndLogoutFromItClearsTheSession() {
        JavascriptFunction bridge = (JavascriptFunction) shadowOf(page(open(url))).getJavascriptInterface("melbedor");
        // A login on the page passes a user id and a full Set-Cookie style value.
        bridge.userHasLoginInH5("{\"data\":{\"userId\":\"u7\",\"userCookie\":\"app-token=h5; Domain=127.0.0.1; Path=/\"}}");
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("u7", PreferenceManager.getDefaultSharedPreferences(app).getString("usrId", null));
        open(url);
        // The next page gets only name and value; the Domain and Path attributes are not part of
        // the returned cookie.
        assertEquals("app-token=h5", CookieManager.getInstance().getCookie(url));

        // A logout with code 1 must start the login screen and empty the "net" preferences.
        bridge.handleUserAccountLogout("{\"data\":{\"code\":1}}");
        TestSession.started(LogonActivity.class.getName());
        assertTrue(app.getSharedPreferences("net", 0).getAll().isEmpty());
    }

    @Test
    public void longScreenshotIsSavedToTheGalleryAndAnswered() throws Exception {
        BrowserActivity browser = open(url);
        ((JavascriptFunction) shadowOf(page(browser)).getJavascriptInterface("melbedor")).startCaptureImage("{\"callBackMethod\":\"shot\"}");
        PermissionActivity ask = Robolectric.buildActivity(PermissionActivity.class,
                TestSession.started(PermissionActivity.class.getName())).setup().get();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // Replies as the system would, with request code 101 and both permissions granted (0).
        ask.onRequestPermissionsResult(101, storage, new int[]{0, 0});
        // Code 0 in the reply, plus an insert into the external images collection, shows the
        // screenshot was saved.
        assertEquals(0, answer(page(browser), "shot").getInt("code"));
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(browser.getContentResolver()).getInsertStatements().get(0).getUri());
    }
}
