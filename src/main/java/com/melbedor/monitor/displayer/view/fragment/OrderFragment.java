/*
 * Shows orders in three pager pages linked to a tab strip, where each tab carries a title and a
 * count badge. initData builds the pages and gives each one a callback that writes its count into
 * the matching tab. initViews restores the last chosen tab from preferences, builds the tabs and
 * attaches the order-count, logon and company-list presenters. The presenters report back through
 * the OrderStatusView methods and the logon and company-list listeners, which update tab titles,
 * counts and the company name line. A tab index from 0 to 2 is the shared key between pages, tabs
 * and count updates.
 */
package com.melbedor.monitor.displayer.view.fragment;

import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.melbedor.monitor.DebugFlags;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.dispatch.MonitorDispatcher;
import com.melbedor.monitor.logon.contract.LogonPresenter;
import com.melbedor.monitor.logon.contract.LogonView;
import com.melbedor.monitor.logon.impl.LogonPresenterImpl;
import com.melbedor.monitor.monitor.view.MonitorFragmentFactory;
import com.melbedor.monitor.order.contract.OrderCountPresenter;
import com.melbedor.monitor.order.contract.OrderStatusView;
import com.melbedor.monitor.order.listener.SizeListener;
import com.melbedor.monitor.order.listener.StatusListener;
import com.melbedor.monitor.order.presenter.OrderNavPresenter;
import com.melbedor.monitor.order.view.OrderFragments;
import com.melbedor.monitor.user.contract.CompanyListPresenter;
import com.melbedor.monitor.user.presenter.CompanyListPresenterImpl;
import com.melbedor.primary.list.ListDataView;
import com.melbedor.ui.BaseFragment;
import com.cynetor.base.adapter.TabPagerAdapter;

import dc.android.common.util.AutoLayoutUtils;
import dc.android.common.util.PreferenceHelper;
import dc.android.common.util.ResourceUtils;

