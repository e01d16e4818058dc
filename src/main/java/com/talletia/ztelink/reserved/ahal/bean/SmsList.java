package com.talletia.ztelink.reserved.ahal.bean;

public class SmsList extends BeanBase {
    private String sms_data_total = "";

    public String getSms_data_total() {
        return sms_data_total;
    }

    public void setSms_data_total(String sms_data_total) {
        this.sms_data_total = sms_data_total;
    }
}
