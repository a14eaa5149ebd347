/*
 * Two async GET lookups of cinemas: one by the current position, sent as longitude and latitude,
 * and one by order id for the cinemas in an order's detail.
 */
package com.melbedor.monitor.api;

import com.melbedor.monitor.domain.CinemaListBean;
import com.melbedor.monitor.domain.MonitorCinemaListBean;
import com.cynetor.core.net.BaseNetApi;

import java.util.HashMap;
import java.util.Map;

public class CinemaListApi extends BaseApi {

    public void getCinemaListByLocation(double lat, double lon, BaseNetApi.DataCallback<MonitorCinemaListBean> callback) {
        Map<String, Object> params = new HashMap<>();
        // The method takes lat before lon, so callers who swap the arguments send each coordinate
        // under the other's key.
        params.put("curBaiduLon", lon);
        params.put("curBaiduLat", lat);
        getAsync(this, buildUrl("xadvert/monitor/cinema_list_by_company"), params, callback);
    }

    public void getCinemaListByOrder(String orderId, BaseNetApi.DataCallback<CinemaListBean> callback){
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        getAsync(this, buildUrl("xadvert/order/orderDetail_cinema_list"), params, callback);
    }
}
