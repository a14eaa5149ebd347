/*
 * Adds a fragment into a container view; commit() schedules the transaction to run later on the
 * main thread.
 */
package dc.android.common.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Fragment transactions used by the screens.
 */
public class FragmentUtils {

    public static void add(FragmentManager manager, int containerId, Fragment fragment) {
        manager.beginTransaction().add(containerId, fragment).commit();
    }
}
