package dc.common.util;

import java.io.File;

/**
 * Base of the static file helpers (MediaFileUtil): sizes of files and folders.
 */
public class BaseUtil {

    /**
     * Total size in bytes of the files under dir, counted through all subfolders; a plain file
     * gives its own length and a missing one 0.
     */
    public static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += getDirSize(file);
            }
        }
        return size;
    }
}
