/*
 * Holds the Wi-Fi clients as StationItem entries under station_list. The list starts empty, and
 * the getter returns the stored list itself.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import java.util.ArrayList;
import java.util.List;

public class ConnectedWirelessDeviceList extends BeanBase {
    private List<StationItem> station_list = new ArrayList<>();

    public List<StationItem> getStation_list() {
        return station_list;
    }

    public void setStation_list(List<StationItem> station_list) {
        this.station_list = station_list;
    }
}
