/*
 * Holds the user id, display name and logo that UserBean.convertCurrent builds; the no-arg
 * constructor leaves all three null.
 */
package com.melbedor.monitor.domain;

public class CurrentUserInfo {

    /**
     * 标识
     */
    private String userId;
    /**
     * 名称
     */
    private String displayName;
    /**
     * 图片
     */
    private ImageBean logo;

    public CurrentUserInfo() {
    }

    public CurrentUserInfo(String userId, String displayName, ImageBean logo) {
        this.userId = userId;
        this.displayName = displayName;
        this.logo = logo;
    }
}
