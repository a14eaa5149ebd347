/*
 * Lists the permissions the user holds as tappable rows, and switches to the matching side of the
 * app on tap. initData sets the title, attaches the presenter, and calls init and then
 * loadPermissions, which calls back showPermissions or showError. One row is inflated per bean,
 * and its icon and click action are chosen from the bean's code.
 */
package com.melbedor.monitor.permission.view.activity;

import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbedor.common.utils.IntentUtil;
import com.melbedor.common.utils.SnackbarUtils;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.dispatch.MonitorDispatcher;
import com.melbedor.monitor.domain.PermissionBean;
import com.melbedor.monitor.permission.contract.PermissionPresenter;
import com.melbedor.monitor.permission.contract.PermissionView;
import com.melbedor.monitor.permission.presenter.PermissionPresenterImpl;
import com.melbedor.ui.BaseActivity;

import dc.android.common.util.AutoLayoutUtils;

import java.util.List;

public class PermissionSwitchActivity extends BaseActivity implements PermissionView {

    @BindView(R.id.layout_permission_content)
    LinearLayout layoutPermissionContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private PermissionPresenter presenter;

    /**
     * Both click handlers open their target page and then finish, so this chooser is removed from
     * the back stack.
     */
    private void onResourceClick(View view) {
        MonitorDispatcher.openDisplayer();
        finish();
    }

    private void onAdsClick(View view) {
        MonitorDispatcher.openStatPage();
        finish();
    }

    public static void start() {
        IntentUtil.startActivity(new Intent(), PermissionSwitchActivity.class);
    }

    @Override
    public void showError(String errorText) {
        SnackbarUtils.showSnackbar(this, errorText);
    }

    @Override
    public void showPermissions(List<PermissionBean> permissionList) {

        // Assigned on every branch of the switch before setImageResource reads it.
        @DrawableRes int iconRes;
        //动态的添加
        for (PermissionBean bean : permissionList) {
            View item = View.inflate(this, R.layout.layout_permission, null);
            AutoLayoutUtils.auto(item);

            ImageView iv = item.findViewById(R.id.iv_permission);
            TextView tv = item.findViewById(R.id.tv_permission);

            // "ads" gets the publisher icon and opens the stat page. "resource" sets its click
            // handler and falls through to default for the displayer icon. Any other code gets the
            // displayer icon and no click listener, so its row does nothing when tapped.
            switch (bean.getCode()) {
                case "ads":
                    iconRes = R.drawable.selector_permission_publisher;

                    //点击切换到投放端
                    item.setOnClickListener(v -> onAdsClick(v));

                    break;
                case "resource":
                    //点击切换到资源端，图标与默认相同
                    item.setOnClickListener(v -> onResourceClick(v));
                default:
                    iconRes = R.drawable.selector_permission_displayer;
                    break;
            }

            iv.setImageResource(iconRes);
            tv.setText(bean.getName());

            // Rows are appended in list order; nothing clears the container first, so each
            // showPermissions call adds to any earlier rows.
            layoutPermissionContent.addView(item);
        }

    }

    @Override
    protected void initLayout() {
        super.initLayout();
        applyContentLayout(true, R.layout.activity_permission_switch, false, getResources().getColor(R.color.color_236CD2));
    }

    @Override
    protected void initData() {
        super.initData();

        tvTitle.setText(R.string.permission_switch);

        presenter = new PermissionPresenterImpl<>();
        presenter.attachView(this, this);
        // init must come before loadPermissions because it creates the preference reader that
        // loadPermissions uses.
        presenter.init();

        //动态的加入各个view到layout中
        presenter.loadPermissions();

    }

    @OnClick({R.id.iv_back})
    public void onViewClickedTitle(View view) {
        finish();
    }

}
