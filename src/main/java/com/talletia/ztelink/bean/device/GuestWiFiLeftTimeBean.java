/*
 * Bean holding one string, wiFiGuestLeftTime, kept as text exactly as given; it starts empty
 * rather than null.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

public class GuestWiFiLeftTimeBean extends BeanBase {
    private String wiFiGuestLeftTime = "";

    public String getWiFiGuestLeftTime() {
        return wiFiGuestLeftTime;
    }

    public void setWiFiGuestLeftTime(String wiFiGuestLeftTime) {
        this.wiFiGuestLeftTime = wiFiGuestLeftTime;
    }
}
