/*
 * Calls the server for upload support data: a synchronous request that signs content for storage
 * uploads, and an async request for the upload settings that match a file extension.
 */
package com.melbedor.monitor.api;

import com.melbedor.monitor.domain.UploadConfigBean;
import com.melbedor.monitor.domain.UploadSignBean;
import com.cynetor.core.model.BaseModel.DataCallback;

import java.util.HashMap;
import java.util.Map;

public class UploadSignatureApi extends BaseApi {
    /**
     * 获取上传签名
     */
    public String requestUploadSignature(String tag, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("uploadTag", tag);
        params.put("contentToSign", content);
        // A blocking call, so it must not run on a thread that cannot wait; OssUploader calls it
        // from the SDK's signing hook.
        UploadSignBean signBean = getSyncData(this, buildUrl("common/get_aliyun_upload_signature"), params, UploadSignBean.class);
        // Without a parsed bean the method falls back to an empty signature instead of throwing.
        return signBean == null ? "" : signBean.getSignatureCode();
    }

    /**
     * 获取上传配置
     */
    public void requestUploadConfig(String fileSuffix, DataCallback<UploadConfigBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("fileExtension", fileSuffix);
        // The result arrives as an UploadConfigBean through the callback.
        postAsync(this, buildUrl("common/get_aliyun_upload_info"), params, callback);
    }
}
