/*
 * Callbacks the camera presenter calls on its view with cinema or movie selection results,
 * selection errors, and the outcome of a clip upload.
 */
package com.melbedor.monitor.camera.contract;

import com.melbedor.monitor.domain.CinemaSelectBean;
import com.melbedor.monitor.domain.MovieSelectBean;

import dc.android.mvp.base.BaseView;

public interface CameraView extends BaseView {

    @Deprecated
    void onCinemaSelected(CinemaSelectBean beans);

    void onMovieSelected(MovieSelectBean beans);

    @Deprecated
    void onCinemaSelectError(String msg);

    void onMovieSelectError(String msg);

    void onUploadSuccess();

    void onUploadError(String msg);
}
