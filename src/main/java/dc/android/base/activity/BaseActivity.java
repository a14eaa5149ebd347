/*
 * Activity base that sets up window helpers on creation and hands content setup to the status-bar
 * helper. onCreate builds the helpers before calling init, initLayout then locks orientation, and
 * touches go through the TouchDispatcher once it exists.
 */
package dc.android.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import dc.android.core.activity.ThemedActivity;
import dc.android.base.window.OrientationHelper;
import dc.android.base.window.ScreenHelper;
import dc.android.base.window.StatusBarActivity;
import dc.android.base.window.TouchDispatcher;

public class BaseActivity extends ThemedActivity {

    protected OrientationHelper orientationHelper;
    protected StatusBarActivity statusBar;
    protected TouchDispatcher touchDispatcher;

    protected void applyContentLayout(boolean statusBarEnabled, int contentId, boolean darkStatus, int statusBarColor) {
        // A contentId of -1 means no layout: an empty View is used instead of inflating one.
        View contentView = -1 == contentId ? new View(this) : LayoutInflater.from(this).inflate(contentId, null);
        applyContent(statusBarEnabled, contentView, darkStatus, statusBarColor);
    }

    protected void applyContent(boolean statusBarEnabled, View contentView, boolean darkStatus, int statusBarColor) {
        if (statusBar == null) return;
        statusBar.setStatusBarEnabled(statusBarEnabled);
        // applyLayout must run first, because it creates the content frame that setContentView
        // adds into when the bar is enabled; applyStatusBar then colours the finished layout.
        statusBar.applyLayout();
        statusBar.setContentView(contentView);
        statusBar.applyStatusBar(darkStatus, statusBarColor);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Until initHelpers has created the dispatcher, the default activity dispatch is used.
        return touchDispatcher == null ? super.dispatchTouchEvent(event) :
                touchDispatcher.dispatchTouchEvent(event);
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        // Runs once from init(), before the subclasses lay out their screens.
        if (orientationHelper != null) orientationHelper.lockOrientation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initHelpers runs before init, so the fields that initLayout and applyContent read are
        // set by then.
        initHelpers();
        init();
    }

    protected void initHelpers() {
        orientationHelper = new OrientationHelper(this);
        new ScreenHelper(this).checkAndApply();
        statusBar = new StatusBarActivity(this);
        touchDispatcher = new TouchDispatcher(this);
    }
}
