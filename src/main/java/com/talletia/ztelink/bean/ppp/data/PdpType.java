package com.talletia.ztelink.bean.ppp.data;

public enum PdpType {
    IP, IPv6, IPv4v6;

    /**
     * The router's pdp_type text; anything else (the create screen's IPv4 among them) is IP.
     */
    public static PdpType fromStringValue(String value) {
        for (PdpType type : values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return IP;
    }
}
