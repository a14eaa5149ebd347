/*
 * Order endpoints built on the shared helpers. Paged GETs fetch orders by type and off-shelf
 * items, and single GETs fetch order category info and one order's detail. POSTs confirm or reject
 * an order for a set of cinemas and remove an order from a cinema on a date.
 */
package com.melbedor.monitor.api;

import com.melbedor.monitor.domain.BaseDataBean;
import com.melbedor.monitor.domain.OrderDetailBean;
import com.melbedor.monitor.domain.OrderListBean;
import com.melbedor.monitor.domain.OrderNavBean;
import com.melbedor.monitor.domain.UnpublishListBean;
import com.cynetor.core.net.BaseNetApi;

import java.util.HashMap;
import java.util.Map;

public class OrderApi extends BaseApi {
    public void getOrderList(int pageIndex, int orderType, BaseNetApi.DataCallback<OrderListBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("orderType", orderType);
        getAsync(this, buildUrl("xadvert/order/list"), params, callback);
    }

    public void getUnpublishList(int pageIndex,
                                 BaseNetApi.DataCallback<UnpublishListBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        getAsync(this, buildUrl("xadvert/offShelf/off_shelf_list"), params, callback);
    }

    public void getOrderNav(BaseNetApi.DataCallback<OrderNavBean> callback) {
        Map<String, Object> params = new HashMap<>();
        // Latitude and longitude are fixed at 0 here rather than taken from the device.
        params.put("baiduLat", 0);
        params.put("baiduLon", 0);
        getAsync(this, buildUrl("xadvert/account/order_category_info"), params, callback);
    }

    public void getOrderDetail(String orderId, BaseNetApi.DataCallback<OrderDetailBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        getAsync(this, buildUrl("xadvert/order/orderDetail"), params, callback);
    }

    public void confirmOrder(String orderId, String cinemaIds, BaseNetApi.DataCallback<BaseDataBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        // cinemaIds is a single string, so several cinemas must already be joined by the caller in
        // the form the server expects.
        params.put("cinemaIds", cinemaIds);
        postAsync(this, buildUrl("xadvert/order/confirmOrder"), params, callback);
    }

    public void removeOrder(String offDate, String resourceId, String cinemaId, String orderId,
                            BaseNetApi.DataCallback<OrderListBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("offDate", offDate);
        params.put("resourceId", resourceId);
        params.put("cinemaId", cinemaId);
        params.put("orderId", orderId);
        postAsync(this, buildUrl("xadvert/offShelf/removed_order"), params, callback);
    }

    public void rejectOrder(String orderId, String cinemaIds, BaseNetApi.DataCallback<BaseDataBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("cinemaIds", cinemaIds);
        postAsync(this, buildUrl("xadvert/order/rejectOrder"), params, callback);
    }
}
