/*
 * Base class for the API classes. buildUrl prefixes a relative path with the configured base URL.
 * getAsync and postAsync enqueue GET or POST calls on ApiService and pass responses to a
 * ResponseCallback that wraps the caller's DataCallback; download does the same for raw bodies.
 * getSyncData posts on the calling thread and parses the "data" field itself.
 */
package com.melbedor.monitor.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.melbedor.monitor.request.ResponseCallback;
import com.melbedor.monitor.domain.BaseDataBean;
import com.melbedor.monitor.api2.ApiService;

import com.cynetor.config.AppConstants;
import com.cynetor.core.net.BaseNetApi;
import com.cynetor.core.net.callback.RawResponseCallback;

import dc.core.Logger;
import com.cynetor.livebus.StringUtils;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class BaseApi extends BaseNetApi {
    /**
     * Logs the full response, then converts the "data" member of a JSON object response to cls; a
     * top level that is not an object gives null.
     */
    private <B extends BaseDataBean> B parseData(String response, Class<B> cls) {
        Logger.printAll(getClass().getName(), response);
        JsonElement element = new JsonParser().parse(response);
        if (element.isJsonObject()) {
            return new Gson().fromJson(element.getAsJsonObject().get("data"), cls);
        }
        return null;
    }

    protected <B extends BaseDataBean> B getSyncData
            (Object tag, String url, Map<String, Object> params, Class<B> cls) {
        Call<String> call = createService(ApiService.class).post(url, params);
        try {
            // execute blocks, so this must not run on the main thread. Any failure, including a
            // null or unparseable body, gives null.
            return parseData(call.execute().body(), cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    protected String buildUrl(String relative) {
        // Plain concatenation with no separator added: a base ending in a slash plus
        // "push/notifyList" gives the base followed by push/notifyList.
        return StringUtils.concat(AppConstants.baseUrl, relative);
    }

    protected <B extends BaseDataBean> void getAsync(Object tag, String url,
                                                     Map<String, Object> params,
                                                     BaseNetApi.DataCallback<B> callback) {
        Call<String> call = createService(ApiService.class).get(url, params);
        call.enqueue(new ResponseCallback<String, B>(callback));
    }

    protected <B extends BaseDataBean> void postAsync(Object tag, String url,
                                                      Map<String, Object> params,
                                                      BaseNetApi.DataCallback<B> callback) {
        Call<String> call = createService(ApiService.class).post(url, params);
        call.enqueue(new ResponseCallback<String, B>(callback));
    }

    protected void download(Object tag, String url,
                            Map<String, Object> params,
                            BaseNetApi.DataCallback<ResponseBody> callback) {
        Call<ResponseBody> call = createService(ApiService.class).download(url, params);
        call.enqueue(new RawResponseCallback(callback));
    }
}
