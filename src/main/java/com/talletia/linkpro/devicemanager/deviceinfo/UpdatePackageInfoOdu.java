/*
 * Holds version and device strings describing one upgrade, each stored by its setter and returned
 * unchanged by its getter, with no validation.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

import java.util.Objects;

public class UpdatePackageInfoOdu {
    private String mVersionCode;

    private String mVersionDescription;

    private String mVersionStatus;

    private String mCurrentVersion;

    private String mDestVersion;

    private String mDeviceMac;

    public void setVersionCode(String versionCode) {
        this.mVersionCode = versionCode;
    }

    public void setVersionDescription(String versionDescription) {
        this.mVersionDescription = versionDescription;
    }

    public void setVersionStatus(String s) {
        this.mVersionStatus = s;
    }

    public void setCurrentVersion(String currentVersion) {
        this.mCurrentVersion = currentVersion;
    }

    public void setDestVersion(String mDestVersion) {
        this.mDestVersion = mDestVersion;
    }

    public void setDeviceMac(String mDeviceMac) {
        this.mDeviceMac = mDeviceMac;
    }

    public String getVersionCode() {
        return this.mVersionCode;
    }

    public String getVersionDescription() {
        return this.mVersionDescription;
    }

    public String getVersionStatus() {
        return this.mVersionStatus;
    }

    public String getCurrentVersion() {
        return mCurrentVersion;
    }

    public String getDestVersion() {
        return mDestVersion;
    }

    public String getDeviceMac() {
        return mDeviceMac;
    }

    /**
     * Hashes only the version code and description, so instances that differ only in status,
     * versions or MAC hash alike. equals is inherited from Object, so two distinct instances are
     * unequal even when every field matches.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mVersionCode, mVersionDescription);
    }
}
