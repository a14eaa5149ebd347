/*
 * Restores the logged-in user through UserApi.autoLogin and exposes it to the rest of the screen.
 * On success it caches the user, sets ApplyStore.applyInfo from convertCurrent and saves the
 * session. Only after that does it call onLogonSuccess on an attached LogonView. On failure the
 * view gets the error text with removeDontShow applied. init must be called before fetchUser.
 */
package com.melbedor.monitor.logon.impl;

import com.melbedor.common.utils.NullUtils;
import com.cynetor.livebus.StringUtils;
import com.melbedor.monitor.ApplyStore;
import com.melbedor.monitor.api.UserApi;
import com.melbedor.monitor.api.UserSessionStore;
import com.melbedor.monitor.domain.CompanyBean;
import com.melbedor.monitor.domain.ExtDataBean;
import com.melbedor.monitor.domain.UserBean;
import com.melbedor.monitor.logon.contract.LogonPresenter;
import com.melbedor.monitor.logon.contract.LogonView;
import com.cynetor.core.model.BaseModel.DataCallback;

import dc.android.mvp.base.BasePresenter;

public class LogonPresenterImpl<V extends LogonView> extends BasePresenter<V> implements LogonPresenter<V> {

    private UserSessionStore userStore;

    private UserApi userApi;

    /**
     * Stays null until the first successful fetchUser; a null reply keeps whatever value was there
     * before.
     */
    private UserBean currentUser;

    /**
     * Never returns null. Before a user is loaded it returns a new empty UserBean on each call, so
     * changes made to that object are not kept.
     */
    @Override
    public UserBean getUser() {
        return currentUser == null ? new UserBean() : currentUser;
    }

    /**
     * Falls back the same way, to a new CompanyBean, when no company is selected or no user is
     * loaded.
     */
    @Override
    public CompanyBean getCompany() {
        return getUser().getSelectCompanyInfo() == null ? new CompanyBean() : getUser().getSelectCompanyInfo();
    }

    @Override
    public void init() {
        userApi = new UserApi();
        userStore = new UserSessionStore();
    }

    @Override
    public void fetchUser() {
        userApi.autoLogin(userCallback);
    }

    /**
     * A null user is dropped without telling the view. The user is cached, converted and saved
     * before the view check, so a detached view still leaves the session in place.
     */
    private void onUserLoaded(UserBean user) {
        if (NullUtils.isNull(user)) {
            return;
        }
        currentUser = user;

        ApplyStore.applyInfo = user.convertCurrent();

        userStore.saveSession(user);

        if (!isViewAttached()) {
            return;
        }
        getAttachedView().onLogonSuccess();
    }

    private DataCallback userCallback = new DataCallback<UserBean>() {
        @Override
        public void onFailure(int errno, String errmsg, ExtDataBean extdata) {
            if (!isViewAttached()) {
                return;
            }
            getAttachedView().showError(StringUtils.removeDontShow(errmsg));
        }

        @Override
        public void onSuccess(UserBean userBean, ExtDataBean extdata) {
            onUserLoaded(userBean);
        }
    };
}
