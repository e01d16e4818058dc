package com.talletia.ztelink.reserved.ahal.data;

/**
 * Where messages and contacts are stored, as the router names it in its commands (mem_store,
 * location).
 */
public enum Location {
    DEVICES("nv"),
    All("all");

    private final String value;

    Location(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
