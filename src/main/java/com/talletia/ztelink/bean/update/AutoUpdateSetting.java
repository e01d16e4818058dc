/*
 * Holds the three auto-update preferences as a plain mutable bean, and its equals, hashCode and
 * toString cover every field, so two settings compare by value.
 */
package com.talletia.ztelink.bean.update;

import com.talletia.ztelink.bean.BeanBase;

public class AutoUpdateSetting extends BeanBase {
	private boolean enableAutoMode;//自动升级开关
	private int intervalDay;//间隔天数，以自然天为单位
	private boolean enableUpdateWhenRoam;//是否可以在漫游时升级
	
	/**
	 * Requires an exact class match rather than instanceof, so a subclass instance never equals an
	 * AutoUpdateSetting even when all three fields match.
	 */
	@Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        AutoUpdateSetting that = (AutoUpdateSetting) obj;

        if (enableAutoMode != that.enableAutoMode) return false;
        if (intervalDay != that.intervalDay) return false;
        if (enableUpdateWhenRoam != that.enableUpdateWhenRoam) return false;

        return true;
    }

    public int getIntervalDay() {
        return intervalDay;
    }

    /**
     * Folds the fields in declaration order with multiplier 31, matching equals; for true, 7,
     * false this gives 1, then 31*1+7=38, then 31*38+0=1178.
     */
    @Override
    public int hashCode() {
        int result = enableAutoMode ? 1 : 0;
        result = 31 * result + intervalDay;
        result = 31 * result + (enableUpdateWhenRoam ? 1 : 0);
        return result;
    }

    public boolean isEnableAutoMode() {
        return enableAutoMode;
    }

    public boolean isEnableUpdateWhenRoam() {
        return enableUpdateWhenRoam;
    }

    public void setEnableAutoMode(boolean enableAutoMode) {
        this.enableAutoMode = enableAutoMode;
    }

    public void setEnableUpdateWhenRoam(boolean enableUpdateWhenRoam) {
        this.enableUpdateWhenRoam = enableUpdateWhenRoam;
    }

    public void setIntervalDay(int intervalDay) {
        this.intervalDay = intervalDay;
    }

    @Override
    public String toString() {
        return "AutoUpdateSetting{" +
                "enableAutoMode=" + enableAutoMode +
                ", intervalDay=" + intervalDay +
                ", enableUpdateWhenRoam=" + enableUpdateWhenRoam +
                '}';
    }
}
