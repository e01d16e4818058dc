/*
 * Holds the hotspot's scheduled switch-off and switch-on settings as strings, with a second set of
 * web_ switch and time fields kept alongside. Enable flags are stored as text and read back as
 * booleans that are true only for "1". Equality, hashing and the text form cover just the four
 * close/open fields. Two beans that differ only in web_ fields therefore compare equal, and
 * clear() resets those same four fields while leaving the web_ fields alone.
 */
package com.talletia.ztelink.bean.hotspot;

import com.talletia.ztelink.bean.BeanBase;

/**
 * Bean for hotspot auto on/off (wake-up and sleep) times
 */
public class WakeupAndSleepTime extends BeanBase {
    /**
     * Enable flags hold text, and the boolean getters treat only "1" as on, so "0", "" or "true"
     * all read as off.
     */
    private String closeEnable;
    private String openEnable;
    private String closeTime;
    private String openTime;
    /**
     * The web_ fields are used only by the constructor, getters and setters; clear(), equals(),
     * hashCode() and toString() ignore them.
     */
    private String web_wake_switch;
    private String web_sleep_switch;
    private String web_wake_time;
    private String web_sleep_time;

    public WakeupAndSleepTime() {
        closeEnable = "0";
        openEnable = "0";
        closeTime = "";
        openTime = "";
        web_wake_switch = "0";
        web_sleep_switch = "0";
        web_wake_time = "";
        web_sleep_time = "";
    }

    /**
     * Resets just the four close/open fields to their constructor values; any web_ switch or time
     * set earlier stays as it was.
     */
    public void clear() {
        closeEnable = "0";
        openEnable = "0";
        closeTime = "";
        openTime = "";
    }

    @Override
    public Object clone() {
        // If the superclass clone throws, callers get null rather than an exception, so they must
        // check the result.
        try {
            return super.clone();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        WakeupAndSleepTime time = (WakeupAndSleepTime) obj;
        // Each field pair matches when both are null or both hold equal strings; the first
        // mismatch ends the comparison with false.
        if (closeEnable != null ? !closeEnable.equals(time.closeEnable) : time.closeEnable != null)
            return false;
        if (openEnable != null ? !openEnable.equals(time.openEnable) : time.openEnable != null)
            return false;
        if (openTime != null ? !openTime.equals(time.openTime) : time.openTime != null)
            return false;

        return closeTime != null ? closeTime.equals(time.closeTime) : time.closeTime == null;
    }

    public boolean getCloseEnable() {
        return closeEnable.equals("1");
    }

    public String getCloseTime() {
        return closeTime;
    }

    public boolean getOpenEnable() {
        return openEnable.equals("1");
    }

    public String getOpenTime() {
        return openTime;
    }

    public boolean getWeb_sleep_switch() {
        // Comparing from the literal makes a null field read as false.
        return "1".equals(web_sleep_switch);
    }

    public String getWeb_sleep_time() {
        return web_sleep_time;
    }

    public boolean getWeb_wake_switch() {
        return "1".equals(web_wake_switch);
    }

    public String getWeb_wake_time() {
        return web_wake_time;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals() checks, each null counting as 0, so equal
        // beans always share a hash.
        int result = closeEnable != null ? closeEnable.hashCode() : 0;
        result = 31 * result + (openEnable != null ? openEnable.hashCode() : 0);
        result = 31 * result + (openTime != null ? openTime.hashCode() : 0);
        result = 31 * result + (closeTime != null ? closeTime.hashCode() : 0);
        return result;
    }

    public void setCloseEnable(String closeEnable) {
        this.closeEnable = closeEnable;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setOpenEnable(String openEnable) {
        this.openEnable = openEnable;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setWeb_sleep_switch(String web_sleep_switch) {
        this.web_sleep_switch = web_sleep_switch;
    }

    public void setWeb_sleep_time(String web_sleep_time) {
        this.web_sleep_time = web_sleep_time;
    }

    public void setWeb_wake_switch(String web_wake_switch) {
        this.web_wake_switch = web_wake_switch;
    }

    public void setWeb_wake_time(String web_wake_time) {
        this.web_wake_time = web_wake_time;
    }

    @Override
    public String toString() {
        // Lists only the four close/open fields, so web_ values never appear in text built from
        // this method.
        return "WakeupAndSleepTime{" +
                "closeEnable='" + closeEnable + '\'' +
                ", openEnable='" + openEnable + '\'' +
                ", openTime='" + openTime + '\'' +
                ", closeTime='" + closeTime + '\'' +
                '}';
    }
}
