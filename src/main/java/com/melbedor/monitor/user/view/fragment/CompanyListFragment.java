/*
 * Lists companies in a RecyclerView with a footer and pull-to-refresh, and reports a tapped
 * company to a CompanySelectListener. initData builds a CompanyListAdapter wrapped in a
 * HeaderFooterAdapter. initViews then reads the list type from argument "var1" and a company id
 * from "var2", configures the inner adapter and creates the CompanyListPresenterImpl, and
 * initState starts the first refresh. The presenter owns the company list, and notifyChanged
 * copies it into the inner adapter and redraws through the wrapper. Reload and swipe both clear
 * that list first, and only swipe resets the page to 1.
 */
package com.melbedor.monitor.user.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melbedor.monitor.user.R;
import com.melbedor.monitor.user.contract.CompanyListPresenter;
import com.melbedor.monitor.user.listener.CompanySelectListener;
import com.melbedor.monitor.user.presenter.CompanyListPresenterImpl;
import com.melbedor.monitor.user.view.adapter.CompanyListAdapter;
import com.melbedor.monitor.user.view.adapter.CompanyViewHolder;
import com.melbedor.primary.list.ListHostView;
import com.melbedor.ui.RecyclerListFragment;

import dc.core.Logger;
import dc.android.widget.recycler.adapter.HeaderFooterAdapter;
import dc.android.base.listener.ClickListener;
import dc.android.common.util.AutoLayoutUtils;

public class CompanyListFragment extends RecyclerListFragment implements ListHostView {

    private LinearLayoutManager layoutManager;
    /**
     * Optional; while it is null, item taps are only logged.
     */
    private CompanySelectListener listener;

    private CompanyListAdapter companyListAdapter;
    /**
     * Created at construction and handed to the inner adapter in initData, so its taps reach
     * handleItemClick.
     */
    ClickListener itemClickListener = (position, view) -> handleItemClick(position, view);
    /**
     * Null until initViews; every handler below that uses it needs initViews to have run.
     */
    CompanyListPresenter presenter;

    private void handleItemClick(int position, View view) {
        Logger.log(getClass().getName(), presenter.getCompany(position), view, position);
        // A position past the end of the list, or a null entry, produces no selection callback.
        if (presenter.getCompany(position) == null) {
            return;
        }
        if (listener != null) {
            listener.onChanged(presenter.getCompany(position));
        }
    }

    /**
     * listType is only logged. The adapter always gets one item type, CompanyViewHolder with
     * item_company_list.
     */
    private void initItemType(int listType) {
        Logger.log(getClass().getSimpleName(), listType);
        companyListAdapter.setHolderClass(CompanyViewHolder.class, R.layout.item_company_list);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false because the fragment's container receives the returned view.
        View contentView = inflater.inflate(R.layout.fragment_company_list, container, false);
        AutoLayoutUtils.auto(contentView);
        bindViews(contentView);
        return contentView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log(this.getClass().getSimpleName(), requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // This indexes the list directly, so a position outside it throws
        // IndexOutOfBoundsException, unlike handleItemClick, which goes through getCompany.
        Logger.log(getClass().getName(), presenter.getCompanies().get(position));
    }

    public void setListener(CompanySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void refresh() {
        autoRefresh();
    }

    @Override
    protected void initData() {
        super.initData();
        // companyListAdapter holds the rows. The RecyclerView gets the HeaderFooterAdapter wrapping
        // it, which adds the footer, so redraws go through adapter.
        companyListAdapter = new CompanyListAdapter();
        companyListAdapter.setItemClickListener(itemClickListener);
        adapter = new HeaderFooterAdapter(companyListAdapter);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter.addFooter(getFooterView());
        adapter.attach(this, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Uses companyListAdapter, so initData must have created it before this runs.
        int listType = getArguments().getInt("var1");
        initItemType(listType);
        companyListAdapter.setCompanyId(getArguments().getString("var2"));
        // Created after the adapter is configured. initList receives the same listType value.
        presenter = new CompanyListPresenterImpl<>();
        presenter.attach(context, this);
        presenter.initList(listType);
    }

    @Override
    public void initState() {
        super.initState();
        refresh();
    }

    @Override
    public void onReload() {
        super.onReload();
        // The list is emptied and redrawn before refresh, so old rows do not stay on screen during
        // the reload.
        presenter.getCompanies().clear();
        notifyChanged();
        refresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Keeps the presenter's current page; only onSwipeRefresh sets it back to 1 first.
        presenter.loadCompanies();
    }

    @Override
    public void onFooterClick() {
        super.onFooterClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detached in onDestroy, later than the two detail fragments, which detach in
        // onDestroyView.
        presenter.detachView();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onSwipeRefresh() {
        super.onSwipeRefresh();
        presenter.getCompanies().clear();
        // Redraws through the wrapper without calling setData, then resets the page to 1 before
        // onRefresh loads.
        adapter.notifyDataSetChanged();
        presenter.setPage(1);
        onRefresh();
    }

    @Override
    public void notifyChanged() {
        // setData must come before the notify. The notify goes to the wrapper because that is the
        // adapter the RecyclerView observes.
        companyListAdapter.setData(presenter.getCompanies());
        adapter.notifyDataSetChanged();
    }
}
