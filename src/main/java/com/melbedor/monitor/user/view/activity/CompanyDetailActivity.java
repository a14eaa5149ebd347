/*
 * Screen that hosts a CompanyDetailFragment under a title bar with a back button and
 * pull-to-refresh. initLayout applies the layout and adds the fragment, initViews sets the title,
 * and initData asks for an automatic refresh. Each swipe refresh is forwarded to the fragment,
 * which loads the data while this activity serves as its LoadingView.
 */
package com.melbedor.monitor.user.view.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbedor.common.utils.IntentUtil;
import com.melbedor.monitor.user.R;
import com.melbedor.monitor.user.view.FragmentFactory;
import com.melbedor.monitor.user.view.fragment.CompanyDetailFragment;
import com.melbedor.ui.SwipeLoadingActivity;
import com.melbedor.ui.callback.LoadingView;

public class CompanyDetailActivity extends SwipeLoadingActivity implements LoadingView {

    public static void start() {
        // Started with an empty Intent, so the screen receives no extras and always shows the
        // detail the model returns.
        IntentUtil.startActivity(new Intent(), CompanyDetailActivity.class);
    }

    /**
     * 返回
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private CompanyDetailFragment fragment;

    /**
     * 点击事件
     */
    @OnClick(R.id.iv_back)
    public void onViewClickedTitle() {
        finish();
    }

    
    @Override
    public void onSwipeRefresh() {
        super.onSwipeRefresh();
        // fragment is set in initLayout; a refresh before that fails on null.
        fragment.refresh();
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        applyContentLayout(true
                , R.layout.activity_company_detail
                , false
                , getResources().getColor(R.color.color_236CD2));

        // A new fragment is created and added on every initLayout call.
        fragment = FragmentFactory.newCompanyDetailFragment(this);
        // The fragment goes into layout_container, which must exist in activity_company_detail.
        this.addFragment(R.id.layout_container, fragment);
    }

    @Override
    protected void initViews() {
        super.initViews();

        tvTitle.setText(getResources().getString(R.string.company_info));
    }

    @Override
    protected void initData() {
        super.initData();
        // Asks the base class for an initial refresh, so data loads without the user swiping.
        postAutoRefresh();
    }
}
