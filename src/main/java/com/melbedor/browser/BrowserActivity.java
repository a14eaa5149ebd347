/*
 * Hosts a web page in a fragment built by BrowserFactory and relays results from other screens
 * into that page's scripts. The static launch methods pack the url and title into an intent, or
 * turn it into a plain view intent for the system browser. initData reads them back, adds the web
 * fragment as the first entry of fragments and subscribes to the "browserSend" channel. Results
 * from onActivityResult are wrapped as JSON and posted to that channel. They come back through
 * handleBrowserSend to sendToBridge, which runs the named script callback on the fragment.
 */
package com.melbedor.browser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbedor.common.utils.IntentUtil;
import com.melbedor.primary.R;
import com.melbedor.ui.BaseActivity;
import com.cynetor.config.AppConstants;
import com.cynetor.livebus.LiveDataBus;
import com.cynetor.livebus.StringUtils;

import dc.core.Logger;
import dc.android.libs.browser.BaseBrowserFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5页面
 */
public class BrowserActivity extends BaseActivity {

    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Same as launch(url, null): an in-app page with no title.
     */
    public static void launch(String url) {
        launch(url, null);
    }

    /**
     * Passes systemBrowser false, so the intent keeps this activity class as its target.
     */
    public static void launch(String url, String title) {
        launchWithOptions(url, title, null, false);
    }

    /**
     * A null or empty url does nothing. initData reads the url back from "var1" and the title from
     * "var2". For systemBrowser, a url that is not already a full url gets AppConstants.baseUrl
     * prefixed. The intent is then sent as ACTION_VIEW with no activity class.
     */
    public static void launchWithOptions(String url, String title, View view, boolean systemBrowser) {
        if (url == null || url.isEmpty()) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("var1", url);
        intent.putExtra("var2", title);

        Class<BrowserActivity> activityClass = BrowserActivity.class;
        if (systemBrowser) {
            if (StringUtils.isEmpty(url)) {
                return;
            }
            String browserUrl;
            if (!StringUtils.isAnyUrl(url)) {
                browserUrl = StringUtils.concat(AppConstants.baseUrl, url);
            } else {
                browserUrl = url;
            }
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(browserUrl));
            activityClass = null;
        }

