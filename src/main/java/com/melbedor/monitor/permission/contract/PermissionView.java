package com.melbedor.monitor.permission.contract;

import com.melbedor.monitor.domain.PermissionBean;

import dc.android.mvp.base.MvpView;

import java.util.List;

/**
 * View for the permission list. showError takes display text, not a code.
 */
public interface PermissionView extends MvpView {

    void showError(String errorText);

    void showPermissions(List<PermissionBean> permissionList);
}
