/*
 * Activity base that switches between a loading-failed message and the content container, with
 * pull-to-refresh over both. applyContent looks up the views after the parent has applied the
 * layout, configures the swipe layout and hides the container, so content stays hidden until
 * showContent. showFailure and showContent each stop any running refresh before swapping
 * visibility.
 */
package com.melbedor.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbedor.ui.callback.LoadingView;
import com.cynetor.livebus.TouchUtils;

import dc.android.libs.swipe.SwipeDefaultListenerImpl;
import dc.android.libs.swipe.SwipeFrameLayout;
import dc.android.libs.swipe.listener.SwipeListener;

public class SwipeLoadingActivity extends BaseActivity implements LoadingView {
    protected RelativeLayout layoutContent;
    protected TextView tvLoadingFailed;
    protected FrameLayout layoutContainer;
    private SwipeFrameLayout swipeLayout;

    private void autoRefresh() {
        swipeLayout.autoRefresh();
    }

    protected void setSwipeLayout(SwipeFrameLayout swipeLayout) {
        if (swipeLayout == null) {
            return;
        }
        this.swipeLayout = swipeLayout;
        this.swipeLayout.setSwipeEnabled(true);
        this.swipeLayout.setResistance(1.7f);
        this.swipeLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        this.swipeLayout.setDurationToClose(200);
        this.swipeLayout.setDurationToCloseHeader(800);
        this.swipeLayout.setPullToRefresh(false);
        this.swipeLayout.setKeepHeaderWhenRefresh(true);
        // Sets a minimum loading time of 1000, which RecyclerListFragment's otherwise identical
        // swipe setup does not.
        this.swipeLayout.setLoadingMinTime(1000);
        this.swipeLayout.setSwipeListener(createSwipeListener());
    }

    @Override
    public void showFailure(String message) {
        stopSwipeRefresh();

        tvLoadingFailed.setText(message);
        tvLoadingFailed.setVisibility(View.VISIBLE);
        layoutContainer.setVisibility(View.GONE);
    }

    @Override
    protected void applyContent(boolean statusBarEnabled, View contentView, boolean darkStatus, int statusBarColor) {
        super.applyContent(statusBarEnabled, contentView, darkStatus, statusBarColor);

        layoutContent = findViewById(R.id.layout_content);
        tvLoadingFailed = findViewById(R.id.tv_loading_failed);
        layoutContainer = findViewById(R.id.layout_container);

        setSwipeLayout(findViewById(R.id.layout_swipe));

        layoutContainer.setVisibility(View.GONE);
    }

    /**
     * The 1 ms delay makes the refresh start from a later pass of the UI message queue rather than
     * inside the current call. The null check here is what guards the private autoRefresh.
     */
    protected void postAutoRefresh() {
        if (swipeLayout != null) {
            swipeLayout.postDelayed(() -> autoRefresh(), 1);
        }
    }

    /**
     * Hook called from the swipe listener; as written it returns unless a refresh is running.
     */
    public void onSwipeRefresh() {
        if (swipeLayout == null || !swipeLayout.isRefreshing()) {
            return;
        }
        // 刷新
    }

    protected SwipeListener createSwipeListener() {
        return new SwipeListener() {
            @Override
            public void onRefresh(SwipeFrameLayout frameLayout) {
                onSwipeRefresh();
            }

            @Override
            public boolean canRefresh(SwipeFrameLayout frameLayout, View contentView, View headerView) {
                // Pulling also requires the content to be scrolled to its top.
                return SwipeDefaultListenerImpl.canPullDown(frameLayout, contentView, headerView) && TouchUtils.isAtTop(contentView);
            }
        };
    }

    public void stopSwipeRefresh() {
        if (swipeLayout != null && swipeLayout.isRefreshing()) {
            swipeLayout.stopRefresh();
        }
    }

    @Override
    public void showContent() {
        stopSwipeRefresh();

        tvLoadingFailed.setVisibility(View.GONE);
        layoutContainer.setVisibility(View.VISIBLE);
    }
}
