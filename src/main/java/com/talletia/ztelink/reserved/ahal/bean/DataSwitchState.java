/*
 * Holds the data switch state as raw text that starts empty and is returned without parsing.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class DataSwitchState extends BeanBase {
    private String data_switch_state = "";

    public String getData_switch_state() {
        return data_switch_state;
    }

    public void setData_switch_state(String data_switch_state) {
        this.data_switch_state = data_switch_state;
    }
}
