/*
 * Holds a USSD data string, empty by default, and an enabled flag that is false until set; the
 * setters store values unchanged.
 */
package com.talletia.ztelink.bean.ussd;

import com.talletia.ztelink.bean.BeanBase;

public class UssdDataInfo extends BeanBase {
    private String data = "";
    private boolean enabled;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
