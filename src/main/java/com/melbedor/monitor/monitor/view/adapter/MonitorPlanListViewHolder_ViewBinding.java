/*
 * Looks up the six required text views of a plan-list row by id and assigns them to
 * MonitorPlanListViewHolder's fields. unbind nulls those fields and the target, and allows this to
 * happen only once.
 */
package com.melbedor.monitor.monitor.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbedor.monitor.cinema.R;

public class MonitorPlanListViewHolder_ViewBinding implements Unbinder {
    private MonitorPlanListViewHolder target;

    public MonitorPlanListViewHolder_ViewBinding(MonitorPlanListViewHolder target, View view) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is not a TextView, and the quoted
        // field name identifies which binding failed.
        target.tvStatus = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMonitorSchedule = Utils.findRequiredViewAsType(view, R.id.tv_monitor_schedule, "field 'tvMonitorSchedule'", TextView.class);
        target.tvMovieValue = Utils.findRequiredViewAsType(view, R.id.tv_movie_value, "field 'tvMovieValue'", TextView.class);
        target.tvPlanCycleValue = Utils.findRequiredViewAsType(view, R.id.tv_plan_cycle_value, "field 'tvPlanCycleValue'", TextView.class);
        target.tvClaimValue = Utils.findRequiredViewAsType(view, R.id.tv_claim_value, "field 'tvClaimValue'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing the target before the fields makes a repeated unbind throw
        // IllegalStateException instead of silently passing.
        MonitorPlanListViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // All six fields are nulled so that the holder no longer references the row's views.
        target.tvStatus = null;
        target.tvName = null;
        target.tvMonitorSchedule = null;
        target.tvMovieValue = null;
        target.tvPlanCycleValue = null;
        target.tvClaimValue = null;
    }
}
