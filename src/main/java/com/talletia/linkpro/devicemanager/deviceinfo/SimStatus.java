/*
 * Carries a SIM card's PIN and PUK state and whether an operation succeeded. The full constructor
 * sets all five fields. The no-argument one only marks success, leaving both counts at -1, PIN
 * protection off and the status MODEM_SIM_UNDETECTED.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

/**
 * description: SIM卡状态信息
 */
public class SimStatus {
    // 可输入PIN码的剩余次数
    public int mLeftInputPinTimes = -1;

    // 可输入PUK码的剩余次数
    public int mLeftInputPukTimes = -1;

    public boolean mPinProtectedEnabled = false;

    /**
     * Has no initializer; only the constructors give it a value.
     */
    public boolean mIsOperateSuccess;

    public RouterRunningStateInfo.ModemStatus mModemStatus = RouterRunningStateInfo.ModemStatus.MODEM_SIM_UNDETECTED;

    public SimStatus(int leftInputPinTimes, int leftInputPukTimes, boolean pinProtectedEnabled,
            RouterRunningStateInfo.ModemStatus modemStatus, boolean isOperateSuccess) {
        this.mLeftInputPinTimes = leftInputPinTimes;
        this.mLeftInputPukTimes = leftInputPukTimes;
        this.mPinProtectedEnabled = pinProtectedEnabled;
        this.mModemStatus = modemStatus;
        this.mIsOperateSuccess = isOperateSuccess;
    }

    public SimStatus() {
        this.mIsOperateSuccess = true;
    }
}
