/*
 * Presents a detail screen by asking the message API whether there is a new message, then telling
 * the attached view to show its detail on success or the failure text otherwise. init must run
 * before loadData, because init creates the API object that loadData uses. Both outcomes arrive
 * through one shared callback, and each path checks that the view is still attached before
 * touching it.
 */
package com.melbedor.monitor.message.presenter;

import com.melbedor.monitor.api.MessageApi;
import com.melbedor.monitor.domain.BaseDataBean;
import com.melbedor.monitor.domain.ExtDataBean;
import com.melbedor.monitor.message.contract.DetailPresenter;
import com.melbedor.monitor.message.contract.DetailView;
import com.cynetor.core.model.BaseModel.DataCallback;

import dc.core.Logger;
import dc.android.mvp.base.BasePresenter;

public class DetailPresenterImpl<V extends DetailView> extends BasePresenter<V> implements DetailPresenter<V> {

    private MessageApi messageApi;

    private DataCallback callback = new DataCallback<BaseDataBean>() {
        @Override
        public void onFailure(int code, String msg, ExtDataBean extraBean) {
            Logger.log(code, msg);
            if (!isViewAttached()) {
                return;
            }
            getView().showMessage(msg);
        }

        @Override
        public void onSuccess(BaseDataBean baseDataBean, ExtDataBean extraBean) {
            onDataLoaded(baseDataBean);
        }
    };

    private void onDataLoaded(BaseDataBean baseDataBean) {
        if (!isViewAttached()) {
            return;
        }
        getView().showDetail();
    }

    @Override
    public void init() {
        messageApi = new MessageApi();
    }

    @Override
    public void loadData() {
        messageApi.hasNewMessage(callback);
    }
}
