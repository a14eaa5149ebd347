/*
 * Presenter that connects the camera view to MonitorUploadApi. initModel creates the API object,
 * and submitClip forwards the clip's coordinates, ids, video URL, size and ad list to it together
 * with uploadCallback. The callbacks then turn results into view calls. initModel must run before
 * submitClip, because model is only assigned there. Each callback checks isViewAttached first, so
 * results that arrive while no view is attached are dropped.
 */
package com.melbedor.monitor.camera.presenter;

import com.melbedor.monitor.api.MonitorUploadApi;
import com.melbedor.monitor.camera.contract.CameraPresenter;
import com.melbedor.monitor.camera.contract.CameraView;
import com.melbedor.monitor.domain.BaseDataBean;
import com.melbedor.monitor.domain.CinemaSelectBean;
import com.melbedor.monitor.domain.ExtDataBean;
import com.melbedor.monitor.domain.MovieSelectBean;
import com.cynetor.core.model.BaseModel.DataCallback;
import com.cynetor.livebus.StringUtils;

import dc.android.mvp.base.BasePresenter;

public class CameraPresenterImpl<V extends CameraView> extends BasePresenter<V> implements CameraPresenter<V> {

    /**
     * Null until initModel runs, and shared by every later submitClip call.
     */
    MonitorUploadApi model;

    @Override
    public void initModel() {
        model = new MonitorUploadApi();
    }

    @Override
    public void submitClip(double longitude, double latitude, String cinemaId, String movieId, String videoUrl,
                           long fileSize, String adList) {
        // uploadCallback receives the result, and its two paths end in onUploadSuccess or
        // onUploadError on the view.
        model.uploadMonitorInfo(longitude, latitude, cinemaId, movieId, videoUrl,
                fileSize, adList, uploadCallback);
    }

    /**
     * Maps cinema-selection results to the deprecated onCinemaSelected and onCinemaSelectError
     * view methods; the error code and ExtDataBean are not forwarded.
     */
    private DataCallback<CinemaSelectBean> cinemaCallback = new DataCallback<CinemaSelectBean>() {
        @Override
        public void onSuccess(CinemaSelectBean data, ExtDataBean extDataBean) {
            if (!isViewAttached()) {
                return;
            }
            getView().onCinemaSelected(data);
        }

        @Override
        public void onFailure(int code, String msg, ExtDataBean extDataBean) {
            if (!isViewAttached()) {
                return;
            }
            getView().onCinemaSelectError(msg);
        }
    };

    /**
     * Follows the same pattern for movie results: data goes to onMovieSelected, and only the
     * message of a failure goes to onMovieSelectError.
     */
    private DataCallback<MovieSelectBean> movieCallback = new DataCallback<MovieSelectBean>() {
        @Override
        public void onSuccess(MovieSelectBean data, ExtDataBean extDataBean) {
            if (!isViewAttached()) {
                return;
            }
            getView().onMovieSelected(data);
        }

        @Override
        public void onFailure(int code, String msg, ExtDataBean extDataBean) {
            if (!isViewAttached()) {
                return;
            }
            getView().onMovieSelectError(msg);
        }
    };

    private DataCallback<BaseDataBean> uploadCallback = new DataCallback<BaseDataBean>() {
        @Override
        public void onSuccess(BaseDataBean data, ExtDataBean extDataBean) {
            if (!isViewAttached()) {
                return;
            }
            getView().onUploadSuccess();
        }

        @Override
        public void onFailure(int code, String msg, ExtDataBean extDataBean) {
            if (!isViewAttached()) {
                return;
            }
            // Unlike the two selection callbacks, this one passes the failure message through
            // StringUtils.removeDontShow before the view receives it.
            getView().onUploadError(StringUtils.removeDontShow(msg));
        }
    };
}
