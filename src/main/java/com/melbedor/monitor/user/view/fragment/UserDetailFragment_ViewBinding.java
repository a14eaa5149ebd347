/*
 * Binds the three TextView fields of the user detail fragment by id from source and clears them on
 * unbind. The fields must stay non-private for these assignments to compile.
 */
package com.melbedor.monitor.user.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbedor.monitor.user.R;

public class UserDetailFragment_ViewBinding implements Unbinder {
    private UserDetailFragment target;

    public UserDetailFragment_ViewBinding(UserDetailFragment target, View source) {
        this.target = target;

        // The quoted name goes into the exception thrown when the id is missing or the view is not
        // a TextView.
        target.tvAccountID = Utils.findRequiredViewAsType(source, R.id.tv_user_detail_account_id, "field 'tvAccountID'", TextView.class);
        target.tvLogonPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_detail_logon_phone, "field 'tvLogonPhone'", TextView.class);
        target.tvLogonMailbox = Utils.findRequiredViewAsType(source, R.id.tv_user_detail_logon_mailbox, "field 'tvLogonMailbox'", TextView.class);
    }

    @Override
    public void unbind() {
        UserDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated unbind throws at the check above.
        this.target = null;

        target.tvAccountID = null;
        target.tvLogonPhone = null;
        target.tvLogonMailbox = null;
    }
}
