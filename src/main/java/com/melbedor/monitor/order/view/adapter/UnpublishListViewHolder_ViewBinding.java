/*
 * Looks up the title, time, tips and cinema-container views of UnpublishListViewHolder by id and
 * assigns them to its fields, throwing with the field name if one is missing; unbind clears them.
 * The per-cinema rows are not bound here, because the holder inflates those itself. A second
 * unbind throws, since target is cleared on the first.
 */
package com.melbedor.monitor.order.view.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbedor.monitor.cinema.R;

public class UnpublishListViewHolder_ViewBinding implements Unbinder {
  private UnpublishListViewHolder target;

  public UnpublishListViewHolder_ViewBinding(UnpublishListViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.layoutCinema = Utils.findRequiredViewAsType(source, R.id.layout_cinema, "field 'layoutCinema'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UnpublishListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvTips = null;
    target.layoutCinema = null;
  }
}
