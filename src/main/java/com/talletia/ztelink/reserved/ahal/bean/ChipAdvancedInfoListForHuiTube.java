/*
 * Holds flat settings for two radios and reshapes them into a list of ChipAdvancedInfo. Fields
 * without a prefix feed chip 0 and the m_-prefixed fields feed chip 1. getChipAdvancedInfoList
 * builds a fresh two-entry list from the current field values on each call, so setters must run
 * before it for their values to appear.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.hotspot.ChipAdvancedInfo;

import java.util.ArrayList;
import java.util.List;

public class ChipAdvancedInfoListForHuiTube extends BeanBase {
    private String CountryCode = "";
    /**
     * Defaults used when nothing is set: wireless mode 4, channel 0 and an empty country code; the
     * m_ fields below default the same way.
     */
    private Integer WirelessMode = 4;
    private Integer Channel = 0;

    private String m_CountryCode = "";
    private Integer m_WirelessMode = 4;
    private Integer m_Channel = 0;
    private String wifi_band = "b";
    /**
     * Read as chip 0's bandwidth by getChipAdvancedInfoList, defaulting to 0.
     */
    private Integer wifi_11n_cap = 0;

    private String m_wifi_band = "a";
    private Integer m_wifi_11n_cap = 0;

    public String getCountryCode() {
        return CountryCode;
    }

    public Integer getWirelessMode() {
        return WirelessMode;
    }

    public Integer getChannel() {
        return Channel;
    }

    public String getM_CountryCode() {
        return m_CountryCode;
    }

    public Integer getM_WirelessMode() {
        return m_WirelessMode;
    }

    public Integer getM_Channel() {
        return m_Channel;
    }

    public String getWifi_band() {
        return wifi_band;
    }

    public Integer getWifi_11n_cap() {
        return wifi_11n_cap;
    }

    public String getM_wifi_band() {
        return m_wifi_band;
    }

    public Integer getM_wifi_11n_cap() {
        return m_wifi_11n_cap;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    public void setWirelessMode(Integer wirelessMode) {
        WirelessMode = wirelessMode;
    }

    public void setChannel(Integer channel) {
        Channel = channel;
    }

    public void setM_CountryCode(String m_CountryCode) {
        this.m_CountryCode = m_CountryCode;
    }

    public void setM_WirelessMode(Integer m_WirelessMode) {
        this.m_WirelessMode = m_WirelessMode;
    }

    public void setM_Channel(Integer m_Channel) {
        this.m_Channel = m_Channel;
    }

    public void setWifi_band(String wifi_band) {
        this.wifi_band = wifi_band;
    }

    public void setWifi_11n_cap(Integer wifi_11n_cap) {
        this.wifi_11n_cap = wifi_11n_cap;
    }

    public void setM_wifi_band(String m_wifi_band) {
        this.m_wifi_band = m_wifi_band;
    }

    public void setM_wifi_11n_cap(Integer m_wifi_11n_cap) {
        this.m_wifi_11n_cap = m_wifi_11n_cap;
    }

    /**
     * The result always holds two entries in a fixed order: chip 0 with band "b", then chip 1 with
     * band "a". Each chip's 11n cap field becomes its bandwidth. The calls are chained, so every
     * ChipAdvancedInfo setter used here returns the same instance it was called on.
     */
    public List<ChipAdvancedInfo> getChipAdvancedInfoList(){
        List<ChipAdvancedInfo> listChipAdvancedInfo = new ArrayList<>();
        ChipAdvancedInfo chipAdvancedInfo = new ChipAdvancedInfo(0);
        chipAdvancedInfo
                .setBand("b")
                .setBandWidth(getWifi_11n_cap())
                .setChannel(getChannel())
                .setCountryCode(getCountryCode())
                .setWirelessMode(getWirelessMode())
        ;
        ChipAdvancedInfo chipAdvancedInfo1 = new ChipAdvancedInfo(1);
        chipAdvancedInfo1
                .setBand("a")
                .setBandWidth(getM_wifi_11n_cap())
                .setChannel(getM_Channel())
                .setCountryCode(getM_CountryCode())
                .setWirelessMode(getM_WirelessMode())
        ;
        // Chip 0 is added first so list positions match chip indexes.
        listChipAdvancedInfo.add(chipAdvancedInfo);
        listChipAdvancedInfo.add(chipAdvancedInfo1);
        return listChipAdvancedInfo;
    }
}
