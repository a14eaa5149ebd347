/*
 * Hosts the main screen: a bottom TabLayout whose three tabs switch between an order page, a
 * monitoring page and a settings page held in one container, plus presenters for messages,
 * upgrades and the user's company. initData builds the tabs, registers this activity as the
 * dispatcher's nav listener, starts the presenters and schedules a version check ten seconds
 * later. Tab selection updates currentTab and calls switchFragment, which creates each page on
 * first use and afterwards only hides and shows them. Company switches and navigation links arrive
 * through onActivityResult and onNewIntent and end in resetFragments or a tab selection.
 */
package com.melbedor.monitor.displayer.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.melbedor.common.AppConfig;
import com.melbedor.common.views.CenterDialog;
import com.melbedor.common.utils.CommonUtils;
import com.melbedor.common.utils.IntentUtil;
import com.melbedor.common.utils.SnackbarUtils;
import com.melbedor.monitor.DebugFlags;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.dispatch.IndexListener;
import com.melbedor.monitor.dispatch.MonitorDispatcher;
import com.melbedor.monitor.displayer.view.FragmentFactory;
import com.melbedor.monitor.displayer.view.fragment.OrderFragment;
import com.melbedor.monitor.displayer.view.fragment.SettingFragment;
import com.melbedor.monitor.monitor.view.fragment.MonitorStatusFragment;
import com.melbedor.monitor.message.contract.PagePresenter;
import com.melbedor.monitor.message.contract.PageView;
import com.melbedor.monitor.message.presenter.PagePresenterImpl;
import com.melbedor.monitor.config.contract.UpgradePresenter;
import com.melbedor.monitor.config.contract.UpgradeView;
import com.melbedor.monitor.config.presenter.UpgradePresenterImpl;
import com.melbedor.monitor.user.contract.UserPresenter;
import com.melbedor.monitor.user.contract.UserView;
import com.melbedor.monitor.user.presenter.UserPresenterImpl;
import com.melbedor.monitor.permission.PermissionCache;
import com.melbedor.ui.BaseActivity;
import com.cynetor.libs.PushManager;
import com.cynetor.libs.analytics.AnalyticsHelper;

import dc.core.Logger;
import dc.android.common.DeviceUtils;
import dc.android.common.util.AutoLayoutUtils;
import dc.android.common.util.PreferenceHelper;
import dc.android.dialog.LoadingDialog;

public class DisplayerActivity extends BaseActivity implements IndexListener {

    /**
     * Opens the screen with an order page position under "var1"; onNewIntent then selects the
     * order tab and passes the position to orderFragment.selectTab.
     */
    public static void startAt(int postion) {
        Intent intent = new Intent();
        intent.putExtra("var1", postion);
        IntentUtil.start(intent, DisplayerActivity.class);
    }

    public static void launch() {
        IntentUtil.start(new Intent(), DisplayerActivity.class);
    }

    @BindView(R.id.layout_tab_main)
    TabLayout layoutTab;

    /**
     * Icons for the selected state, indexed by tab position; like the disable icons and the texts
     * below, it needs one entry per tab.
     */
    @BindArray(R.array.arr_displayer_menu_enable)
    TypedArray arrMenuEnable;

    @BindArray(R.array.arr_displayer_menu_disable)
    TypedArray arrMenuDisable;

    @BindArray(R.array.arr_displayer_menu_text)
    String[] arrMenuText;

    /**
     * Position of the tab last selected, written in onTabSelected before switchFragment reads it.
     */
    private int currentTab = 0;

    /**
     * Case labels for switchFragment; they must equal the tab positions, which follow the order of
     * the menu arrays.
     */
    private final int tabOrder = 0;
    private final int tabMonitor = 1;
    private final int tabSetting = 2;

    /**
     * Each page is created by switchFragment the first time its tab is chosen, so any of these may
     * still be null; hideFragments and resetFragments check for that.
     */
    private OrderFragment orderFragment;
    private SettingFragment settingFragment;
    private MonitorStatusFragment monitorFragment;


