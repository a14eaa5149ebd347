/*
 * Connects a CinemaListViewHolder to its layout: the constructor looks up each text view by id and
 * stores it in the holder, and unbind releases those references.
 */
package com.melbedor.monitor.cinema.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbedor.monitor.cinema.R;

public class CinemaListViewHolder_ViewBinding implements Unbinder {
  private CinemaListViewHolder target;

  public CinemaListViewHolder_ViewBinding(CinemaListViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is not a TextView; the quoted
    // field name goes into that error message.
    target.tvCinemaName = Utils.findRequiredViewAsType(source, R.id.tv_put_cinema_list_cinema_name, "field 'tvCinemaName'", TextView.class);
    target.tvSpecializedOfficeNumber = Utils.findRequiredViewAsType(source, R.id.tv_put_cinema_list_specialized_office_number, "field 'tvSpecializedOfficeNumber'", TextView.class);
    target.tvTipsShowtimeCount = Utils.findRequiredViewAsType(source, R.id.tv_tips_showtime_count, "field 'tvTipsShowtimeCount'", TextView.class);
  }

  @Override
  public void unbind() {
    CinemaListViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCinemaName = null;
    target.tvSpecializedOfficeNumber = null;
    target.tvTipsShowtimeCount = null;
  }
}
