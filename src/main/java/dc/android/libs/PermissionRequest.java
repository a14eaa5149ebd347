/*
 * A chained builder for runtime permission requests: pick a source with of(...), set the
 * permissions and the callback, then call request. request does nothing unless at least one
 * permission is set. When a context is known, the request goes through PermissionActivity.start;
 * the fragment-manager path is used only when the context is null.
 */
package dc.android.libs;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import dc.android.libs.permission.PermissionActivity;
import dc.android.libs.permission.PermissionCallback;
import dc.android.libs.permission.PermissionFragment;

public class PermissionRequest {
    private Context context;
    private FragmentManager fragmentManager;
    private String[] permissions;
    private PermissionCallback callback;

    public PermissionRequest(Context context) {
        this.context = context;
    }

    public PermissionRequest(Fragment fragment) {
        // Child fragments of this fragment host the request fragment when that path is taken.
        this.fragmentManager = fragment.getChildFragmentManager();
        this.context = fragment.getContext();
    }

    public PermissionRequest(FragmentActivity activity) {
        this.fragmentManager = activity.getSupportFragmentManager();
        this.context = activity;
    }

    public static PermissionRequest of(Context context) {
        return new PermissionRequest(context);
    }


    public static PermissionRequest of(Fragment fragment) {
        return new PermissionRequest(fragment);
    }

    public static PermissionRequest of(FragmentActivity activity) {
        return new PermissionRequest(activity);
    }

    public PermissionRequest setCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The varargs array is stored as given.
     */
    public PermissionRequest setPermissions(String ...permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        if (permissions != null && permissions.length > 0) {
            // The context is checked first, so the fragment and activity sources also use
            // PermissionActivity whenever their context is non-null; PermissionFragment is reached
            // only from the Fragment constructor when getContext returned null.
            if (context != null) {
                PermissionActivity.start(context, permissions, callback);
            } else if (fragmentManager != null) {
                PermissionFragment.request(fragmentManager, permissions, callback);
            }
        }
    }
}
