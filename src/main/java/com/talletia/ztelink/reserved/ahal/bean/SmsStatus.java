/*
 * Holds one integer command result. Its setter unboxes an Integer, so passing null throws
 * NullPointerException.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class SmsStatus extends BeanBase {
    private int sms_cmd_status_result;

    public int getSms_cmd_status_result() {
        return sms_cmd_status_result;
    }

    public void setSms_cmd_status_result(Integer sms_cmd_status_result) {
        this.sms_cmd_status_result = sms_cmd_status_result;
    }
}
