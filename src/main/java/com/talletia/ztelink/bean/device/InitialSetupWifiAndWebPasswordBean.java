/*
 * Bean of web_password and the Wi-Fi SSID, password, autoMode and encrypType, with _5G fields for
 * SSID, password, auth mode and encryption type, plus several flag strings and one boolean. Every
 * string starts empty and supportNewNv starts false. Setters store what they are given and return
 * nothing. The bean has no init, so a reused bean keeps its old values until each one is set
 * again.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

public class InitialSetupWifiAndWebPasswordBean extends BeanBase {
    /**
     * Each value is text exactly as set; nothing here checks length or format.
     */
    private String web_password = "";
    private String wifi_password = "";
    private String SSID = "";
    /**
     * The unsuffixed group uses autoMode while the _5G group uses authMode_5G; each name is used
     * as it stands.
     */
    private String autoMode = "";
    private String encrypType = "";
    private String wifi_lbd_enable = "";
    /**
     * The _5G fields parallel SSID, wifi_password and encrypType; setting one group leaves the
     * other unchanged.
     */
    private String wifi_password_5G = "";
    private String SSID_5G = "";
    private String authMode_5G = "";
    private String encrypType_5G = "";
    private String wifi_syncparas_flag = "";
    private String web_wifi_nfc_switch = "";
    private String web_wifi_nfc_flag = "";
    /**
     * The only field that is not a string; false until setSupportNewNv is called.
     */
    private boolean supportNewNv;

    public String getWeb_password() {
        return web_password;
    }

    public void setWeb_password(String web_password) {
        this.web_password = web_password;
    }

    public String getWifi_password() {
        return wifi_password;
    }

    public void setWifi_password(String wifi_password) {
        this.wifi_password = wifi_password;
    }

    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public String getAutoMode() {
        return autoMode;
    }

    public void setAutoMode(String autoMode) {
        this.autoMode = autoMode;
    }

    public String getEncrypType() {
        return encrypType;
    }

    public void setEncrypType(String encrypType) {
        this.encrypType = encrypType;
    }

    public String getWifi_lbd_enable() {
        return wifi_lbd_enable;
    }

    public void setWifi_lbd_enable(String wifi_lbd_enable) {
        this.wifi_lbd_enable = wifi_lbd_enable;
    }

    public String getWifi_password_5G() {
        return wifi_password_5G;
    }

    public void setWifi_password_5G(String wifi_password_5G) {
        this.wifi_password_5G = wifi_password_5G;
    }

    public String getSSID_5G() {
        return SSID_5G;
    }

    public void setSSID_5G(String SSID_5G) {
        this.SSID_5G = SSID_5G;
    }

    public String getAuthMode_5G() {
        return authMode_5G;
    }

    public void setAuthMode_5G(String authMode_5G) {
        this.authMode_5G = authMode_5G;
    }

    public String getEncrypType_5G() {
        return encrypType_5G;
    }

    public void setEncrypType_5G(String encrypType_5G) {
        this.encrypType_5G = encrypType_5G;
    }

    public String getWifi_syncparas_flag() {
        return wifi_syncparas_flag;
    }

    public void setWifi_syncparas_flag(String wifi_syncparas_flag) {
        this.wifi_syncparas_flag = wifi_syncparas_flag;
    }

    public String getWeb_wifi_nfc_switch() {
        return web_wifi_nfc_switch;
    }

    public void setWeb_wifi_nfc_switch(String web_wifi_nfc_switch) {
        this.web_wifi_nfc_switch = web_wifi_nfc_switch;
    }

    public String getWeb_wifi_nfc_flag() {
        return web_wifi_nfc_flag;
    }

    public void setWeb_wifi_nfc_flag(String web_wifi_nfc_flag) {
        this.web_wifi_nfc_flag = web_wifi_nfc_flag;
    }

    public boolean isSupportNewNv() {
        return supportNewNv;
    }

    public void setSupportNewNv(boolean supportNewNv) {
        this.supportNewNv = supportNewNv;
    }
}
