package com.melbedor.monitor.dispatch;

import dc.android.common.bean.BaseBean;

public interface MonitorView extends MonitorCallback {
    void openCinemaList(int code, String message);

    void openVideoClip(String title);

    void openOrderDetail(String hint);

    void openVideoUpload(String subtitle);

    void openMovieList(BaseBean dialogFragment);

    void openVideoPlay(String rightText);

    void openCompanyList(Object object, int what, String message);

    void openMonitorCinemaList(Object object, int what, String message);

    void openMonitorDetail(String title, int index);

    void openDisplayerAt(int index);

    void openCompanyDetail();

    void openCamera();

    void openUserDetail();

    void openDisplayer();

    void openPermissionSwitch();

    void openAbout();
}
