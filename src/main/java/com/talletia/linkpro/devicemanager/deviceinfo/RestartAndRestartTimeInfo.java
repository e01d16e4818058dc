/*
 * Holds a router's scheduled-reboot settings and its scheduled open and close settings as raw
 * strings, with one setter and one getter per field. Setters store whatever text they receive
 * without checking it. The three enable getters turn their flag into a boolean by testing for
 * exactly "1"; every other getter returns the stored string unchanged. The nested RestartDate enum
 * gives each weekday a digit string, from "1" for Sunday to "7" for Saturday.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

import app.logging.DebugLog;

/**
 * description: 定时重启设置信息
 */
public class RestartAndRestartTimeInfo
{
    /**
     * Enable flags start as "0", so a fresh instance reports open, close and reboot as disabled
     * until a setter stores "1".
     */
    private String mCloseEnable = "0";

    private String mOpenEnable = "0";

    /**
     * Times default to the empty string rather than null, so callers can read them before any
     * setter runs.
     */
    private String mCloseTime = "";

    private String mOpenTime = "";

    // 定时重启使能
    private String mRebootEnable = "0";


    // 定时重启模式
    private String mRebootMode = "";

    // 星期、日期
    private String mRebootDow = "";

    private String mRebootDod = "";

    // 小时、分钟
    private String mRebootHour1 = "";

    /**
     * Hours and minutes are kept as separate strings for two time slots, and nothing here checks
     * their ranges.
     */
    private String mRebootMin1 = "";

    private String mRebootHour2 = "";

    private String mRebootMin2 = "";

    // 时间帧
    private String mRebootTimeFrame1 = "";

    private String mRebootTimeFrame2 = "";

    public String getCloseTime()
    {
        return mCloseTime;
    }

    public boolean getOpenEnable()
    {
        // True only for the exact string "1"; "0", "true", "" or null all give false, and calling
        // equals on the literal never throws on null.
        return "1".equals(mOpenEnable);
    }

    public boolean getCloseEnable()
    {
        return "1".equals(mCloseEnable);
    }

    public String getOpenTime()
    {
        return mOpenTime;
    }

    public String getRebootDod()
    {
        return mRebootDod;
    }

    public String getRebootDow()
    {
        return mRebootDow;
    }

    public boolean getRebootEnable()
    {
        // Logs the reboot mode and the parsed flag under the tag "TAG" on every call, then returns
        // the same comparison, so reading this getter has a logging side effect.
        DebugLog.logDebug("TAG", "this.mRebootMode = " + this.mRebootMode + ", this.mRebootEnable" + ("1".equals(this.mRebootEnable)));
        return "1".equals(mRebootEnable);
    }

    public String getRebootHour1()
    {
        return mRebootHour1;
    }

    public String getRebootHour2()
    {
        return mRebootHour2;
    }

    public String getRebootMin1()
    {
        return mRebootMin1;
    }

    public String getRebootMin2()
    {
        return mRebootMin2;
    }

    public String getRebootMode()
    {
        // Also logs the current mode on every read, before returning it unchanged.
        DebugLog.logDebug("TAG", "this.mRebootMode = " + this.mRebootMode);
        return mRebootMode;
    }

    public String getRebootTimeFrame1()
    {
        return mRebootTimeFrame1;
    }

    public String getRebootTimeFrame2()
    {
        return mRebootTimeFrame2;
    }

    public void setOpenEnable(String openEnable)
    {
        this.mOpenEnable = openEnable;
    }

    public void setCloseEnable(String closeEnable)
    {
        this.mCloseEnable = closeEnable;
    }

    public void setOpenTime(String openTime)
    {
        this.mOpenTime = openTime;
    }

    public void setCloseTime(String closeTime)
    {
        this.mCloseTime = closeTime;
    }

    public void setRebootDod(String rebootDod)
    {
        this.mRebootDod = rebootDod;
    }

    public void setRebootDow(String rebootDow)
    {
        this.mRebootDow = rebootDow;
    }

    public void setRebootEnable(String rebootEnable)
    {
        this.mRebootEnable = rebootEnable;
    }

    public void setRebootHour1(String rebootHour1)
    {
        this.mRebootHour1 = rebootHour1;
    }

    public void setRebootHour2(String rebootHour2)
    {
        this.mRebootHour2 = rebootHour2;
    }

    public void setRebootMin1(String rebootMin1)
    {
        this.mRebootMin1 = rebootMin1;
    }

    public void setRebootMin2(String rebootMin2)
    {
        this.mRebootMin2 = rebootMin2;
    }

    public void setRebootMode(String rebootMode)
    {
        this.mRebootMode = rebootMode;
    }

    public void setRebootTimeFrame1(String rebootTimeFrame1)
    {
        this.mRebootTimeFrame1 = rebootTimeFrame1;
    }

    public void setRebootTimeFrame2(String rebootTimeFrame2)
    {
        this.mRebootTimeFrame2 = rebootTimeFrame2;
    }

    public enum RestartDate
    {
        Sunday, Monday, Tuesday, Wednesday, Thursday, Friday, Saturday;

        /**
         * Declares a checked Exception, so every caller must catch it or rethrow it, even though
         * each of the seven constants has its own case below.
         */
        public String getValue() throws Exception
        {
            // Switches on the constant's name: Wednesday returns "4", which is one more than its
            // declaration index of 3.
            switch (name())
            {
            case "Sunday":
                return "1";
            case "Monday":
                return "2";
            case "Tuesday":
                return "3";
            case "Wednesday":
                return "4";
            case "Thursday":
                return "5";
            case "Friday":
                return "6";
            case "Saturday":
                return "7";
            default:
                throw new Exception("Not implement");
            }
        }
    }
}
