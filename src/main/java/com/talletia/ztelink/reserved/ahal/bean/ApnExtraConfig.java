/*
 * Holds five router keys about APN support and limits, each kept as the raw string the router
 * sends and empty by default. BeanBase turns the field names into the query keys, so the fields
 * must keep these exact spellings.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class ApnExtraConfig extends BeanBase {
    private String pppd_attr_ipv6_support = "";
    /**
     * The size and length values stay text here, so a caller that needs numbers must parse them
     * and deal with empty or non-numeric input itself.
     */
    private String apn_attr_default_apn_size = "";
    private String apn_attr_max_apn_size = "";
    private String apn_profile_name_max_length = "";
    private String apn_attr_forbidden_auto_apn = "";

    /**
     * The setters come before the getters, but that order has no effect on the query keys, which
     * come only from the fields.
     */
    public void setPppd_attr_ipv6_support(String pppd_attr_ipv6_support) {
        this.pppd_attr_ipv6_support = pppd_attr_ipv6_support;
    }

    public void setApn_attr_default_apn_size(String apn_attr_default_apn_size) {
        this.apn_attr_default_apn_size = apn_attr_default_apn_size;
    }

    public void setApn_attr_max_apn_size(String apn_attr_max_apn_size) {
        this.apn_attr_max_apn_size = apn_attr_max_apn_size;
    }

    public void setApn_profile_name_max_length(String apn_profile_name_max_length) {
        this.apn_profile_name_max_length = apn_profile_name_max_length;
    }

    public void setApn_attr_forbidden_auto_apn(String apn_attr_forbidden_auto_apn) {
        this.apn_attr_forbidden_auto_apn = apn_attr_forbidden_auto_apn;
    }

    public String getPppd_attr_ipv6_support() {
        return pppd_attr_ipv6_support;
    }

    public String getApn_attr_default_apn_size() {
        return apn_attr_default_apn_size;
    }

    public String getApn_attr_max_apn_size() {
        return apn_attr_max_apn_size;
    }

    public String getApn_profile_name_max_length() {
        return apn_profile_name_max_length;
    }

    public String getApn_attr_forbidden_auto_apn() {
        return apn_attr_forbidden_auto_apn;
    }
}
