/*
 * Holds three strings, each defaulting to "0". Plain getters and setters store and return the
 * values unchanged.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

public class RDInfo {
    private String mRD             = "0";
    private String mWa_inner_version = "0";
    private String mCr_version     = "0";

    public String getmCr_version() {
        return mCr_version;
    }

    public String getmRD() {
        return mRD;
    }

    public String getmWa_inner_version() {
        return mWa_inner_version;
    }

    public void setmCr_version(String mCr_version) {
        this.mCr_version = mCr_version;
    }

    /**
     * A null argument is stored as it is and replaces the "0" default.
     */
    public void setmRD(String mRD) {
        this.mRD = mRD;
    }

    public void setmWa_inner_version(String mWa_inner_version) {
        this.mWa_inner_version = mWa_inner_version;
    }
}
