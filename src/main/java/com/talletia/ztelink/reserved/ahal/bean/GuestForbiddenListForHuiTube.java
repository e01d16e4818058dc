/*
 * Holds the devices on a guest MAC block list and converts them into HostItem entries.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.hotspot.HostItem;

import java.util.ArrayList;
import java.util.List;

public class GuestForbiddenListForHuiTube extends BeanBase {
    private List<DeviceInfoForHuiTube> wifi_mac_forbidden_list = new ArrayList<>();

    public List<DeviceInfoForHuiTube> getWifi_mac_forbidden_list() {
        return wifi_mac_forbidden_list;
    }

    public void setWifi_mac_forbidden_list(List<DeviceInfoForHuiTube> wifi_mac_forbidden_list) {
        this.wifi_mac_forbidden_list = wifi_mac_forbidden_list;
    }

    /**
     * Builds a new list on each call, one HostItem per device in the same order, copying only the
     * hostname and MAC; an empty device list gives an empty result.
     */
    public List<HostItem> guestBlockList(){
        List<HostItem> list = new ArrayList<>();
        for(DeviceInfoForHuiTube wifi_mac_forbidden_item : wifi_mac_forbidden_list){
            HostItem hostItem = new HostItem();
            hostItem.setHostname(wifi_mac_forbidden_item.getHostname());
            hostItem.setMac(wifi_mac_forbidden_item.getMac_addr());
            list.add(hostItem);
        }
        return list;
    }
}
