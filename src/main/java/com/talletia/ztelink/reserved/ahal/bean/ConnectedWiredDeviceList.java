/*
 * Holds the wired clients as a StationItem list under lan_station_list. The list starts empty, and
 * the setter replaces it with whatever it is given, null included.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import java.util.ArrayList;
import java.util.List;

public class ConnectedWiredDeviceList extends BeanBase {
    private List<StationItem> lan_station_list = new ArrayList<>();

    public List<StationItem> getLan_station_list() {
        return lan_station_list;
    }

    public void setLan_station_list(List<StationItem> lan_station_list) {
        this.lan_station_list = lan_station_list;
    }
}
