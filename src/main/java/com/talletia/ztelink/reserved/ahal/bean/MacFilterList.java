/*
 * Keeps the MAC filter mode and three lists as text. It reuses the helpers in MacFilterList10 to
 * split the lists and to pair MACs with host names.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.hotspot.HostItem;
import java.util.List;

public class MacFilterList extends BeanBase {
    private String ACL_mode = "";
    private String wifi_mac_black_list = "";
    private String wifi_hostname_black_list = "";
    private String wifi_mac_white_list = "";

    public void setACL_mode(String ACL_mode) {
        this.ACL_mode = ACL_mode;
    }

    public void setWifi_mac_black_list(String wifi_mac_black_list) {
        this.wifi_mac_black_list = wifi_mac_black_list;
    }

    public void setWifi_hostname_black_list(String wifi_hostname_black_list) {
        this.wifi_hostname_black_list = wifi_hostname_black_list;
    }

    public void setWifi_mac_white_list(String wifi_mac_white_list) {
        this.wifi_mac_white_list = wifi_mac_white_list;
    }

    public int getAclMode() {
        try {
            // ACL_mode is stored as text. Anything that is not a whole decimal number, including
            // empty text, gives 0.
            return Integer.parseInt(ACL_mode);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public List<HostItem> getBlackList() {
        // MACs and host names are paired by position, so the second MAC gets the second host name.
        // Host names beyond the last MAC are dropped.
        return MacFilterList10.toHostItems(MacFilterList10.split(wifi_mac_black_list),
                MacFilterList10.split(wifi_hostname_black_list));
    }

    public List<HostItem> getWhiteList() {
        // White list entries carry only a MAC, because no host name list is passed.
        return MacFilterList10.toHostItems(MacFilterList10.split(wifi_mac_white_list), null);
    }
}
