/*
 * Binds the activity's title and content views and its back button handler, and undoes this in
 * unbind. The constructor looks each view up by id, failing if one is missing, and wires the back
 * button through a debouncing listener to onViewClickedTitle. unbind clears the fields and the
 * listener; a second call throws because target is already null.
 */
package com.melbedor.monitor.permission.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbedor.monitor.cinema.R;

public class PermissionSwitchActivity_ViewBinding implements Unbinder {

  private PermissionSwitchActivity target;

  private View viewBack;

  public PermissionSwitchActivity_ViewBinding(final PermissionSwitchActivity target, View view) {
    this.target = target;
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layoutPermissionContent = Utils.findRequiredViewAsType(view, R.id.layout_permission_content, "field 'layoutPermissionContent'", LinearLayout.class);

    // viewBack is kept so that unbind can remove its listener.
    viewBack = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClickedTitle'");

    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedTitle(v);
      }
    });

  }

  @Override
  public void unbind() {
    PermissionSwitchActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.layoutPermissionContent = null;

    viewBack.setOnClickListener(null);
    this.viewBack = null;
  }
}
