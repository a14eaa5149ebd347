/*
 * Passes the launching Intent's Uri to MonitorDispatcher.handleUri and closes at once without
 * showing anything. handleTransfer calls finish after its own try block, so the activity closes
 * even when handling throws. The outer catch in onCreate covers failures outside that block.
 */
package com.melbedor.monitor.startup.view.activity;

import android.os.Bundle;

import com.melbedor.monitor.dispatch.MonitorDispatcher;

import dc.android.base.activity.BaseActivity;
import dc.core.Logger;

/**
 * 将启动 Intent 中的 Uri 交给 MonitorDispatcher 处理后关闭
 */

public class TransferActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    try {
      Logger.log(getClass().getSimpleName(), getIntent().getData());
      handleTransfer();
    } catch (Exception e) {
      e.printStackTrace();
      Logger.log(e.getMessage());
    }
  }

  private void handleTransfer() {
    try {
      Logger.log(getClass().getSimpleName(), getIntent().getData());
      MonitorDispatcher.handleUri(getIntent().getData());
    } catch (Exception e) {
      e.printStackTrace();
      Logger.log(e.getMessage());
    }
    finish();
  }
}
