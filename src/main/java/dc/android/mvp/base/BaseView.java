package dc.android.mvp.base;

/**
 * Marker of every MVP view; each screen contract extends it with its own callbacks.
 */
public interface BaseView {
}
