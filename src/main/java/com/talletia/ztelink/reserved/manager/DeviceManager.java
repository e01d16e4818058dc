/*
 * Exposes router-device operations through one lazily created shared instance. Its request methods
 * hand their own arguments straight to handleData, unchanged and in parameter order, and add no
 * checks, conversions or state. Requests that report back take a CallbackInterface, so their
 * results arrive through that callback rather than as return values. A few take no callback,
 * including reboot, factory reset, setting the IDU/ODU or client flags, deinit and the web-config
 * fetch after a device change; these give the caller no reply through this class. Only the
 * web-config and init queries near the end return values, and they do so by static calls into
 * DeviceManagerImplement. SdkManager drives the lifecycle: initSdk sets up the HTTP client and
 * then calls initManagerForCallback, isSdkInited asks isInited, and deinitSdk calls deinitManager.
 */
package com.talletia.ztelink.reserved.manager;

import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.device.IndicateLightBean;
import com.talletia.ztelink.bean.device.InitialSetupWifiAndWebPasswordBean;
import com.talletia.ztelink.bean.device.LimitNetworkInfoBean;
import com.talletia.ztelink.bean.mesh.MeshReIndicateLightData;
import com.talletia.ztelink.bean.mesh.RemoveMeshDeviceParam;
import com.talletia.ztelink.bean.mesh.SearchMeshDeviceParam;
import com.talletia.ztelink.reserved.manager.impl.DeviceManagerImplement;
import com.talletia.ztelink.reserved.manager.interfaces.DeviceManagerInterface;

/**
 * The router device: login, device information, SIM PIN, mesh, lights and the web config.
 * Each call goes on through BaseManager.handleData to DeviceManagerImplement, which sends it to the router.
 */
public class DeviceManager extends BaseManager implements DeviceManagerInterface {
    /**
     * Assigned only in getInstance and never cleared in this class, so the same object stays in
     * use even after deinitManager.
     */
    private static DeviceManager _instance;

    /**
     * Synchronized on the class so two threads calling at once cannot both see null and build two
     * instances; every call takes the lock, even after creation.
     */
    public synchronized static DeviceManager getInstance() {
        if (_instance == null) {
            _instance = new DeviceManager();
        }
        return _instance;
    }

