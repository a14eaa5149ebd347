/*
 * Binds MovieSelectActivity's back arrow, title and list from the inflated layout, and routes
 * back-arrow clicks to onViewClickedTitle through a debouncing listener. unbind nulls the three
 * fields and the listener, and a repeated unbind throws.
 */
package com.melbedor.monitor.camera.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbedor.monitor.cinema.R;

public class MovieSelectActivity_ViewBinding implements Unbinder {
  private MovieSelectActivity target;

  /**
   * Held only so that unbind can remove its click listener.
   */
  private View viewBack;

  public MovieSelectActivity_ViewBinding(final MovieSelectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClickedTitle'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedTitle(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_select_movie_list, "field 'lvList'", ListView.class);
  }

  @Override
  public void unbind() {
    MovieSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.lvList = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
