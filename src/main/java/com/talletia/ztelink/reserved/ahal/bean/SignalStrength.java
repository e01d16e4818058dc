/*
 * Holds one signal reading as strings: the network type plus the rssi, rscp, lte_rsrp and Z5g_rsrp
 * values, each with a getter and a setter.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class SignalStrength extends BeanBase {
    /**
     * All five fields start empty, so a getter used before its setter yields an empty string;
     * nothing here parses or checks the values.
     */
    private String network_type = "";
    private String rssi = "";
    private String rscp = "";
    private String lte_rsrp = "";
    private String Z5g_rsrp = "";

    public String getNetwork_type() {
        return network_type;
    }

    public void setNetwork_type(String network_type) {
        this.network_type = network_type;
    }

    public String getRssi() {
        return rssi;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public String getRscp() {
        return rscp;
    }

    public void setRscp(String rscp) {
        this.rscp = rscp;
    }

    public String getLte_rsrp() {
        return lte_rsrp;
    }

    public void setLte_rsrp(String lte_rsrp) {
        this.lte_rsrp = lte_rsrp;
    }

    public void setZ5g_rsrp(String Z5g_rsrp) {
        this.Z5g_rsrp = Z5g_rsrp;
    }

    public String getZ5g_rsrp() {
        return Z5g_rsrp;
    }
}
