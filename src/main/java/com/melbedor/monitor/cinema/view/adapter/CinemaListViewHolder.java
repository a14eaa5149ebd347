/*
 * Shows one cinema row in a scheduled-cinema list. The constructor wires the holder's three text
 * views, and each bind call fills them from a CinemaBean. The bean's selected flag sets the colour
 * of the name and the code, and the delivery tip is hidden when it is empty.
 */
package com.melbedor.monitor.cinema.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynetor.livebus.StringUtils;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.domain.CinemaBean;

import dc.android.annotation.LayoutRes;
import dc.android.ui.adapter.RecyclerAdapter;
import dc.android.common.util.AutoLayoutUtils;

/**
 * 功能：排片影院列表
 */
@LayoutRes(value = R.layout.item_put_cinema_list)
public class CinemaListViewHolder extends RecyclerAdapter.ViewHolder<CinemaBean> {

    @BindView(R.id.tv_put_cinema_list_cinema_name)
    TextView tvCinemaName;
    @BindView(R.id.tv_put_cinema_list_specialized_office_number)
    TextView tvSpecializedOfficeNumber;
    @BindView(R.id.tv_tips_showtime_count)
    TextView tvTipsShowtimeCount;

    public CinemaListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        AutoLayoutUtils.auto(itemView);
    }

    /**
     * Name and code switch between the same two colours on isHasSelect, so a selected row is
     * highlighted in both fields. Each branch always sets a colour, which stops a recycled view
     * from keeping a previous row's highlight.
     */
    private void bindData(CinemaBean item, Context context) {
        tvCinemaName.setText(item.getCinemaName());
        tvSpecializedOfficeNumber.setText(item.getCinemaCode());
        if (item.isHasSelect()) {
            tvCinemaName.setTextColor(context.getResources().getColor(R.color.color_3C8EFF));
        } else {
            tvCinemaName.setTextColor(context.getResources().getColor(R.color.color_404D66));
        }
        tvSpecializedOfficeNumber.setTextColor(context.getResources().getColor(item.isHasSelect() ? R.color.color_3C8EFF : R.color.color_404D66));
        tvTipsShowtimeCount.setText(item.getDeliveryTip());
        // GONE rather than INVISIBLE, so an empty tip takes no space in the row.
        tvTipsShowtimeCount.setVisibility(StringUtils.isEmpty(item.getDeliveryTip()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Only the item and context are used; the adapter and position are ignored.
     */
    @Override
    public void bind(CinemaBean item, RecyclerAdapter adapter, Context context, int position) {
        bindData(item, context);
    }

}
