/*
 * Maps the strings "on" and "off" to a two-state enum and back.
 */
package com.talletia.ztelink.bean.extra.data;

/**
 * Enable or disable
 */
public enum SwitchStatus {
    SWITCH_ON,
    SWITCH_OFF;

    /**
     * Any value other than exactly "on", including "ON" or an empty string, becomes SWITCH_OFF. A
     * null value throws NullPointerException from the string switch.
     */
    public static SwitchStatus fromStringValue(String value) {
        switch (value) {
            case "on":
                return SWITCH_ON;
            case "off":
                return SWITCH_OFF;
            default:
                return SWITCH_OFF;
        }
    }

    /**
     * Inverse of fromStringValue: SWITCH_ON gives "on", and the default branch gives "off".
     */
    public String toStringValue() {
        String result;
        switch (this) {
            case SWITCH_ON:
                result = "on";
                break;
            default:
                result = "off";
                break;
        }
        return result;
    }
}
