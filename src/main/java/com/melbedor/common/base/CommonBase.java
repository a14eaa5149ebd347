/*
 * Only the created, resumed and destroyed events touch shared state; the other callbacks are empty
 * overrides the interface requires.
 */
package com.melbedor.common.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import dc.android.screen.BaseScreen;

/**
 * Activity lifecycle callbacks that keep BaseScreen's current activity: the last one created or
 * resumed, until it is destroyed.
 */
public class CommonBase implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        BaseScreen.setCurrentActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // A resume also resets it, so going back to an older activity makes it current again.
        BaseScreen.setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compared by identity, so destroying an activity that is no longer current leaves the
        // newer one in place.
        if (BaseScreen.getCurrentActivity() == activity) {
            BaseScreen.setCurrentActivity(null);
        }
    }
}
