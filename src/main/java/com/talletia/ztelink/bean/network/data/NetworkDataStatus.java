/*
 * Parses a network's data status from either a numeric code or its English name, and writes it
 * back as the name only.
 */
package com.talletia.ztelink.bean.network.data;

public enum NetworkDataStatus {
    UNKNOWN, AVAILABLE, CURRENT, FORBIDDEN;

    public static NetworkDataStatus fromStringValue(String value) {
        // Both "2" and "Current" give CURRENT, so a numeric code read in comes back out as its
        // name; unmatched text, including lower-case names, gives UNKNOWN.
        switch (value) {
            case "0":
                return UNKNOWN;
            case "1":
                return AVAILABLE;
            case "2":
                return CURRENT;
            case "3":
                return FORBIDDEN;
            case "Current":
                return CURRENT;
            case "Forbidden":
                return FORBIDDEN;
            case "Available":
                return AVAILABLE;
            case "Unknown":
            default:
                return UNKNOWN;
        }
    }

    public String toStringValue() {
        switch (this) {
            case AVAILABLE:
                return "Available";
            case CURRENT:
                return "Current";
            case FORBIDDEN:
                return "Forbidden";
            case UNKNOWN:
            default:
                return "Unknown";
        }
    }
}
