package com.cynetor.libs.pic;

import android.view.View;

/**
 * Addresses of pictures whose source is "melbedor", the app's own image server. They are loaded
 * straight from it, not through ImageProxy; a width marker such as __w-100-200-400__ in the
 * address is filled in at load time by ResizeUrlLoader with the width the view needs.
 */
public class AlternateImageProxy {

    /**
     * Same parameters as ImageProxy.buildUrl; the size and clip types are left to the server's
     * width marker, so the address comes back as it is.
     */
    public static String buildUrl(String path, View target, ImageProxy.SizeType sizeType, ImageProxy.ClipType clipType) {
        return path;
    }
}
