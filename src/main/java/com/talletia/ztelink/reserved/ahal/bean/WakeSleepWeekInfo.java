/*
 * Collects two on/off switch strings, a comma-separated list of day numbers, and a sleep time and
 * wake time for each of seven day slots, then converts them into a HotspotWakeSleepWeekInfo. Only
 * the two switches have getters. The day list and the times are write-only and are read solely by
 * toHotspotWakeSleepWeekInfo. Slot n's sleep time is always paired with slot n's wake time, and
 * the numbers in the day list decide which slots are copied.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import android.text.TextUtils;
import com.talletia.ztelink.bean.hotspot.HotspotWakeSleepInfo;
import com.talletia.ztelink.bean.hotspot.HotspotWakeSleepWeekInfo;

public class WakeSleepWeekInfo extends BeanBase {
    private String web_wake_switch = "";
    private String web_sleep_switch = "";
    private String wifi_sleep_week = "";
    private String web_sleep_time_0 = "";
    private String web_wake_time_0 = "";
    private String web_sleep_time_1 = "";
    private String web_wake_time_1 = "";
    private String web_sleep_time_2 = "";
    private String web_wake_time_2 = "";
    private String web_sleep_time_3 = "";
    private String web_wake_time_3 = "";
    private String web_sleep_time_4 = "";
    private String web_wake_time_4 = "";
    private String web_sleep_time_5 = "";
    private String web_wake_time_5 = "";
    private String web_sleep_time_6 = "";
    private String web_wake_time_6 = "";

    public String getWeb_wake_switch() {
        return web_wake_switch;
    }

    public void setWeb_wake_switch(String web_wake_switch) {
        this.web_wake_switch = web_wake_switch;
    }

    public String getWeb_sleep_switch() {
        return web_sleep_switch;
    }

    public void setWeb_sleep_switch(String web_sleep_switch) {
        this.web_sleep_switch = web_sleep_switch;
    }

    public void setWifi_sleep_week(String wifi_sleep_week) {
        this.wifi_sleep_week = wifi_sleep_week;
    }

    public void setWeb_sleep_time_0(String web_sleep_time_0) {
        this.web_sleep_time_0 = web_sleep_time_0;
    }

    public void setWeb_wake_time_0(String web_wake_time_0) {
        this.web_wake_time_0 = web_wake_time_0;
    }

    public void setWeb_sleep_time_1(String web_sleep_time_1) {
        this.web_sleep_time_1 = web_sleep_time_1;
    }

    public void setWeb_wake_time_1(String web_wake_time_1) {
        this.web_wake_time_1 = web_wake_time_1;
    }

    public void setWeb_sleep_time_2(String web_sleep_time_2) {
        this.web_sleep_time_2 = web_sleep_time_2;
    }

    public void setWeb_wake_time_2(String web_wake_time_2) {
        this.web_wake_time_2 = web_wake_time_2;
    }

    public void setWeb_sleep_time_3(String web_sleep_time_3) {
        this.web_sleep_time_3 = web_sleep_time_3;
    }

    public void setWeb_wake_time_3(String web_wake_time_3) {
        this.web_wake_time_3 = web_wake_time_3;
    }

    public void setWeb_sleep_time_4(String web_sleep_time_4) {
        this.web_sleep_time_4 = web_sleep_time_4;
    }

    public void setWeb_wake_time_4(String web_wake_time_4) {
        this.web_wake_time_4 = web_wake_time_4;
    }

    public void setWeb_sleep_time_5(String web_sleep_time_5) {
        this.web_sleep_time_5 = web_sleep_time_5;
    }

    public void setWeb_wake_time_5(String web_wake_time_5) {
        this.web_wake_time_5 = web_wake_time_5;
    }

    public void setWeb_sleep_time_6(String web_sleep_time_6) {
        this.web_sleep_time_6 = web_sleep_time_6;
    }

    public void setWeb_wake_time_6(String web_wake_time_6) {
        this.web_wake_time_6 = web_wake_time_6;
    }

    /**
     * Days listed in wifi_sleep_week (e.g. "0,2,5") carry their times; the other days stay empty.
     */
    public HotspotWakeSleepWeekInfo toHotspotWakeSleepWeekInfo() {
        HotspotWakeSleepWeekInfo info = new HotspotWakeSleepWeekInfo();
        // A switch counts as on only for exactly "1". Empty text, null or any other value gives
        // false.
        info.setWakeOpen("1".equals(web_wake_switch));
        info.setSleepOpen("1".equals(web_sleep_switch));
        // The two arrays turn a day number into field access, so index i reads web_sleep_time_i
        // and web_wake_time_i. Their element order must match the field suffixes.
        String[] sleep = {web_sleep_time_0, web_sleep_time_1, web_sleep_time_2, web_sleep_time_3,
                web_sleep_time_4, web_sleep_time_5, web_sleep_time_6};
        String[] wake = {web_wake_time_0, web_wake_time_1, web_wake_time_2, web_wake_time_3,
                web_wake_time_4, web_wake_time_5, web_wake_time_6};
        // An empty or null day list copies no slot, so every day stays as the new info object
        // holds it.
        if (!TextUtils.isEmpty(wifi_sleep_week)) {
            // Example: " 1, 3,x,9" yields 1 and 3 after trimming, and those slots get their times.
            // "x" fails to parse and 9 falls outside 0..6, so both are skipped without stopping
            // the loop. A day listed twice is simply written twice.
            for (String day : wifi_sleep_week.split(",")) {
                try {
                    int i = Integer.parseInt(day.trim());
                    if (i >= 0 && i < 7) {
                        // set replaces the entry at index i, so the list from getSleepInfoList
                        // must already have an entry there, or List.set throws
                        // IndexOutOfBoundsException.
                        info.getSleepInfoList().set(i, new HotspotWakeSleepInfo(sleep[i], wake[i]));
                    }
                } catch (NumberFormatException e) {
                    // A non-numeric day is logged and skipped rather than aborting the whole
                    // conversion.
                    e.printStackTrace();
                }
            }
        }
        return info;
    }
}
