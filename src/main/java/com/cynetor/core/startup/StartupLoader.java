package com.cynetor.core.startup;

import dc.android.callback.LoadCallback;
import dc.core.Logger;

/**
 * Runs the start-up initializers on the calling thread, in array order: onLoading and then
 * onSuccess of one before the next begins. One that throws gets onError, and the rest still run.
 */
public class StartupLoader {

    private final LoadCallback[] callbacks;

    public StartupLoader(LoadCallback[] callbacks) {
        this.callbacks = callbacks;
    }

    public void start() {
        if (callbacks == null) {
            return;
        }
        for (LoadCallback callback : callbacks) {
            try {
                callback.onLoading();
                callback.onSuccess();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.log(getClass().getSimpleName(), callback.getClass().getSimpleName(), e.getMessage());
                callback.onError();
            }
        }
    }
}
