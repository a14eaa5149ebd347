/*
 * Holds a company's id and name together with an account id, exposed read-only. It extends
 * BaseBean directly rather than BaseDataBean.
 */
package com.melbedor.monitor.domain;

import dc.android.common.bean.BaseBean;

public class CompanyBean extends BaseBean {

    private String accountId;
    private String companyId;
    private String companyName;

    public String getAccountId() {
        return accountId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }
}
