package com.talletia.ztelink.reserved.ahal.bean;

import java.util.Map;

public class ConnectedDeviceDuration10 extends BeanBase {
    private String wifi_station_mac_time = "";

    public void setWifi_station_mac_time(String wifi_station_mac_time) {
        this.wifi_station_mac_time = wifi_station_mac_time;
    }

    /**
     * wifi_station_mac_time holds a JSON object of the client MACs (and the router's
     * "access_point_info"/"lose_mac" records) with their values; text that is no JSON object gives
     * an empty map.
     */
    public Map<String, String> getTimeGroup() {
        return DeviceConnectedDurationRemote.toMap(wifi_station_mac_time);
    }
}
