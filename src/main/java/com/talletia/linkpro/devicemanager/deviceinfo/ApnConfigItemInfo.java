/*
 * Describes one APN profile as a mutable bean. It holds the profile's index, display name, mode
 * and PDP type, plus a separate APN name, authentication mode, username and password for each of
 * IPv4 and IPv6. Each getter and setter reads or writes one field with no validation or
 * conversion, so IPv4 and IPv6 values never affect each other.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

import com.talletia.ztelink.bean.ppp.data.ApnAuthMode;
import com.talletia.ztelink.bean.ppp.data.ApnModeType;
import com.talletia.ztelink.bean.ppp.data.PdpType;

public class ApnConfigItemInfo {
    /**
     * The index is kept as a string and starts as an empty string rather than null, like the other
     * string fields here.
     */
    private String mIndex = "";

    /** The name of APN profile*/
    private String mProfileName = "";

    /**
     * Every string field starts non-null, so getters never return null unless a setter was given
     * null.
     */
    private String mIpv4WanApn = "";

    private String mIpv6WanApn = "";

    /** the mode of apn profile*/
    private ApnModeType mApnMode = ApnModeType.MANUAL;

    /**
     * Unlike the other fields, the PDP type has no default and stays null until setmPdpType is
     * called.
     */
    private PdpType mPdpType;

    /**
     * Both authentication modes start as NONE, matching the empty usernames and passwords below.
     */
    private ApnAuthMode mIpv4PppAuthMode = ApnAuthMode.NONE;

    private ApnAuthMode mIpv6PppAuthMode = ApnAuthMode.NONE;

    private String mIpv4PppUsername = "";

    private String mIpv6PppUsername = "";

    private String mIpv4PppPassword = "";

    private String mIpv6PppPassword = "";

    public ApnModeType getmApnMode() {
        return mApnMode;
    }

    public String getmIndex() {
        return mIndex;
    }

    public ApnAuthMode getmIpv4PppAuthMode() {
        return mIpv4PppAuthMode;
    }

    public String getmIpv4PppPassword() {
        return mIpv4PppPassword;
    }

    public String getmIpv4PppUsername() {
        return mIpv4PppUsername;
    }

    public String getmIpv4WanApn() {
        return mIpv4WanApn;
    }

    public ApnAuthMode getmIpv6PppAuthMode() {
        return mIpv6PppAuthMode;
    }

    public String getmIpv6PppPassword() {
        return mIpv6PppPassword;
    }

    public String getmIpv6PppUsername() {
        return mIpv6PppUsername;
    }

    public String getmIpv6WanApn() {
        return mIpv6WanApn;
    }

    public PdpType getmPdpType() {
        return mPdpType;
    }

    public String getmProfileName() {
        return mProfileName;
    }

    /**
     * Setters store the value exactly as given, so passing null replaces a non-null default.
     */
    public void setmApnMode(ApnModeType mApnMode) {
        this.mApnMode = mApnMode;
    }

    public void setmIndex(String mIndex) {
        this.mIndex = mIndex;
    }

    public void setmIpv4PppAuthMode(ApnAuthMode mIpv4PppAuthMode) {
        this.mIpv4PppAuthMode = mIpv4PppAuthMode;
    }

    public void setmIpv4PppPassword(String mIpv4PppPassword) {
        this.mIpv4PppPassword = mIpv4PppPassword;
    }

    public void setmIpv4PppUsername(String mIpv4PppUsername) {
        this.mIpv4PppUsername = mIpv4PppUsername;
    }

    public void setmIpv4WanApn(String mIpv4WanApn) {
        this.mIpv4WanApn = mIpv4WanApn;
    }

    public void setmIpv6PppAuthMode(ApnAuthMode mIpv6PppAuthMode) {
        this.mIpv6PppAuthMode = mIpv6PppAuthMode;
    }

    public void setmIpv6PppPassword(String mIpv6PppPassword) {
        this.mIpv6PppPassword = mIpv6PppPassword;
    }

    public void setmIpv6PppUsername(String mIpv6PppUsername) {
        this.mIpv6PppUsername = mIpv6PppUsername;
    }

    public void setmIpv6WanApn(String mIpv6WanApn) {
        this.mIpv6WanApn = mIpv6WanApn;
    }

    public void setmPdpType(PdpType mPdpType) {
        this.mPdpType = mPdpType;
    }

    public void setmProfileName(String mProfileName) {
        this.mProfileName = mProfileName;
    }
}
