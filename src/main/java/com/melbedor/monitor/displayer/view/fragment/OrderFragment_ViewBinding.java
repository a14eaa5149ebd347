/*
 * Binds OrderFragment's views and string arrays from an inflated layout and clears them again. The
 * constructor looks up the three required views, wires a debounced click on the company name to
 * onViewClickedContent and loads both navigation arrays from resources. unbind sets the view
 * fields to null and removes that click listener.
 */
package com.melbedor.monitor.displayer.view.fragment;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbedor.monitor.cinema.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View viewCompanyName;

  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName' and method 'onViewClickedContent'");
    target.tvCompanyName = Utils.castView(view, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    viewCompanyName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedContent(v);
      }
    });
    target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab_nav, "field 'layoutTab'", TabLayout.class);
    target.vpList = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'vpList'", ViewPager.class);

	Resources res = source.getContext().getResources();

    target.arrNavKey = res.getStringArray(R.array.arr_dispalyer_nav_key);
    
    target.arrNavValue = res.getStringArray(R.array.arr_dispalyer_nav_value);
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared, and the string arrays stay on the fragment.
    target.tvCompanyName = null;
    target.layoutTab = null;
    target.vpList = null;

    viewCompanyName.setOnClickListener(null);
    viewCompanyName = null;
  }
}
