package com.cynetor.libs.pic;

import android.text.TextUtils;
import android.view.View;

import java.net.URLEncoder;
import java.util.Locale;

/**
 * Image proxy: an image URL is sent through the proxy at proxyImg, which returns the picture at the
 * target view's width, in the size type's aspect ratio, cut as the clip type says. With no proxy
 * set the URL is used as it is.
 */
public class ImageProxy {

    /**
     * Base URL of the proxy, from the server's app config (kept in pref "proxyImg").
     */
    public static String proxyImg;

    /**
     * Name of the image disk cache.
     */
    public static String cacheName;

    /**
     * Aspect ratio of the picture, width part to height part.
     */
    public enum SizeType {
        RATIO_1_1(1, 1),
        RATIO_2_3(2, 3);

        private final int widthPart;
        private final int heightPart;

        SizeType(int widthPart, int heightPart) {
            this.widthPart = widthPart;
            this.heightPart = heightPart;
        }
    }

    public enum ClipType {
        FIX_WIDTH_AND_HEIGHT
    }

    /**
     * proxyImg + "?url=<encoded path>&w=<width>&h=<height>&clip=<clip type>"; w and h only once
     * the target's width is known.
     */
    public static String buildUrl(String path, View target, SizeType sizeType, ClipType clipType) {
        if (TextUtils.isEmpty(proxyImg) || TextUtils.isEmpty(path)) {
            return path;
        }
        StringBuilder url = new StringBuilder(proxyImg).append(proxyImg.contains("?") ? "&" : "?").append("url=");
        try {
            url.append(URLEncoder.encode(path, "UTF-8"));
        } catch (Exception e) {
            return path;
        }
        int width = 0;
        if (target != null) {
            width = target.getWidth() > 0 ? target.getWidth()
                    : target.getLayoutParams() != null ? target.getLayoutParams().width : 0;
        }
        if (width > 0 && sizeType != null) {
            url.append("&w=").append(width).append("&h=").append(width * sizeType.heightPart / sizeType.widthPart);
        }
        if (clipType != null) {
            url.append("&clip=").append(clipType.name().toLowerCase(Locale.US));
        }
        return url.toString();
    }
}
