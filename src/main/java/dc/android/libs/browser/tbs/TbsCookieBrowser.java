package dc.android.libs.browser.tbs;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import dc.core.Logger;
import dc.android.base.domain.KeyValueBean;
import dc.android.libs.browser.BrowserBase;

import java.util.List;

/**
 *  TBS
 *
 */
public class TbsCookieBrowser extends BrowserBase {

    /**
     * 向内核同步cookie
     * @param cookies
     */
    public void syncCookies(List<KeyValueBean> cookies) {
        // A null or empty list leaves the cookie store untouched and skips the sync as well.
        if (cookies == null || cookies.isEmpty()) {
            return;
        }

        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            for (KeyValueBean cookie : cookies) {
                Logger.log(cookie.getKey());
                // Each key is "." plus a cookie domain, which is no url: each value, the cookie
                // string, is set for that domain's https url.
                cookieManager.setCookie("https://" + cookie.getKey().replaceFirst("^\\.+", ""), cookie.getValue());
            }

            // Sync uses the application context, so no activity is held. A failure anywhere in
            // this block is printed and swallowed.
            CookieSyncManager.createInstance(context.getApplicationContext());
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
