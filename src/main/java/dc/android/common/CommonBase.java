package dc.android.common;

/**
 * Process-wide flags. ActivityClasses and the AppConfig classes extend it, so a flag written
 * under any of these names is the one read under the others.
 */
public class CommonBase {

    public static boolean isDebug;
}
