package com.talletia.linkpro.devicemanager;

import com.talletia.linkpro.devicemanager.DeviceManager.ResultCallback;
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
 * Device operations report back through ResultCallback. Only getDeviceModel and hashPassword
 * return a value directly, and refreshNetwork, rebootDevice and restoreFactorySettings return
 * nothing and take no callback.
 */
public interface DeviceManagerApi {

    // region Authentication
    void checkAuthentication(ResultCallback<Boolean> cb);
    // endregion

    // region Settings - Base
    void getDeviceName(ResultCallback<String> cb);
    void setDeviceAlias(String alias, ResultCallback<Boolean> cb);
    void setHostName(String name, ResultCallback<Boolean> cb);
    void setProviderName(String name, ResultCallback<Boolean> cb);
    void isNetworkReachable(ResultCallback<Boolean> cb);

    void getFirmwareVersion2(ResultCallback<String> cb);

    void getDeviceOnlineState(ResultCallback<DeviceOnLineState> cb);

    void getDetailPage(String pageKey, ResultCallback<LimitNetworkInfo> cb);

    void updateDetailSection(String key, LimitNetworkInfo requestObj, ResultCallback<Boolean> cb);
    void updateDetailConfig(String key, LimitNetworkInfo requestObj, ResultCallback<Boolean> cb);
    void getChildGroups(ResultCallback<ChildGroupResult> cb);
    void getDeviceSerial(ResultCallback<String> cb);
    void getMacAddress(ResultCallback<String> cb);
    void isSmartConnect(ResultCallback<Boolean> cb);

    void setSmartConnect(boolean enable, ResultCallback<Boolean> cb);

    /**
     * These three take no callback, so a caller never learns whether the request reached the
     * device or failed.
     */
    void refreshNetwork();
    void rebootDevice();
    void restoreFactorySettings();

    void isRebootPending(ResultCallback<Boolean> cb);
    /**
     * Unlike the calls around it, this returns its value on the calling thread instead of through
     * a callback.
     */
    String getDeviceModel();
    void getIndicateLightCustom(ResultCallback<IndicateLightInfoCustom> cb);
    void setIndicateLightCustom(IndicateLightInfoCustom requestObj, ResultCallback<Boolean> cb);

    void getRouterInfo(ResultCallback<RouterInfo> cb);
    void getRouterRunningState(ResultCallback<RouterRunningStateInfo> cb);
    void isDeviceReady(ResultCallback<Boolean> cb);
    // endregion

    // region Settings - Password & Security
    void checkForUpdate(ResultCallback<Boolean> cb);
    void getUpdatePackage(ResultCallback<UpdatePackageInfo> cb);
    void getUpdatePackageOdu(ResultCallback<UpdatePackageInfoOdu> cb);
    void getLoginStatus(ResultCallback<LoginStatusInfo> cb);
    /**
     * This returns its result directly, with no callback, unlike the device calls in this region.
     */
    String hashPassword(String password);
    void setLoginPassword(String newPwd, ResultCallback<Boolean> cb);

    void setFirmwareUpdateChoice(FirmwareUpdateChoice requestObj, ResultCallback<Boolean> cb);

    void isFirmwareUpdating(ResultCallback<Boolean> cb);
    // endregion

    // region Settings - Advanced - Initial setup
    void getInitialSetupFlag(ResultCallback<InitialSetupFlagInfo> cb);
    void isInitialSetupDone(ResultCallback<Boolean> cb);

    void setInitialWifiAndPassword(InitialSetupWifiAndWebPasswordInfo requestObj, ResultCallback<Boolean> cb);
    // endregion

    // region Settings - Advanced - Indicate light
    void setIndicateLight(IndicateLightInfo requestObj, ResultCallback<Boolean> cb, boolean isForScheduledTimes);
    void setLedBrightness(int value, ResultCallback<Boolean> cb);
    void setLedEnabled(boolean enabled, ResultCallback<Boolean> cb);
    void getIndicateLight(ResultCallback<IndicateLightInfo> cb);
    void getLedInfo(ResultCallback<LedInfo> cb);
    // endregion

    // region Settings - Advanced - Wake up & Sleep
    void setWakeupSleepTime(WakeupAndSleepTimeInfo info, ResultCallback<Boolean> cb);

    void getWakeupSleepTime(ResultCallback<WakeupAndSleepTimeInfo> cb);

    void setSleepMode(boolean enabled, int timeoutMinutes, ResultCallback<Boolean> cb);
    /**
     * The callback comes first and the flag second here, the reverse of setSleepMode just above,
     * so keep that order when calling or implementing.
     */
    void setAutoWakeEnabled(ResultCallback<Boolean> cb, boolean enabled);
    // endregion

    // region Settings - Advanced - Auto restart
    void getRestartTime(ResultCallback<RestartAndRestartTimeInfo> cb);
    void setRestartTime(RestartAndRestartTimeInfo info, ResultCallback<Boolean> cb);

