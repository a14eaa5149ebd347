/*
 * One instance becomes the process's default uncaught exception handler once init runs, and it
 * keeps the handler it replaced. On a crash, it writes the report synchronously first and only
 * then delegates. Without a previous handler, it kills the process itself.
 */
package dc.android.common.crash;

import android.content.Context;
import android.os.Build;

import dc.android.common.util.StackTraceFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Catches the exceptions no code caught: writes a report (time, device, stack trace) to a file in
 * the app's "crash" directory, then hands the exception on to the handler installed before, which
 * ends the process as usual.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler instance = new CrashHandler();

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        // The application context is kept because this singleton lives as long as the process; an
        // activity held here could not be freed.
        this.context = context.getApplicationContext();
        // Captured before the swap, so that uncaughtException can chain to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        saveReport(thread, throwable);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    private void saveReport(Thread thread, Throwable throwable) {
        FileOutputStream out = null;
        try {
            File dir = new File(context.getFilesDir(), "crash");
            // If the directory is missing and cannot be created, no report is written, but the
            // exception is still passed on.
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            // Two crashes in the same second get the same file name, and the later one overwrites
            // the earlier.
            String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
            String report = time + "\n" + Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE
                    + "\nthread: " + thread.getName() + "\n" + StackTraceFormatter.format(throwable);
            out = new FileOutputStream(new File(dir, "crash-" + time + ".txt"));
            out.write(report.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
