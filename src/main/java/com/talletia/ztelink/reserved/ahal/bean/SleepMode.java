/*
 * Holds two idle-to-sleep int values, sleep_sysIdleTimeToSleep and sysIdleTimeToSleep, which are
 * set and read independently of each other.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class SleepMode extends BeanBase {
    private int sleep_sysIdleTimeToSleep;
    private int sysIdleTimeToSleep;

    public int getSleep_sysIdleTimeToSleep() {
        return sleep_sysIdleTimeToSleep;
    }

    /**
     * Both setters unbox an Integer argument, so null throws NullPointerException; fields never
     * set read 0.
     */
    public void setSleep_sysIdleTimeToSleep(Integer sleep_sysIdleTimeToSleep) {
        this.sleep_sysIdleTimeToSleep = sleep_sysIdleTimeToSleep;
    }

    public int getSysIdleTimeToSleep() {
        return sysIdleTimeToSleep;
    }

    public void setSysIdleTimeToSleep(Integer sysIdleTimeToSleep) {
        this.sysIdleTimeToSleep = sysIdleTimeToSleep;
    }
}
