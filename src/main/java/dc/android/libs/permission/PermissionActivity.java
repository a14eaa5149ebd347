/*
 * Requests runtime permissions from a dedicated activity. start stores the callback in a static
 * field, puts the permission names in "var1" and launches this activity, whose onCreate asks the
 * system for them. The result is sorted into the callback by PermissionUtils.handleResult, after
 * which the static reference is cleared and the activity finishes. Below API 23,
 * rejectIfUnsupported reports everything granted at once and nothing is launched.
 */
package dc.android.libs.permission;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import dc.android.base.activity.BaseActivity;

public class PermissionActivity extends BaseActivity{

    /**
     * Static so it survives the hop from the caller into the new activity; a second start before
     * the result arrives replaces it.
     */
    private static PermissionCallback callback;

    public static void start(Context context, String[] permissions, PermissionCallback permissionCallback){
        if(PermissionUtils.rejectIfUnsupported(permissionCallback))return;
        callback = permissionCallback;

        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra("var1",permissions);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //检查数据
        if(!getIntent().hasExtra("var1"))return;
        String[] permissions = getIntent().getStringArrayExtra("var1");

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            // The request code 101 must match the check in onRequestPermissionsResult.
            requestPermissions(permissions,101);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(101!=requestCode)return;
        PermissionUtils.logResult(getClass().getSimpleName(),permissions,grantResults);

        //是否需要显示询问用户的Rationale
        boolean[] shouldShowRequestPermissionRationales = new boolean[permissions.length];
        for(int i=0;i<permissions.length;i++){
            shouldShowRequestPermissionRationales[i]=shouldShowRequestPermissionRationale(permissions[i]);
        }

        //处理返回结果
        PermissionUtils.handleResult(permissions,grantResults,shouldShowRequestPermissionRationales,callback);
        // Drops the static reference to the caller's callback once the result is delivered.
        callback = null;

        //关闭Activity
        finish();
    }

}
