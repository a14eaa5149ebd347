/*
 * A callback subject that also takes location fixes and errors.
 */
package com.cynetor.libs.lbs;

import dc.android.pattern.observer.Subject;

public interface LocationObserver<T extends LocationCallback> extends Subject<T> {

    void onLocation(LocationBean bean, String address);

    void onError(String msg);
}
