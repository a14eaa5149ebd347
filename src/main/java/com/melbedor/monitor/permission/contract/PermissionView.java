/*
 * View contract through which a presenter hands back either a permission list or an error message
 * to display.
 */
package com.melbedor.monitor.permission.contract;

import com.melbedor.monitor.domain.PermissionBean;

import dc.android.mvp.base.BaseView;

import java.util.List;

public interface PermissionView extends BaseView {

    void showError(String errorText);

    void showPermissions(List<PermissionBean> permissionList);
}
