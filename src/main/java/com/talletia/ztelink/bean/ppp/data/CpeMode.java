package com.talletia.ztelink.bean.ppp.data;

public enum CpeMode {
    CABLE, WIRELESS, AUTO, AUTOWIRELESS, LTE_BRIDGE, MULTICABLE;

    /**
     * The router's opms_wan_mode text: PPPOE, STATIC and DHCP are cable modes, PPP is wireless,
     * AUTO is auto, MULTIWAN is multi-cable, LTE_BRIDGE is the bridge; anything else reads as
     * WIRELESS.
     */
    public static CpeMode fromStringValue(String value) {
        if (value == null) {
            return WIRELESS;
        }
        switch (value) {
            case "PPPOE":
            case "STATIC":
            case "DHCP":
                return CABLE;
            case "AUTO":
                return AUTO;
            case "MULTIWAN":
                return MULTICABLE;
            case "LTE_BRIDGE":
                return LTE_BRIDGE;
            case "PPP":
            default:
                return WIRELESS;
        }
    }
}
