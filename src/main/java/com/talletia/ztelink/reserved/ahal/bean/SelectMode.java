/*
 * Stores net_select_mode and network_net_select_mode as strings, each empty until set; the class
 * offers setters only, no getters.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class SelectMode extends BeanBase {
    private String net_select_mode = "";
    private String network_net_select_mode = "";

    public void setNet_select_mode(String net_select_mode) {
        this.net_select_mode = net_select_mode;
    }

    public void setNetwork_net_select_mode(String network_net_select_mode) {
        this.network_net_select_mode = network_net_select_mode;
    }
}
