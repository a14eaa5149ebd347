/*
 * Fills one order row of a RecyclerAdapter list from an OrderListBean.OrderBean. bind stores the
 * order, adapter, context and position, then bindData copies the bean's display strings into the
 * views and picks the status badge colours from the order status. The holder is reused for other
 * rows, so visibilities and colours are set on every bind rather than in only one branch.
 */
package com.melbedor.monitor.order.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbedor.common.utils.NullUtils;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.domain.OrderListBean;

import dc.android.ui.adapter.RecyclerAdapter;
import dc.android.annotation.LayoutRes;
import dc.android.common.util.AutoLayoutUtils;

@LayoutRes(R.layout.item_order_list)
public class OrderListViewHolder  extends RecyclerAdapter.ViewHolder<OrderListBean.OrderBean> {
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_display_feature)
    TextView tvDisplayFeature;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_co)
    TextView tvCo;
    @BindView(R.id.tv_display_estimate)
    TextView tvEstimateText;
    @BindView(R.id.tv_estimate)
    TextView tvEstimate;


    private RecyclerAdapter adapter;
    private Context context;
    /**
     * Set by bind, and bindData reads it, so bindData must not run before bind.
     */
    protected OrderListBean.OrderBean order;
    private int position;

    public OrderListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        AutoLayoutUtils.auto(itemView);
    }

    protected void bindData(){
        tvDay.setText(order.getDayShow());
        tvMonth.setText(order.getMonthShow());
        tvDisplayFeature.setText(order.getBeginShow());
        tvStatus.setText(order.getOrderStatusShow());
        tvTitle.setText(order.getOrderDesc());
        // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift when
        // there is no video.
        ivPlay.setVisibility(NullUtils.isEmpty(order.getVideoUrl()) ? View.INVISIBLE : View.VISIBLE);
        tvCo.setText(order.getSettleTypeShow());
        // Both estimate views are shown first and hidden again below when there is nothing to
        // show, because a reused holder may have hidden them for an earlier row.
        tvEstimateText.setVisibility(View.VISIBLE);
        tvEstimate.setVisibility(View.VISIBLE);
        if (NullUtils.isEmpty(order.getPersonAndProfitShow())){
            tvEstimateText.setVisibility(View.GONE);
            tvEstimate.setVisibility(View.GONE);
        } else{
            tvEstimate.setText(order.getPersonAndProfitShow());
        }

        // Status 1 gets the ff7a7a badge, and 2 or 3 get the 3c8eff badge, both with white text;
        // any other value, such as 0 or 4, gets the dfeaf8 badge with color_404D66 text.
        switch (order.getOrderStatus()){
            case 1:
                tvStatus.setTextColor(context.getResources().getColor(R.color.white));
                tvStatus.setBackgroundResource(R.drawable.shape_order_status_ff7a7a);
                break;
            case 2:
            case 3:
                tvStatus.setTextColor(context.getResources().getColor(R.color.white));
                tvStatus.setBackgroundResource(R.drawable.shape_order_status_3c8eff);
                break;
            default:
                tvStatus.setTextColor(context.getResources().getColor(R.color.color_404D66));
                tvStatus.setBackgroundResource(R.drawable.shape_order_status_dfeaf8);
                break;
        }
    }

    @Override
    public void bind(OrderListBean.OrderBean order, RecyclerAdapter adapter, Context context, int position) {
        this.context=context;
        this.order=order;
        this.adapter=adapter;
        this.position=position;
        bindData();
    }
}