    void setUpdateEnabled(boolean enabled, ResultCallback<Boolean> cb);
    void getAutoUpdateParams(ResultCallback<AutoUpdateParams> cb);
    void setAutoUpdateParams(AutoUpdateParams params, ResultCallback<Boolean> cb);

    void setAutoFirmwareUpdate(FirmwareUpdateChoice params, ResultCallback<Boolean> cb);

    /**
     * enabled is an int rather than a boolean, unlike the other setters, and days is passed as a
     * single String.
     */
    void setTimedWifiSchedule(int enabled,long startTime,String days,int offDuration, ResultCallback<Boolean> cb);
    // endregion

    // region Settings - Advanced - Wifi Customization
    void getWifiChannel(ResultCallback<Integer> cb);
    void getWifiCoverageMode(ResultCallback<WifiCoverageMode> cb);
    void setWifiCoverageMode(WifiCoverageMode mode, String wifiPassword, ResultCallback<Boolean> cb);
    void getWifiSpeed(ResultCallback<WifiSpeedInfo> cb);
    void getWifiToolPage(ResultCallback<CoverageSettings> cb);
    // endregion

    // region Settings - Advanced - Mesh
    void getMeshIndicateLights(ResultCallback<List<MeshReIndicateLightData>> cb);

    void setMeshIndicateLight(MeshReIndicateLightData indicateData, ResultCallback<Boolean> cb);

    void removeMeshDevice(RemoveMeshDeviceParam requestObj, ResultCallback<Boolean> cb);
    void getMeshDevices(ResultCallback<List<MeshDevice>> cb);
    void getOnlineDevices(ResultCallback<List<OnlineDevice>> cb);
    void getTopology(ResultCallback<List<TopoDevice>> cb);

    /**
     * This takes the same FirmwareUpdateChoice type that setFirmwareUpdateChoice and
     * setAutoFirmwareUpdate use, together with the mesh device's own update parameters.
     */
    void updateMeshDevice(MeshDeviceUpdateParam meshDeviceUpdateParam,FirmwareUpdateChoice requestObj, ResultCallback<Boolean> cb);

    void searchMeshDevices(SearchMeshDeviceParam param, ResultCallback<Boolean> cb);
    // endregion

    // region Connected devices
    void getClientDevices(ResultCallback<List<ClientDeviceInfo>> cb);

    void getConnectedCount(ResultCallback<Integer> cb);

    void getOnlineClients(ResultCallback<List<ClientDeviceInfo>> cb);

    void getMacFilter(ResultCallback<ClientMACFilterInfo> cb);

    void getClientConnections(ResultCallback<List<ClientDeviceConnectionInfo>> cb);

    void setClientAlias(String mac, ResultCallback<Boolean> cb);
    void blockClient(String mac, ResultCallback<Boolean> cb);

    void getActiveClients(ResultCallback<List<ClientDeviceInfo>> cb);

    void getAllClients(ResultCallback<List<ClientDeviceInfo>> cb);
    void getWhitelistClients(ResultCallback<List<ClientDeviceInfo>> cb);

    void setMacFilter(ClientMACFilterInfo requestObj, ResultCallback<Boolean> cb);
    // endregion

    // region Mobile Network
    void getSimStatus(ResultCallback<SimStatus> cb);
    /**
     * Each SIM operation from here to enableSimPin reports a SimStatus instead of a Boolean. The
     * callback carries the card's state after the attempt, not just success or failure.
     */
    void unlockSim(String pin, String puk, ResultCallback<SimStatus> cb);
    void verifySimPuk(String puk, ResultCallback<SimStatus> cb);
    void changeSimPin(String oldPin, String newPin, ResultCallback<SimStatus> cb);
    void enableSimPin(String pin, boolean enabled, ResultCallback<SimStatus> cb);

    /**
     * The callback receives a list of MobileNetworkData entries. setMobileDataType picks one of
     * them by its identity string.
     */
    void getMobileNetworkData(ResultCallback<List<MobileNetworkData>> cb);

    void setMobileDataType(String identity, MobileNetworkData.MobileNetworkDataType mobileNetworkDataType, ResultCallback<Boolean> cb);
    void getSignalLevel(ResultCallback<Integer> cb);
    void getSignalRecord(ResultCallback<SignalRecord> cb);
    void setBandMode(int mode, ResultCallback<Boolean> cb);

    void isSimReady(ResultCallback<Boolean> cb);

    void getProviderName(ResultCallback<String> cb);

    void getPlanInfo(ResultCallback<DataPlanInfo> cb);

    /**
     * The limit is an int count of megabytes, here and in setDataLimitMb, while setTrafficLimit
     * below takes float values.
     */
    void setDataPlanForCycle(int monthlyLimitMb, DataPlanSettings settings, ResultCallback<Boolean> cb);
    void setDataLimitMb(int monthlyLimitMb, ResultCallback<Boolean> cb);

