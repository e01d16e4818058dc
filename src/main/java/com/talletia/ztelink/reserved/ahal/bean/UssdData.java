package com.talletia.ztelink.reserved.ahal.bean;

public class UssdData extends BeanBase {
    private String ussd_action = "";
    private String ussd_dcs = "";
    private String ussd_data = "";

    public void setUssd_action(String ussd_action) {
        this.ussd_action = ussd_action;
    }

    public void setUssd_dcs(String ussd_dcs) {
        this.ussd_dcs = ussd_dcs;
    }

    public String getUssd_data() {
        return ussd_data;
    }

    public void setUssd_data(String ussd_data) {
        this.ussd_data = ussd_data;
    }

    /**
     * ussd_data is the reply text as hex of UTF-16BE units; text that is no such hex is returned as
     * it is.
     */
    public String getData() {
        if (ussd_data == null || ussd_data.isEmpty() || ussd_data.length() % 4 != 0
                || !ussd_data.matches("[0-9A-Fa-f]+")) {
            return ussd_data;
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < ussd_data.length(); i += 4) {
            text.append((char) Integer.parseInt(ussd_data.substring(i, i + 4), 16));
        }
        return text.toString();
    }

    /**
     * ussd_action "1" means the network waits for a reply.
     */
    public boolean isReplyEnabled() {
        return "1".equals(ussd_action);
    }
}
