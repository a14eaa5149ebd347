/*
 * An image load request that builds its final url only when executed, from the path, target, size
 * type and clip type it carries. The static optionsFor factories start a fresh request with the
 * FIX_WIDTH_AND_HEIGHT clip type, one with a context host and one without. init copies the cache
 * name to ImageProxy before it initializes the shared ImageLoadManager.
 */
package com.cynetor.libs.pic;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dravenix.base.imageload.ImageLoadManager;
import com.dravenix.base.imageload.ImageLoadOptions;
import com.dravenix.base.imageload.ImageLoadRequest;
import com.dravenix.base.imageload.ImageLoader;

/**
 * 图片代理
 */

public final class ProxyImageLoader extends ImageLoadRequest {

    private ImageProxy.SizeType sizeType;
    private ImageProxy.ClipType clipType;

    private ProxyImageLoader(Object host, ImageProxy.SizeType sizeType, ImageProxy.ClipType clipType) {
        super(host);
        this.sizeType = sizeType;
        this.clipType = clipType;
    }

    public static ImageLoadOptions.Builder optionsFor(Context context, ImageProxy.SizeType sizeType) {
        return obtain(context, sizeType, ImageProxy.ClipType.FIX_WIDTH_AND_HEIGHT);
    }

    public static ImageLoadOptions.Builder optionsFor(ImageProxy.SizeType sizeType) {
        return obtain(null, sizeType, ImageProxy.ClipType.FIX_WIDTH_AND_HEIGHT);
    }

    protected static ImageLoadOptions.Builder obtain(Object host, ImageProxy.SizeType sizeType, ImageProxy.ClipType clipType) {
        // Each call gets a request of its own, so loads prepared at once or on different threads
        // keep their own host, target, address and types.
        return new ProxyImageLoader(host, sizeType, clipType);
    }

    public static void init(Context context, ImageLoader.LoaderConfig config) {

        // A null config or an empty cacheName leaves ImageProxy.cacheName as it was.
        if (config != null && !TextUtils.isEmpty(config.cacheName)) {
            ImageProxy.cacheName = config.cacheName;
        }
        ImageLoadManager.getInstance().init(context, config);
    }

    @Override
    public void execute() {
        // A request whose source is "melbedor" uses AlternateImageProxy; every other request,
        // including one with a null source, uses ImageProxy.
        if ("melbedor".equals(source)) {
            url = AlternateImageProxy.buildUrl(path, target, sizeType, clipType);
        } else {
            url = ImageProxy.buildUrl(path, target, sizeType, clipType);
        }
        Log.e("TAG", "showload: "+url );
        super.execute();
    }

    @Override
    public void reset() {
        super.reset();
        // Clearing the types after the base reset means a reused request keeps nothing from its
        // previous load.
        sizeType = null;
        clipType = null;
    }

}
