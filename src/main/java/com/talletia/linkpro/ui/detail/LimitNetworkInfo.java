/*
 * Holds a client's network limit as a string, "0" until a loaded value replaces it.
 */
package com.talletia.linkpro.ui.detail;

public class LimitNetworkInfo {
    public String limitValue="0";

    public LimitNetworkInfo() {
    }

    public String getLimitValue() {
        return limitValue;
    }

    public void setLimitValue(String limitValue) {
        this.limitValue = limitValue;
    }
}
