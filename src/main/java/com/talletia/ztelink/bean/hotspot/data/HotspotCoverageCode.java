/*
 * Coverage modes whose enum names are also their text. fromStringValue matches case-sensitively
 * and falls back to short_mode for null or unknown text, so "AUTO_MODE" gives short_mode.
 */
package com.talletia.ztelink.bean.hotspot.data;

public enum HotspotCoverageCode {
    short_mode, medium_mode, long_mode, auto_mode;

    public static HotspotCoverageCode fromStringValue(String value) {
        for (HotspotCoverageCode code : values()) {
            if (code.name().equals(value)) {
                return code;
            }
        }
        return short_mode;
    }
}
