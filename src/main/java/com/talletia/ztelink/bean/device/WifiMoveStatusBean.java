/*
 * Carries one string, wifi_moving_2G_status, empty by default and stored unchanged by its setter.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

public class WifiMoveStatusBean extends BeanBase {
    private String wifi_moving_2G_status = "";

    public String getWifi_moving_2G_status() {
        return wifi_moving_2G_status;
    }

    public void setWifi_moving_2G_status(String wifi_moving_2G_status) {
        this.wifi_moving_2G_status = wifi_moving_2G_status;
    }
}
