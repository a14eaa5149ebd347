/*
 * Implements ImageLoader on top of Glide. init stores the application context and the disk cache
 * directory, and load turns one ImageLoadOptions into a Glide request. For bitmaps, buildRequest
 * asks getRequestManager for a lifecycle owner taken from options.context, and applyOptions adds
 * transformations, caching, size, placeholders, thumbnails and the URL. applyTarget then delivers
 * the result to an ImageView, another View or a callback-only target. GIFs take the shorter
 * loadIntoTarget path. init must come before any load, because appContext is the fallback
 * lifecycle owner and DefaultGlideModule reads diskCacheDir when Glide is built.
 */
package com.dravenix.base.imageload.glideloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.dravenix.base.imageload.ImageLoadCallback;
import com.dravenix.base.imageload.ImageLoadOptions;
import com.dravenix.base.imageload.ImageLoader;
import com.dravenix.base.imageload.StorageUtils;
import com.dravenix.base.imageload.blur.BlurTransformation;

import java.io.File;

public class GlideImageLoader implements ImageLoader {
    private static final String TAG = "d";
    /**
     * Null until init runs; it serves as the fallback lifecycle owner, as the context for blur and
     * as the key for clearing the cache.
     */
    private Context appContext;
    /**
     * Static so that DefaultGlideModule.applyOptions can read it when Glide is built.
     */
    public static String diskCacheDir;

    /**
     * 磁盘缓存策略
     */
    private RequestBuilder applyDiskCacheStrategy(RequestBuilder<Bitmap> builder, ImageLoadOptions.DiskCacheStrategy strategy) {
        com.bumptech.glide.load.engine.DiskCacheStrategy cacheStrategy;
        // SOURCE maps to DATA, which caches the fetched bytes; RESULT maps to RESOURCE, which
        // caches the decoded, transformed image; any other value caches both (ALL); a null
        // strategy throws NullPointerException at the switch.
        switch (strategy) {
            case NONE:
                cacheStrategy = com.bumptech.glide.load.engine.DiskCacheStrategy.NONE;
                break;
            case SOURCE:
                cacheStrategy = com.bumptech.glide.load.engine.DiskCacheStrategy.DATA;
                break;
            case RESULT:
                cacheStrategy = com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE;
                break;
            default:
                cacheStrategy = com.bumptech.glide.load.engine.DiskCacheStrategy.ALL;
                break;
        }
        return builder.apply(RequestOptions.diskCacheStrategyOf(cacheStrategy));
    }

