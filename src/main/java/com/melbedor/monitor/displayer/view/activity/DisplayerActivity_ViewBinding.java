/*
 * Binds a DisplayerActivity: it looks up the required tab layout, attaches a click handler on the
 * add icon that calls onViewClickedContent, and loads the three menu arrays from resources. unbind
 * detaches the click handler and clears the tab layout field, and it can run only once.
 */
package com.melbedor.monitor.displayer.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbedor.monitor.cinema.R;

public class DisplayerActivity_ViewBinding implements Unbinder {
    private DisplayerActivity target;

    /**
     * Kept so that unbind can remove the click listener from the add icon.
     */
    private View viewAdd;

    public DisplayerActivity_ViewBinding(final DisplayerActivity target, View source) {
        this.target = target;

        target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab_main, "field 'layoutTab'", TabLayout.class);

        View view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClickedContent'");
        viewAdd = view;
        // Debounced, so a quick double tap on the add icon calls onViewClickedContent once rather
        // than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedContent();
            }
        });

        Context context = source.getContext();
        Resources res = context.getResources();
        // The icon arrays are read as TypedArrays so drawables can be fetched by tab position; the
        // texts come as a plain string array.
        target.arrMenuEnable = res.obtainTypedArray(R.array.arr_displayer_menu_enable);
        target.arrMenuDisable = res.obtainTypedArray(R.array.arr_displayer_menu_disable);
        target.arrMenuText = res.getStringArray(R.array.arr_displayer_menu_text);
    }

    @Override
    public void unbind() {
        DisplayerActivity target = this.target;
        // A second unbind throws, since target is nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.layoutTab = null;

        viewAdd.setOnClickListener(null);
        viewAdd = null;
    }
}
