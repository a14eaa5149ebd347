/*
 * Drives an account login screen. It checks the typed account, password and checkbox, then sends
 * the login request. On success it saves the session and routes the view onward by the permission
 * last stored in PermissionCache. init must run before login or logout, because it creates the
 * UserApi and UserSessionStore that both use. Any attached LogonBaseView gets messages and
 * navigation, but loading, button and clear-icon updates reach it only when it is also an
 * AccountView. logout sends its request and then clears local state at once.
 */
package com.melbedor.monitor.logon.impl;

import android.view.View;

import com.melbedor.common.utils.NullUtils;
import com.melbedor.monitor.ApplyStore;
import com.melbedor.monitor.api.UserApi;
import com.melbedor.monitor.api.UserSessionStore;
import com.melbedor.monitor.dispatch.MonitorDispatcher;
import com.melbedor.monitor.domain.BaseDataBean;
import com.melbedor.monitor.domain.ExtDataBean;
import com.melbedor.monitor.domain.UserBean;
import com.melbedor.monitor.logon.contract.AccountPresenter;
import com.melbedor.monitor.logon.contract.AccountView;
import com.melbedor.monitor.logon.contract.LogonBaseView;
import com.melbedor.monitor.permission.PermissionCache;
import com.melbedor.monitor.user.R;
import com.cynetor.core.model.BaseModel.DataCallback;

import dc.android.mvp.base.BasePresenter;
import dc.core.Logger;
import com.cynetor.livebus.StringUtils;

/**
 * V is bounded by LogonBaseView, not AccountView, so the cast in getAccountView is the only route
 * to the AccountView calls.
 */
public class AccountPresenterImpl<V extends LogonBaseView> extends BasePresenter<V> implements
        AccountPresenter<V> {

    /**
     * Created in init and null before it, so calling login or logout first throws
     * NullPointerException.
     */
    private UserApi loginApi;

    /**
     * Also created in init; handleUser writes to it and clearSession empties it.
     */
    private UserSessionStore userStore;

    @Override
    public void init() {
        loginApi = new UserApi();
        userStore = new UserSessionStore();
    }

    /**
     * Receives the answer to the request that login sends; a success goes straight to handleUser.
     */
    private DataCallback loginCallback = new DataCallback<UserBean>() {
        // The message goes to any attached view with the DONT_SHOW marker removed, so "DONT_SHOW
        // timeout" becomes " timeout". Only an AccountView also gets hideLoading, which clears the
        // spinner that login started.
        @Override
        public void onFailure(int errno, String errmsg, ExtDataBean extdata) {
            if (!isViewAttached()) {
                return;
            }
            getAttachedView().showMessage(errmsg.replace("DONT_SHOW", ""));
            if (getAccountView() == null) {
                return;
            }
            getAccountView().hideLoading();
        }

        @Override
        public void onSuccess(UserBean userBean, ExtDataBean extdata) {
            handleUser(userBean);
        }
    };

    /**
     * Hides the spinner first. Then it either saves the session and routes on, or shows
     * permission_cant_use when the user is null. Both guards return silently, so a detached view,
     * or one that is not an AccountView, leaves the session unsaved and nothing shown.
     */
    private void handleUser(UserBean userBean) {
        if (!isViewAttached()) {
            return;
        }
        if (getAccountView() == null) {
            return;
        }
        getAccountView().hideLoading();
        if (!NullUtils.isNull(userBean)) {
            // Saved before routing, so the session is in the store before navigateNext runs.
            userStore.saveSession(userBean);
            Logger.log(userBean.getEmail(), userBean.getPhoneNum());
            // getLastPermission passes "" as its default, so with nothing stored the switch takes
            // the default branch.
            onLoginTypeSelected(PermissionCache.getInstance().getLastPermission());
        } else {
            getAttachedView().showMessage(context.getString(R.string.permission_cant_use));
        }
    }

    /**
     * 选择登录类型后回调
     */
    private void onLoginTypeSelected(String loginType) {
        // Every branch navigates next. Only "resource" calls MonitorDispatcher.openDisplayer()
        // first.
        switch (loginType) {
            case "resource":
                MonitorDispatcher.openDisplayer();
                getAttachedView().navigateNext();
                break;
            case "ads":
                getAttachedView().navigateNext();
                break;
            case "agent":
                getAttachedView().navigateNext();
                break;
            default:
                getAttachedView().navigateNext();
                break;
        }
    }

    /**
     * The login button follows isFormValid, while each clear icon shows as soon as its field is
     * non-empty. Example: account "user01", password "abc" and the box checked give a disabled
     * button but both clear icons VISIBLE.
     */
    @Override
    public void updateButtons(String account, String passwd, boolean checkboxselect) {
        if (!isViewAttached()) {
            return;
        }
        if (getAccountView() == null) {
            return;
        }
        getAccountView().setLoginEnabled(isFormValid(account, passwd, checkboxselect));
        getAccountView().setAccountClearVisibility(StringUtils.isEmpty(account) ? View.GONE : View
                .VISIBLE);
        getAccountView().setPasswordClearVisibility(StringUtils.isEmpty(passwd) ? View.GONE : View
                .VISIBLE);
    }

    /**
     * clearSession runs right after the request is issued and does not wait on logoutCallback. So
     * local state is cleared whatever the server answers.
     */
    @Override
    public void logout() {
        loginApi.logout(logoutCallback);
        clearSession();
    }

    /**
     * 清除当前用户会话信息（即清除当前登录用户信息）
     */
    private void clearSession() {
        // Both resets happen before the view check, so a detached view still leaves no applyInfo
        // or session behind.
        ApplyStore.applyInfo = null;
        userStore.clearSession();
        if (!isViewAttached()) {
            return;
        }
        getAttachedView().navigateNext();
    }

    /**
     * Repeats the isFormValid check instead of relying on the button state, so a direct call with
     * bad input does nothing. Without an AccountView it also returns before sending, so no request
     * is made.
     */
    @Override
    public void login(String account, String passwd, boolean checkboxselect) {
        if (!isFormValid(account, passwd, checkboxselect)) {
            return;
        }
        if (getAccountView() == null) {
            return;
        }
        getAccountView().showLoading();
        // Only the account is trimmed before sending; the password is sent as typed, although its
        // length was checked after trimming.
        loginApi.login(account.trim(), passwd, -1, loginCallback);
    }

    /**
     * instanceof is false for null, so this returns null both for a view of another type and when
     * getAttachedView returns null.
     */
    private AccountView getAccountView() {
        if (getAttachedView() instanceof AccountView) {
            return (AccountView) getAttachedView();
        }
        return null;
    }

    /**
     * Needs both strings non-empty, each at least 6 characters after trim, and the box checked.
     * Example: account "  abc12 " trims to length 5 and fails. Password "12345 " has 6 raw
     * characters but 5 after trim, so it fails too. "abc123" with "secret" passes only when
     * checkboxselect is true.
     */
    private boolean isFormValid(String account, String passwd, boolean checkboxselect) {
        return !NullUtils.isEmpty(account) && !NullUtils.isEmpty(passwd) && account.trim().length
                () >= 6 && passwd.trim().length() >= 6 & checkboxselect;
    }

    /**
     * Only failures are logged; a success needs nothing, because clearSession has already run.
     */
    private DataCallback logoutCallback = new DataCallback<BaseDataBean>() {
        @Override
        public void onFailure(int errno, String errmsg, ExtDataBean extdata) {
            Logger.log(errno, errmsg);
        }

        @Override
        public void onSuccess(BaseDataBean baseDataBean, ExtDataBean extdata) {
        }
    };
}
