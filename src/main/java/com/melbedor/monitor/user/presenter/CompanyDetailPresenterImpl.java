/*
 * Loads a company's detail through CompanyApi and pushes it to the attached view. initModel must
 * run before loadCompanyDetail, which hands the shared callback to the model. On success the
 * callback stores the bean in companyDetail and asks the view to redraw, and the view reads it
 * back through getCompanyDetail. Failures reach the view after StringUtils.removeDontShow; results
 * arriving after the view detaches are dropped.
 */
package com.melbedor.monitor.user.presenter;

import com.melbedor.common.utils.NullUtils;
import com.cynetor.livebus.StringUtils;
import com.melbedor.monitor.api.CompanyApi;
import com.melbedor.monitor.domain.CompanyDetailBean;
import com.melbedor.monitor.domain.ExtDataBean;
import com.melbedor.monitor.user.contract.CompanyDetailPresenter;
import com.melbedor.monitor.user.contract.CompanyDetailView;
import com.cynetor.core.model.BaseModel.DataCallback;

import dc.android.mvp.base.BasePresenter;

public class CompanyDetailPresenterImpl<V extends CompanyDetailView> extends BasePresenter<V> implements CompanyDetailPresenter<V> {

    private CompanyDetailBean companyDetail;
    private CompanyApi model;

    @Override
    public CompanyDetailBean getCompanyDetail() {
        // Until a load succeeds, callers get a fresh empty bean instead of null, so the view can
        // bind before data arrives.
        if (companyDetail == null) {
            return new CompanyDetailBean();
        }
        return companyDetail;
    }

    @Override
    public void initModel() {
        model = new CompanyApi();
    }


    private DataCallback callback = new DataCallback<CompanyDetailBean>() {

        @Override
        public void onFailure(int code, String msg, ExtDataBean extendedData) {
            if (!isViewAttached()) {
                return;
            }

            getView().showError(StringUtils.removeDontShow(msg));
        }


        @Override
        public void onSuccess(CompanyDetailBean bean, ExtDataBean extendedData) {
            if (!isViewAttached()) {
                return;
            }

            // A null result keeps any previous detail and skips the redraw.
            if (NullUtils.isNull(bean)) {
                return;
            }
            companyDetail = bean;
            getView().showCompanyDetail();
        }
    };

    @Override
    public void loadCompanyDetail() {
        model.requestCompanyDetail(callback);
    }
}
