/*
 * Binds a SettingFragment to its layout. The constructor looks up each view by id under the given
 * root, stores it in the fragment's fields, and attaches click handlers that all forward to the
 * fragment's onViewClickedContent; the company-info view also gets one long-click handler. The
 * eight clickable views are kept in this object's own fields as well, because two of them have no
 * fragment field and unbind needs all eight to remove their listeners. unbind is meant to run once
 * after the constructor: it nulls the fragment's view fields and detaches the listeners, and a
 * second call throws.
 */
package com.melbedor.monitor.displayer.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbedor.monitor.cinema.R;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private SettingFragment target;

    /**
     * These clickable views are held only so unbind can clear their listeners. viewClearCache and
     * viewAboutUs are the only references to those two views, since the fragment gets no field for
     * them.
     */
    private View viewLogonInfo;
    private View viewCompanyInfo;
    private View viewMessageNotice;
    private View viewContactCustomer;
    private View viewSwitchAccount;
    private View viewExitLogon;
    private View viewClearCache;
    private View viewAboutUs;

    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        // Each findRequired call throws if the id is absent under source, and the quoted text
        // names the field or method in that error. The AsType variant also checks the view's
        // class.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mLayoutBarTitle = Utils.findRequiredViewAsType(source, R.id.layout_bar_title, "field 'mLayoutBarTitle'", RelativeLayout.class);
        View view;
        // A view that both fills a field and gets a listener is fetched once and then cast. The
        // same View object is stored in the fragment, stored in this object and given the
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_setting_logon_info, "field 'tvLogonInformation' and method 'onViewClickedContent'");
        target.tvLogonInformation = Utils.castView(view, R.id.tv_setting_logon_info, "field 'tvLogonInformation'", TextView.class);
        viewLogonInfo = view;
        // The debouncing listener suppresses rapid repeat clicks before forwarding. The clicked
        // view is passed on, so one fragment method can branch on its id for every item.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedContent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_company_info, "field 'tvCompanyInformation', method 'onViewClickedContent', and method 'onViewLongClickedContent'");
        target.tvCompanyInformation = Utils.castView(view, R.id.tv_setting_company_info, "field 'tvCompanyInformation'", TextView.class);
        viewCompanyInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedContent(v);
            }
        });
        // Returning the fragment's result lets it decide the outcome. True consumes the long
        // press, so Android does not also deliver a normal click on release; false lets the click
        // through.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onViewLongClickedContent();
            }
        });
        target.ivNoticeNumber = Utils.findRequiredViewAsType(source, R.id.iv_setting_message_notice, "field 'ivNoticeNumber'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_setting_message_notice, "field 'layoutMessageNotice' and method 'onViewClickedContent'");
        target.layoutMessageNotice = Utils.castView(view, R.id.layout_setting_message_notice, "field 'layoutMessageNotice'", LinearLayout.class);
        viewMessageNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedContent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_contact_customer, "field 'tvContactCustomer' and method 'onViewClickedContent'");
        target.tvContactCustomer = Utils.castView(view, R.id.tv_setting_contact_customer, "field 'tvContactCustomer'", TextView.class);
        viewContactCustomer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedContent(v);
            }
        });
        target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_setting_switch_account_name, "field 'tvAccountName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_setting_switch_account, "field 'layoutSwitchAccount' and method 'onViewClickedContent'");
        target.layoutSwitchAccount = Utils.castView(view, R.id.layout_setting_switch_account, "field 'layoutSwitchAccount'", LinearLayout.class);
        viewSwitchAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedContent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_exit_logon, "field 'tvExitLogon' and method 'onViewClickedContent'");
        target.tvExitLogon = Utils.castView(view, R.id.tv_setting_exit_logon, "field 'tvExitLogon'", TextView.class);
        viewExitLogon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedContent(v);
            }
        });
        // vHasMessage is stored as a plain View with no cast, so any view class in the layout is
        // accepted.
        target.vHasMessage = Utils.findRequiredView(source, R.id.view_setting_has_message, "field 'vHasMessage'");
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_setting_cache_size, "field 'tvCacheSize'", TextView.class);
        // The clear-cache and about-us views are bound only for clicks; the fragment holds no
        // reference to them.
        view = Utils.findRequiredView(source, R.id.layout_setting_clear_cache, "method 'onViewClickedContent'");
        viewClearCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedContent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_about_us, "method 'onViewClickedContent'");
        viewAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickedContent(v);
            }
        });
    }

    @Override
    public void unbind() {
        SettingFragment target = this.target;
        // target is cleared before anything else, so a second unbind throws instead of acting on a
        // released fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields drops its references to the view hierarchy, so those
        // fields must not be read after unbind.
        target.ivBack = null;
        target.tvTitle = null;
        target.mLayoutBarTitle = null;
        target.tvLogonInformation = null;
        target.tvCompanyInformation = null;
        target.ivNoticeNumber = null;
        target.layoutMessageNotice = null;
        target.tvContactCustomer = null;
        target.tvAccountName = null;
        target.layoutSwitchAccount = null;
        target.tvExitLogon = null;
        target.vHasMessage = null;
        target.tvCacheSize = null;

        // Listeners are removed because each anonymous listener captures the fragment. The
        // company-info view is the only one that received a long-click listener, so it is the only
        // one that has one cleared.
        viewLogonInfo.setOnClickListener(null);
        viewLogonInfo = null;
        viewCompanyInfo.setOnClickListener(null);
        viewCompanyInfo.setOnLongClickListener(null);
        viewCompanyInfo = null;
        viewMessageNotice.setOnClickListener(null);
        viewMessageNotice = null;
        viewContactCustomer.setOnClickListener(null);
        viewContactCustomer = null;
        viewSwitchAccount.setOnClickListener(null);
        viewSwitchAccount = null;
        viewExitLogon.setOnClickListener(null);
        viewExitLogon = null;
        viewClearCache.setOnClickListener(null);
        viewClearCache = null;
        viewAboutUs.setOnClickListener(null);
        viewAboutUs = null;
    }
}
