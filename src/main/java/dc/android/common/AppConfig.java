package dc.android.common;

/**
 * The library-side name of the app configuration; its flags come from the classes it extends,
 * and com.melbedor.common.AppConfig extends it.
 */
public class AppConfig extends ActivityClasses {
}
