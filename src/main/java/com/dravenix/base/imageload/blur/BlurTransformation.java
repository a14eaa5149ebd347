/*
 * Blurs a Glide bitmap by shrinking it onto a pooled bitmap, then running RenderScript's intrinsic
 * blur over it in place. The radius and sampling fixed at construction also feed the disk cache
 * key, equals and hashCode.
 */
package com.dravenix.base.imageload.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Blurs a picture: it is scaled down by sampling, then blurred with RenderScript at radius
 * (1 to 25 pixels of the scaled picture).
 */
public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "com.dravenix.base.imageload.blur.BlurTransformation";
    private static final int MAX_RADIUS = 25;

    private final Context context;
    private final int radius;
    private final int sampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        this.context = context.getApplicationContext();
        // Radius is clamped to 1..25, e.g. 40 becomes 25 and 0 becomes 1; a sampling below 1
        // becomes 1.
        this.radius = Math.max(1, Math.min(radius, MAX_RADIUS));
        this.sampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The size ignores outWidth and outHeight: a 1080x720 source with sampling 4 gives
        // 270x180, and each side is at least 1.
        int width = Math.max(1, toTransform.getWidth() / sampling);
        int height = Math.max(1, toTransform.getHeight() / sampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // With the canvas scaled by 1/sampling, drawing the whole source at 0,0 fills the smaller
        // bitmap; the filter flag smooths the shrink.
        canvas.scale(1f / sampling, 1f / sampling);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        RenderScript rs = RenderScript.create(context);
        try {
            Allocation input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            Allocation output = Allocation.createTyped(rs, input.getType());
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setInput(input);
            blur.setRadius(radius);
            blur.forEach(output);
            output.copyTo(bitmap);
        } finally {
            rs.destroy();
        }
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Radius and sampling are appended to ID as decimal text, e.g. radius 10 and sampling 2
        // add "102".
        messageDigest.update((ID + radius + sampling).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, e.g. radius 10 and sampling 2 add 10020 to the ID's
        // hash.
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }
}
