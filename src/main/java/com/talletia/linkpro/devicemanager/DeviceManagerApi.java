/*
 * Declares the contract for a device manager: reads and writes of router, Wi-Fi, mobile network,
 * mesh, client, APN and power settings, grouped by region comments. Every method outside the five
 * the interface comment names is void and reports its outcome through a
 * DeviceManagerEntry.Callback typed to the result, most often Boolean for setters and a bean or
 * List for getters. Request objects come from the deviceinfo package, the ui packages and the
 * ztelink bean packages, and results are read only inside the callback. The interface itself holds
 * no state and declares no call order between its methods.
 */
package com.talletia.linkpro.devicemanager;

import com.talletia.linkpro.devicemanager.DeviceManagerEntry.Callback;

import com.talletia.linkpro.devicemanager.deviceinfo.ApnConfigExtraParameterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ApnConfigItemInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ApnProfileInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.AutoUpdateParams;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.CableParameters;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceConnectionInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientMACFilterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.DataPlanInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.DataPlanSettings;
import com.talletia.linkpro.devicemanager.deviceinfo.FirmwareUpdateChoice;
import com.talletia.linkpro.devicemanager.deviceinfo.IndicateLightInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.IndicateLightInfoCustom;
import com.talletia.linkpro.devicemanager.deviceinfo.InitialSetupFlagInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.InitialSetupWifiAndWebPasswordInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.LedInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.MobileNetworkData;
import com.talletia.linkpro.devicemanager.deviceinfo.RestartAndRestartTimeInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.SignalRecord;
import com.talletia.linkpro.devicemanager.deviceinfo.SimStatus;
import com.talletia.linkpro.devicemanager.deviceinfo.UpdatePackageInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.UpdatePackageInfoOdu;
import com.talletia.linkpro.devicemanager.deviceinfo.WakeupAndSleepTimeInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WifiCoverageMode;
import com.talletia.linkpro.devicemanager.deviceinfo.WifiExtendInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WifiSpeedInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WpsParams;
import com.talletia.linkpro.ui.detail.ChildGroupResult;
import com.talletia.linkpro.ui.detail.LimitNetworkInfo;
import com.talletia.linkpro.ui.tool.wifi.CoverageSettings;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.device.DeviceOnLineState;
import com.talletia.ztelink.bean.device.LoginStatusInfo;
import com.talletia.ztelink.bean.hotspot.ApChannelInfo;
import com.talletia.ztelink.bean.mesh.MeshDevice;
import com.talletia.ztelink.bean.mesh.MeshDeviceUpdateParam;
import com.talletia.ztelink.bean.mesh.MeshReIndicateLightData;
import com.talletia.ztelink.bean.mesh.OnlineDevice;
import com.talletia.ztelink.bean.mesh.RemoveMeshDeviceParam;
import com.talletia.ztelink.bean.mesh.SearchMeshDeviceParam;
import com.talletia.ztelink.bean.mesh.TopoDevice;
import com.talletia.ztelink.bean.ppp.data.ApnModeType;
import com.talletia.ztelink.bean.ppp.data.PdpType;

import java.util.List;

/**
 * Device operations report back through Callback. Only getWebApiVersion and getWebConfigValue
 * return a value directly, and refreshNetwork, rebootDevice and restoreFactorySettings return
 * nothing and take no callback.
 */
public interface DeviceManagerApi {

    // region Authentication
    void getDataRoamSwitch(Callback<Boolean> cb);
    // endregion

    // region Settings - Base
    void getIndicateLightInfoOdu(Callback<String> cb);
    /**
     * The entry is keyed by a String alias here, while the get, update and add methods further
     * down key it by a mac String, so a caller must keep both keys for the same entry.
     */
    void deleteLimitNetworkInfo(String alias, Callback<Boolean> cb);
    /**
     * The index is passed as a String, unlike deleteApn and deleteSignalQualityRecord, which take
     * an int index.
     */
    void deleteOfflineDevice(String index, Callback<Boolean> cb);
    void setDeviceCountryCode(String name, Callback<Boolean> cb);
    void getWpsStatus(Callback<Boolean> cb);