    private UpgradePresenter configManager;// 升级管理
    private PagePresenter messageManager;// 消息管理
    private UserPresenter userManager;// 用户管理

    private LoadingDialog loadingDialog;

    private PreferenceHelper preferences;

    /**
     * Hides every page already created, so switchFragment can then add or show just one.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (orderFragment != null) {
            transaction.hide(orderFragment);
        }
        if (settingFragment != null) {
            transaction.hide(settingFragment);
        }
        if (monitorFragment != null) {
            transaction.hide(monitorFragment);
        }
    }

    /**
     * Marks a company switch as in progress and shows a blocking loading dialog; userListener
     * clears both when userManager reports success or an error.
     */
    private void changeCompany(String accountId) {
        DebugFlags.switchingCompany = true;

        loadingDialog.showWithMessage(CommonUtils.getString(R.string.loading));

        userManager.changeCompany(accountId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log(getClass().getSimpleName(), requestCode, resultCode, data);
        // Cancelled or failed results return here, so the intent data is read only on RESULT_OK.
        if (RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            // Request code 1 carries the chosen account id under "var1"; other request codes are
            // ignored.
            case 1:
                changeCompany(data.getStringExtra("var1"));
                break;
            default:
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);


    }

    @Override
    protected void initLayout() {
        super.initLayout();
        applyContentLayout(true, R.layout.activity_displayer, false, getResources().getColor(R.color.color_236CD2));

        // Not cancelable, so the dialog stays up until a presenter callback dismisses it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(R.string.downloading);
    }

    @Override
    protected void initData() {
        super.initData();
        // preferences must be set here, because reportFirstStart reads it at the end of this
        // method.
        preferences = new PreferenceHelper(this);
        initTabs();
        // Registers this activity to receive onIndexChanged links; onDestroy unregisters it.
        MonitorDispatcher.setNavListener(this);
        PermissionCache.getInstance().setLastPermission("resource");

        this.messageManager = new PagePresenterImpl<>();
        this.messageManager.attach(this, this.messageListener);
        this.messageManager.init();
        this.messageManager.loadData();


        // initApi runs before the delayed check below; refreshConfig is posted on a Handler of the
        // thread running initData and fires 10 * 1000 = 10000 ms later.
        this.configManager = new UpgradePresenterImpl<>();
        this.configManager.attach(this, this.configListener);
        this.configManager.initApi();

        // 延时请求升级信息
        new Handler().postDelayed(() -> {
            this.refreshConfig();
        }, 10 * 1000L);


        // userManager is created only here, and changeCompany relies on it, so a company change
        // can only be handled after initData.
        this.userManager = new UserPresenterImpl<>();
        this.userManager.attach(this, this.userListener);
        this.userManager.initModel();

        reportFirstStart();//统计第一次启动
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // -1 means the extra is absent.
        int postion = intent.getIntExtra("var1", -1);
        Logger.log(getClass().getSimpleName(), postion);

        // A bottom tab comes as "var2", from onIndexChanged.
        int tab = intent.getIntExtra("var2", -1);
        if (-1 != tab) {
            layoutTab.getTabAt(tab).select();
        }

        // Without a position extra, the order page and its tab stay as they are.
        if (-1 == postion) {
            return;
        }
        // Switching to the order tab first runs switchFragment, which creates orderFragment if it
        // does not exist yet, before the position is passed on; if tab 0 is already selected, the
        // reselect callback fires instead.
        layoutTab.getTabAt(0).select();

        orderFragment.selectTab(postion);
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The listener is cleared first so no link reaches a destroyed activity.
        MonitorDispatcher.setNavListener(null);
        super.onDestroy();
    }

    /**
     * A link to one of the bottom tabs: 0 orders, 1 monitoring, 2 settings.
     */
    @Override
    public void onIndexChanged(int index) {
        // Instead of switching tabs directly, this relaunches the activity with "var2" set to
        // index, which onNewIntent turns into a tab selection; for example, index 2 selects the
        // settings tab.
        Intent intent = new Intent();
        intent.putExtra("var2", index);
        IntentUtil.start(intent, DisplayerActivity.class);
    }

    @OnClick(R.id.iv_add)
    public void onViewClickedContent() {
        // Without monitor permission, only a snackbar is shown, and neither the camera nor the tab
        // changes.
        if (!PermissionCache.getInstance().isMonitor()) {
            SnackbarUtils.showSnackbar(this, R.string.permission_cant_use);
            return;
        }
        // Opens the camera, then moves to the monitoring tab at position 1.
        MonitorDispatcher.openCamera();
        layoutTab.getTabAt(1).select();
    }

    /**
     * 统计第一次启动
     */
    private void reportFirstStart() {
        // A stored value of 0 means no start has been recorded yet, so analytics and push are set
        // up and the push registration id is kept as AppConfig.token only then; the timestamp
        // written below makes every later start skip this block.
        if (0L == preferences.getLong("lastStartHome", 0L)) {
            AnalyticsHelper.setEnabled(AppConfig.isReport);
            AnalyticsHelper.init(DeviceUtils.getContext(), AppConfig.apiKey, com.cynetor.channel.ChannelConfig.channel, false);

            PushManager.setEnabled(AppConfig.isReport);
            PushManager.init(DeviceUtils.getContext(), false);

            AppConfig.token = PushManager.getRegistrationId(DeviceUtils.getContext());
        }

        preferences.putLong("lastStartHome", System.currentTimeMillis());
    }

    /**
     * 设置
     * 订单
     */
    private void initTabs() {
        // Builds one tab per entry of the disable icon array, each starting in the unselected
        // look; arrMenuText must be at least that long.
        for (int postion = 0; postion < arrMenuDisable.length(); postion++) {
            TabLayout.Tab tabView = layoutTab.newTab();

            tabView.setCustomView(R.layout.item_tab_main);
            AutoLayoutUtils.auto(tabView.getCustomView().findViewById(R.id.layout_tab_item));


            ((ImageView) tabView.getCustomView().findViewById(R.id.iv_menu)).setImageDrawable(arrMenuDisable.getDrawable(postion));
            ((TextView) tabView.getCustomView().findViewById(R.id.tv_menu)).setText(arrMenuText[postion]);

            // Added with setSelected false, so no selection happens before the listener is
            // attached.
            layoutTab.addTab(tabView, false);
        }

        // The listener is attached before tab 0 is selected, so that selection runs onTabSelected
        // and shows the order page at startup.
        layoutTab.addOnTabSelectedListener(tabSelectedListener);
        layoutTab.getTabAt(0).select();

    }

    private void resetFragments() {
        // After a company change, this reloads messages and refreshes only the pages that have
        // been created.
        messageManager.loadData();

        if (null != orderFragment) {
            orderFragment.refreshAll();
        }
        if (null != settingFragment) {
            settingFragment.onReload();
        }
        if (null != monitorFragment) {
            monitorFragment.onReload();
        }

    }

    private void switchFragment() {
        Logger.log(getClass().getSimpleName(), currentTab, orderFragment, settingFragment, getSupportFragmentManager().getFragments());

        // All existing pages are hidden, then the current tab's page is either added on first use
        // or shown, in one committed transaction; pages stay attached while hidden rather than
        // being replaced.
        FragmentTransaction transcation = getSupportFragmentManager().beginTransaction();
        hideFragments(transcation);

        switch (currentTab) {
            case tabOrder:
                if (null == orderFragment) {
                    orderFragment = FragmentFactory.newOrderFragment(0);
                    transcation.add(R.id.layout_container_main, orderFragment);
                } else {
                    transcation.show(orderFragment);
                }
                break;
            case tabMonitor:
                if (null == monitorFragment) {
                    monitorFragment = FragmentFactory.newMonitorFragment();
                    transcation.add(R.id.layout_container_main, monitorFragment);
                } else {
                    transcation.show(monitorFragment);
                }
                break;
            case tabSetting:
                if (null == settingFragment) {
                    settingFragment = FragmentFactory.newSettingFragment();
                    transcation.add(R.id.layout_container_main, settingFragment);
                } else {
                    transcation.show(settingFragment);
                }
                break;
        }
        transcation.commit();

    }

    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        public void onTabSelected(TabLayout.Tab tab) {
            // currentTab is updated here, before switchFragment reads it.
            currentTab = tab.getPosition();
            ((ImageView) tab.getCustomView().findViewById(R.id.iv_menu)).setImageDrawable(arrMenuEnable.getDrawable(currentTab));
            ((TextView) tab.getCustomView().findViewById(R.id.tv_menu)).setTextColor(getResources().getColor(R.color.color_3D88FF));
            switchFragment();
        }

        // This uses currentTab rather than the tab's own position, so the disable icon matches the
        // tab being left only while currentTab still holds its position, that is, when this runs
        // before onTabSelected for the new tab.
        public void onTabUnselected(TabLayout.Tab tab) {
            ((ImageView) tab.getCustomView().findViewById(R.id.iv_menu)).setImageDrawable(arrMenuDisable.getDrawable(currentTab));
            ((TextView) tab.getCustomView().findViewById(R.id.tv_menu)).setTextColor(getResources().getColor(R.color.color_899AB3));
        }

        public void onTabReselected(TabLayout.Tab tab) {
            DisplayerActivity.this.onTabReselected();
        }
    };

