/*
 * Extends MeshDevice with an online node's IP address, location, node type and rssi text. Its own
 * mac_addr hides the inherited field, and its getMac_addr and setMac_addr override MeshDevice's,
 * so calls made through either type use this class's field.
 */
package com.talletia.ztelink.bean.mesh;

/**
 * A mesh node that is online. It declares mac_addr itself: DataParse fills a class's own fields only.
 */
public class OnlineDevice extends MeshDevice {
    private String mac_addr = "";
    private String ip_addr = "";
    private String location = "";
    private int nodeType;
    private String rssi = "";

    public String getMac_addr() {
        return mac_addr;
    }

    public void setMac_addr(String mac_addr) {
        this.mac_addr = mac_addr;
    }

    public String getIp_addr() {
        return ip_addr;
    }

    public void setIp_addr(String ip_addr) {
        this.ip_addr = ip_addr;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getNodeType() {
        return nodeType;
    }

    /**
     * Takes an Integer and unboxes it, so null throws NullPointerException; if never set, nodeType
     * stays 0.
     */
    public void setNodeType(Integer nodeType) {
        this.nodeType = nodeType;
    }

    public String getRssi() {
        return rssi;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }
}
