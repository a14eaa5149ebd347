/*
 * Declares the presenter operations for the camera screen: creating its data model and submitting
 * a recorded clip's upload details.
 */
package com.melbedor.monitor.camera.contract;

import dc.android.mvp.base.IPresenter;
import dc.android.mvp.base.BaseView;

public interface CameraPresenter<V extends BaseView> extends IPresenter<V> {

    void initModel();

    void submitClip(double longitude, double latitude, String cinemaId, String movieId,
                    String videoUrl, long fileSize, String adList);

}
