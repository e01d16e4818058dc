/*
 * Bean of eight string settings. There are two parallel groups, night_mode_* and led_night_mode_*,
 * each with a switch, a start time and an end time, plus night_mode_close_all_led and powerSaving.
 * Values are stored as text exactly as set; the bean does not check the times or compare start
 * with end. Setters return nothing, so they cannot be chained, and there is no init to reset the
 * fields.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

public class IndicateLightBean extends BeanBase {
    private String night_mode_switch = "";
    private String night_mode_start_time = "";
    private String night_mode_end_time = "";
    /**
     * Only the night_mode group has this field; the led_night_mode group has no counterpart.
     */
    private String night_mode_close_all_led = "";
    private String powerSaving = "";
    private String led_night_mode_switch = "";
    /**
     * Start and end times are separate fields, so a caller changing a window must set both.
     */
    private String led_night_mode_start_time = "";
    private String led_night_mode_end_time = "";

    public String getNight_mode_switch() {
        return night_mode_switch;
    }

    public void setNight_mode_switch(String night_mode_switch) {
        this.night_mode_switch = night_mode_switch;
    }

    public String getNight_mode_start_time() {
        return night_mode_start_time;
    }

    public void setNight_mode_start_time(String night_mode_start_time) {
        this.night_mode_start_time = night_mode_start_time;
    }

    public String getNight_mode_end_time() {
        return night_mode_end_time;
    }

    public void setNight_mode_end_time(String night_mode_end_time) {
        this.night_mode_end_time = night_mode_end_time;
    }

    public String getNight_mode_close_all_led() {
        return night_mode_close_all_led;
    }

    public void setNight_mode_close_all_led(String night_mode_close_all_led) {
        this.night_mode_close_all_led = night_mode_close_all_led;
    }

    public String getPowerSaving() {
        return powerSaving;
    }

    public void setPowerSaving(String powerSaving) {
        this.powerSaving = powerSaving;
    }

    public String getLed_night_mode_switch() {
        return led_night_mode_switch;
    }

    public void setLed_night_mode_switch(String led_night_mode_switch) {
        this.led_night_mode_switch = led_night_mode_switch;
    }

    public String getLed_night_mode_start_time() {
        return led_night_mode_start_time;
    }

    public void setLed_night_mode_start_time(String led_night_mode_start_time) {
        this.led_night_mode_start_time = led_night_mode_start_time;
    }

    public String getLed_night_mode_end_time() {
        return led_night_mode_end_time;
    }

    public void setLed_night_mode_end_time(String led_night_mode_end_time) {
        this.led_night_mode_end_time = led_night_mode_end_time;
    }
}
