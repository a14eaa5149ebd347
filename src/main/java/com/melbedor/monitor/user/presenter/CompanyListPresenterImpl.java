/*
 * Fetches the company list through CompanyApi and feeds it into the paging helpers inherited from
 * ListPresenter. initList must run first: it sets the page size to 8, resets the companies list
 * and creates the model. loadCompanies sends the request with the shared callback and reports the
 * current item count to the host view. The callback then records the server total and appends the
 * returned page to companies, or hands failures to showResult along with the current list.
 */
package com.melbedor.monitor.user.presenter;

import com.melbedor.monitor.api.CompanyApi;
import com.melbedor.monitor.domain.CompanyBean;
import com.melbedor.monitor.domain.CompanyListBean;
import com.melbedor.monitor.domain.ExtDataBean;
import com.melbedor.monitor.user.R;
import com.melbedor.monitor.user.contract.CompanyListPresenter;
import com.melbedor.primary.list.ListDataView;
import com.melbedor.primary.list.ListPresenter;
import com.cynetor.core.model.BaseModel.DataCallback;

import java.util.ArrayList;
import java.util.List;

public class CompanyListPresenterImpl<V extends ListDataView> extends ListPresenter<V> implements CompanyListPresenter<V> {
    private CompanyApi model;
    private int totalCount;
    private int page = 1;

    private List<CompanyBean> companies;

    private int listType;

    @Override
    public List<CompanyBean> getCompanies() {
        // Created lazily so a caller that runs before initList gets an empty list rather than
        // null.
        if (companies == null) {
            companies = new ArrayList<>();
        }
        return companies;
    }

    @Override
    public void initList(int listType) {
        pageSize = 8;
        companies = new ArrayList<>();
        model = new CompanyApi();
        this.listType = listType;
    }

    @Override
    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public CompanyBean getCompany(int position) {
        // Positions past the end return null instead of throwing; with 3 companies, position 2
        // gives the last one and position 3 gives null.
        if (position < companies.size()) {
            return companies.get(position);
        }
        return null;
    }

    private DataCallback<CompanyListBean> callback = new DataCallback<CompanyListBean>() {

        @Override
        public void onFailure(int code, String msg, ExtDataBean extendedData) {

            showResult(code, msg, extendedData, companies);
        }

        @Override
        public void onSuccess(CompanyListBean bean, ExtDataBean extendedData) {
            onCompanyListLoaded(bean);
        }
    };

    private void onCompanyListLoaded(CompanyListBean bean) {
        String hintInfo = context.getString(R.string.empty_list);
        // The total is recorded even when the page turns out empty; no bean counts as none.
        totalCount = bean == null ? 0 : bean.getTotalCount();

        // checkNotEmpty decides, using the hint text, whether there is anything to add; when it
        // returns false the page is not appended and bean is never dereferenced.
        if (!checkNotEmpty(companies, bean, hintInfo)) {
            return;
        }


        addPage(companies, bean.getCompanyList(), hintInfo);
    }


    @Override
    public void loadCompanies() {
        model.requestCompanyList(callback);
        if (getHostView() != null) {
            // The count passed is companies.size() at the moment of the call, so it need not
            // include the page just requested; -1 and pageSize are passed as given.
            getHostView().updateCount(null, companies.size(), -1, pageSize);
        }
    }


}
