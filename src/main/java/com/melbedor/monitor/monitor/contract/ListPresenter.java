/*
 * Contract for a paged cinema list presenter: initData prepares state for a day type, loadNextPage
 * fetches the next page, setPage moves the paging position and onItemClick opens a row.
 */
package com.melbedor.monitor.monitor.contract;

import android.content.Intent;

import com.melbedor.monitor.domain.MonitorListBean;

import java.util.List;

import dc.android.mvp.base.IPresenter;
import dc.android.mvp.base.BaseView;

public interface ListPresenter<V extends BaseView> extends IPresenter<V> {

    List<MonitorListBean.MonitorBean> getCinemaList();

    void initData(int dayType);

    void onActivityResult(int requestCode, Intent data);

    void loadNextPage();

    void setPage(int page);

    void onItemClick(int position);

}