    /**
     * Delivers a String, the same type that setDeviceTR069Url takes, so a value read here can be
     * written back unchanged.
     */
    void getDeviceTR069Url(Callback<String> cb);

    void getDeviceOnlineState(Callback<DeviceOnLineState> cb);

    /**
     * One LimitNetworkInfo is fetched per mac, and the callback receives that whole object.
     */
    void getLimitNetworkInfo(String mac, Callback<LimitNetworkInfo> cb);

    /**
     * The mac is passed apart from the request object, and the callback reports only success as a
     * Boolean, not the stored result.
     */
    void updateLimitNetworkInfo(String mac, LimitNetworkInfo requestObj, Callback<Boolean> cb);
    /**
     * Takes the same arguments as updateLimitNetworkInfo above, so only the method chosen tells
     * the two operations apart.
     */
    void addLimitNetworkInfo(String mac, LimitNetworkInfo requestObj, Callback<Boolean> cb);
    void getChildGroups(Callback<ChildGroupResult> cb);
    /**
     * The flag arrives as a String, and setDeviceTR069Flag also takes a String, so no boolean
     * conversion is implied by either signature.
     */
    void getDeviceTR069Flag(Callback<String> cb);
    void getNetworkSelectionType(Callback<String> cb);
    void cancelSignalQualityDetect(Callback<Boolean> cb);

    void setSipAlg(boolean enable, Callback<Boolean> cb);

    /**
     * With no return value and no callback, the call itself reports nothing, so any check of the
     * result has to come from a later query.
     */
    void refreshNetwork();
    void rebootDevice();
    void restoreFactorySettings();

    void getInternetWifiSwitchState(Callback<Boolean> cb);
    String getWebApiVersion();
    void getIndicateLightCustom(Callback<IndicateLightInfoCustom> cb);
    /**
     * Takes the same IndicateLightInfoCustom type that getIndicateLightCustom delivers, so a
     * received object can be edited and passed back.
     */
    void setIndicateLightCustom(IndicateLightInfoCustom requestObj, Callback<Boolean> cb);

    void getRouterInfo(Callback<RouterInfo> cb);
    void getRouterRunningState(Callback<RouterRunningStateInfo> cb);
    void disconnectPpp(Callback<Boolean> cb);
    // endregion

    // region Settings - Password & Security
    void connectPpp(Callback<Boolean> cb);
    /**
     * Two update-package getters deliver different bean types, UpdatePackageInfo here and
     * UpdatePackageInfoOdu on the next line, so the caller picks one by the result class it needs.
     */
    void getUpdatePackage(Callback<UpdatePackageInfo> cb);
    void getUpdatePackageOdu(Callback<UpdatePackageInfoOdu> cb);
    void getLoginStatus(Callback<LoginStatusInfo> cb);
    String getWebConfigValue(String key);
    void setDeviceTR069Url(String newPwd, Callback<Boolean> cb);

    /**
     * FirmwareUpdateChoice is shared with setAutoFirmwareUpdate and updateMeshDevice, so changes
     * to that bean reach all three calls.
     */
    void setFirmwareUpdateChoice(FirmwareUpdateChoice requestObj, Callback<Boolean> cb);

    void getMobileDataSwitch(Callback<Boolean> cb);
    // endregion

    // region Settings - Advanced - Initial setup
    void getInitialSetupFlag(Callback<InitialSetupFlagInfo> cb);
    void getMeshFotaInfoBegin(Callback<Boolean> cb);

    /**
     * The Wi-Fi and password values travel together in one request object, and one Boolean reports
     * the outcome for both.
     */
    void setInitialWifiAndPassword(InitialSetupWifiAndWebPasswordInfo requestObj, Callback<Boolean> cb);
    // endregion

