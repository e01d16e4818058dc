package com.talletia.ztelink.reserved.ahal.bean;

public class SmsCapacity extends BeanBase {
    private String sms_capacity_info = "";

    public String getSms_capacity_info() {
        return sms_capacity_info;
    }

    public void setSms_capacity_info(String sms_capacity_info) {
        this.sms_capacity_info = sms_capacity_info;
    }
}
