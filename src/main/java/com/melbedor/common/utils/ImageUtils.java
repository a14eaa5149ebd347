package com.melbedor.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.provider.MediaStore;
import android.view.View;

import java.util.List;

/**
 * Bitmaps of views: the pages of a long screenshot, joined and saved to the gallery.
 */
public class ImageUtils {

    /**
     * The part of the view now on screen, at its current scroll position.
     */
    public static Bitmap getViewBitmap(View view, Context context) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(canvas);
        return bitmap;
    }

    /**
     * A copy in RGB_565, which takes half the memory, so that many pages can be held at once.
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.RGB_565, false);
    }

    /**
     * Stacks the pages into one bitmap contentHeight high. When remainderHeight is above 0, the last
     * page was taken at the end of the content, so only its bottom remainderHeight rows are new.
     */
    public static Bitmap mergeBitmaps(List<Bitmap> bitmaps, int contentHeight, int remainderHeight) {
        Bitmap first = bitmaps.get(0);
        Bitmap merged = Bitmap.createBitmap(first.getWidth(), contentHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(merged);
        int pageCount = remainderHeight > 0 ? bitmaps.size() - 1 : bitmaps.size();
        for (int i = 0; i < pageCount; i++) {
            canvas.drawBitmap(bitmaps.get(i), 0, i * first.getHeight(), null);
        }
        if (remainderHeight > 0) {
            Bitmap last = bitmaps.get(bitmaps.size() - 1);
            Rect src = new Rect(0, last.getHeight() - remainderHeight, last.getWidth(), last.getHeight());
            Rect dst = new Rect(0, contentHeight - remainderHeight, last.getWidth(), contentHeight);
            canvas.drawBitmap(last, src, dst, null);
        }
        return merged;
    }

    /**
     * Adds the bitmap to the system gallery, as a JPEG named after the current time.
     */
    public static void saveBitmapToGallery(Context context, Bitmap bitmap) {
        String title = "screenshot_" + System.currentTimeMillis();
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, title);
    }
}
