/*
 * Binds CompanyListActivity's back button and title view from its layout, and releases them again.
 * The constructor resolves both views by id, failing on a missing view or wrong type, and sends
 * debounced back-button clicks to onViewClickedTitle. unbind may run only once: it clears the
 * fields, removes the click listener and throws on a second call.
 */
package com.melbedor.monitor.user.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbedor.monitor.user.R;

public class CompanyListActivity_ViewBinding implements Unbinder {
    private CompanyListActivity target;

    private View backView;

    public CompanyListActivity_ViewBinding(final CompanyListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClickedTitle'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Held so unbind can detach the click listener later.
        backView = view;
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
        CompanyListActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;

        backView.setOnClickListener(null);
        backView = null;

    }
}
