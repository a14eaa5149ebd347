/*
 * Fans each location fix or error out in turn to every callback in the inherited observers
 * collection, passing the same bean, address or message unchanged.
 */
package com.cynetor.libs.lbs;

import dc.android.pattern.observer.BaseSubject;

public class LocationDispatcher extends BaseSubject<LocationCallback> implements LocationObserver<LocationCallback> {

    @Override
    public void onLocation(LocationBean bean, String address) {
        for (LocationCallback c : observers) {
            c.onLocation(bean, address);
        }
    }

    @Override
    public void onError(String msg) {
        for (LocationCallback c : observers) {
            c.onError(msg);
        }
    }
}
