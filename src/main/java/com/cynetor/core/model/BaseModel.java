package com.cynetor.core.model;

import com.melbedor.monitor.domain.ExtDataBean;

import dc.android.common.DeviceUtils;
import dc.android.common.util.PreferenceHelper;

/**
 * Base of the app's models: the stores that keep data in the preferences and the server apis.
 */
public class BaseModel {

    protected PreferenceHelper preferences;

    /**
     * Opens the app's preferences; call before using preferences.
     */
    public void init() {
        preferences = new PreferenceHelper(DeviceUtils.getAppContext());
    }

    /**
     * Result of a server request: the bean parsed from the reply's "data", or the error code and
     * message. Implement it directly (an anonymous class with the bean type as type argument), as
     * the response handler reads the bean type from the callback's first interface.
     */
    public interface DataCallback<T> {

        void onSuccess(T data, ExtDataBean extData);

        void onFailure(int code, String msg, ExtDataBean extData);
    }
}
