/*
 * Carries eleven device and Wi-Fi values, all kept as unparsed text that starts empty, so an unset
 * value reads as empty and not null. Most fields have a matching get and set pair. mac_address and
 * web_version are set under their own names but read back through getHotSpotMacAddress and
 * getWebUiVersion.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class ExtendDeviceInfo extends BeanBase {
    private String wa_version = "";
    private String cr_version = "";
    private String hardware_version = "";
    private String msisdn = "";
    /**
     * sim_msisdn is stored apart from msisdn. Setting one never fills the other, so a caller has
     * to choose which one to read.
     */
    private String sim_msisdn = "";
    private String imei = "";
    private String sim_imsi = "";
    private String mac_address = "";
    private String web_version = "";
    /**
     * Kept as raw text. No flag value is interpreted here, so callers compare the text themselves.
     */
    private String wifi_attr_support_band_steer = "";
    /**
     * DeviceSerialNumber has a field of the same name. The two objects are filled and read
     * independently.
     */
    private String fsn_no_get = "";

    public String getWa_version() {
        return wa_version;
    }

    public void setWa_version(String wa_version) {
        this.wa_version = wa_version;
    }

    public String getCr_version() {
        return cr_version;
    }

    public void setCr_version(String cr_version) {
        this.cr_version = cr_version;
    }

    public String getHardware_version() {
        return hardware_version;
    }

    public void setHardware_version(String hardware_version) {
        this.hardware_version = hardware_version;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getSim_msisdn() {
        return sim_msisdn;
    }

    public void setSim_msisdn(String sim_msisdn) {
        this.sim_msisdn = sim_msisdn;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getSim_imsi() {
        return sim_imsi;
    }

    public void setSim_imsi(String sim_imsi) {
        this.sim_imsi = sim_imsi;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    public void setWeb_version(String web_version) {
        this.web_version = web_version;
    }

    public String getWifi_attr_support_band_steer() {
        return wifi_attr_support_band_steer;
    }

    public void setWifi_attr_support_band_steer(String wifi_attr_support_band_steer) {
        this.wifi_attr_support_band_steer = wifi_attr_support_band_steer;
    }

    public String getFsn_no_get() {
        return fsn_no_get;
    }

    public void setFsn_no_get(String fsn_no_get) {
        this.fsn_no_get = fsn_no_get;
    }

    /**
     * This is the only reader of mac_address. It returns the text passed to setMac_address
     * unchanged.
     */
    public String getHotSpotMacAddress() {
        return mac_address;
    }

    /**
     * This is the only reader of web_version, which is set through setWeb_version.
     */
    public String getWebUiVersion() {
        return web_version;
    }
}
