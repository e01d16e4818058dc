package com.talletia.ztelink.bean.hotspot.data;

public enum HotSpotBandCode {
    BAND_2_4_GHZ, BAND_5_GHZ;

    /**
     * "a" (and any text naming 5 GHz) is the 5 GHz band; everything else is 2.4 GHz.
     */
    public static HotSpotBandCode fromStringValue(String value) {
        if ("a".equals(value) || "5".equals(value) || "5G".equalsIgnoreCase(value)) {
            return BAND_5_GHZ;
        }
        return BAND_2_4_GHZ;
    }
}
