/*
 * Configures Glide when it is built. A String loader is put ahead of the defaults to rewrite width
 * markers in URLs, and every GlideUrl fetch is routed through the OkHttp client from
 * GlideHttpClient. Decoding is set to ARGB_8888 without hardware bitmaps. A 250 MiB disk cache is
 * placed in GlideImageLoader.diskCacheDir, and the memory cache and bitmap pool get 1.2 times
 * Glide's computed sizes. Because diskCacheDir is read here, GlideImageLoader.init has to run
 * before Glide is first built for that directory to take effect.
 */
package com.dravenix.base.imageload.glideloader;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

public class DefaultGlideModule extends com.bumptech.glide.module.AppGlideModule implements com.bumptech.glide.module.GlideModule {
    /**
     * Static map filled by GlideImageLoader.init from the loader config; nothing in this class
     * reads it.
     */
    public static Map<String, String> headers;
    /**
     * Holds the cache built in applyOptions, so the factory below hands out this one instance on
     * every build call.
     */
    public static com.bumptech.glide.load.engine.cache.DiskCache diskCache;

    @Override
    public boolean isManifestParsingEnabled() {
        // Glide reads this only from an annotation-generated module. This module is itself declared
        // in the manifest (meta-data value "GlideModule"), which Glide reads when none is generated.
        return false;
    }

    /**
     * 注册图片地址加载器,并启用OkHttp3
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // prepend makes this loader the first one tried for String models, ahead of Glide's
        // built-in String loaders.
        registry.prepend(String.class, InputStream.class, new ResizeUrlLoader.ResizeUrlLoaderFactory());//根据宽度改写图片地址
        // replace removes every registered GlideUrl-to-InputStream loader in favour of the OkHttp
        // one, so URLs produced by ResizeUrlLoader are fetched with this client too.
        registry.replace(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class, new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(GlideHttpClient.getClient()));
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //设置解码格式
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        options.format(DecodeFormat.PREFER_ARGB_8888);
        // Hardware bitmaps can't have their pixels read or be drawn into a software canvas, so
        // ruling them out keeps decoded bitmaps usable by transformations and by callbacks.
        options.disallowHardwareConfig();
        builder.setDefaultRequestOptions(options);
        //设置数据级缓存
        if (!TextUtils.isEmpty(GlideImageLoader.diskCacheDir)) {
            // The size limit is 1024 * 1024 * 250 = 262,144,000 bytes; when the directory string
            // is empty, no disk cache is set here and Glide keeps its own default.
            diskCache = com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper.create(new File(GlideImageLoader.diskCacheDir), 1024 * 1024 * 250);
            builder.setDiskCache(new com.bumptech.glide.load.engine.cache.DiskCache.Factory() {
                @Override
                public com.bumptech.glide.load.engine.cache.DiskCache build() {
                    return diskCache;
                }
            });
        }
        //设置内存缓存大小
        com.bumptech.glide.load.engine.cache.MemorySizeCalculator calculator = new com.bumptech.glide.load.engine.cache.MemorySizeCalculator.Builder(context).build();
        int defaultMemoryCacheSize = calculator.getMemoryCacheSize();
        int defaultBitmapPoolSize = calculator.getBitmapPoolSize();
        //修改成1.2倍
        defaultMemoryCacheSize *= 1.2;
        // The compound assignments multiply as double and truncate back to int, e.g. a computed
        // size of 7 becomes 8 (8.4) and 10,000,000 becomes 12,000,000.
        defaultBitmapPoolSize *= 1.2;
        //设置内存缓存
        builder.setMemoryCache(new com.bumptech.glide.load.engine.cache.LruResourceCache(defaultMemoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(defaultBitmapPoolSize));
    }
}
