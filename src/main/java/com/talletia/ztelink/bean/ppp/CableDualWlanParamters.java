/*
 * Flat string form of the settings for two WAN ports, numbered 1 and 2, each with a PPPoE dial
 * mode, password, username and status, plus a DHCP status. All ten fields start empty and each has
 * a setter. Only the dial mode, password and username of each port have getters, so the two status
 * fields per port can be written here but not read through this class.
 * CableParameters.CpePppoeParamWlan holds the same data per port, with a typed dial mode and
 * status.
 */
package com.talletia.ztelink.bean.ppp;

import com.talletia.ztelink.bean.BeanBase;

public class CableDualWlanParamters extends BeanBase {
    /**
     * Port 1 fields, in the order dial mode, password, username, PPPoE status and DHCP status, all
     * stored as raw strings.
     */
    private String mwan_wanlan1_pppoe_dial_mode = "";
    private String mwan_wanlan1_pppoe_password = "";
    private String mwan_wanlan1_pppoe_username = "";
    private String mwan_wanlan1_pppoe_status = "";
    private String mwan_wanlan1_dhcp_status = "";
    /**
     * Port 2 fields, in the same order as port 1.
     */
    private String mwan_wanlan2_pppoe_dial_mode = "";
    private String mwan_wanlan2_pppoe_password = "";
    private String mwan_wanlan2_pppoe_username = "";
    private String mwan_wanlan2_pppoe_status = "";
    private String mwan_wanlan2_dhcp_status = "";

    /**
     * The setters for both ports come first; the getters further down cover only the dial mode,
     * username and password.
     */
    public void setMwan_wanlan1_pppoe_dial_mode(String mwan_wanlan1_pppoe_dial_mode) {
        this.mwan_wanlan1_pppoe_dial_mode = mwan_wanlan1_pppoe_dial_mode;
    }

    public void setMwan_wanlan1_pppoe_password(String mwan_wanlan1_pppoe_password) {
        this.mwan_wanlan1_pppoe_password = mwan_wanlan1_pppoe_password;
    }

    public void setMwan_wanlan1_pppoe_username(String mwan_wanlan1_pppoe_username) {
        this.mwan_wanlan1_pppoe_username = mwan_wanlan1_pppoe_username;
    }

    public void setMwan_wanlan1_pppoe_status(String mwan_wanlan1_pppoe_status) {
        this.mwan_wanlan1_pppoe_status = mwan_wanlan1_pppoe_status;
    }

    public void setMwan_wanlan1_dhcp_status(String mwan_wanlan1_dhcp_status) {
        this.mwan_wanlan1_dhcp_status = mwan_wanlan1_dhcp_status;
    }

    public void setMwan_wanlan2_pppoe_dial_mode(String mwan_wanlan2_pppoe_dial_mode) {
        this.mwan_wanlan2_pppoe_dial_mode = mwan_wanlan2_pppoe_dial_mode;
    }

    public void setMwan_wanlan2_pppoe_password(String mwan_wanlan2_pppoe_password) {
        this.mwan_wanlan2_pppoe_password = mwan_wanlan2_pppoe_password;
    }

    public void setMwan_wanlan2_pppoe_username(String mwan_wanlan2_pppoe_username) {
        this.mwan_wanlan2_pppoe_username = mwan_wanlan2_pppoe_username;
    }

    public void setMwan_wanlan2_pppoe_status(String mwan_wanlan2_pppoe_status) {
        this.mwan_wanlan2_pppoe_status = mwan_wanlan2_pppoe_status;
    }

    public void setMwan_wanlan2_dhcp_status(String mwan_wanlan2_dhcp_status) {
        this.mwan_wanlan2_dhcp_status = mwan_wanlan2_dhcp_status;
    }

    /**
     * Each getter returns exactly what its setter stored, or the empty string if the setter never
     * ran.
     */
    public String getMwan_wanlan1_pppoe_dial_mode() {
        return mwan_wanlan1_pppoe_dial_mode;
    }

    public String getMwan_wanlan1_pppoe_password() {
        return mwan_wanlan1_pppoe_password;
    }

    public String getMwan_wanlan1_pppoe_username() {
        return mwan_wanlan1_pppoe_username;
    }

    public String getMwan_wanlan2_pppoe_dial_mode() {
        return mwan_wanlan2_pppoe_dial_mode;
    }

    public String getMwan_wanlan2_pppoe_password() {
        return mwan_wanlan2_pppoe_password;
    }

    public String getMwan_wanlan2_pppoe_username() {
        return mwan_wanlan2_pppoe_username;
    }
}
