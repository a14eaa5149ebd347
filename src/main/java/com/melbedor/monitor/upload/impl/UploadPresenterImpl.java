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

    OssUploader ossClient;

    /**
     * Must run before upload(), since uploadFile() uses both fields created here.
     */
    @Override
    public void init() {
        uploadApi = new UploadSignatureApi();
        ossClient = new OssUploader();
    }

    @Override
    public void upload(String doPath) {
        // With no attached view the call returns without any report.
        if (!isViewAttached()) {
            return;
        }if (NullUtils.isEmpty(doPath)) {
            getAttachedView().onError(context.getString(UploadStrings.StringIds.upload_file_empty), doPath, null);
            return;
        }
        // 没有扩展名时取最后一个字符
        String ext = doPath.substring(-1 == doPath.lastIndexOf(".") ? doPath.length() - 1 : doPath.lastIndexOf(".") + 1);

        uploadFile(ext, doPath);
    }

    public void uploadFile(String ext, String doPath) {
        uploadApi.requestUploadConfig(ext, new DataCallback<UploadConfigBean>() {
            @Override
            public void onFailure(int errno, String errmsg, ExtDataBean extdata) {
                if (!isViewAttached()) {
                    return;
                }
                getAttachedView().onError(StringUtils.removeDontShow(errmsg), doPath, null);
            }

            @Override
            public void onSuccess(UploadConfigBean configBean, ExtDataBean extdata) {
                if (!isViewAttached()) {
                    return;
                }
                if (NullUtils.isNull(configBean)) {
                    getAttachedView().onError(context.getString(UploadStrings.StringIds.failed_get), doPath, null);
                    return;
                }
                // The same ossClient serves every upload, so each config response replaces the
                // bucket, endpoint and tag of the one before. These must be set before upload() is
                // called.
                ossClient.setBucketName(configBean.getBucket());
                ossClient.setEndpoint(configBean.getEndpoint());
                ossClient.setUploadTag(configBean.getUploadTag());
                ossClient.setCallback(uploadListener);
                ossClient.upload(configBean.getBucket(), configBean.getObjectKey(), doPath, configBean.getFileUrl());
            }
        });
    }

    /**
     * One listener serves all uploads. Calls are told apart only by the doPath the uploader passes
     * back.
     */
    private OssUploader.UploadCallback uploadListener = new OssUploader.UploadCallback() {

        @Override
        public void onError(Exception e, String doPath) {
            if (!isViewAttached()) {
                return;
            }
            getAttachedView().onError(e.getMessage(), null, doPath);
        }

        @Override
        public void onProgress(String uploadFileNamePath, String doPath, long currentSize, long totalSize) {
            if (!isViewAttached()) {
                return;
            }
            // Float division: 512 of 2048 gives 0.25. A totalSize of 0 gives Infinity, or NaN when
            // currentSize is also 0, rather than an exception.
            float pro = (currentSize * 1.0f / totalSize);

            getAttachedView().onProgress(pro, doPath);
        }

        @Override
        public void onSuccess(String uploadFile, String targetUrl, String doPath, String bucket) {
            // Logged before the attach check, so the result is recorded even when the view is
            // gone.
            Logger.log(getClass().getSimpleName(), bucket, doPath, targetUrl);
            if (!isViewAttached()) {
                return;
            }
            getAttachedView().onSuccess(targetUrl, doPath, bucket);
        }
    };
}
