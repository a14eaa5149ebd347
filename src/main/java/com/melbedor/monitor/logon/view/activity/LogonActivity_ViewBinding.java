/*
 * Wires LogonActivity to its inflated views with ButterKnife's Utils and Unbinder. The constructor
 * looks up each required id in the source view and stores it in the activity's field where there
 * is one. It then attaches listeners that forward text changes, checkbox toggles and clicks to the
 * activity's handler methods. It keeps its own reference to every view it gave a listener, so
 * unbind can detach each one and null the activity's fields. The layout must already be in the
 * source view when the constructor runs, and unbind may run only once per binding.
 */
package com.melbedor.monitor.logon.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbedor.monitor.user.R;

public class LogonActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how a second unbind is detected.
   */
  private LogonActivity target;

  private View etNameView;
  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher etNameWatcher;
  private View etPasswdView;
  private TextWatcher etPasswdWatcher;
  private View ivCloseNameView;
  private View ivClosePasswdView;
  private View btnLogonView;
  private View cbAgreeView;
  private View forgetPasswdView;
  private View publisherRegView;
  private View aboutView;

  public LogonActivity_ViewBinding(LogonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onTextChagnedName'");
    target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
    etNameView = view;
    // Only onTextChanged forwards, and it receives the whole new text on every edit, including
    // programmatic clears.
    etNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChagnedName(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etNameWatcher);
    view = Utils.findRequiredView(source, R.id.et_passwd, "field 'etPasswd' and method 'onTextChagnedPasswd'");
    target.etPasswd = Utils.castView(view, R.id.et_passwd, "field 'etPasswd'", EditText.class);
    etPasswdView = view;
    etPasswdWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChagnedPasswd(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPasswdWatcher);
    view = Utils.findRequiredView(source, R.id.iv_close_name, "field 'ivCloseName' and method 'onViewClickedContent'");
    target.ivCloseName = Utils.castView(view, R.id.iv_close_name, "field 'ivCloseName'", ImageView.class);
    ivCloseNameView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's debounce
    // has been reset, so a quick double tap on these views usually runs onViewClickedContent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedContent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_passwd, "field 'ivClosePasswd' and method 'onViewClickedContent'");
    target.ivClosePasswd = Utils.castView(view, R.id.iv_close_passwd, "field 'ivClosePasswd'", ImageView.class);
    ivClosePasswdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedContent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logon, "field 'btnLogon' and method 'onViewClickedContent'");
    target.btnLogon = Utils.castView(view, R.id.btn_logon, "field 'btnLogon'", Button.class);
    btnLogonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedContent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_agree, "field 'cbAgree' and method 'onCheckedChanged'");
    target.cbAgree = Utils.castView(view, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    cbAgreeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // castParam throws if the toggled view is not a CheckBox. That holds here, because the
        // same view was cast to CheckBox just above.
        target.onCheckedChanged(Utils.castParam(buttonView, "onCheckedChanged", 0, "onCheckedChanged", 0, CheckBox.class), isChecked);
      }
    });
    // These three views have no field in the activity; they are looked up only to receive the
    // shared click handler.
    view = Utils.findRequiredView(source, R.id.tv_passwd_forget, "method 'onViewClickedContent'");
    forgetPasswdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedContent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publisher_reg, "method 'onViewClickedContent'");
    publisherRegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedContent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onViewClickedContent'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickedContent(v);
      }
    });
  }

  @Override
  public void unbind() {
    LogonActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields the constructor assigned are cleared; the three click-only views never had one.
    target.etName = null;
    target.etPasswd = null;
    target.ivCloseName = null;
    target.ivClosePasswd = null;
    target.btnLogon = null;
    target.cbAgree = null;

    ((TextView) etNameView).removeTextChangedListener(etNameWatcher);
    etNameWatcher = null;
    etNameView = null;
    ((TextView) etPasswdView).removeTextChangedListener(etPasswdWatcher);
    etPasswdWatcher = null;
    etPasswdView = null;
    ivCloseNameView.setOnClickListener(null);
    ivCloseNameView = null;
    ivClosePasswdView.setOnClickListener(null);
    ivClosePasswdView = null;
    btnLogonView.setOnClickListener(null);
    btnLogonView = null;
    ((CompoundButton) cbAgreeView).setOnCheckedChangeListener(null);
    cbAgreeView = null;
    forgetPasswdView.setOnClickListener(null);
    forgetPasswdView = null;
    publisherRegView.setOnClickListener(null);
    publisherRegView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
