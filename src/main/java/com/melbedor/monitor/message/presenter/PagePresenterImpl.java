/*
 * Wires a page screen to a single bindUserDevice request. init builds the preference helper and
 * the message API, and it must precede loadData, which sends the current token with a build label.
 * The shared callback logs each failure. On both success and failure it touches the view only
 * while the view is still attached.
 */
package com.melbedor.monitor.message.presenter;

import com.melbedor.common.AppConfig;
import com.melbedor.monitor.api.MessageApi;
import com.melbedor.monitor.domain.BaseDataBean;
import com.melbedor.monitor.domain.ExtDataBean;
import com.melbedor.monitor.message.contract.PagePresenter;
import com.melbedor.monitor.message.contract.PageView;
import com.cynetor.core.model.BaseModel.DataCallback;

import dc.core.Logger;
import dc.android.mvp.base.BasePresenter;
import dc.android.common.util.PreferenceHelper;

/**
 * Loads data once through bindUserDevice and switches the view to its content or its error state.
 */
public class PagePresenterImpl<V extends PageView> extends BasePresenter<V> implements PagePresenter<V> {

    private PreferenceHelper preferenceHelper;
    private MessageApi messageApi;

    private DataCallback callback = new DataCallback<BaseDataBean>() {
        @Override
        public void onFailure(int code, String msg, ExtDataBean extraBean) {
            Logger.log(code, msg);
            if (!isViewAttached()) {
                return;
            }
            getView().showError(msg);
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
        getView().showContent();
    }

    @Override
    public void init() {
        preferenceHelper = new PreferenceHelper(context);
        messageApi = new MessageApi();
    }

    @Override
    public void loadData() {
        // AppConfig.isDebug picks the label: true sends "debug" and false sends "release". The
        // third argument is passed as null.
        messageApi.bindUserDevice(AppConfig.token, AppConfig.isDebug ? "debug" : "release", null, callback);
    }

}
