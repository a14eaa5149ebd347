/*
 * Settings screen with entries for account, messages, cache, company and logout, each opening its
 * own page or action. initViews attaches an account presenter used for logout and a message
 * presenter whose showMessage and showDetail callbacks hide or show the unread dot. Each show
 * works out the cache size on a background thread and posts the text to the main thread.
 * cacheSizeText holds that value and lets the clear-cache click skip work when it reads 0MB.
 * Clearing asks for storage permissions, confirms in a dialog, deletes the media folders and image
 * cache in the background, and rescans the paths collected in MonitorStore.cacheList.
 */
package com.melbedor.monitor.displayer.view.fragment;

import android.Manifest;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.melbedor.common.utils.SnackbarUtils;
import com.melbedor.common.views.BottomDialog;
import com.melbedor.libs.camera.media.MediaFileUtil;
import com.melbedor.monitor.DebugFlags;
import com.melbedor.monitor.MonitorStore;
import com.melbedor.monitor.cinema.R;
import com.melbedor.monitor.dispatch.MonitorDispatcher;
import com.melbedor.monitor.logon.contract.AccountPresenter;
import com.melbedor.monitor.logon.contract.LogonBaseView;
import com.melbedor.monitor.logon.impl.AccountPresenterImpl;
import com.melbedor.monitor.message.contract.DetailPresenter;
import com.melbedor.monitor.message.contract.DetailView;
import com.melbedor.monitor.message.presenter.DetailPresenterImpl;
import com.melbedor.ui.BaseFragment;
import com.dravenix.base.imageload.ImageLoadManager;
import com.dravenix.base.imageload.StorageUtils;
import dc.android.libs.PermissionRequest;
import dc.android.libs.permission.PermissionCallback;

import java.io.File;
import java.util.Objects;

/**
 * 设置
 */
