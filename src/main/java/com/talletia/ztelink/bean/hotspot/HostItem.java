/*
 * Pairs a host's MAC address with its host name; both start as "" and setters store values
 * unchanged, with no check on the MAC format.
 */
package com.talletia.ztelink.bean.hotspot;

import com.talletia.ztelink.bean.BeanBase;

public class HostItem extends BeanBase {
    private String mac = "";
    private String hostname = "";

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }
}
