/*
 * Holds circle_led_light as an int that is 0 until set; the Integer setter throws
 * NullPointerException on null.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class BodyLightSetting extends BeanBase {
    private int circle_led_light;

    public int getCircle_led_light() {
        return circle_led_light;
    }

    public void setCircle_led_light(Integer circle_led_light) {
        this.circle_led_light = circle_led_light;
    }
}
