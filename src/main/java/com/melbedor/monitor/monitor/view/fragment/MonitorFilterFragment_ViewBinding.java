/*
 * Butter Knife binding that fills the filter fragment's swipe layout and three views, and routes
 * clicks on the cinema name and the list arrow to onViewClickedContent. The two clickable views
 * are also held in fields of their own, so unbind can remove their listeners.
 */
package com.melbedor.monitor.monitor.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbedor.monitor.cinema.R;

import dc.android.libs.swipe.SwipeDefaultFrameLayout;

public class MonitorFilterFragment_ViewBinding implements Unbinder {
  private MonitorFilterFragment target;

  /**
   * Kept apart from the target's fields, which unbind nulls first, so the listeners can still be
   * detached afterwards.
   */
  private View cinemaNameView;
  private View cinemaListView;

  public MonitorFilterFragment_ViewBinding(final MonitorFilterFragment target, View source) {
    this.target = target;

    target.layoutSwipe = Utils.findRequiredViewAsType(source, R.id.layout_swipe, "field 'layoutSwipe'", SwipeDefaultFrameLayout.class);
    target.tvLoadingFailed = Utils.findRequiredViewAsType(source, R.id.tv_loading_failed, "field 'tvLoadingFailed'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cinema_name, "field 'tvCinemaName' and method 'onViewClickedContent'");
    target.tvCinemaName = Utils.castView(view, R.id.tv_cinema_name, "field 'tvCinemaName'", TextView.class);
    cinemaNameView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so they do not each open the cinema
    // picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedContent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cinema_list, "field 'ivCinemaList' and method 'onViewClickedContent'");
    target.ivCinemaList = Utils.castView(view, R.id.iv_cinema_list, "field 'ivCinemaList'", ImageView.class);
    cinemaListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedContent(v);
      }
    });
  }

  /**
   * Only one unbind is allowed: the target is cleared first, so a second call throws
   * IllegalStateException. After it the fragment's view fields are null.
   */
  @Override
  public void unbind() {
    MonitorFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSwipe = null;
    target.tvLoadingFailed = null;
    target.tvCinemaName = null;
    target.ivCinemaList = null;

    cinemaNameView.setOnClickListener(null);
    cinemaNameView = null;
    cinemaListView.setOnClickListener(null);
    cinemaListView = null;
  }
}
