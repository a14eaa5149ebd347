/*
 * Holds an upload result: a total count and the items, each an inner ResultBean with a plain URL,
 * an HTTPS URL and the file id the backend assigned.
 */
package com.melbedor.monitor.domain;

import java.util.List;

import dc.android.common.bean.BaseBean;

public class UploadServerBean extends BaseDataBean {
    private int totalCount;
    private List<ResultBean> items;

    public List<ResultBean> getItems() {
        return items;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Non-static, so each ResultBean is tied to an enclosing UploadServerBean.
     */
    public class ResultBean extends BaseBean {
        private String url;
        private String httpsUrl;
        private String fileId;// String	必须	上传后端的资源 ID

        public String getFileId() {
            return fileId;
        }

        public String getHttpsUrl() {
            return httpsUrl;
        }

        public String getUrl() {
            return url;
        }
    }
}
