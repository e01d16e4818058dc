/*
 * Parses a JSON array string into RemoteBondDevice objects. setRawJsonArray keeps the raw text and
 * replaces the device list with the parsed result. setmRemoteBondDevices swaps the list without
 * touching the raw text, so the two can differ.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteBondDeviceList {

    private static final String TAG = "RemoteBondDeviceList";
    String rawJsonArray;
    List<RemoteBondDevice> mRemoteBondDevices;

    /**
     * Each element must be an object with the keys sn, imei, deviceModel, deviceName, macAddress
     * and devicetype. A JSONException from any of these skips only that element. For example, two
     * objects where the second lacks imei yield a one-item list.
     */
    private List<RemoteBondDevice> parseJsonArrayToList(JSONArray jsonArray) {
        List<RemoteBondDevice> ret = new ArrayList<>();
        if (jsonArray.length() <= 0)
            return ret;
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject obj = jsonArray.getJSONObject(i);
                RemoteBondDevice item = new RemoteBondDevice();
                item.setSn(obj.getString("sn"));
                item.setImei(obj.getString("imei"));
                item.setDevicemodel(obj.getString("deviceModel"));
                item.setDevicename(obj.getString("deviceName"));
                item.setMacaddress(obj.getString("macAddress"));
                item.setDevicetype(obj.getString("devicetype"));
                ret.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public String getRawJsonArray() {
        return rawJsonArray;
    }

    public List<RemoteBondDevice> getmRemoteBondDevices() {
        return mRemoteBondDevices;
    }

    public void setRawJsonArray(String rawJsonArray) {
        this.rawJsonArray = rawJsonArray;
        // On malformed text, the stack trace is printed and mRemoteBondDevices keeps its previous
        // value, which may be null. rawJsonArray already holds the new string at that point.
        try {
            JSONArray jsonArray = new JSONArray(this.rawJsonArray);
            mRemoteBondDevices = parseJsonArrayToList(jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setmRemoteBondDevices(List<RemoteBondDevice> mRemoteBondDevices) {
        this.mRemoteBondDevices = mRemoteBondDevices;
    }
}
