/*
 * Groups the six data-plan settings that a caller passes in a single constructor call. The fields
 * stay public and mutable after construction.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

/**
 * data plan settings
 */
public class DataPlanSettings {
    /**
     * The true initializer is always overwritten, because the only constructor assigns this field
     * from its first argument.
     */
    public boolean mTrafficLimitSwitch          = true;               // Traffic limit switch
    public RouterRunningStateInfo.TrafficLimitType mTrafficLimitUnit; // Traffic data unit type
    /**
     * Stored as a float, whereas DataPlanInfo keeps its limit size as a long.
     */
    public float mTrafficLimitSize;                                   // Traffic limit size
    public long mTrafficAlertPercent;                                 // Traffic alert percent
    public int  mTrafficClearDate;                                    // Traffic clear date
    public boolean mTrafficClearSwitch;                               // Traffic clear switch

    public DataPlanSettings(boolean mTrafficLimitSwitch, RouterRunningStateInfo.TrafficLimitType dataInfoType, float dataInLimitSize,
                            long trafficAlertPercent, int clearDate, boolean clearDataSwitch) {
        this.mTrafficLimitSwitch = mTrafficLimitSwitch;
        this.mTrafficLimitUnit = dataInfoType;
        this.mTrafficLimitSize = dataInLimitSize;
        this.mTrafficAlertPercent = trafficAlertPercent;
        this.mTrafficClearDate = clearDate;
        this.mTrafficClearSwitch = clearDataSwitch;
    }
}
