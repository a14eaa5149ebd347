/*
 * Recycler adapter that also carries the selected company id, which each CompanyViewHolder
 * compares with its own company to decide whether to check its radio button.
 */
package com.melbedor.monitor.user.view.adapter;

import dc.android.ui.adapter.RecyclerAdapter;

public class CompanyListAdapter extends RecyclerAdapter {

    private String companyId;

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyId() {
        return companyId;
    }
}
