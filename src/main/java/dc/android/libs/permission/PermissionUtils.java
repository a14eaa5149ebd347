/*
 * Shared result handling for the permission activity and fragment. It logs the raw results, splits
 * each permission into granted, denied without rationale, or denied with rationale, and reports
 * through the callback. It also short-circuits requests on devices below API 23.
 */
package dc.android.libs.permission;

import android.content.pm.PackageManager;
import android.os.Build;

import dc.core.Logger;
import dc.android.common.ActivityClasses;

import java.util.ArrayList;
import java.util.List;

class PermissionUtils {

    //记录日志
    static void logResult(String tag,String[] permissions,int[] results){
        // Logging is skipped when ActivityClasses.isReport is set; otherwise all names and then
        // all results are appended after the tag, each preceded by ActivityClasses.TAB.
        if(ActivityClasses.isReport)return;

        StringBuffer stringBuffer = new StringBuffer(tag);
        for (String permission : permissions) {
            stringBuffer.append(ActivityClasses.TAB).append(permission);
        }
        for (int result : results) {
            stringBuffer.append(ActivityClasses.TAB).append(result);
        }
        Logger.log(stringBuffer.toString());
    }

    //处理权限询问结果
    static void handleResult(String[] permissions, int[] results, boolean[] shouldShowRequestPermissionRationales, PermissionCallback callback){
        List<String> grantedPermissions = new ArrayList<>();
        List<String> deniedPermissions = new ArrayList<>();
        List<String> rationalePermissions = new ArrayList<>();

        int permissionSize = permissions.length;
        // The arrays are indexed in parallel, so results and the rationale flags must be at least
        // as long as permissions.
        for(int i=0;i<permissionSize;i++){
            //权限被拒绝时，result=PackageManager.PERMISSION_DENIED(-1);
            // 权限被允许时，result=PackageManager.PERMISSION_GRANTED(0);
            if(results[i]== PackageManager.PERMISSION_GRANTED){
                grantedPermissions.add(permissions[i]);
            }else{
                if(shouldShowRequestPermissionRationales[i]){
                    //系统认为需要给用户解释相关Rationale
                    rationalePermissions.add(permissions[i]);
                }else{
                    //无需解释的被拒绝权限
                    deniedPermissions.add(permissions[i]);
                }
            }
        }

        //回调权限询问结果
        callback.setPermissions(grantedPermissions,deniedPermissions,rationalePermissions);
        // isAllGranted compares against the requested count, so an empty request reports true,
        // false, false. Example: three permissions, one granted, one denied with rationale and one
        // denied without, give false, true, true.
        callback.onPermissionResult(
                grantedPermissions.size()==permissionSize,
                !deniedPermissions.isEmpty(),
                !rationalePermissions.isEmpty());
    }

    //API版本在23及以上，即Android6.0及以上
    static boolean isMarshmallowOrLater(){
        return Build.VERSION.SDK_INT>=Build.VERSION_CODES.M;
    }

    //判断并废弃低版本不支持该功能时的处理
    static boolean rejectIfUnsupported(PermissionCallback permissionCallback){
        if(isMarshmallowOrLater())return false;
        // Before API 23 permissions are granted at install time, so everything is reported
        // granted, no lists are set, and the caller returns without making a request.
        permissionCallback.onPermissionResult(true,false,false);
        return true;
    }

}
