/*
 * Contract for a presenter that creates its request model, loads one company's detail and hands it
 * to a CompanyDetailView.
 */
package com.melbedor.monitor.user.contract;

import com.melbedor.monitor.domain.CompanyDetailBean;

import dc.android.mvp.base.IPresenter;

public interface CompanyDetailPresenter<V extends CompanyDetailView> extends IPresenter<V> {

    CompanyDetailBean getCompanyDetail();

    void initModel();

    void loadCompanyDetail();

}
