/*
 * Holds mobile_data_switch as raw text that starts empty and is returned without parsing.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class MobileDataSwitch extends BeanBase {
    private String mobile_data_switch = "";

    public String getMobile_data_switch() {
        return mobile_data_switch;
    }

    public void setMobile_data_switch(String mobile_data_switch) {
        this.mobile_data_switch = mobile_data_switch;
    }
}
