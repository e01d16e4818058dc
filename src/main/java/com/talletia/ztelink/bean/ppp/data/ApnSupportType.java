/*
 * The IP versions an APN supports, read from text without regard to case and falling back to IPV4.
 */
package com.talletia.ztelink.bean.ppp.data;

public enum ApnSupportType {
    IPV4, IPV6, IPV4V6;

    public static ApnSupportType fromStringValue(String value) {
        for (ApnSupportType type : values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return IPV4;
    }

    public static String toStringValue(ApnSupportType type) {
        // type must not be null, because a switch on a null enum throws NullPointerException.
        switch (type) {
            case IPV6:
                return "IPv6";
            case IPV4V6:
                // The output uses mixed case; for example IPV4V6 gives IPv4v6, which
                // fromStringValue reads back as IPV4V6.
                return "IPv4v6";
            case IPV4:
            default:
                return "IPv4";
        }
    }
}
