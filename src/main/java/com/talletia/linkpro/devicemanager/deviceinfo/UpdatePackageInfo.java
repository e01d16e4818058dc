/*
 * Holds an upgrade package's version code and description for network upgrades, with value
 * equality over both strings.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

import java.util.Objects;

/**
 * description: 升级包相关信息（用于网络升级）
 */
public class UpdatePackageInfo {
    private String mVersionCode;

    private String mVersionDescription;

    public void setVersionCode(String versionCode) {
        this.mVersionCode = versionCode;
    }

    public void setVersionDescription(String versionDescription) {
        this.mVersionDescription = versionDescription;
    }

    public String getVersionCode() {
        return this.mVersionCode;
    }

    public String getVersionDescription() {
        return this.mVersionDescription;
    }

    /**
     * Compares both fields with Objects.equals, so a null field matches a null field, and checking
     * getClass keeps subclasses from equalling this class. hashCode uses the same two fields, so
     * equal objects hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UpdatePackageInfo that = (UpdatePackageInfo) o;
        return Objects.equals(mVersionCode, that.mVersionCode)
                && Objects.equals(mVersionDescription, that.mVersionDescription);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mVersionCode, mVersionDescription);
    }
}
