/*
 * Butter Knife binding that fills the detail fragment's six view fields from the inflated layout
 * and clears them again on unbind. Each lookup is required, so a layout lacking any of these ids
 * fails at bind time, and the error names the field in quotes.
 */
package com.melbedor.monitor.monitor.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.monitor.view.component.NestExpandableListView;

public class MonitorDetailFragment_ViewBinding implements Unbinder {
  private MonitorDetailFragment target;

  public MonitorDetailFragment_ViewBinding(MonitorDetailFragment target, View source) {
    this.target = target;

    target.tvCinemaName = Utils.findRequiredViewAsType(source, R.id.tv_monitor_detail_cinema_name, "field 'tvCinemaName'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_monitor_detail_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvMovieCount = Utils.findRequiredViewAsType(source, R.id.tv_monitor_detail_movie_count, "field 'tvMovieCount'", TextView.class);
    target.lvAdList = Utils.findRequiredViewAsType(source, R.id.lv_monitor_detail_ad_list, "field 'lvAdList'", NestExpandableListView.class);
    target.tvMovieTitle = Utils.findRequiredViewAsType(source, R.id.tv_monitor_detail_movie_title, "field 'tvMovieTitle'", TextView.class);
    target.lvMovieList = Utils.findRequiredViewAsType(source, R.id.lv_monitor_detail_movie_list, "field 'lvMovieList'", NestExpandableListView.class);
  }

  /**
   * unbind may run only once: the target reference is cleared first, so a second call throws
   * IllegalStateException. After it the fragment's view fields are null and must not be used.
   */
  @Override
  public void unbind() {
    MonitorDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCinemaName = null;
    target.tvOrderCount = null;
    target.tvMovieCount = null;
    target.lvAdList = null;
    target.tvMovieTitle = null;
    target.lvMovieList = null;
  }
}
