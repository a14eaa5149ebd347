/*
 * Renders text and an optional logo into ARGB bitmaps and writes them as PNG files to a given
 * path. Each of the two watermark builders starts a new thread, sizes a bitmap, draws red 30-pixel
 * anti-aliased text on it through a Canvas, and passes it to saveBitmap. saveBitmap compresses the
 * bitmap to PNG and then calls the SaveCallback. Because drawing and saving run on that worker
 * thread, the callback fires there and not on the caller's thread. scaleBitmap is a helper that
 * the info watermark uses to resize the logo.
 */
package com.melbedor.libs.camera.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;

import com.melbedor.libs.camera.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {
    /**
     * Each axis is scaled on its own, so the aspect ratio is kept only when the caller derives w
     * and h from it; for example, 400x100 scaled to 200x50 uses factors 0.5 and 0.5. The true
     * filter flag smooths the resampled pixels.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) w / width);
        float scaleHeight = ((float) h / height);
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    public static void saveLocationWatermark(final Context context, final String imagePath, final SaveCallback saveCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setColor(Color.RED);
                paint.setTextSize(30);
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                // The full line height, from the top of the font metrics to the bottom, serves as
                // the first baseline and as part of the bitmap height.
                float titleHeight = fontMetrics.bottom - fontMetrics.top;
                float textSize = paint.getTextSize();
                String text = context.getResources().getString(R.string.location_album);
                float textWidth = paint.measureText(text);
                // The width is the measured text plus 10 pixels, so the string fits on one line.
                // The height, text size plus line height, leaves room below the baseline at
                // titleHeight.
                int bitmapWidth = (int) textWidth + 10;
                Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, (int) (textSize + titleHeight), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawText(text, 0, titleHeight, paint);
                canvas.save();
                canvas.restore();
                saveBitmap(bitmap, imagePath, saveCallback);
            }
        }).start();
    }

    public static void saveInfoWatermark(final Context context, final String time, final String address, final String poiName, final String imagePath, final SaveCallback saveCallback) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The canvas has a fixed size and the text is not wrapped, so any part of a line
                // past 400 pixels falls outside the bitmap.
                final int bitmapWidth = 400;
                final int bitmapHeight = 720;
                Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setColor(Color.RED);
                paint.setTextSize(30);

                Paint logoPaint = new Paint();

                //获取文字的 baseLineY 位置
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                float titleHeight = fontMetrics.bottom - fontMetrics.top;
                float textSize = paint.getTextSize();

                // Each field has its own baseline, one textSize apart and offset by titleHeight.
                // With textSize 30 and a titleHeight of, say, 35, the baselines are 65, 95 and
                // 125. A null or empty field is skipped but keeps its slot, so later lines do not
                // move up.
                if (!TextUtils.isEmpty(time)) {
                    paint.measureText(time);
                    canvas.drawText(time, 0, textSize + titleHeight, paint);
                }

                if (!TextUtils.isEmpty(address)) {
                    paint.measureText(address);
                    canvas.drawText(address, 0, 2 * textSize + titleHeight, paint);
                }

                if (!TextUtils.isEmpty(poiName)) {
                    paint.measureText(poiName);
                    canvas.drawText(poiName, 0, 3 * textSize + titleHeight, paint);
                }

                // The logo is scaled to 200 pixels wide, with its height kept in proportion by
                // integer math; a 600x300 logo becomes 200x100. It is drawn at
                // textSize*4+titleHeight, below the third text slot. If decoding returns null, the
                // logo is left out.
                Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
                if (null != logo) {
                    int width = 200;
                    int height = logo.getHeight() * width / logo.getWidth();
                    logo = scaleBitmap(logo, width, height);
                    canvas.drawBitmap(logo, 0, textSize * 4 + titleHeight, logoPaint);
                }

                canvas.save();
                canvas.restore();
                saveBitmap(bitmap, imagePath, saveCallback);
            }
        }).start();
    }

    /**
     * 保存Bitmap到图片
     *
     * @param bitmap 要保持的图片
     * @param path   图片路径
     */
    public static void saveBitmap(Bitmap bitmap, String path, SaveCallback saveCallback) {
        // The method returns without writing and without calling back only when the bitmap is null
        // and the path is empty at the same time.
        if (bitmap == null && TextUtils.isEmpty(path)) {
            return;
        }
        FileOutputStream out = null;
        File file = new File(path);
        try {
            // The bitmap is written as lossless PNG, since Bitmap.compress ignores the quality
            // value for PNG, and any existing file at path is overwritten. A missing directory
            // raises FileNotFoundException, which is only logged.
            out = new FileOutputStream(file);
            assert bitmap != null;
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            try {
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The callback runs after the write attempt whether or not the write succeeded, so it
        // signals completion, not success.
        if (saveCallback != null) {
            saveCallback.onComplete();
        }
    }

    /**
     * This single-method hook is called by saveBitmap once writing ends; through the watermark
     * methods it arrives on their background thread.
     */
    public interface SaveCallback {
        void onComplete();
    }
}
