package com.talletia.ztelink.bean.device.data;

public enum ProductType {
    UFI, DRIVER_UFI, NO_DRIVER_UFI, CPE, UNKNOWN;

    /**
     * Matches the router's product_type text case-insensitively; anything else is UNKNOWN.
     */
    public static ProductType fromStringValue(String value) {
        for (ProductType type : values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
