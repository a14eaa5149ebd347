package com.dravenix.base.imageload;

import android.content.Context;

import com.dravenix.base.imageload.glideloader.GlideImageLoader;

/**
 * The app's one image loader (Glide). Until init has run no loader exists: loads are dropped and
 * the cache counts as empty.
 */
public final class ImageLoadManager {
    private static final ImageLoadManager INSTANCE = new ImageLoadManager();

    private ImageLoader loader;

    private ImageLoadManager() {
    }

    public static ImageLoadManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, ImageLoader.LoaderConfig config) {
        ImageLoader glideLoader = new GlideImageLoader();
        glideLoader.init(context, config);
        loader = glideLoader;
    }

    public void load(ImageLoadOptions options) {
        if (loader != null) {
            loader.load(options);
        }
    }

    public long getCacheSize() {
        return loader != null ? loader.getCacheSize() : 0;
    }

    /**
     * Clears the disk cache of loaded images.
     */
    public void clearCache() {
        if (loader != null) {
            loader.clearDiskCache();
        }
    }
}
