/*
 * Holds a host name and a MAC address as text. Both stay empty until set and are returned
 * unchanged.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class DeviceInfoForHuiTube extends BeanBase {
    private String hostname = "";
    private String mac_addr = "";

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getMac_addr() {
        return mac_addr;
    }

    public void setMac_addr(String mac_addr) {
        this.mac_addr = mac_addr;
    }
}
