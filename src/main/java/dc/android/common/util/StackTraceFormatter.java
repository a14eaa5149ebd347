/*
 * Turns a throwable and each cause beneath it into a single string by printing every trace in turn
 * into one shared writer.
 */
package dc.android.common.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class StackTraceFormatter {
    public static String format(Throwable throwable) {
        StringBuffer errorReport = new StringBuffer();
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // The throwable must be non-null, because the first pass runs before any check.
        do {
            throwable.printStackTrace(pw);
            throwable = throwable.getCause();
        } while (throwable != null);
        pw.close();
        errorReport.append(sw.toString());
        return errorReport.toString();
    }
}
