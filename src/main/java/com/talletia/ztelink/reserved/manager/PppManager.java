package com.talletia.ztelink.reserved.manager;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.extra.data.SwitchStatus;
import com.talletia.ztelink.bean.ppp.APNConfigItem;
import com.talletia.ztelink.bean.ppp.CableParameters;
import com.talletia.ztelink.bean.ppp.ConnectionMode;
import com.talletia.ztelink.bean.ppp.TrafficAlertInformation;
import com.talletia.ztelink.bean.ppp.data.CpeMode;
import com.talletia.ztelink.bean.ppp.data.PdpType;
import com.talletia.ztelink.bean.ppp.data.TrafficLimitType;

/**
 * Each call goes on through BaseManager.handleData to PppManagerImplement, which sends it to the
 * router.
 */
public class PppManager extends BaseManager {
    private static PppManager _instance;

    public synchronized static PppManager getInstance() {
        if (_instance == null) {
            _instance = new PppManager();
        }
        return _instance;
    }

    public void setMobileDataSwitch(SwitchStatus arg0, CallbackInterface callback) {
        handleData(arg0, callback);
    }

    public void getCpeCableParameter(CallbackInterface callback) {
        handleData(callback);
    }

    public void getApnProfileInfo(CallbackInterface callback) {
        handleData(callback);
    }

    public void setCpePppoeModeAndParameter(CableParameters.CpePppoeParam arg0, CallbackInterface callback) {
        handleData(arg0, callback);
    }

    public void createApn(APNConfigItem arg0, CallbackInterface callback) {
        handleData(arg0, callback);
    }

    public void deleteApn(int arg0, CallbackInterface callback) {
        handleData(arg0, callback);
    }

    public void setManualDefaultApn(int arg0, PdpType arg1, CallbackInterface callback) {
        handleData(arg0, arg1, callback);
    }

    public void setAutoDefaultApn(CallbackInterface callback) {
        handleData(callback);
    }

    public void setCpeConnectionMode(CpeMode arg0, CallbackInterface callback) {
        handleData(arg0, callback);
    }

    public void setTrafficAlertInfo(TrafficAlertInformation arg0, CallbackInterface callback) {
        handleData(arg0, callback);
    }

    public void connect(CallbackInterface callback) {
        handleData(callback);
    }

    public void disconnect(CallbackInterface callback) {
        handleData(callback);
    }

    public void setDialMode(ConnectionMode arg0, CallbackInterface callback) {
        handleData(arg0, callback);
    }

    public void getDialMode(CallbackInterface callback) {
        handleData(callback);
    }

    public void setDataRoamSwitch(SwitchStatus arg0, CallbackInterface callback) {
        handleData(arg0, callback);
    }

    public void getDataRoamSwitch(CallbackInterface callback) {
        handleData(callback);
    }

    public void getApnExtraSettings(CallbackInterface callback) {
        handleData(callback);
    }

    public void clearTrafficStatisticInfo(CallbackInterface callback) {
        handleData(callback);
    }

    public void getMobileDataSwitch(CallbackInterface callback) {
        handleData(callback);
    }

    public void setDataUsageInfo(TrafficLimitType arg0, float arg1, float arg2, CallbackInterface callback) {
        handleData(arg0, arg1, arg2, callback);
    }

    public void getDailyFlowList(CallbackInterface callback) {
        handleData(callback);
    }

    public void getDataTrafficInfo(CallbackInterface callback) {
        handleData(callback);
    }

    public void setCpeDhcpMode(CallbackInterface callback) {
        handleData(callback);
    }

    public void setCableDualWlanPppoe(CableParameters.CpePppoeParamWlan arg0, CallbackInterface callback) {
        handleData(arg0, callback);
    }

    public void setCpeStaticModeAndParameter(CableParameters.CpeStaticParam arg0, CallbackInterface callback) {
        handleData(arg0, callback);
    }
}
