/*
 * Holds the mdm_mcc value as text, which stays empty until set.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class DeviceMCC extends BeanBase {
    private String mdm_mcc = "";

    public String getMdm_mcc() {
        return mdm_mcc;
    }

    public void setMdm_mcc(String mdm_mcc) {
        this.mdm_mcc = mdm_mcc;
    }
}
