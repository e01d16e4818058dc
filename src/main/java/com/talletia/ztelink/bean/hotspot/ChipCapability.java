/*
 * Holds one radio chip's limits: how many stations it takes, how many access points it can run,
 * and which chip index it is. Values come from the no-argument constructor plus setters, or all at
 * once from the three-argument constructor.
 */
package com.talletia.ztelink.bean.hotspot;

import com.talletia.ztelink.bean.BeanBase;

public class ChipCapability extends BeanBase {
    private int maxStationNumber;
    private int supportedMaxApCount;
    private int chipIndex;

    public int getMaxStationNumber() {
        return maxStationNumber;
    }

    public void setMaxStationNumber(int maxStationNumber) {
        this.maxStationNumber = maxStationNumber;
    }

    public void setSupportedMaxApCount(int supportedMaxApCount) {
        this.supportedMaxApCount = supportedMaxApCount;
    }

    public int getChipIndex() {
        return chipIndex;
    }

    public void setChipIndex(int chipIndex) {
        this.chipIndex = chipIndex;
    }

    public ChipCapability() {
    }

    /**
     * Arguments are stored as given, with no range check, so a zero or negative count stays as
     * passed.
     */
    public ChipCapability(int maxStationNumber, int supportedMaxApCount, int chipIndex) {
        this.maxStationNumber = maxStationNumber;
        this.supportedMaxApCount = supportedMaxApCount;
        this.chipIndex = chipIndex;
    }
}
