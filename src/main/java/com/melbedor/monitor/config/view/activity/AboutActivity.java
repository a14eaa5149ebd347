/*
 * Shows an about screen: initLayout applies the layout and looks up the title and version text
 * views, and initData fills them with the about string and AppConstants.appVersion. onClickView
 * routes taps on the protocol and privacy rows to help pages through MonitorDispatcher, or closes
 * the screen on the back icon. initData writes to the views that initLayout looks up, so
 * initLayout must run first.
 */
package com.melbedor.monitor.config.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melbedor.common.utils.IntentUtil;
import com.melbedor.common.utils.PrefixUtils;
import com.cynetor.livebus.StringUtils;
import com.melbedor.monitor.HelpConfig;
import com.melbedor.monitor.config.ConfigResources;
import com.melbedor.monitor.dispatch.MonitorDispatcher;
import com.melbedor.ui.BaseActivity;
import com.cynetor.config.AppConstants;

public class AboutActivity extends BaseActivity {

    @BindView(2131493082)
    TextView tvTitle;

    @BindView(2131493083)
    TextView tvVersion;

    /**
     * Starts the screen with an empty intent, because no extras are read here.
     */
    public static void launch() {
        IntentUtil.start(new Intent(), AboutActivity.class);
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        setTitleBarStyle(ConfigResources.layout.activity_about);
        tvTitle = findViewById(ConfigResources.id.tv_title);

        tvVersion = findViewById(ConfigResources.id.tv_version);
    }

    @Override
    protected void initData() {
        super.initData();
        tvTitle.setText(getResources().getString(ConfigResources.string.about_us));
        tvVersion.setText(AppConstants.appVersion);
    }

    public void onClickView(View v) {
        int viewId = v.getId();
        // Both help rows build their target through PrefixUtils.withPrefix, so both paths get the
        // same prefix; any other view id falls through and does nothing.
        if (viewId == ConfigResources.id.ll_protocol) {
            MonitorDispatcher.navigateTo(PrefixUtils.withPrefix(StringUtils.join(HelpConfig.helpPath)));
        } else if (viewId == ConfigResources.id.ll_privet) {
            MonitorDispatcher.navigateTo(PrefixUtils.withPrefix(StringUtils.join("help/privacy")));
        } else if (viewId == ConfigResources.id.iv_back) {
            finish();
        }
    }
}
