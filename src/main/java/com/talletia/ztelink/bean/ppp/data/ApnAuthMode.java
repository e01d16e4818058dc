/*
 * Authentication modes for an APN login, with conversion to and from lowercase text.
 */
package com.talletia.ztelink.bean.ppp.data;

import java.util.Locale;

public enum ApnAuthMode {
    NONE, PAP, CHAP, PAP_CHAP;

    /**
     * "none", "pap", "chap" and "pap_chap" (any case); anything else is NONE.
     */
    public static ApnAuthMode fromStringValue(String value) {
        // A null value matches nothing, because equalsIgnoreCase returns false for null, so it
        // falls through to NONE.
        for (ApnAuthMode mode : values()) {
            if (mode.name().equalsIgnoreCase(value)) {
                return mode;
            }
        }
        return NONE;
    }

    public static String toStringValue(ApnAuthMode mode) {
        // Unlike fromStringValue, a null mode gives back null, not the text none.
        return mode == null ? null : mode.getStringValue();
    }

    public String getStringValue() {
        // Locale.US keeps the result the same on every device, for example PAP_CHAP becomes
        // pap_chap even where the default locale has special case rules.
        return name().toLowerCase(Locale.US);
    }
}
