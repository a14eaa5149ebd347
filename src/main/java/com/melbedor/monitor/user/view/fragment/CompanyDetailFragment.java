/*
 * Shows one company's detail fields through a presenter round trip. initViews creates a
 * CompanyDetailPresenterImpl, attaches it with the host activity and this view, and calls
 * initModel; onRefresh then asks it to loadCompanyDetail. The presenter answers through showError
 * or showCompanyDetail, which switch the optional loadingView and, on success, copy
 * presenter.getCompanyDetail() into the bound text views. onDestroyView detaches the presenter, so
 * initViews must run before any of these calls.
 */
package com.melbedor.monitor.user.view.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.cynetor.livebus.StringUtils;
import com.melbedor.monitor.domain.CompanyDetailBean;
import com.melbedor.monitor.user.R;
import com.melbedor.monitor.user.contract.CompanyDetailPresenter;
import com.melbedor.monitor.user.contract.CompanyDetailView;
import com.melbedor.monitor.user.presenter.CompanyDetailPresenterImpl;
import com.melbedor.ui.BaseFragment;
import com.melbedor.ui.callback.LoadingView;

public class CompanyDetailFragment extends BaseFragment implements CompanyDetailView {

    @BindView(R.id.tv_company_detail_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_detail_account_type)
    TextView tvAccountType;
    @BindView(R.id.tv_company_detail_address)
    TextView tvCompanyAddress;
    @BindView(R.id.tv_company_detail_industry)
    TextView tvCompanyIndustry;
    @BindView(R.id.tv_user_detail_contact)
    TextView tvContact;
    @BindView(R.id.tv_company_detail_phone)
    TextView tvCompanyPhone;
    @BindView(R.id.tv_company_detail_mailbox)
    TextView tvMailbox;

    /**
     * Null until initViews; onRefresh, showCompanyDetail and onDestroyView all dereference it.
     */
    private CompanyDetailPresenter presenter;
    /**
     * Optional and set from outside; while null, showError drops the message and showCompanyDetail
     * still fills the fields.
     */
    private LoadingView loadingView;

    public void setLoadingView(LoadingView loadingContainer) {
        this.loadingView = loadingContainer;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        presenter = new CompanyDetailPresenterImpl<>();
        presenter.attach(getActivity(), this);
        presenter.initModel();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.loadCompanyDetail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the attach made in initViews.
        presenter.detachView();
    }

    @Override
    public void showError(String errorMsg) {
        if (loadingView != null) {
            loadingView.showFailure(errorMsg);
        }
    }

    @Override
    public void showCompanyDetail() {
        if (loadingView != null) {
            loadingView.showContent();
        }
        // The bean must be non-null, because showDetail calls its getters directly.
        showDetail(presenter.getCompanyDetail());
    }

    private void showDetail(CompanyDetailBean companyDetail) {
        // 公司详情
        tvCompanyName.setText(StringUtils.nullToEmpty(companyDetail.getCompanyName()));
        // The account type row shows getAccountTypeShow, and the industry row below shows
        // getBusinessName.
        tvAccountType.setText(StringUtils.nullToEmpty(companyDetail.getAccountTypeShow()));
        tvCompanyAddress.setText(StringUtils.nullToEmpty(companyDetail.getCompanyAddress()));
        tvCompanyIndustry.setText(StringUtils.nullToEmpty(companyDetail.getBusinessName()));
        // 公司联系人
        tvContact.setText(StringUtils.nullToEmpty(companyDetail.getContact()));
        tvCompanyPhone.setText(StringUtils.nullToEmpty(companyDetail.getContactTel()));
        tvMailbox.setText(StringUtils.nullToEmpty(companyDetail.getEmail()));
    }
}
