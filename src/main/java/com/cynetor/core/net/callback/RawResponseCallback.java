package com.cynetor.core.net.callback;

import com.cynetor.core.model.BaseModel.DataCallback;
import com.cynetor.network.retrofit.callback.BaseCallback;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Hands the body of a successful reply to the callback as it is, unread (a download); the caller
 * reads and closes it. Any other HTTP status reaches onFailure with that status as code.
 */
public class RawResponseCallback extends BaseCallback<ResponseBody, ResponseBody> {

    public RawResponseCallback(DataCallback<ResponseBody> callback) {
        super(callback);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        preHandle(response);
        if (response.isSuccessful()) {
            callback.onSuccess(response.body(), null);
        } else {
            if (response.errorBody() != null) {
                response.errorBody().close();
            }
            callback.onFailure(response.code(), netErrorText(response.code()), null);
        }
    }
}
