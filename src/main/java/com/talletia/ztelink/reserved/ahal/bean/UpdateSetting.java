/*
 * Three integer settings, each with a getter and a setter that takes a boxed Integer.
 */
package com.talletia.ztelink.reserved.ahal.bean;

/**
 * The automatic update setting, under the keys SetUpgAutoSetting writes and GetUpgAutoSetting
 * reads back.
 */
public class UpdateSetting extends BeanBase {
    /**
     * The upper-case field names are kept as they stand, and the accessor names are formed from
     * them.
     */
    private int UpgMode;
    private int UpgIntervalDay;
    private int UpgRoamPermission;

    public int getUpgMode() {
        return UpgMode;
    }

    /**
     * Each setter here unboxes its argument, so null throws NullPointerException. A setter that is
     * never called leaves its field at 0.
     */
    public void setUpgMode(Integer upgMode) {
        this.UpgMode = upgMode;
    }

    public int getUpgIntervalDay() {
        return UpgIntervalDay;
    }

    public void setUpgIntervalDay(Integer upgIntervalDay) {
        this.UpgIntervalDay = upgIntervalDay;
    }

    public int getUpgRoamPermission() {
        return UpgRoamPermission;
    }

    public void setUpgRoamPermission(Integer upgRoamPermission) {
        this.UpgRoamPermission = upgRoamPermission;
    }
}
