/*
 * Presenter contract for clipping: init receives a Context, then clipVideo takes watermark path,
 * video path, start and duration.
 */
package com.melbedor.libs.camera.contract;

import android.content.Context;

import dc.android.mvp.base.IPresenter;
import dc.android.mvp.base.BaseView;

public interface VideoClipPresenter<V extends BaseView> extends IPresenter<V> {
    void init(Context context);

    void clipVideo(String watermarkPath, String videoPath, int start, int duration);
}
