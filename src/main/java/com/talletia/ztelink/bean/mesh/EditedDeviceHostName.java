/*
 * Carries a host name edit keyed by a device MAC address; both fields start as "" and are stored
 * as given, with no check on the MAC format.
 */
package com.talletia.ztelink.bean.mesh;

import com.talletia.ztelink.bean.BeanBase;

public class EditedDeviceHostName extends BeanBase {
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
