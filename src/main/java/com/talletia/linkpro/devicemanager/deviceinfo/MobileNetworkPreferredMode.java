/*
 * Lists the preferred network modes and provides a parser that maps the string values in
 * fromStringValue to them.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

/**
 * 网络偏好模式
 */
public enum MobileNetworkPreferredMode {
    WCDMA_PREFERRED, ONLY_GSM, ONLY_WCDMA, GSM_PREFERRED, WCDMA_AND_GSM, WCDMA_AND_LTE, ONLY_LTE, NETWORK_AUTO, UNKNOWN_TYPE;

    /**
     * Matches exact, case-sensitive strings. "Only_GSM" gives ONLY_GSM, but "only_gsm" falls
     * through to UNKNOWN_TYPE, as does any string not listed. A null value throws
     * NullPointerException from the string switch.
     */
    public static MobileNetworkPreferredMode fromStringValue(String value) {
        switch (value) {
            case "Only_GSM":
                return ONLY_GSM;

            case "Only_WCDMA":
                return ONLY_WCDMA;

            case "WCDMA_preferred":
                return WCDMA_PREFERRED;

            case "GSM_preferred":
                return GSM_PREFERRED;

            case "WCDMA_AND_GSM":
                return WCDMA_AND_GSM;

            case "Only_LTE":
                return ONLY_LTE;

            case "WCDMA_AND_LTE":
                return WCDMA_AND_LTE;

            case "NETWORK_auto":
                return NETWORK_AUTO;

            default:
                return UNKNOWN_TYPE;
        }
    }
}
