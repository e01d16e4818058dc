/*
 * Holds a write-only mode string. isSNTPAuto is true only for the exact, case-sensitive value
 * "auto".
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class SystimeMode extends BeanBase {
    private String systime_mode = "";

    public void setSystime_mode(String systime_mode) {
        this.systime_mode = systime_mode;
    }

    public boolean isSNTPAuto() {
        return "auto".equals(systime_mode);
    }
}
