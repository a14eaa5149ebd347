/*
 * Shows cinemas from MonitorCinemaPresenterImpl in a recycler list with a footer, and reports the
 * clicked cinema to a CinemaChangeListener. initViews reads the preselected cinema id and the type
 * from the arguments, then creates and initialises the presenter. Each refresh asks the presenter
 * to load, and notifyChanged pushes the presenter's list into the adapter. A swipe refresh empties
 * the list and resets the page index to 1 before loading again.
 */
package com.melbedor.monitor.cinema.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.cinema.contract.MonitorCinemaPresenter;
import com.melbedor.monitor.cinema.listener.CinemaChangeListener;
import com.melbedor.monitor.cinema.presenter.MonitorCinemaPresenterImpl;
import com.melbedor.monitor.cinema.view.adapter.CinemaRadioViewHolder;
import com.melbedor.monitor.cinema.view.adapter.CinemaSelectState;
import com.melbedor.primary.list.ListHostView;
import com.melbedor.ui.RecyclerListFragment;
import dc.core.Logger;
import dc.android.widget.recycler.adapter.HeaderFooterAdapter;
import dc.android.base.listener.ClickListener;
import dc.android.common.util.AutoLayoutUtils;

/**
 * 影院监控
 */

public class CinemaMonitorFragment extends RecyclerListFragment implements ListHostView {
    private CinemaSelectState innerAdapter;
    private LinearLayoutManager layoutManager;
    private CinemaChangeListener changeListener;
    MonitorCinemaPresenter presenter;
    /**
     * The lambda forwards adapter row clicks to onCinemaItemClick.
     */
    ClickListener itemClickListener = (position, v) -> onCinemaItemClick(position, v);

    private void onCinemaItemClick(int position, View v) {
        Logger.log(getClass().getName(), presenter.getCinema(position), v, position);
        // getCinema gives null past the end of the list, so out-of-range clicks stop here without
        // notifying the listener.
        if (presenter.getCinema(position) == null) {
            return;
        }
        if (changeListener != null) {
            changeListener.onChanged(presenter.getCinema(position));
        }
    }

    private void initAdapter(int type) {
        Logger.log(getClass().getSimpleName(), type);
        // The type is only logged; every type gets the same radio holder and monitor layout.
        innerAdapter.setHolderClass(CinemaRadioViewHolder.class, R.layout.item_cinema_list_monitor);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cinema_list_monitor, container, false);
        AutoLayoutUtils.auto(view);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log(getClass().getSimpleName(), requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        Logger.log(getClass().getName(), presenter.getCinemas().get(position));
    }

    @Override
    public void initState() {
        super.initState();
        refresh();
    }

    public void setChangeListener(CinemaChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public void onReload() {
        super.onReload();
        // Rows are cleared and redrawn empty before the reload starts.
        presenter.getCinemas().clear();
        notifyChanged();
        refresh();
    }

    @Override
    public void refresh() {
        autoRefresh();
    }

    @Override
    public void onFooterClick() {
        super.onFooterClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        innerAdapter = new CinemaSelectState();
        innerAdapter.setItemClickListener(itemClickListener);
        adapter = new HeaderFooterAdapter(innerAdapter);
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(model));
        View footerView = getFooterView();
        adapter.addFooter(footerView);
        adapter.attach(this, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // getArguments must be non-null here. The factory sets it, and without var1 getInt returns
        // 0.
        int type = getArguments().getInt("var1");
        initAdapter(type);
        String selectedCinemaId = getArguments().getString("var2");
        // The adapter is told which cinema id was passed in, before any rows load.
        innerAdapter.setCinemaId(selectedCinemaId);
        presenter = new MonitorCinemaPresenterImpl();
        // The presenter is attached using model and this fragment, then init builds its list and
        // API before any load.
        presenter.attachView(model, this);
        presenter.init(type);
    }

    @Override
    public void onSwipeRefresh() {
        super.onSwipeRefresh();
        // The list is emptied and the page index reset to 1 before loading, so the next response
        // starts from an empty list.
        presenter.getCinemas().clear();
        adapter.notifyDataChanged();
        presenter.setPageIndex(1);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.loadCinemas();
    }

    @Override
    public void notifyChanged() {
        // Passes the presenter's list as it is, with no copy made here.
        innerAdapter.setData(presenter.getCinemas());
        adapter.notifyDataChanged();
    }
}
