/*
 * Holds a login text plus two int counters, leftLockedTime and leftLoginTimes, which start at 0
 * while the text starts empty.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

public class LoginStatusInfo extends BeanBase {
    private String loginfo = "";
    private int leftLockedTime;
    private int leftLoginTimes;

    public String getLoginfo() {
        return loginfo;
    }

    /**
     * Each setter returns this, so a fill can be chained, e.g. new
     * LoginStatusInfo().setLoginfo(text).setLeftLoginTimes(3).
     */
    public LoginStatusInfo setLoginfo(String loginfo) {
        this.loginfo = loginfo;
        return this;
    }

    public int getLeftLockedTime() {
        return leftLockedTime;
    }

    public LoginStatusInfo setLeftLockedTime(int leftLockedTime) {
        this.leftLockedTime = leftLockedTime;
        return this;
    }

    public int getLeftLoginTimes() {
        return leftLoginTimes;
    }

    public LoginStatusInfo setLeftLoginTimes(int leftLoginTimes) {
        this.leftLoginTimes = leftLoginTimes;
        return this;
    }
}