    // region Settings - Advanced - Indicate light
    void setIndicateLight(IndicateLightInfo requestObj, Callback<Boolean> cb, boolean isForScheduledTimes);
    void deleteApn(int index, Callback<Boolean> cb);
    void setDialMode(boolean enabled, Callback<Boolean> cb);
    void getIndicateLight(Callback<IndicateLightInfo> cb);
    void getLedInfo(Callback<LedInfo> cb);
    // endregion

    // region Settings - Advanced - Wake up & Sleep
    void setWakeupSleepTime(WakeupAndSleepTimeInfo info, Callback<Boolean> cb);

    void getWakeupSleepTime(Callback<WakeupAndSleepTimeInfo> cb);

    /**
     * chipIndex is an int, the same kind of argument that optimizeWifiChannel takes.
     */
    void setNfcOpenMode(boolean enabled, int chipIndex, Callback<Boolean> cb);
    /**
     * The callback comes first and the flag second here, the reverse of setNfcOpenMode just above,
     * so keep that order when calling or implementing.
     */
    void setBandSteerEnabled(Callback<Boolean> cb, boolean enabled);
    // endregion

    // region Settings - Advanced - Auto restart
    void getRestartTime(Callback<RestartAndRestartTimeInfo> cb);
    /**
     * Takes the same RestartAndRestartTimeInfo that getRestartTime delivers, which allows a
     * read-modify-write cycle.
     */
    void setRestartTime(RestartAndRestartTimeInfo info, Callback<Boolean> cb);

    void setMobileDataSwitch(boolean enabled, Callback<Boolean> cb);
    void getAutoUpdateParams(Callback<AutoUpdateParams> cb);
    /**
     * Reads and writes share AutoUpdateParams, so the object from getAutoUpdateParams can be
     * passed back here.
     */
    void setAutoUpdateParams(AutoUpdateParams params, Callback<Boolean> cb);

    void setAutoFirmwareUpdate(FirmwareUpdateChoice params, Callback<Boolean> cb);

    /**
     * The record's index and quality are ints, detectTime is a long, and the location is a
     * single String.
     */
    void addSignalQualityRecord(int index,long detectTime,String location,int quality, Callback<Boolean> cb);
    // endregion

    // region Settings - Advanced - Wifi Customization
    void getSignalQualityProcessInfo(Callback<Integer> cb);
    void getWifiCoverageMode(Callback<WifiCoverageMode> cb);
    /**
     * A wifiPassword String is passed alongside the mode, so changing the mode also means
     * supplying that String.
     */
    void setWifiCoverageMode(WifiCoverageMode mode, String wifiPassword, Callback<Boolean> cb);
    void getWifiSpeed(Callback<WifiSpeedInfo> cb);
    void getWifiToolPage(Callback<CoverageSettings> cb);
    // endregion

    // region Settings - Advanced - Mesh
    void getMeshIndicateLights(Callback<List<MeshReIndicateLightData>> cb);

    /**
     * Takes one MeshReIndicateLightData, while getMeshIndicateLights delivers a List of them, so a
     * caller sends one element at a time.
     */
    void setMeshIndicateLight(MeshReIndicateLightData indicateData, Callback<Boolean> cb);

    void removeMeshDevice(RemoveMeshDeviceParam requestObj, Callback<Boolean> cb);
    void getMeshDevices(Callback<List<MeshDevice>> cb);
    void getOnlineDevices(Callback<List<OnlineDevice>> cb);
    void getTopology(Callback<List<TopoDevice>> cb);

    /**
     * Two request objects go in together, and one Boolean comes back for the combined call.
     */
    void updateMeshDevice(MeshDeviceUpdateParam meshDeviceUpdateParam,FirmwareUpdateChoice requestObj, Callback<Boolean> cb);

    /**
     * The callback carries only a Boolean, with no list of devices found.
     */
    void searchMeshDevices(SearchMeshDeviceParam param, Callback<Boolean> cb);
    // endregion

