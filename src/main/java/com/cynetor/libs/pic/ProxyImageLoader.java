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

    /**
     * One shared request object reused by every obtain call.
     */
    protected static volatile ImageLoadRequest sharedInstance = null;

    private ImageProxy.SizeType sizeType;
    private ImageProxy.ClipType clipType;

    private ProxyImageLoader(Object object, ImageProxy.SizeType sizeType, ImageProxy.ClipType clipType) {
        super(object);
        this.sizeType = sizeType;
        this.clipType = clipType;
    }

    public static ImageLoadOptions.Builder optionsFor(Context context, ImageProxy.SizeType sizeType) {
        return obtain(context, sizeType, ImageProxy.ClipType.FIX_WIDTH_AND_HEIGHT);
    }

    /**
     * Same as above with a null host.
     */
    public static ImageLoadOptions.Builder optionsFor(ImageProxy.SizeType sizeType) {
        return obtain(null, sizeType, ImageProxy.ClipType.FIX_WIDTH_AND_HEIGHT);
    }

    protected static ImageLoadOptions.Builder obtain(Object object, ImageProxy.SizeType sizeType, ImageProxy.ClipType clipType) {
        // Double-checked creation on the volatile field; the first call returns with the
        // constructor's values.
        if (sharedInstance == null) {
            synchronized (ProxyImageLoader.class) {
                if (sharedInstance == null) {
                    sharedInstance = new ProxyImageLoader(object, sizeType, clipType);
                    return sharedInstance;
                }
            }
        }
        // Later calls rebind host and both types on the same object, overwriting the previous
        // caller's settings.
        sharedInstance.host = object;
        ((ProxyImageLoader) sharedInstance).sizeType = sizeType;
        ((ProxyImageLoader) sharedInstance).clipType = clipType;
        return sharedInstance;
    }

    public static void init(Context context, ImageLoader.LoaderConfig configContext) {

        // cacheName changes only for a non-null config with a non-empty name, and before the
        // manager is initialised.
        if (configContext != null && !TextUtils.isEmpty(configContext.cacheName)) {
            ImageProxy.cacheName = configContext.cacheName;
        }
        ImageLoadManager.getInstance().init(context, configContext);
    }

    @Override
    public void execute() {
        // The URL is built at execute time so it uses the current size and clip types.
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
        sizeType = null;
        clipType = null;
    }

}
