/*
 * Manual or auto APN mode; only the text auto, in any case, reads as AUTO, and anything else, null
 * included, reads as MANUAL.
 */
package com.talletia.ztelink.bean.ppp.data;

import java.util.Locale;

public enum ApnModeType {
    AUTO, MANUAL;

    public static ApnModeType fromStringValue(String value) {
        return "auto".equalsIgnoreCase(value) ? AUTO : MANUAL;
    }

    public String toStringValue() {
        return name().toLowerCase(Locale.US);
    }
}
