/*
 * Static helpers for video metadata and the app's storage folders. Each metadata reader checks the
 * file, opens a MediaMetadataRetriever and parses one value, and any failure becomes a fixed
 * fallback (0, null or -1) instead of an exception. The folder getters build on
 * AppConfig.storagePath: getMonitorDir creates the base folder and its "monitor/" child, and
 * getSourceDir and getTmpDir each add one level under that. Each getter returns a path ending in
 * "/", or null when no storage path is set. The name generators stamp names with the current time
 * in milliseconds.
 */
package com.melbedor.libs.camera.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import com.melbedor.common.AppConfig;

import dc.common.util.BaseUtil;

import java.io.File;

public class MediaFileUtil extends BaseUtil {
    /**
     * Null and empty paths count as missing. Any existing entry, whether a file or a directory,
     * counts as present.
     */
    public static boolean checkFileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            Log.e("FileUtil", path + "is null!");
            return false;
        } else if (new File(path).exists()) {
            return true;
        } else {
            Log.e("FileUtil", path + " is not exist!");
            return false;
        }
    }

    /**
     * Returns the stored duration in milliseconds. A missing file, an unreadable source or a
     * missing key (parseInt of null throws) all yield 0.
     */
    public static int getVideoDuration(String videoFile) {
        try {
            if (!checkFileExists(videoFile)) {
                return 0;
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoFile);
            return Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The array is ordered width first, then height, even though height is read first. Any failure
     * returns null, including a file without video dimensions.
     */
    public static int[] getVideoSize(String videoFile) {
        try {
            if (!checkFileExists(videoFile)) {
                return null;
            }
            int[] size = new int[2];
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoFile);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            size[0] = Integer.parseInt(width);
            size[1] = Integer.parseInt(height);
            return size;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns rotation in degrees. The -1 fallback keeps failure distinct from a valid rotation of
     * 0.
     */
    public static int getVideoRotation(String videoFile) {
        try {
            if (!checkFileExists(videoFile)) {
                return -1;
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoFile);
            return Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        } catch (Exception e) {
            return -1;
        }
    }

    public static Bitmap getVideoFrame(String videoFile) {
        try {
            if (!checkFileExists(videoFile)) {
                return null;
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoFile);
            // With no time given, the retriever chooses the frame itself; any failure returns
            // null.
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getSourceDir() {
        String monitorDir = getMonitorDir();
        if (TextUtils.isEmpty(monitorDir)) {
            return null;
        }
        // mkdir creates only this one level, which works because getMonitorDir, called just above,
        // has already made the parent.
        File sourceFileDir = new File(monitorDir + "source/");
        if (!sourceFileDir.exists()) {
            sourceFileDir.mkdir();
        }
        return monitorDir + "source/";
    }

    public static String getTmpDir() {
        String monitorDir = getMonitorDir();
        if (TextUtils.isEmpty(monitorDir)) {
            return null;
        }
        File tmpFileDir = new File(monitorDir + "tmp/");
        if (!tmpFileDir.exists()) {
            tmpFileDir.mkdir();
        }
        return monitorDir + "tmp/";
    }

    public static String getMonitorDir() {
        // Paths are joined by plain concatenation, so storagePath needs a trailing separator: a
        // storagePath of base/ gives base/monitor/.
        String realPath = AppConfig.storagePath;
        if (TextUtils.isEmpty(realPath)) {
            return null;
        }
        File appFileDir = new File(realPath);
        if (!appFileDir.mkdir()) {
            appFileDir.mkdir();
        }
        File monitorFileDir = new File(realPath + "monitor/");
        if (!monitorFileDir.exists()) {
            monitorFileDir.mkdir();
        }
        return realPath + "monitor/";
    }

    /**
     * Names differ only by their millisecond timestamp, so two calls within the same millisecond
     * produce the same name.
     */
    public static String newVideoFileName() {
        return "VID_" + System.currentTimeMillis() + ".mp4";
    }

    public static String newTsFileName() {
        return "VID_" + System.currentTimeMillis() + ".ts";
    }

    public static String newImageFileName() {
        return "IMG_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Only existing regular files are removed; directories and missing paths return false. The
     * true result comes from the existence check, not from the value that delete returns.
     */
    public static boolean deleteFile(String fileName) {
        try {
            File file = new File(fileName);
            if (file.exists() && file.isFile()) {
                file.delete();
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Deletes files and subdirectories recursively, stopping at the first failure, and then
     * removes the directory itself. The added separator makes both "a/b" and "a/b/" work. Returns
     * false when the path is not an existing directory.
     */
    public static boolean deleteDirectory(String dir) {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator)) {
            dir = dir + File.separator;
        }
        File dirFile = new File(dir);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
            return false;
        }
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        if (files != null && files.length > 0) {
            int len = files.length;
            for (int i = 0; i < len; i++) {
                // 删除子文件
                if (files[i].isFile()) {
                    flag = deleteFile(files[i].getAbsolutePath());
                    if (!flag) break;
                } // 删除子目录
                else {
                    flag = deleteDirectory(files[i].getAbsolutePath());
                    if (!flag) break;
                }
            }
        }
        if (!flag) return false;
        // 删除当前目录
        return dirFile.delete();
    }
}
