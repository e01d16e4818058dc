/*
 * Sends a device's Wi-Fi station (client-mode) commands as form parameters over HTTP, and shares
 * one instance through a lazily created singleton. Each write builds a RequestParams with a
 * "goformId" that names the command and posts it to "/goform/goform_set_cmd_process" through the
 * inherited sendRequest. Each read passes only its typed handler to the inherited doHttpQuery.
 * modifyProfile needs a SavedProfileList, usually the one returned by getSavedProfileInfo, because
 * it sends the whole current list back with the change.
 */
package com.talletia.ztelink.reserved.ahal.web60;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.talletia.ztelink.bean.internetwifi.InternetWifiInfo;
import com.talletia.ztelink.reserved.ahal.base.HttpApiAp;
import com.talletia.ztelink.reserved.ahal.bean.ApStationSwitch;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.apstation.ApStationBasicData;
import com.talletia.ztelink.reserved.ahal.bean.apstation.SavedProfileList;
import com.talletia.ztelink.reserved.ahal.bean.apstation.ScanedSurroundAp;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.utils.SDKLog;

/**
 * wifi apstation web实现
 */
public class HttpApiApWeb60 extends HttpApiAp {


    /**
     * Created on the first getInstance call and kept for the life of the class.
     */
    private static HttpApiApWeb60 _instance ;

    /**
     * Is synchronized so that two threads calling at once can't both see null and build two
     * instances.
     */
    public synchronized static HttpApiApWeb60 getInstance(){
        if(_instance == null){
            _instance = new HttpApiApWeb60();
        }
        return _instance;
    }


    @Override
    public RequestHandle connectProfile(InternetWifiInfo info, RespHandler<CommonResult> handler) {
        // The SSID, auth mode, encryption type and key id are each turned into strings. The key id
        // goes through + "", so 1 becomes "1".
        RequestParams param = new RequestParams();
        param.add("goformId", "WLAN_SET_STA_CON");
        param.add("EX_SSID1", info.getSsid());
        param.add("EX_AuthMode", info.getAuthMode().toString());
        param.add("EX_EncrypType", info.getEncrypType().toStringValue());
        param.add("EX_DefaultKeyID", info.getKeyId() + "");
        // The same password fills both the WEP key field and the WPA pre-shared key field,
        // whatever encryption type is chosen.
        param.add("EX_WEPKEY", info.getPassword());
        param.add("EX_WPAPSK1", info.getPassword());
        // The profile name is sent so the device can tie the connection to a saved profile entry.
        param.add("EX_wifi_profile", info.getProfileName());
        return sendRequest("/goform/goform_set_cmd_process", param, handler);
    }


    @Override
    public RequestHandle disconnectProfile(RespHandler<CommonResult> handler) {
        // Only the command id is needed. No profile is named, so this drops the current station
        // connection.
        RequestParams param = new RequestParams();
        param.add("goformId", "WLAN_SET_STA_DISCON");
        return sendRequest("/goform/goform_set_cmd_process", param, handler);
    }


    @Override
    public RequestHandle getApStationBasicData(RespHandler<ApStationBasicData> h) {
        return doHttpQuery(h);
    }


    @Override
    public RequestHandle getApStationSwitch(RespHandler<ApStationSwitch> h) {
        return doHttpQuery(h);
    }


    @Override
    public RequestHandle getSavedProfileInfo(RespHandler<SavedProfileList> h) {
        return doHttpQuery(h);
    }


    @Override
    public RequestHandle getSurroundAp(RespHandler<ScanedSurroundAp> h) {
        return doHttpQuery(h);
    }


    @Override
    public RequestHandle modifyProfile(SavedProfileList overview, InternetWifiInfo newInfo, String action, RespHandler<CommonResult> handler) {
        // Logs the first slot, the new info and the count under the "apstation_test" tag before
        // the request is built.
        SDKLog.d("apstation_test","modifyProfile::" + overview.getWifi_profile() + " " + newInfo + " " + overview.getWifi_profile_num());
        RequestParams param = new RequestParams();
        param.add("goformId", "WIFI_SPOT_PROFILE_UPDATE");
        // All six current slots and the count are sent unchanged. The change itself travels
        // separately in wifi_update_profile, as newInfo.toProfileString(), with the caller's
        // action string.
        param.add("wifi_profile", overview.getWifi_profile());
        param.add("wifi_profile1", overview.getWifi_profile1());
        param.add("wifi_profile2", overview.getWifi_profile2());
        param.add("wifi_profile3", overview.getWifi_profile3());
        param.add("wifi_profile4", overview.getWifi_profile4());
        param.add("wifi_profile5", overview.getWifi_profile5());
        param.add("wifi_profile_num", overview.getWifi_profile_num() + "");
        param.add("wifi_update_profile", newInfo.toProfileString());
        param.add("action", action);
        return sendRequest("/goform/goform_set_cmd_process", param, handler);
    }


    @Override
    public RequestHandle switchApStation(boolean isStart, String routerMac, RespHandler<CommonResult> h) {
        RequestParams param = new RequestParams();
        param.add("goformId", "WIFI_STA_CONTROL");
        // true maps to "1" and false to "0". routerMac is sent as given under the key
        // "ap_station_mode".
        param.add("wifi_sta_connection",isStart?"1":"0");
        param.add("ap_station_mode",routerMac);

        return sendRequest("/goform/goform_set_cmd_process", param, h);
    }




}
