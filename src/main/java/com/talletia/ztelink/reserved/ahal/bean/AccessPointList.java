/*
 * Turns a JSON array text describing Wi-Fi access points into AccessPointInfo objects and offers
 * lookups over them. setResponseList parses the text through parseJsonArrayToList, which decodes
 * each entry's password and copies the other fields into an AccessPointInfo with an attached
 * SsidInfo. findWiFiInfoByIndex and getIndexBySsid then scan the resulting list in order, so they
 * see whatever the last successful parse produced.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import android.os.Build;

import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.SsidInfo;
import com.talletia.ztelink.bean.hotspot.data.AuthMode;
import com.talletia.ztelink.reserved.utils.AESRedTools;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccessPointList extends BeanBase {
    String ResponseList= "";    /*json list string*/
    /**
     * Starts empty and is replaced, not merged, by each successful parse; the lookups read it
     * directly.
     */
    List<AccessPointInfo> _wifiInfos = new ArrayList<>();

    /**
     * 解析jsonArray字符串并添加到List中
     */
    private ArrayList<AccessPointInfo> parseJsonArrayToList(JSONArray jsonArray) {
        ArrayList<AccessPointInfo> lists = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); ++i) {
            try {
                JSONObject tempObject = jsonArray.getJSONObject(i);
                // Wi-Fi Password 解密
                String passwordAES = tempObject.getString("Password");
                String password = "";
                // The AES path needs both the AESRedTools switch and API level 26 or higher, since
                // java.util.Base64 exists on Android only from API 26; otherwise the field is
                // Base64-decoded directly with the loopj decoder and no AES step.
                if (AESRedTools.isSupportRedEncrypt && Build.VERSION.SDK_INT >=26) {
                    String hexData = AESRedTools.decodeAesData(passwordAES);
                    password = new String(Base64.getDecoder().decode(hexData));
                } else {
                    password = new String(com.loopj.android.http.Base64.decode(passwordAES, com.loopj.android.http.Base64.NO_WRAP));
                }
                // Integer fields are read with optInt, so a missing index or count becomes 0,
                // while string fields use getString, which throws on a missing key and so reaches
                // the catch below.
                AccessPointInfo accessPointInfo = new AccessPointInfo(tempObject.optInt("ChipIndex"), tempObject.optInt("AccessPointIndex"));
                SsidInfo ssidInfo = new SsidInfo();
                // Only the exact string "1" counts as true here and in the other flag fields; "0",
                // "true" or any other text gives false.
                accessPointInfo.enableHotSpotSwitch(tempObject.getString("AccessPointSwitchStatus").equals("1"));
                accessPointInfo.setQrCodeUrl(tempObject.getString("QrImageUrl"));
                ssidInfo.setSsid(tempObject.getString("SSID"));
                ssidInfo.setPassword(password);
                ssidInfo.setAuthMode(AuthMode.fromStringValue(tempObject.getString("AuthMode")));
                ssidInfo.setHideSSID(tempObject.getString("ApBroadcastDisabled").equals("1"));
                ssidInfo.setMaxConnectedCount(tempObject.optInt("ApMaxStationNumber"));
                ssidInfo.setNoForwarding(tempObject.getString("ApIsolate").equals("1"));
                accessPointInfo.setSsidInfo(ssidInfo);
                accessPointInfo.setGuestSSIDActiveTime(tempObject.optInt("GuestSSIDActiveTime"));
                accessPointInfo.setCurrentStationNumber(tempObject.optInt("CurrentStationNumber"));
                lists.add(accessPointInfo);
            } catch (JSONException e) {
                e.printStackTrace();
                // A bad entry wipes every entry collected so far and stops the loop, so the
                // result is then empty.
                lists.clear();
                break;
            }
        }
        return lists;
    }

    public AccessPointList(){
    }

    /**
     * A null argument keeps the empty list from the field initialiser; a non-null list is stored
     * by reference, so the caller's later changes to it show through.
     */
    public AccessPointList(List<AccessPointInfo> wifiInfos) {
        if(wifiInfos != null){
            this._wifiInfos = wifiInfos;
        }
    }

    public void clear(){
        ResponseList = "";
        _wifiInfos.clear();
    }

    /**
     * Matches with AccessPointInfo.equals against a probe built from the two indexes and returns
     * the first hit; an unknown pair throws instead of returning null.
     */
    public AccessPointInfo findWiFiInfoByIndex(int chipIndex, int apIndex) throws Exception {
        AccessPointInfo accessPointInfo = new AccessPointInfo(chipIndex, apIndex);
        for(AccessPointInfo item : _wifiInfos){
            if(item.equals(accessPointInfo)){
                return item;
            }
        }
        throw new Exception("chipIndex or accessPointIndex is invalid in findWiFiInfoByIndex");
    }

    /**
     * The raw text is stored before parsing, so text that is not a JSON array is kept while the
     * previous list stays in place.
     */
    public void setResponseList(String responseList) {
        ResponseList = responseList;
        try {
            JSONArray jsonArray = new JSONArray(ResponseList);
            _wifiInfos = parseJsonArrayToList(jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns {chipIndex, accessPointIndex} of the first entry whose SSID equals the argument
     * exactly, e.g. {1, 0}; no match throws.
     */
    public int[] getIndexBySsid(String ssid) throws Exception {
        for(AccessPointInfo item : _wifiInfos){
            if(item.getSsidInfo().getSSID().equals(ssid)){
                return new int[] {item.getChipIndex(), item.getAccessPointIndex()};
            }
        }
        throw new Exception("ssid is invalid in getIndexBySsid(String ssid)");
    }

    public List<AccessPointInfo> getAccessPointInfoList(){
        return _wifiInfos;
    }
}
