/*
 * A plain holder for five strings, each starting empty and reached through a getter and setter,
 * with no other logic. Nothing here compares currentVersion with destVersion or interprets
 * versionStatus, so any decision based on them is made by callers.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class UpdatePackageInfoOdu extends BeanBase {
    /**
     * Kept as text in whatever format it arrives, without normalising or validation.
     */
    private String deviceMac = "";
    private String currentVersion = "";
    private String destVersion = "";
    private String versionStatus = "";
    private String versionDescription = "";

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getDestVersion() {
        return destVersion;
    }

    public void setDestVersion(String destVersion) {
        this.destVersion = destVersion;
    }

    public String getVersionStatus() {
        return versionStatus;
    }

    public void setVersionStatus(String versionStatus) {
        this.versionStatus = versionStatus;
    }

    public String getVersionDescription() {
        return versionDescription;
    }

    public void setVersionDescription(String versionDescription) {
        this.versionDescription = versionDescription;
    }
}
