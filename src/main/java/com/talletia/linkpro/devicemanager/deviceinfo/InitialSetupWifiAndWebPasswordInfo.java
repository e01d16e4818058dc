/*
 * Serializable bean that carries initial-setup values: a web password, then an SSID, password,
 * auth mode and encryption type for a default band and again for a 5G band, plus several string
 * flags. Every setter stores its argument unchanged and every getter returns the stored field, so
 * a null passes straight through. Only toString derives anything from the fields.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

import java.io.Serializable;

public class InitialSetupWifiAndWebPasswordInfo implements Serializable {
    /**
     * The three password fields and both SSID fields have no initializer and stay null until they
     * are set.
     */
    private String mWeb_password;
    private String mWifi_password;
    private String mSSID;
    /**
     * autoMode and authMode_5G both start as "WPA2PSK", and both encryption types start as "CCMP".
     */
    private String autoMode = "WPA2PSK";
    private String encrypType = "CCMP";
    private String wifi_password_5G;
    private String SSID_5G;
    private String authMode_5G = "WPA2PSK";
    private String encrypType_5G = "CCMP";
    /**
     * These four flags are strings rather than booleans. Three of them default to "0", and
     * web_wifi_nfc_flag defaults to "1".
     */
    private String wifi_lbd_enable = "0";
    private String wifi_syncparas_flag = "0";
    private String web_wifi_nfc_switch = "0";
    private String web_wifi_nfc_flag = "1";
    //是否支持新nv
    private boolean isSupportNewNv = false;

    public String getAuthMode_5G() {
        return authMode_5G;
    }

    public String getAutoMode() {
        return autoMode;
    }

    public String getEncrypType() {
        return encrypType;
    }

    public String getEncrypType_5G() {
        return encrypType_5G;
    }

    public String getSSID_5G() {
        return SSID_5G;
    }

    public String getWeb_wifi_nfc_flag() {
        return web_wifi_nfc_flag;
    }

    public String getWeb_wifi_nfc_switch() {
        return web_wifi_nfc_switch;
    }

    public String getWifi_lbd_enable() {
        return wifi_lbd_enable;
    }

    public String getWifi_password_5G() {
        return wifi_password_5G;
    }

    public String getWifi_syncparas_flag() {
        return wifi_syncparas_flag;
    }

    public String getmSSID() {
        return mSSID;
    }

    public String getmWeb_password() {
        return mWeb_password;
    }

    public String getmWifi_password() {
        return mWifi_password;
    }

    /**
     * This is the only boolean field. It defaults to false and changes only through
     * setSupportNewNv.
     */
    public boolean isSupportNewNv() {
        return isSupportNewNv;
    }

    public void setAuthMode_5G(String authMode_5G) {
        this.authMode_5G = authMode_5G;
    }

    public void setAutoMode(String autoMode) {
        this.autoMode = autoMode;
    }

    public void setEncrypType(String encrypType) {
        this.encrypType = encrypType;
    }

    public void setEncrypType_5G(String encrypType_5G) {
        this.encrypType_5G = encrypType_5G;
    }

    public void setSSID_5G(String SSID_5G) {
        this.SSID_5G = SSID_5G;
    }

    public void setSupportNewNv(boolean supportNewNv) {
        isSupportNewNv = supportNewNv;
    }

    public void setWeb_wifi_nfc_flag(String web_wifi_nfc_flag) {
        this.web_wifi_nfc_flag = web_wifi_nfc_flag;
    }

    public void setWeb_wifi_nfc_switch(String web_wifi_nfc_switch) {
        this.web_wifi_nfc_switch = web_wifi_nfc_switch;
    }

    public void setWifi_lbd_enable(String wifi_lbd_enable) {
        this.wifi_lbd_enable = wifi_lbd_enable;
    }

    public void setWifi_password_5G(String wifi_password_5G) {
        this.wifi_password_5G = wifi_password_5G;
    }

    public void setWifi_syncparas_flag(String wifi_syncparas_flag) {
        this.wifi_syncparas_flag = wifi_syncparas_flag;
    }

    public void setmSSID(String mSSID) {
        this.mSSID = mSSID;
    }

    public void setmWeb_password(String mWeb_password) {
        this.mWeb_password = mWeb_password;
    }

    public void setmWifi_password(String mWifi_password) {
        this.mWifi_password = mWifi_password;
    }

    @Override
    public String toString() {
        // Lists the thirteen string fields in declaration order, each written as name='value'. A
        // null field prints as name='null'; for example, mSSID='null' appears before setmSSID is
        // called. isSupportNewNv is left out, and the password fields appear as stored.
        return "InitialSetupWifiAndWebPasswordInfo{" +
                "mWeb_password='" + mWeb_password + '\'' +
                ", mWifi_password='" + mWifi_password + '\'' +
                ", mSSID='" + mSSID + '\'' +
                ", autoMode='" + autoMode + '\'' +
                ", encrypType='" + encrypType + '\'' +
                ", wifi_password_5G='" + wifi_password_5G + '\'' +
                ", SSID_5G='" + SSID_5G + '\'' +
                ", authMode_5G='" + authMode_5G + '\'' +
                ", encrypType_5G='" + encrypType_5G + '\'' +
                ", wifi_lbd_enable='" + wifi_lbd_enable + '\'' +
                ", wifi_syncparas_flag='" + wifi_syncparas_flag + '\'' +
                ", web_wifi_nfc_switch='" + web_wifi_nfc_switch + '\'' +
                ", web_wifi_nfc_flag='" + web_wifi_nfc_flag + '\'' +
                '}';
    }
}
