/*
 * Checks for a newer app version and installs it. initApi must run first, because checkVersion and
 * downloadApk use the API it creates. A successful check stores the returned bean and shows its
 * title and message. upgrade then either opens the bean's app link or downloads the APK, writes it
 * to a file on a new thread, and compares the file's hash with the bean's check code. Only on a
 * match does it hand the view an install intent. Each callback path checks isViewAttached before
 * it touches the view.
 */
package com.melbedor.monitor.config.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.melbedor.common.AppConfig;
import com.cynetor.channel.ChannelConfig;
import com.melbedor.common.utils.FileUtils;
import com.melbedor.monitor.api.UpgradeApi;
import com.melbedor.monitor.config.ConfigResources;
import com.melbedor.monitor.config.contract.UpgradePresenter;
import com.melbedor.monitor.config.contract.UpgradeView;
import com.melbedor.monitor.domain.ExtDataBean;
import com.melbedor.monitor.domain.UpgradeBean;

import com.cynetor.core.model.BaseModel.DataCallback;

import dc.android.common.util.HashUtils;
import dc.android.mvp.base.BasePresenter;
import dc.core.Logger;
import com.cynetor.livebus.StringUtils;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import okhttp3.ResponseBody;

/**
 * 功能：版本检测与更新
 */

public class UpgradePresenterImpl<V extends UpgradeView> extends BasePresenter<V> implements UpgradePresenter<V> {

  private UpgradeApi upgradeApi;
  private UpgradeBean upgradeBean;

  /**
   * Falls back to a fresh bean while no check has succeeded, so callers never get null; the
   * fallback is not stored.
   */
  @Override
  public UpgradeBean getUpgradeBean() {
    return upgradeBean == null ? new UpgradeBean() : upgradeBean;
  }

  @Override
  public void initApi() {
    upgradeApi = new UpgradeApi();
  }

  @Override
  public void checkVersion() {
    upgradeApi.checkUpgrade(checkCallback);
  }

  @Override
  public void upgrade() {
    if (!isViewAttached()) {
      return;
    }
    // An empty app link means the APK is downloaded; otherwise the link is opened and nothing is
    // downloaded.
    if (StringUtils.isEmpty(getUpgradeBean().getApplinkData())) {
      downloadApk();
    } else {
      openApplink();
    }
  }

  @Override
  public void downloadApk() {
    Logger.log(getUpgradeBean().getDownloadUrl(), getUpgradeBean().getApplinkData());
    if (!isViewAttached()) {
      return;
    }
    getView().showLoading();
    upgradeApi.getRaw(getUpgradeBean().getDownloadUrl(), apkCallback);
  }

  public void openApplink() {
    if (!StringUtils.isEmpty(getUpgradeBean().getApplinkData())) {
      getView().openApplink(getUpgradeBean().getApplinkData());
    }
  }

  private DataCallback<UpgradeBean> checkCallback = new DataCallback<UpgradeBean>() {
    @Override
    public void onSuccess(UpgradeBean data, ExtDataBean extDataBean) {
      onUpgradeLoaded(data);
    }

    @Override
    public void onFailure(int code, String message, ExtDataBean extDataBean) {
      Logger.log(code, message);
      if (!isViewAttached()) {
        return;
      }
      // The message passes through StringUtils.removeDontShow before display, while the download
      // failure path shows its message unchanged.
      getView().showError(StringUtils.removeDontShow(message));
    }
  };

  private DataCallback<ResponseBody> apkCallback = new DataCallback<ResponseBody>() {

    @Override
    public void onSuccess(ResponseBody data, ExtDataBean extDataBean) {
      startDownload(data);
    }

    @Override
    public void onFailure(int code, String message, ExtDataBean extDataBean) {
      Logger.log(code, message);
      if (!isViewAttached()) {
        return;
      }
      getView().hideLoading();
      getView().showError(message);
    }
  };

  private void onUpgradeLoaded(UpgradeBean bean) {
    if (!isViewAttached()) {
      return;
    }
    // A null bean leaves any earlier bean in place and shows nothing.
    if (bean == null) {
      return;
    }
    upgradeBean = bean;

    // Title and message are joined by AppConfig.LINE into one text.
    getView().showUpdateMessage(StringUtils.concat(bean.getUpgradeTitle(), AppConfig.LINE, bean.getUpgradeMsg()));
  }

  private FileUtils.DownloadListener2 downloadListener = new FileUtils.DownloadListener2() {
    @Override
    public void onProgress(long progress) {
      Logger.log(getClass().getName(), progress);
    }

    @Override
    public void onSuccess(String path) {
      Logger.log(path);
      verifyAndInstall(path);
    }

    @Override
    public void onFailure(String errMsg) {
      Logger.log(errMsg);
      if (!isViewAttached()) {
        return;
      }
      getView().hideLoading();
      getView().showError(errMsg);
    }
  };

  /**
   * Reads the whole file into memory to hash it. On a mismatch, or on a read or hash error, the
   * loading indicator is hidden, an error is shown and nothing is installed.
   */
  private void verifyAndInstall(String path) {
    if (!isViewAttached()) {
      return;
    }
    try {
      // 校验下载文件的 MD5 与服务端下发的校验码一致后才安装
      if (HashUtils.hash(FileUtils.readBytes(path)).equals(getUpgradeBean().getCheckCode())) {
        installApk(path);
      } else {
        getView().showError(context.getString(ConfigResources.ConfigStrings.update_md5_diff));
        getView().hideLoading();
      }
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
      getView().showError(e.getMessage());
      getView().hideLoading();
    } catch (IOException e) {
      e.printStackTrace();
      getView().showError(e.getMessage());
      getView().hideLoading();
    }
  }

  private void startDownload(final ResponseBody responseBody) {
    if (!isViewAttached()) {
      return;
    }
    if (responseBody == null) {
      return;
    }
    // The body is written off the calling thread, and the listener's callbacks carry the result on
    // to verifyAndInstall or onFailure.
    new Thread(() -> {
      saveApk(responseBody);
    }).start();
  }

  private void installApk(String savePath) {
    Logger.log(savePath);
    File updateFile = new File(savePath);
    Intent installIntent = new Intent(Intent.ACTION_VIEW);
    Uri apkUri;
    installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      apkUri = FileProvider.getUriForFile(context, AppConfig.appId + ".fileProvider", updateFile);
    } else {
      apkUri = Uri.fromFile(updateFile);
    }
    installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
    getView().installApk(installIntent);

    getView().hideLoading();
  }

  private void saveApk(ResponseBody body) {
    // The file name is appId followed by the channel, so "app" and "store" give "appstore", and
    // the same name is reused on every download.
    FileUtils.writeStream(body.byteStream(), StringUtils.concat(AppConfig.appId, ChannelConfig.channel), downloadListener);
  }
}
