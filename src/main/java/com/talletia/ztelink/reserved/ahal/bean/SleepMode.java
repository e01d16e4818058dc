package com.talletia.ztelink.reserved.ahal.bean;

public class SleepMode extends BeanBase {
    private String sleep_sysIdleTimeToSleep = "";
    private String sysIdleTimeToSleep = "";

    public String getSleep_sysIdleTimeToSleep() {
        return sleep_sysIdleTimeToSleep;
    }

    public void setSleep_sysIdleTimeToSleep(String sleep_sysIdleTimeToSleep) {
        this.sleep_sysIdleTimeToSleep = sleep_sysIdleTimeToSleep;
    }

    public String getSysIdleTimeToSleep() {
        return sysIdleTimeToSleep;
    }

    public void setSysIdleTimeToSleep(String sysIdleTimeToSleep) {
        this.sysIdleTimeToSleep = sysIdleTimeToSleep;
    }
}
