/*
 * Exposes methods that H5 pages call through the JavaScript bridge, each taking one JSON string.
 * Every entry point logs the call, parses the string with the inherited parseJson and returns at
 * once when that gives null. It then reads fields with org.json, and catches any exception so a
 * malformed message only prints a stack trace. Work that touches the screen needs getActivity to
 * return a BrowserActivity and is posted with runOnUiThread. Results go back to the page either
 * through activity.sendToBridge with the page's callback name and a JSON string, or by posting the
 * same pieces on the "browserSend" LiveDataBus channel.
 */
package com.melbedor.browser;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.webkit.JavascriptInterface;

import com.melbedor.common.utils.SnackbarUtils;
import com.melbedor.monitor.api.LongScreenshot;
import com.melbedor.monitor.dispatch.MonitorDispatcher;
import com.melbedor.primary.R;
import com.cynetor.livebus.LiveDataBus;
import com.cynetor.livebus.SessionManager;
import com.cynetor.livebus.StringUtils;
import com.tencent.smtt.sdk.WebView;

import dc.core.Logger;
import dc.android.common.DeviceUtils;
import dc.android.common.util.PreferenceHelper;
import dc.android.dialog.LoadingDialog;
import dc.android.libs.PermissionRequest;
import dc.android.libs.browser.BaseBrowserFragment;
import dc.android.libs.browser.JsBridge;
import dc.android.libs.permission.PermissionCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供 H5 调用的 Android 函数
 */
public class JavascriptFunction extends JsBridge {
    public JavascriptFunction(Context context) {
        super(context);
    }

    /**
     * Returns null whenever the bridge's context is not a BrowserActivity; every caller then
     * returns without doing anything.
     */
    private BrowserActivity getActivity() {
        if (context instanceof BrowserActivity) {
            return (BrowserActivity) context;
        }
        return null;
    }

    @SuppressWarnings("all")
    private static void goBack(BrowserActivity activity) { activity.onBackPressed(); }

