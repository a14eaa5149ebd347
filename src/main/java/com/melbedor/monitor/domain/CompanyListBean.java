/*
 * Holds a list of CompanyBean plus a total count. Nothing here ties totalCount to the list's size.
 */
package com.melbedor.monitor.domain;

import java.util.List;

public class CompanyListBean extends BaseDataBean{

    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }

    private List<CompanyBean> companyList;

    public List<CompanyBean> getCompanyList() {
        return companyList;
    }
}
