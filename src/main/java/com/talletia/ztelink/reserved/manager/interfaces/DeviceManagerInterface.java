/*
 * Declares the device-level operations a DeviceManager offers. They cover basic and extended info,
 * login and PIN handling, Idu and Odu variants, mesh nodes, Wi-Fi and PPPoE move, indicator
 * lights, per-MAC network limits, signal-quality records, and power actions. Every method returns
 * void, and all but six take a CallbackInterface, which is the only way a result can reach the
 * caller. The interface fixes no order between calls.
 */
package com.talletia.ztelink.reserved.manager.interfaces;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.device.IndicateLightBean;
import com.talletia.ztelink.bean.device.InitialSetupWifiAndWebPasswordBean;
import com.talletia.ztelink.bean.device.LimitNetworkInfoBean;
import com.talletia.ztelink.bean.mesh.MeshReIndicateLightData;
import com.talletia.ztelink.bean.mesh.RemoveMeshDeviceParam;
import com.talletia.ztelink.bean.mesh.SearchMeshDeviceParam;

/**
 * Operations of the DeviceManager, carried out by its implementation in reserved.manager.impl.
 */
public interface DeviceManagerInterface {
    void getDeviceBasicInfo(CallbackInterface callback);

    void getDeviceCapacity(CallbackInterface callback);

    void getDeviceExtendInfo(CallbackInterface callback);

    void getDeviceMCC(CallbackInterface callback);

    void getDeviceSerialNumber(CallbackInterface callback);

    void getWifiSpeed(CallbackInterface callback);

    /**
     * The upload limit is a String rather than a number and is paired with an IP address, not a
     * MAC; parsing and range checks are left to the implementation.
     */
    void setWifiSpeed(boolean limitSpeedEnable, String ipAddress, String maxUploadSpeed, CallbackInterface callback);

    void getWifiOptimizeSupport(CallbackInterface callback);

    void getOfflineDevicesInfo(CallbackInterface callback);

    /**
     * Has the same signature as getOfflineDevicesInfo, so the compiler cannot catch a call to the
     * wrong one.
     */
    void getOfflineDevicesInfoNewNv(CallbackInterface callback);

    void setDeviceCountryCode(String countryCode, CallbackInterface callback);

    void getDeviceCountryCode(CallbackInterface callback);

    void getGuestWiFiLeftTime(CallbackInterface callback);

    void setWifiGuestTimeDelay(CallbackInterface callback);

    void getDeviceTR069Flag(CallbackInterface callback);

    void setDeviceTR069Flag(String flag, CallbackInterface callback);

    void getDeviceTR069URL(CallbackInterface callback);

    void setDeviceTR069URL(String URL, CallbackInterface callback);

    void getTR069UserImproveFlag(CallbackInterface callback);

    /**
     * Two booleans in a fixed order, tr069UserFlag then improve_flag; swapping them still
     * compiles.
     */
    void setUserImprovement(boolean tr069UserFlag, boolean improve_flag, CallbackInterface callback);

    void getIduDeviceBasicInfo(CallbackInterface callback);

    void getIduDeviceBasicInfoHttp(CallbackInterface callback);

    void getIduDeviceBasicInfoHttps(CallbackInterface callback);

    void getOduDeviceBasicInfo(CallbackInterface callback);

    void getIduDeviceExtendInfo(CallbackInterface callback);

    void getOduDeviceExtendInfo(CallbackInterface callback);

    void getHostNameList(CallbackInterface callback);

    void logout(CallbackInterface callback);

    void login(String password, boolean isOdu, CallbackInterface callback);

    /**
     * The password comes before the user name, and both are Strings, so swapped arguments still
     * compile.
     */
    void loginWithUserName(String pwd, String userName, boolean isOdu, CallbackInterface callback);

    void getLoginStatus(CallbackInterface callback);

    void getSimCardStatus(CallbackInterface callback);

    void enablePin(String pinValue, boolean enable, CallbackInterface callback);

    /**
     * oldPsw, newPsw and confirmPwd are three Strings followed by two booleans, so argument order
     * is not checked by the compiler.
     */
    void modifyLoginPassword(String oldPsw, String newPsw, String confirmPwd, boolean flag, boolean temNewPassword, CallbackInterface callback);

    void modifyPin(String oldPinValue, String newPinValue, CallbackInterface callback);

    void unlockPin(String pinValue, CallbackInterface callback);

    /**
     * The PUK comes first, then the new PIN value.
     */
    void unlockPuk(String puk, String newPinValue, CallbackInterface callback);

    void getRDInfo(CallbackInterface callback);

    void getInitialSetupFlag(CallbackInterface callback);

    void setWifiAndWebPassword(InitialSetupWifiAndWebPasswordBean bean, CallbackInterface callback);

