/*
 * Base list fragment with pull-to-refresh and a footer that shows paging state, empty results and
 * errors. bindViews finds the swipe layout and the list, while inflateFooter sets the footer
 * layout, its find-more text and its empty text. Until the footer is inflated, the footer text
 * methods return early. updateCount turns item counts into footer text, and onLoadMore uses that
 * text to decide whether to call onRefresh.
 */
package com.melbedor.ui;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import dc.core.Logger;
import com.cynetor.livebus.StringUtils;
import dc.android.widget.recycler.adapter.HeaderFooterAdapter;
import dc.android.common.util.AutoLayoutUtils;
import dc.android.fragment.SizedFragment;
import dc.android.libs.swipe.SwipeDefaultListenerImpl;
import dc.android.libs.swipe.SwipeFrameLayout;
import dc.android.libs.swipe.listener.SwipeListener;

public class RecyclerListFragment extends SizedFragment {
    private SwipeFrameLayout swipeLayout;

    protected RecyclerView recyclerView;

    protected HeaderFooterAdapter adapter;

    private LinearLayout layoutFooter;
    protected TextView tvFindMore;
    protected TextView tvEmpty;

    /**
     * Visibility always applies, but the text is replaced only for a non-empty errStr, otherwise
     * the previous message stays.
     */
    public void setEmptyView(int visibility, String errStr) {
        if (tvEmpty == null) {
            return;
        }
        tvEmpty.setVisibility(visibility);
        if (!StringUtils.isEmpty(errStr)) {
            tvEmpty.setText(errStr);
        }
    }

    public void showResult(int visibility, String errMsg, int errType) {
        if (tvEmpty == null) {
            return;
        }
        Drawable drawable = null;
        // errType 0 picks the network error image, 2 the overridable getErrorDrawable, and any
        // other value the empty-data image.
        switch (errType) {
            case 0:
                drawable = getResources().getDrawable(R.drawable.err_net);
                break;
            case 2:
                drawable = getErrorDrawable();
                break;
            default:
                drawable = getResources().getDrawable(R.drawable.err_empty);
                break;
        }
        setEmptyDrawable(drawable);
        setEmptyView(visibility, errMsg);
    }

    protected void setEmptyDrawable(Drawable drawable) {
        if (drawable == null || tvEmpty == null) {
            return;
        }

        // 设置图片大小
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        // setCompoundDrawables draws with the drawable's own bounds, which were set to its minimum
        // size just above. The image sits above the text, with scaled spacing and top padding.
        tvEmpty.setCompoundDrawables(null, drawable, null, null);
        tvEmpty.setCompoundDrawablePadding(AutoLayoutUtils.scale(98));
        tvEmpty.setPadding(0, AutoLayoutUtils.scale(80), 0, 0);
    }

    protected void setFooterLayout(LinearLayout linearLayout) {
        layoutFooter = linearLayout;
    }

    /**
     * A null layout is ignored and keeps any earlier one. The settings match
     * SwipeLoadingActivity's, except that no minimum loading time is set.
     */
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
        this.swipeLayout.setSwipeListener(createSwipeListener());
    }

    /**
     * A non-null msg is shown as is, whatever the counts. With a null msg, total 0 gives empty
     * text. Otherwise current -1 gives the loading text, a full page (current at least pageSize)
     * the find-more text, and a shorter page the no-more text. Any other negative
     * current leaves the footer untouched.
     */
    public void updateCount(CharSequence msg, int total, int current, int pageSize) {
        // Example with total 45 and pageSize 20: current 20 gives the find-more text, current 5 or
        // 0 the no-more text from getEmptyText, and current -1 the loading text.
        if (tvFindMore == null) {
            return;
        }

        // 使用默认的提示语
        if (msg == null) {
            if (total == 0) {
                // 没有数据
                msg = "";
            } else {
                if (current == -1) {
                    // 正在加载中
                    msg = getLoadingText();
                } else if (current > 0 && current >= pageSize) {
                    // 继续上划加载
                    msg = getFindMoreText();
                } else if (current >= 0) {
                    // 没有更多的数据
                    msg = getEmptyText();
                } else {
                    // 不处理的请况
                    return;
                }
            }
        }

        Logger.log(getClass().getSimpleName(), msg, total, current, pageSize);
        tvFindMore.setText(msg);
        // WRAP_CONTENT is -2, not -1, so setBottomHeight does apply it to the footer.
        setBottomHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected SwipeListener createSwipeListener() {
        return new SwipeListener() {
            @Override
            public void onRefresh(SwipeFrameLayout frameLayout) {
                onSwipeRefresh();
            }

            @Override
            public boolean canRefresh(SwipeFrameLayout frameLayout, View contentView, View headerView) {
                return SwipeDefaultListenerImpl.canPullDown(frameLayout, contentView, headerView);
            }
        };
    }

    public void autoRefresh() {
        if (swipeLayout != null) {
            swipeLayout.autoRefresh();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (swipeLayout != null && swipeLayout.isRefreshing()) {
            swipeLayout.stopRefresh();
        }
    }

    /**
     * Hook for subclasses, called from the swipe listener's onRefresh; as written it only returns
     * when no refresh is running.
     */
    public void onSwipeRefresh() {
        if (swipeLayout == null || !swipeLayout.isRefreshing()) {
            return;
        }
        // 刷新
    }

    protected View getFooterView() {
        return inflateFooter(R.layout.layout_recycler_footer);
    }

    /**
     * 显示正在加载中的提示语
     */
    protected CharSequence getLoadingText() {
        return getString(R.string.loading);
    }

    /**
     * 显示没有数据的提示语
     */
    protected CharSequence getEmptyText() {
        return getString(R.string.empty);
    }

    /**
     * 显示继续上划可以加载更多数据的提示语
     */
    protected CharSequence getFindMoreText() {
        return getString(R.string.find_more_nore);
    }

    protected Drawable getErrorDrawable() {
        return getResources().getDrawable(R.drawable.err_empty);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // An empty footer text, which updateCount sets when total is 0, stops loading more.
        // Without a footer view, onRefresh always runs.
        if (tvFindMore != null && tvFindMore.getText().length() == 0) {
            return;
        }

        onRefresh();
    }

    protected void bindViews(View view) {
        setSwipeLayout(view.findViewById(R.id.layout_swipe));
        recyclerView = view.findViewById(R.id.rv_list);
    }

    public void showEmptyText(String msg) {
        // The -1 counts make a null msg show the loading text, because total -1 is not 0 and
        // current is -1.
        updateCount(msg, -1, -1, -1);
    }

    /**
     * Top height changes are ignored by this fragment.
     */
    @Override
    protected void setTopHeight(int height) {
    }

    @Override
    protected void setBottomHeight(int height) {
        // -1 equals MATCH_PARENT and is skipped. layoutFooter must already have been set by
        // inflateFooter.
        if (height == -1) {
            return;
        }
        ViewGroup.LayoutParams lp = layoutFooter.getLayoutParams();
        lp.height = height;
        layoutFooter.setLayoutParams(lp);
    }

    protected View inflateFooter(int layoutId) {
        // Inflated against recyclerView without attaching, so it gets that parent's layout params;
        // adding the view to the list is left to the caller.
        View view = LayoutInflater.from(model).inflate(layoutId, recyclerView, false);
        AutoLayoutUtils.auto(view);
        setFooterLayout(view.findViewById(R.id.layout_footer));

        tvFindMore = view.findViewById(R.id.tv_find_more);
        tvEmpty = view.findViewById(R.id.tv_empty);
        return view;
    }
}
