/*
 * Mutable pair of an enable flag and a MAC string, stored and returned unchanged; while unset, the
 * flag is false and the string null.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

public class WifiSpeedInfo {
    private boolean mEnable;
    private String mHighMac;

    public boolean getEnable() {
        return mEnable;
    }

    public String getHighMac() {
        return mHighMac;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public void setHighMac(String highMac) {
        mHighMac = highMac;
    }
}
