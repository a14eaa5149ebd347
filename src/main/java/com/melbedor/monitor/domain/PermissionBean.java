/*
 * Describes one system entry from the user's permission list: its name, code, secondary code and
 * an int status saying whether access is granted.
 */
package com.melbedor.monitor.domain;

import dc.android.common.bean.BaseBean;

// 权限
public class PermissionBean extends BaseBean {
    private String name;// String	系统名称
    private String code;// String	系统编码
    private int status;// int 是否有权限
    private String secondaryCode;// 二级code

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getSecondaryCode() {
        return secondaryCode;
    }

    public int getStatus() {
        return status;
    }

}
