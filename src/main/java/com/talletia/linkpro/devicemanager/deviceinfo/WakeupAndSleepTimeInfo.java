/*
 * Stores scheduled sleep and wake settings as strings: two enable flags that default to "0" and
 * read back as true only for exactly "1", and two times that default to "" and are returned as
 * stored.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

/**
 * description: 定时休眠和唤醒信息
 */
public class WakeupAndSleepTimeInfo {
    private String mCloseEnable = "0";

    private String mOpenEnable = "0";

    private String mCloseTime = "";

    private String mOpenTime = "";


    public String getCloseTime() {
        return mCloseTime;
    }

    /**
     * Null, or any text other than "1", gives false.
     */
    public boolean getOpenEnable() {
        return "1".equals(mOpenEnable);
    }

    public boolean getCloseEnable() {
        return "1".equals(mCloseEnable);
    }

    public String getOpenTime() {
        return mOpenTime;
    }

    public void setOpenEnable(String openEnable) {
        this.mOpenEnable = openEnable;
    }

    public void setCloseEnable(String closeEnable) {
        this.mCloseEnable = closeEnable;
    }

    public void setOpenTime(String openTime) {
        this.mOpenTime = openTime;
    }

    public void setCloseTime(String closeTime) {
        this.mCloseTime = closeTime;
    }

}
