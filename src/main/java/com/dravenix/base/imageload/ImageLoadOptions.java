package com.dravenix.base.imageload;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Everything one image load needs: the address, where the picture goes and how it is loaded.
 * ImageLoader.load reads it; a Builder fills it in.
 */
public class ImageLoadOptions {
    /**
     * The lifecycle owner of the load: an Activity, a Fragment or a View; any other object (or
     * null) ties the load to the application.
     */
    public Object context;
    public String url;
    /**
     * The view that shows the picture; null hands the picture to callback only.
     */
    public View target;
    public ImageLoadCallback callback;

    public boolean useBlur;
    public boolean circleCrop;
    public boolean roundedCorners;
    public boolean skipDiskCache;
    public boolean skipMemoryCache;
    /**
     * Loads the address as an animated GIF.
     */
    public boolean asGif;

    public int blurRadius;
    public int blurSampling;
    public int cornerRadius;
    public int loadingResId;
    public int errorResId;
    public Drawable loadingDrawable;
    public Drawable errorDrawable;

    /**
     * Size the picture is decoded at; null (or a side of 0) lets the target decide.
     */
    public Size size;
    public DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.ALL;
    /**
     * A thumbnail at this fraction of the size is shown first when between 0 and 1.
     */
    public float scale;
    /**
     * Address of a thumbnail shown first, when scale does not ask for one.
     */
    public String thumbnailUrl;

    public static class Size {
        public int width;
        public int height;
    }

    /**
     * What the disk cache keeps: nothing, the source data, the decoded result, or both.
     */
    public enum DiskCacheStrategy {
        NONE, SOURCE, RESULT, ALL
    }

    /**
     * Collects the settings of one load and starts it with execute.
     */
    public abstract static class Builder {

        public abstract Builder setTarget(View target);

        public abstract Builder setUrl(String url);

        /**
         * The picture's address and the source it comes from, which together pick how the
         * address is loaded.
         */
        public abstract Builder setCacheKey(String url, String source);

        public abstract void execute();
    }
}
