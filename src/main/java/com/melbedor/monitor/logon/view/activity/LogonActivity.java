/*
 * Runs a login screen. The bound name, password and agreement views report every change to an
 * AccountPresenter. The activity hands itself to that presenter through attachView as the
 * AccountView, with setters for the clear icons, the login button look, a blocking loading dialog,
 * snackbar messages and the step after login. initLayout builds the dialog, initPresenter creates
 * and attaches the presenter and wipes the stored user session, and initData shows a logout reason
 * passed in the intent. Subclasses change the layout, the button styling and the step after login
 * by overriding the protected and AccountView methods.
 */
package com.melbedor.monitor.logon.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.melbedor.common.utils.PrefixUtils;
import com.melbedor.common.utils.SnackbarUtils;
import com.melbedor.monitor.ApplyStore;
import com.melbedor.monitor.api.UserSessionStore;
import com.melbedor.monitor.dispatch.MonitorDispatcher;
import com.melbedor.monitor.logon.contract.AccountPresenter;
import com.melbedor.monitor.logon.contract.AccountView;
import com.melbedor.monitor.logon.impl.AccountPresenterImpl;
import com.melbedor.ui.BaseActivity;
import dc.android.dialog.LoadingDialog;

import com.melbedor.monitor.user.R;

public class LogonActivity extends BaseActivity implements AccountView {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_passwd)
    EditText etPasswd;
    @BindView(R.id.iv_close_passwd)
    ImageView ivClosePasswd;
    @BindView(R.id.iv_close_name)
    ImageView ivCloseName;
    @BindView(R.id.btn_logon)
    Button btnLogon;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;

    @Override
    public void setAccountClearVisibility(int visible) {
        this.ivCloseName.setVisibility(visible);
    }

    /**
     * Created in initLayout, which init() runs once, so showLoading and hideLoading must not run before it.
     */
    LoadingDialog loadingDialog;
    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void setLoginEnabled(boolean enabled) {
        // Only the background drawable changes and the button keeps its click listener, so a tap
        // still reaches doLogon and the presenter whatever value this was last given.
        btnLogon.setBackgroundResource(enabled ?
                R.drawable.shape_btn_radius50_2f6af9 : R.drawable.shape_btn_radius50_66f7f7f7);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void setPasswordClearVisibility(int visible) {
        this.ivClosePasswd.setVisibility(visible);
    }

    @Override
    public void showMessage(String msg) {
        SnackbarUtils.showSnackbar(this, msg);
    }


    @Override
    protected void initLayout() {
        super.initLayout();
        setupTitleBar();

        // Not cancelable, so the back key cannot dismiss it while it is shown; only hideLoading
        // closes it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(R.string.logon_loading);
    }

    AccountPresenter logonPresenter;

    @Override
    protected void initPresenter() {
        super.initPresenter();
        logonPresenter = new AccountPresenterImpl<>();
        logonPresenter.attachView(this, this);
        logonPresenter.init();

        // Clears the stored session every time the presenter is set up, whether or not the user
        // goes on to log in.
        new UserSessionStore().clearSession();
    }

    /**
     * A forced logout sends the id of its reason's text as "logout"; a logout of the user's own
     * (0) and a relaunch (-1) show nothing.
     */
    @Override
    protected void initData() {
        super.initData();
        // Defaults to 0 when the extra is absent, which falls into the case that shows nothing.
        int logout = getIntent().getIntExtra("logout", 0);
        if (logout > 0) {
            showMessage(getString(logout));
        }
    }

    /**
     * Called from initLayout and overridden by subclasses to install their own layout. That layout
     * must contain every view the binding requires, or the binding's lookup throws.
     */
    protected void setupTitleBar() {
        applyContentLayout(true, R.layout.activity_logon, false,
                getResources().getColor(R.color.color_080C18));
    }

    protected void openForgotPasswd() {
        MonitorDispatcher.navigateTo(PrefixUtils.withPrefix(ApplyStore.applyPath));
    }

    @Override
    public void navigateNext() {
        finish();
    }

    @OnTextChanged(R.id.et_name)
    public void onTextChagnedName(CharSequence text) {
        // Reads all three inputs afresh instead of using the text argument, so the presenter
        // always gets the complete current state. All three listeners make this same call.
        logonPresenter.updateButtons(etName.getText().toString(), etPasswd.getText().toString(),
                cbAgree.isChecked());
    }

    @OnTextChanged(R.id.et_passwd)
    public void onTextChagnedPasswd(CharSequence text) {
        logonPresenter.updateButtons(etName.getText().toString(), etPasswd.getText().toString(),
                cbAgree.isChecked());
    }

    @OnCheckedChanged(R.id.cb_agree)
    public void onCheckedChanged(CheckBox checkBox, boolean isChecked) {
        logonPresenter.updateButtons(etName.getText().toString(), etPasswd.getText().toString(),
                cbAgree.isChecked());
    }

    /**
     * The annotation and the comparisons use R ids. It is an if/else chain, the form a library
     * module needs, where R.id values are not compile-time constants and a switch would not compile.
     */
    @OnClick({R.id.btn_logon, R.id.tv_passwd_forget, R.id.tv_publisher_reg, R.id.iv_close_name, R.id.iv_close_passwd, R.id.tv_about})
    public void onViewClickedContent(View view) {
        final int id = view.getId();
        if (id == R.id.btn_logon) {
            doLogon();
        } else if (id == R.id.tv_passwd_forget) {
            openForgotPasswd();
        } else if (id == R.id.tv_publisher_reg) {
            MonitorDispatcher.navigateTo(PrefixUtils.withPrefix("application"));
        } else if (id == R.id.iv_close_name) {
            // Clearing the Editable fires the name's text watcher, so updateButtons runs again
            // with an empty name.
            etName.getText().clear();
        } else if (id == R.id.iv_close_passwd) {
            etPasswd.getText().clear();
        } else if (id == R.id.tv_about) {
            MonitorDispatcher.openAbout();
        }
    }

    protected void doLogon() {
        // The agreement state is passed along with the credentials, and any check on it is left to
        // the presenter.
        logonPresenter.login(etName.getText().toString(), etPasswd.getText().toString(),
                cbAgree.isChecked());
    }
}
