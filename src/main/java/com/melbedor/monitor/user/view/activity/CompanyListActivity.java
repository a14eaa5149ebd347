/*
 * Screen for picking a company, opened for a result by startForResult with the currently selected
 * account id. initData adds a CompanyListFragment given that id and a listener. When the fragment
 * reports a choice, the listener returns the chosen account id with RESULT_OK and closes the
 * screen. The back button closes it without setting a result.
 */
package com.melbedor.monitor.user.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbedor.monitor.domain.CompanyBean;
import com.melbedor.monitor.user.R;
import com.melbedor.monitor.user.listener.CompanySelectListener;
import com.melbedor.monitor.user.view.FragmentFactory;
import com.melbedor.ui.BaseActivity;

import dc.android.common.DeviceUtils;
import dc.android.fragment.BaseFragment;

public class CompanyListActivity extends BaseActivity {

    /**
     * host must be a BaseFragment or a dc.android.base.activity.BaseActivity; anything else fails the cast. The current
     * selection is passed under "var1".
     */
    public static void startForResult(Object host, int requestCode, String companyId) {
        Intent intent = new Intent(DeviceUtils.getAppContext(), CompanyListActivity.class);
        intent.putExtra("var1", companyId);

        // A fragment host is checked first so the result comes back to that fragment rather than
        // to its activity.
        if (host instanceof BaseFragment) {
            ((BaseFragment) host).startActivityForResult(intent, requestCode);
        } else {
            ((dc.android.base.activity.BaseActivity) host).startActivityForResult(intent, requestCode);
        }


    }

    /**
     * 返回
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private CompanySelectListener companySelectListener;

    public CompanyListActivity() {
        // Created in the constructor so the listener exists before initData hands it to the
        // fragment; the lambda holds a reference to this activity.
        companySelectListener = (bean) -> this.finishWithCompany(bean);
    }

    private void finishWithCompany(CompanyBean bean) {
        Intent intent = new Intent();
        // Only the account id goes back, under the same "var1" key the request used for the
        // current selection.
        intent.putExtra("var1", bean.getAccountId());
        setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    @OnClick(R.id.iv_back)
    public void onViewClickedTitle() {
        this.finish();
    }


    @Override
    protected void initLayout() {
        super.initLayout();
        // The list layout is applied through the title bar style helper, unlike the detail
        // screens, which use applyContentLayout.
        setTitleBarStyle(R.layout.activity_company_list);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvTitle.setText(R.string.company_choose);
    }

    @Override
    protected void initData() {
        super.initData();
        // The incoming selection is forwarded to the fragment, which receives it under "var2"
        // through FragmentFactory.
        addFragment(R.id.layout_container
                , FragmentFactory.newCompanyListFragment(getIntent().getStringExtra("var1"), companySelectListener));
    }
}
