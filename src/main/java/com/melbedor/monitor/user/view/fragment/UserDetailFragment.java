/*
 * Shows a user's account id, logon phone and mailbox using the logon presenter. initViews attaches
 * a LogonPresenterImpl and calls init, and onRefresh calls fetchUser. The presenter answers
 * through showError or onLogonSuccess, which switch the optional loadingView and fill the three
 * text views from getUser(). onDestroyView detaches the presenter.
 */
package com.melbedor.monitor.user.view.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.cynetor.livebus.StringUtils;
import com.melbedor.monitor.domain.UserBean;
import com.melbedor.monitor.logon.contract.LogonPresenter;
import com.melbedor.monitor.logon.contract.LogonView;
import com.melbedor.monitor.logon.impl.LogonPresenterImpl;
import com.melbedor.monitor.user.R;
import com.melbedor.ui.BaseFragment;
import com.melbedor.ui.callback.LoadingView;

public class UserDetailFragment extends BaseFragment implements LogonView {

    @BindView(R.id.tv_user_detail_account_id)
    TextView tvAccountID;
    @BindView(R.id.tv_user_detail_logon_phone)
    TextView tvLogonPhone;
    @BindView(R.id.tv_user_detail_logon_mailbox)
    TextView tvLogonMailbox;

    /**
     * Null until initViews; onRefresh, onLogonSuccess and onDestroyView all dereference it.
     */
    private LogonPresenter presenter;
    private LoadingView loadingView;

    public void setLoadingView(LoadingView loadingContainer) {
        this.loadingView = loadingContainer;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        presenter = new LogonPresenterImpl<>();
        presenter.attach(getActivity(), this);
        presenter.init();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.fetchUser();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void showError(String errorMsg) {
        // Without a loadingView, the error text is dropped.
        if (loadingView != null) {
            loadingView.showFailure(errorMsg);
        }
    }

    @Override
    public void onLogonSuccess() {
        if (loadingView != null) {
            loadingView.showContent();
        }
        // Must be non-null here, since its getters are called directly.
        UserBean user = presenter.getUser();
        // String.valueOf turns the id into text before nullToEmpty is applied.
        tvAccountID.setText(StringUtils.nullToEmpty(String.valueOf(user.getUserId())));
        tvLogonPhone.setText(StringUtils.nullToEmpty(user.getPhoneNum()));
        tvLogonMailbox.setText(StringUtils.nullToEmpty(user.getEmail()));
    }
}
