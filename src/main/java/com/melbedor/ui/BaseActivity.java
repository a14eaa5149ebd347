/*
 * Adds ButterKnife binding, an immersive status bar and fragment bookkeeping to the base activity.
 * applyContent makes the status bar immersive before the parent lays out the content, scales the
 * status bar view, then binds annotated views. Bound fields therefore exist only after content has
 * been applied. addFragment both attaches a fragment and appends it to fragments, whose order
 * subclasses use to find the first one.
 */
package com.melbedor.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.cynetor.config.AppConstants;

import dc.android.common.util.AutoLayoutUtils;
import dc.android.common.util.FragmentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseActivity, 享有ButterKnife绑定Layout
 */

public class BaseActivity extends dc.android.base.activity.BaseActivity {
    protected List<dc.android.fragment.BaseFragment> fragments = new ArrayList<>();
    protected void addFragment(int layoutId, dc.android.fragment.BaseFragment fragment) {
        FragmentUtils.add(getSupportFragmentManager(), layoutId, fragment);
        fragments.add(fragment);
    }

    public void setTitleBarVisible(boolean visible, int bgColor) {
        statusBar.setVisible(visible, bgColor);
    }

    @Override
    protected void applyContent(boolean statusBarEnabled, View contentView, boolean darkStatus, int statusBarColor) {
        statusBar.setImmersive(true);
        super.applyContent(statusBarEnabled, contentView, darkStatus, statusBarColor);
        AutoLayoutUtils.auto(statusBar.getView());
        bindViews();
    }

    protected void setTitleBarStyle(int layout) {
        // Passes AppConstants' title flags and the bar_title_bg colour along with the given
        // layout.
        applyContentLayout(AppConstants.SHOW_TITLE, layout, AppConstants.FIXED_TITLE, getResources().getColor(R.color.bar_title_bg));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected void bindViews() {
        ButterKnife.bind(this);
    }
}
