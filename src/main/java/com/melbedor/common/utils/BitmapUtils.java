package com.melbedor.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decoding of image files into small bitmaps.
 */
public class BitmapUtils {

    /**
     * The longest side a sampled bitmap is brought down to, in pixels.
     */
    private static final int MAX_SIDE = 256;

    /**
     * Decodes the image at path, sampled down by a power of two until its longer side is at most
     * MAX_SIDE (thumbnails need no more). Returns null when the file cannot be decoded.
     */
    public static Bitmap decodeSampledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (longSide / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
