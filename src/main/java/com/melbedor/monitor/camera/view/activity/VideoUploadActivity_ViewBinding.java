/*
 * Binds VideoUploadActivity's annotated fields and its click handler to views looked up inside a
 * given source view, and undoes that in unbind. Seven views are looked up, cast to their field
 * types and given a listener that forwards to onViewClickedContent. The other five are only looked
 * up and cast. The seven clickable views are also kept in fields of this object, so unbind can
 * remove their listeners after clearing the activity's fields.
 */
package com.melbedor.monitor.camera.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbedor.monitor.cinema.R;

public class VideoUploadActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private VideoUploadActivity target;
  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View viewBack;
  private View viewUploadBtn;
  private View viewVideoPlay;
  private View viewCinemaName;
  private View viewLocationAnimation;
  private View viewAdAll;
  private View viewUploadProgress;

  /**
   * Each required lookup throws when the id is missing or the view has the wrong type. The quoted
   * description names the field and method in that error.
   */
  public VideoUploadActivity_ViewBinding(final VideoUploadActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_video_clip_back, "field 'ivBack' and method 'onViewClickedContent'");
    target.ivBack = Utils.castView(view, R.id.iv_video_clip_back, "field 'ivBack'", ImageView.class);
    this.viewBack = view;
    // The debouncing listener drops further clicks that arrive before the current one has been
    // handled, across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedContent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_upload_btn, "field 'tvUploadBtn' and method 'onViewClickedContent'");
    target.tvUploadBtn = Utils.castView(view, R.id.tv_video_upload_btn, "field 'tvUploadBtn'", TextView.class);
    this.viewUploadBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedContent(v);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.svMonitor = Utils.findRequiredViewAsType(source, R.id.sv_monitor, "field 'svMonitor'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.layout_video_upload_video_play, "field 'layoutVideoPlay' and method 'onViewClickedContent'");
    target.layoutVideoPlay = Utils.castView(view, R.id.layout_video_upload_video_play, "field 'layoutVideoPlay'", FrameLayout.class);
    this.viewVideoPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedContent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_upload_cinema_name, "field 'tvCinemaName' and method 'onViewClickedContent'");
    target.tvCinemaName = Utils.castView(view, R.id.tv_video_upload_cinema_name, "field 'tvCinemaName'", TextView.class);
    this.viewCinemaName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedContent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_upload_location_animation, "field 'ivLocationAnimation' and method 'onViewClickedContent'");
    target.ivLocationAnimation = Utils.castView(view, R.id.iv_video_upload_location_animation, "field 'ivLocationAnimation'", ImageView.class);
    this.viewLocationAnimation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedContent(v);
      }
    });
    target.layoutLocationCinema = Utils.findRequiredViewAsType(source, R.id.layout_video_upload_location_cinema, "field 'layoutLocationCinema'", LinearLayout.class);
    target.layoutContentAd = Utils.findRequiredViewAsType(source, R.id.layout_content_ad, "field 'layoutContentAd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cb_ad_all, "field 'cbAdAll' and method 'onViewClickedContent'");
    target.cbAdAll = Utils.castView(view, R.id.cb_ad_all, "field 'cbAdAll'", CheckBox.class);
    this.viewAdAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedContent(v);
      }
    });
    target.layoutAd = Utils.findRequiredViewAsType(source, R.id.layout_video_upload_ad, "field 'layoutAd'", LinearLayout.class);
    // Setting a listener makes the progress overlay clickable; its taps reach the default branch
    // of onViewClickedContent and do nothing more.
    view = Utils.findRequiredView(source, R.id.layout_video_upload_progress, "field 'layoutUploadProgress' and method 'onViewClickedContent'");
    target.layoutUploadProgress = Utils.castView(view, R.id.layout_video_upload_progress, "field 'layoutUploadProgress'", LinearLayout.class);
    this.viewUploadProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedContent(v);
      }
    });
    target.tvUploadTips = Utils.findRequiredViewAsType(source, R.id.tv_upload_tips, "field 'tvUploadTips'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoUploadActivity target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ivBack = null;
    target.tvUploadBtn = null;
    target.svMonitor = null;
    target.layoutVideoPlay = null;
    target.tvCinemaName = null;
    target.ivLocationAnimation = null;
    target.layoutLocationCinema = null;
    target.layoutContentAd = null;
    target.cbAdAll = null;
    target.layoutAd = null;
    target.layoutUploadProgress = null;
    target.tvUploadTips = null;
    // Removing the listeners drops their references to the activity.
    this.viewBack.setOnClickListener(null);
    this.viewBack = null;
    this.viewUploadBtn.setOnClickListener(null);
    this.viewUploadBtn = null;
    this.viewVideoPlay.setOnClickListener(null);
    this.viewVideoPlay = null;
    this.viewCinemaName.setOnClickListener(null);
    this.viewCinemaName = null;
    this.viewLocationAnimation.setOnClickListener(null);
    this.viewLocationAnimation = null;
    this.viewAdAll.setOnClickListener(null);
    this.viewAdAll = null;
    this.viewUploadProgress.setOnClickListener(null);
    this.viewUploadProgress = null;
  }
}
