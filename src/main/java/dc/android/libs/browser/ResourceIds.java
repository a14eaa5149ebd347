/*
 * Copies the app's generated R ids into constants of this package, grouped as in R by layout, id
 * and string, so code in this package reads them through one class.
 */
package dc.android.libs.browser;

import com.melbedor.monitor.cinema.R;

/**
 * The app's resource ids that the browser and char view use.
 */
public final class ResourceIds {

    public static final class layout {
        public static final int fragment_web_tbs = R.layout.fragment_web_tbs;
        public static final int fragment_char = R.layout.fragment_char;
    }

    public static final class id {
        public static final int webview = R.id.webview;
        public static final int pb_loading = R.id.pb_loading;
        public static final int tv_char = R.id.tv_char;
    }

    public static final class string {
        public static final int failed_get = R.string.failed_get;
        public static final int cache = R.string.cache;
    }
}
