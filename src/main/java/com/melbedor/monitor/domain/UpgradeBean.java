/*
 * Read-only upgrade check result: a forced-upgrade flag, title and message text, a download URL,
 * app link data and a check code; the class has no setters.
 */
package com.melbedor.monitor.domain;

public class UpgradeBean extends BaseDataBean {
    private boolean hasForceUpgrade;
    private String upgradeTitle;
    private String upgradeMsg;
    private String downloadUrl;
    private String applinkData;
    private String checkCode;

    public String getApplinkData() {
        return applinkData;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getUpgradeMsg() {
        return upgradeMsg;
    }

    public String getUpgradeTitle() {
        return upgradeTitle;
    }

    public boolean isHasForceUpgrade() {
        return hasForceUpgrade;
    }
}
