/*
 * Posts one monitoring record: position, cinema, an optional movie, the recorded video URL and its
 * size, and an optional ad list string.
 */
package com.melbedor.monitor.api;

import com.cynetor.livebus.StringUtils;
import com.melbedor.monitor.domain.BaseDataBean;
import com.cynetor.core.net.BaseNetApi;

import java.util.HashMap;
import java.util.Map;

public class MonitorUploadApi extends BaseApi {
    public void uploadMonitorInfo(double lon, double lat, String cinemaId, String movieId,
                                  String videoUrl, long fileSize, String adList, BaseNetApi.DataCallback<BaseDataBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("curBaiduLon", lon);
        params.put("curBaiduLat", lat);
        params.put("cinemaId", cinemaId);
        // movieId and adList are left out of the request when StringUtils.isEmpty reports them
        // empty, rather than sent as blank values.
        if (!StringUtils.isEmpty(movieId))
            params.put("movieId", movieId);
        params.put("videoUrl", videoUrl);
        params.put("fileSize", fileSize);
        if (!StringUtils.isEmpty(adList))
            params.put("adList", adList);
        postAsync(this, buildUrl("xadvert/monitor/upload_monitor_info_v2"), params, callback);
    }
}
