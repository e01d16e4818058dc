package com.talletia.ztelink.bean.ppp.data;

public enum CableMode {
    PPPOE, DHCP, STATIC, MULTIWAN, UNKNOW;

    /**
     * The router's names, case ignored; anything else is PPPOE.
     */
    public static CableMode fromStringValue(String value) {
        for (CableMode mode : values()) {
            if (mode.name().equalsIgnoreCase(value)) {
                return mode;
            }
        }
        return PPPOE;
    }
}