    private void onTabReselected() {
    }

    /**
     * 刷新升级信息
     */
    private void refreshConfig() {
        // Asks the upgrade presenter to check the version; its results come back through
        // configListener.
        configManager.checkVersion();
    }

    private CenterDialog.CenterDialogListener upgradeListener = new CenterDialog.CenterDialogListener() {
        @Override
        public void onSure() {
            // Confirming the upgrade dialog starts the upgrade through configManager.
            configManager.upgrade();
        }

        @Override
        public void onCancel() {

        }
    };

    private PageView messageListener = new PageView() {
        @Override
        public void showContent() {

        }

        @Override
        public void showError(String errorMsg) {

        }
    };

    private UpgradeView configListener = new UpgradeView() {
        @Override
        public void showLoading() {
            // Reuses the shared loading dialog with the downloading message.
            loadingDialog.showWithMessage(CommonUtils.getString(R.string.downloading));
        }

        @Override
        public void installApk(Intent intent) {
            // Starts the given install intent, then finishes this activity.
            DisplayerActivity.this.startActivity(intent);
            finish();
        }

        @Override
        public void showUpdateMessage(String content) {
            CenterDialog upgradeDialog = new CenterDialog(DisplayerActivity.this);
            upgradeDialog.setContent(content, Gravity.LEFT);
            // A forced upgrade hides the cancel button and ignores back, leaving onSure as the only
            // choice.
            if (DisplayerActivity.this.configManager.getUpgradeBean().isHasForceUpgrade()) {
                upgradeDialog.setCancelVisibility(View.GONE);
                upgradeDialog.setCancelable(false);
            }
            upgradeDialog.setListener(upgradeListener);

        }

        @Override
        public void hideLoading() {
            loadingDialog.dismiss();
        }

        @Override
        public void openApplink(String downloadUrl) {
            // If no app can open the download link, this falls back to downloading the apk through
            // configManager.
            try {
                new IntentUtil().openLink(DisplayerActivity.this, downloadUrl);
            } catch (ActivityNotFoundException e) {
                DisplayerActivity.this.configManager.downloadApk();
            }
        }

        @Override
        public void showError(String errorMsg) {
            SnackbarUtils.showSnackbar(DisplayerActivity.this, errorMsg);
        }
    };

    private UserView userListener = new UserView() {
        @Override
        public void onCompanyChanged() {
            // These are the same flag reset and dialog dismiss done in showError, so
            // changeCompany's state is cleared either way.
            DebugFlags.switchingCompany = false;
            // 重新加载数据
            resetFragments();

            loadingDialog.dismiss();
        }

        @Override
        public void showError(String errorMsg) {
            // Clears the flag and the dialog set by changeCompany before reporting the error.
            DebugFlags.switchingCompany = false;
            loadingDialog.dismiss();

            SnackbarUtils.showSnackbar(DisplayerActivity.this, errorMsg);
        }
    };

}
