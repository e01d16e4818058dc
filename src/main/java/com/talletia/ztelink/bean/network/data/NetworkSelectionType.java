/*
 * Lists the preferred radio-access modes for network selection and converts each to and from the
 * exact string shown beside it. Parsing is exact and case-sensitive: any other text becomes
 * UNKNOWN_TYPE, and a null argument throws NullPointerException because the switch is on a String.
 */
package com.talletia.ztelink.bean.network.data;

public enum NetworkSelectionType {
    WCDMA_PREFERRED, //WCDMA_preferred
    ONLY_GSM,   //Only_GSM
    ONLY_WCDMA, //Only_WCDMA
    GSM_PREFERRED, //GSM_preferred
    WCDMA_AND_GSM, //WCDMA_AND_GSM
    WCDMA_AND_LTE, //WCDMA_AND_LTE
    ONLY_LTE,   //Only_LTE
    NETWORK_AUTO, //NETWORK_auto
    UNKNOWN_TYPE;

    public static NetworkSelectionType fromStringValue(String value) {
        // For example, "Only_LTE" gives ONLY_LTE, but "only_lte" or "LTE" gives UNKNOWN_TYPE,
        // which still writes back as "Unknown_type".
        switch (value) {
            case "WCDMA_preferred":
                return WCDMA_PREFERRED;
            case "Only_GSM":
                return ONLY_GSM;
            case "Only_WCDMA":
                return ONLY_WCDMA;
            case "GSM_preferred":
                return GSM_PREFERRED;
            case "WCDMA_AND_GSM":
                return WCDMA_AND_GSM;
            case "WCDMA_AND_LTE":
                return WCDMA_AND_LTE;
            case "Only_LTE":
                return ONLY_LTE;
            case "NETWORK_auto":
                return NETWORK_AUTO;
            case "Unknown_type":
            default:
                return UNKNOWN_TYPE;
        }
    }

    public String toStringValue() {
        // Returns the same string fromStringValue accepts for each of the nine constants, so
        // parsing what this method writes always recovers the original value.
        switch (this) {
            case WCDMA_PREFERRED:
                return "WCDMA_preferred";
            case ONLY_GSM:
                return "Only_GSM";
            case ONLY_WCDMA:
                return "Only_WCDMA";
            case GSM_PREFERRED:
                return "GSM_preferred";
            case WCDMA_AND_GSM:
                return "WCDMA_AND_GSM";
            case WCDMA_AND_LTE:
                return "WCDMA_AND_LTE";
            case ONLY_LTE:
                return "Only_LTE";
            case NETWORK_AUTO:
                return "NETWORK_auto";
            case UNKNOWN_TYPE:
            default:
                return "Unknown_type";
        }
    }
}
