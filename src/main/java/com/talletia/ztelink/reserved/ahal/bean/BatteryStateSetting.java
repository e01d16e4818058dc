/*
 * Holds the router's battery_enable value as an int that is 0 until set; its Integer setter throws
 * NullPointerException on null.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class BatteryStateSetting extends BeanBase {
    private int battery_enable;

    public int getBattery_enable() {
        return battery_enable;
    }

    public void setBattery_enable(Integer battery_enable) {
        this.battery_enable = battery_enable;
    }
}
