package com.talletia.ztelink.bean.ppp.data;

public enum TrafficLimitType {
    DATA, TIME;

    /**
     * "time" is a time limit; anything else (a data unit) is a data limit.
     */
    public static TrafficLimitType fromStringValue(String value) {
        return "time".equalsIgnoreCase(value) ? TIME : DATA;
    }

    public String toStringValue() {
        return this == TIME ? "time" : "data";
    }
}
