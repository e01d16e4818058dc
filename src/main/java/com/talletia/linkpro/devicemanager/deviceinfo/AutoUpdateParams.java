/*
 * Holds automatic update settings as a value object: a switch for automatic mode, the number of
 * days between version checks, and a switch for updating while roaming. Instances compare and hash
 * by these three values.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

import java.util.Objects;

public class AutoUpdateParams {

    /*开启自动升级功能*/
    private boolean enableAutoMode;
    /*检查升级版本的间隔*/
    private int intervalDay;
    /*是否开启漫游也更新*/
    private boolean enableUpdateWhenRoam;

    public boolean isEnableAutoMode() {
        return enableAutoMode;
    }

    public int getIntervalDay() {
        return intervalDay;
    }

    public boolean isEnableUpdateWhenRoam() {
        return enableUpdateWhenRoam;
    }

    public void setEnableAutoMode(boolean enableAutoMode) {
        this.enableAutoMode = enableAutoMode;
    }

    public void setIntervalDay(int intervalDay) {
        this.intervalDay = intervalDay;
    }

    public void setEnableUpdateWhenRoam(boolean enableUpdateWhenRoam) {
        this.enableUpdateWhenRoam = enableUpdateWhenRoam;
    }

    /**
     * Equal only when both objects are the same runtime class and all three fields match, so a
     * subclass instance never equals a base instance.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            AutoUpdateParams params = (AutoUpdateParams) object;
            return this.enableAutoMode == params.enableAutoMode && this.intervalDay == params.intervalDay
                    && this.enableUpdateWhenRoam == params.enableUpdateWhenRoam;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal objects share a hash code.
        return Objects.hash(new Object[]{this.enableAutoMode, this.intervalDay, this.enableUpdateWhenRoam});
    }
}
