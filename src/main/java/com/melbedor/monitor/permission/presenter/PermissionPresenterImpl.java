/*
 * Reads the stored permission list from preferences and hands it to the attached PermissionView.
 * init must run before loadPermissions, because init creates the PreferenceHelper that
 * loadPermissions reads from.
 */
package com.melbedor.monitor.permission.presenter;

import com.melbedor.common.utils.NullUtils;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.domain.PermissionBean;
import com.melbedor.monitor.permission.contract.PermissionPresenter;
import com.melbedor.monitor.permission.contract.PermissionView;
import com.cynetor.livebus.JsonListParser;

import dc.android.common.util.PreferenceHelper;
import dc.android.mvp.base.BasePresenter;

import java.util.List;

public class PermissionPresenterImpl<V extends PermissionView> extends BasePresenter<V> implements PermissionPresenter<V> {

  PreferenceHelper prefs;

  @Override
  public void init() {
    prefs = new PreferenceHelper(context);

  }

  @Override
  public void loadPermissions() {
    if (!isViewAttached()) {
      return;
    }

    // The "permission" preference holds a JSON list parsed into PermissionBean items; a missing
    // value reads as an empty string.
    List<PermissionBean> permissions = JsonListParser.getInstance().parseList(prefs.getString("permission", ""), PermissionBean.class);

    if (NullUtils.isEmpty(permissions)) {
      getView().showError(context.getString(R.string.failed_get));
    }

    getView().showPermissions(permissions);
  }

}
