/*
 * Contract for a paged company list presenter: initList prepares state for a list type,
 * loadCompanies requests data, and the getters expose the loaded companies and the server's total
 * count.
 */
package com.melbedor.monitor.user.contract;

import com.melbedor.monitor.domain.CompanyBean;

import dc.android.mvp.base.IPresenter;
import dc.android.mvp.base.BaseView;

import java.util.List;

public interface CompanyListPresenter<V extends BaseView> extends IPresenter<V> {

    List<CompanyBean> getCompanies();

    void initList(int listType);

    int getTotalCount();

    void setPage(int newPage);

    CompanyBean getCompany(int index);

    void loadCompanies();
}
