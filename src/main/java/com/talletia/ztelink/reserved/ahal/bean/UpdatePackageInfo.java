/*
 * Holds a version code and its description as two strings, each starting empty with a getter and
 * setter. The version code stays text and is never parsed or compared here.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class UpdatePackageInfo extends BeanBase {
    private String versionCode = "";
    private String versionDescription = "";

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionDescription() {
        return versionDescription;
    }

    public void setVersionDescription(String versionDescription) {
        this.versionDescription = versionDescription;
    }
}
