/*
 * Wraps three company endpoints. Each method builds a parameter map, resolves a relative path with
 * buildUrl and hands both to the BaseApi async GET or POST helper. The parsed result is delivered
 * to the caller's typed DataCallback, so none of these methods return data directly.
 */
package com.melbedor.monitor.api;

import com.melbedor.monitor.domain.CompanyDetailBean;
import com.melbedor.monitor.domain.CompanyListBean;
import com.melbedor.monitor.domain.UserBean;
import com.cynetor.core.model.BaseModel.DataCallback;

import java.util.HashMap;
import java.util.Map;

public class CompanyApi extends BaseApi {

    /**
     * 请求公司列表
     */
    public void requestCompanyList(final DataCallback<CompanyListBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        getAsync(this, buildUrl("customer/accounts/get_company_list"), params, callback);
    }

    /**
     * 更换公司请求
     *
     * @param accountId 账户ID
     * @param callback  回调
     */
    public void changeCompany(String accountId, final DataCallback<UserBean> callback) {
        Map<String, Object> params = new HashMap<>();
        // The account chosen by the user travels as the only parameter; the response is parsed as
        // a UserBean rather than a company type.
        params.put("accountId", accountId);
        postAsync(this, buildUrl("customer/accounts/change_company"), params, callback);
    }

    /**
     * 请求公司详情
     */
    public void requestCompanyDetail(DataCallback<CompanyDetailBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        getAsync(this, buildUrl("customer/companies/company"), params, callback);
    }


}
