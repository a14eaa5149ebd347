/*
 * Loads cinemas for a keyword through CinemaListApi and keeps them for the view. loadCinemas hands
 * one shared callback to the API. When it fires, the callback does nothing if the view has
 * detached; otherwise it hides loading and either shows the error or refills the kept list and
 * count tip before telling the view to redraw. init must run before loadCinemas, because it
 * creates the API object.
 */
package com.melbedor.monitor.cinema.presenter;

import com.melbedor.common.utils.NullUtils;
import com.melbedor.monitor.api.CinemaListApi;
import com.melbedor.monitor.cinema.contract.CinemaListPresenter;
import com.melbedor.monitor.cinema.contract.CinemaListView;
import com.melbedor.monitor.domain.CinemaBean;
import com.melbedor.monitor.domain.CinemaListBean;
import com.melbedor.monitor.domain.ExtDataBean;
import com.cynetor.core.model.BaseModel.DataCallback;

import java.util.ArrayList;
import java.util.List;

import dc.android.mvp.base.BasePresenter;

public class CinemaListPresenterImpl<V extends CinemaListView> extends BasePresenter<V> implements CinemaListPresenter<V> {
    private CinemaListApi api;
    private List<CinemaBean> cinemas;
    private String countTip;
    /**
     * The list is refilled in place, so a caller that already holds the list from getCinemas sees
     * the new rows without fetching it again.
     */
    private DataCallback<CinemaListBean> callback = new DataCallback<CinemaListBean>() {
        @Override
        public void onFailure(int code, String msg, ExtDataBean ext) {
            if (!isViewAttached()) return;
            getView().hideLoading();
            getView().showError(msg);
        }

        @Override
        public void onSuccess(CinemaListBean result, ExtDataBean ext) {
            if (!isViewAttached()) return;
            getView().hideLoading();
            // A null result keeps the previous list and count tip; an empty one empties the list.
            if (NullUtils.isNull(result)) {
                return;
            }
            // countTip keeps its old value on this path.
            if (NullUtils.isEmpty(result.getCinemaList())) {
                getCinemas().clear();
                getView().showCinemas();
                return;
            }
            cinemas.clear();
            cinemas.addAll(result.getCinemaList());
            countTip = result.getCinemaCountTip();
            getView().showCinemas();
        }
    };

    @Override
    public List<CinemaBean> getCinemas() {
        // Created lazily, so the view can clear or read the list before any load.
        if (cinemas == null) {
            cinemas = new ArrayList<>();
        }
        return cinemas;
    }

    @Override
    public void loadCinemas(String keyword) {
        api.getCinemaListByOrder(keyword, callback);
    }

    @Override
    public String getCountTip() {
        return countTip;
    }

    @Override
    public void init() {
        api = new CinemaListApi();
    }
}
