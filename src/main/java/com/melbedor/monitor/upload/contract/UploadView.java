package com.melbedor.monitor.upload.contract;

import dc.android.mvp.base.BaseView;

public interface UploadView extends BaseView {
    /**
     * nowProgress 为已上传大小与总大小之比
     */
    void onProgress(float nowProgress, String objectKey);

    void onSuccess(String objectKey, String filePath, String fileUrl);

    /**
     * objectKey is null when the failure happens before the upload starts.
     */
    void onError(String msg, String filePath, String objectKey);

}
