/*
 * Holds the device country code as raw text that stays empty until set and is returned unchanged.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class DeviceCountryCode extends BeanBase {
    private String device_country_code = "";

    public String getDevice_country_code() {
        return device_country_code;
    }

    public void setDevice_country_code(String device_country_code) {
        this.device_country_code = device_country_code;
    }
}
