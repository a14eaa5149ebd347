package com.melbedor.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import dc.android.common.DeviceUtils;

/**
 * Starts screens from the application context, so callers need no activity at hand.
 */
public class IntentUtil {

    /**
     * A null cls sends the intent as it is (an implicit intent such as ACTION_VIEW).
     */
    public static void startActivity(Intent intent, Class cls) {
        Context context = DeviceUtils.getContext();
        if (cls != null) {
            intent.setClass(context, cls);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void start(Intent intent, Class cls) {
        startActivity(intent, cls);
    }

    public static void finishActivity(Activity activity) {
        activity.finish();
    }

    /**
     * Opens the link in the system browser.
     */
    public void openLink(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
