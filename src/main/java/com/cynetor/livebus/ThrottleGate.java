/*
 * Lets one tryEnter succeed, then refuses until delayMillis (default 1000) later, when a posted
 * Handler callback resets ready.
 */
package com.cynetor.livebus;

import android.os.Handler;

public class ThrottleGate {
    private long delayMillis = 1000L;
    private boolean ready = true;

    public ThrottleGate() {

    }

    public ThrottleGate(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    private void resetReady() {
        ready = true;
    }

    synchronized public boolean tryEnter() {
        if (!ready) {
            return false;
        }
        // new Handler() needs a Looper on the calling thread; resetReady later runs there without
        // the lock.
        new Handler().postDelayed(this::resetReady, delayMillis);
        ready = false;
        return true;
    }
}
