package dc.android.common;

/**
 * Class names of the screens the navigator opens by name, and the report flag.
 */
public class ActivityClasses extends CommonBase {

    public static String CLS_WELCOME;
    public static String CLS_HOME;
    public static String CLS_LOGIN;

    public static boolean isReport;

    /**
     * Separator between logged values.
     */
    public static final String TAB = "\t";
}
