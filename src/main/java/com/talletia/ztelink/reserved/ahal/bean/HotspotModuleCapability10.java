/*
 * Records six Wi-Fi capability and display values as ints, each with an Integer setter and a
 * primitive int getter. Nothing is derived here, so callers read the numbers and decide what to do
 * with them.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class HotspotModuleCapability10 extends BeanBase {
    /**
     * All six fields default to 0, and that is what each getter returns for a value that was never
     * set.
     */
    private int WiFiAttrSupportQrcode;
    private int WiFiAttrSupportManualSwitch;
    /**
     * qrcode_display_switch and m_qrcode_display_switch are separate fields, and setting one
     * leaves the other as it was.
     */
    private int qrcode_display_switch;
    private int m_qrcode_display_switch;
    private int wifi_attr_support_guest_ssid_time_switch;
    private int wifi_sleep_week_support;

    public int getWiFiAttrSupportQrcode() {
        return WiFiAttrSupportQrcode;
    }

    /**
     * Every setter in this class unboxes its Integer argument, so a null value throws
     * NullPointerException instead of leaving the old value in place.
     */
    public void setWiFiAttrSupportQrcode(Integer WiFiAttrSupportQrcode) {
        this.WiFiAttrSupportQrcode = WiFiAttrSupportQrcode;
    }

    public int getWiFiAttrSupportManualSwitch() {
        return WiFiAttrSupportManualSwitch;
    }

    public void setWiFiAttrSupportManualSwitch(Integer WiFiAttrSupportManualSwitch) {
        this.WiFiAttrSupportManualSwitch = WiFiAttrSupportManualSwitch;
    }

    public int getQrcode_display_switch() {
        return qrcode_display_switch;
    }

    public void setQrcode_display_switch(Integer qrcode_display_switch) {
        this.qrcode_display_switch = qrcode_display_switch;
    }

    public int getM_qrcode_display_switch() {
        return m_qrcode_display_switch;
    }

    public void setM_qrcode_display_switch(Integer m_qrcode_display_switch) {
        this.m_qrcode_display_switch = m_qrcode_display_switch;
    }

    public int getWifi_attr_support_guest_ssid_time_switch() {
        return wifi_attr_support_guest_ssid_time_switch;
    }

    public void setWifi_attr_support_guest_ssid_time_switch(Integer wifi_attr_support_guest_ssid_time_switch) {
        this.wifi_attr_support_guest_ssid_time_switch = wifi_attr_support_guest_ssid_time_switch;
    }

    public int getWifi_sleep_week_support() {
        return wifi_sleep_week_support;
    }

    public void setWifi_sleep_week_support(Integer wifi_sleep_week_support) {
        this.wifi_sleep_week_support = wifi_sleep_week_support;
    }
}
