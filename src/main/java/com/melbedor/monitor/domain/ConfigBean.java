/*
 * Holds configuration whose single entry is an image proxy with a url and a description. The proxy
 * type is nested in this class and reached through getImgProxy.
 */
package com.melbedor.monitor.domain;

import dc.android.common.bean.BaseBean;

public class ConfigBean extends BaseDataBean {

    private ImageProxyBean imgProxy;

    public ImageProxyBean getImgProxy() {
        return imgProxy;
    }

    public class ImageProxyBean extends BaseBean {

        private String url;
        private String desc;

        public String getDesc() {
            return desc;
        }

        public String getUrl() {
            return url;
        }
    }
}
