/*
 * Holds a week of hotspot sleep and wake settings: a wake switch, a sleep switch and one
 * HotspotWakeSleepInfo per day. The constructor calls clear, so a new object already has both
 * switches off and seven empty days, and calling clear again resets it the same way.
 */
package com.talletia.ztelink.bean.hotspot;

import com.talletia.ztelink.bean.BeanBase;
import java.util.ArrayList;
import java.util.List;

public class HotspotWakeSleepWeekInfo extends BeanBase {
    private boolean wakeOpen;
    private boolean sleepOpen;
    /**
     * The constructor's call to clear replaces this initial list right away; setSleepInfoList
     * stores whatever list it gets, so the length is not held at seven.
     */
    private List<HotspotWakeSleepInfo> sleepInfoList = new ArrayList<>();

    public boolean isWakeOpen() {
        return wakeOpen;
    }

    public void setWakeOpen(boolean wakeOpen) {
        this.wakeOpen = wakeOpen;
    }

    public boolean isSleepOpen() {
        return sleepOpen;
    }

    public void setSleepOpen(boolean sleepOpen) {
        this.sleepOpen = sleepOpen;
    }

    public List<HotspotWakeSleepInfo> getSleepInfoList() {
        return sleepInfoList;
    }

    public void setSleepInfoList(List<HotspotWakeSleepInfo> sleepInfoList) {
        this.sleepInfoList = sleepInfoList;
    }

    public HotspotWakeSleepWeekInfo() {
        clear();
    }

    /**
     * Both switches off and seven empty days, index 0 to 6.
     */
    public void clear() {
        wakeOpen = false;
        sleepOpen = false;
        // clear builds a new list instead of emptying the old one, so a list handed out earlier by
        // getSleepInfoList keeps its old entries.
        sleepInfoList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            sleepInfoList.add(new HotspotWakeSleepInfo());
        }
    }
}
