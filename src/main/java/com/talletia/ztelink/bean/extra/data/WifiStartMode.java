package com.talletia.ztelink.bean.extra.data;

public enum WifiStartMode {
    NOT_SUPPORT, CAP, RE;

    /**
     * The router's wifi_start_mode text; an empty or unknown value means the router has no mesh
     * start mode.
     */
    public static WifiStartMode get(String value) {
        if ("cap".equalsIgnoreCase(value)) {
            return CAP;
        }
        if ("re".equalsIgnoreCase(value)) {
            return RE;
        }
        return NOT_SUPPORT;
    }
}
