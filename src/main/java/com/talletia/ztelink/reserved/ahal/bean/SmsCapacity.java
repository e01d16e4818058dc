package com.talletia.ztelink.reserved.ahal.bean;

/**
 * Reply to sms_capacity_info: how many messages the device store takes and holds.
 */
public class SmsCapacity extends BeanBase {
    private int sms_nv_total;
    private int sms_nvused_total;

    public int getSms_nv_total() {
        return sms_nv_total;
    }

    public void setSms_nv_total(Integer sms_nv_total) {
        this.sms_nv_total = sms_nv_total;
    }

    public int getSms_nvused_total() {
        return sms_nvused_total;
    }

    public void setSms_nvused_total(Integer sms_nvused_total) {
        this.sms_nvused_total = sms_nvused_total;
    }
}
