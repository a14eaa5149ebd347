/*
 * Extends the parent binding for LogonPublisherActivity. The super constructor binds all shared
 * views first, then this one adds the back icon and registers the agreement checkbox listener
 * again. unbind clears those additions and then delegates.
 */
package com.melbedor.monitor.logon.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbedor.monitor.user.R;

public class LogonPublisherActivity_ViewBinding extends LogonActivity_ViewBinding {
  /**
   * Separate from the parent's private target, so clearing this one does not stop super.unbind
   * from finding its own.
   */
  private LogonPublisherActivity target;

  private View ivBackView;
  private View cbAgreeView;

  public LogonPublisherActivity_ViewBinding(LogonPublisherActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClickedTitle'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedTitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_agree, "method 'onCheckedChanged'");
    cbAgreeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(Utils.castParam(buttonView, "onCheckedChanged", 0, "onCheckedChanged", 0, CheckBox.class), isChecked);
      }
    });
  }

  @Override
  public void unbind() {
    LogonPublisherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ((CompoundButton) cbAgreeView).setOnCheckedChangeListener(null);
    cbAgreeView = null;

    // Runs last, and the parent then sets the checkbox listener to null a second time.
    super.unbind();
  }
}
