/*
 * Holds one LED state string, which is null until setmLedState stores a value.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

public class LedInfo {
    private String mLedState;

    public String getmLedState() {
        return mLedState;
    }

    public void setmLedState(String mLedState) {
        this.mLedState = mLedState;
    }
}
