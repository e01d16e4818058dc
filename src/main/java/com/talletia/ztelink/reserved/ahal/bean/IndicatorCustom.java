/*
 * Holds circle_led_light and body_led_breath as text that starts empty. Neither is parsed, so
 * callers see exactly the text that was set.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class IndicatorCustom extends BeanBase {
    private String circle_led_light = "";
    private String body_led_breath = "";

    public String getCircle_led_light() {
        return circle_led_light;
    }

    public void setCircle_led_light(String circle_led_light) {
        this.circle_led_light = circle_led_light;
    }

    public String getBody_led_breath() {
        return body_led_breath;
    }

    public void setBody_led_breath(String body_led_breath) {
        this.body_led_breath = body_led_breath;
    }
}
