/*
 * Binds the activity's annotated fields to views found in the inflated layout and routes clicks to
 * its handler methods, then undoes all of it in unbind(). Each lookup uses a required-view helper
 * from Butter Knife, which throws with the given description when the id is missing or the view
 * has the wrong type. The four clickable views are also kept in fields of this class so that
 * unbind() can detach their listeners. After unbind() the target's view fields are null, and a
 * second unbind() throws.
 */
package com.melbedor.monitor.cinema.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbedor.monitor.cinema.R;

public class CinemaListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(); a null value marks the binding as cleared.
     */
    private CinemaListActivity target;

    /**
     * Held so the click listeners can be removed on unbind; the target's own fields cannot be used
     * for that because unbind() nulls them first.
     */
    private View viewBack;
    private View viewAllSelectIcon;
    private View viewAllSelectText;
    private View viewConfirmOrder;

    public CinemaListActivity_ViewBinding(final CinemaListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClickedTitle'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewBack = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on back
        // reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedTitle();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCinemaTip = Utils.findRequiredViewAsType(source, R.id.tv_cinema_list_tip, "field 'tvCinemaTip'", TextView.class);
        target.layoutCinemaList = Utils.findRequiredViewAsType(source, R.id.layout_cinema_list, "field 'layoutCinemaList'", FrameLayout.class);
        // The icon and the text both route to onViewClickedContent, which tells them apart by the
        // clicked view's id.
        view = Utils.findRequiredView(source, R.id.iv_cinema_list_all_select, "field 'ivAllSelect' and method 'onViewClickedContent'");
        target.ivAllSelect = Utils.castView(view, R.id.iv_cinema_list_all_select, "field 'ivAllSelect'", ImageView.class);
        viewAllSelectIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedContent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cinema_list_all_select, "field 'tvAllSelect' and method 'onViewClickedContent'");
        target.tvAllSelect = Utils.castView(view, R.id.tv_cinema_list_all_select, "field 'tvAllSelect'", TextView.class);
        viewAllSelectText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedContent(v);
            }
        });
        target.tvSelectNumber = Utils.findRequiredViewAsType(source, R.id.tv_cinema_list_select_number, "field 'tvSelectNumber'", TextView.class);
        // The confirm button goes to the same handler as the all-select views and is matched there
        // by its own id.
        view = Utils.findRequiredView(source, R.id.tv_cinema_list_confirm_order, "field 'tvConfirmOrder' and method 'onViewClickedContent'");
        target.tvConfirmOrder = Utils.castView(view, R.id.tv_cinema_list_confirm_order, "field 'tvConfirmOrder'", TextView.class);
        viewConfirmOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedContent(v);
            }
        });
        target.layoutConfirmOrder = Utils.findRequiredViewAsType(source, R.id.layout_cinema_list_confirm_order, "field 'layoutConfirmOrder'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CinemaListActivity target = this.target;
        // A null target means unbind() already ran; a second call is an error rather than a no-op.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.ivBack = null;
            target.tvTitle = null;
            target.tvCinemaTip = null;
            target.layoutCinemaList = null;
            target.ivAllSelect = null;
            target.tvAllSelect = null;
            target.tvSelectNumber = null;
            target.tvConfirmOrder = null;
            target.layoutConfirmOrder = null;

            // The listeners are cleared through the saved views because each anonymous listener
            // holds the final target, so a view still holding one would keep the activity
            // reachable.
            viewBack.setOnClickListener(null);
            viewBack = null;
            viewAllSelectIcon.setOnClickListener(null);
            viewAllSelectIcon = null;
            viewAllSelectText.setOnClickListener(null);
            viewAllSelectText = null;
            viewConfirmOrder.setOnClickListener(null);
            viewConfirmOrder = null;
        }
    }
}