public class OrderFragment extends BaseFragment implements OrderStatusView {

    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.layout_tab_nav)
    TabLayout layoutTab;
    @BindView(R.id.vp_order)
    protected ViewPager vpList;

    protected TabPagerAdapter pagerAdapter;
    @BindArray(R.array.arr_dispalyer_nav_key)
    String[] arrNavKey;
    @BindArray(R.array.arr_dispalyer_nav_value)
    String[] arrNavValue;


    /**
     * Position of the chosen tab. It is restored from the lastOrderNav preference in initViews and
     * written back on every selection.
     */
    private int navIndex;
    private PreferenceHelper prefs;
    private OrderCountPresenter orderPresenter;
    private LogonPresenter logonPresenter;
    private CompanyListPresenter companyListPresenter;

    /**
     * Turns the selected tab's count and title white and the unselected tab's back to the muted
     * colour. It also saves the selection and moves the pager to match.
     */
    private TabLayout.OnTabSelectedListener tabSelectListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            navIndex = tab.getPosition();
            TextView tvCount = tab.getCustomView().findViewById(R.id.tv_count);
            tvCount.setTextColor(getResources().getColor(R.color.white));
            TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_item_title);
            tvTitle.setTextColor(getResources().getColor(R.color.white));
            // Saved so that the next initViews reopens on this tab.
            prefs.putInt("lastOrderNav", navIndex);
            // Selecting a tab moves the pager. Swiping the pager updates the tab through the
            // TabLayoutOnPageChangeListener registered in initData.
            vpList.setCurrentItem(navIndex);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            TextView tvCount = tab.getCustomView().findViewById(R.id.tv_count);
            tvCount.setTextColor(getResources().getColor(R.color.color_899AB3));
            TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_item_title);
            tvTitle.setTextColor(getResources().getColor(R.color.color_899AB3));
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };


    /**
     * Page callbacks passed in initData. These two overwrite the badges of tabs 0 and 1 with an
     * absolute total.
     */
    private SizeListener orderCountCallback = (count) -> setOrderCount(count);
    private com.melbedor.monitor.monitor.listener.SizeListener monitorCountCallback = (count) -> setMonitorCount(count);
    /**
     * Callback for the unpublished page, which is tab 2. onCountChangedBy adjusts the shown badge
     * by a delta, while onCountChanged replaces it with an absolute value.
     */
    private StatusListener unpublishCountCallback = new StatusListener() {
        @Override
        public void onCountChangedBy(int count) {
            TextView textView = layoutTab.getTabAt(2).getCustomView().findViewById(R.id.tv_count);
            // Uses the badge's current text as the base. For example, a badge of 5 changed by -7
            // gives -2, which is shown as 0, so the badge never goes below zero.
            int total = Integer.valueOf(textView.getText().toString()) + count;
            textView.setText(String.valueOf(total < 0 ? 0 : total));
        }

        @Override
        public void onCountChanged(int count) {
            updateTab(2, count, null);
        }


    };

    /** 更新Tab显示 */
    private void updateTab(int index, int number, String title) {
        View orderTabLayout = layoutTab.getTabAt(index).getCustomView();
        TextView tvCount = orderTabLayout.findViewById(R.id.tv_count);
        TextView tvTitle = orderTabLayout.findViewById(R.id.tv_item_title);
        // A negative number leaves the count as it is and a null title leaves the title as it is,
        // so callers can update either part alone.
        if (number >= 0) {
            tvCount.setText(String.valueOf(number));
        }
        if (title != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * 初始化选项卡数据
     */
    private void setupTabs() {
        // Makes one tab per entry in arrNavKey. arrNavValue gives each tab's starting badge at the
        // same index, so it must be at least as long.
        for (int i = 0; i < arrNavKey.length; i++) {
            TabLayout.Tab tab = layoutTab.newTab();
            tab.setCustomView(R.layout.item_tab_order);
            AutoLayoutUtils.auto(tab.getCustomView().findViewById(R.id.layout_tab_item));

            TextView tvCount = tab.getCustomView().findViewById(R.id.tv_count);
            tvCount.setText(arrNavValue[i]);
            TextView tvTitle = tab.getCustomView().findViewById(R.id.tv_item_title);
            tvTitle.setText(arrNavKey[i]);
            layoutTab.addTab(tab, false);
        }
        // Attached only after all tabs are added unselected, so the select below goes through
        // onTabSelected, which colours the restored tab and moves the pager to it.
        layoutTab.addOnTabSelectedListener(tabSelectListener);
        // navIndex must be below the tab count, because getTabAt returns null for any other index.
        layoutTab.getTabAt(navIndex).select();
    }

    /**
     * 如果只有一个公司，不显示箭头
     */
    private void updateCompanyArrow() {
        // With exactly one company there is nothing to choose, so no drop-down arrow is drawn. Any
        // other total, including zero, shows the arrow.
        if (companyListPresenter.getTotalCount() == 1) {
            return;
        }
        Drawable drawableRight = ResourceUtils.getDrawable(R.drawable.choose_down);
        // setCompoundDrawables needs explicit bounds, so the drawable's minimum size is used.
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        tvCompanyName.setCompoundDrawables(null, null, drawableRight, null);
        tvCompanyName.setCompoundDrawablePadding(AutoLayoutUtils.scale(15));
    }

    @Override
    public void showOrderCategory(int count, String message) {
        updateTab(0, count, message);
    }

    @Override
    public void showMonitorCategory(int count, String message) {
        // Passes -1 so that only the title changes. This tab's count arrives through
        // monitorCountCallback instead.
        updateTab(1, -1, message);
    }

    @Override
    public void showUnpublishCategory(int count, String message) {
        updateTab(2, count, message);
    }

    /**
     * 设置返回结果
     *
     * @param count 数量
     */
    private void setMonitorCount(int count) {
        updateTab(1, count, null);
    }

    /**
     * 设置返回结果
     *
     * @param count 数量
     */
    private void setOrderCount(int count) {
        updateTab(0, count, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    /**
     * Refreshes logon and company data, this fragment's counts, and every page held in fragments.
     */
    public void refreshAll() {
        refreshLogon();
        onReload();
        for (dc.android.fragment.BaseFragment fragment : fragments) {
            fragment.onReload();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        vpList.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(layoutTab));
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        vpList.setAdapter(pagerAdapter);

        // The page order must match the tab order, because the page at position i reports through
        // the callback that updates tab i.
        fragments.add(OrderFragments.createOrderStatusFragment(1, orderCountCallback));
        fragments.add(MonitorFragmentFactory.newFilterFragment(monitorCountCallback));
        fragments.add(OrderFragments.createUnpublishListFragment(unpublishCountCallback));
        pagerAdapter.setFragments(fragments);
    }

    @Override
    protected void initViews() {
        super.initViews();
        prefs = new PreferenceHelper(model);
        // Falls back to the first tab when nothing has been saved.
        navIndex = prefs.getInt("lastOrderNav", 0);
        //初始化Nav
        setupTabs();

        //初始化订单统计
        orderPresenter = new OrderNavPresenter<>();
        orderPresenter.attachView(model, this);
        // onRefresh and onShow use orderPresenter, so they must not run before initViews.
        orderPresenter.initModel();

        //初始化登录信息
        logonPresenter = new LogonPresenterImpl<>();
        logonPresenter.attachView(model, logonListener);
        logonPresenter.init();

        //初始化公司列表
        companyListPresenter = new CompanyListPresenterImpl<>();
        companyListPresenter.attachView(model, companyListListener);
        companyListPresenter.initList(-1);

        // Runs last, because it needs both logonPresenter and companyListPresenter attached.
        refreshLogon();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        orderPresenter.detachView();
        logonPresenter.detachView();
        companyListPresenter.detachView();
    }

    /**
     * Errors are ignored. On success, the company name line shows a welcome text built from the
     * logged-in company's name.
     */
    private LogonView logonListener = new LogonView() {
        @Override
        public void showError(String message) {

        }

        @Override
        public void onLogonSuccess() {
            tvCompanyName.setText(ResourceUtils.getString(R.string.welcome_company, logonPresenter.getCompany().getCompanyName()));
        }
    };

    /**
     * setEmptyView is the only hook used here, and it re-checks whether the company arrow should
     * be shown.
     */
    private ListDataView companyListListener = new ListDataView() {
        @Override
        public void hideLoading() {

        }

        @Override
        public void setEmptyView(int placeHolderResId, String message) {
            updateCompanyArrow();
        }

        @Override
        public void notifyChanged() {

        }
    };

    @Override
    public void onReload() {
        super.onReload();
        // A reload comes down to a count refresh through onRefresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        orderPresenter.refreshCounts();
    }

    /**
     * Indexes with no tab are ignored, because getTabAt returns null for them.
     */
    public void selectTab(int index) {
        if (layoutTab.getTabAt(index) == null) {
            return;
        }
        layoutTab.getTabAt(index).select();
    }

    @Override
    protected void onShow() {
        super.onShow();
        // While the company is being switched, showing does not trigger a count refresh.
        if (!DebugFlags.switchingCompany) {
            onRefresh();
        }
    }

    /**
     * 刷新登录与公司信息
     */
    public void refreshLogon() {
        logonPresenter.fetchUser();
        companyListPresenter.loadCompanies();
    }

    @OnClick({R.id.tv_company_name})
    public void onViewClickedContent(View view) {
        switch (view.getId()) {
            case R.id.tv_company_name:
                // Opens the company list only when the arrow is shown, that is, when the total is
                // not exactly one. The current company's id is passed along.
                if (companyListPresenter.getTotalCount() != 1) {
                    MonitorDispatcher.openCompanyList(model, 1, logonPresenter.getCompany().getCompanyId());
                }
                break;

            default:

                break;
        }

    }
}
