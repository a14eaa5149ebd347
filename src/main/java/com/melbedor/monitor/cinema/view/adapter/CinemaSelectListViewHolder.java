/*
 * Renders a row in a cinema filter list. bind stores the adapter and position, fills in the name,
 * code and delivery tip, and chooses a status icon. Clicking the row's layout reports the stored
 * position to the adapter's item-click listener.
 */
package com.melbedor.monitor.cinema.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melbedor.common.utils.NullUtils;
import com.cynetor.livebus.StringUtils;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.domain.CinemaBean;

import dc.android.annotation.LayoutRes;
import dc.android.ui.adapter.RecyclerAdapter;
import dc.android.common.util.AutoLayoutUtils;

import java.util.List;

/**
 * 功能：影院查询筛选列表
 */
@LayoutRes(value = R.layout.item_cinema_select_list)
public class CinemaSelectListViewHolder extends RecyclerAdapter.ViewHolder<CinemaBean> {

    @BindView(R.id.layout_cinema_list_item)
    LinearLayout layoutItem;
    @BindView(R.id.tv_cinema_select_cinema_name)
    TextView tvCinemaName;
    @BindView(R.id.tv_cinema_select_specialized_office_number)
    TextView tvSpecializedOfficeNumber;
    @BindView(R.id.iv_cinema_select_icon)
    ImageView ivSelectIcon;
    @BindView(R.id.tv_tips_showtime_count)
    TextView tvTipsShowtimeCount;

    private RecyclerAdapter adapter;
    private int position;

    public CinemaSelectListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        AutoLayoutUtils.auto(itemView);
    }

    private void bindItem(CinemaBean item, RecyclerAdapter adapter) {
        tvCinemaName.setText(item.getCinemaName());
        tvSpecializedOfficeNumber.setText(item.getCinemaCode());
        // The icon is set only for a CinemaSelectedIds adapter; with any other adapter the image
        // view keeps whatever an earlier bind left on it.
        if (adapter instanceof CinemaSelectedIds) {
            // Order status picks the icon: 1 and 2 show fixed images, 3 shows a selectable mark,
            // and any other value shows the no-permission image.
            if (1 == item.getCinemaOrderStatus()) {
                ivSelectIcon.setImageResource(R.drawable.order_received);
            } else if (2 == item.getCinemaOrderStatus()) {
                ivSelectIcon.setImageResource(R.drawable.order_rejected);
            } else if (3 == item.getCinemaOrderStatus()) {
                ivSelectIcon.setImageResource(R.drawable.shape_cinema_unselect);
                CinemaSelectedIds cinemaSelectedIds = (CinemaSelectedIds) adapter;
                List<String> ids = cinemaSelectedIds.getCinemaIds();
                // For status 3 the unselected shape is set first and replaced when the adapter's
                // id list holds this cinema; for example, ids ["A","B"] with cinema id "B" gives
                // the selected image.
                if (!NullUtils.isEmpty(ids) && ids.contains(item.getCinemaId())) {
                    ivSelectIcon.setImageResource(R.drawable.cinema_select);
                }
            } else {
                ivSelectIcon.setImageResource(R.drawable.no_permission);
            }
        }
        tvTipsShowtimeCount.setText(item.getDeliveryTip());
        tvTipsShowtimeCount.setVisibility(StringUtils.isEmpty(item.getDeliveryTip()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void bind(CinemaBean item, RecyclerAdapter adapter, Context context, int position) {
        this.adapter = adapter;
        this.position = position;
        bindItem(item, adapter);
    }

    /**
     * Uses the adapter and position saved by bind, so it must not run before the row has been
     * bound.
     */
    @OnClick(R.id.layout_cinema_list_item)
    public void onViewClickedItem() {
        adapter.getOnItemClickListener().onClick(position, layoutItem);
    }

}
