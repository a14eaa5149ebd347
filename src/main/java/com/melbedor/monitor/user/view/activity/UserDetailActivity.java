/*
 * Screen that hosts a UserDetailFragment beneath a title bar with a back button, with
 * pull-to-refresh. initLayout applies the layout and adds the fragment, initViews sets the title,
 * and initData requests an automatic refresh. Each swipe refresh is passed to the fragment, which
 * does the loading while this activity acts as its LoadingView.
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
import com.melbedor.monitor.user.view.fragment.UserDetailFragment;
import com.melbedor.ui.SwipeLoadingActivity;
import com.melbedor.ui.callback.LoadingView;

public class UserDetailActivity extends SwipeLoadingActivity implements LoadingView {

    public static void start() {
        // Started with an empty Intent, so no extras reach this screen.
        IntentUtil.startActivity(new Intent(), UserDetailActivity.class);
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

    private UserDetailFragment fragment;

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
                , R.layout.activity_user_detail
                , false
                , getResources().getColor(R.color.color_236CD2));

        // A new fragment is created and added on every initLayout call.
        fragment = FragmentFactory.newUserDetailFragment(this);
        // The fragment goes into layout_container, which must exist in activity_user_detail.
        this.addFragment(R.id.layout_container, fragment);
    }

    @Override
    protected void initViews() {
        super.initViews();

        tvTitle.setText(getResources().getString(R.string.user_detail));
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests the first refresh from the base class, so the user detail loads without a
        // swipe.
        postAutoRefresh();
    }

}
