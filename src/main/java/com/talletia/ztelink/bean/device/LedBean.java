/*
 * Carries one LED_STATE string that starts empty; the setter stores whatever it receives.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

public class LedBean extends BeanBase {
    private String LED_STATE = "";

    public String getLED_STATE() {
        return LED_STATE;
    }

    public void setLED_STATE(String LED_STATE) {
        this.LED_STATE = LED_STATE;
    }
}
