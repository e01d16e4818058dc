/*
 * Holds the ODU_led_switch value as text that stays empty until set and is returned unchanged.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class IndicatorOdu extends BeanBase {
    private String ODU_led_switch = "";

    public String getODU_led_switch() {
        return ODU_led_switch;
    }

    public void setODU_led_switch(String ODU_led_switch) {
        this.ODU_led_switch = ODU_led_switch;
    }
}
