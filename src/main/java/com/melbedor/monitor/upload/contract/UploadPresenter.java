/*
 * Presenter contract that uploads one local file; call init before upload.
 */
package com.melbedor.monitor.upload.contract;

import dc.android.mvp.base.IPresenter;

public interface UploadPresenter<V extends UploadView> extends IPresenter<V> {

    /**
     * 初始化里面的成员变量
     */
    void init();

    void upload(String filePath);
}
