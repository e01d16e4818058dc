/*
 * Serializable bean with a switch flag that defaults to "0" and a style string that defaults to
 * empty.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

import java.io.Serializable;

public class IndicateLightInfoCustom implements Serializable {
    private String mBodySwitchOpened = "0";
    private String mBodyStyle = "";

    public String getBodySwitchOpened() {
        return mBodySwitchOpened;
    }

    public String getmBodyStyle() {
        return mBodyStyle;
    }

    /**
     * Stores the value unchanged, so the getter returns exactly what was set, including null.
     */
    public void setBodySwitchOpened(String mBodySwitchOpened) {
        this.mBodySwitchOpened = mBodySwitchOpened;
    }

    public void setmBodyStyle(String mBodyStyle) {
        this.mBodyStyle = mBodyStyle;
    }
}
