/*
 * Holds two chip limits, maxStationNumber and supportMultiSsid, as ints that read 0 until set;
 * their Integer setters throw NullPointerException on null.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class ChipCapabilityList10 extends BeanBase {
    private int maxStationNumber;
    private int supportMultiSsid;

    public int getMaxStationNumber() {
        return maxStationNumber;
    }

    public void setMaxStationNumber(Integer maxStationNumber) {
        this.maxStationNumber = maxStationNumber;
    }

    public int getSupportMultiSsid() {
        return supportMultiSsid;
    }

    public void setSupportMultiSsid(Integer supportMultiSsid) {
        this.supportMultiSsid = supportMultiSsid;
    }
}
