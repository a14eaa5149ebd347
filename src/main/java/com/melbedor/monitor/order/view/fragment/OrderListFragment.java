/*
 * Shows a paged, swipe-refreshable list of orders for one status, taken from the "var1" argument.
 * initData builds an inner RecyclerAdapter wrapped in a header/footer adapter with a footer.
 * initViews creates the presenter, which owns the order list, and starts it for the status.
 * Refresh, reload, swipe and footer taps all end in presenter calls. The presenter pushes changes
 * back through notifyChanged and notifyItemChanged, and sends pending counts through
 * showPendingCount to an optional TabListener.
 */
package com.melbedor.monitor.order.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melbedor.ui.RecyclerListFragment;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.order.contract.OrderListPresenter;
import com.melbedor.monitor.order.contract.OrderTabView;
import com.melbedor.monitor.order.listener.TabListener;
import com.melbedor.monitor.order.view.adapter.OrderListViewHolder;

import dc.android.ui.adapter.RecyclerAdapter;
import dc.android.widget.recycler.adapter.HeaderFooterAdapter;
import dc.android.common.util.AutoLayoutUtils;
import dc.core.Logger;

public class OrderListFragment extends RecyclerListFragment implements OrderTabView {
    private LinearLayoutManager layoutManager;
    TabListener countListener;
    OrderListPresenter presenter;
    private RecyclerAdapter innerAdapter;

    /**
     * The status is only logged here; every status uses the same holder class.
     */
    private void registerHolder(int status) {
        Logger.log(getClass().getSimpleName(), status);
        innerAdapter.setHolderClass(OrderListViewHolder.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_swipe, container, false);
        // AutoLayoutUtils is applied to the inflated layout before bindViews looks up the views
        // inside it.
        AutoLayoutUtils.auto(view);
        this.bindViews(view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // The inner adapter holds the rows and the wrapper adds the footer, so positions passed to
        // notifyItemChanged count data rows only while no header is present.
        innerAdapter = new RecyclerAdapter<>();
        adapter = new HeaderFooterAdapter(innerAdapter);
        recyclerView.setLayoutManager(this.layoutManager = new LinearLayoutManager(context));
        adapter.addFooter(this.getFooterView());
        adapter.attach(this, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        super.initViews();
        int status = getArguments().getInt("var1");
        // registerHolder uses innerAdapter, so initData must have run before this point.
        this.registerHolder(status);
        presenter = new com.melbedor.monitor.order.presenter.OrderListPresenter<>();
        presenter.attachView(context, this);
        presenter.initList(status);
    }

    @Override
    public void initState() {
        super.initState();
        // The list loads on its own once the state is set up, through autoRefresh.
        refresh();
    }

    @Override
    public void refresh() {
        autoRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log(getClass().getSimpleName(), requestCode, resultCode, data);
        // Only request code 1 is passed on to the presenter; other results are logged and ignored.
        if (requestCode == 1) {
            presenter.onItemResult(resultCode, data);
        }
    }

    @Override
    public void onReload() {
        super.onReload();
        Logger.log(getClass().getSimpleName(), presenter);
        // Returns early if a reload arrives before initViews has created the presenter.
        if (null == presenter) return;
        // The list is emptied and the views told before the new load, so old rows never show
        // alongside new ones.
        presenter.getOrders().clear();
        notifyChanged();
        refresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.refreshOrders();
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        Logger.log(getClass().getName(), presenter.getOrders().get(position));
        // Clicking an item opens that order's detail.
        presenter.openOrder(position);
    }

    @Override
    public void onFooterClick() {
        super.onFooterClick();
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void notifyItemChanged(int position) {
        // Copies the changed order from the presenter's list into the inner adapter before asking
        // the wrapper to redraw that one row.
        innerAdapter.setItem(position, presenter.getOrders().get(position));
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onSwipeRefresh() {
        super.onSwipeRefresh();
        // A swipe restarts paging: the list is cleared and the page is set back to 1 before the
        // load.
        presenter.getOrders().clear();
        adapter.notifyDataSetChanged();
        presenter.setPage(1);
        onRefresh();
    }

    @Override
    public void notifyChanged() {
        // The adapter gets the presenter's list itself, so the rows follow whatever that list now
        // holds.
        innerAdapter.setData(presenter.getOrders());
        adapter.notifyDataSetChanged();
    }

    public void setCountListener(TabListener countListener) {
        this.countListener = countListener;
    }

    @Override
    public void showPendingCount(int count) {
        if (countListener != null) {
            countListener.onCountChanged(count);
        }
    }
}
