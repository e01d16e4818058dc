/*
 * Fluent builder for a String-keyed parameter map; build hands back the live map, and repeating a
 * key overwrites its value.
 */
package com.talletia.iot.impl.uitls;

import java.util.HashMap;
import java.util.Map;

public class ParamMap {
    private Map<String, Object> map = new HashMap<>();

    public static ParamMap create() {
        return new ParamMap();
    }

    public Map<String, Object> build() {
        return map;
    }

    public ParamMap param(String key, Object value) {
        map.put(key, value);
        return this;
    }
}
