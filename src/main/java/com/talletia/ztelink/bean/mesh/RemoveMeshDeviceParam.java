/*
 * Carries the values for removing mesh devices: one MAC address and a reMacAddressList string,
 * both "" by default and stored as given; the list text is not split or checked here.
 */
package com.talletia.ztelink.bean.mesh;

import com.talletia.ztelink.bean.BeanBase;

public class RemoveMeshDeviceParam extends BeanBase {
    private String macAddress = "";
    private String reMacAddressList = "";

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getReMacAddressList() {
        return reMacAddressList;
    }

    public void setReMacAddressList(String reMacAddressList) {
        this.reMacAddressList = reMacAddressList;
    }
}
