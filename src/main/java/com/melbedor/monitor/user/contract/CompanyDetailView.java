package com.melbedor.monitor.user.contract;

import dc.android.mvp.base.IView;

public interface CompanyDetailView extends IView {

    void showError(String msg);

    /**
     * Called after a loaded detail is stored; read it from the presenter.
     */
    void showCompanyDetail();
}
