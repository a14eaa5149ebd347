package com.cynetor.libs.lbs;

import dc.android.pattern.observer.Observer;

public interface LocationCallback extends Observer {

    /**
     * LocationDispatcher passes its errMsg argument in as address.
     */
    void onLocation(LocationBean bean, String address);

    void onError(String msg);
}
