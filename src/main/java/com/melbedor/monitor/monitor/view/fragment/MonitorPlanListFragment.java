/*
 * Shows a paged plan list in a vertical RecyclerView whose rows come from a presenter that owns
 * the list data. initData wraps an inner RecyclerAdapter in a HeaderFooterAdapter that carries a
 * footer view. initViews reads the data type from the arguments, creates and attaches the
 * presenter, and passes on any keyword stored earlier. Reload and swipe refresh clear the
 * presenter's list, set its page to 1 and ask it for the next page. notifyChanged pushes the
 * presenter's list into the adapter and reports the list's size to an optional SizeListener.
 */
package com.melbedor.monitor.monitor.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.monitor.contract.PlanListPresenter;
import com.melbedor.monitor.monitor.listener.SizeListener;
import com.melbedor.monitor.monitor.presenter.PlanListPresenterImpl;
import com.melbedor.monitor.monitor.view.adapter.MonitorPlanListViewHolder;
import com.melbedor.primary.list.ListHostView;
import com.melbedor.ui.RecyclerListFragment;

import dc.core.Logger;
import dc.android.ui.adapter.RecyclerAdapter;
import dc.android.widget.recycler.adapter.HeaderFooterAdapter;
import dc.android.common.util.AutoLayoutUtils;

public class MonitorPlanListFragment extends RecyclerListFragment implements ListHostView {

    /**
     * Null until initViews creates it; resetList, onReload and setKeyword check for that, while
     * the other callers expect it to be set.
     */
    PlanListPresenter presenter;
    private LinearLayoutManager layoutManager;
    private String keyword;
    private RecyclerAdapter innerAdapter;
    /**
     * Optional; when set, each notifyChanged passes it the current size of the presenter's list.
     */
    private SizeListener countListener;

    /**
     * dataType is only logged here, and every data type gets the same row holder.
     */
    private void initAdapter(int dataType) {
        Logger.log(getClass().getSimpleName(), dataType);
        innerAdapter.setHolderClass(MonitorPlanListViewHolder.class);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list_swipe, container, false);
        AutoLayoutUtils.auto(v);
        bindViews(v);
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log(getClass().getSimpleName(), requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // position must index into the presenter's list, or get throws before the click reaches
        // the presenter.
        Logger.log(getClass().getName(), presenter.getPlanList().get(position));
        presenter.onItemClick(position);
    }

    public void setCountListener(SizeListener countListener) {
        this.countListener = countListener;
    }

    @Override
    public void refresh() {
        autoRefresh();
    }

    @Override
    protected void initData() {
        super.initData();
        innerAdapter = new RecyclerAdapter<>();
        adapter = new HeaderFooterAdapter(innerAdapter);
        layoutManager = new LinearLayoutManager(model);
        recyclerView.setLayoutManager(layoutManager);

        // The footer is added before the adapter is attached and set on the RecyclerView.
        View footerView = getFooterView();
        adapter.addFooter(footerView);
        adapter.attach(this, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Bundle.getInt gives 0 when no value is stored under "var1".
        int dataType = getArguments().getInt("var1");
        initAdapter(dataType);
        presenter = new PlanListPresenterImpl<>();
        presenter.attachView(model, this);
        presenter.initData(dataType);
        // Applies a keyword that setKeyword stored while the presenter was still null.
        if (keyword != null) {
            presenter.setFilter(keyword);
        }
    }

    @Override
    public void initState() {
        super.initState();
    }

    @Override
    public void onReload() {
        super.onReload();
        if (presenter == null) {
            return;
        }
        presenter.getPlanList().clear();
        // Notifying after the clear removes the old rows from the screen before the reload starts.
        notifyChanged();
        // The page is reset before onRefresh asks the presenter for the next page, so loading
        // starts again from the first page.
        presenter.setPage(1);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.loadNextPage();
    }

    @Override
    public void onFooterClick() {
        super.onFooterClick();
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * Empties the list and redraws it without loading anything.
     */
    public void resetList() {
        if (presenter == null) {
            return;
        }
        presenter.getPlanList().clear();
        notifyChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the view attached in initViews; presenter must be non-null here.
        presenter.detachView();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Before the presenter exists, the keyword is only kept in this field, and initViews hands
        // it on.
        if (presenter == null) {
            return;
        }
        presenter.setFilter(keyword);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSwipeRefresh() {
        super.onSwipeRefresh();
        presenter.getPlanList().clear();
        // Unlike onReload, this notifies the wrapper directly rather than calling notifyChanged,
        // so the count listener hears nothing at this step.
        adapter.notifyDataChanged();
        // 从第一页重新加载
        presenter.setPage(1);
        onRefresh();
    }

    @Override
    public void notifyChanged() {
        // The inner adapter gets its data first; the wrapping adapter, which also holds the
        // footer, is then told to redraw.
        innerAdapter.setData(presenter.getPlanList());
        adapter.notifyDataChanged();
        if (countListener != null) {
            countListener.notifySize(presenter.getPlanList().size());
        }
    }
}
