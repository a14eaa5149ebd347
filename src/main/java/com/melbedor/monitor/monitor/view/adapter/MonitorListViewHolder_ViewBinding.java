/*
 * Looks up the four required views of a monitor-list row by id and assigns them to
 * MonitorListViewHolder's fields. unbind clears those fields and the target so that the binding
 * can be released only once.
 */
package com.melbedor.monitor.monitor.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbedor.monitor.cinema.R;

public class MonitorListViewHolder_ViewBinding implements Unbinder {
    private MonitorListViewHolder target;

    public MonitorListViewHolder_ViewBinding(MonitorListViewHolder target, View view) {
        this.target = target;

        // findRequiredViewAsType throws when an id is absent or its view has another type, and the
        // quoted field name appears in that error.
        target.ivLogo = Utils.findRequiredViewAsType(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvOrderCount = Utils.findRequiredViewAsType(view, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
        target.tvMovieCount = Utils.findRequiredViewAsType(view, R.id.tv_movie_count, "field 'tvMovieCount'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied and then nulled before the fields are cleared, so a second unbind
        // finds null and throws IllegalStateException.
        MonitorListViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field drops the holder's references to the row's views.
        target.ivLogo = null;
        target.tvName = null;
        target.tvOrderCount = null;
        target.tvMovieCount = null;
    }
}
