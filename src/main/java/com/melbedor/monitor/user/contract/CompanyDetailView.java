/*
 * Screen callbacks for the company detail page: redraw from a loaded detail, or show an error
 * message.
 */
package com.melbedor.monitor.user.contract;

import dc.android.mvp.base.BaseView;

public interface CompanyDetailView extends BaseView {

    void showError(String msg);

    void showCompanyDetail();
}
