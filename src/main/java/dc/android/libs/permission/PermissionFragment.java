/*
 * Requests runtime permissions through a headless fragment added to a caller's FragmentManager.
 * begin stores the manager, names and callback and adds this fragment, and initViews issues the
 * request. When a result with request code 101 arrives, handleResult sorts it into the callback
 * and the fragment removes itself. The static request skips all of this below API 23 by reporting
 * everything granted.
 */
package dc.android.libs.permission;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.app.FragmentManager;

import dc.android.fragment.BaseFragment;

/**
 * 权限管理轻量级Fragment<br/>
 *
 * 在Activity中使用静态调用,或实例化调用<br/>
 */
public class PermissionFragment extends BaseFragment {

    private String[] permissions;
    private PermissionCallback callback;
    private FragmentManager fragmentManager;

    private void addFragmentToManager(){
        // commitAllowingStateLoss lets the add go through even after the host has saved its state,
        // at the cost that the transaction may be lost on restore.
        fragmentManager.beginTransaction().add(this,getClass().getSimpleName()).commitAllowingStateLoss();
    }

    private void removeFragmentFromManager(){
        fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
    }

    //静态调用
    public static void request(FragmentManager fragmentManager, String[] permissions,PermissionCallback permissionCallback){
        if(PermissionUtils.rejectIfUnsupported(permissionCallback))return;
        new PermissionFragment().begin(fragmentManager,permissions,permissionCallback);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes that reach this fragment are ignored.
        if(101!=requestCode)return;
        PermissionUtils.logResult(getClass().getSimpleName(),permissions,grantResults);

        //是否需要显示询问用户的Rationale
        boolean[] shouldShowRequestPermissionRationales = new boolean[permissions.length];
        for(int i=0;i<permissions.length;i++){
            shouldShowRequestPermissionRationales[i]=shouldShowRequestPermissionRationale(permissions[i]);
        }

        //处理返回结果
        PermissionUtils.handleResult(permissions,grantResults,shouldShowRequestPermissionRationales,callback);

        //删除Fragment
        removeFragmentFromManager();
    }

    //实例调用，使用注入的fragmentManager
    public void begin(FragmentManager fragmentManager, String[] permissions, PermissionCallback permissionCallback){
        // These fields must be set before the fragment is added: initViews reads permissions, and
        // the removal after the result needs fragmentManager.
        this.fragmentManager = fragmentManager;
        this.permissions = permissions;
        this.callback = permissionCallback;
        addFragmentToManager();
    }

    @Override
    protected void initViews() {
        super.initViews();
        //请求指定权限
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            // Fragment.requestPermissions routes the result back to this fragment's
            // onRequestPermissionsResult.
            requestPermissions(permissions, 101);
        }
    }
}
