/*
 * Shows a paged list of cinemas for one day type, read from the "var1" argument. A
 * RecyclerAdapter, wrapped in a HeaderFooterAdapter that has a footer, renders the presenter's
 * list. Each refresh asks the presenter for the next page, and the presenter reports back through
 * notifyListChanged, which rebinds the whole list. A swipe resets the page counter to 1, a footer
 * click loads further, and item clicks and request code 1 results are handed to the presenter.
 */
package com.melbedor.monitor.monitor.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.monitor.contract.ListPresenter;
import com.melbedor.monitor.monitor.contract.ListView2;
import com.melbedor.monitor.monitor.presenter.ListPresenterImpl;
import com.melbedor.monitor.monitor.view.adapter.MonitorListViewHolder;
import com.melbedor.ui.RecyclerListFragment;

import dc.android.ui.adapter.RecyclerAdapter;
import dc.android.widget.recycler.adapter.HeaderFooterAdapter;
import dc.android.common.util.AutoLayoutUtils;
import dc.core.Logger;

public class MonitorListFragment extends RecyclerListFragment implements ListView2 {

    ListPresenter presenter;
    private LinearLayoutManager layoutManager;
    private RecyclerAdapter innerAdapter;

    /**
     * Needs innerAdapter, which initData creates, so initData must have run first.
     */
    private void setupAdapter(int dayType) {
        Logger.log(getClass().getSimpleName(), dayType);
        // dayType is only logged. The holder class is the same for every day type.
        innerAdapter.setHolderClass(MonitorListViewHolder.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.fragment_list_swipe, container, false);
        AutoLayoutUtils.auto(content);
        bindViews(content);
        return content;
    }

    @Override
    protected void initData() {
        super.initData();
        innerAdapter = new RecyclerAdapter<>();
        // The wrapper is what the RecyclerView shows; innerAdapter only holds the rows, so changes
        // are announced on adapter.
        adapter = new HeaderFooterAdapter(innerAdapter);
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(context));
        View footer = getFooterView();
        adapter.addFooter(footer);
        adapter.attach(this, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The arguments must hold an int under "var1"; getArguments() is not null-checked here.
        int dayType = getArguments().getInt("var1");
        setupAdapter(dayType);
        presenter = new ListPresenterImpl<>();
        presenter.attach(context, this);
        presenter.initData(dayType);
    }

    @Override
    public void initState() {
        super.initState();
        refresh();
    }

    @Override
    public void onReload() {
        // Empties the list and redraws it before refreshing, so old rows are not shown while the
        // new load runs.
        super.onReload();
        presenter.getCinemaList().clear();
        notifyListChanged();
        refresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.loadNextPage();
    }

    @Override
    public void refresh() {
        autoRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log(getClass().getSimpleName(), requestCode, resultCode, data);
        // Only request code 1 is forwarded, together with whatever result code came back; the
        // presenter decides what to do with it.
        switch (requestCode) {
            case 1:
                presenter.onActivityResult(resultCode, data);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // position indexes the presenter's list directly, so it must be within that list's bounds.
        Logger.log(getClass().getName(), presenter.getCinemaList().get(position));
        presenter.onItemClick(position);
    }


    @Override
    public void notifyListChanged() {
        innerAdapter.setData(presenter.getCinemaList());
        adapter.notifyDataSetChanged();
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The order matters: the list is cleared and the page counter reset to 1 before onRefresh asks
     * for the next page, so loading restarts from the reset counter instead of continuing after
     * the pages already shown.
     */
    @Override
    public void onSwipeRefresh() {
        super.onSwipeRefresh();
        presenter.getCinemaList().clear();
        adapter.notifyDataSetChanged();
        presenter.setPage(1);
        onRefresh();
    }
}
