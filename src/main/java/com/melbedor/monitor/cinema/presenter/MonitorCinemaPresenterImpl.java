/*
 * Loads cinemas near a stored location and feeds them to a paged list view through ListPresenter
 * helpers. setLocation must come before loadCinemas, and init creates the list and API that
 * loadCinemas needs. A successful response goes through onCinemaListLoaded, which checks the
 * result and hands it to addPage. A failure passes the current list to showResult.
 */
package com.melbedor.monitor.cinema.presenter;

import com.melbedor.monitor.api.CinemaListApi;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.cinema.contract.MonitorCinemaPresenter;
import com.melbedor.monitor.domain.ExtDataBean;
import com.melbedor.monitor.domain.MonitorCinemaListBean;
import com.melbedor.primary.list.ListDataView;
import com.melbedor.primary.list.ListPresenter;
import com.cynetor.core.model.BaseModel.DataCallback;

import java.util.ArrayList;
import java.util.List;

public class MonitorCinemaPresenterImpl<V extends ListDataView> extends ListPresenter<V> implements MonitorCinemaPresenter<V> {
    private List<MonitorCinemaListBean.CinemaBean> cinemas;
    private CinemaListApi api;
    private double latitude;
    private double longitude;
    private int pageIndex = 1;
    private int cinemaType;

    private DataCallback<MonitorCinemaListBean> callback = new DataCallback<MonitorCinemaListBean>() {
        @Override
        public void onFailure(int code, String msg, ExtDataBean ext) {
            MonitorCinemaPresenterImpl.this.showResult(code, msg, ext, cinemas);
        }

        @Override
        public void onSuccess(MonitorCinemaListBean result, ExtDataBean ext) {
            onCinemaListLoaded(result);
        }
    };

    private void onCinemaListLoaded(MonitorCinemaListBean result) {
        // The empty-state text is read from resources each time a response arrives, and both the
        // emptiness check and addPage use it.
        String emptyTip = context.getString(R.string.empty_list);

        if (!checkNotEmpty(cinemas, result, emptyTip)) {
            return;
        }
        addPage(cinemas, result.getCinemaList(), emptyTip);
    }

    @Override
    public List<MonitorCinemaListBean.CinemaBean> getCinemas() {
        if (cinemas == null) {
            cinemas = new ArrayList<>();
        }
        return cinemas;
    }

    @Override
    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void init(int type) {
        // Sets the inherited page size. The fresh list replaces any list that getCinemas created
        // earlier.
        pageSize = 8;
        cinemas = new ArrayList<>();
        api = new CinemaListApi();
        cinemaType = type;
    }

    @Override
    public void loadCinemas() {
        api.getCinemaListByLocation(latitude, longitude, callback);
        // The host count uses the rows held when the request is made, not the rows of the page
        // being requested.
        if (getHostView() != null) {
            getHostView().updateCount(null, cinemas.size(), -1, pageSize);
        }
    }

    @Override
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public MonitorCinemaListBean.CinemaBean getCinema(int position) {
        // Positions at or past the end give null: with 8 rows, position 8 returns null.
        return position < cinemas.size() ? cinemas.get(position) : null;
    }
}
