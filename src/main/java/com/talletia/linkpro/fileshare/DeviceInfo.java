/*
 * Turns a DeviceResponse into a flat description of a peer device. The constructor copies the
 * response's address and reads identity strings and a version from its JSON payload, with empty or
 * -1 fallbacks when parsing fails. The result field starts null and is set only through setResult.
 * setVersion can overwrite the parsed version afterwards.
 */
package com.talletia.linkpro.fileshare;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
    public String address = "";
    public String deviceModel = "";
    public String deviceName = "";
    public String macAddress = "";
    public String manufacturer = "";
    /**
     * Stays null until setResult is called; the constructor never touches it.
     */
    public HotspotService.PeerState result = null;
    public String versionText = "";
    public int versionCode = 0;

    public DeviceInfo(DeviceResponse response) {
        address = response.getAddress();
        JSONObject payload = response.getPayload();
        try {
            macAddress = payload.getString("mac_addr");
            manufacturer = payload.getString("manufacturer");
            deviceModel = payload.getString("device_model");
            deviceName = payload.getString("device_name");
        } catch (JSONException e) {
            macAddress = "";
            manufacturer = "";
            deviceModel = "";
            deviceName = "";
            e.printStackTrace();
        }

        try {
            // The version is skipped for the manufacturer "APPLE" in any letter case, which leaves
            // versionText "" and versionCode 0. After a failed identity parse the manufacturer is
            // "", so the version is still attempted.
            if (!manufacturer.toUpperCase().equals("APPLE")) {
                String version = payload.getString("version_info");
                // version_info is expected as "text code" split on a space. For example, "2.1 105"
                // gives "2.1" and 105. A missing key, a value with no space or a non-numeric code
                // lands in the catch, which sets "" and -1.
                versionText = version.split(" ")[0];
                versionCode = Integer.parseInt(version.split(" ")[1]);
            }
        } catch (Exception e) {
            versionText = "";
            versionCode = -1;
            e.printStackTrace();
        }
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getAddress() {
        return address;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public HotspotService.PeerState getResult() {
        return result;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersion() {
        return versionText;
    }

    public void setResult(HotspotService.PeerState result) {
        this.result = result;
    }

    public void setVersion(int versionCode, String versionText) {
        this.versionCode = versionCode;
        this.versionText = versionText;
    }

    @Override
    public String toString() {
        return address + " " + deviceModel + " " + deviceName + " " + macAddress + " " + manufacturer + " " + versionText
                + " " + versionCode;
    }
}
