/*
 * Binds the status fragment's two tab views and its ViewPager, installs a click listener on each
 * tab, and undoes all of it in unbind. The tab views are kept in fields of their own so their
 * listeners can be removed after the target's fields are cleared.
 */
package com.melbedor.monitor.monitor.view.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbedor.monitor.cinema.R;

/**
 * Butter Knife binding. Both tab views share onViewClicked, which picks the page from the
 * view id.
 */
public class MonitorStatusFragment_ViewBinding implements Unbinder {
  private MonitorStatusFragment target;

  private View tabCurrent;
  private View tabNext;

  public MonitorStatusFragment_ViewBinding(final MonitorStatusFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_monitor_status_current, "field 'tvMonitorCurrent' and method 'onViewClicked'");
    target.tvMonitorCurrent = Utils.castView(view, R.id.tv_monitor_status_current, "field 'tvMonitorCurrent'", TextView.class);
    tabCurrent = view;
    // Debounced listener: rapid repeated taps are dropped, so one tap switches the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_monitor_status_next, "field 'tvMonitorNext' and method 'onViewClicked'");
    target.tvMonitorNext = Utils.castView(view, R.id.tv_monitor_status_next, "field 'tvMonitorNext'", TextView.class);
    tabNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pager is bound last. A layout missing any of the three ids fails binding, and the error
    // names the field in quotes.
    target.vpList = Utils.findRequiredViewAsType(source, R.id.vp_monitor_status, "field 'vpList'", ViewPager.class);
  }

  /**
   * Callable once: the target is cleared first, so a second call throws IllegalStateException.
   * After it the fragment's tab and pager fields are null.
   */
  @Override
  public void unbind() {
    MonitorStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonitorCurrent = null;
    target.tvMonitorNext = null;
    target.vpList = null;

    tabCurrent.setOnClickListener(null);
    tabCurrent = null;
    tabNext.setOnClickListener(null);
    tabNext = null;
  }
}
