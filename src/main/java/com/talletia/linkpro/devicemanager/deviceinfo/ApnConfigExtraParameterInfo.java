/*
 * Holds device-wide limits and flags for APN profile setup in one mutable object with plain
 * getters and setters. The two limits start from the class constants, 30 characters per profile
 * name and 10 profiles, until a setter replaces them.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

import com.talletia.ztelink.bean.ppp.data.ApnSupportType;

public class ApnConfigExtraParameterInfo {
    /*APN profile default names max length*/
    public static final int DefaultMaxApnProfileNameLength = 30;
    /*APN profile default max size*/
    public static final int DefaultMaxApnSize = 10;

    /**
     * Starts at zero, so a newly built object reports no default profiles until setmDefaultApnSize
     * is called.
     */
    private int mDefaultApnSize = 0;

    private int mMaxApnSize = DefaultMaxApnSize;

    private int mApnProfileNameMaxLength = DefaultMaxApnProfileNameLength;

    /**
     * This field has no initializer, so it reads as null until set, while the boolean below
     * defaults to false.
     */
    private ApnSupportType mIpv6SupportStatus;

    private boolean mIsForbiddenAutoApn;

    public int getmApnProfileNameMaxLength() {
        return mApnProfileNameMaxLength;
    }

    public int getmDefaultApnSize() {
        return mDefaultApnSize;
    }

    public ApnSupportType getmIpv6SupportStatus() {
        return mIpv6SupportStatus;
    }

    public int getmMaxApnSize() {
        return mMaxApnSize;
    }

    public boolean ismIsForbiddenAutoApn() {
        return mIsForbiddenAutoApn;
    }

    public void setmApnProfileNameMaxLength(int mApnProfileNameMaxLength) {
        this.mApnProfileNameMaxLength = mApnProfileNameMaxLength;
    }

    public void setmDefaultApnSize(int mDefaultApnSize) {
        this.mDefaultApnSize = mDefaultApnSize;
    }

    public void setmIpv6SupportStatus(ApnSupportType mIpv6SupportStatus) {
        this.mIpv6SupportStatus = mIpv6SupportStatus;
    }

    public void setmIsForbiddenAutoApn(boolean mIsForbiddenAutoApn) {
        this.mIsForbiddenAutoApn = mIsForbiddenAutoApn;
    }

    public void setmMaxApnSize(int mMaxApnSize) {
        this.mMaxApnSize = mMaxApnSize;
    }
}
