/*
 * One APN profile: an index and a name, manual or auto mode, a PDP type, and a separate APN,
 * authentication mode, username and password for IPv4 and for IPv6. Every string starts empty and
 * the enums start at MANUAL, IP and NONE, so a fresh item reads as a manual IP entry with no
 * login. ApnProfile keeps lists of these items, one list per mode.
 */
package com.talletia.ztelink.bean.ppp;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.ppp.data.ApnAuthMode;
import com.talletia.ztelink.bean.ppp.data.ApnModeType;
import com.talletia.ztelink.bean.ppp.data.PdpType;

public class APNConfigItem extends BeanBase {
    /**
     * Kept as a string, like ApnProfile's currentIndex; empty until set.
     */
    private String index = "";
    private String profileName = "";
    private ApnModeType apnMode = ApnModeType.MANUAL;
    /**
     * Starts as IP; PdpType.fromStringValue also falls back to IP for text it does not recognise.
     */
    private PdpType pdpType = PdpType.IP;
    private String ipv4WanApn = "";
    /**
     * Starts at NONE; the username and password beside it are kept whatever the mode, so switching
     * to NONE does not clear them.
     */
    private ApnAuthMode ipv4PppAuthMode = ApnAuthMode.NONE;
    private String ipv4PppUsername = "";
    private String ipv4PppPassword = "";
    private String ipv6WanApn = "";
    /**
     * Separate from the IPv4 mode, so each IP version keeps its own login settings.
     */
    private ApnAuthMode ipv6PppAuthMode = ApnAuthMode.NONE;
    private String ipv6PppUsername = "";
    private String ipv6PppPassword = "";

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public ApnModeType getApnMode() {
        return apnMode;
    }

    public void setApnMode(ApnModeType apnMode) {
        this.apnMode = apnMode;
    }

    public PdpType getPdpType() {
        return pdpType;
    }

    /**
     * Named setPdptype with a lowercase t while the getter is getPdpType; callers and any code
     * pairing accessors by name must use these exact spellings.
     */
    public void setPdptype(PdpType pdpType) {
        this.pdpType = pdpType;
    }

    public String getIpv4WanApn() {
        return ipv4WanApn;
    }

    public void setIpv4WanApn(String ipv4WanApn) {
        this.ipv4WanApn = ipv4WanApn;
    }

    public ApnAuthMode getIpv4PppAuthMode() {
        return ipv4PppAuthMode;
    }

    public void setIpv4PppAuthMode(ApnAuthMode ipv4PppAuthMode) {
        this.ipv4PppAuthMode = ipv4PppAuthMode;
    }

    public String getIpv4PppUsername() {
        return ipv4PppUsername;
    }

    public void setIpv4PppUsername(String ipv4PppUsername) {
        this.ipv4PppUsername = ipv4PppUsername;
    }

    public String getIpv4PppPassword() {
        return ipv4PppPassword;
    }

    public void setIpv4PppPassword(String ipv4PppPassword) {
        this.ipv4PppPassword = ipv4PppPassword;
    }

    public String getIpv6WanApn() {
        return ipv6WanApn;
    }

    public void setIpv6WanApn(String ipv6WanApn) {
        this.ipv6WanApn = ipv6WanApn;
    }

    public ApnAuthMode getIpv6PppAuthMode() {
        return ipv6PppAuthMode;
    }

    public void setIpv6PppAuthMode(ApnAuthMode ipv6PppAuthMode) {
        this.ipv6PppAuthMode = ipv6PppAuthMode;
    }

    public String getIpv6PppUsername() {
        return ipv6PppUsername;
    }

    public void setIpv6PppUsername(String ipv6PppUsername) {
        this.ipv6PppUsername = ipv6PppUsername;
    }

    public String getIpv6PppPassword() {
        return ipv6PppPassword;
    }

    public void setIpv6PppPassword(String ipv6PppPassword) {
        this.ipv6PppPassword = ipv6PppPassword;
    }
}
