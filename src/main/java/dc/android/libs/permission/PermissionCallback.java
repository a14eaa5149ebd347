/*
 * Receives a permission request's outcome: handleResult first fills the three lists through
 * setPermissions and then calls onPermissionResult, so subclasses can read the lists inside that
 * callback. On the pre-23 path only onPermissionResult is called and the lists are not set.
 */
package dc.android.libs.permission;

import java.util.List;

public abstract class PermissionCallback {
    //允许的权限
    protected List<String> grantedPermissions;
    //拒绝的权限
    protected List<String> deniedPermissions;
    //需要用户给与Rationale解释的权限
    protected List<String> rationalePermissions;

    void setPermissions(List<String> grantedPermissions, List<String> deniedPermissions,List<String> rationalePermissions){
        this.grantedPermissions = grantedPermissions;
        this.deniedPermissions = deniedPermissions;
        this.rationalePermissions = rationalePermissions;
    }

    /**
     * 权限询问，回调结果
     */
    protected abstract void onPermissionResult(boolean isAllGranted,boolean hasDenied,boolean hasRationale);
}
