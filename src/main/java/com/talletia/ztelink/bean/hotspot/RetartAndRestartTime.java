/*
 * Holds a scheduled-reboot setting as text: an enable flag, a mode, two timeframe hour values, and
 * fields declared in two groups, reboot_dow with reboot_hour1 and reboot_min1, then reboot_dod
 * with reboot_hour2 and reboot_min2. Every field starts as "" and every setter stores its argument
 * unchanged, so parsing and range checks are left to whoever reads the values.
 */
package com.talletia.ztelink.bean.hotspot;

import com.talletia.ztelink.bean.BeanBase;

public class RetartAndRestartTime extends BeanBase {
    /**
     * The enable flag and mode are strings, not booleans or numbers, so callers must compare them
     * as text.
     */
    private String reboot_schedule_enable = "";
    private String reboot_schedule_mode = "";
    private String reboot_dow = "";
    /**
     * Hours and minutes are kept as text, so "07" and "7" are different strings; compare them only
     * after parsing.
     */
    private String reboot_hour1 = "";
    private String reboot_min1 = "";
    private String reboot_dod = "";
    private String reboot_hour2 = "";
    private String reboot_min2 = "";
    /**
     * The two timeframe hour fields are separate from hour1 and hour2; setting one does not change
     * the others.
     */
    private String reboot_timeframe_hours1 = "";
    private String reboot_timeframe_hours2 = "";

    public String getReboot_schedule_enable() {
        return reboot_schedule_enable;
    }

    public void setReboot_schedule_enable(String reboot_schedule_enable) {
        this.reboot_schedule_enable = reboot_schedule_enable;
    }

    public String getReboot_schedule_mode() {
        return reboot_schedule_mode;
    }

    public void setReboot_schedule_mode(String reboot_schedule_mode) {
        this.reboot_schedule_mode = reboot_schedule_mode;
    }

    public String getReboot_dow() {
        return reboot_dow;
    }

    public void setReboot_dow(String reboot_dow) {
        this.reboot_dow = reboot_dow;
    }

    public String getReboot_hour1() {
        return reboot_hour1;
    }

    public void setReboot_hour1(String reboot_hour1) {
        this.reboot_hour1 = reboot_hour1;
    }

    public String getReboot_min1() {
        return reboot_min1;
    }

    public void setReboot_min1(String reboot_min1) {
        this.reboot_min1 = reboot_min1;
    }

    public String getReboot_dod() {
        return reboot_dod;
    }

    public void setReboot_dod(String reboot_dod) {
        this.reboot_dod = reboot_dod;
    }

    public String getReboot_hour2() {
        return reboot_hour2;
    }

    public void setReboot_hour2(String reboot_hour2) {
        this.reboot_hour2 = reboot_hour2;
    }

    public String getReboot_min2() {
        return reboot_min2;
    }

    public void setReboot_min2(String reboot_min2) {
        this.reboot_min2 = reboot_min2;
    }

    public String getReboot_timeframe_hours1() {
        return reboot_timeframe_hours1;
    }

    public void setReboot_timeframe_hours1(String reboot_timeframe_hours1) {
        this.reboot_timeframe_hours1 = reboot_timeframe_hours1;
    }

    public String getReboot_timeframe_hours2() {
        return reboot_timeframe_hours2;
    }

    public void setReboot_timeframe_hours2(String reboot_timeframe_hours2) {
        this.reboot_timeframe_hours2 = reboot_timeframe_hours2;
    }
}
