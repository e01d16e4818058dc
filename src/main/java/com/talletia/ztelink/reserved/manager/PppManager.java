/*
 * Holds mobile-data and cable-WAN controls in one lazily created shared instance. Each request
 * method forwards its arguments, in parameter order, to handleData and hears back only through the
 * callback. On/off settings take a SwitchStatus and modes take ConnectionMode or
 * CpeConnectionMode, while each cable WAN mode that needs values has its own type nested in
 * CableParameters. Nothing is validated or cached here, so a get followed by a set are two
 * separate handleData calls.
 */
package com.talletia.ztelink.reserved.manager;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.extra.data.SwitchStatus;
import com.talletia.ztelink.bean.ppp.APNConfigItem;
import com.talletia.ztelink.bean.ppp.CableParameters;
import com.talletia.ztelink.bean.ppp.ConnectionMode;
import com.talletia.ztelink.bean.ppp.CpeConnectionMode;
import com.talletia.ztelink.bean.ppp.TrafficAlertInformation;
import com.talletia.ztelink.bean.ppp.data.PdpType;
import com.talletia.ztelink.bean.ppp.data.TrafficLimitType;

/**
 * Mobile data: dialling, data and roaming switches, APNs, the cable WAN modes and the data limit.
 * Each call goes on through BaseManager.handleData to PppManagerImplement.
 */
public class PppManager extends BaseManager {
    /**
     * Never cleared here; getInstance hands out this one object to every caller.
     */
    private static PppManager _instance;

    /**
     * Synchronized so that concurrent first calls cannot build two instances.
     */
    public synchronized static PppManager getInstance() {
        if (_instance == null) {
            _instance = new PppManager();
        }
        return _instance;
    }

    public void connect(CallbackInterface callback) {
        handleData(callback);
    }

    public void disconnect(CallbackInterface callback) {
        handleData(callback);
    }

    public void getMobileDataSwitch(CallbackInterface callback) {
        handleData(callback);
    }

    public void setMobileDataSwitch(SwitchStatus status, CallbackInterface callback) {
        handleData(status, callback);
    }

    public void getDataRoamSwitch(CallbackInterface callback) {
        handleData(callback);
    }

    public void setDataRoamSwitch(SwitchStatus status, CallbackInterface callback) {
        handleData(status, callback);
    }

    public void getDialMode(CallbackInterface callback) {
        handleData(callback);
    }

    public void setDialMode(ConnectionMode mode, CallbackInterface callback) {
        handleData(mode, callback);
    }

    public void getApnProfileInfo(CallbackInterface callback) {
        handleData(callback);
    }

    public void getApnExtraSettings(CallbackInterface callback) {
        handleData(callback);
    }

    public void setAutoDefaultApn(CallbackInterface callback) {
        handleData(callback);
    }

    /**
     * index and pdpType are forwarded unchecked, so an index that names no APN is not detected in
     * this class; deleteApn takes its index the same way.
     */
    public void setManualDefaultApn(int index, PdpType pdpType, CallbackInterface callback) {
        handleData(index, pdpType, callback);
    }

    public void createApn(APNConfigItem item, CallbackInterface callback) {
        handleData(item, callback);
    }

    public void deleteApn(int index, CallbackInterface callback) {
        handleData(index, callback);
    }

    public void clearTrafficStatisticInfo(CallbackInterface callback) {
        handleData(callback);
    }

    public void setTrafficAlertInfo(TrafficAlertInformation info, CallbackInterface callback) {
        handleData(info, callback);
    }

    /**
     * limit and alertPercent are floats passed as given; this method checks neither that
     * alertPercent lies in any range nor that limit is positive.
     */
    public void setDataUsageInfo(TrafficLimitType type, float limit, float alertPercent, CallbackInterface callback) {
        handleData(type, limit, alertPercent, callback);
    }

    public void getCpeCableParameter(CallbackInterface callback) {
        handleData(callback);
    }

    public void setCpeConnectionMode(CpeConnectionMode mode, CallbackInterface callback) {
        handleData(mode, callback);
    }

    /**
     * DHCP needs no parameters, so only the callback goes on, while the static and PPPoE modes
     * below each carry their own nested parameter object.
     */
    public void setCpeDhcpMode(CallbackInterface callback) {
        handleData(callback);
    }

    public void setCpeStaticModeAndParameter(CableParameters.CpeStaticParam param, CallbackInterface callback) {
        handleData(param, callback);
    }

    public void setCpePppoeModeAndParameter(CableParameters.CpePppoeParam param, CallbackInterface callback) {
        handleData(param, callback);
    }

    /**
     * Uses the CpePppoeParamWlan type, not CpePppoeParam; both are nested in CableParameters, so
     * passing one where the other is expected does not compile.
     */
    public void setCableDualWlanPppoe(CableParameters.CpePppoeParamWlan param, CallbackInterface callback) {
        handleData(param, callback);
    }

    public void getDailyFlowList(CallbackInterface callback) {
        handleData(callback);
    }

    public void getDataTrafficInfo(CallbackInterface callback) {
        handleData(callback);
    }
}
