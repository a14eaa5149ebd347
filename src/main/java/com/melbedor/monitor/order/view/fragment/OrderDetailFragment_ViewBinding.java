/*
 * Binds OrderDetailFragment's annotated fields to views found in a given root view, and clears
 * them again. The constructor finds each required view by id and casts it to the field's type. For
 * the three clickable views it also installs a debouncing listener that calls the fragment's
 * onViewClickedContent. It keeps the target and those three views so unbind can null every field
 * and remove the listeners, and unbind may run only once.
 */
package com.melbedor.monitor.order.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbedor.monitor.cinema.R;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null here means the bindings were already cleared.
   */
  private OrderDetailFragment target;

  /**
   * These three are kept only so that unbind can remove their click listeners.
   */
  private View viewPlayMonitor;

  private View viewPutCinema;

  private View viewPutMovie;

  public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception that names the field if the id is missing or
    // the view has another type, so a layout change is caught at bind time.
    target.tvDateText = Utils.findRequiredViewAsType(source, R.id.tv_order_put_date_text, "field 'tvDateText'", TextView.class);
    target.tvPutDate = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_put_date, "field 'tvPutDate'", TextView.class);
    target.tvPutAd = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_put_ad, "field 'tvPutAd'", TextView.class);
    // Clickable views go through findRequiredView and then castView, because the same view both
    // fills a field and carries a click listener.
    view = Utils.findRequiredView(source, R.id.iv_order_detail_play_monitor, "field 'ivPlayMonitor' and method 'onViewClickedContent'");
    target.ivPlayMonitor = Utils.castView(view, R.id.iv_order_detail_play_monitor, "field 'ivPlayMonitor'", ImageView.class);
    viewPlayMonitor = view;
    // The debouncing listener drops a second click that comes in before the first has been
    // handled, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call one method, which tells the views apart by id.
        target.onViewClickedContent(v);
      }
    });
    target.tvSettlementStyle = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_settlement_style, "field 'tvSettlementStyle'", TextView.class);
    target.tvPeopleIncome = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_people_income, "field 'tvPeopleIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_order_detail_put_cinema, "field 'layoutPutCinema' and method 'onViewClickedContent'");
    target.layoutPutCinema = Utils.castView(view, R.id.layout_order_detail_put_cinema, "field 'layoutPutCinema'", LinearLayout.class);
    viewPutCinema = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedContent(v);
      }
    });
    target.tvPutCinema = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_put_cinema, "field 'tvPutCinema'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_order_detail_put_movie, "field 'layoutPutMovie' and method 'onViewClickedContent'");
    target.layoutPutMovie = Utils.castView(view, R.id.layout_order_detail_put_movie, "field 'layoutPutMovie'", LinearLayout.class);
    viewPutMovie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedContent(v);
      }
    });
    target.tvPutMovie = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_put_movie, "field 'tvPutMovie'", TextView.class);
    target.tvTipsPublish = Utils.findRequiredViewAsType(source, R.id.tv_tips_publish, "field 'tvTipsPublish'", TextView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.llPeopleIncome = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_people_income, "field 'llPeopleIncome'", LinearLayout.class);
    target.llCinemaSituation = Utils.findRequiredViewAsType(source, R.id.ll_order_cinema_situation, "field 'llCinemaSituation'", LinearLayout.class);
    target.tvCinemaSituation = Utils.findRequiredViewAsType(source, R.id.tv_order_cinema_situation, "field 'tvCinemaSituation'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied and the field nulled first, so a second call finds null and throws
    // instead of clearing twice.
    OrderDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the fragment holding no views once its view hierarchy is gone.
    target.tvDateText = null;
    target.tvPutDate = null;
    target.tvPutAd = null;
    target.ivPlayMonitor = null;
    target.tvSettlementStyle = null;
    target.tvPeopleIncome = null;
    target.layoutPutCinema = null;
    target.tvPutCinema = null;
    target.layoutPutMovie = null;
    target.tvPutMovie = null;
    target.tvTipsPublish = null;
    target.llTip = null;
    target.tvTip = null;
    target.llPeopleIncome = null;
    target.llCinemaSituation = null;
    target.tvCinemaSituation = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // classes.
    viewPlayMonitor.setOnClickListener(null);
    viewPlayMonitor = null;
    viewPutCinema.setOnClickListener(null);
    viewPutCinema = null;
    viewPutMovie.setOnClickListener(null);
    viewPutMovie = null;
  }
}