public class SettingFragment extends BaseFragment implements LogonBaseView, DetailView {

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.layout_bar_title)
  RelativeLayout mLayoutBarTitle;
  @BindView(R.id.tv_setting_switch_account_name)
  TextView tvAccountName;
  @BindView(R.id.layout_setting_switch_account)
  LinearLayout layoutSwitchAccount;
  @BindView(R.id.iv_setting_message_notice)
  ImageView ivNoticeNumber;
  @BindView(R.id.layout_setting_message_notice)
  LinearLayout layoutMessageNotice;
  @BindView(R.id.tv_setting_cache_size)
  TextView tvCacheSize;
  @BindView(R.id.tv_setting_company_info)
  TextView tvCompanyInformation;
  @BindView(R.id.tv_setting_logon_info)
  TextView tvLogonInformation;
  @BindView(R.id.tv_setting_contact_customer)
  TextView tvContactCustomer;
  @BindView(R.id.tv_setting_exit_logon)
  TextView tvExitLogon;
  @BindView(R.id.view_setting_has_message)
  View vHasMessage;

  private AccountPresenter logonPresenter;
  private DetailPresenter messagePresenter;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_setting;
  }

  @Override
  protected void initViews() {
    super.initViews();
    //顶部标题栏
    ivBack.setVisibility(View.GONE);
    tvTitle.setText(getResources().getString(R.string.setting));

    //初始化登录
    logonPresenter = new AccountPresenterImpl<>();
    logonPresenter.attachView(model, this);
    logonPresenter.init();

    //初始化消息
    messagePresenter = new DetailPresenterImpl<>();
    messagePresenter.attachView(model, this);
    messagePresenter.init();

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    logonPresenter.detachView();
    messagePresenter.detachView();
  }

  @Override
  public void onReload() {
    super.onReload();
    messagePresenter.loadData();

  }

  @Override
  public void showMessage(String message) {
    // Does nothing when the dot view is null. showMessage hides the dot and showDetail shows it.
    if (vHasMessage == null) {
      return;
    }
    vHasMessage.setVisibility(View.GONE);
  }

  @Override
  public void showDetail() {
    if (vHasMessage == null) {
      return;
    }
    vHasMessage.setVisibility(View.VISIBLE);
  }

  @Override
  protected void onShow() {
    super.onShow();
    // The message reload is skipped while the company is being switched. The cache size is
    // recomputed on every show.
    if (!DebugFlags.switchingCompany) {
      messagePresenter.loadData();
    }
    calculateCacheSize();
  }

  /**
   * Written by the cache-size thread and by a confirmed clear, and read on the main thread. The
   * literal 0MB also serves as the sign of an empty cache.
   */
  private String cacheSizeText = "0MB";

  /**
   * 计算缓存大小
   */
  private void calculateCacheSize() {
    // The sizes are worked out on a new thread, and only the TextView update is posted back to the
    // main looper.
    new Thread(new Runnable() {
      @Override
      public void run() {
        long mCacheSize;
        mCacheSize = ImageLoadManager.getInstance().getCacheSize();
    		
    		//临时
    		long tmpSize = 0;
    		// If reading the media folders fails, the error is printed and their size counts as 0,
    		// so only the image cache size is shown.
    		try {
    			tmpSize = MediaFileUtil.getDirSize(new File(MediaFileUtil.getSourceDir())) + MediaFileUtil.getDirSize(new File(MediaFileUtil.getTmpDir()));
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
            Log.e("TAG", "run: " + mCacheSize + ", " + tmpSize);
    		//计算和
    		mCacheSize += tmpSize;
        // A total of zero or less becomes the literal 0MB that the clear-cache click checks. For
        // example, 0 image bytes plus 0 media bytes gives 0MB, and clearing is then skipped.
        if (mCacheSize > 0) {
          cacheSizeText = StorageUtils.formatSize(mCacheSize);
        } else {
          cacheSizeText = "0MB";
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
          @Override
          public void run() {
            tvCacheSize.setText(cacheSizeText);
          }
        });
      }
    }).start();

  }

  @OnClick({R.id.layout_setting_switch_account, R.id.tv_setting_company_info, R.id.layout_setting_message_notice,
      R.id.tv_setting_logon_info, R.id.tv_setting_contact_customer, R.id.tv_setting_exit_logon,
      R.id.layout_setting_clear_cache, R.id.tv_setting_about_us
  })
  public void onViewClickedContent(View view) {
    switch (view.getId()) {
      // Switching account has no action here.
      case R.id.layout_setting_switch_account:
        break;

      case R.id.tv_setting_company_info:
        MonitorDispatcher.openCompanyDetail();
        break;

      case R.id.layout_setting_message_notice:
        MonitorDispatcher.openMessageList();
        break;

      case R.id.tv_setting_logon_info:
        MonitorDispatcher.openUserDetail();
        break;

      case R.id.tv_setting_contact_customer:
        MonitorDispatcher.navigateTo("https://chat.icsoc.net/user-iframe.html?channel_key=YOUR_CHANNEL_KEY&init=1");
        break;

      case R.id.tv_setting_exit_logon:
        // Confirming runs logoutListener, which asks logonPresenter to log out.
        new BottomDialog(model)
            .setContent(getString(R.string.logout_confim))
            .setListener(logoutListener);

        break;

      case R.id.layout_setting_clear_cache:
		  //没有缓存时不处理
		  if ("0MB".equals(cacheSizeText)) return;
		  // Both storage permissions must be granted before the confirmation dialog appears. If
		  // any is not granted, nothing further happens.
		  PermissionRequest.of(this)
				  .setPermissions(
						  Manifest.permission.WRITE_EXTERNAL_STORAGE,
						  Manifest.permission.READ_EXTERNAL_STORAGE)
				  .setCallback(new PermissionCallback() {
					  @Override
					  protected void onPermissionResult(boolean isAllGranted, boolean hasDenied, boolean hasRationale) {
						  if (isAllGranted) {
							  new BottomDialog(getActivity())
									  .setContentWithGravity("是否清除缓存?", Gravity.CENTER)
									  .setListener(new BottomDialog.BottomDialogListener() {
										  @Override
										  public void onSure() {
											  // The display drops to 0MB at once, while the
											  // deletion keeps running on the thread that
											  // clearCache starts.
											  clearCache();
											  cacheSizeText = "0MB";
											  tvCacheSize.setText("0MB");
											  SnackbarUtils.showSnackbar(getActivity(), getResources().getString(R.string.clear_cache_success));
											  
											  //扫描文件
											  String[] filePaths = new String[MonitorStore.cacheList.size()];
											  // Paths recorded in MonitorStore.cacheList are
											  // passed to the media scanner so the media store
											  // picks up the change. The list is then emptied so
											  // the same paths are not scanned again.
											  MonitorStore.cacheList.toArray(filePaths);
											  MediaScannerConnection.scanFile(model, filePaths, null, null);
											  //清空列表
											  MonitorStore.cacheList.clear();
										  }
										  
										  @Override
										  public void onCancel() {
										  
										  }
									  });
						  }
					  }
				  })
				  .request();
        break;

      case R.id.tv_setting_about_us:
        MonitorDispatcher.openAbout();
        break;

    }
  }

  /**
   * A long press on company info opens the statistics page rather than company details. Returning
   * true consumes the event.
   */
  @OnLongClick(R.id.tv_setting_company_info)
  public boolean onViewLongClickedContent() {
    MonitorDispatcher.openStatPage();
    return true;
  }

  private BottomDialog.BottomDialogListener logoutListener = new BottomDialog.BottomDialogListener() {
    @Override
    public void onSure() {
      logonPresenter.logout();
    }

    @Override
    public void onCancel() {

    }
  };

  @Override
  public void navigateNext() {
    // Reached through the LogonBaseView callback and leads to the login screen.
    MonitorDispatcher.openLogin();
  }

  /**
   * 清理缓存
   */
  private void clearCache() {
    new Thread(new Runnable() {
      // Each folder path must be non-null, because requireNonNull throws otherwise and ends this
      // thread before the image cache is cleared.
      @Override
      public void run() {
        //删除指定目录
        MediaFileUtil.deleteDirectory(Objects.requireNonNull(MediaFileUtil.getSourceDir()));
        MediaFileUtil.deleteDirectory(Objects.requireNonNull(MediaFileUtil.getTmpDir()));

		//删除图片
		ImageLoadManager.getInstance().clearCache();
      }
    }).start();
  }
}
