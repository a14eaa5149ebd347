package dc.util.file;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * File sizes in bytes.
 */
public class FileSizeUtil {

    /**
     * The length of file in bytes; a file that does not exist throws FileNotFoundException.
     */
    public static long getFileSize(File file) throws FileNotFoundException {
        if (!file.exists()) {
            throw new FileNotFoundException(file.getPath());
        }
        return file.length();
    }
}
