/*
 * Splash screen that starts several startup tasks and navigates once all of them are done. Each
 * task sets a flag, and each late completion calls tryNavigate, which routes by targetPage only
 * when the handler, permission, login and config flags are all true, then finishes. Plugins and
 * permission are marked in initData itself. Login completes there when no user id is stored, or
 * later through onLogonSuccess or showError, and config completes in either network callback.
 */
package com.melbedor.monitor.startup.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.melbedor.common.utils.IntentUtil;
import com.melbedor.common.utils.NullUtils;
import com.melbedor.monitor.ImageInitializer;
import com.melbedor.monitor.api.UpgradeApi;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.dispatch.MonitorDispatcher;
import com.melbedor.monitor.domain.ConfigBean;
import com.melbedor.monitor.domain.ExtDataBean;
import com.melbedor.monitor.logon.contract.LogonPresenter;
import com.melbedor.monitor.logon.contract.LogonView;
import com.melbedor.monitor.logon.impl.LogonPresenterImpl;
import com.melbedor.ui.BaseActivity;
import com.cynetor.core.net.BaseNetApi;
import com.cynetor.core.plugin.PluginLoader;
import com.cynetor.libs.pic.ImageProxy;

import dc.android.common.util.PreferenceHelper;
import dc.android.common.util.SettingsManager;
import dc.android.callback.LoadCallback;
import dc.android.libs.browser.tbs.TbsInitializer;
import dc.android.libs.permission.PermissionCallback;
import dc.core.Logger;
import com.cynetor.livebus.StringUtils;

/**
 * 欢迎页面
 * 此页面确定 一系列任务执行完成， 进行自动跳转
 */
public class WelcomeActivity extends BaseActivity implements LogonView {

  private final String defaultPage = "logon";
  private String targetPage;
  private boolean loginChecked;
  private boolean permissionGranted;
  private boolean configLoaded;
  private boolean handlersReady;
  private boolean adReady;

  private PreferenceHelper prefs;
  private UpgradeApi configLoader;
  private LogonPresenter logonPresenter;

  public WelcomeActivity() {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Set before super.onCreate so the mode is already in place while the base class creates the
    // activity.
    SettingsManager.getInstance().setMode(0x0001);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void initLayout() {
    super.initLayout();
    applyContentLayout(true, R.layout.activity_welcome, false, getResources().getColor(R.color.color_080C18));
  }

  @Override
  protected void initData() {
    super.initData();
    prefs = new PreferenceHelper(this);

    configLoader = new UpgradeApi();

    logonPresenter = new LogonPresenterImpl<>();
    logonPresenter.attachView(this, this);
    logonPresenter.init();

    initPlugins();
    setPermissionGranted();

    checkLogin();
    initExtras();
    loadConfig();
  }

  @Override
  public void onLogonSuccess() {
    loginChecked = true;
    tryNavigate();
  }

  @Override
  public void showError(String msg) {
    // A failed user fetch still counts as checked, so startup continues with the stored targetPage
    // instead of waiting.
    loginChecked = true;
    tryNavigate();
  }

  /**
   * 所有任务完成后跳转
   */
  private void tryNavigate() {
    Logger.log(getClass().getSimpleName(), handlersReady, permissionGranted, loginChecked, configLoaded, adReady);

    if (handlersReady) {
      if (permissionGranted) {
        if (loginChecked) {
          if (configLoaded) {
            // targetPage is assigned in checkLogin before fetchUser or loadConfig start. "logon"
            // opens login, "resource" opens the displayer, and anything else opens the permission
            // switch. Example: a stored user id with no lastPermission gives "" and lands on the
            // permission switch.
            switch (targetPage) {
              case "logon":
                MonitorDispatcher.openLogin();
                break;
              case "resource":
                MonitorDispatcher.openDisplayer();
                break;
              default:
                MonitorDispatcher.openPermissionSwitch();
                break;
            }
            finish();
          }
        }
      }
    }
  }

  // 初始化插件
  private void initPlugins() {
    PluginLoader pluginLoader = new PluginLoader(new LoadCallback[]{
        // 图片工具初始化
        new ImageInitializer(),
        // tbs
        new TbsInitializer(),
    });
    // handlersReady is set as soon as load returns, without waiting on any callback from the
    // loaders.
    pluginLoader.load();
    // 插件加载完成
    handlersReady = true;
  }

  private void initExtras() {
  }

  /**
   * 加载配置
   */
  private void loadConfig() {
    // Only the success path applies the config; either path then sets configLoaded and tries to
    // navigate.
    configLoader.getAppConfig(new BaseNetApi.DataCallback<ConfigBean>() {
      @Override
      public void onFailure(int errorCode, String errorText, ExtDataBean extDataBean) {
        Logger.log(errorCode, errorText);
        configLoaded = true; // 加载失败也继续跳转
        tryNavigate();
      }

      @Override
      public void onSuccess(ConfigBean configBean, ExtDataBean extDataBean) {
        applyConfig(configBean);
        configLoaded = true;
        tryNavigate();
      }
    });

  }

  private void applyConfig(ConfigBean configBean) {
    // Each guard returns quietly, leaving the image proxy unchanged when the config, its imgProxy
    // or its URL is missing or empty.
    if (NullUtils.isNull(configBean)) {
      return;
    }
    if (NullUtils.isNull(configBean.getImgProxy())) {
      return;
    }
    if (NullUtils.isEmpty(configBean.getImgProxy().getUrl())) {
      return;
    }
    // The URL goes both into the static ImageProxy field and into preferences under "proxyImg".
    ImageProxy.proxyImg = configBean.getImgProxy().getUrl();
    prefs.putString("proxyImg", configBean.getImgProxy().getUrl());
  }

  /**
   * 检查登录状态
   */
  private void checkLogin() {
    // No stored user id means login is marked done at once; no tryNavigate call is made here, so
    // navigation waits for the config callback.
    if (StringUtils.isEmpty(prefs.getString("usrId", null))) {
      targetPage = defaultPage;
      loginChecked = true;
    } else {
      // With a user id, the target comes from the last chosen permission, and loginChecked stays
      // false until the presenter calls back.
      targetPage = prefs.getString("lastPermission", "");

      logonPresenter.fetchUser();
    }
  }

  /**
   * 设置权限赋予
   */
  private void setPermissionGranted() {
    permissionGranted = true;
  }

  /**
   * 当权限拒绝时，使用: finish()
   */
  private void onPermissionDenied() {
    Logger.log(this, getString(R.string.permission_cant_start));
    IntentUtil.finishActivity(this);
    finish();
  }

  /**
   * 权限回调
   */
  private PermissionCallback permissionChecker = new PermissionCallback() {
    @Override
    protected void onPermissionResult(boolean isAllGranted, boolean hasDenied, boolean hasRationale) {
      if (isAllGranted) {
        setPermissionGranted();
        tryNavigate();
      } else {
        onPermissionDenied();
      }
    }
  };

  public static void start() {
    IntentUtil.startActivity(new Intent(), WelcomeActivity.class);
  }
}