    /**
     * Like the other request methods, this passes its arguments straight on; a null callback
     * reaches handleData as given, since nothing here checks it.
     */
    @Override
    public void getDeviceBasicInfo(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getDeviceCapacity(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getDeviceExtendInfo(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getDeviceMCC(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getDeviceSerialNumber(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getWifiSpeed(CallbackInterface callback) {
        handleData(callback);
    }

    /**
     * maxUploadSpeed travels as a String exactly as given, with no parsing or range check in this
     * class, and ipAddress is not checked either.
     */
    @Override
    public void setWifiSpeed(boolean limitSpeedEnable, String ipAddress, String maxUploadSpeed, CallbackInterface callback) {
        handleData(limitSpeedEnable, ipAddress, maxUploadSpeed, callback);
    }

    @Override
    public void getWifiOptimizeSupport(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getOfflineDevicesInfo(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getOfflineDevicesInfoNewNv(CallbackInterface callback) {
        handleData(callback);
    }

    /**
     * countryCode is forwarded as given, with no check of its format or case in this class.
     */
    @Override
    public void setDeviceCountryCode(String countryCode, CallbackInterface callback) {
        handleData(countryCode, callback);
    }

    @Override
    public void getDeviceCountryCode(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getGuestWiFiLeftTime(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void setWifiGuestTimeDelay(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getDeviceTR069Flag(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void setDeviceTR069Flag(String flag, CallbackInterface callback) {
        handleData(flag, callback);
    }

    @Override
    public void getDeviceTR069URL(CallbackInterface callback) {
        handleData(callback);
    }

    /**
     * The URL string is forwarded unchanged; nothing here checks that it is well formed or
     * non-empty.
     */
    @Override
    public void setDeviceTR069URL(String URL, CallbackInterface callback) {
        handleData(URL, callback);
    }

    @Override
    public void getTR069UserImproveFlag(CallbackInterface callback) {
        handleData(callback);
    }

    /**
     * Both flags are positional booleans, so swapping tr069UserFlag and improve_flag at a call
     * site still compiles but sends each value to the other setting.
     */
    @Override
    public void setUserImprovement(boolean tr069UserFlag, boolean improve_flag, CallbackInterface callback) {
        handleData(tr069UserFlag, improve_flag, callback);
    }

    @Override
    public void getIduDeviceBasicInfo(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getIduDeviceBasicInfoHttp(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getIduDeviceBasicInfoHttps(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getOduDeviceBasicInfo(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getIduDeviceExtendInfo(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getOduDeviceExtendInfo(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getHostNameList(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void logout(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void login(String password, boolean isOdu, CallbackInterface callback) {
        handleData(password, isOdu, callback);
    }

    /**
     * The password comes before the user name here, matching the parameter list; both are Strings,
     * so a call site that swaps them is not caught by the compiler.
     */
    @Override
    public void loginWithUserName(String pwd, String userName, boolean isOdu, CallbackInterface callback) {
        handleData(pwd, userName, isOdu, callback);
    }

    @Override
    public void getLoginStatus(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getSimCardStatus(CallbackInterface callback) {
        handleData(callback);
    }

    /**
     * pinValue and enable are sent together; this class does not check the PIN's length or digits.
     */
    @Override
    public void enablePin(String pinValue, boolean enable, CallbackInterface callback) {
        handleData(pinValue, enable, callback);
    }

    /**
     * The five values go on in this exact order. Three are Strings and two are booleans, so a
     * misordered call site compiles. No comparison of newPsw with confirmPwd happens here.
     */
    @Override
    public void modifyLoginPassword(String oldPsw, String newPsw, String confirmPwd, boolean flag, boolean temNewPassword, CallbackInterface callback) {
        handleData(oldPsw, newPsw, confirmPwd, flag, temNewPassword, callback);
    }

    @Override
    public void modifyPin(String oldPinValue, String newPinValue, CallbackInterface callback) {
        handleData(oldPinValue, newPinValue, callback);
    }

    @Override
    public void unlockPin(String pinValue, CallbackInterface callback) {
        handleData(pinValue, callback);
    }

    /**
     * puk and newPinValue are both Strings passed by position, and neither is checked here.
     */
    @Override
    public void unlockPuk(String puk, String newPinValue, CallbackInterface callback) {
        handleData(puk, newPinValue, callback);
    }

    @Override
    public void getRDInfo(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getInitialSetupFlag(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void setWifiAndWebPassword(InitialSetupWifiAndWebPasswordBean bean, CallbackInterface callback) {
        handleData(bean, callback);
    }

    @Override
    public void skipInistialSetup(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getOnlineMeshDevice(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getHistoryMeshDevice(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getTopoDataOfMeshedDevices(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void setMeshReIndicateLightInfo(MeshReIndicateLightData data, CallbackInterface callback) {
        handleData(data, callback);
    }

    @Override
    public void getMeshReIndicateLightList(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void searchMeshDevice(SearchMeshDeviceParam param, CallbackInterface callback) {
        handleData(param, callback);
    }

    @Override
    public void removeMeshDevice(RemoveMeshDeviceParam param, CallbackInterface callback) {
        handleData(param, callback);
    }

    @Override
    public void getWifiMoveData(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getWifiMoveStatus(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void startWifiMove(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getPPPoEMoveData(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getPPPoEMoveStatus(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void startPPPoEMove(CallbackInterface callback) {
        handleData(callback);
    }

    /**
     * Takes no callback, so the caller learns nothing about the outcome from this call. The same
     * holds for rebootDevice, restoreFactorySettings, setIduOduDeviceStatus, setCurrentClient,
     * deinitManager and doGetWebConfigForDeviceChange.
     */
    @Override
    public void setOduDeviceIpInsteadOfUrl(boolean isIp) {
        handleData(isIp);
    }

    @Override
    public void getBodyLightSetting(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void setBodyLightSetting(boolean state, CallbackInterface callback) {
        handleData(state, callback);
    }

    @Override
    public void getBatteryEnableState(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void setBatteryEnableState(boolean enable, CallbackInterface callback) {
        handleData(enable, callback);
    }

    @Override
    public void setPrivacy(String bindCloud, String notAllowVisitDevice, CallbackInterface callback) {
        handleData(bindCloud, notAllowVisitDevice, callback);
    }

    @Override
    public void getIndicateLightInfo(CallbackInterface callback) {
        handleData(callback);
    }

    /**
     * The callback sits between bean and isOdu, unlike most methods here, which end with it; the
     * call keeps that order, so handleData receives the callback second.
     */
    @Override
    public void setIndicateLightInfo(IndicateLightBean bean, CallbackInterface callback, boolean isOdu) {
        handleData(bean, callback, isOdu);
    }

    @Override
    public void getIndicateLightInfoOdu(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getIndicateLightInfoCustom(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void setIndicateLightInfoCustom(String unit, String enable, CallbackInterface callback) {
        handleData(unit, enable, callback);
    }

    @Override
    public void setIndicateLightInfoOdu(String odu_led_switch, CallbackInterface callback) {
        handleData(odu_led_switch, callback);
    }

    @Override
    public void addLimitNetworkInfo(String mac_addr, LimitNetworkInfoBean bean, CallbackInterface callback) {
        handleData(mac_addr, bean, callback);
    }

    @Override
    public void updateLimitNetworkInfo(String mac_addr, LimitNetworkInfoBean bean, CallbackInterface callback) {
        handleData(mac_addr, bean, callback);
    }

    @Override
    public void getLimitNetworkInfo(String mac_addr, CallbackInterface callback) {
        handleData(mac_addr, callback);
    }

    @Override
    public void deleteLimitNetworkInfo(String mac_addr, CallbackInterface callback) {
        handleData(mac_addr, callback);
    }

    @Override
    public void addToChildren(String mac_addr, CallbackInterface callback) {
        handleData(mac_addr, callback);
    }

    @Override
    public void removeChildren(String mac_addr, CallbackInterface callback) {
        handleData(mac_addr, callback);
    }

    @Override
    public void getChildGroupList(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getLedState(CallbackInterface callback) {
        handleData(callback);
    }

    /**
     * handleData is called with no arguments at all, so nothing here reports whether the reboot
     * request was accepted.
     */
    @Override
    public void rebootDevice() {
        handleData();
    }

    @Override
    public void shutDown(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void restoreFactorySettings() {
        handleData();
    }

    /**
     * The two flags are forwarded independently, so true/true or false/false goes on as given;
     * this class does not require exactly one of them to be set.
     */
    @Override
    public void setIduOduDeviceStatus(boolean isIdu, boolean isOdu) {
        handleData(isIdu, isOdu);
    }

    @Override
    public void getSignalStrength(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void startSignalQualityDetect(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void cancelSignalQualityDetect(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getCurrentSignalQualityDetectResultInfo(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getSignalQualityProcessInfo(CallbackInterface callback) {
        handleData(callback);
    }

    /**
     * The int, long, String and int values go on in this order. Neither month nor detect_time is
     * range-checked here.
     */
    @Override
    public void addSignalQualityRecord(int month, long detect_time, String detect_quality, int detect_signal, CallbackInterface callback) {
        handleData(month, detect_time, detect_quality, detect_signal, callback);
    }

    /**
     * index is forwarded with no bounds check, so a negative value reaches handleData unchanged.
     */
    @Override
    public void deleteSignalQualityRecord(int index, CallbackInterface callback) {
        handleData(index, callback);
    }

    @Override
    public void getSignalQualityRecordInfo(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void setCurrentClient(boolean isSignal) {
        handleData(isSignal);
    }

    /**
     * Called by SdkManager.deinitSdk and takes no callback; it does not reset _instance, so
     * getInstance keeps returning this object afterwards.
     */
    public void deinitManager() {
        handleData();
    }

    public void loginOdu(String password, CallbackInterface callback) {
        handleData(password, callback);
    }

    public void doGetOduWebConfig(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void doGetWebConfigForDeviceChange() {
        handleData();
    }

    @Override
    public void setSipAlg(boolean sip_alg_flag, CallbackInterface callback) {
        handleData(sip_alg_flag, callback);
    }

    @Override
    public void openCommonWifiSetting(boolean needResume, boolean nightMode, boolean wifiUserStatus, CallbackInterface callback) {
        handleData(needResume, nightMode, wifiUserStatus, callback);
    }

    /**
     * Unlike the request methods, the six methods from here on bypass handleData and return
     * directly from static DeviceManagerImplement calls; SdkManager.isSdkInited relies on this
     * one.
     */
    public boolean isInited() {
        return DeviceManagerImplement.isInited();
    }

    /**
     * Both resets are plain static calls with no callback and no argument, passed on to
     * DeviceManagerImplement.
     */
    public void resetWebConfigValue() {
        DeviceManagerImplement.resetWebConfigValue();
    }

    public void resetOduWebConfigValue() {
        DeviceManagerImplement.resetOduWebConfigValue();
    }

    /**
     * key is passed as given; what comes back for an unknown or null key is decided by
     * DeviceManagerImplement.
     */
    public String getWebConfigValue(String key) {
        return DeviceManagerImplement.getWebConfigValue(key);
    }

    public String getWebApiVersion() {
        return DeviceManagerImplement.getWebApiVersion();
    }

    public String getOduWebConfigValue(String key) {
        return DeviceManagerImplement.getOduWebConfigValue(key);
    }

    /**
     * Takes an SdkCallback<Result> rather than a CallbackInterface, yet goes through the same
     * handleData path; SdkManager.initSdk calls it right after HttpHelper.init.
     */
    public void initManagerForCallback(SdkCallback<Result> callback) {
        handleData(callback);
    }
}
