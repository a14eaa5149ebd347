package com.cynetor.libs.lbs;

import dc.android.pattern.observer.Observer;

public interface LocationCallback extends Observer {

    /**
     * address is the text the provider gives with the fix, passed on by LocationDispatcher.
     */
    void onLocation(LocationBean bean, String address);

    void onError(String msg);
}
