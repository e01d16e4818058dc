package com.talletia.ztelink.reserved.ahal.bean;

public class UpdateSetting extends BeanBase {
    private int upgMode;
    private int upgIntervalDay;
    private int upgRoamPermission;

    public int getUpgMode() {
        return upgMode;
    }

    public void setUpgMode(int upgMode) {
        this.upgMode = upgMode;
    }

    public int getUpgIntervalDay() {
        return upgIntervalDay;
    }

    public void setUpgIntervalDay(int upgIntervalDay) {
        this.upgIntervalDay = upgIntervalDay;
    }

    public int getUpgRoamPermission() {
        return upgRoamPermission;
    }

    public void setUpgRoamPermission(int upgRoamPermission) {
        this.upgRoamPermission = upgRoamPermission;
    }
}
