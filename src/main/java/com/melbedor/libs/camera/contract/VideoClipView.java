package com.melbedor.libs.camera.contract;

import dc.android.mvp.base.BaseView;

/**
 * onFfmpegLoaded follows setup; onClipSuccess receives the final output path.
 */
public interface VideoClipView extends BaseView {
    void onFfmpegLoaded();

    void onClipSuccess(String path);
}
