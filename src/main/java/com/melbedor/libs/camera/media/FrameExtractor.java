/*
 * Pulls evenly spaced frames from a video file, saves each one as a JPEG, and posts each result to
 * a Handler. extractFrames opens a MediaMetadataRetriever and loops over the requested count. For
 * each time it calls extractFrameAt, which grabs the nearest sync frame, writes it through
 * saveFrame and recycles the bitmap. sendFrameMessage then delivers the path, or null when no
 * frame came back, as message what 0. The volatile stopped flag is read at the start of each pass
 * and can end the loop early.
 */
package com.melbedor.libs.camera.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FrameExtractor {
    private Handler handler;
    private int width;
    private int height;

    private volatile boolean stopped;

    public FrameExtractor(int width, int height, Handler handler) {
        this.handler = handler;
        this.width = width;
        this.height = height;
    }

    /**
     * A null bitmap returns an empty string. Otherwise the absolute target path is returned even
     * if writing threw, so a returned path does not prove the file exists. Only the last directory
     * level is created.
     */
    public static String saveFrame(Bitmap bitmap, String storageDirPath, String picName) {
        if (bitmap == null) {
            return "";
        }

        File dir = new File(storageDirPath);
        if (!dir.exists()) {
            dir.mkdir();
        }
        File myCaptureFile = new File(dir, picName);
        try {
            FileOutputStream fos = new FileOutputStream(myCaptureFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return myCaptureFile.getAbsolutePath();
    }

    private String extractFrameAt(MediaMetadataRetriever mediaMetadataRetriever, long ms, String outputDir) {
        // The retriever takes microseconds, hence ms*1000. OPTION_CLOSEST_SYNC picks the nearest
        // sync frame, so the image can come from a time slightly different from the one requested.
        Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(ms * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        if (bitmap != null) {
            // Each file name combines the wall-clock time with the requested offset in
            // milliseconds.
            String filePath = saveFrame(bitmap, outputDir, System.currentTimeMillis() + "_" + ms + ".jpeg");
            if (bitmap != null) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle(); // 回收图片所占的内存
                }
            }
            return filePath;
        }
        return null;
    }

    private void sendFrameMessage(String filePath, long ms) {
        Message message = handler.obtainMessage(0);
        message.obj = filePath;
        handler.sendMessage(message);
    }

    public void extractFrames(String sourcePath, String outputDir, long start, long end, int thumbnailsCount) {
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        try {
            metadataRetriever.setDataSource(sourcePath);
        } catch (RuntimeException e) {
            //无法读取的源也要释放
            try {
                metadataRetriever.release();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            throw e;
        }

        //按总时间平均切成thumbnailsCount张照片
        long perMillSecond = (end - start) / Math.max(thumbnailsCount - 1, 1);//计算出有多少毫秒进行一次切割
        for (int i = 0; i < thumbnailsCount; i++) {
            if (stopped) {
                Log.d("ExtractFrame", "-------ok-stop-stop-->>>>>>>>>");
                try {
                    metadataRetriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
            long curMs = perMillSecond * i + start;
            // The last frame uses end itself when the gap is at most 1000 ms. With wider gaps it
            // moves to end - 800, so in the example above it is taken at 9200.
            if (i == thumbnailsCount - 1) {//结束点，间隔不超过1秒时直接取结束时间
                if (perMillSecond <= 1000) {
                    sendFrameMessage(extractFrameAt(metadataRetriever, end, outputDir), end);
                    continue;
                } else {
                    //最后一帧比结束点提前800毫秒
                    curMs = end - 800;
                }
            }
            sendFrameMessage(extractFrameAt(metadataRetriever, curMs, outputDir), curMs);
        }
        try {
            metadataRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
