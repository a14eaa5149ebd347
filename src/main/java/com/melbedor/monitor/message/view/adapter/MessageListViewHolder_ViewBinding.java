/*
 * Fills MessageListViewHolder's five view fields from the row view by id, and each lookup is
 * required to succeed with the expected type. unbind nulls those fields and the target, and a
 * second unbind throws IllegalStateException.
 */
package com.melbedor.monitor.message.view.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbedor.monitor.cinema.R;

public class MessageListViewHolder_ViewBinding implements Unbinder {

    private MessageListViewHolder target;

    public MessageListViewHolder_ViewBinding(MessageListViewHolder target, View source) {
        this.target = target;
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_message_list_icon, "field 'ivIcon'", ImageView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_message_list_type, "field 'tvType'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_message_list_time, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_message_list_content, "field 'tvContent'", TextView.class);
        target.layoutItem = Utils.findRequiredViewAsType(source, R.id.layout_message_list_item, "field 'layoutItem'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        MessageListViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a repeated unbind fail at the check above.
        this.target = null;
        target.ivIcon = null;
        target.tvType = null;
        target.tvTime = null;
        target.tvContent = null;
        target.layoutItem = null;
    }
}
