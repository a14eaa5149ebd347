/*
 * Uploads local files to an object storage bucket through the OSS SDK. The caller sets the
 * endpoint, bucket name, upload tag and callback, then calls upload for each file. upload builds a
 * put request, gets a client from a per-bucket cache or creates one on a new thread, and starts an
 * async put. The SDK's progress, success and failure events are forwarded to the UploadCallback.
 * Request signing is delegated to a synchronous server call made with the current upload tag.
 */
package com.melbedor.monitor.api;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.melbedor.monitor.MainProcessApplication;

import dc.core.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * @desc：OSS上传
 */
public class OssUploader {
    private String endpoint;

    private String bucketName;

    private OssUploader.UploadCallback callback;

    private UploadSignatureApi uploadApi;

    /**
     * Cached clients keyed by the bucketName field, not by the bucket passed to upload; wrapped in
     * a synchronized map because lookups and inserts come from several threads.
     */
    private Map<String, OSS> clients;

    private OSSCredentialProvider credentialProvider;

    private String uploadTag;

    public OssUploader() {
        // Every request the SDK signs triggers a blocking call to the signature endpoint, using
        // uploadTag as it is at signing time, so setUploadTag must precede upload.
        credentialProvider = new OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String content) {
                Logger.log(getClass().getSimpleName(), content, Thread.currentThread());
                return new UploadSignatureApi().requestUploadSignature(uploadTag, content);
            }
        };
        uploadApi = new UploadSignatureApi();
        clients = Collections.synchronizedMap(new HashMap<>());
    }

    private void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
        Logger.log("PutObject  currentSize: " + currentSize + " totalSize: " + totalSize);
        // The callback must be set before any upload, since progress, success and failure all call
        // it unchecked.
        callback.onProgress(putObjectRequest.getBucketName(),
                putObjectRequest.getObjectKey(),
                currentSize,
                totalSize);
    }

    /**
     * objectKey is what onError reports as the id, while success reports fileId, so a caller must
     * match the two kinds of event on different values.
     */
    private void putObject(final PutObjectRequest request, final String fileId, final String objectKey, OSS client) {
        client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putRequest, PutObjectResult result) {
                handleSuccess(putRequest, result);
            }

            @Override
            public void onFailure(PutObjectRequest putRequest, ClientException clientException, ServiceException serviceException) {
                handleFailure(putRequest, clientException, serviceException);
            }

            private void handleSuccess(PutObjectRequest putRequest, PutObjectResult result) {
                Logger.log("PutObject", "UploadSuccess",

                        putRequest.getBucketName(),
                        putRequest.getObjectKey(),
                        putRequest.getUploadFilePath(),
                        putRequest.getMetadata(),
                        putRequest.getUploadData(),
                        putRequest.getCallbackParam(),
                        putRequest.getCallbackVars(),
                        putRequest.getProgressCallback(),
                        putRequest.getRetryCallback(),

                        result.toString(),
                        result.getETag(),
                        result.getServerCallbackReturnBody());
                callback.onSuccess(putRequest.getBucketName(), putRequest.getObjectKey(), putRequest.getUploadFilePath(), fileId);
            }

            private void handleFailure(PutObjectRequest putRequest, ClientException clientException, ServiceException serviceException) {
                Logger.log(getClass().getSimpleName(), putRequest, clientException, serviceException);
                // Reports the client-side exception when there is one; otherwise the service
                // exception is passed on.
                callback.onError(null != clientException ? clientException : serviceException, objectKey);
            }
        });
    }

    private synchronized void createClient(OssClientCallback callback) {
        // Uploads started together each come here: the first builds the client, the others take it.
        OSS cached = clients.get(bucketName);
        if (null != cached) {
            callback.onGet(cached);
            return;
        }
        // A new client gets 15 s connect and socket timeouts and at most 5 parallel requests. With
        // zero retries, a single failure goes straight to onError.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(0); // 失败后最大重试次数
        OSS aliyunOss = new OSSClient(MainProcessApplication.getAppContext(), endpoint, credentialProvider, conf);
        // Stored before the callback runs, so uploads waiting on the synchronized method find it
        // in the cache.
        clients.put(bucketName, aliyunOss);
        callback.onGet(aliyunOss);
    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    /**
     * On a cache hit the callback runs on the caller's thread. Otherwise the client is built (or,
     * when another upload built it meanwhile, taken) on a new thread and the callback runs there.
     */
    public void getClient(OssClientCallback callback) {
        // Unsynchronized fast path; a miss falls through to the synchronized createClient on a new
        // thread.
        OSS aliyunOss = clients.get(bucketName);

        if (null != aliyunOss) {
            callback.onGet(aliyunOss);
            return;
        }

        new Thread(() -> createClient(callback)).start();
    }

    public void setUploadTag(String uploadTag) {
        this.uploadTag = uploadTag;
    }

    public void upload(String bucketName, String uploadId, String filePath, String fileId) {
        // uploadId becomes the object key in the bucket, and the request uploads from filePath.
        PutObjectRequest put = new PutObjectRequest(bucketName, uploadId, filePath);
        put.setProgressCallback(this::onProgress);
        // putObject runs on whichever thread getClient calls back on: the caller's on a cache hit,
        // otherwise the new thread.
        getClient(client -> putObject(put, fileId, uploadId, client));
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    private interface OssClientCallback {
        void onGet(OSS aliyunOss);
    }

    public interface UploadCallback {
        void onError(Exception ex, String id);

        void onProgress(String bucket, String key, long uploaded, long total);

        void onSuccess(String bucket, String key, String filePath, String fileId);
    }
}
