package com.cynetor.core.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.cynetor.config.AppConstants;
import com.cynetor.core.model.BaseModel;
import com.cynetor.livebus.StringUtils;

import dc.android.common.DeviceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Base of the server apis: one OkHttp client for the whole app, whose cookies (the login session)
 * are kept in the preferences "net", and the Retrofit services on it. Replies reach the
 * callbacks on the main thread, as String bodies or raw ResponseBody.
 */
public class BaseNetApi extends BaseModel {

    /**
     * Retrofit needs a base address; the apis pass absolute urls, so the root of
     * AppConstants.baseUrl serves, and this one while baseUrl is not a valid address.
     */
    private static final String PLACEHOLDER_URL = "http://localhost/";

    private static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    private static OkHttpClient client;
    private static Retrofit retrofit;

    /**
     * Builds the shared client once; later calls keep it, and with it the open connections.
     */
    public void initClient() {
        synchronized (BaseNetApi.class) {
            if (client == null) {
                client = new OkHttpClient.Builder()
                        .cookieJar(new NetCookieJar())
                        .build();
            }
        }
    }

    /**
     * A Retrofit service on the shared client, based on AppConstants.baseUrl as it is now.
     */
    protected <S> S createService(Class<S> service) {
        initClient();
        HttpUrl url = HttpUrl.parse(String.valueOf(AppConstants.baseUrl));
        HttpUrl base = url == null ? HttpUrl.get(PLACEHOLDER_URL) : url.resolve("/");
        synchronized (BaseNetApi.class) {
            if (retrofit == null || !retrofit.baseUrl().equals(base)) {
                retrofit = new Retrofit.Builder()
                        .baseUrl(base)
                        .client(client)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .callbackExecutor(MAIN_THREAD)
                        .build();
            }
            return retrofit.create(service);
        }
    }

    /**
     * Keeps each cookie in the preferences "net" under "domain|name", its Set-Cookie text as value,
     * as NetCacheViewer, SessionManager and the browser's JavascriptFunction read and write them.
     * Entries are read on every request, so a cleared "net" ends the session at once.
     */
    private static class NetCookieJar implements CookieJar {

        private SharedPreferences getPreferences() {
            return DeviceUtils.getAppContext().getSharedPreferences("net", Context.MODE_PRIVATE);
        }

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            SharedPreferences.Editor editor = getPreferences().edit();
            for (Cookie cookie : cookies) {
                String key = StringUtils.concat(cookie.domain(), "|", cookie.name());
                // An expired cookie is the server's way to delete it.
                if (cookie.expiresAt() <= System.currentTimeMillis()) {
                    editor.remove(key);
                } else {
                    editor.putString(key, cookie.toString());
                }
            }
            editor.apply();
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> cookies = new ArrayList<>();
            for (Map.Entry<String, ?> entry : getPreferences().getAll().entrySet()) {
                int split = entry.getKey().indexOf("|");
                if (split < 0 || !domainMatches(url.host(), entry.getKey().substring(0, split))) {
                    continue;
                }
                Cookie cookie = Cookie.parse(url, String.valueOf(entry.getValue()));
                if (cookie != null && cookie.matches(url) && cookie.expiresAt() > System.currentTimeMillis()) {
                    cookies.add(cookie);
                }
            }
            return cookies;
        }

        /**
         * True when host is the domain or lies under it; a leading "." of the domain is ignored.
         */
        private boolean domainMatches(String host, String domain) {
            String bareDomain = domain.startsWith(".") ? domain.substring(1) : domain;
            return host.equalsIgnoreCase(bareDomain) || host.toLowerCase().endsWith("." + bareDomain.toLowerCase());
        }
    }
}
