/*
 * Mutable data holder for one Wi-Fi radio's extended settings: a country code string plus
 * bandwidth, channel, wireless mode, an index setting and a chip index as ints. Each field is read
 * and written through its own getter and setter, with no checks or conversion.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

/**
 * With no constructor, every int starts at 0 and the country code at null until its setter runs,
 * so a reader cannot tell an unset field from a stored 0.
 */
public class WifiExtendInfo {
    private String CountryCode;
    private int BandWidth;
    private int Channel;
    private int WirelessMode;
    private int indexSetting;
    private int chipIndex;

    public int getBandWidth() {
        return BandWidth;
    }

    public int getChannel() {
        return Channel;
    }

    public int getChipIndex() {
        return chipIndex;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public int getWirelessMode() {
        return WirelessMode;
    }

    public int getindexSetting() {
        return indexSetting;
    }

    public void setBandWidth(int BandWidth) {
        this.BandWidth = BandWidth;
    }

    public void setChannel(int Channel) {
        this.Channel = Channel;
    }

    public void setChipIndex(int chipIndex) {
        this.chipIndex = chipIndex;
    }

    public void setCountryCode(String CountryCode) {
        this.CountryCode = CountryCode;
    }

    public void setWirelessMode(int WirelessMode) {
        this.WirelessMode = WirelessMode;
    }

    public void setindexSetting(int indexSetting) {
        this.indexSetting = indexSetting;
    }

}