    /**
     * 支持属性配置的建造者
     */
    private RequestBuilder<Bitmap> applyOptions(RequestBuilder<Bitmap> builder, ImageLoadOptions options) {
        // dontAnimate turns off Glide's transition, so the bitmap appears without a fade.
        RequestBuilder requestBuilder = builder.apply(new RequestOptions().dontAnimate());
        if (options.circleCrop) {
            requestBuilder = requestBuilder.apply(RequestOptions.circleCropTransform());
        }
        //转换
        BlurTransformation blurTransformation = null;
        //转换多个,需要实现 MultiTransformation
        if (options.useBlur) {
            // The application context, as the owner may be a Fragment, a View or null.
            blurTransformation = new BlurTransformation(appContext, options.blurRadius, options.blurSampling);
        }
        RoundedCorners roundedCornersTransformation = null;
        if (options.roundedCorners) {
            roundedCornersTransformation = new RoundedCorners(options.cornerRadius);
        }
        com.bumptech.glide.load.Transformation transformation = null;
        // MultiTransformation applies its members in the listed order: the blur first, then
        // roundedCornersTransformation.
        if (blurTransformation != null && roundedCornersTransformation != null) {
            transformation = new com.bumptech.glide.load.MultiTransformation(blurTransformation, roundedCornersTransformation);
        } else if (blurTransformation != null) {
            transformation = blurTransformation;
        } else if (roundedCornersTransformation != null) {
            transformation = roundedCornersTransformation;
        }
        if (transformation != null) {
            requestBuilder = requestBuilder.apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(transformation));
        }
        //跳过内存缓存
        requestBuilder = requestBuilder.apply(RequestOptions.skipMemoryCacheOf(options.skipMemoryCache));
        //尺寸
        ImageLoadOptions.Size size = options.size;
        if (size != null) {
            if (size.width > 0 && size.height > 0) {
                // The override is used only when both sides are positive, e.g. 200x0 is ignored
                // and Glide sizes the image from the target instead.
                requestBuilder = requestBuilder.apply(RequestOptions.overrideOf(size.width, size.height));
            }
        }
        //占位图
        if (options.loadingResId > 0) {
            // A resource id above 0 wins over a drawable when both are set; ids of 0 or less count
            // as unset, and the same rule holds for the error image below.
            requestBuilder = requestBuilder.apply(RequestOptions.placeholderOf(options.loadingResId));
        } else if (options.loadingDrawable != null) {
            requestBuilder = requestBuilder.apply(RequestOptions.placeholderOf(options.loadingDrawable));
        }
        //失败图
        if (options.errorResId > 0) {
            requestBuilder = requestBuilder.apply(RequestOptions.errorOf(options.errorResId));
        } else if (options.errorDrawable != null){
            requestBuilder = requestBuilder.apply(RequestOptions.errorOf(options.errorDrawable));
        }
        //磁盘缓存策略,跳过磁盘缓存时不缓存
        requestBuilder = applyDiskCacheStrategy(requestBuilder, options.skipDiskCache ? ImageLoadOptions.DiskCacheStrategy.NONE : options.diskCacheStrategy);
        //设置缩略图,比例优先于thumbnailUrl
        if (options.scale > 0 && options.scale < 1) {
            // Only scales strictly between 0 and 1 count, e.g. 0.25 first shows the same image
            // loaded at a quarter of the size; 0 and 1 fall through to thumbnailUrl.
            requestBuilder = requestBuilder.thumbnail(options.scale);
        } else {
            if (!TextUtils.isEmpty(options.thumbnailUrl)) {
                // The thumbnail request uses the same lifecycle owner as the main request.
                requestBuilder = requestBuilder.thumbnail(getRequestManager(options.context).asBitmap().load(options.thumbnailUrl));
            }
        }
        // The model is attached last, after every option; the returned builder still has no
        // target.
        return requestBuilder.load(options.url);
    }

    private RequestManager getRequestManager(Object context) {
        if (context != null) {
            // FragmentActivity is tested before Activity because it is a subclass, so support
            // activities get the matching Glide overload; any other object, or null, falls back to
            // the application context.
            if (context instanceof FragmentActivity) {
                return RequestManagers.with((FragmentActivity) context);
            }
            if (context instanceof Activity) {
                return RequestManagers.with((Activity) context);
            }
            if (context instanceof Fragment) {
                return RequestManagers.with((Fragment) context);
            }
            if (context instanceof android.app.Fragment) {
                return RequestManagers.with((android.app.Fragment) context);
            }
            if (context instanceof View) {
                return RequestManagers.with((View) context);
            }
        }
        return RequestManagers.withApplicationContext(appContext);
    }

    /**
     * 图片载入的容器,ImageView或者BitmapTarget
     */
    private void applyTarget(RequestBuilder<Bitmap> builder, final ImageLoadOptions options) {
        View target = options.target;
        final ImageLoadCallback callback = options.callback;
        if (target != null) {
            if (target instanceof ImageView) {
                // Without a callback no listener is added, and the ImageView alone receives the
                // result.
                if (callback != null) {//添加监听
                    builder = builder.listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            callback.onLoadStarted();
                            // A failure is reported through onLoadStarted, and returning false in
                            // both methods leaves Glide to put the error image or the bitmap into
                            // the ImageView as usual.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            callback.onResourceReady(resource);
                            return false;
                        }
                    });
                }
                builder.into((ImageView) target);
            } else {
                // A View that is not an ImageView is wrapped together with the callback in a
                // CallbackViewTarget.
                builder.into(new CallbackViewTarget(target, callback));
            }
        } else {
            // With no view, only the callback sees the result; a null callback means the loaded
            // bitmap is simply dropped.
            builder.into(new CallbackTarget(callback));
        }
    }

    /**
     * 以GIF方式加载,不是ImageView时加载到TargetView的背景上
     */
    private void loadIntoTarget(final ImageLoadOptions options) {
        //建造者
        RequestBuilder<GifDrawable> builder = getRequestManager(options.context)
                .asGif()
                .apply(RequestOptions.placeholderOf(options.loadingResId))//设置占位图
                .apply(RequestOptions.errorOf(options.errorResId))//设置错误图
                .apply(RequestOptions.skipMemoryCacheOf(options.skipMemoryCache))//跳过内存缓存
                .load(options.url);
        // Unlike the bitmap path, this one applies only the placeholder, error, memory-cache and
        // URL options; size, transformations, disk strategy and thumbnails are ignored.
        if (options.target instanceof ImageView) {
            if (options.callback != null) {//添加监听
                builder = builder.listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        options.callback.onLoadStarted();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        options.callback.onDrawableReady(resource);
                        return false;
                    }
                });
            }
            builder.into((ImageView) options.target);
        } else {
            // Any target that is not an ImageView, null included, goes to this SimpleTarget, which
            // uses the view background instead of an image.
            builder.into(new SimpleTarget<GifDrawable>() {
                @Override
                public void onResourceReady(GifDrawable resource, Transition<? super
                        GifDrawable> transition) {
                    if (options.target != null && resource != null) {
                        options.target.setBackgroundDrawable(resource);
                        // A SimpleTarget does not start animations the way Glide's ImageView
                        // targets do, so the GIF would stay on its first frame without this call.
                        resource.start();
                    }
                    if (options.callback != null) {
                        options.callback.onDrawableReady(resource);
                    }
                }

                @Override
                public void onLoadStarted(Drawable placeholder) {
                    // The placeholder is null when none was resolved, and then the background is
                    // left as it was.
                    if (options.target != null && placeholder != null) {
                        options.target.setBackgroundDrawable(placeholder);
                    }
                    if (options.callback != null) {
                        options.callback.onLoadStarted();
                    }
                }
            });
        }
    }

    @Override
    public void init(Context context, ImageLoader.LoaderConfig loaderConfig) {
        // Only the application context is kept, so that an Activity passed in is not held for the
        // loader's lifetime.
        appContext = context.getApplicationContext();
        if (loaderConfig != null) {
            // Both statics are overwritten whenever a config is given, so a config whose cacheDir
            // is empty falls back to the default path below.
            diskCacheDir = loaderConfig.cacheDir;
            DefaultGlideModule.headers = loaderConfig.headers;
        }
        //缓存路径为空,则使用默认的路径
        if (TextUtils.isEmpty(diskCacheDir)) {
            // The directory is the one StorageUtils returns with "/image_manager_disk_cache"
            // appended.
            diskCacheDir = StorageUtils.getDiskCacheDir(appContext) + "/image_manager_disk_cache";
        }
    }
    @Override
    public void load(ImageLoadOptions imageLoadOptions) {
        if (imageLoadOptions.asGif) {//以GIF方式加载
            loadIntoTarget(imageLoadOptions);
        } else {
            applyTarget(buildRequest(imageLoadOptions), imageLoadOptions);
        }
    }

    //清除磁盘缓存,主线程上时在新线程中执行
    @Override
    public boolean clearDiskCache() {
        try {
            // Glide's clearDiskCache must run off the main thread, so on the main thread it moves
            // to a new thread; true then only means that the thread was started, and errors inside
            // it are not caught here.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        RequestManagers.get(appContext).clearDiskCache();
                    }
                }).start();
            } else {
                RequestManagers.get(appContext).clearDiskCache();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public long getCacheSize() {
        if (TextUtils.isEmpty(diskCacheDir)) {
            return 0;
        }
        long cacheSize = 0;
        File diskCacheDirectory = new File(diskCacheDir);
        // Sums the lengths of the directory's direct entries without descending into
        // subdirectories; the result is 0 when the directory is missing or listFiles returns null.
        if (diskCacheDirectory.exists()) {
            File[] cacheFiles = diskCacheDirectory.listFiles();
            if (cacheFiles != null) {
                for (File cacheFile : cacheFiles) {
                    cacheSize += cacheFile.length();
                }
            }
        }
        return cacheSize;
    }

    /**
     * Public so that callers can get the configured bitmap request and choose their own target.
     */
    public RequestBuilder<Bitmap> buildRequest(ImageLoadOptions imageLoadOptions) {
        //这里的context决定加载图片的生命周期
        return applyOptions(getRequestManager(imageLoadOptions.context).asBitmap(), imageLoadOptions);
    }
}
