/*
 * Carries the signature code returned for uploading a file to the backend.
 */
package com.melbedor.monitor.domain;

/*
 * 上传文件至后端签名
 */
public class UploadSignBean extends BaseDataBean {
    private String signatureCode;// String	必须	上传签名码

    public String getSignatureCode() {
        return signatureCode;
    }
}
