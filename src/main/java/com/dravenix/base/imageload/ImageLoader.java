package com.dravenix.base.imageload;

import android.content.Context;

import java.util.Map;

/**
 * An image loading back end (GlideImageLoader is the one in use). ImageLoadManager holds it.
 */
public interface ImageLoader {

    /**
     * Must run before the first load: keeps the application context and the cache and header
     * settings of config (null keeps the defaults).
     */
    void init(Context context, LoaderConfig config);

    void load(ImageLoadOptions options);

    /**
     * Clears the disk cache of loaded images; true when the clearing was done or started.
     */
    boolean clearDiskCache();

    /**
     * Bytes the disk cache of loaded images takes.
     */
    long getCacheSize();

    /**
     * Settings handed to init. Fields left null keep the loader's defaults.
     */
    class LoaderConfig {
        /**
         * Folder of the disk cache.
         */
        public String cacheDir;
        /**
         * Name of the disk cache.
         */
        public String cacheName;
        /**
         * HTTP headers sent with every image request, such as the Referer.
         */
        public Map<String, String> headers;
    }
}