    // region Connected devices
    void getClientDevices(Callback<List<ClientDeviceInfo>> cb);

    void getSleepTime(Callback<Integer> cb);

    void getOnlineClients(Callback<List<ClientDeviceInfo>> cb);

    void getMacFilter(Callback<ClientMACFilterInfo> cb);

    void getClientConnections(Callback<List<ClientDeviceConnectionInfo>> cb);

    void setDeviceTR069Flag(String mac, Callback<Boolean> cb);
    void removeChildren(String mac, Callback<Boolean> cb);

    /**
     * Several client getters in this region deliver List<ClientDeviceInfo>, so the element type
     * alone does not show which call produced a list.
     */
    void getActiveClients(Callback<List<ClientDeviceInfo>> cb);

    void getOfflineDevices(Callback<List<ClientDeviceInfo>> cb);
    void getOfflineDevicesNewNv(Callback<List<ClientDeviceInfo>> cb);

    void setMacFilter(ClientMACFilterInfo requestObj, Callback<Boolean> cb);
    // endregion

    // region Mobile Network
    void getSimStatus(Callback<SimStatus> cb);
    /**
     * The SIM calls deliver a SimStatus instead of a Boolean, so the caller gets a status object
     * back after each attempt.
     */
    void unlockSim(String pin, String puk, Callback<SimStatus> cb);
    void unlockPin(String pin, Callback<SimStatus> cb);
    void changeSimPin(String oldPin, String newPin, Callback<SimStatus> cb);
    /**
     * One pin String plus a boolean; the same pin argument serves for both values of enabled.
     */
    void enableSimPin(String pin, boolean enabled, Callback<SimStatus> cb);

    void getMobileNetworkData(Callback<List<MobileNetworkData>> cb);

    /**
     * The target is picked by an identity String and a nested MobileNetworkData enum value.
     */
    void setMobileDataType(String identity, MobileNetworkData.MobileNetworkDataType mobileNetworkDataType, Callback<Boolean> cb);
    void getSignalLevel(Callback<Integer> cb);
    void getSignalRecord(Callback<SignalRecord> cb);
    /**
     * The mode is a bare int, and the signature does not bound its range.
     */
    void savePmfSettings(int mode, Callback<Boolean> cb);

    void clearTrafficStatistics(Callback<Boolean> cb);

    void getDeviceMcc(Callback<String> cb);

    void getDataPlanInfo(Callback<DataPlanInfo> cb);

    /**
     * The limit is an int count of megabytes, while setTrafficLimit
     * below takes float values.
     */
    void setDataPlanForCycle(int monthlyLimitMb, DataPlanSettings settings, Callback<Boolean> cb);
    void deleteSignalQualityRecord(int index, Callback<Boolean> cb);

    void setDataPlanSettings(DataPlanSettings requestObj, Callback<Boolean> cb);
    void getAutoOptimizeWifiChannelStatus(Callback<Boolean> cb);
    void getDialMode(Callback<Boolean> cb);
    void setRoamingEnabled(boolean enabled, Callback<Boolean> cb);
    /**
     * The limit kind is a nested RouterRunningStateInfo enum, and both amounts are floats given in
     * the order limit, then alert.
     */
    void setTrafficLimit(RouterRunningStateInfo.TrafficLimitType limitType, float limitValue, float alertValue, Callback<Boolean> cb);
    // endregion

    // region Connect to WiFi
    void startWpsPairing(WpsParams params, Callback<Boolean> cb);
    void setWpsParams(WpsParams params, Callback<Boolean> cb);
    // endregion

    // region Connect to Ethernet (LAN)
    void setCableStatic(CableParameters.CableStaticParam staticParam, Callback<Boolean> cb);
    /**
     * Each cable mode has its own nested CableParameters param type, and getCableParameters
     * delivers the enclosing CableParameters.
     */
    void setCablePppoe(CableParameters.CablePppoeParam pppoeParam, Callback<Boolean> cb);
    void setDualWlanPppoe(CableParameters.CpePppoeParamDualWlanSetting dualWlanPppoeParam, Callback<Boolean> cb);
    void getCableParameters(Callback<CableParameters> cb);
    // endregion

