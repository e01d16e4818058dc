/*
 * Bundles the arguments for a WPS request: chip and access point indexes, a PIN, an SSID and a
 * WpsMode, all set at construction. Every field except the SSID can be changed later through a
 * setter, so the SSID always stays as the constructor received it.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

public class WpsParams {
    private int mChipIndex;
    private int mAccessPointIndex;
    private String mPin;
    private String mSSID;
    private WpsMode mWpsMode;

    public WpsParams(int chipIndex, int accessPointIndex, String pin, WpsMode wpsMode, String SSID) {
        mChipIndex = chipIndex;
        mAccessPointIndex = accessPointIndex;
        mPin = pin;
        mWpsMode = wpsMode;
        mSSID = SSID;
    }

    public int getAccessPointIndex() {
        return mAccessPointIndex;
    }

    public int getChipIndex() {
        return mChipIndex;
    }

    public String getPin() {
        return mPin;
    }

    public String getSSID() {
        return mSSID;
    }

    public WpsMode getWpsMode() {
        return mWpsMode;
    }

    public void setAccessPointIndex(int accessPointIndex) {
        mAccessPointIndex = accessPointIndex;
    }

    public void setChipIndex(int chipIndex) {
        mChipIndex = chipIndex;
    }

    public void setPin(String pin) {
        mPin = pin;
    }

    public void setWpsMode(WpsMode wpsMode) {
        mWpsMode = wpsMode;
    }

    /**
     * Selects WPS push-button (PBC) or PIN configuration; these two constants are its only values.
     */
    public enum WpsMode {
        PBC,
        PIN
    }
}
