/*
 * Presenter contract for a paged list of unpublish entries that owns that list, takes a page
 * number and a status, reloads, takes an item screen's result code and Intent, and removes the
 * entry at a given index.
 */
package com.melbedor.monitor.order.contract;

import android.content.Intent;

import com.melbedor.monitor.domain.UnpublishListBean;

import dc.android.mvp.base.IPresenter;
import dc.android.mvp.base.BaseView;

import java.util.List;

public interface UnpublishListPresenter<V extends BaseView> extends IPresenter<V> {

    List<UnpublishListBean.UnpublishBean> getUnpublishList();

    void setPage(int page);

    void initList(int status);

    void onItemResult(int resultCode, Intent data);

    void refreshUnpublish();

    void removeUnpublish(int index);
}
