/*
 * Holds the MAC filter mode as an int and three ';'-joined list texts. It also provides the split
 * and pairing helpers that MacFilterList calls.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import android.text.TextUtils;
import com.talletia.ztelink.bean.hotspot.HostItem;
import java.util.ArrayList;
import java.util.List;

public class MacFilterList10 extends BeanBase {
    /**
     * Here the mode is already an int that defaults to 0. Its setter unboxes the argument, so null
     * throws NullPointerException.
     */
    private int ACL_mode;
    private String wifi_mac_black_list = "";
    private String wifi_hostname_black_list = "";
    private String wifi_mac_white_list = "";

    public int getACL_mode() {
        return ACL_mode;
    }

    public void setACL_mode(Integer ACL_mode) {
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

    /**
     * Each list getter splits the stored text again on every call and returns a new list.
     */
    public List<String> getBlackMacList() {
        return split(wifi_mac_black_list);
    }

    public List<String> getBlackHostnameList() {
        return split(wifi_hostname_black_list);
    }

    public List<String> getWhiteMacList() {
        return split(wifi_mac_white_list);
    }

    /**
     * The router joins list entries with ';'; empty entries are dropped.
     */
    static List<String> split(String value) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(value)) {
            // For example, "m1;;m2;" splits into m1, an empty string and m2, because split drops
            // the trailing empty part. The empty check then leaves m1 and m2.
            for (String item : value.split(";")) {
                if (!item.isEmpty()) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    static List<HostItem> toHostItems(List<String> macs, List<String> hostNames) {
        // Builds one HostItem per MAC in order, so the result size always equals macs.size(). macs
        // must not be null.
        List<HostItem> items = new ArrayList<>();
        for (int i = 0; i < macs.size(); i++) {
            HostItem item = new HostItem();
            item.setMac(macs.get(i));
            // hostNames may be null or shorter than macs, and MACs past its end get no host name.
            // With three MACs and two names, the third item has no host name.
            if (hostNames != null && i < hostNames.size()) {
                item.setHostname(hostNames.get(i));
            }
            items.add(item);
        }
        return items;
    }
}
