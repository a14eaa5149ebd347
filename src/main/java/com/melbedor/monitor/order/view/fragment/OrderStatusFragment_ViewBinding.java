/*
 * Binds OrderStatusFragment's two tab views and its ViewPager from a root view. Each tab gets a
 * debouncing click listener that calls onViewClickedContent, and unbind nulls the fields and
 * removes those listeners. A second unbind throws.
 */
package com.melbedor.monitor.order.view.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbedor.monitor.cinema.R;

public class OrderStatusFragment_ViewBinding implements Unbinder {
  private OrderStatusFragment target;

  /**
   * The two tabs are kept so unbind can remove their click listeners.
   */
  private View viewOrderReady;

  private View viewOrderAll;

  public OrderStatusFragment_ViewBinding(final OrderStatusFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_order_status_ready, "field 'tvOrderReady' and method 'onViewClickedContent'");
    target.tvOrderReady = Utils.castView(view, R.id.tv_order_status_ready, "field 'tvOrderReady'", TextView.class);
    viewOrderReady = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedContent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_status_all, "field 'tvOrderAll' and method 'onViewClickedContent'");
    target.tvOrderAll = Utils.castView(view, R.id.tv_order_status_all, "field 'tvOrderAll'", TextView.class);
    viewOrderAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedContent(v);
      }
    });
    // The pager is bound only as a field; its page listener is added by the fragment in initData.
    target.vpList = Utils.findRequiredViewAsType(source, R.id.vp_order_status, "field 'vpList'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrderStatusFragment target = this.target;
    // The target is nulled before any field is cleared, so calling unbind twice throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderReady = null;
    target.tvOrderAll = null;
    target.vpList = null;

    // Removing the listeners drops the tabs' references to the fragment.
    viewOrderReady.setOnClickListener(null);
    viewOrderReady = null;
    viewOrderAll.setOnClickListener(null);
    viewOrderAll = null;
  }
}
