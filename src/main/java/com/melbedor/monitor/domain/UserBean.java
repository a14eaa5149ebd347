/*
 * Holds the signed-in user's profile, company details, monitoring flag and permission list,
 * exposed through getters only. convertCurrent condenses it into a CurrentUserInfo whose display
 * name depends on whether the permission cache reports an agent login.
 */
package com.melbedor.monitor.domain;

import com.melbedor.monitor.permission.PermissionCache;

import java.util.List;

public class UserBean extends BaseDataBean {
    private String userId;// 必须	用户ID
    private String accountName;// String	必须	账号名
    private String email;// String	必须	邮箱号
    private String phoneNum;// String	必须	手机号
    private String companyName;// String	必须	公司名称
    private ImageBean companyLogo;// 必须	公司LOGO
    private int authStatus;// int	必须	公司认证状态（花名册：0:待认证 1:认证中 2:已认证 3:认证未通过）
    private CompanyBean selectCompanyInfo;// 必须	已选公司信息(代理商登录下)
    private boolean canMonitor;// boolean	true true:能访问广告，false:不能访问广告
    private List<PermissionBean> systemList;// 必须	系统列表，权限

    /**
     * The agent check is read from PermissionCache when this method runs, so that cache must
     * already be set. An agent sees the account name and anyone else the company name: with
     * accountName "user01" and companyName "shop01", an agent gets "user01" and others get
     * "shop01". The logo object is passed on as is, not copied.
     */
    public CurrentUserInfo convertCurrent() {
        return new CurrentUserInfo(userId, PermissionCache.getInstance().isAgent() ? accountName : companyName,
                companyLogo);
    }

    public String getAccountName() {
        return accountName;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public ImageBean getCompanyLogo() {
        return companyLogo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public CompanyBean getSelectCompanyInfo() {
        return selectCompanyInfo;
    }

    public List<PermissionBean> getSystemList() {
        return systemList;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isCanMonitor() {
        return canMonitor;
    }
}
