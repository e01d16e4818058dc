/*
 * Holds one day's hotspot sleep and wake times as text, set through the setters or the
 * two-argument constructor. isEmpty treats the day as unscheduled when either time is null or "",
 * so a day with a sleep time but no wake time counts as empty.
 */
package com.talletia.ztelink.bean.hotspot;

import android.text.TextUtils;
import com.talletia.ztelink.bean.BeanBase;

public class HotspotWakeSleepInfo extends BeanBase {
    private String sleepTime = "";
    private String wakeTime = "";

    public String getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(String sleepTime) {
        this.sleepTime = sleepTime;
    }

    public String getWakeTime() {
        return wakeTime;
    }

    public void setWakeTime(String wakeTime) {
        this.wakeTime = wakeTime;
    }

    public HotspotWakeSleepInfo() {
    }

    public HotspotWakeSleepInfo(String sleepTime, String wakeTime) {
        this.sleepTime = sleepTime;
        this.wakeTime = wakeTime;
    }

    /**
     * A day without both times is not scheduled.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(sleepTime) || TextUtils.isEmpty(wakeTime);
    }
}
