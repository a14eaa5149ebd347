package com.dravenix.base.imageload;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Told how a load goes, when one is set in ImageLoadOptions.callback.
 */
public interface ImageLoadCallback {

    /**
     * Called when the load starts (the placeholder shows); GlideImageLoader's request listeners
     * also call it when a load fails.
     */
    void onLoadStarted();

    /**
     * Called with the loaded bitmap.
     */
    void onResourceReady(Bitmap resource);

    /**
     * GlideImageLoader and CallbackTarget call it with a loaded resource that is not a bitmap,
     * such as a GIF.
     */
    void onDrawableReady(Drawable resource);
}
