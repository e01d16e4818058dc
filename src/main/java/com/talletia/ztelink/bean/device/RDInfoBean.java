/*
 * Groups three unrelated strings, RD, wa_inner_version and cr_version, each empty until set; every
 * getter and setter touches only its own field, and no value is checked or converted.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

public class RDInfoBean extends BeanBase {
    private String RD = "";
    private String wa_inner_version = "";
    private String cr_version = "";

    public String getRD() {
        return RD;
    }

    public void setRD(String RD) {
        this.RD = RD;
    }

    public String getWa_inner_version() {
        return wa_inner_version;
    }

    public void setWa_inner_version(String wa_inner_version) {
        this.wa_inner_version = wa_inner_version;
    }

    public String getCr_version() {
        return cr_version;
    }

    public void setCr_version(String cr_version) {
        this.cr_version = cr_version;
    }
}
