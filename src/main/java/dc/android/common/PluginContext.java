package dc.android.common;

/**
 * Path of the plugin APK that was loaded last.
 */
public class PluginContext {

    public static String PATH_PLUGIN;
}
