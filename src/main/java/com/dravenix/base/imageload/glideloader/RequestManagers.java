package com.dravenix.base.imageload.glideloader;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;

/**
 * 封装和屏蔽Glide的图片请求管理
 * */
public final class RequestManagers {
    /**
     * Unlike the other overloads, this one returns the Glide instance and not a GlideRequests.
     */
    public static Glide with(Context context) {
        return Glide.a(context);
    }

    /**
     * Each cast assumes the returned manager is a GlideRequests. Any other type would throw
     * ClassCastException.
     */
    public static GlideRequests with(Activity activity) {
        return (GlideRequests) Glide.a(activity);
    }

    @Deprecated
    public static GlideRequests with(android.app.Fragment fragment) {
        return (GlideRequests) Glide.a(fragment);
    }

    public static GlideRequests with(android.support.v4.app.Fragment fragment) {
        return (GlideRequests) Glide.a(fragment);
    }

    public static GlideRequests with(FragmentActivity activity) {
        return (GlideRequests) Glide.a(activity);
    }

    public static GlideRequests with(View v) {
        return (GlideRequests) Glide.a(v);
    }

    public static GlideRequests withApplicationContext(Context context) {
        return (GlideRequests) Glide.b(context);
    }
}