    void setDataPlanSettings(DataPlanSettings requestObj, ResultCallback<Boolean> cb);
    void isRoamingEnabled(ResultCallback<Boolean> cb);
    void isRoaming(ResultCallback<Boolean> cb);
    void setRoamingEnabled(boolean enabled, ResultCallback<Boolean> cb);
    /**
     * Both values are floats and are read against limitType, so the same number can mean different
     * things for different limit types.
     */
    void setTrafficLimit(RouterRunningStateInfo.TrafficLimitType limitType, float limitValue, float alertValue, ResultCallback<Boolean> cb);
    // endregion

    // region Connect to WiFi
    void startWpsPairing(WpsParams params, ResultCallback<Boolean> cb);
    void setWpsParams(WpsParams params, ResultCallback<Boolean> cb);
    // endregion

    // region Connect to Ethernet (LAN)
    void setCableStatic(CableParameters.CableStaticParam staticParam, ResultCallback<Boolean> cb);
    void setCablePppoe(CableParameters.CablePppoeParam pppoeParam, ResultCallback<Boolean> cb);
    void setDualWlanPppoe(CableParameters.CpePppoeParamDualWlanSetting dualWlanPppoeParam, ResultCallback<Boolean> cb);
    void getCableParameters(ResultCallback<CableParameters> cb);
    // endregion

    // region Connect to PPPoE
    void setPppoeAccount(String username, String password, String mtu, boolean keepAlpLive, boolean smartConnect, ResultCallback<Boolean> cb);
    //endregion

    // region Connect to DHCP
    void setDnsServers(boolean autoUseViaIsp, String dns1, String dns2, ResultCallback<Boolean> cb);
    //endregion

    // region APN Setting
    void getApnProfile(ResultCallback<ApnProfileInfo> cb);

    /**
     * The configuration is written as a single ApnConfigItemInfo, while setApnMode addresses an
     * entry by its int index.
     */
    void setApnConfig(ApnConfigItemInfo apn, ResultCallback<Boolean> cb);
    void getApnExtraConfig(ResultCallback<ApnConfigExtraParameterInfo> cb);

    void setApnMode(int apnIndex, ApnModeType apnMode, PdpType pdpType, ResultCallback<Boolean> cb);

    void isConnected(ResultCallback<Boolean> cb);

    void getWanIpAddress(ResultCallback<String> cb);
    // endregion

    // region AccessPoint Mode
    void replaceAccessPoint(BackendAccessPointInfo originalAp, BackendAccessPointInfo newAp, ResultCallback<Boolean> cb);
    /**
     * Unlike replaceAccessPoint above, this also takes a position index along with the original
     * and the replacement entry.
     */
    void replaceAccessPointAt(int index,BackendAccessPointInfo originalAp,BackendAccessPointInfo newAp,ResultCallback<Boolean> cb);
    void getAccessPoints(ResultCallback<List<BackendAccessPointInfo>> cb);
    void setAccessPoint(BackendAccessPointInfo addAp,ResultCallback<Boolean> cb);

    void setApRole(BackendAccessPointInfo accessPoint,int role, ResultCallback<Boolean> cb);
    // endregion

    // region Connect to 3G / LTE
    void setWanMode(RouterRunningStateInfo.WanMode wanMode, ResultCallback<Boolean> cb);
    //endregion

    // region WiFi sharing
    void setWifiAdvanced(boolean beamformingEnabled, boolean ampduEnabled, ResultCallback<Boolean> cb, boolean bandSteering);

    void setWifiCredentials(String ssid, String password, ResultCallback<Boolean> cb);

    void setWifiPassword(String password, ResultCallback<Boolean> cb);

    /**
     * All four settings arrive in one call, so a change to any of them resends the others too.
     */
    void setChannelConfig(int channel, int wireless, boolean flag, boolean bs, ResultCallback<Boolean> cb);

    void resetWifiSettings(ResultCallback<Boolean> cb);

    void setWifiPowerLevel(int powerLevel, ResultCallback<Boolean> cb);

    void setWifiExtend(WifiExtendInfo requestObj, ResultCallback<Boolean> cb);

    void isGuestWifiEnabled(ResultCallback<Boolean> cb);
    void setGuestWifiName(String name, ResultCallback<Boolean> cb);
    void setNetworkName(String networkName, ResultCallback<Boolean> cb);
    /**
     * The channel list depends on the wirelessMode passed in, so callers must request it again
     * after the mode changes.
     */
    void getApChannels(int wirelessMode, ResultCallback<List<ApChannelInfo>> cb);

    void isWifiEnabled(ResultCallback<Boolean> cb);
    // endregion

    // region Power Saving Mode
    void setPowerSaving(int WifiSleepTime, boolean idleShutDown,ResultCallback<Boolean> cb);

    /**
     * This and checkNetworkDiagnosis hand back the library's Result object rather than a Boolean,
     * and both take an int timeout.
     */
    void startSpeedTest(int timeout, ResultCallback<Result> cb);

    void checkNetworkDiagnosis(int timeout, ResultCallback<Result> cb);
    // endregion
}