    // region Connect to PPPoE
    void modifyLoginPassword(String username, String password, String mtu, boolean keepAlpLive, boolean smartConnect, Callback<Boolean> cb);
    //endregion

    // region Connect to DHCP
    void setWifiSpeed(boolean autoUseViaIsp, String dns1, String dns2, Callback<Boolean> cb);
    //endregion

    // region APN Setting
    void getApnProfile(Callback<ApnProfileInfo> cb);

    void setApnConfig(ApnConfigItemInfo apn, Callback<Boolean> cb);
    void getApnExtraConfig(Callback<ApnConfigExtraParameterInfo> cb);

    /**
     * apnIndex is an int, paired with the library enums ApnModeType and PdpType.
     */
    void setApnMode(int apnIndex, ApnModeType apnMode, PdpType pdpType, Callback<Boolean> cb);

    void shutDownDevice(Callback<Boolean> cb);

    void getDeviceCountryCode(Callback<String> cb);
    // endregion

    // region AccessPoint Mode
    void replaceAccessPoint(BackendAccessPointInfo originalAp, BackendAccessPointInfo newAp, Callback<Boolean> cb);
    void replaceAccessPointAt(int index,BackendAccessPointInfo originalAp,BackendAccessPointInfo newAp,Callback<Boolean> cb);
    void getAccessPoints(Callback<List<BackendAccessPointInfo>> cb);
    void setAccessPoint(BackendAccessPointInfo addAp,Callback<Boolean> cb);

    /**
     * role is a bare int, with no enum to limit its values.
     */
    void setGuestAccessPointInfo(BackendAccessPointInfo accessPoint,int role, Callback<Boolean> cb);
    // endregion

    // region Connect to 3G / LTE
    void setWanMode(RouterRunningStateInfo.WanMode wanMode, Callback<Boolean> cb);
    //endregion

    // region WiFi sharing
    void setWifiAdvanced(boolean beamformingEnabled, boolean ampduEnabled, Callback<Boolean> cb, boolean bandSteering);

    void setConnectedDeviceAlias(String ssid, String password, Callback<Boolean> cb);

    void setNetworkSelectionType(String password, Callback<Boolean> cb);

    /**
     * Two ints are followed by two booleans, so swapping arguments of the same type still
     * compiles.
     */
    void setMaxConnectionNum(int channel, int wireless, boolean flag, boolean bs, Callback<Boolean> cb);

    /**
     * Takes nothing but the callback, unlike setGuestAccessTime, which takes an int guestTime.
     */
    void setGuestTimeDelay(Callback<Boolean> cb);

    void setGuestAccessTime(int guestTime, Callback<Boolean> cb);

    void setWifiExtend(WifiExtendInfo requestObj, Callback<Boolean> cb);

    void setCpeDhcpMode(Callback<Boolean> cb);
    void setIndicateLightInfoOdu(String name, Callback<Boolean> cb);
    void addToChildren(String networkName, Callback<Boolean> cb);
    /**
     * The channel list is filtered by an int wirelessMode and delivered as a List<ApChannelInfo>.
     */
    void getApChannels(int wirelessMode, Callback<List<ApChannelInfo>> cb);

    void startSignalQualityDetect(Callback<Boolean> cb);

    // endregion

    // region Power Saving Mode
    void switchHotspotChip(int WifiSleepTime, boolean idleShutDown,Callback<Boolean> cb);

    /**
     * This and optimizeWifiChannel hand back the library's Result object rather than a Boolean.
     */
    void setSleepTime(int sleepTime, Callback<Result> cb);

    /**
     * chipIndex is an int, the same kind of argument that setNfcOpenMode takes.
     */
    void optimizeWifiChannel(int chipIndex, Callback<Result> cb);
    // endregion
}
