/*
 * Auto or manual dialing; only the exact lowercase text manual_dial maps to MANUAL_DIAL, and any
 * other value, null included, maps to AUTO_DIAL.
 */
package com.talletia.ztelink.bean.ppp.data;

public enum DialMode {
    AUTO_DIAL, MANUAL_DIAL;

    public static DialMode fromStringValue(String value) {
        return "manual_dial".equals(value) ? MANUAL_DIAL : AUTO_DIAL;
    }

    public static String toStringValue(DialMode mode) {
        return mode == MANUAL_DIAL ? "manual_dial" : "auto_dial";
    }
}
