/*
 * Switches the user's current company through CompanyApi and tells the attached UserView the
 * outcome. initModel creates the model, then changeCompany sends the account id with the shared
 * callback. Success calls onCompanyChanged; failure logs the code and message and shows the
 * message unchanged. Either result is ignored once the view has detached.
 */
package com.melbedor.monitor.user.presenter;

import com.melbedor.monitor.api.CompanyApi;
import com.melbedor.monitor.domain.BaseDataBean;
import com.melbedor.monitor.domain.ExtDataBean;
import com.melbedor.monitor.domain.UserBean;
import com.melbedor.monitor.user.contract.UserPresenter;
import com.melbedor.monitor.user.contract.UserView;
import com.cynetor.core.model.BaseModel.DataCallback;

import dc.android.mvp.base.BasePresenter;
import dc.core.Logger;

public class UserPresenterImpl<V extends UserView> extends BasePresenter<V> implements UserPresenter<V> {


    private CompanyApi model;

    @Override
    public void initModel() {

        // Only creates the request model; changeCompany fails on a null model until this has run.
        model = new CompanyApi();
    }

    DataCallback callback = new DataCallback<UserBean>() {


        @Override
        public void onFailure(int code, String msg, ExtDataBean extendedData) {
            Logger.log(code, msg);
            if (!isViewAttached()) {
                return;
            }
            getView().showError(msg);
        }


        @Override
        public void onSuccess(UserBean bean, ExtDataBean extendedData) {
            // The returned UserBean is not read; only the fact of success reaches the view.
            onUserLoaded(bean);
        }
    };

    private void onUserLoaded(BaseDataBean bean) {
        if (!isViewAttached()) {
            return;
        }

        getView().onCompanyChanged();
    }

    @Override
    public void changeCompany(String accountId) {
        model.changeCompany(accountId, callback);
        
    }
}
