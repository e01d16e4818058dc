/*
 * Holds one saved Wi-Fi profile for the internet connection: profile name, SSID, auth mode,
 * cipher, key id and password. toProfileString joins them in that order with commas, writing
 * authMode through its string form and the cipher through toStringValue. With name "home", SSID
 * "Net", cipher Aes, key id 0 and password "pw", the result is home, Net, the auth text, then
 * AES,0,pw.
 */
package com.talletia.ztelink.bean.internetwifi;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.hotspot.data.AuthMode;
import com.talletia.ztelink.bean.hotspot.data.HotspotSecurityMode;

public class InternetWifiInfo extends BeanBase {
    private String ssid = "";
    private String profileName = "";
    private AuthMode authMode = AuthMode.OPEN;
    /**
     * Defaults are AuthMode.OPEN, no cipher (None) and key id 0; SsidInfo, by contrast, starts
     * with Aes.
     */
    private HotspotSecurityMode encrypType = HotspotSecurityMode.None;
    private int keyId;
    private String password = "";

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public AuthMode getAuthMode() {
        return authMode;
    }

    public void setAuthMode(AuthMode authMode) {
        this.authMode = authMode;
    }

    public HotspotSecurityMode getEncrypType() {
        return encrypType;
    }

    public void setEncrypType(HotspotSecurityMode encrypType) {
        this.encrypType = encrypType;
    }

    public int getKeyId() {
        return keyId;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * One saved profile as the router's wifi_profile text holds it: name, SSID, auth, cipher,
     * key id and password, separated by ','.
     */
    public String toProfileString() {
        // Fields are joined exactly as they are, with nothing escaped or trimmed, and keyId is
        // written as a plain decimal number.
        return profileName + "," + ssid + "," + authMode + "," + encrypType.toStringValue() + ","
                + keyId + "," + password;
    }
}
