/*
 * A traffic alert setting that cannot change after construction: whether a limit is on, the
 * limit's unit and size, the alert percentage, and the day and switch for clearing the counters.
 * All six values are set once by the constructor and read through getters; the class has no
 * setters.
 */
package com.talletia.ztelink.bean.ppp;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.ppp.data.TrafficLimitType;

public class TrafficAlertInformation extends BeanBase {
    private boolean trafficLimitSwitch;
    private TrafficLimitType trafficLimitUnit;
    /**
     * A float, so a fractional limit such as 1.5 is kept; the unit it is measured in comes from
     * trafficLimitUnit.
     */
    private float trafficLimitSize;
    /**
     * A long percentage stored as given; values outside 0 to 100 are not rejected here.
     */
    private long trafficLimitPercent;
    private int trafficClearDate;
    private boolean trafficClearSwitch;

    public TrafficLimitType getTrafficLimitUnit() {
        return trafficLimitUnit;
    }

    public float getTrafficLimitSize() {
        return trafficLimitSize;
    }

    public long getTrafficLimitPercent() {
        return trafficLimitPercent;
    }

    public int getTrafficClearDate() {
        return trafficClearDate;
    }

    public TrafficAlertInformation(boolean trafficLimitSwitch, TrafficLimitType trafficLimitUnit,
                                   float trafficLimitSize, long trafficLimitPercent,
                                   int trafficClearDate, boolean trafficClearSwitch) {
        this.trafficLimitSwitch = trafficLimitSwitch;
        this.trafficLimitUnit = trafficLimitUnit;
        this.trafficLimitSize = trafficLimitSize;
        this.trafficLimitPercent = trafficLimitPercent;
        this.trafficClearDate = trafficClearDate;
        this.trafficClearSwitch = trafficClearSwitch;
    }

    public boolean getTrafficLimitSwitch() {
        return trafficLimitSwitch;
    }

    public boolean getTrafficClearSwitch() {
        return trafficClearSwitch;
    }
}
