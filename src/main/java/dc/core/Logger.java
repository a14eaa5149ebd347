package dc.core;

import android.content.Context;
import android.util.Log;

/**
 * Debug log of the whole app. Nothing is written until setDebug(true); init(Context) makes the
 * package name the log tag.
 */
public class Logger {

    /**
     * Logcat cuts longer entries, so printAll writes a long text in pieces of this size.
     */
    private static final int MAX_LENGTH = 3000;

    private static String tag = "Logger";

    private static boolean debug;

    public static void init(Context context) {
        tag = context.getPackageName();
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    /**
     * Writes the arguments on one line, separated by " | ".
     */
    public static void log(Object... args) {
        if (!debug) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                if (i > 0) {
                    sb.append(" | ");
                }
                sb.append(args[i]);
            }
        }
        Log.d(tag, sb.toString());
    }

    public static void print(String msg) {
        if (!debug) {
            return;
        }
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * Writes msg whole under the given tag, however long it is.
     */
    public static void printAll(String tag, String msg) {
        if (!debug) {
            return;
        }
        String text = String.valueOf(msg);
        int start = 0;
        do {
            Log.d(tag, text.substring(start, Math.min(text.length(), start + MAX_LENGTH)));
            start += MAX_LENGTH;
        } while (start < text.length());
    }

    public static void printTagged(String tag, Object value) {
        if (!debug) {
            return;
        }
        Log.d(tag, String.valueOf(value));
    }
}
