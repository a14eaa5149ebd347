/*
 * Interprets Retrofit responses whose body is a JSON string with code, msg and data members, and
 * reports the outcome to the wrapped DataCallback. onResponse runs preHandle, then calls
 * handleResponse for HTTP success. handleResponse branches on the JSON code to log out, redirect,
 * parse data into the callback's declared bean type, or report a failure. dispatchError, used for
 * code 10403, opens a configured redirect activity when the current activity allows it and a
 * shared throttle admits it; otherwise it reports a failure. Exceptions thrown while handling a
 * successful response become failure 3205.
 */
package com.melbedor.monitor.request;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melbedor.monitor.domain.BaseDataBean;
import com.melbedor.monitor.domain.ExtDataBean;
import com.melbedor.ui.R;
import com.melbedor.ui.ScreenFragment;
import com.cynetor.config.AppConstants;
import com.cynetor.livebus.SessionManager;
import com.cynetor.livebus.ThrottleGate;
import com.cynetor.network.retrofit.callback.BaseCallback;
import com.cynetor.core.model.BaseModel.DataCallback;

import dc.android.common.DeviceUtils;
import dc.core.Logger;
import com.cynetor.livebus.StringUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Response;

/**
 * T is the raw body type and S is the bean type passed to onSuccess. The bean given to the
 * DataCallback is built from the callback's own generic type, not from S.
 */
public class ResponseCallback<T extends String, S extends BaseDataBean> extends BaseCallback<T, S> {
    /**
     * Static, so every ResponseCallback instance shares this gate; its tryEnter result decides
     * whether dispatchError may redirect.
     */
    private static ThrottleGate delayer = new ThrottleGate(3000L);
    public ResponseCallback(DataCallback callback) {
        super(callback);
    }


    private void logout() {
        new SessionManager().logout();
    }

    /**
     * Reports callback.onFailure when there is no current activity, no redirect target or
     * exclusion list, the current activity's canonical class name is in redirectExcludes, or the
     * gate refuses entry. Otherwise it starts the redirect activity with FLAG_ACTIVITY_SINGLE_TOP,
     * code and message, then finishes the current activity, and the DataCallback gets no call.
     */
    private void dispatchError(int code, String msg, ExtDataBean extData) {
        Activity current = ScreenFragment.getCurrentActivity();
        Logger.log(getClass().getSimpleName(), current);
        if(current == null) {
            callback.onFailure(code, msg, extData);
        } else {
            // tryEnter is evaluated last in this short-circuit chain, so the gate is consulted
            // only after every other check has passed.
            if(AppConstants.redirectActivity == null || AppConstants.redirectExcludes == null
                    || AppConstants.redirectExcludes.indexOf(current.getClass().getCanonicalName()) > -1
                    || !delayer.tryEnter()) {
                callback.onFailure(code, msg, extData);
            }else{
                try {
                    new SessionManager().startPage(current, Intent.FLAG_ACTIVITY_SINGLE_TOP, code, msg, Class.forName(AppConstants.redirectActivity));
                    current.finish();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    callback.onFailure(code, StringUtils.concat(msg, e.getMessage()), extData);
                }
            }

        }
    }

    /**
     * If "code" is missing, get returns null and getAsInt throws, which onResponse reports as
     * 3205. msg falls back to "" when absent or JSON null. data is kept as its JSON text, or
     * "null" when absent.
     */
    private void handleResponse(Response<T> response){
        JsonElement json = new JsonParser().parse(response.body());
        if (json.isJsonObject()) {
            JsonObject jsonObject = json.getAsJsonObject();
            Logger.log(getClass().getName(),
                    jsonObject.get("code").getAsInt(),
                    jsonObject.get("msg"),
                    jsonObject.get("data"));
            int code = jsonObject.get("code").getAsInt();
            String msg = jsonObject.get("msg")==null||jsonObject.get("msg").isJsonNull()?"":jsonObject.get("msg").getAsString();
            ExtDataBean extData = new ExtDataBean(code, msg, String.valueOf(jsonObject.get("data")));
            // Codes -10002, -10001, -10000 and -1 only log out, without calling the DataCallback.
            // Code 1 becomes failure 3305 with "DONT_SHOW" put before msg. Any other unlisted code
            // is passed on as a failure carrying its own value.
            switch(code){
                case -10002:
                case -10001:
                case -10000:
                case -1:
                    logout();
                    break;
                case 10403:
                    dispatchError(code, msg, extData);
                    break;
                case 0:
                    // Takes the first type argument of the callback class's first generic
                    // interface. For a class declared as implementing I<FooBean>, type is FooBean.
                    // If the class has no parameterized interface, the cast or index fails and the
                    // failure is reported as 3205.
                    Type type = ((ParameterizedType) callback.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
                    BaseDataBean data = new Gson().fromJson(jsonObject.get("data"), type);
                    // The subclass hook runs before the DataCallback is told of success.
                    onSuccess(response.body(), (S)data);
                    callback.onSuccess(data, extData);
                    break;
                case 1:
                    callback.onFailure(3305, StringUtils.concat("DONT_SHOW", msg), extData);
                    break;
                default:
                    callback.onFailure(code, msg, extData);
            }
        } else {
            // A body that is valid JSON but not an object is reported as 4000, with the body text
            // as message and no extra data.
            callback.onFailure(4000, String.valueOf(response.body()), null);
        }
    }

    /**
     * Hook for subclasses, called with the raw body and the parsed bean; the default only logs the
     * bean.
     */
    public void onSuccess(T data, S bean){
        Logger.log(bean);
    }


    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // preHandle runs outside the try, so an exception it throws is not turned into failure
        // 3205.
        preHandle(response);
        try {
            if (response.isSuccessful()) {
                handleResponse(response);
            } else if(response.code() != 401) {// 401 不作为网络错误回调
                // The failure message joins "DONT_SHOW", the net_err_null string and the HTTP
                // status code; for example, a 500 response ends with "500".
                callback.onFailure(5100, StringUtils.concat("DONT_SHOW", DeviceUtils.getContext().getString(R.string.net_err_null), String.valueOf(response.code())), null);
            }

        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(3205, e.getMessage(), null);
        }
    }
}
