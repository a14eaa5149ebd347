/*
 * Shows the paged message list. It builds a recycler with a footer, creates and attaches a
 * ListPresenterImpl, and forwards every load to it; the adapter displays the presenter's own
 * message list. initState triggers the first refresh. Swipe refresh and reload empty that shared
 * list before loading again, and swipe refresh also restarts at page 1, while a footer click loads
 * the next page. Item clicks and results for request code 1 are passed to the presenter, which is
 * detached when the fragment is destroyed.
 */
package com.melbedor.monitor.message.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.message.contract.ListPresenter;
import com.melbedor.monitor.message.contract.ListView2;
import com.melbedor.monitor.message.presenter.ListPresenterImpl;
import com.melbedor.monitor.message.view.adapter.MessageListViewHolder;
import com.melbedor.ui.RecyclerListFragment;

import dc.core.Logger;
import dc.android.ui.adapter.RecyclerAdapter;
import dc.android.widget.recycler.adapter.HeaderFooterAdapter;
import dc.android.common.util.AutoLayoutUtils;

public class MessageListFragment extends RecyclerListFragment implements ListView2 {

    /**
     * 控制器
     */
    ListPresenter presenter;

    private RecyclerAdapter itemRegistry;

    private LinearLayoutManager layoutManager;

    /**
     * 注册消息列表的ViewHolder
     */
    private void registerViewHolder(int itemType) {
        Logger.log(getClass().getSimpleName(), itemType);
        // The holder class is set whatever itemType is; itemType is only logged.
        itemRegistry.setHolderClass(MessageListViewHolder.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_swipe, container, false);
        AutoLayoutUtils.auto(view);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log(getClass().getSimpleName(), requestCode, resultCode, data);
        if (requestCode == 1) {
            presenter.handleResult(resultCode, data);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        Logger.log(getClass().getName(), presenter.getMessages().get(position));
        presenter.onItemClick(position);
    }

    @Override
    public void refresh() {
        autoRefresh();
    }

    @Override
    protected void initData() {
        super.initData();
        itemRegistry = new RecyclerAdapter<>();
        // Wraps the item adapter so a footer can be added; this outer adapter is the one notified
        // of changes.
        adapter = new HeaderFooterAdapter(itemRegistry);
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(model));
        adapter.addFooter(getFooterView());
        adapter.attach(this, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The factory passes an empty bundle, so var1 is absent and getInt yields 0.
        int type = getArguments().getInt("var1");
        registerViewHolder(type);
        // presenter stays null until this line, so the lifecycle callbacks that use it depend on
        // initViews having already run.
        presenter = new ListPresenterImpl<>();
        presenter.attach(model, this);
        // init creates the message list that getMessages returns to the other methods here.
        presenter.init(type);
    }

    @Override
    public void initState() {
        super.initState();
        refresh();
    }

    @Override
    public void onReload() {
        super.onReload();
        // Clears the presenter's own list, the same object that notifyChanged hands to the item
        // adapter, then redraws the empty list before loading.
        presenter.getMessages().clear();
        notifyChanged();
        refresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.loadData();
    }

    @Override
    public void onFooterClick() {
        super.onFooterClick();
        // Loads the next page without clearing anything, because the previous load already
        // advanced the page counter.
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSwipeRefresh() {
        super.onSwipeRefresh();
        presenter.getMessages().clear();
        adapter.notifyDataSetChanged();
        // Resets paging so that the load below asks for page 1 again.
        presenter.setPageIndex(1);
        onRefresh();
    }

    @Override
    public void notifyChanged() {
        // The item adapter is given the presenter's list itself, so items added to or cleared from
        // that list show up on the next notify.
        itemRegistry.setData(presenter.getMessages());
        adapter.notifyDataSetChanged();
    }
}
