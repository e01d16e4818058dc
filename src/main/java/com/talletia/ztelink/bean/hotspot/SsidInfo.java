/*
 * Describes one hotspot SSID: its name, password, auth mode, a supported-auth text, cipher, hidden
 * flag, maximum client count and no-forwarding flag. Each setter returns this so calls chain.
 * Strings default to "", flags to false and the count to 0.
 */
package com.talletia.ztelink.bean.hotspot;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.hotspot.data.AuthMode;
import com.talletia.ztelink.bean.hotspot.data.HotspotSecurityMode;

public class SsidInfo extends BeanBase {
    private String ssid = "";
    private String password = "";
    /**
     * A new object that only gets an SSID keeps AuthMode.OPEN together with the Aes cipher unless
     * setAuthMode and setEncrypType are both called.
     */
    private AuthMode authMode = AuthMode.OPEN;
    private String authModeSupport = "";
    private HotspotSecurityMode encrypType = HotspotSecurityMode.Aes;
    private boolean hideSSID;
    /**
     * The count is not checked, so 0 or a negative value stays as set.
     */
    private int maxConnectedCount;
    private boolean noForwarding;

    public SsidInfo setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public SsidInfo setPassword(String password) {
        this.password = password;
        return this;
    }

    public AuthMode getAuthMode() {
        return authMode;
    }

    public SsidInfo setAuthMode(AuthMode authMode) {
        this.authMode = authMode;
        return this;
    }

    public SsidInfo setAuthModeSupport(String authModeSupport) {
        this.authModeSupport = authModeSupport;
        return this;
    }

    public HotspotSecurityMode getEncrypType() {
        return encrypType;
    }

    public SsidInfo setEncrypType(HotspotSecurityMode encrypType) {
        this.encrypType = encrypType;
        return this;
    }

    public SsidInfo setHideSSID(boolean hideSSID) {
        this.hideSSID = hideSSID;
        return this;
    }

    public int getMaxConnectedCount() {
        return maxConnectedCount;
    }

    public SsidInfo setMaxConnectedCount(int maxConnectedCount) {
        this.maxConnectedCount = maxConnectedCount;
        return this;
    }

    public boolean isNoForwarding() {
        return noForwarding;
    }

    public SsidInfo setNoForwarding(boolean noForwarding) {
        this.noForwarding = noForwarding;
        return this;
    }

    /**
     * The name is set with setSsid but read with getSSID, and the hidden flag is set with
     * setHideSSID but read with isHideHotSpot; in each pair both methods use the same field.
     */
    public String getSSID() {
        return ssid;
    }

    public boolean isHideHotSpot() {
        return hideSSID;
    }
}
