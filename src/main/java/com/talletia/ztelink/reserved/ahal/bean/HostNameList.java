/*
 * Parses a JSON array of devices into a map from upper-cased MAC address to hostname; setDevices
 * stores the text and rebuilds the map straight away.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.reserved.utils.SDKLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HostNameList extends BeanBase {
    private String devices = "";
    private Map<String ,String> hostNameMap = new HashMap<>();
    /**
     * After a parse these two fields hold the last entry read, not any particular device.
     */
    public String mHostName = "";
    public String mMAC = "";

    /**
     * 解析jsonArray字符串并添加到Map中
     */
    private Map<String, String> parseJsonArrayToMap(JSONArray jsonArray) {
        Map<String, String> maps = new HashMap<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject tempObject = jsonArray.getJSONObject(i);
                mMAC = tempObject.getString("mac");
                // Upper-casing makes "aa:bb" and "AA:BB" the same key; a repeated MAC keeps the
                // hostname of its last occurrence.
                mMAC = mMAC.toUpperCase();
                mHostName = tempObject.getString("hostname");
                maps.put(mMAC ,mHostName);
            }
        } catch (JSONException e) {
            SDKLog.e("hostNameList", e.toString());
            maps.clear();
        }
        return maps;
    }

    private void buildHostNameMap(){
        // Emptying the map first means text that is not a JSON array leaves an empty map instead
        // of the old entries; because the existing map object is cleared, a caller still holding
        // it from getHostNameMap sees it emptied too.
        hostNameMap.clear();
        try {
            JSONArray jsonArray = new JSONArray(devices);
            hostNameMap = parseJsonArrayToMap(jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public HostNameList(){

    }

    public void setDevices(String devices) {
        this.devices = devices;
        buildHostNameMap();
    }

    public String getDevices() {
        return devices;
    }

    public Map<String, String> getHostNameMap() {
        return hostNameMap;
    }

    public String getMac(){
        return mMAC;
    }

    public String getHostname(){
        return mHostName;
    }

    @Override
    public String toString() {
        return "HostNameList{" +
                "devices='" + devices + '\'' +
                ", hostNameMap=" + hostNameMap +
                ", mHostName='" + mHostName + '\'' +
                ", mMAC='" + mMAC + '\'' +
                '}';
    }
}
