/*
 * Names the hotspot's Wi-Fi authentication modes and converts them to and from three external
 * forms: an integer code, a remote descriptive string and the plain constant name. Every parser
 * falls back to OPEN for input it does not recognise, so a bad value means no security rather than
 * an error.
 */
package com.talletia.ztelink.bean.hotspot.data;

public enum AuthMode {

    OPEN, WPA2PSK, WPAPSKWPA2PSK, WPA3PSK, WPA2PSKWPA3PSK, SHARED, WPAPSK;

    /**
     * Only codes 1 to 4 map to secured modes; 0, negatives and anything above 4 give OPEN, and
     * SHARED or WPAPSK can never come from this path.
     */
    public static AuthMode fromIntValue(int value) {
        switch (value) {
            case 0:
            default:
                return OPEN;
            case 1:
                return WPA2PSK;
            case 2:
                return WPAPSKWPA2PSK;
            case 3:
                return WPA3PSK;
            case 4:
                return WPA2PSKWPA3PSK;
        }
    }

    public static AuthMode fromRemoteStringValue(String value) {
        // Matching is exact and case-sensitive, and a null value throws NullPointerException
        // because a String switch calls hashCode.
        switch (value) {
            case "WPA-WPA2-Personal":
                return WPAPSKWPA2PSK;
            case "WPA2-Personal":
                return WPA2PSK;
            case "WPA3-Personal":
                return WPA3PSK;
            case "WPA3-Personal-Transition":
                return WPA2PSKWPA3PSK;
            case "None":
            default:
                return OPEN;
        }
    }

    public static AuthMode fromStringValue(String value) {
        switch (value) {
            case "WPA2PSK":
                return WPA2PSK;
            case "WPAPSKWPA2PSK":
                return WPAPSKWPA2PSK;
            case "WPA3PSK":
                return WPA3PSK;
            case "WPA2PSKWPA3PSK":
                return WPA2PSKWPA3PSK;
            case "SHARED":
                return SHARED;
            case "WPAPSK":
                return WPAPSK;
            case "OPEN":
            default:
                return OPEN;
        }
    }

    /**
     * Returns each constant's own name, so fromStringValue(toStringValue(m)) gives back m for all
     * seven modes.
     */
    public static String toStringValue(AuthMode value) {
        switch (value) {
            case WPA3PSK:
                return "WPA3PSK";
            case WPA2PSKWPA3PSK:
                return "WPA2PSKWPA3PSK";
            case WPA2PSK:
                return "WPA2PSK";
            case WPAPSKWPA2PSK:
                return "WPAPSKWPA2PSK";
            case SHARED:
                return "SHARED";
            case WPAPSK:
                return "WPAPSK";
            case OPEN:
            default:
                return "OPEN";
        }
    }
}
