/*
 * Describes a device by IMEI, IMSI and firmware version plus a state value, compares two such
 * descriptions, and converts the three strings to and from JSON with org.json. State takes no part
 * in the comparison or in JSON.
 */
package com.talletia.linkpro.message;

import org.json.JSONObject;

public class DeviceInfo {
    public String imei;
    public String imsi;
    public String fwVersion;
    public int state;

    /**
     * Null-safe field-by-field equality: two nulls match, and null against a value does not; state
     * is ignored, and a null argument gives false.
     */
    public boolean isSameAs(DeviceInfo deviceInfo){
        if (deviceInfo == null){
            return false;
        }

        boolean sameImei = true;
        boolean sameImsi = true;
        boolean sameFwVersion = true;
        if(imei != null){
            sameImei = imei.equals(deviceInfo.getImei());
        }else {
            sameImei = deviceInfo.getImei() == null;
        }

        if(imsi != null){
            sameImsi = imsi.equals(deviceInfo.getImsi());
        }else {
            sameImsi = deviceInfo.getImsi() == null;
        }

        if(fwVersion != null){
            sameFwVersion = fwVersion.equals(deviceInfo.getFwVersion());
        }else {
            sameFwVersion = deviceInfo.getFwVersion() == null;
        }

        return sameImei && sameImsi && sameFwVersion;
    }

    public String getFwVersion(){return fwVersion;}

    public int getState(){return state;}

    public String getImei(){return imei;}

    public String getImsi(){return imsi;}

    public void setState(int state){this.state = state;}

    public String toJson() {
        String json = "";
        try {
            JSONObject obj = new JSONObject();
            obj.put("imei", this.imei);
            obj.put("imsi", this.imsi);
            obj.put("fwVersion", this.fwVersion);
            json = obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public DeviceInfo(){}

    /**
     * Each field is parsed in its own try, so a missing or malformed key leaves just that field
     * null while the others are still read; an unparseable string leaves all three null.
     */
    public DeviceInfo(String json){
        try{
            this.imei = (new JSONObject(json)).getString("imei");
        }catch (Exception e){}

        try{
            this.imsi = (new JSONObject(json)).getString("imsi");
        }catch (Exception e){}

        try{
            this.fwVersion = (new JSONObject(json)).getString("fwVersion");
        }catch (Exception e){}
    }
}
