/*
 * A variant of the login screen that uses its own layout with a white title bar and dims the login
 * button by alpha instead of swapping drawables. It shows a back icon only while the agreement box
 * is checked. After login it posts true on the "event_session" LiveDataBus channel before
 * finishing.
 */
package com.melbedor.monitor.logon.view.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.melbedor.monitor.user.R;
import com.cynetor.livebus.LiveDataBus;

public class LogonPublisherActivity extends LogonActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    public void setLoginEnabled(boolean enabled) {
        btnLogon.setAlpha(enabled ? 1.0f : 0.3f);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
    }

    @Override
    protected void setupTitleBar() {
        applyContentLayout(true, R.layout.activity_logon_publisher, true, Color.WHITE);
        // Runs after applyContentLayout, which is given the layout this view is found in.
        this.findViewById(R.id.layout_bar_title).setBackgroundResource(R.color.white);
    }

    @Override
    public void navigateNext() {
        LiveDataBus.getInstance().getChannel("event_session").post(true);
        super.navigateNext();
    }

    @OnCheckedChanged(R.id.cb_agree)
    @Override
    public void onCheckedChanged(CheckBox checkBox, boolean isChecked) {
        logonPresenter.updateButtons(etName.getText().toString(), etPasswd.getText().toString(),
                cbAgree.isChecked());
        // The same toggle that feeds the login button state also hides the back icon, so an
        // unchecked box leaves no back icon to tap.
        ivBack.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.iv_back)
    public void onViewClickedTitle() {
        this.finish();
    }
}
