/*
 * Holds the Wi-Fi access point settings read from the router: the SSID1 name, key, encoded key,
 * auth and encryption types, hidden flag, forwarding value and access limit. The same eight
 * settings appear again under m_-prefixed names, followed by m_ssid_enable and three capability
 * flags. The class extends BeanBase, so its 20 declared field names are the keys queried from the
 * router, and renaming a field changes the request. Text fields default to empty and numbers to 0.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.hotspot.data.AuthMode;

public class AccessPointList10 extends BeanBase {
    /**
     * Field names match the router's keys exactly, capitals and underscores included, which is why
     * they do not follow Java naming.
     */
    private String SSID1 = "";
    private String WPAPSK1 = "";
    private String WPAPSK1_encode = "";
    /**
     * AuthMode and EncrypType keep the router's raw text; this bean does no enum conversion.
     */
    private String AuthMode = "";
    private String EncrypType = "";
    private int HideSSID;
    private String NoForwarding = "";
    private int MAX_Access_num;
    /**
     * The m_ fields mirror the SSID1 group name for name and keep their own defaults.
     */
    private String m_SSID = "";
    private String m_WPAPSK1 = "";
    private String m_WPAPSK1_encode = "";
    private String m_AuthMode = "";
    private String m_EncrypType = "";
    private int m_HideSSID;
    private String m_NoForwarding = "";
    private int m_MAX_Access_num;
    /**
     * m_ssid_enable and the three flags below are ints that read 0 until the router sends them.
     */
    private int m_ssid_enable;
    private int web_support_wifi_pwd_encode_save;
    private int wifi_attr_support_qr_code;
    private int wifi_attr_support_multi_ssid;

    public String getSSID1() {
        return SSID1;
    }

    public void setSSID1(String SSID1) {
        this.SSID1 = SSID1;
    }

    public String getWPAPSK1() {
        return WPAPSK1;
    }

    public void setWPAPSK1(String WPAPSK1) {
        this.WPAPSK1 = WPAPSK1;
    }

    /**
     * WPAPSK1_encode is stored apart from WPAPSK1, and this bean does no encoding between the two.
     */
    public String getWPAPSK1_encode() {
        return WPAPSK1_encode;
    }

    public void setWPAPSK1_encode(String WPAPSK1_encode) {
        this.WPAPSK1_encode = WPAPSK1_encode;
    }

    public String getAuthMode() {
        return AuthMode;
    }

    public void setAuthMode(String AuthMode) {
        this.AuthMode = AuthMode;
    }

    public String getEncrypType() {
        return EncrypType;
    }

    public void setEncrypType(String EncrypType) {
        this.EncrypType = EncrypType;
    }

    public int getHideSSID() {
        return HideSSID;
    }

    /**
     * The setter takes an Integer but the field is an int, so passing null throws
     * NullPointerException on unboxing; every Integer setter in this class follows the same rule.
     */
    public void setHideSSID(Integer HideSSID) {
        this.HideSSID = HideSSID;
    }

    public String getNoForwarding() {
        return NoForwarding;
    }

    public void setNoForwarding(String NoForwarding) {
        this.NoForwarding = NoForwarding;
    }

    public int getMAX_Access_num() {
        return MAX_Access_num;
    }

    public void setMAX_Access_num(Integer MAX_Access_num) {
        this.MAX_Access_num = MAX_Access_num;
    }

    public String getM_SSID() {
        return m_SSID;
    }

    public void setM_SSID(String m_SSID) {
        this.m_SSID = m_SSID;
    }

    public String getM_WPAPSK1() {
        return m_WPAPSK1;
    }

    public void setM_WPAPSK1(String m_WPAPSK1) {
        this.m_WPAPSK1 = m_WPAPSK1;
    }

    public String getM_WPAPSK1_encode() {
        return m_WPAPSK1_encode;
    }

    public void setM_WPAPSK1_encode(String m_WPAPSK1_encode) {
        this.m_WPAPSK1_encode = m_WPAPSK1_encode;
    }

    public String getM_AuthMode() {
        return m_AuthMode;
    }

    public void setM_AuthMode(String m_AuthMode) {
        this.m_AuthMode = m_AuthMode;
    }

    public String getM_EncrypType() {
        return m_EncrypType;
    }

    public void setM_EncrypType(String m_EncrypType) {
        this.m_EncrypType = m_EncrypType;
    }

    public int getM_HideSSID() {
        return m_HideSSID;
    }

    /**
     * Same unboxing rule as setHideSSID.
     */
    public void setM_HideSSID(Integer m_HideSSID) {
        this.m_HideSSID = m_HideSSID;
    }

    public String getM_NoForwarding() {
        return m_NoForwarding;
    }

    public void setM_NoForwarding(String m_NoForwarding) {
        this.m_NoForwarding = m_NoForwarding;
    }

    public int getM_MAX_Access_num() {
        return m_MAX_Access_num;
    }

    public void setM_MAX_Access_num(Integer m_MAX_Access_num) {
        this.m_MAX_Access_num = m_MAX_Access_num;
    }

    public int getM_ssid_enable() {
        return m_ssid_enable;
    }

    public void setM_ssid_enable(Integer m_ssid_enable) {
        this.m_ssid_enable = m_ssid_enable;
    }

    public int getWeb_support_wifi_pwd_encode_save() {
        return web_support_wifi_pwd_encode_save;
    }

    public void setWeb_support_wifi_pwd_encode_save(Integer web_support_wifi_pwd_encode_save) {
        this.web_support_wifi_pwd_encode_save = web_support_wifi_pwd_encode_save;
    }

    public int getWifi_attr_support_qr_code() {
        return wifi_attr_support_qr_code;
    }

    public void setWifi_attr_support_qr_code(Integer wifi_attr_support_qr_code) {
        this.wifi_attr_support_qr_code = wifi_attr_support_qr_code;
    }

    public int getWifi_attr_support_multi_ssid() {
        return wifi_attr_support_multi_ssid;
    }

    public void setWifi_attr_support_multi_ssid(Integer wifi_attr_support_multi_ssid) {
        this.wifi_attr_support_multi_ssid = wifi_attr_support_multi_ssid;
    }
}
