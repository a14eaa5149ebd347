/*
 * Static pass-throughs to Glide.get and Glide.with, one for each kind of lifecycle owner, so that
 * callers obtain request managers through this class. Each with overload ties requests to the
 * given Activity, Fragment or View, while withApplicationContext takes any Context.
 */
package com.dravenix.base.imageload.glideloader;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * 封装和屏蔽Glide的图片请求管理
 * */
public final class RequestManagers {
    /**
     * The Glide instance itself, not a request manager.
     */
    public static Glide get(Context context) {
        return Glide.get(context);
    }

    public static RequestManager with(Activity activity) {
        return Glide.with(activity);
    }

    @Deprecated
    public static RequestManager with(android.app.Fragment fragment) {
        return Glide.with(fragment);
    }

    public static RequestManager with(android.support.v4.app.Fragment fragment) {
        return Glide.with(fragment);
    }

    public static RequestManager with(FragmentActivity activity) {
        return Glide.with(activity);
    }

    public static RequestManager with(View v) {
        return Glide.with(v);
    }

    public static RequestManager withApplicationContext(Context context) {
        // Glide.with(Context) picks the owner from the context's type; an application context
        // gives requests that live as long as the app.
        return Glide.with(context);
    }
}
