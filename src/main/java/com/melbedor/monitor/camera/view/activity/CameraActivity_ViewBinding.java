/*
 * Connects CameraActivity to its inflated layout. The constructor finds each view by id in source,
 * casts it to its type and stores it in the activity's field. Clicks on the back, shooting and
 * file-select views are routed to onViewClickedContent. unbind reverses this once, clearing the
 * fields and removing the listeners.
 */
package com.melbedor.monitor.camera.view.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbedor.libs.camera.view.ShootingBtnView;
import com.melbedor.monitor.cinema.R;

public class CameraActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private CameraActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View viewBack;

  private View viewShootingBtn;

  private View viewSelectFile;

  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.sv_camera_surface_view, "field 'mSurfaceView'", SurfaceView.class);
    // If the id is missing from the layout, findRequiredView fails with the quoted description.
    view = Utils.findRequiredView(source, R.id.iv_camera_back, "field 'ivBack' and method 'onViewClickedContent'");
    target.ivBack = Utils.castView(view, R.id.iv_camera_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so rapid taps
    // on these views do not all reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedContent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sbv_shooting_btn_view, "field 'mShootingBtnView' and method 'onViewClickedContent'");
    target.mShootingBtnView = Utils.castView(view, R.id.sbv_shooting_btn_view, "field 'mShootingBtnView'", ShootingBtnView.class);
    viewShootingBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedContent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_shooting_select_file, "field 'ivSelectFile' and method 'onViewClickedContent'");
    target.ivSelectFile = Utils.castView(view, R.id.iv_camera_shooting_select_file, "field 'ivSelectFile'", ImageView.class);
    viewSelectFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedContent(v);
      }
    });
    // These three views are display-only and get no listener.
    target.layoutRecord = Utils.findRequiredViewAsType(source, R.id.layout_shooting_record, "field 'layoutRecord'", LinearLayout.class);
    target.ivCircleDot = Utils.findRequiredViewAsType(source, R.id.iv_shooting_circle_dot, "field 'ivCircleDot'", ImageView.class);
    target.tvShootingTime = Utils.findRequiredViewAsType(source, R.id.tv_shooting_progress_time, "field 'tvShootingTime'", TextView.class);
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceView = null;
    target.ivBack = null;
    target.mShootingBtnView = null;
    target.ivSelectFile = null;
    target.layoutRecord = null;
    target.ivCircleDot = null;
    target.tvShootingTime = null;

    // Removing the listeners stops the views from calling into the unbound activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShootingBtn.setOnClickListener(null);
    viewShootingBtn = null;
    viewSelectFile.setOnClickListener(null);
    viewSelectFile = null;
  }
}
