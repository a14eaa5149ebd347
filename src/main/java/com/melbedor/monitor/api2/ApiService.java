package com.melbedor.monitor.api2;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * @title ： 接口统一入库
 */

public interface ApiService {

    /**
     * 调用get请求
     *
     * @param url    请求地址
     * @param params 请求参数
     */
    @GET
    Call<String> get(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * 使用 post 请求
     *
     * @param params 表单参数
     */
    @POST
    @FormUrlEncoded
    Call<String> post(@Url String url, @FieldMap Map<String, Object> params);


    /**
     * 使用download 接口流式下载
     *
     * @param url    请求地址
     * @param params 请求参数
     */
    @GET
    @Streaming
    Call<ResponseBody> download(@Url String url, @QueryMap Map<String, Object> params);

}
