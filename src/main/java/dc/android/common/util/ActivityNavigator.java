/*
 * Starts app screens by loading activity classes from names in ActivityClasses and sending intents
 * that carry flags plus "logout" and "bridge" extras. The launch helpers all end in
 * launchWithExtras, which quietly does nothing when the class could not be loaded. restartApp
 * waits a second, starts the welcome screen and then kills the current process. openMarketPage
 * builds a market details URI from the calling app's own package name, and uses the packageName
 * argument only to choose which app handles the intent.
 */
package dc.android.common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import dc.core.Logger;
import dc.android.common.ActivityClasses;

public class ActivityNavigator {
    /**
     * Starts the target in a new task and clears the existing task, so the launched screen becomes
     * the only one on the back stack.
     */
    private int defaultFlags = Intent.FLAG_ACTIVITY_NEW_TASK |
            Intent.FLAG_ACTIVITY_SINGLE_TOP |
            Intent.FLAG_ACTIVITY_CLEAR_TASK;

    /**
     * Returns null for a null or blank name or an unknown class, after printing the stack trace;
     * callers pass that null on to launchWithExtras, which then skips the launch.
     */
    private static Class loadClass(String name) {
        try {
            if (name != null && name.trim().length() > 0) {
                return Class.forName(name);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void restartApp(Context context) {
        try {
            Thread.sleep(1000);
            Intent i = new Intent(context, loadClass(ActivityClasses.CLS_WELCOME));
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (InterruptedException e) {
            Logger.log(e.getMessage());
        }
        // Runs even when the sleep was interrupted, so the process always ends after the welcome
        // intent is sent.
        killProcess();
    }

    public static void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public void launchHome(Context context, int logoutFlag) {
        launch(context, defaultFlags, logoutFlag, loadClass(ActivityClasses.CLS_HOME));
    }

    public void launchHome(Context context, int flags, int logoutFlag) {
        launch(context, flags, logoutFlag, loadClass(ActivityClasses.CLS_HOME));
    }

    public void launch(Context context, int flags, int logoutFlag, Class activityClass) {
        // Sends an empty bridge extra, so receivers always find the key present.
        launchWithExtras(context, flags, logoutFlag, "", activityClass);
    }

    public void openMarketPage(Context context, String packageName) throws ActivityNotFoundException {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(String.format("market://details?id=%s", context.getPackageName()));
        intent.setData(uri);
        intent.setPackage(packageName);
        context.startActivity(intent);
        Logger.log(getClass().getSimpleName(), context, packageName, uri);
    }

    public void launchLogin(Context context, int logoutFlag) {
        launch(context, defaultFlags, logoutFlag, loadClass(ActivityClasses.CLS_LOGIN));
    }

    public void launchWithExtras(Context context, int flags, int logoutFlag, String bridge,
                                 Class activityClass) {
        // A missing class starts nothing and reports no error to the caller.
        if (activityClass == null)
            return;

        Intent newIntent = new Intent();
        newIntent.setClass(context, activityClass);
        newIntent.putExtra("logout", logoutFlag);
        newIntent.putExtra("bridge", bridge);
        newIntent.addFlags(flags);
        context.startActivity(newIntent);
    }

    public void launchWelcome(Context context, int logoutFlag) {
        launch(context, defaultFlags, logoutFlag, loadClass(ActivityClasses.CLS_WELCOME));
    }
}
