/*
 * Persists the logged-in user's session fields in the preferences that init sets up, and removes
 * them again on logout.
 */
package com.melbedor.monitor.api;

import com.google.gson.Gson;
import com.melbedor.common.utils.NullUtils;
import com.melbedor.monitor.domain.UserBean;
import com.cynetor.config.AppConstants;
import com.cynetor.core.model.BaseModel;

import org.json.JSONObject;

public class UserSessionStore extends BaseModel {

    public UserSessionStore() {
        // init must run before any method here touches preferences.
        init();
    }

    public void saveSession(UserBean user) {
        // A null user writes nothing, leaving any earlier session untouched.
        if (NullUtils.isNull(user)) {
            return;
        }

        preferences.putString("usrId", user.getUserId());
        preferences.putBoolean("isMonitor", user.isCanMonitor());
        preferences.putString("isAuth", String.valueOf(user.getAuthStatus()));

        saveEnv(user);

        // An empty system list skips the write, so the previously stored permission value stays in
        // place.
        if (NullUtils.isEmpty(user.getSystemList())) {
            return;
        }

        preferences.putString("permission", new Gson().toJson(user.getSystemList()));
    }

    private void saveEnv(UserBean user) {
        try {
            // Merges into the stored env JSON: three entries keyed by user id, phone number and
            // company name. Any failure is swallowed, leaving the stored env unchanged.
            JSONObject env = new JSONObject(preferences.getString(AppConstants.KEY_ENV, "{}"));
            env.put(user.getUserId(), preferences.getString("lastPermission", ""));
            env.put(user.getPhoneNum(), user.getEmail());
            env.put(user.getCompanyName(), "");
            preferences.putString(AppConstants.KEY_ENV, env.toString());

        } catch (Exception ignore) {
        }
    }

    /**
     * 清除账号信息
     */
    public void clearSession() {
        // Writing "del" removes a key. isAuth and the env JSON are kept.
        preferences.putString("usrId", "del");

        preferences.putString("isMonitor", "del");

        preferences.putString("permission", "del");

    }
}
