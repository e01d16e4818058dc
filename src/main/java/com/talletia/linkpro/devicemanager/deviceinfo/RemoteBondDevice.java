/*
 * Describes one bound device by six strings, all empty until set. RemoteBondDeviceList fills them
 * from JSON keys.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

public class RemoteBondDevice {
    /**
     * The fields are package-private, so other classes in this package can read and write them
     * directly without going through the getters.
     */
    String imei                 = "";
    String sn                   = "";
    String macaddress           = "";
    String devicemodel          = "";
    String devicename           = "";
    String devicetype           = "";

    public String getDevicemodel() {
        return devicemodel;
    }
    public String getDevicename() {
        return devicename;
    }
    public String getDevicetype() {
        return devicetype;
    }
    public String getImei() {
        return imei;
    }
    public String getMacaddress() {
        return macaddress;
    }
    public String getSn() {
        return sn;
    }
    public void setDevicemodel(String devicemodel) {
        this.devicemodel = devicemodel;
    }
    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }
    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }
    public void setImei(String imei) {
        this.imei = imei;
    }
    public void setMacaddress(String macaddress) {
        this.macaddress = macaddress;
    }
    /**
     * Each setter stores its argument as given, so null can replace the empty default.
     */
    public void setSn(String sn) {
        this.sn = sn;
    }
}
