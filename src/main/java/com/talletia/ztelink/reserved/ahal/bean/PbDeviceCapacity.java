/*
 * Holds pbm_capacity_info as raw text that stays empty until set and is returned without parsing.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class PbDeviceCapacity extends BeanBase {
    private String pbm_capacity_info = "";

    public String getPbm_capacity_info() {
        return pbm_capacity_info;
    }

    public void setPbm_capacity_info(String pbm_capacity_info) {
        this.pbm_capacity_info = pbm_capacity_info;
    }
}
