/*
 * Monitoring record endpoints, all async GETs. They fetch a paged list filtered by date type, a
 * paged plan list for one cinema, and the detail for one cinema and date type. Each passes its
 * result to a callback typed to the matching bean.
 */
package com.melbedor.monitor.api;

import com.melbedor.monitor.domain.MonitorDetailBean;
import com.melbedor.monitor.domain.MonitorListBean;
import com.melbedor.monitor.domain.MonitorPlanListBean;
import com.cynetor.core.net.BaseNetApi;

import java.util.HashMap;
import java.util.Map;

public class MonitorApi extends BaseApi {
    //获取巡更列表
    public void getMonitorList(int pageIndex, int dateType, BaseNetApi.DataCallback<MonitorListBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("dateType", dateType);
        getAsync(this, buildUrl("xadvert/monitor/list"), params, callback);
    }

    public void getMonitorListByCinema(int pageIndex, String cinemaId,
                                       BaseNetApi.DataCallback<MonitorPlanListBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("cinemaId", cinemaId);
        getAsync(this, buildUrl("xadvert/monitor/list_by_cinema"), params, callback);
    }

    public void getMonitorDetail(String cinemaId, int dateType,
                                 BaseNetApi.DataCallback<MonitorDetailBean> callback) {
        Map<String, Object> params = new HashMap<>();
        // The detail is scoped by both cinema id and date type, while the plan list pages by
        // cinema alone.
        params.put("cinemaId", cinemaId);
        params.put("dateType", dateType);
        getAsync(this, buildUrl("xadvert/monitor/detail"), params, callback);
    }
}
