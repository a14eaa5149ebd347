/*
 * Binds the about screen's title and version text views onto an AboutActivity and clears them
 * again. Both lookups are required, so a layout missing either id fails at bind time rather than
 * later.
 */
package com.melbedor.monitor.config.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbedor.monitor.config.ConfigResources;

/**
 * 关于我们
 */
public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, ConfigResources.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, ConfigResources.id.tv_version, "field 'tvVersion'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // A second unbind throws instead of passing silently, since target is nulled on the first
        // call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvVersion = null;
    }
}
