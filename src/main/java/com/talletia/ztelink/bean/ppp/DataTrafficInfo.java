/*
 * Running totals of data sent, data received and connected time, with a clear date and a flag for
 * clearing. All the numbers start at 0 and the flag at false, and each value is stored exactly as
 * its setter receives it.
 */
package com.talletia.ztelink.bean.ppp;

import com.talletia.ztelink.bean.BeanBase;

public class DataTrafficInfo extends BeanBase {
    /**
     * The totals are longs, so values past the int limit of 2147483647 still fit.
     */
    private long totalDataSent;
    private long totalDataReceived;
    private long totalPppConnectedTime;
    /**
     * An int day value stored as given; no range is enforced here.
     */
    private int clearDate;
    private boolean clearSwitch;

    public long getTotalDataSent() {
        return totalDataSent;
    }

    public void setTotalDataSent(long totalDataSent) {
        this.totalDataSent = totalDataSent;
    }

    public long getTotalDataReceived() {
        return totalDataReceived;
    }

    public void setTotalDataReceived(long totalDataReceived) {
        this.totalDataReceived = totalDataReceived;
    }

    public long getTotalPppConnectedTime() {
        return totalPppConnectedTime;
    }

    public void setTotalPppConnectedTime(long totalPppConnectedTime) {
        this.totalPppConnectedTime = totalPppConnectedTime;
    }

    public int getClearDate() {
        return clearDate;
    }

    public void setClearDate(int clearDate) {
        this.clearDate = clearDate;
    }

    /**
     * Named getClearSwitch rather than isClearSwitch; it returns the primitive flag.
     */
    public boolean getClearSwitch() {
        return clearSwitch;
    }

    public void setClearSwitch(boolean clearSwitch) {
        this.clearSwitch = clearSwitch;
    }
}
