/*
 * Holds six device identity values as text, each empty until set. Four are read through getters
 * named after their fields, and cr_version and sim_imsi are read through getCrVersion and getImsi.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class DeviceDetailInfo extends BeanBase {
    private String wa_version = "";
    private String cr_version = "";
    private String hardware_version = "";
    private String imei = "";
    private String sim_imsi = "";
    private String msisdn = "";

    public String getWa_version() {
        return wa_version;
    }

    public void setWa_version(String wa_version) {
        this.wa_version = wa_version;
    }

    /**
     * There is no getCr_version. The value set here comes back from getCrVersion.
     */
    public void setCr_version(String cr_version) {
        this.cr_version = cr_version;
    }

    public String getHardware_version() {
        return hardware_version;
    }

    public void setHardware_version(String hardware_version) {
        this.hardware_version = hardware_version;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * sim_imsi likewise has no getSim_imsi and is read through getImsi.
     */
    public void setSim_imsi(String sim_imsi) {
        this.sim_imsi = sim_imsi;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getCrVersion() {
        return cr_version;
    }

    public String getImsi() {
        return sim_imsi;
    }
}
