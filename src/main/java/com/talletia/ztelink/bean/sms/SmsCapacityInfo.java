/*
 * Holds two device SMS counts, a maximum and a total, as plain ints that stay 0 until set; nothing
 * checks one against the other.
 */
package com.talletia.ztelink.bean.sms;

import com.talletia.ztelink.bean.BeanBase;

public class SmsCapacityInfo extends BeanBase {
    private int deviceSmsMax;
    private int deviceSmsTotal;

    public int getDeviceSmsMax() {
        return deviceSmsMax;
    }

    public void setDeviceSmsMax(int deviceSmsMax) {
        this.deviceSmsMax = deviceSmsMax;
    }

    public int getDeviceSmsTotal() {
        return deviceSmsTotal;
    }

    public void setDeviceSmsTotal(int deviceSmsTotal) {
        this.deviceSmsTotal = deviceSmsTotal;
    }
}
