/*
 * Connects MessageListActivity to its layout. The constructor looks up the back image and the
 * title text in the source view, stores them in the activity's fields, and makes a click on the
 * back image call onViewClickedTitle. unbind undoes this by clearing the fields and the click
 * listener; calling it a second time throws IllegalStateException.
 */
package com.melbedor.monitor.message.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbedor.monitor.cinema.R;

public class MessageListActivity_ViewBinding implements Unbinder {

    private MessageListActivity target;

    private View backView;

    public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClickedTitle'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept so that unbind can remove the click listener later.
        this.backView = view;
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
        MessageListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivBack = null;
        target.tvTitle = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
