/*
 * Binds BrowserActivity's title views and routes clicks on tv_close and tv_more to onViewClicked
 * through debouncing listeners. The constructor throws when a required view is absent, naming the
 * field or method in the message. The two clicked views are kept so that unbind can remove their
 * listeners.
 */
package com.melbedor.browser;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbedor.primary.R;

public class BrowserActivity_ViewBinding implements Unbinder {
    private BrowserActivity target;

    private View viewClose;
    private View viewMore;

    public BrowserActivity_ViewBinding(final BrowserActivity target, View source) {
        this.target = target;

        View view;
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        BrowserActivity target = this.target;
        // Target is cleared first, so any later unbind call throws instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutTitle = null;
        target.tvTitle = null;

        viewClose.setOnClickListener(null);
        viewClose = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
    }
}
