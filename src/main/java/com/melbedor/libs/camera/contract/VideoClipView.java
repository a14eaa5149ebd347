package com.melbedor.libs.camera.contract;

import dc.android.mvp.base.BaseView;

/**
 * onClipFailed is called when ffmpeg fails to load or a clip command fails; onClipSuccess
 * receives the final output path.
 */
public interface VideoClipView extends BaseView {
    void onClipFailed();

    void onClipSuccess(String path);
}
