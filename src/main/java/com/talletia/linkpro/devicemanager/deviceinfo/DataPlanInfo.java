/*
 * Mutable holder for data-plan usage counters, limit settings and per-day usage records. All
 * fields are public and start at the defaults shown, and the daily list stays null until a caller
 * assigns it.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

import java.util.List;

public class DataPlanInfo {
    public long        mMonthlyUsedData  = 0;
    public long        mMonthlyUsedTime  = 0;
    public long        mTotalUsedData    = 0;
    public long        mTotalUsedTime    = 0;
    public boolean     mTrafficLimitSwitch = false;
    public long        mTrafficLimitSize = 0;
    /**
     * Starts at 100, while mTrafficLimitSize starts at 0.
     */
    public long        mTrafficLimitAlertPercent = 100;
    public int         mClearData        = 1;
    public boolean     mClearDataSwitch  = true;
    public boolean     isLogined         = false;
    public String      mRemoteClearData   = "";
    public List<DailyTrafficInfo> mDailyTrafficInfoList;
    public RouterRunningStateInfo.TrafficLimitType mDataVolumeLimitUnit = RouterRunningStateInfo.TrafficLimitType.DATA;

    public static class DailyTrafficInfo {
        /**
         * mId starts at -1 and the year, month and day start at 0 until a caller fills them.
         */
        public int mId              = -1;
        public long mDailyDataUsed  = 0;
        public long mDailyTimeUsed  = 0;
        public int  mYear           = 0;
        public int  mMonth          = 0;
        public int  mDay            = 0;
    }
}
