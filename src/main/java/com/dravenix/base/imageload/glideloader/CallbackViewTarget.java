package com.dravenix.base.imageload.glideloader;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dravenix.base.imageload.ImageLoadCallback;

/**
 * Target for a view that is not an ImageView: the picture becomes the view's background, and
 * the callback (may be null) is told.
 */
public class CallbackViewTarget extends ViewTarget<View, Bitmap> {

    private final ImageLoadCallback callback;

    public CallbackViewTarget(View view, ImageLoadCallback callback) {
        super(view);
        this.callback = callback;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        if (placeholder != null) {
            view.setBackground(placeholder);
        }
        if (callback != null) {
            callback.onLoadStarted();
        }
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        view.setBackground(new BitmapDrawable(view.getResources(), resource));
        if (callback != null) {
            callback.onResourceReady(resource);
        }
    }

    /**
     * Glide may reuse the bitmap once the load is cleared, so the view lets go of it here.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
        view.setBackground(placeholder);
    }
}
