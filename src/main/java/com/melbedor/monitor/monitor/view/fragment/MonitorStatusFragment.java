/*
 * Hosts two list fragments in a ViewPager with two text tabs above it. The tab colours stay in
 * step with the page whether the user taps a tab or swipes: taps set the page directly, swipes
 * report through the page listener, and both paths end in selectTab. onReload is passed on to both
 * pages.
 */
package com.melbedor.monitor.monitor.view.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.monitor.view.MonitorFragmentFactory;
import com.melbedor.ui.BaseFragment;
import com.cynetor.base.adapter.TabPagerAdapter;

import dc.core.Logger;

/**
 * Two tabs over a ViewPager. Page 0 holds the list for day type 1 and page 1 the list for day
 * type 2, and these positions match the tab clicks.
 */
public class MonitorStatusFragment extends BaseFragment {

    @BindView(R.id.tv_monitor_status_current)
    TextView tvMonitorCurrent;
    @BindView(R.id.tv_monitor_status_next)
    TextView tvMonitorNext;
    @BindView(R.id.vp_monitor_status)
    protected ViewPager vpList;

    protected TabPagerAdapter pagerAdapter;
    /**
     * Keeps the tab colours in step when the page changes by swiping.
     */
    private ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };
    private int currentIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_monitor_status;
    }

    @Override
    protected void initData() {
        super.initData();
        vpList.addOnPageChangeListener(pageListener);
        pagerAdapter = new TabPagerAdapter<>(getChildFragmentManager());
        vpList.setAdapter(pagerAdapter);
        // The inherited fragments list is cleared first, so running initData again leaves two
        // pages rather than four.
        fragments.clear();
        fragments.add(MonitorFragmentFactory.newListFragment(1));
        fragments.add(MonitorFragmentFactory.newListFragment(2));
        pagerAdapter.setFragments(fragments);
    }

    @Override
    public void onReload() {
        super.onReload();
        // Every page is reloaded, not only the visible one.
        for (dc.android.fragment.BaseFragment fragment : fragments) {
            fragment.onReload();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @OnClick({R.id.tv_monitor_status_current, R.id.tv_monitor_status_next})
    public void onViewClicked(View v) {
        int position = 0;
        switch (v.getId()) {
            case R.id.tv_monitor_status_current:
                position = 0;
                break;
            case R.id.tv_monitor_status_next:
                position = 1;
                break;
            default:
                return;
        }
        // Colours are set at once. setCurrentItem then fires onPageSelected when the page actually
        // changes, which sets the same colours again.
        selectTab(position);
        vpList.setCurrentItem(position);
    }

    private void selectTab(int position) {
        Logger.log(getClass().getSimpleName(), currentIndex);
        switch (position) {
            // Position 0, and any position other than 1, marks the first tab; the selected tab
            // gets color_404D66 and the other gets color_899AB3.
            default:
                setTabColor(tvMonitorCurrent, R.color.color_404D66);
                setTabColor(tvMonitorNext, R.color.color_899AB3);
                break;
            case 1:
                setTabColor(tvMonitorCurrent, R.color.color_899AB3);
                setTabColor(tvMonitorNext, R.color.color_404D66);
                break;
        }
    }

    private void setTabColor(TextView view, int color) {
        view.setTextColor(getResources().getColor(color));
    }
}
