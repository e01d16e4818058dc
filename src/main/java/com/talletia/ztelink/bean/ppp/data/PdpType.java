package com.talletia.ztelink.bean.ppp.data;

public enum PdpType {
    IPv4, IPv6, IPv4v6;

    /**
     * The router's pdp_type text; anything else is IPv4.
     */
    public static PdpType fromStringValue(String value) {
        for (PdpType type : values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return IPv4;
    }
}
