/*
 * Shows a list of pending orders in a swipe-refresh RecyclerView. The presenter owns the list, and
 * this fragment only renders it. initData builds a HeaderFooterAdapter around a RecyclerAdapter.
 * initViews reads the status argument, sets the holder and asks the presenter to load.
 * notifyChanged copies the presenter's list into the adapter. Reload, swipe and footer clicks all
 * end in presenter.refreshUnpublish; they differ in whether the list is cleared and the page reset
 * to 1 first. Count changes go out through an optional StatusListener.
 */
package com.melbedor.monitor.order.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.order.contract.OrderPageView;
import com.melbedor.monitor.order.contract.UnpublishListPresenter;
import com.melbedor.monitor.order.listener.StatusListener;
import com.melbedor.monitor.order.presenter.UnpublishPresenter;
import com.melbedor.monitor.order.view.adapter.UnpublishListViewHolder;
import com.melbedor.ui.RecyclerListFragment;

import dc.android.base.listener.ClickListener;
import dc.android.common.util.AutoLayoutUtils;
import dc.android.ui.adapter.RecyclerAdapter;
import dc.android.widget.recycler.adapter.HeaderFooterAdapter;
import dc.core.Logger;

/**
 * 待播片段
 */
public class UnpublishListFragment extends RecyclerListFragment
    implements OrderPageView {

  /**
   * Created in initViews, so the callbacks that use it rely on initViews having run first; only
   * onReload tolerates it being unset.
   */
  UnpublishListPresenter presenter;

  /**
   * Inner adapter that holds the rows; the inherited adapter wraps it to add the footer, and
   * notifyChanged feeds data here but notifies the wrapper.
   */
  private RecyclerAdapter baseAdapter;
  private LinearLayoutManager layoutManager;

  /**
   * Each item click reported by the inner adapter lowers the listener's count by one; with no
   * listener set, the click changes nothing here.
   */
  private ClickListener itemClickListener = new ClickListener() {
    @Override
    public void onClick(int position, View view) {
      if (null != listener) {
        listener.onCountChangedBy(-1);
      }
    }
  };
  private StatusListener listener;

  public UnpublishListFragment() {

  }

  /**
   * Uses baseAdapter, so it must run after initData has created it; orderStatus is only logged
   * here.
   */
  private void registerViewHolder(int orderStatus) {
    // 所有状态共用同一个 ViewHolder
    Logger.log(getClass().getSimpleName(), orderStatus);
    baseAdapter.setHolderClass(UnpublishListViewHolder.class);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_list_swipe, container, false);
    AutoLayoutUtils.auto(view);
    bindViews(view);
    return view;
  }

  /**
   * 初始化列表与适配器
   */
  @Override
  protected void initData() {
    super.initData();

    baseAdapter = new RecyclerAdapter<>();
    baseAdapter.setItemClickListener(itemClickListener);
    // The wrapper is the adapter the RecyclerView receives, so the footer and change notifications
    // go through it.
    adapter = new HeaderFooterAdapter(baseAdapter);
    layoutManager = new LinearLayoutManager(model);
    recyclerView.setLayoutManager(layoutManager);

    adapter.addFooter(getFooterView());

    adapter.attach(this, recyclerView);

    recyclerView.setAdapter(adapter);
  }

  @Override
  protected void initViews() {
    super.initViews();

    // 注册数据holder
    int status = getArguments().getInt("var1");
    // The status comes from the "var1" argument; the fragment must be created with an arguments
    // Bundle, and a missing key reads as 0, Bundle.getInt's default.
    registerViewHolder(status);

    // 加载数据
    presenter = new UnpublishPresenter<>();
    // attachView comes before initList so the presenter has a view to report to when loading
    // starts.
    presenter.attachView(model, this);
    presenter.initList(status);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Logger.log(getClass().getSimpleName(), requestCode, resultCode, data);

    // Request codes other than 1 match no case and are ignored; for code 1 the presenter decides
    // from resultCode and data how to update the item.
    switch (requestCode) {
      case 1:  // 更新点击项
        presenter.onItemResult(resultCode, data);
        break;
    }
  }

  @Override
  public void initState() {
    super.initState();
    // 获取数据
    refresh();
  }

  @Override
  public void refresh() {
    autoRefresh();
  }

  @Override
  public void onItemClick(View view, int position) {
    super.onItemClick(view, position);

    // The item is read before removal so the log shows which order was taken out; position must
    // index the presenter's current list.
    Object orderBean = presenter.getUnpublishList().get(position);
    Logger.log(getClass().getName(), orderBean);

    //点击后：remove掉
    presenter.removeUnpublish(position);
  }

  @Override
  public void onReload() {
    super.onReload();
    // If the presenter has not been created yet, there is nothing to clear or reload.
    if (null == presenter) {
      return;
    }
    // 清空所有
    presenter.getUnpublishList().clear();
    // The emptied list is pushed to the adapter before refresh, so old rows disappear while the
    // new load runs.
    notifyChanged();
    // 重新获取数据
    refresh();
  }

  @Override
  public void onSwipeRefresh() {
    super.onSwipeRefresh();
    // Unlike onReload, this notifies the wrapper directly and then resets paging to 1. For
    // example, after pages 1 to 3 were shown, a swipe empties the list and the next request starts
    // again from page 1.
    presenter.getUnpublishList().clear();
    adapter.notifyDataChanged();

    // 重新获取数据
    presenter.setPage(1);
    onRefresh();
  }

  @Override
  public void onRefresh() {
    super.onRefresh();
    presenter.refreshUnpublish();
  }

  @Override
  public void onFooterClick() {
    super.onFooterClick();
    // Footer clicks reuse onRefresh without clearing the list or resetting the page.
    onRefresh();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the presenter's hold on this view; it assumes initViews created the presenter.
    presenter.detachView();
  }

  @Override
  public void notifyChanged() {
    // Copies the presenter's list into the inner adapter, then notifies the wrapper, which is the
    // adapter the RecyclerView holds.
    baseAdapter.setData(presenter.getUnpublishList());
    adapter.notifyDataChanged();
  }

  @Override
  public void showPendingCount(int count) {
    // Counts are dropped when no listener is set.
    if (null == listener) {
      return;
    }
    listener.onCountChanged(count);

  }

  /**
   * Must be set for item-click count changes and showPendingCount to reach anyone.
   */
  public void setListener(StatusListener statusListener) {
    listener = statusListener;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

}
