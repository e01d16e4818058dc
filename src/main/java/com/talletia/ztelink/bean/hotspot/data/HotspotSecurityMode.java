package com.talletia.ztelink.bean.hotspot.data;

import java.util.Locale;

public enum HotspotSecurityMode {
    None, Wep, Tkip, Aes, TkipAes, Ccmp, TkipCcmp;

    /**
     * The router's EncrypType text: NONE, WEP, TKIP, AES, TKIPAES, CCMP, TKIPCCMP (case ignored).
     */
    public static HotspotSecurityMode fromStringValue(String value) {
        for (HotspotSecurityMode mode : values()) {
            if (mode.name().equalsIgnoreCase(value)) {
                return mode;
            }
        }
        return None;
    }

    public String toStringValue() {
        return name().toUpperCase(Locale.US);
    }
}
