/*
 * Holds a company's detail record as strings: account type text, business and company names,
 * address, contact person, contact phone and email. No setters are declared, so callers can read
 * these values through the getters but cannot change them.
 */
package com.melbedor.monitor.domain;

public class CompanyDetailBean extends BaseDataBean{

    private String accountTypeShow;
    private String businessName;
    private String companyAddress;
    private String companyName;
    private String contact;
    private String contactTel;
    private String email;

    public String getAccountTypeShow() {
        return accountTypeShow;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getContact() {
        return contact;
    }

    public String getContactTel() {
        return contactTel;
    }

    public String getEmail() {
        return email;
    }
}
