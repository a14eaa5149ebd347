/*
 * Binds the title text and back icon of the monitor cinema picker and wires the back icon's click
 * to onViewClickedTitle(). unbind() clears both fields, detaches the listener and refuses to run
 * twice.
 */
package com.melbedor.monitor.cinema.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbedor.monitor.cinema.R;

public class MonitorCinemaListActivity_ViewBinding implements Unbinder {
    private MonitorCinemaListActivity target;

    /**
     * Kept so that unbind() can detach the listener after it has nulled the target's ivBack field.
     */
    private View viewBack;

    public MonitorCinemaListActivity_ViewBinding(final MonitorCinemaListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClickedTitle'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedTitle();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        MonitorCinemaListActivity target = this.target;
        // A null target means the bindings were already cleared, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.ivBack = null;
            target.tvTitle = null;

            // Removing the listener drops the reference the anonymous listener holds to the
            // activity.
            viewBack.setOnClickListener(null);
            viewBack = null;
        }
    }
}
