/*
 * Describes one client attached to the hotspot: host name, MAC and IP address, an index, the SSID
 * index it joined, an address type, its connect, last-seen and offline times, and a type. Every
 * field is a String that starts as "" rather than null, and each setter stores whatever it is
 * given, so a caller that passes null puts null back.
 */
package com.talletia.ztelink.bean.hotspot;

import com.talletia.ztelink.bean.BeanBase;

public class ConnectedDeviceInfo extends BeanBase {
    /**
     * The "" defaults mean a getter returns an empty string, not null, for any field that was
     * never set.
     */
    private String hostname = "";
    private String macAddr = "";
    private String ipAddr = "";
    /**
     * index and ssid_index are text, not numbers, so they compare as strings unless a caller
     * parses them; "10" sorts before "9".
     */
    private String index = "";
    private String ssid_index = "";
    private String addressType = "";
    /**
     * The three time fields are plain text with no format check, so nothing here orders or
     * compares them as times.
     */
    private String connect_time = "";
    private String last_time = "";
    private String offline_time = "";
    private String type = "";

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getSsid_index() {
        return ssid_index;
    }

    public void setSsid_index(String ssid_index) {
        this.ssid_index = ssid_index;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public String getConnect_time() {
        return connect_time;
    }

    public void setConnect_time(String connect_time) {
        this.connect_time = connect_time;
    }

    public String getLast_time() {
        return last_time;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public String getOffline_time() {
        return offline_time;
    }

    public void setOffline_time(String offline_time) {
        this.offline_time = offline_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
