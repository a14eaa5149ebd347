package com.cynetor.livebus;

import android.content.Context;
import android.content.Intent;

import com.melbedor.common.R;

import dc.android.common.DeviceUtils;
import dc.android.common.util.ActivityNavigator;
import dc.android.common.util.PreferenceHelper;

public class SessionManager extends ActivityNavigator {

    /**
     * Does nothing when cls is null. code and message travel as the extras "var1" and "var2". A
     * non-Activity context needs FLAG_ACTIVITY_NEW_TASK in flags.
     */
    public void startPage(Context context, int flags, int code, String message, Class cls) {
        if (cls == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, cls);
        intent.putExtra("var1", code);
        intent.putExtra("var2", message);
        intent.addFlags(flags);
        context.startActivity(intent);
    }


    /**
     * 退出登录
     */
    public void logout() {
        // Writing "del" removes usrId; then the "net" preferences are cleared
        // before going home.
        new PreferenceHelper(DeviceUtils.getContext()).putString("usrId", "del");
        DeviceUtils.getContext().getSharedPreferences("net", Context.MODE_PRIVATE).edit().clear().apply();
        launchHome(DeviceUtils.getContext(), R.string.logon_timeout);
    }

}
