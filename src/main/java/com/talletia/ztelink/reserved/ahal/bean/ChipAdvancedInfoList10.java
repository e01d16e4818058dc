/*
 * Holds Wi-Fi chip settings read from the router: the country code, HT_MCS, the band text and
 * wifi_11n_cap. Text defaults to empty and numbers to 0.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class ChipAdvancedInfoList10 extends BeanBase {
    private String CountryCode = "";
    private int HT_MCS;
    private String wifi_band = "";
    private int wifi_11n_cap;

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String CountryCode) {
        this.CountryCode = CountryCode;
    }

    public void setHT_MCS(Integer HT_MCS) {
        this.HT_MCS = HT_MCS;
    }

    public String getWifi_band() {
        return wifi_band;
    }

    public void setWifi_band(String wifi_band) {
        this.wifi_band = wifi_band;
    }

    public int getWifi_11n_cap() {
        return wifi_11n_cap;
    }

    public void setWifi_11n_cap(Integer wifi_11n_cap) {
        this.wifi_11n_cap = wifi_11n_cap;
    }

    /**
     * The chip's HT MCS setting is its wireless mode.
     */
    public Integer getWirelessMode() {
        // HT_MCS has no getter of its own, so this method returns it boxed as an Integer; the
        // default 0 comes back as 0, never null.
        return HT_MCS;
    }
}
