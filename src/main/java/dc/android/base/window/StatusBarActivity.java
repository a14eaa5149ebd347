/*
 * Manages the status bar of a wrapped activity. It can put a placeholder view as tall as the
 * system status bar above a content frame, make the system bar transparent, and switch the bar's
 * icons to dark. Although it extends Activity, its window and view calls all go to the activity
 * passed to the constructor. The expected order is setStatusBarEnabled or configure, then
 * applyLayout, then setContentView, then applyStatusBar. applyStatusBar records in darkModeApplied
 * whether dark icons were set on API 23 and up, and applyStatusBarFlags combines that with
 * statusBarEnabled and hideStatusBar to choose the system UI flags.
 */
package dc.android.base.window;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import dc.android.common.DeviceUtils;
import dc.android.core.R;
import dc.core.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarActivity extends Activity {

    /**
     * Frame that receives content while the bar is enabled. Only applyLayout sets it, so it stays
     * null until then and in theme-only mode.
     */
    protected FrameLayout contentFrame;
    /**
     * Placeholder view sized to the status bar height and set by applyLayout;
     * setStatusBarBackground and setVisible do nothing while it is null.
     */
    protected View statusBarView;
    protected boolean useThemeOnly, statusBarEnabled, hideStatusBar;
    private Activity activity;
    /**
     * Resource ids read by applyLayout; setLayoutIds replaces all four, while configure replaces
     * only the bar layout.
     */
    private int barLayoutRes = R.layout.activity_bar, themeRes = R.style.FullTheme,
            statusBarPlaceId = R.id.view_status_bar_place, contentPlaceId = R.id.layout_frame_content_place;
    /**
     * Set by setDarkStatusBarIcons on API 23 and up when dark icons are requested, and cleared at
     * the start of each applyStatusBar; applyStatusBarFlags uses it to decide on light-status-bar
     * flags.
     */
    boolean darkModeApplied;

    public StatusBarActivity(Activity activity) {
        this.activity = activity;
    }

    private void setStatusBarBackground(int color) {
        if (statusBarView != null) statusBarView.setBackgroundColor(color);
    }

    private void setDarkStatusBarIcons(boolean dark) {
        // Two vendor attempts run by reflection, each inside its own try. A missing class, field
        // or method is logged and skipped, so on other devices both fail quietly and the platform
        // path below still runs.
        try {//MIUI
            Window window = activity.getWindow();
            Class clazz = activity.getWindow().getClass();
            Class layoutParamsClass = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParamsClass);
            Method setExtraFlagsMethod = clazz.getMethod("setExtraFlags", int.class, int.class);
            setExtraFlagsMethod.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }

        try {//Meizu
            Window window = activity.getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();

            Field darkIconFlagField = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlagsField = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkIconFlagField.setAccessible(true);
            meizuFlagsField.setAccessible(true);

            int flag = darkIconFlagField.getInt(null);
            int value = meizuFlagsField.getInt(winParams);

            // Sets or clears only the dark-icon bit and keeps the others: with flag 4 and value 3,
            // dark gives 7, and clearing from 7 gives 3.
            meizuFlagsField.setInt(winParams, dark ? (flag | value) : (~flag & value));
            window.setAttributes(winParams);
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }


        Logger.log(Build.VERSION.SDK_INT + "   23   " + dark);
        // On API 23 and up only the dark case sets darkModeApplied and applies the flags; a
        // request for light icons changes nothing here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && dark) {
            darkModeApplied = true;
            applyStatusBarFlags();
        }
    }

    /**
     * On API 21 and up, content draws under a fully transparent status bar. API 19 and 20 fall
     * back to the translucent-status flag, and lower versions get nothing.
     */
    private void applyTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Fullscreen layout starts the content at the top of the screen, which is why
            // applyLayout sizes a placeholder to the status bar height.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public FrameLayout getContentFrame() {
        return contentFrame;
    }

    public void setLayoutIds(int barLayout, int theme, int statusBarPlace, int contentPlace) {
        this.barLayoutRes = barLayout;
        this.themeRes = theme;
        this.statusBarPlaceId = statusBarPlace;
        this.contentPlaceId = contentPlace;
    }

    public void setStatusBarEnabled(boolean statusBarEnabled) {
        this.statusBarEnabled = statusBarEnabled;
    }

    /**
     * Always makes the bar transparent first. Where the platform or the vendor supports dark
     * icons, the icons are switched; otherwise a light grey background is used, unless a colour
     * other than -1 or 0 was passed. For example, darkStatus on API 21 with colour 0 paints
     * Color.LTGRAY, while a colour of 0xFF000000 is kept.
     */
    public void applyStatusBar(boolean darkStatus, int statusBarColor) {
        applyTransparentStatusBar();
        // Cleared on each call so an earlier dark request does not carry into applyStatusBarFlags.
        darkModeApplied = false;
        if (darkStatus) {
            Logger.log(Build.VERSION.SDK_INT + "    23");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || DeviceUtils.isMiui() || DeviceUtils.isFlyme()) {
                setDarkStatusBarIcons(true);
            } else {
                if (statusBarColor != -1 && statusBarColor != 0) {
                } else {
                    statusBarColor = Color.LTGRAY;
                }
            }
        }
        setStatusBarBackground(statusBarColor);
    }

    public View getStatusBarView() {
        return statusBarView;
    }

    public void setHideStatusBar(boolean hideStatusBar) {
        this.hideStatusBar = hideStatusBar;
    }

    public void configure(boolean statusBarEnabled, int layoutRes) {
        this.statusBarEnabled = statusBarEnabled;
        this.barLayoutRes = layoutRes;
    }

    /**
     * useThemeOnly takes precedence over statusBarEnabled: it only sets the theme and leaves
     * contentFrame and statusBarView null. With the bar enabled, the bar layout becomes the whole
     * content, both placeholders are looked up by id, and the bar view's height is set to the
     * system status bar height. That layout must therefore contain the status-bar id.
     */
    public void applyLayout() {
        if (useThemeOnly) {
            activity.setTheme(themeRes);
        } else if (statusBarEnabled) {
            activity.setContentView(barLayoutRes);
            statusBarView = activity.findViewById(statusBarPlaceId);
            contentFrame = activity.findViewById(contentPlaceId);
            android.view.ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
            params.height = getStatusBarHeight();
            statusBarView.setLayoutParams(params);
        }
    }

    public void setUseThemeOnly(boolean useThemeOnly) {
        this.useThemeOnly = useThemeOnly;
    }

    /**
     * Immersive: the content goes under a transparent system bar, with the bar placeholder in its
     * place; otherwise only the theme is applied. Call it before applyLayout.
     */
    public void setImmersive(boolean immersive) {
        this.useThemeOnly = !immersive;
    }

    /**
     * Shows or hides the bar placeholder and paints it in the given colour.
     */
    public void setVisible(boolean visible, int color) {
        if (statusBarView == null) return;
        statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        setStatusBarBackground(color);
    }

    /**
     * The root of the activity's content: the bar layout, or the content set without it.
     */
    public View getView() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(0);
    }

    public int getStatusBarHeight() {
        Resources resources = activity.getResources();
        // getIdentifier returns 0 when the platform dimension is not found; the height then stays
        // 0 and the placeholder collapses.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        Logger.log("get status bar height is " + height);
        return height;
    }

    /**
     * Chooses among three flag sets. Dark icons with a visible bar give fullscreen layout, hidden
     * navigation, sticky immersive and light-status-bar icons. Dark icons with a hidden bar keep
     * only fullscreen layout and light icons. Otherwise, unless the bar is hidden, navigation is
     * hidden in sticky immersive mode. Each call replaces every earlier visibility flag, including
     * those set by applyTransparentStatusBar.
     */
    public void applyStatusBarFlags() {
        Logger.log(darkModeApplied + "     " + statusBarEnabled + "   " + hideStatusBar);

        if (darkModeApplied && statusBarEnabled && !hideStatusBar) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (darkModeApplied && statusBarEnabled && hideStatusBar) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            if (hideStatusBar) return;
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public void applyLegacyFlags() {
        // API 12 to 18 get a fixed visibility value, API 19 and up go through applyStatusBarFlags,
        // and API 11 and lower are left unchanged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            activity.getWindow().getDecorView().setSystemUiVisibility(8);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) applyStatusBarFlags();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Forwards the focus change to the wrapped activity, then reapplies the flags on each
        // focus change while the bar is not hidden.
        activity.onWindowFocusChanged(hasFocus);
        Logger.log("this is on windows focus changed : " + hasFocus);
        if (!hideStatusBar) applyLegacyFlags();
    }

    @Override
    public void setContentView(int layoutResID) {
        // With the bar enabled, content goes into contentFrame, so applyLayout must have run
        // first. Theme-only mode has no contentFrame, as in applyLayout.
        if (statusBarEnabled && !useThemeOnly) {
            View view = LayoutInflater.from(activity).inflate(layoutResID, null);
            contentFrame.addView(view);
        } else activity.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View child) {
        // As in the layout-id overload, an enabled bar appends the child to contentFrame next to
        // any earlier content; otherwise the child replaces the activity's whole content.
        if (statusBarEnabled && !useThemeOnly) contentFrame.addView(child);
        else activity.setContentView(child);
    }
}
