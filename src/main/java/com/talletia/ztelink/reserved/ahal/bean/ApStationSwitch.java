package com.talletia.ztelink.reserved.ahal.bean;

/**
 * Whether the router is connected to another Wi-Fi as a station (what WIFI_STA_CONTROL sets).
 */
public class ApStationSwitch extends BeanBase {
    private int wifi_sta_connection;

    public int getWifi_sta_connection() {
        return wifi_sta_connection;
    }

    public void setWifi_sta_connection(Integer wifi_sta_connection) {
        this.wifi_sta_connection = wifi_sta_connection;
    }
}
