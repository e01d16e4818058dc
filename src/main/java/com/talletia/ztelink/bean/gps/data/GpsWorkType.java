/*
 * Two GPS work modes, with lowercase string conversion in both directions.
 */
package com.talletia.ztelink.bean.gps.data;

import java.util.Locale;

public enum GpsWorkType {
    SINGLE,
    PERIODIC;

    /**
     * Only "periodic" maps to PERIODIC. Any other string falls back to SINGLE, and a null value
     * throws NullPointerException.
     */
    public static GpsWorkType fromStringValue(String value) {
        switch (value) {
            case "periodic":
                return PERIODIC;
            default:
                return SINGLE;
        }
    }

    @Override
    public String toString() {
        // Produces "single" or "periodic". Locale.ROOT keeps the lowercasing independent of the
        // device language.
        return name().toLowerCase(Locale.ROOT);
    }
}
