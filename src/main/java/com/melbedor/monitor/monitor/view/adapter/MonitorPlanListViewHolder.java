/*
 * Fills a row of the monitor-plan list from one plan item. ButterKnife binds six text views in the
 * constructor, and AutoLayoutUtils scales the row. The adapter's bind call stores the item and its
 * context and calls refreshViews, which writes the ad name, monitor progress, movie list, delivery
 * period, monitoring requirement and ad-type label.
 */
package com.melbedor.monitor.monitor.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynetor.livebus.StringUtils;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.domain.MonitorPlanListBean;

import dc.android.annotation.LayoutRes;
import dc.android.ui.adapter.RecyclerAdapter;
import dc.android.common.util.AutoLayoutUtils;

/**
 * Every id bound below must exist in this layout for construction to succeed.
 */
@LayoutRes(value = R.layout.item_monitor_plan_list)
public class MonitorPlanListViewHolder extends RecyclerAdapter.ViewHolder<MonitorPlanListBean.PlanBean> {
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_monitor_schedule)
    TextView tvMonitorSchedule;
    @BindView(R.id.tv_movie_value)
    TextView tvMovieValue;
    @BindView(R.id.tv_plan_cycle_value)
    TextView tvPlanCycleValue;
    @BindView(R.id.tv_claim_value)
    TextView tvClaimValue;

    /**
     * Protected so that a subclass overriding refreshViews can read the current plan.
     */
    protected MonitorPlanListBean.PlanBean planBean;
    private Context context;
    private RecyclerAdapter adapter;
    private int position;

    public MonitorPlanListViewHolder(View itemView) {
        super(itemView);
        // This must run before bind, since refreshViews writes to the bound fields.
        ButterKnife.bind(this, itemView);
        AutoLayoutUtils.auto(itemView);
    }

    /**
     * Requires bind to have set planBean. All six views are rewritten on every bind because
     * holders are recycled.
     */
    protected void refreshViews() {
        tvName.setText(planBean.getAdName());
        tvMonitorSchedule.setText(planBean.getMonitorProgressShow());
        tvMovieValue.setText(planBean.getMovieListShow());
        tvPlanCycleValue.setText(planBean.getDeliveryPeriod());
        tvClaimValue.setText(planBean.getMonitorRequire());
        tvStatus.setText(planBean.getAdTypeShow());
        // The badge background follows the label set just above: an empty ad-type text gets the
        // color_00000000 resource, and any other text gets the shape_monitor_status_ff7a7a
        // drawable. A recycled row therefore never keeps the badge of a previous plan.
        tvStatus.setBackgroundResource(StringUtils.isEmpty(
                planBean.getAdTypeShow()) ? R.color.color_00000000 :
                R.drawable.shape_monitor_status_ff7a7a);
    }

    @Override
    public void bind(MonitorPlanListBean.PlanBean data, RecyclerAdapter adapter, Context context, int position) {
        this.context = context;
        this.planBean = data;
        this.adapter = adapter;
        this.position = position;
        refreshViews();
    }
}
