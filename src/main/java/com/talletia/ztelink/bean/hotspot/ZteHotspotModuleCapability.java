/*
 * Records how many chips the hotspot module has and whether it supports a blacklist, with
 * value-based equality over both fields. A bean made without arguments starts from clear(),
 * meaning zero chips with blacklist support assumed on.
 */
package com.talletia.ztelink.bean.hotspot;

import com.talletia.ztelink.bean.BeanBase;

/**
 *  Bean for capability of hotspot module
 */
public class ZteHotspotModuleCapability extends BeanBase {
    private int chipCount;
    private boolean isSupportBlackList;

    public ZteHotspotModuleCapability() {
        clear();
    }

    public ZteHotspotModuleCapability(final int chipCount, final boolean isSupportBlackList) {
        this.chipCount = chipCount;
        this.isSupportBlackList = isSupportBlackList;
    }

    /**
     * Blacklist support defaults to true, not false, so a fresh or cleared bean reports the
     * feature as available.
     */
    public void clear() {
        chipCount = 0;
        isSupportBlackList = true;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ZteHotspotModuleCapability capability = (ZteHotspotModuleCapability) obj;
        if (chipCount != capability.chipCount) return false;
        return isSupportBlackList == capability.isSupportBlackList;
    }

    public int getChipCount() {
        return chipCount;
    }

    @Override
    public int hashCode() {
        // Folds the count with the flag as 1 or 0; chipCount 2 with blacklist support gives 31*2+1
        // = 63.
        int result = chipCount;
        result = 31 * result + (isSupportBlackList ? 1 : 0);
        return result;
    }

    public boolean isSupportBlackList() {
        return isSupportBlackList;
    }

    @Override
    public String toString() {
        return "ZteHotspotModuleCapability{" +
                "chipCount=" + chipCount +
                ", isSupportBlackList=" + isSupportBlackList +
                '}';
    }
}
