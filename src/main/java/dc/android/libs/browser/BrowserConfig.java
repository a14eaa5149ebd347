/*
 * Static browser settings; the suffix below is appended to the user agent during configure.
 */
package dc.android.libs.browser;

import dc.android.common.ActivityClasses;

public class BrowserConfig extends ActivityClasses {
    /**
     * Mutable; it must be changed before configure runs to take effect.
     */
    public static String userAgentSuffix = "; dc;";
}
