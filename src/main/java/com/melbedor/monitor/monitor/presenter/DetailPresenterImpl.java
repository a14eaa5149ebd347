/*
 * Fetches one cinema's monitor detail through MonitorApi and hands it to a DetailView, splitting
 * its movie list into two groups. initModel must run before loadDetail, since model stays null
 * until then. The response arrives on requestCallback, which drops it when the view is detached. A
 * successful non-null bean is shown whole and then sorted by dispatchMovies, while a failure shows
 * the message after StringUtils.removeDontShow.
 */
package com.melbedor.monitor.monitor.presenter;

import com.melbedor.common.utils.NullUtils;
import com.cynetor.livebus.StringUtils;
import com.melbedor.monitor.api.MonitorApi;
import com.melbedor.monitor.domain.ExtDataBean;
import com.melbedor.monitor.domain.MonitorDetailBean;
import com.melbedor.monitor.monitor.contract.DetailPresenter;
import com.melbedor.monitor.monitor.contract.DetailView;
import com.cynetor.core.model.BaseModel.DataCallback;

import java.util.ArrayList;
import java.util.List;

import dc.android.mvp.base.BasePresenter;

public class DetailPresenterImpl<V extends DetailView> extends BasePresenter<V>
        implements DetailPresenter<V> {

    private MonitorApi model;
    /**
     * Both lists are passed to the view as these same objects and are cleared and refilled on
     * every detail, so the view's reference changes along with them.
     */
    private List<MonitorDetailBean.MovieBean> specialMovies = new ArrayList<>();
    private List<MonitorDetailBean.MovieBean> normalMovies = new ArrayList<>();

    @Override
    public void initModel() {
        model = new MonitorApi();
    }

    private void handleDetail(MonitorDetailBean detailBean) {
        if (detailBean != null) {
            getView().showDetail(detailBean);
            dispatchMovies(detailBean);
        }
    }

    private void dispatchMovies(MonitorDetailBean detailBean) {
        // Read before clearing, to record whether each group held rows from the last detail.
        // Example: the last detail had two "-1" entries and the new one has none, so specialShown
        // is true and showMovies gets the now empty list, while a normal group that is empty both
        // before and after is not pushed.
        boolean specialShown = !specialMovies.isEmpty();
        boolean normalShown = !normalMovies.isEmpty();
        specialMovies.clear();
        normalMovies.clear();
        List<MonitorDetailBean.MovieBean> list = detailBean.getMovieList();
        if (!NullUtils.isEmpty(list)) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                MonitorDetailBean.MovieBean bean = list.get(i);
                // entries with movie id "-1" are shown apart from the other movies
                if (bean.getMovieId().equals("-1")) {
                    specialMovies.add(bean);
                } else {
                    normalMovies.add(bean);
                }
            }
        }
        // Each group is pushed when it is non-empty, or when the view holds its earlier list, which
        // was just cleared: an emptied group is pushed so the view drops its old rows.
        if (specialShown || !NullUtils.isEmpty(specialMovies)) {
            getView().showMovies(specialMovies);
        }
        if (normalShown || !NullUtils.isEmpty(normalMovies)) {
            getView().showOtherMovies(normalMovies);
        }
    }

    @Override
    public void loadDetail(String cinemaId, int dayType) {
        model.getMonitorDetail(cinemaId, dayType, requestCallback);
    }

    public DataCallback requestCallback = new DataCallback<MonitorDetailBean>() {
        @Override
        public void onFailure(int code, String message, ExtDataBean extra) {
            if (!isViewAttached()) return;
            getView().showError(StringUtils.removeDontShow(message));
        }

        @Override
        public void onSuccess(MonitorDetailBean detailBean, ExtDataBean extra) {
            if (!isViewAttached()) return;
            handleDetail(detailBean);
        }
    };

}
