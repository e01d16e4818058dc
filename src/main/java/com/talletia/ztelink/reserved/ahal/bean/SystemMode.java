/*
 * Holds one string setting under its raw key, starting empty. The class does not interpret the
 * value.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class SystemMode extends BeanBase {
    private String led_power_save = "";

    public String getLed_power_save() {
        return led_power_save;
    }

    public void setLed_power_save(String led_power_save) {
        this.led_power_save = led_power_save;
    }
}
