/*
 * Bean of eleven device and SIM strings, such as firmwareVersion, imei and serialNumber, all
 * starting empty. Each setter returns this so several values can be set in one chain. init puts
 * every field back to empty, the same state a new bean starts in.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

public class DeviceExtendInfo extends BeanBase {
    /**
     * Empty rather than null by default, so each getter returns a string unless a setter was given
     * null.
     */
    private String firmwareVersion = "";
    private String crVersion = "";
    private String hardwareVersion = "";
    private String msisdn = "";
    private String sim_msisdn = "";
    private String imei = "";
    private String simImsi = "";
    private String hotspotMacAddress = "";
    private String hotspotWebUIVersion = "";
    /**
     * Holds the value as a string exactly as given; the bean does not parse or check it.
     */
    private String wifi_attr_support_band_steer = "";
    private String serialNumber = "";

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public DeviceExtendInfo setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
        return this;
    }

    public String getCrVersion() {
        return crVersion;
    }

    public DeviceExtendInfo setCrVersion(String crVersion) {
        this.crVersion = crVersion;
        return this;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public DeviceExtendInfo setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
        return this;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public DeviceExtendInfo setMsisdn(String msisdn) {
        this.msisdn = msisdn;
        return this;
    }

    public String getSim_msisdn() {
        return sim_msisdn;
    }

    /**
     * Spelled SetSim_msisdn, with a capital S; code that sets sim_msisdn must use this exact name.
     */
    public DeviceExtendInfo SetSim_msisdn(String sim_msisdn) {
        this.sim_msisdn = sim_msisdn;
        return this;
    }

    public String getImei() {
        return imei;
    }

    public DeviceExtendInfo setImei(String imei) {
        this.imei = imei;
        return this;
    }

    public String getSimImsi() {
        return simImsi;
    }

    public DeviceExtendInfo setSimImsi(String simImsi) {
        this.simImsi = simImsi;
        return this;
    }

    public String getHotspotMacAddress() {
        return hotspotMacAddress;
    }

    public DeviceExtendInfo setHotspotMacAddress(String hotspotMacAddress) {
        this.hotspotMacAddress = hotspotMacAddress;
        return this;
    }

    public String getHotspotWebUIVersion() {
        return hotspotWebUIVersion;
    }

    public DeviceExtendInfo setHotspotWebUIVersion(String hotspotWebUIVersion) {
        this.hotspotWebUIVersion = hotspotWebUIVersion;
        return this;
    }

    public String getWifi_attr_support_band_steer() {
        return wifi_attr_support_band_steer;
    }

    public DeviceExtendInfo setWifi_attr_support_band_steer(String wifi_attr_support_band_steer) {
        this.wifi_attr_support_band_steer = wifi_attr_support_band_steer;
        return this;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public DeviceExtendInfo setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
        return this;
    }

    /**
     * Resets all eleven fields. A field added to the class stays set after init unless it is also
     * cleared here.
     */
    public void init() {
        firmwareVersion = "";
        crVersion = "";
        hardwareVersion = "";
        msisdn = "";
        sim_msisdn = "";
        imei = "";
        simImsi = "";
        hotspotMacAddress = "";
        hotspotWebUIVersion = "";
        wifi_attr_support_band_steer = "";
        serialNumber = "";
    }
}
