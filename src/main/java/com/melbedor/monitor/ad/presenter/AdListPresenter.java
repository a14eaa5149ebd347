/*
 * Presenter that loads one cinema's ads into a list and reports counts to a ListDataView host.
 * setType must be called first, since it creates the list and the API and sets a page size of 8.
 * loadAds then requests ads, sending the search key as the cinema id. The callback either shows
 * the failure with showResult or appends the returned page with addPage, using the empty-list
 * string as the hint.
 */
package com.melbedor.monitor.ad.presenter;

import com.melbedor.monitor.ad.contract.AdListContract;
import com.melbedor.monitor.api.CinemaAdApi;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.domain.ExtDataBean;
import com.melbedor.monitor.domain.MonitorCinemaAdListBean;
import com.melbedor.primary.list.ListDataView;
import com.melbedor.primary.list.ListPresenter;
import com.cynetor.core.net.BaseNetApi;

import java.util.ArrayList;
import java.util.List;

public class AdListPresenter<V extends ListDataView> extends ListPresenter<V>
        implements AdListContract<V> {
    private List<MonitorCinemaAdListBean.AdBean> adList;
    private CinemaAdApi api;
    private int type;

    private int pageIndex = 1;
    private String searchKey = "";

    /**
     * Runs after the enqueued request completes, so the count loadAds sends to the host reflects
     * the list as it was before this response.
     */
    private BaseNetApi.DataCallback<MonitorCinemaAdListBean> adCallback = new BaseNetApi.DataCallback<MonitorCinemaAdListBean>() {
        @Override
        public void onFailure(int status, String message, ExtDataBean extData) {
            showResult(status, message, extData, adList);
        }

        @Override
        public void onSuccess(MonitorCinemaAdListBean data, ExtDataBean extData) {
            onAdListLoaded(data);
        }
    };

    private void onAdListLoaded(MonitorCinemaAdListBean data) {
        String hintMessage = context.getString(R.string.empty_list);
        // checkNotEmpty, given the same hint text, decides whether anything is appended; when it
        // returns false, the page is skipped.
        if (!checkNotEmpty(adList, data, hintMessage)) return;
        addPage(adList, data.getAdList(), hintMessage);
    }

    @Override
    public String getSearchKey() {
        return searchKey;
    }

    @Override
    public void setType(int type) {
        this.pageSize = 8;
        this.adList = new ArrayList<>();
        this.api = new CinemaAdApi();
        this.type = type;
    }

    @Override
    public void setSearchKey(String key) {
        this.searchKey = key;
    }

    @Override
    public MonitorCinemaAdListBean.AdBean getAd(int position) {
        MonitorCinemaAdListBean.AdBean ad = null;
        // Positions at or beyond the list size return null instead of throwing.
        if (position < adList.size()) {
            ad = adList.get(position);
        }
        return ad;
    }

    @Override
    public List<MonitorCinemaAdListBean.AdBean> getAdList() {
        if (adList == null) {
            adList = new ArrayList<>();
        }
        return adList;
    }

    @Override
    public void loadAds() {
        api.fetchAdsByCinema(searchKey, adCallback);

        if (getHostView() == null) {
            return;
        }

        getHostView().updateCount(null, this.adList.size(), -1, this.pageSize);
    }
}
