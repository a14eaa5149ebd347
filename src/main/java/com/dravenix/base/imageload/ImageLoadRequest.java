package com.dravenix.base.imageload;

import android.view.View;

/**
 * A load request that ImageLoadManager runs. After execute the request is reset, so one
 * object can serve one load after another.
 */
public class ImageLoadRequest extends ImageLoadOptions.Builder {
    /**
     * Lifecycle owner of the load (see ImageLoadOptions.context).
     */
    public Object host;
    protected String source;
    /**
     * The address as the caller gave it; subclasses may build url from it.
     */
    protected String path;
    protected View target;
    protected String url;

    public ImageLoadRequest(Object host) {
        this.host = host;
    }

    @Override
    public ImageLoadOptions.Builder setTarget(View target) {
        this.target = target;
        return this;
    }

    @Override
    public ImageLoadOptions.Builder setUrl(String url) {
        this.path = url;
        this.url = url;
        return this;
    }

    @Override
    public ImageLoadOptions.Builder setCacheKey(String url, String source) {
        this.source = source;
        return setUrl(url);
    }

    @Override
    public void execute() {
        ImageLoadOptions options = new ImageLoadOptions();
        options.context = host;
        options.url = url;
        options.target = target;
        reset();
        ImageLoadManager.getInstance().load(options);
    }

    public void reset() {
        host = null;
        source = null;
        path = null;
        target = null;
        url = null;
    }
}
