package dc.android.screen;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Application base: keeps the running application and the activity in front, for callers that
 * have no context of their own.
 */
public class BaseScreen extends Application {

    private static BaseScreen instance;
    private static WeakReference<Activity> currentActivity;

    /**
     * Set by the subclass; the subclass also registers it.
     */
    protected Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseScreen getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return getContext();
    }

    /**
     * Null before the first activity is created and after the one in front is destroyed.
     */
    public static Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity == null ? null : new WeakReference<>(activity);
    }
}
