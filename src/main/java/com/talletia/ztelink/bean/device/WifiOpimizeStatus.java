/*
 * Wraps the single wifi_attr_support_ap_scan string, empty by default; PollingData.PppInfo keeps a
 * field of the same name.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

public class WifiOpimizeStatus extends BeanBase {
    private String wifi_attr_support_ap_scan = "";

    public String getWifi_attr_support_ap_scan() {
        return wifi_attr_support_ap_scan;
    }

    public void setWifi_attr_support_ap_scan(String wifi_attr_support_ap_scan) {
        this.wifi_attr_support_ap_scan = wifi_attr_support_ap_scan;
    }
}
