/*
 * Requests a cinema's ad list and basic ad info by cinema id with an async GET; the result reaches
 * the callback as a MonitorCinemaAdListBean.
 */
package com.melbedor.monitor.api;

import com.melbedor.monitor.domain.MonitorCinemaAdListBean;
import com.cynetor.core.net.BaseNetApi;

import java.util.HashMap;
import java.util.Map;

public class CinemaAdApi extends BaseApi {
    //影院广告列表以及广告基本信息获取
    public void fetchAdsByCinema(String cinemaId, BaseNetApi.DataCallback<MonitorCinemaAdListBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("cinemaId", cinemaId);
        getAsync(this, buildUrl("xadvert/monitor/get_ad_info_by_cinema_v2"), params, callback);
    }
}
