/*
 * Uploads a local file in two steps. It first asks UploadSignatureApi for an upload config keyed
 * by the file's extension. It then configures the shared OssUploader with that config's bucket,
 * endpoint and tag and starts the transfer. Progress, success and failure come back through one
 * listener and go to the attached UploadView. Errors raised before the transfer carry the file
 * path and a null object key, while errors from the uploader carry the object key and a null path.
 */
package com.melbedor.monitor.upload.impl;

import com.melbedor.common.utils.NullUtils;
import com.melbedor.monitor.api.OssUploader;
import com.melbedor.monitor.api.UploadSignatureApi;
import com.melbedor.monitor.domain.ExtDataBean;
import com.melbedor.monitor.domain.UploadConfigBean;
import com.melbedor.monitor.upload.UploadStrings;
import com.melbedor.monitor.upload.contract.UploadPresenter;
import com.melbedor.monitor.upload.contract.UploadView;
import com.cynetor.core.model.BaseModel.DataCallback;
import com.cynetor.livebus.StringUtils;

import dc.android.mvp.base.BasePresenter;
import dc.core.Logger;

public class UploadPresenterImpl<V extends UploadView> extends BasePresenter<V> implements UploadPresenter<V> {

    UploadSignatureApi uploadApi;

    /**
     * One instance serves all uploads; each config reply overwrites its bucket, endpoint and tag
     * before starting.
     */
    OssUploader ossClient;

    @Override
    public void init() {
        uploadApi = new UploadSignatureApi();
        ossClient = new OssUploader();
    }

    /**
     * With no view attached it returns before anything else, so even an empty path reports
     * nothing.
     */
    @Override
    public void upload(String filePath) {
        if (!isViewAttached()) {
            return;
        }if (NullUtils.isEmpty(filePath)) {
            getAttachedView().onError(context.getString(UploadStrings.StringIds.upload_file_empty), filePath, null);
            return;
        }
        // 没有扩展名时取最后一个字符
        String ext = filePath.substring(-1 == filePath.lastIndexOf(".") ? filePath.length() - 1 : filePath.lastIndexOf(".") + 1);

        // Example: "/sdcard/a.jpg" gives "jpg", and "/sdcard/notes" has no dot and gives "s".
        uploadFile(ext, filePath);
    }

    /**
     * Public, so it can be called directly. That path skips upload's checks for an attached view
     * and an empty path, and uses ext exactly as given.
     */
    public void uploadFile(String ext, String filePath) {
        uploadApi.requestUploadConfig(ext, new DataCallback<UploadConfigBean>() {
            @Override
            public void onFailure(int errno, String errmsg, ExtDataBean extdata) {
                if (!isViewAttached()) {
                    return;
                }
                getAttachedView().onError(StringUtils.removeDontShow(errmsg), filePath, null);
            }

            @Override
            public void onSuccess(UploadConfigBean configBean, ExtDataBean extdata) {
                if (!isViewAttached()) {
                    return;
                }
                // A successful reply with no body is reported with the failed_get message.
                if (NullUtils.isNull(configBean)) {
                    getAttachedView().onError(context.getString(UploadStrings.StringIds.failed_get), filePath, null);
                    return;
                }
                ossClient.setBucketName(configBean.getBucket());
                ossClient.setEndpoint(configBean.getEndpoint());
                ossClient.setUploadTag(configBean.getUploadTag());
                // The listener is set before upload starts, so it is in place for the first
                // progress call.
                ossClient.setCallback(uploadListener);
                ossClient.upload(configBean.getBucket(), configBean.getObjectKey(), filePath, configBean.getFileUrl());
            }
        });
    }

    /**
     * One listener serves all uploads. Calls are told apart only by the object key the uploader
     * passes back.
     */
    private OssUploader.UploadCallback uploadListener = new OssUploader.UploadCallback() {

        @Override
        public void onError(Exception e, String objectKey) {
            if (!isViewAttached()) {
                return;
            }
            getAttachedView().onError(e.getMessage(), null, objectKey);
        }

        @Override
        public void onProgress(String bucket, String key, long currentSize, long totalSize) {
            if (!isViewAttached()) {
                return;
            }
            // Multiplying by 1.0f makes this float division; with two longs it would be
            // whole-number division, giving 0 until the file is done. Example: 512 of 2048 bytes
            // gives 0.25.
            float progress = (currentSize * 1.0f / totalSize);

            getAttachedView().onProgress(progress, key);
        }

        @Override
        public void onSuccess(String bucket, String key, String filePath, String fileId) {
            // Logged before the view check, so a success is recorded even when no view is
            // attached.
            Logger.log(getClass().getSimpleName(), fileId, filePath, key);
            if (!isViewAttached()) {
                return;
            }
            getAttachedView().onSuccess(key, filePath, fileId);
        }
    };
}
