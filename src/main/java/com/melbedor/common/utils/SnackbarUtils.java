package com.melbedor.common.utils;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

/**
 * Short messages at the bottom of the screen: a Snackbar over an activity's content, a Toast for
 * any other context.
 */
public class SnackbarUtils {

    public static void showSnackbar(Context context, String msg) {
        if (context instanceof Activity) {
            View content = ((Activity) context).findViewById(android.R.id.content);
            if (content != null) {
                Snackbar.make(content, msg, Snackbar.LENGTH_SHORT).show();
                return;
            }
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showSnackbar(Context context, int resId) {
        showSnackbar(context, context.getString(resId));
    }
}
