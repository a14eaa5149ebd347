/*
 * Renders one selectable cinema as a radio row whose checked state comes from the adapter's shared
 * cinemaId. Clicks on the row or on the button report the bound position to the adapter's listener
 * and then check the button.
 */
package com.melbedor.monitor.cinema.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.domain.MonitorCinemaListBean;

import dc.core.Logger;
import dc.android.ui.adapter.RecyclerAdapter;
import dc.android.common.util.AutoLayoutUtils;

/**
 * 功能：排片影院
 */

public class CinemaRadioViewHolder extends RecyclerAdapter.ViewHolder<MonitorCinemaListBean.CinemaBean> {

  RadioButton radioButton;
  TextView countView;
  private CinemaSelectState state;
  private int position;
  protected MonitorCinemaListBean.CinemaBean cinemaBean;
  private Context context;

  public CinemaRadioViewHolder(View itemView) {
    super(itemView);
    radioButton = itemView.findViewById(R.id.rb_company);
    countView = itemView.findViewById(R.id.tv_count);
    AutoLayoutUtils.auto(itemView);
  }

  private void bindData() {
    radioButton.setText(cinemaBean.getCinemaName());
    countView.setText(cinemaBean.getOrderCountShow());
    // A row is checked only when its id equals the adapter's cinemaId; with a null cinemaId no row
    // is checked.
    radioButton.setChecked(state.getCinemaId() != null && state.getCinemaId().equals(cinemaBean.getCinemaId()));
    radioButton.setOnClickListener(view -> onRadioButtonClick(view));
    itemView.setOnClickListener(view -> onItemViewClick(view));
  }

  private void performClick() {
    if (state.getOnItemClickListener() == null) {
      return;
    }
    state.getOnItemClickListener().onClick(position, itemView);
    Logger.log(itemView.getParent(), itemView.getParent() instanceof RecyclerView);
    // Only this row is checked here, and other rows change only when they are rebound against the
    // adapter's cinemaId. If no listener is set, the method returns before this line and the
    // button is not forced on.
    radioButton.setChecked(true);
  }

  private void onItemViewClick(View view) {
    performClick();
  }

  private void onRadioButtonClick(View view) {
    performClick();
  }

  @Override
  public void bind(MonitorCinemaListBean.CinemaBean item, RecyclerAdapter adapter, Context context, int position) {
    this.context = context;
    cinemaBean = item;
    // The adapter must be a CinemaSelectState, or this cast throws.
    this.state = (CinemaSelectState) adapter;
    this.position = position;
    bindData();
  }
}
