/*
 * Account endpoints, all async POSTs: auto login with no parameters, login with account, password
 * and an optional user type, and logout.
 */
package com.melbedor.monitor.api;

import com.melbedor.monitor.domain.BaseDataBean;
import com.melbedor.monitor.domain.UserBean;
import com.cynetor.core.net.BaseNetApi;

import java.util.HashMap;
import java.util.Map;

public class UserApi extends BaseApi {

    public void autoLogin(BaseNetApi.DataCallback<UserBean> callback) {
        Map<String, Object> params = new HashMap<>();
        postAsync(this, buildUrl("customer/accounts/auto_login"), params, callback);
    }

    public void login(String account, String password, int userType, BaseNetApi.DataCallback<UserBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        // A userType of -1 means none, so the key is left out, e.g. login("a", "p", -1, cb) sends
        // only account and password.
        if (userType != -1) {
            params.put("userType", userType);
        }
        postAsync(this, buildUrl("auth/login"), params, callback);
    }

    public void logout(BaseNetApi.DataCallback<BaseDataBean> callback) {
        Map<String, Object> params = new HashMap<>();
        postAsync(this, buildUrl("auth/logout"), params, callback);
    }
}
