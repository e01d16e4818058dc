/*
 * A plain holder for one station entry: eleven string fields, each with a getter and setter and no
 * other logic. Every field starts as an empty string, so a getter returns "" for any value that
 * was never set. A setter stores whatever it is given, null included, and an explicit null
 * replaces that empty default.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class StationItem extends BeanBase {
    private String mac_addr = "";
    private String hostname = "";
    private String ip_addr = "";
    private String addr_type = "";
    private String ssid_index = "";
    private String index = "";
    private String type = "";
    /**
     * Times are kept as raw strings. Nothing in this class parses or checks their format, so
     * callers must interpret them.
     */
    private String connect_time = "";
    private String creat_time = "";
    private String last_time = "";
    private String offline_time = "";

    public String getMac_addr() {
        return mac_addr;
    }

    public void setMac_addr(String mac_addr) {
        this.mac_addr = mac_addr;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getIp_addr() {
        return ip_addr;
    }

    public void setIp_addr(String ip_addr) {
        this.ip_addr = ip_addr;
    }

    public String getAddr_type() {
        return addr_type;
    }

    public void setAddr_type(String addr_type) {
        this.addr_type = addr_type;
    }

    public String getSsid_index() {
        return ssid_index;
    }

    public void setSsid_index(String ssid_index) {
        this.ssid_index = ssid_index;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getConnect_time() {
        return connect_time;
    }

    public void setConnect_time(String connect_time) {
        this.connect_time = connect_time;
    }

    public String getCreat_time() {
        return creat_time;
    }

    public void setCreat_time(String creat_time) {
        this.creat_time = creat_time;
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
}
