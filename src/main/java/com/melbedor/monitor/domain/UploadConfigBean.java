package com.melbedor.monitor.domain;

/**
 * Upload target settings. The fields are marked required, but nothing here checks that, so each
 * getter may return null.
 */
public class UploadConfigBean extends BaseDataBean {
    private String bucket;// String 必须 bucket
    private String endpoint;// String 必须 endpoint
    private String objectKey;// String 必须 objectKey
    private String fileUrl;// String 必须 fileUrl
    private String uploadTag;// String 必须 uploadTag

    public String getBucket() {
        return bucket;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public String getUploadTag() {
        return uploadTag;
    }
}
