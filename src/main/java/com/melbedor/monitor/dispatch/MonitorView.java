package com.melbedor.monitor.dispatch;

import dc.android.common.bean.BaseBean;

public interface MonitorView extends MonitorCallback {
    void showError(int code, String message);

    void setTitle(String title);

    void setHint(String hint);

    void setSubtitle(String subtitle);

    void showDialog(BaseBean dialogFragment);

    void setRightLabel(String rightText);

    void onEvent(Object object, int what, String message);

    void onEventDetail(Object object, int what, String message);

    void setTabIndex(String title, int index);

    void setProgress(int index);

    void onResume();

    void onReload();

    void onBackPressed();

    void onPageHidden();

    void onPageLoaded();

    void onRefresh();
}
