/*
 * Looks up the nine views of an order row by id, casts them to OrderListViewHolder's field types
 * and assigns them; unbind sets those fields back to null. Each lookup throws with the named field
 * if the layout lacks that id, so an item layout missing one of these ids fails when the holder is
 * built. No click listeners are attached here. A second unbind throws because target is cleared on
 * the first.
 */
package com.melbedor.monitor.order.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbedor.monitor.cinema.R;

public class OrderListViewHolder_ViewBinding implements Unbinder {
  private OrderListViewHolder target;

  public OrderListViewHolder_ViewBinding(OrderListViewHolder target, View source) {
    this.target = target;

    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvDisplayFeature = Utils.findRequiredViewAsType(source, R.id.tv_display_feature, "field 'tvDisplayFeature'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.tvCo = Utils.findRequiredViewAsType(source, R.id.tv_co, "field 'tvCo'", TextView.class);
    // The field tvEstimateText is bound to the id tv_display_estimate, not to an id of the same
    // name.
    target.tvEstimateText = Utils.findRequiredViewAsType(source, R.id.tv_display_estimate, "field 'tvEstimateText'", TextView.class);
    target.tvEstimate = Utils.findRequiredViewAsType(source, R.id.tv_estimate, "field 'tvEstimate'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDay = null;
    target.tvMonth = null;
    target.tvDisplayFeature = null;
    target.tvStatus = null;
    target.tvTitle = null;
    target.ivPlay = null;
    target.tvCo = null;
    target.tvEstimateText = null;
    target.tvEstimate = null;
  }
}
