/*
 * Holds two StationItem lists, offline_list and offline_station_list, each starting as an empty
 * ArrayList.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import java.util.ArrayList;
import java.util.List;

public class OfflineDeviceList extends BeanBase {
    private List<StationItem> offline_list = new ArrayList<>();
    private List<StationItem> offline_station_list = new ArrayList<>();

    public List<StationItem> getOffline_list() {
        // Both getters return the stored list itself, so changes made through it show in this
        // object. The setters store whatever list they are given.
        return offline_list;
    }

    public void setOffline_list(List<StationItem> offline_list) {
        this.offline_list = offline_list;
    }

    public List<StationItem> getOffline_station_list() {
        return offline_station_list;
    }

    public void setOffline_station_list(List<StationItem> offline_station_list) {
        this.offline_station_list = offline_station_list;
    }
}