    /**
     * Title visibility is always applied first. The bar colour is only applied when a colour
     * string is given, and it also forces the bar visible. Color.parseColor throws
     * IllegalArgumentException on an unrecognised string; that is caught here, so the visibility
     * change still stands but the bar is left as it was.
     */
    @SuppressWarnings("all")
    private static void setStatusBar(BrowserActivity activity, Boolean isVisible, String color) {
        try {
            activity.setTitleVisible(isVisible);
            if (!StringUtils.isEmpty(color)) {
                activity.setTitleBarVisible(true, Color.parseColor(color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("all")
    private static void closeActivity(BrowserActivity activity) { activity.finish(); }

    private void logMessage(String value) { Logger.log(getClass().getName(), value); }

    /**
     * 城市选中
     *
     * @param data
     * <pre>
     *     {
     *      "method": "handleCitySelect",
     *      "callBackMethod": "回调的处理函数名称，例如triggerCallback"
     *     }
     * </pre>
     */
    @JavascriptInterface
    public void handleCitySelect(String data) {
        Logger.log(getClass().getSimpleName(), data);
        JSONObject body = parseJson(data);
        if (body == null) return;
        try {
            // optString yields "" when callBackMethod is absent, so trackObject is still called,
            // with an empty name.
            MonitorDispatcher.trackObject(context, body.optString("callBackMethod"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回
     *
     * @param data { isCloseWindow : Boolean }
     */
    @JavascriptInterface
    public void handleGoBack(String data) {
        Logger.log(getClass().getSimpleName(), data);
        JSONObject body = parseJson(data);
        if (body == null) return;
        try {
            // optBoolean defaults to false, so a message without isCloseWindow navigates back
            // instead of finishing the activity.
            boolean isCloseWindow = body.optBoolean("isCloseWindow");
            BrowserActivity activity = getActivity();
            if (activity == null) return;
            // The lambda is chosen before posting: true posts finish(), false posts
            // onBackPressed().
            activity.runOnUiThread(isCloseWindow ? () -> closeActivity(activity) : () -> goBack(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置对象
     *
     * @param data
     * <pre>
     *     {
     *      "method": "handleSetRival",
     *      "data": {
     *          "businessType": "对象类型",
     *          "isOpenNewPage": "是否打开新页面",
     *          "businessObjectIdList": "对象Id列表"
     *      },
     *      "callBackMethod": "回调的处理函数名称，例如triggerCallback"
     *     }
     * </pre>
     */
    @SuppressWarnings({"unused", "all"})
    @JavascriptInterface
    public void handleSetRival(String data) {
        Logger.log(getClass().getSimpleName(), data);
        JSONObject body = parseJson(data);
        if (body == null) return;

        try {
            // The getJSONObject, getInt, getString and getBoolean calls throw JSONException when a
            // key is missing or has the wrong type. The catch then skips the dispatch entirely.
            // org.json also converts the numeric string "3" for getInt and the text "true" for
            // getBoolean.
            JSONObject payload = body.getJSONObject("data");
            String callback = body.optString("callBackMethod");
            int businessType = payload.getInt("businessType");
            String businessObjectIdList = payload.getString("businessObjectIdList");
            boolean isOpenNewPage = payload.getBoolean("isOpenNewPage");

            // The page's flag is passed inverted: isOpenNewPage true arrives as false, and false
            // as true.
            MonitorDispatcher.trackObjectEvent(context, businessType, businessObjectIdList, !isOpenNewPage, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传图片，目前只记录日志
     */
    @JavascriptInterface
    public void handleUploadImage(String data) { Logger.log(getClass().getSimpleName(), data); }

    /**
     * 用户退出登录
     *
     * <pre>
     *     {
     *         data:{
     *             code:"状态码"
     *         }
     *     }
     * </pre>
     */
    @JavascriptInterface
    public void handleUserAccountLogout(String data) {
        Logger.log(getClass().getSimpleName(), data);
        JSONObject body = parseJson(data);
        if (body == null) return;

        try {
            // Logout only runs once data.code reads as an int. A missing data object or a
            // non-numeric code throws first, so the session stays logged in.
            JSONObject payload = body.getJSONObject("data");
            int code = payload.getInt("code");
            new SessionManager().logout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 唤起app
     *
     * <pre>
     *     {
     *         method:"openAppLinkClient",
     *         data:{
     *             applinkData:"附带信息"
     *         }
     *     }
     * </pre>
     */
    @JavascriptInterface
    public void openAppLinkClient(String data) {
        Logger.log(getClass().getSimpleName(), data);
        JSONObject body = parseJson(data);
        if (body == null) return;
        try {
            JSONObject payload = body.getJSONObject("data");
            // A missing data object or applinkData key throws before routeUrl is reached, so
            // nothing is routed.
            MonitorDispatcher.routeUrl(payload.getString("applinkData"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 导航条样式切换
     *
     * <pre>
     *     {
     *         method:"setNavBarStatus",
     *         data:{
     *             isShowNavBar:"是否显示导航条",
     *             statusBarColor:"状态栏颜色"
     *         }
     *     }
     * </pre>
     */
    @JavascriptInterface
    public void setNavBarStatus(String data) {
        Logger.log(getClass().getSimpleName(), data);
        JSONObject body = parseJson(data);
        if (body == null) return;
        try {
            JSONObject payload = body.getJSONObject("data");
            // optBoolean defaults to false and optString to "". A message with only a colour
            // therefore hides the title and still applies the colour.
            Boolean isShow = payload.optBoolean("isShowNavBar");
            String color = payload.optString("statusBarColor");
            Logger.log(getClass().getName(), isShow, color);
            BrowserActivity activity = getActivity();
            if (activity == null) return;
            activity.runOnUiThread(() -> setStatusBar(activity, isShow, color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 截图
     *
     * <pre>
     *     {
     *         method:"startCaptureImage",
     *         callBackMethod:"回调函数名称"
     *     }
     * </pre>
     */
    @JavascriptInterface
    public void startCaptureImage(String data) {
        Logger.log(getClass().getSimpleName(), data);
        try {
            JSONObject body = parseJson(data);
            if (body == null) return;
            // getString throws when callBackMethod is absent; the outer catch then ends the call
            // before any permission request, so the page gets no reply.
            String callback = body.getString("callBackMethod");
            // This one result object is shared by every outcome below. Only "code" is added later:
            // 0 after a successful capture, 1 after a capture error or refused permissions.
            JSONObject result = new JSONObject();
            result.put("success", 0);
            result.put("msg", "");
            result.put("token", "");

            // Storage read and write permissions must be granted before capture. Either branch of
            // the callback answers the page through the same callback name.
            PermissionRequest.of(context)
                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .setCallback(new PermissionCallback() {
                        @Override
                        protected void onPermissionResult(boolean isAllGranted, boolean hasDenied, boolean hasRationale) {
                            if (isAllGranted) {
                                BrowserActivity activity = getActivity();
                                if (activity == null) return;
                                // The dialog cannot be cancelled by the user, so it stays up until
                                // onError or onSuccess dismisses it.
                                LoadingDialog dialog = new LoadingDialog(activity);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setCancelable(false);
                                // The WebView is looked up by id in the activity's layout. When it
                                // is not found, the method returns here without showing the dialog
                                // or sending a result.
                                WebView tencentWebView = activity.findViewById(R.id.webview);
                                if (tencentWebView == null) return;
                                Logger.log(
                                        "hard",
                                        tencentWebView.isHardwareAccelerated());
                                // setNeedScroll(true) asks LongScreenshot for a scrolling capture
                                // of the WebView's inner view, and start begins it.
                                new LongScreenshot.Builder(context)
                                        .setView(tencentWebView.getView())
                                        .setNeedScroll(true)
                                        .setCallback(new LongScreenshot.ScreenshotCallback() {
                                            @Override
                                            public void onStart() {
                                                // Scrolling to the top before capture lets the
                                                // scrolling capture begin at the page's start.
                                                tencentWebView.getView().scrollTo(0, 0);
                                                if (dialog != null) {
                                                    dialog.showWithMessage(
                                                            activity.getResources().getString(R.string.generate_img));
                                                }
                                            }

                                            @Override
                                            public void onError(int code, String message) {
                                                try {
                                                    // Marks failure and posts the reply to the UI
                                                    // thread. The snackbar and dismissal below run
                                                    // straight away, whether or not the reply has been
                                                    // sent yet.
                                                    result.put("code", 1);
                                                    if (activity != null) {
                                                        activity.runOnUiThread(
                                                                () -> sendFailure(activity, callback, result));
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                SnackbarUtils.showSnackbar(context, "截图失败：" + message);
                                                if (dialog != null) {
                                                    dialog.dismiss();
                                                }
                                            }

                                            @Override
                                            public void onSuccess(Bitmap bitmap, boolean save) {
                                                try {
                                                    result.put("code", 0);
                                                    if (activity != null) {
                                                        activity.runOnUiThread(
                                                                () -> sendSuccess(activity, callback, result));
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                                if (dialog != null) {
                                                    dialog.dismiss();
                                                }
                                                if (tencentWebView != null) {
                                                    // Returns the page to its top after capture, as
                                                    // onStart did before it.
                                                    tencentWebView.getView().scrollTo(0, 0);
                                                }
                                            }

                                            // sendSuccess and sendFailure differ only in the
                                            // logger they pass. Each sends the result as a
                                            // one-element string array to the page function named
                                            // by callBackMethod.
                                            private void sendSuccess(BrowserActivity activity,
                                                                     String callBackMethod, JSONObject callback) {
                                                activity.sendToBridge(callBackMethod, new String[]{callback.toString()},
                                                        this::logSuccess);
                                            }

                                            private void logSuccess(String value) {
                                                Logger.log(getClass().getName(), value);
                                            }

                                            private void sendFailure(BrowserActivity activity,
                                                                     String callBackMethod, JSONObject callback) {
                                                activity.sendToBridge(callBackMethod, new String[]{callback.toString()},
                                                        this::logFailure);
                                            }

                                            private void logFailure(String value) {
                                                Logger.log(getClass().getName(), value);
                                            }
                                        }).build().start();
                            } else {
                                // Refused permissions show a message and still answer the page
                                // with code 1, so the page is not left waiting.
                                SnackbarUtils.showSnackbar(context, context.getResources().getString(R.string.permission_cant_grant));
                                try {
                                    result.put("code", 1);
                                    BrowserActivity activity = getActivity();
                                    if (activity == null) return;
                                    activity.runOnUiThread(() -> sendCallback(activity, callback, result));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        private void sendCallback(BrowserActivity activity, String callBackMethod,
                                                  JSONObject callback) {
                            activity.sendToBridge(callBackMethod, new String[]{callback.toString()},
                                    this::logCallback);
                        }

                        private void logCallback(String value) {
                            Logger.log(getClass().getName(), value);
                        }
                    }).request();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户登录标记
     *
     * 1.存储Cookie usrId
     * 2.H5登录也视为 App 登录
     *
     * <pre>
     *     {
     *         method:"userHasLoginInH5",
     *         data:{
     *             userId:"用户Id",
     *             userCookie:"Cookie"
     *         }
     *     }
     * </pre>
     */
    @JavascriptInterface
    public void userHasLoginInH5(String data) {
        // Only the class name is logged here, not the raw message.
        Logger.log(getClass().getSimpleName());
        JSONObject body = parseJson(data);
        if (body == null) return;
        try {
            JSONObject payload = body.getJSONObject("data");
            String userId = payload.optString("userId");
            String userCookie = payload.optString("userCookie");
            Logger.log(getClass().getName(), userId);
            // Both userId and userCookie must be non-empty, or nothing is stored and no session
            // event is posted.
            if (StringUtils.isEmpty(userId) || StringUtils.isEmpty(userCookie)) return;

            // The search is case-sensitive, so a cookie written with "domain=" gives -1 and is
            // ignored.
            int index = userCookie.indexOf("Domain=");
            if (index == -1) return;
            // Takes the text after "Domain=" up to the next semicolon, trimmed. For example "t=1;
            // Domain=abc; Path=/" yields "abc".
            String domain = userCookie.substring(index + "Domain=".length()).split(";")[0].trim();
            SharedPreferences.Editor editor =
                    DeviceUtils.getAppContext().getSharedPreferences("net", Context.MODE_PRIVATE).edit();
            // Stored in the private "net" preferences under "<domain>|app-token". A later login
            // for the same domain replaces the earlier cookie.
            editor.putString(StringUtils.concat(domain, "|", "app-token"), userCookie);
            editor.apply();
            new PreferenceHelper(DeviceUtils.getAppContext()).putString("usrId", userId);
            Logger.log(userId);
            // The session event is posted only after the cookie and usrId are written, so
            // listeners reacting to true can read both.
            LiveDataBus.getInstance().getChannel("event_session").post(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成接口签名并回传给 H5
     */
    @SuppressWarnings({"unused"})
    @JavascriptInterface
    public void getApiSignature(String data) {
        Logger.log(getClass().getSimpleName(), data);
        JSONObject body = parseJson(data);
        if (body == null) return;

        try {
            JSONObject nested = body.getJSONObject("data");
            String callback = body.optString("callBackMethod");
            // Only the exact lowercase "get" counts as GET; "GET" or a missing value gives false,
            // and a missing value throws.
            boolean isGet = "get".equals(nested.getString("httpMethod"));
            long time = System.currentTimeMillis();
            // For GET the params join the url and the body part is empty: apiUrl "/a" with params
            // "x=1" signs "/a?x=1" with "". Otherwise "/a" is signed with body "x=1". The
            // timestamp is in milliseconds and is returned with the signature.
            String sign = StringUtils.md5Sign(time,
                    isGet ? nested.getString("apiUrl")+ "?" + nested.optString("params") : nested.getString("apiUrl"),
                    isGet ? "" : nested.optString("params"), "1234567", nested.optString("platform"));
            Logger.log(getClass().getName(), time, sign);
            BrowserActivity activity = getActivity();
            // Even though the reply goes out on the bus, no reply is sent unless the context is a
            // BrowserActivity.
            if (activity == null) return;
            JSONObject result = new JSONObject();
            result.put("code", 0);
            JSONObject bigData = new JSONObject();
            bigData.put("checkValue", sign);
            bigData.put("timeStamp", time);
            result.put("data", bigData);
            result.put("msg", "");
            result.put("token", "");
            result.put("success", 0);
            // Packs, in order, the callback name, a one-element array holding the JSON text and
            // logMessage as the result callback, then posts them on the "browserSend" channel
            // rather than calling sendToBridge.
            LiveDataBus.getInstance().getChannel("browserSend")
                    .post(new Object[]{callback, new String[]{result.toString()},
                            (BaseBrowserFragment.ResultCallback<String>) this::logMessage});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
