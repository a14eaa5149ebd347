/*
 * Holds two order lists in a ViewPager under two text tabs, with the ready list on page 0 and all
 * orders on page 1. Tapping a tab recolours both tabs and moves the pager. Swiping calls
 * onPageSelected, which recolours the tabs to match the page. initData fills the inherited
 * fragments list once. The ready list gets a callback that passes its pending count on to an
 * optional SizeListener, and onReload passes the reload to every child.
 */
package com.melbedor.monitor.order.view.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbedor.ui.BaseFragment;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.order.listener.SizeListener;
import com.melbedor.monitor.order.listener.TabListener;
import com.melbedor.monitor.order.view.OrderFragments;
import com.cynetor.base.adapter.TabPagerAdapter;

import dc.core.Logger;

public class OrderStatusFragment extends BaseFragment {
    @BindView(R.id.tv_order_status_ready)
    TextView tvOrderReady;
    @BindView(R.id.tv_order_status_all)
    TextView tvOrderAll;
    @BindView(R.id.vp_order_status)
    protected ViewPager vpList;
    SizeListener countListener;
    protected TabPagerAdapter adapter;
    private int position;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // page 0 holds the ready list, which is tab index 1
            updateTabSelection(position == 0 ? 1 : 0);
        }
    };


    private void setTabColor(TextView tab, int color) {
        tab.setTextColor(getResources().getColor(color));
    }

    /**
     * Index 0 marks the all tab as selected and index 1 the ready tab; the two colours swap
     * between the tabs.
     */
    private void updateTabSelection(int index) {
        Logger.log(getClass().getSimpleName(), position);
        if (index == 0) {
            setTabColor(tvOrderReady, R.color.color_899AB3);
            setTabColor(tvOrderAll, R.color.color_404D66);
        } else {
            setTabColor(tvOrderReady, R.color.color_404D66);
            setTabColor(tvOrderAll, R.color.color_899AB3);
        }
    }

    public void setCountListener(SizeListener countListener) {
        this.countListener = countListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_status;
    }

    @OnClick({R.id.tv_order_status_ready, R.id.tv_order_status_all})
    public void onViewClickedContent(View view) {
        switch (view.getId()) {
            case R.id.tv_order_status_ready:
                // The ready tab is index 1 for colouring but page 0 in the pager, and the all tab
                // is the reverse.
                updateTabSelection(1);
                vpList.setCurrentItem(0);
                break;
            case R.id.tv_order_status_all:
                updateTabSelection(0);
                vpList.setCurrentItem(1);
                break;
            default:
                break;
        }

    }

    @Override
    protected void initData() {
        super.initData();
        vpList.addOnPageChangeListener(pageChangeListener);
        adapter = new TabPagerAdapter<>(getChildFragmentManager());
        vpList.setAdapter(adapter);
        Logger.log(getClass().getSimpleName(), fragments);
        // The lists are only built when the inherited list is empty, so running initData again
        // does not add duplicate pages.
        if (fragments.isEmpty()) {
            // Only the ready list, status 1, reports its count; the all list, status 0, is created
            // without a callback.
            fragments.add(OrderFragments.createOrderListFragment(1, countCallback));
            fragments.add(OrderFragments.createOrderListFragment(0));
        }
        adapter.setFragments(fragments);
    }

    /**
     * Forwards the ready list's pending count to the SizeListener if one has been set.
     */
    private TabListener countCallback = new TabListener() {
        @Override
        public void onCountChanged(int count) {
            if (countListener != null)
                countListener.notifySize(count);
        }
    };

    @Override
    public void onReload() {
        super.onReload();
        // Each child list runs its own reload, which clears its rows and loads them again.
        for (dc.android.fragment.BaseFragment fragment : fragments) {
            fragment.onReload();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }
}
