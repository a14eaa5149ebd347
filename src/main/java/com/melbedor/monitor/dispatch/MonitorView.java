/*
 * View-side listener contract. It adds the screen-opening operations that MonitorDispatcher
 * forwards only to a MonitorView. For the shared MonitorCallback operations, a view takes
 * precedence over a tracker.
 */
package com.melbedor.monitor.dispatch;

import dc.android.common.bean.BaseBean;

public interface MonitorView extends MonitorCallback {
    void openCinemaList(int cinemaMode, String orderId);

    void openVideoClip(String path);

    void openOrderDetail(String orderId);

    void openVideoUpload(String clipPath);

    void openMovieList(BaseBean orderDetail);

    void openVideoPlay(String videoPath);

    void openCompanyList(Object host, int requestCode, String companyId);

    void openMonitorCinemaList(Object host, int requestCode, String cinemaId);

    void openMonitorDetail(String cinemaId, int dayType);

    void openDisplayerAt(int index);

    void openCompanyDetail();

    void openCamera();

    void openUserDetail();

    void openDisplayer();

    void openPermissionSwitch();

    void openAbout();
}
