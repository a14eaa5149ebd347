/*
 * Connects OrderDetailActivity's annotated fields and click handlers to the views of its layout,
 * and undoes that in unbind. The constructor finds each view by id in source, casting it to the
 * field's type and throwing if a required view is missing. It keeps the four clickable views so
 * unbind can detach their listeners. Clicks go through ButterKnife's DebouncingOnClickListener,
 * which drops rapid repeated clicks. unbind works only once, and a second call throws.
 */
package com.melbedor.monitor.order.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbedor.monitor.cinema.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Kept apart from the target's fields because unbind nulls those first and still needs these
   * views to clear their listeners.
   */
  private View viewBack;

  private View viewRefuseOrder;

  private View viewSureOrder;

  private View viewAlreadyOrder;

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and it appears in the exception if
    // the view is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClickedTitle'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedTitle();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layoutOrderStatus = Utils.findRequiredViewAsType(source, R.id.layout_order_detail_status, "field 'layoutOrderStatus'", LinearLayout.class);
    // The three content buttons share onViewClickedContent, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_order_detail_refuse_order, "field 'tvRefuseOrder' and method 'onViewClickedContent'");
    target.tvRefuseOrder = Utils.castView(view, R.id.tv_order_detail_refuse_order, "field 'tvRefuseOrder'", TextView.class);
    viewRefuseOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedContent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_detail_sure_order, "field 'tvSureOrder' and method 'onViewClickedContent'");
    target.tvSureOrder = Utils.castView(view, R.id.tv_order_detail_sure_order, "field 'tvSureOrder'", TextView.class);
    viewSureOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedContent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_detail_already_order, "field 'tvAlreadyOrder' and method 'onViewClickedContent'");
    target.tvAlreadyOrder = Utils.castView(view, R.id.tv_order_detail_already_order, "field 'tvAlreadyOrder'", TextView.class);
    viewAlreadyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedContent(v);
      }
    });
    target.layoutOrderStatusAll = Utils.findRequiredViewAsType(source, R.id.layout_order_detail_status_all, "field 'layoutOrderStatusAll'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Guards against a second unbind, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.layoutOrderStatus = null;
    target.tvRefuseOrder = null;
    target.tvSureOrder = null;
    target.tvAlreadyOrder = null;
    target.layoutOrderStatusAll = null;

    // Listeners are removed so the views no longer hold references back to the activity through
    // the anonymous listeners.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRefuseOrder.setOnClickListener(null);
    viewRefuseOrder = null;
    viewSureOrder.setOnClickListener(null);
    viewSureOrder = null;
    viewAlreadyOrder.setOnClickListener(null);
    viewAlreadyOrder = null;
  }
}
