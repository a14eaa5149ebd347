package com.cynetor.libs.pic;

/**
 * A picture's address and the source it comes from (see ProxyImageLoader).
 */
public class ImageUrlBean {
    private String source;
    private String url;

    public void setSource(String source) {
        this.source = source;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
