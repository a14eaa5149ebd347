/*
 * Connects the fragment's bound TextView fields to views found in the inflated layout, and clears
 * them again. The constructor looks up each id in source and stores the cast result straight into
 * the fragment's fields, so those fields must stay non-private for these assignments to compile.
 * unbind nulls the same fields and drops target.
 */
package com.melbedor.monitor.user.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbedor.monitor.user.R;

/**
 * Assigns every BindView field. Each id here must equal the @BindView id on the field, including
 * tv_user_detail_contact for tvContact.
 */
public class CompanyDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind; unbind uses it as its guard.
     */
    private CompanyDetailFragment target;

    public CompanyDetailFragment_ViewBinding(CompanyDetailFragment target, View source) {
        this.target = target;

        // The quoted field name goes into the exception message if the id is missing from source
        // or the view is not a TextView.
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_name, "field 'tvCompanyName'", TextView.class);
        target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_account_type, "field 'tvAccountType'", TextView.class);
        target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_address, "field 'tvCompanyAddress'", TextView.class);
        target.tvCompanyIndustry = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_industry, "field 'tvCompanyIndustry'", TextView.class);
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_user_detail_contact, "field 'tvContact'", TextView.class);
        target.tvCompanyPhone = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_phone, "field 'tvCompanyPhone'", TextView.class);
        target.tvMailbox = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_mailbox, "field 'tvMailbox'", TextView.class);
    }

    @Override
    public void unbind() {
        CompanyDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind throws at the check above instead of
        // repeating.
        this.target = null;

        target.tvCompanyName = null;
        target.tvAccountType = null;
        target.tvCompanyAddress = null;
        target.tvCompanyIndustry = null;
        target.tvContact = null;
        target.tvCompanyPhone = null;
        target.tvMailbox = null;
    }
}
