/*
 * Connects a CinemaSelectListViewHolder to its layout. The constructor stores the row container
 * and its four child views in the holder and routes the container's clicks to onViewClickedItem.
 * unbind clears those fields and the click listener.
 */
package com.melbedor.monitor.cinema.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbedor.monitor.cinema.R;

public class CinemaSelectListViewHolder_ViewBinding implements Unbinder {
  private CinemaSelectListViewHolder target;

  private View layoutItemView;

  public CinemaSelectListViewHolder_ViewBinding(final CinemaSelectListViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_cinema_list_item, "field 'layoutItem' and method 'onViewClickedItem'");
    target.layoutItem = Utils.castView(view, R.id.layout_cinema_list_item, "field 'layoutItem'", LinearLayout.class);
    // The container is also kept here so that unbind can remove its listener after the holder's
    // field has been nulled.
    layoutItemView = view;
    // A debouncing listener drops repeat clicks that arrive in quick succession, so one tap does
    // not report the item twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedItem();
      }
    });
    target.tvCinemaName = Utils.findRequiredViewAsType(source, R.id.tv_cinema_select_cinema_name, "field 'tvCinemaName'", TextView.class);
    target.tvSpecializedOfficeNumber = Utils.findRequiredViewAsType(source, R.id.tv_cinema_select_specialized_office_number, "field 'tvSpecializedOfficeNumber'", TextView.class);
    target.ivSelectIcon = Utils.findRequiredViewAsType(source, R.id.iv_cinema_select_icon, "field 'ivSelectIcon'", ImageView.class);
    target.tvTipsShowtimeCount = Utils.findRequiredViewAsType(source, R.id.tv_tips_showtime_count, "field 'tvTipsShowtimeCount'", TextView.class);
  }

  @Override
  public void unbind() {
    CinemaSelectListViewHolder target = this.target;
    // Calling unbind twice throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutItem = null;
    target.tvCinemaName = null;
    target.tvSpecializedOfficeNumber = null;
    target.ivSelectIcon = null;
    target.tvTipsShowtimeCount = null;

    // Removing the listener lets go of the anonymous listener's reference to the holder.
    layoutItemView.setOnClickListener(null);
    layoutItemView = null;
  }
}
