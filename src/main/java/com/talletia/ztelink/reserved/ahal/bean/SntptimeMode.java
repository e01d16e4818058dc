/*
 * Stores a write-only mode string. isSNTPmanual is true only for the exact, case-sensitive value
 * "manual", and false for null.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class SntptimeMode extends BeanBase {
    private String sntp_time_set_mode = "";

    public void setSntp_time_set_mode(String sntp_time_set_mode) {
        this.sntp_time_set_mode = sntp_time_set_mode;
    }

    public boolean isSNTPmanual() {
        return "manual".equals(sntp_time_set_mode);
    }
}
