/*
 * Holds one bind result state as text, which stays empty until its setter runs.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class DeviceBindResult extends BeanBase {
    private String state = "";

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
