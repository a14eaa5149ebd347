/*
 * Shared state for browser controllers: the context and views stored by bind, a process listener,
 * and a long-click listener. The long-click listener forwards to handleLongPress, which subclasses
 * override.
 */
package dc.android.libs.browser;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public class BrowserBase {
    protected TextView titleView;
    protected ProgressBar progressBar;
    protected Context context;
    protected BrowserController.OnProcessListener processListener;
    protected View.OnLongClickListener longClickListener;

    {
        // The instance initializer runs before any subclass code, so the listener exists before
        // configure attaches it. The lambda dispatches virtually, so overrides of handleLongPress
        // apply.
        longClickListener = v -> onLongClick(v);
    }

    private boolean onLongClick(View v) {
        return handleLongPress();
    }

    public void bind(Context context, TextView titleView, ProgressBar progressBar) {
        this.context = context;
        this.titleView = titleView;
        this.progressBar = progressBar;
    }

    /**
     * false leaves the long press unconsumed.
     */
    protected boolean handleLongPress() {
        return false;
    }
}
