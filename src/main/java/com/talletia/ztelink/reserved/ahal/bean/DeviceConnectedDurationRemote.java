/*
 * Stores the connected-time list as JSON text and decodes it into a map of text values each time
 * it is read.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import android.text.TextUtils;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceConnectedDurationRemote extends BeanBase {
    private String allTimeList = "";

    public void setAllTimeList(String allTimeList) {
        this.allTimeList = allTimeList;
    }

    /**
     * Builds a new map from the stored text on every call, so edits to the returned map never
     * reach this object.
     */
    public Map<String, String> getAllTimeList() {
        return toMap(allTimeList);
    }

    /**
     * Reads a JSON object text into a map of its values as text; anything else gives an empty map.
     */
    static Map<String, String> toMap(String text) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(text)) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(text);
            JSONArray names = object.names();
            // names() returns null for an object with no keys, so the null check keeps an empty
            // object from throwing.
            for (int i = 0; names != null && i < names.length(); i++) {
                String key = names.getString(i);
                map.put(key, object.getString(key));
            }
        } catch (JSONException e) {
            // Clearing drops the entries added before the failing key, so the result is either
            // complete or empty.
            map.clear();
        }
        return map;
    }
}
