package com.talletia.ztelink.reserved.ahal.bean;

public class UssdData extends BeanBase {
    private String ussd_data_info = "";

    public void setUssd_data_info(String ussd_data_info) {
        this.ussd_data_info = ussd_data_info;
    }

    /**
     * ussd_data_info is "flag,text": flag 1 means the network waits for a reply.
     */
    public String getUssd_data() {
        return ussd_data_info;
    }

    public String getData() {
        int comma = ussd_data_info == null ? -1 : ussd_data_info.indexOf(',');
        return comma < 0 ? ussd_data_info : ussd_data_info.substring(comma + 1);
    }

    public boolean isReplyEnabled() {
        return ussd_data_info != null && ussd_data_info.startsWith("1,");
    }
}
