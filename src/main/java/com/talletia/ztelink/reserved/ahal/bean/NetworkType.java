package com.talletia.ztelink.reserved.ahal.bean;

/**
 * The preferred network type (what SET_BEARER_PREFERENCE sets), e.g. "NETWORK_auto", "Only_LTE".
 */
public class NetworkType extends BeanBase {
    private String net_select = "";

    public String getNet_select() {
        return net_select;
    }

    public void setNet_select(String net_select) {
        this.net_select = net_select;
    }
}
