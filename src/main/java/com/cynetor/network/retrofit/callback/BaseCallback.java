package com.cynetor.network.retrofit.callback;

import com.cynetor.core.model.BaseModel.DataCallback;
import com.cynetor.livebus.StringUtils;
import com.melbedor.ui.R;

import dc.android.common.DeviceUtils;
import dc.core.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the Retrofit callbacks that hand a reply on to a DataCallback; T is the body type and S
 * the bean it is parsed into. A call that gets no reply at all (no connection, timeout, a request
 * that cannot be built) reaches onFailure with CODE_NET_FAILURE and the network error text.
 */
public abstract class BaseCallback<T, S> implements Callback<T> {

    protected static final int CODE_NET_FAILURE = 3205;

    protected DataCallback callback;

    public BaseCallback(DataCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs first on every reply, before its body is read.
     */
    protected void preHandle(Response<T> response) {
        Logger.log(getClass().getSimpleName(), response.raw().request().url(), response.code());
    }

    /**
     * The network error text followed by the code, e.g. "网络异常，错误码：3205".
     */
    protected String netErrorText(int code) {
        return StringUtils.concat(DeviceUtils.getContext().getString(R.string.net_err_null), String.valueOf(code));
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Logger.log(getClass().getSimpleName(), t);
        callback.onFailure(CODE_NET_FAILURE, netErrorText(CODE_NET_FAILURE), null);
    }
}
