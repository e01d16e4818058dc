/*
 * Holds two strings, wifi_speed_control_enable and wifi_speed_high_mac_list, both empty by default
 * and stored as given.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

public class WifiSpeedStatus extends BeanBase {
    private String wifi_speed_control_enable = "";
    private String wifi_speed_high_mac_list = "";

    public String getWifi_speed_control_enable() {
        return wifi_speed_control_enable;
    }

    public void setWifi_speed_control_enable(String wifi_speed_control_enable) {
        this.wifi_speed_control_enable = wifi_speed_control_enable;
    }

    public void setWifi_speed_high_mac_list(String wifi_speed_high_mac_list) {
        this.wifi_speed_high_mac_list = wifi_speed_high_mac_list;
    }

    /**
     * Reads wifi_speed_high_mac_list; this is the only getter for that field, and its name differs
     * from the setter's.
     */
    public String getHighMac() {
        return wifi_speed_high_mac_list;
    }
}
