/*
 * Adapts a Glide target that has no view to an ImageLoadCallback. It forwards the load start and
 * the decoded resource, and drops the callback on destroy so that the null checks turn later
 * events into no-ops.
 */
package com.dravenix.base.imageload.glideloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravenix.base.imageload.ImageLoadCallback;

public class CallbackTarget<Z> extends SimpleTarget<Z> {

    private ImageLoadCallback callback;

    public CallbackTarget(ImageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        if (callback != null) {
            if (resource instanceof Bitmap) {
                callback.onResourceReady((Bitmap) resource);
            } else {
                // Any resource that is not a Bitmap is passed on as a Drawable, so Z must be one
                // of those two types.
                callback.onDrawableReady((Drawable) resource);
            }
        }
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        if (callback != null) {
            callback.onLoadStarted();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the reference here lets the callback be collected once Glide tears the target
        // down.
        callback = null;
    }
}
