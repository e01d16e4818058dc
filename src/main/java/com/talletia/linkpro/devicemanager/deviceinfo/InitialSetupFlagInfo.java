/*
 * Holds one flag string behind a getter and a setter. The value is null until
 * setmWebWifiPasswordInitFlag is called.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

public class InitialSetupFlagInfo {
    private String mWebWifiPasswordInitFlag;

    public String getmWebWifiPasswordInitFlag() {
        return mWebWifiPasswordInitFlag;
    }

    public void setmWebWifiPasswordInitFlag(String mWebWifiPasswordInitFlag) {
        this.mWebWifiPasswordInitFlag = mWebWifiPasswordInitFlag;
    }
}
