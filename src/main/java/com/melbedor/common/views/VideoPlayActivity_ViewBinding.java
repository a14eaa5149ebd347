/*
 * Binds VideoPlayActivity's view fields to the inflated layout and routes debounced clicks on the
 * back image to onViewClickedContent. unbind reverses this once by nulling the fields and the
 * click listener, and a second call throws IllegalStateException.
 */
package com.melbedor.common.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbedor.primary.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  private View viewIvBack;

  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    View view;
    // The Utils lookups throw when a required view is missing, so a layout without these ids fails
    // here.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.vv_video_play, "field 'mVideoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_video_play_back, "field 'ivBack' and method 'onViewClickedContent'");
    target.ivBack = Utils.castView(view, R.id.iv_video_play_back, "field 'ivBack'", ImageView.class);
    // Kept so that unbind can detach the click listener.
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedContent();
      }
    });
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.ivBack = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
