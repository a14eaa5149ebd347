package com.melbedor.libs.camera.contract;

import dc.android.mvp.base.BaseView;

/**
 * onFfmpegLoaded is called when ffmpeg fails to load or a clip command fails; onClipSuccess
 * receives the final output path.
 */
public interface VideoClipView extends BaseView {
    void onFfmpegLoaded();

    void onClipSuccess(String path);
}
