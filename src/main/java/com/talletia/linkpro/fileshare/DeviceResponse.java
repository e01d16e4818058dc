/*
 * Carries a peer address and its raw JSON payload; both stay null until set, and DeviceInfo reads
 * them in its constructor.
 */
package com.talletia.linkpro.fileshare;

import org.json.JSONObject;

public class DeviceResponse {
    public String address = null;
    public JSONObject payload = null;

    public String getAddress() {
        return address;
    }

    public JSONObject getPayload() {
        return payload;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPayload(JSONObject payload) {
        this.payload = payload;
    }
}
