/*
 * Glide model loader for String models that rewrites a width-list marker in the URL into the
 * listed width that best fits the requested size. BaseGlideUrlLoader calls getUrl with the
 * target's width and height and passes the rewritten URL as a GlideUrl to the loader created by
 * the factory. Results are kept per model and size in one ModelCache shared by all instances.
 */
package com.dravenix.base.imageload.glideloader;

import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResizeUrlLoader extends com.bumptech.glide.load.model.stream.BaseGlideUrlLoader {
    //ModelCache,对图片的路径建立缓存一份路径备用
    private static final ModelCache<String, com.bumptech.glide.load.model.GlideUrl> memoryCache = new ModelCache<String, com.bumptech.glide.load.model.GlideUrl>(150L);
    //图片宽度的匹配
    private static final Pattern widthPattern = Pattern.compile("__w-((?:-?\\d+)+)__");

    public ResizeUrlLoader(ModelLoader concreteLoader, ModelCache cache) {
        super(concreteLoader, cache);
    }

    public static class ResizeUrlLoaderFactory implements ModelLoaderFactory<String, InputStream> {
        @Override
        public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
            //把GlideUrl的加载交给ResizeUrlLoader
            return new ResizeUrlLoader(multiFactory.build(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class), memoryCache);
        }

        @Override
        public void teardown() {
            
        }
    }

    @Override
    protected String getUrl(Object model, int width, int height, com.bumptech.glide.load.Options options) {
        return this.resizeUrl((String) model, width, height, options);
    }

    @Override
    public boolean handles(Object model) {
        return this.isSupportedUrl((String) model);
    }

    public boolean isSupportedUrl(String resource) {
        // Every String model is accepted, so once prepended this loader takes all String loads,
        // whether or not they carry a width marker.
        return true;
    }

    //从地址中列出的可用宽度里选第一个不小于目标宽度的,没有则用最后一个
    protected String resizeUrl(String resource, int width, int height,
                               com.bumptech.glide.load.Options options) {
        Matcher matcher = widthPattern.matcher(resource);
        if (matcher.find()) {
            // With width 350 and the list "200-400-800", 200 is too small and 400 stops the loop;
            // with width 1000 the loop runs out and 800, the last entry, is kept.
            String[] availableWidth = matcher.group(1).split("-");
            int availableWidthInt = 0;
            for (String w : availableWidth) {
                availableWidthInt = Integer.parseInt(w);
                if (availableWidthInt >= width) {
                    break;
                }
            }
            // Only a positive choice rewrites the URL, and the whole marker, underscores included,
            // is replaced, so "__w-200-400-800__" becomes "w400".
            if (availableWidthInt > 0) {
                resource = matcher.replaceFirst("w" + availableWidthInt);
            }
        }
        return resource;
    }
}