        IntentUtil.startActivity(intent, activityClass);
    }


    /**
     * Unpacks the array posted on "browserSend": index 0 is the script callback name, 1 its string
     * arguments, 2 the result callback. A shorter array or other element types throw, and the
     * exception is only logged.
     */
    private void handleBrowserSend(Object[] objects) {
        try {
            sendToBridge((String) objects[0], (String[]) objects[1],
                    (BaseBrowserFragment.ResultCallback<String>) objects[2]);
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
    }


    private void logBridgeResult(String result) {
        Logger.log(new Object[]{getClass().getName(), result});
    }

    private void logBridgeEvent(String result) {
        Logger.log(new Object[]{getClass().getName(), result});
    }

    /**
     * Only the first added fragment is used, which initData makes the web fragment. If it is not a
     * BaseBrowserFragment, the call does nothing. An empty jsCallback is dropped after logging.
     */
    void sendToBridge(String jsCallback, String[] args, BaseBrowserFragment.ResultCallback<String> callback) {
        Logger.log(getClass().getSimpleName(), jsCallback, args, callback);
        if (StringUtils.isEmpty(jsCallback)) {
            return;
        }

        if (fragments.get(0) instanceof BaseBrowserFragment) {
            ((BaseBrowserFragment) fragments.get(0)).evaluateScript(jsCallback, args, callback);
        }
    }

    public void setTitleVisible(boolean visible) {
        layoutTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        // The title bar layout is applied once, when init() lays out the screen.
        setTitleBarStyle(R.layout.activity_browser);
    }

    /**
     * Empties the window's view tree before the normal finish, so the web content is detached from
     * the window first.
     */
    @Override
    public void finish() {
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        super.finish();
    }

    @Override
    protected void initData() {
        super.initData();
        String url = getIntent().getStringExtra("var1");
        String title = getIntent().getStringExtra("var2");

        Logger.log(getClass().getSimpleName(), url, title);
        // Registered through addFragment, so this fragment becomes fragments.get(0), which
        // sendToBridge and onBackPressed depend on.
        addFragment(R.id.layout_container, BrowserFactory.create(this).createWebFragment(url, tvTitle));

        // Results posted by sendRivalIdList and sendAreaSelect come back through this observer,
        // with this activity as its owner.
        LiveDataBus.getInstance().getChannel("browserSend", Object[].class).observe(this, objects -> handleBrowserSend(objects));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log(getClass().getSimpleName(), requestCode, resultCode, data);
        // The two request codes use different extra layouts. For 20, the id list is in "var1" and
        // the callback name in "var3". For 10, the callback is in "var1", with area id and name in
        // "var3" and "var4". A missing selectType reads as -1. Other request codes, a non-OK
        // result or null data are ignored.
        switch (requestCode) {
            case 20:
                if (Activity.RESULT_OK == resultCode && data != null) {
                    String rivalIdList = data.getStringExtra("var1");
                    int selectType = data.getIntExtra("var2", -1);
                    String jsCallback = data.getStringExtra("var3");
                    sendRivalIdList(jsCallback, selectType, rivalIdList);
                }
                break;
            case 10:
                if (Activity.RESULT_OK == resultCode && data != null) {
                    String jsCallback = data.getStringExtra("var1");
                    int selectType = data.getIntExtra("var2", -1);
                    String areaId = data.getStringExtra("var3");
                    String areaName = data.getStringExtra("var4");
                    sendAreaSelect(jsCallback, selectType, areaId, areaName);
                }
                break;
        }
    }

    private void sendRivalIdList(String jsCallback, int selectType, String rivalIdList) {
        try {
            // Builds {"code":0,"data":{"rivalIdList":...},"msg":"","token":"","success":0} and
            // passes its string as the single script argument.
            JSONObject root = new JSONObject();
            root.put("code", 0);

            JSONObject data = new JSONObject();
            data.put("rivalIdList", rivalIdList);
            root.put("data", data);

            root.put("msg", "");
            root.put("token", "");
            root.put("success", 0);

            // Posted to the channel rather than calling sendToBridge directly, so the array layout
            // must match what handleBrowserSend unpacks.
            LiveDataBus.getInstance().getChannel("browserSend")
                    .post(new Object[]{jsCallback, new String[]{root.toString()}, (BaseBrowserFragment.ResultCallback<String>) result -> logBridgeResult(result)});
        } catch (JSONException e) {
            Logger.log(e.getMessage());
            e.printStackTrace();
        }
    }

    private void sendAreaSelect(String jsCallback, int selectType, String areaId, String areaName) {
        try {
            JSONObject root = new JSONObject();
            root.put("code", 0);

            // Same envelope as sendRivalIdList, with selectType, areaId and areaName in data; a
            // missing selectType is sent as -1.
            JSONObject data = new JSONObject();
            data.put("selectType", selectType);
            data.put("areaId", areaId);
            data.put("areaName", areaName);
            root.put("data", data);

            root.put("msg", "");
            root.put("token", "");
            root.put("success", 0);

            LiveDataBus.getInstance().getChannel("browserSend")
                    .post(new Object[]{jsCallback, new String[]{root.toString()}, (BaseBrowserFragment.ResultCallback<String>) result -> logBridgeEvent(result)});
        } catch (JSONException e) {
            Logger.log(e.getMessage());
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        // While the web fragment reports it can go back, the press is consumed here without
        // finishing. Otherwise the default back handling runs and the activity finishes after its
        // transition.
        if (!(fragments.get(0) instanceof BaseBrowserFragment) || !((BaseBrowserFragment) fragments.get(0)).canGoBack()) {
            super.onBackPressed();
            android.support.v4.app.ActivityCompat.finishAfterTransition(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * tv_close goes through the overridden finish(); tv_more has no action.
     */
    @OnClick({R.id.tv_close, R.id.tv_more})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_close) {
            finish();
        } else if (view.getId() == R.id.tv_more) {

        }
    }

}
