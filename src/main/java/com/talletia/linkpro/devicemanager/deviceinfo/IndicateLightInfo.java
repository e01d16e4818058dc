/*
 * Serializable bean that holds indicator-light settings as four strings. Two flags default to "0",
 * and a start time and an end time default to empty strings.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

import java.io.Serializable;

public class IndicateLightInfo implements Serializable{
    private String  mFunctionIsOpened = "0";
    private String  mStartTime        = "";
    private String  mEndTime          = "";
    private String  mLampOpened         = "0";

    public String getmEndTime() {
        return mEndTime;
    }

    public String getmFunctionIsOpened() {
        return mFunctionIsOpened;
    }

    public String getmLampOpened() {
        return mLampOpened;
    }

    public String getmStartTime() {
        return mStartTime;
    }

    /**
     * Each setter stores the value as given, with no format or null check, so the matching getter
     * may return null.
     */
    public void setmEndTime(String mEndTime) {
        this.mEndTime = mEndTime;
    }

    public void setmFunctionIsOpened(String mFunctionIsOpened) {
        this.mFunctionIsOpened = mFunctionIsOpened;
    }

    public void setmLampOpened(String mLampOpened) {
        this.mLampOpened = mLampOpened;
    }

    public void setmStartTime(String mStartTime) {
        this.mStartTime = mStartTime;
    }
}