    void skipInistialSetup(CallbackInterface callback);

    void getOnlineMeshDevice(CallbackInterface callback);

    void getHistoryMeshDevice(CallbackInterface callback);

    void getTopoDataOfMeshedDevices(CallbackInterface callback);

    void setMeshReIndicateLightInfo(MeshReIndicateLightData data, CallbackInterface callback);

    void getMeshReIndicateLightList(CallbackInterface callback);

    void searchMeshDevice(SearchMeshDeviceParam param, CallbackInterface callback);

    void removeMeshDevice(RemoveMeshDeviceParam param, CallbackInterface callback);

    void getWifiMoveData(CallbackInterface callback);

    void getWifiMoveStatus(CallbackInterface callback);

    void startWifiMove(CallbackInterface callback);

    void getPPPoEMoveData(CallbackInterface callback);

    void getPPPoEMoveStatus(CallbackInterface callback);

    void startPPPoEMove(CallbackInterface callback);

    /**
     * Takes no callback and returns nothing, like rebootDevice, restoreFactorySettings,
     * setIduOduDeviceStatus, setCurrentClient and doGetWebConfigForDeviceChange, so callers get no
     * result from any of them.
     */
    void setOduDeviceIpInsteadOfUrl(boolean isIp);

    void getBodyLightSetting(CallbackInterface callback);

    void setBodyLightSetting(boolean state, CallbackInterface callback);

    void getBatteryEnableState(CallbackInterface callback);

    void setBatteryEnableState(boolean enable, CallbackInterface callback);

    void setPrivacy(String bindCloud, String notAllowVisitDevice, CallbackInterface callback);

    void getIndicateLightInfo(CallbackInterface callback);

    /**
     * Here the callback comes before isOdu, unlike most methods, where it is last.
     */
    void setIndicateLightInfo(IndicateLightBean bean, CallbackInterface callback, boolean isOdu);

    void getIndicateLightInfoOdu(CallbackInterface callback);

    void getIndicateLightInfoCustom(CallbackInterface callback);

    void setIndicateLightInfoCustom(String unit, String enable, CallbackInterface callback);

    /**
     * Takes the Odu light switch as a single String rather than an IndicateLightBean.
     */
    void setIndicateLightInfoOdu(String odu_led_switch, CallbackInterface callback);

    /**
     * These four limit calls, addToChildren and removeChildren are all keyed by mac_addr; add and
     * update take the same LimitNetworkInfoBean.
     */
    void addLimitNetworkInfo(String mac_addr, LimitNetworkInfoBean bean, CallbackInterface callback);

    void updateLimitNetworkInfo(String mac_addr, LimitNetworkInfoBean bean, CallbackInterface callback);

    void getLimitNetworkInfo(String mac_addr, CallbackInterface callback);

    void deleteLimitNetworkInfo(String mac_addr, CallbackInterface callback);

    void addToChildren(String mac_addr, CallbackInterface callback);

    void removeChildren(String mac_addr, CallbackInterface callback);

    void getChildGroupList(CallbackInterface callback);

    void getLedState(CallbackInterface callback);

    /**
     * rebootDevice and restoreFactorySettings take no callback, while shutDown does.
     */
    void rebootDevice();

    void shutDown(CallbackInterface callback);

    void restoreFactorySettings();

    /**
     * Both flags are given in one call, and nothing here rules out both being true or both false.
     */
    void setIduOduDeviceStatus(boolean isIdu, boolean isOdu);

    void getSignalStrength(CallbackInterface callback);

    void startSignalQualityDetect(CallbackInterface callback);

    void cancelSignalQualityDetect(CallbackInterface callback);

    void getCurrentSignalQualityDetectResultInfo(CallbackInterface callback);

    void getSignalQualityProcessInfo(CallbackInterface callback);

    /**
     * A record is given as month, detect_time as a long, detect_quality as text and detect_signal
     * as an int; deleteSignalQualityRecord removes a record by index instead.
     */
    void addSignalQualityRecord(int month, long detect_time, String detect_quality, int detect_signal, CallbackInterface callback);

    void deleteSignalQualityRecord(int index, CallbackInterface callback);

    void getSignalQualityRecordInfo(CallbackInterface callback);

    void setCurrentClient(boolean isSignal);

    void doGetWebConfigForDeviceChange();

    void setSipAlg(boolean sip_alg_flag, CallbackInterface callback);

    /**
     * Three booleans in a row, needResume, nightMode and wifiUserStatus, so only their position
     * ties each value to its meaning.
     */
    void openCommonWifiSetting(boolean needResume, boolean nightMode, boolean wifiUserStatus, CallbackInterface callback);
}
