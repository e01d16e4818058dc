/*
 * Acts as a single front for device operations, forwarding each request to one of two managers
 * that the constructor obtains once from the application context. Most methods pick their target
 * through getCurrentDeviceManager. That method reads the selected device from the app backend's
 * device state on every call. When it returns the local manager, it also resets that manager's IDU
 * and ODU flags first. Other methods always go to localManager or always go to remoteManager,
 * whatever device is selected. Results come back through the nested Callback or CodeCallback
 * interfaces, except for the few methods that return a string or nothing.
 */
package com.talletia.linkpro.devicemanager;

import android.content.Context;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.deviceinfo.ApnConfigExtraParameterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ApnConfigItemInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ApnProfileInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.AutoUpdateParams;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.BoundStatus;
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
import com.talletia.linkpro.devicemanager.deviceinfo.RealTimeRxTx;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteBondDevice;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteRouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RestartAndRestartTimeInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfoWithDataInfo;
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
import com.talletia.ztelink.bean.device.PPPoEMoveData;
import com.talletia.ztelink.bean.device.PPPoEMoveStatusBean;
import com.talletia.ztelink.bean.device.WifiMoveData;
import com.talletia.ztelink.bean.device.WifiMoveStatusBean;
import com.talletia.ztelink.bean.device.WifiOpimizeStatus;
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
import com.talletia.ztelink.reserved.ahal.bean.DeviceBindResult;

import java.util.List;

import app.logging.DebugLog;

import device.DeviceInfo;
import device.LocalDevice;

/**
 * Holds no state beyond the context and the two manager references. The choice of manager is
 * worked out again on each call rather than cached, so changing the selected device in the backend
 * takes effect on the next call.
 */
public class DeviceManagerEntry {

    /**
     * Set to the application context, not the caller's own context, so the long-lived shared
     * instance keeps no reference to a shorter-lived one. getCurrentDeviceManager uses it to reach
     * the app backend.
     */
    public Context appContext;

    /**
     * Null until the first getInstance call creates the object; after that, every getInstance call
     * returns this same object.
     */
    public static DeviceManagerEntry instance;

    /**
     * Serves local devices and any call that bypasses selection. getCurrentDeviceManager pushes
     * IDU and ODU flags into it on every call that resolves to it.
     */
    public LocalDeviceManager localManager;

    /**
     * getCurrentDeviceManager returns this whenever the selected device is neither null nor a
     * LocalDevice; several methods below also call it directly.
     */
    public RemoteDeviceManager remoteManager;

    /**
     * Both managers receive the application context, not the argument itself.
     */
    public DeviceManagerEntry(Context context) {
        appContext = context.getApplicationContext();
        localManager = LocalDeviceManager.getInstance(appContext);
        remoteManager = RemoteDeviceManager.getInstance(appContext);
    }

    /**
     * Creates the instance lazily on the first call. Later calls ignore their context argument: a
     * second call from another screen gets the object built with the first caller's application
     * context.
     */
    public static DeviceManagerEntry getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceManagerEntry(context);
        }
        return instance;
    }

    /**
     * Always goes to the remote manager, whatever device is selected. Failure comes back through
     * CodeCallback, so the caller receives an int code rather than a bare failure; all arguments
     * pass through in the same order.
     */
    public void bindDevice(String SN, String RC, String domainName, String hardwareSign, boolean utranPwdRequired,
            boolean sbLogin, String sbPwd, CodeCallback<DeviceBindResult> callback) {
        remoteManager.bindDevice(SN, RC, domainName, hardwareSign, utranPwdRequired, sbLogin, sbPwd, callback);
    }

    /**
     * Follows the selected device and uses the manager's getOnlineClients; getClientDeviceList
     * further down instead calls the manager's getClientDevices.
     */
    public void getClientDevices(Callback<List<ClientDeviceInfo>> callback) {
        getCurrentDeviceManager().getOnlineClients(callback);
    }

    public void getCableParams(Callback<CableParameters> callback) {
        getCurrentDeviceManager().getCableParameters(callback);
    }

    /**
     * The schedule object passes unchanged to setWakeupSleepTime; getWakeupAndSleepTime below
     * reads the same type back.
     */
    public void setWakeupAndSleepTime(WakeupAndSleepTimeInfo wakeupAndSleepTimeInfo,
            Callback<Boolean> callback) {
        getCurrentDeviceManager().setWakeupSleepTime(wakeupAndSleepTimeInfo, callback);
    }

    public void getWakeupAndSleepTime(Callback<WakeupAndSleepTimeInfo> callback) {
        getCurrentDeviceManager().getWakeupSleepTime(callback);
    }

    /**
     * Takes no callback, so the caller cannot learn from here whether the refresh succeeded.
     */
    public void refreshNetwork() {
        getCurrentDeviceManager().refreshNetwork();
    }

    /**
     * Takes the callback before the flag, the same order the manager method uses.
     */
    public void setBandSteerEnabled(Callback<Boolean> callback, boolean open) {
        getCurrentDeviceManager().setBandSteerEnabled(callback, open);
    }

    /**
     * The manager method takes its arguments in a different order: isEncrypted and hide first,
     * then the callback, then segregation. Any edit here must keep that mapping.
     */
    public void setWifiAdvanced(Callback<Boolean> callback, boolean isEncrypted, boolean hide,
            boolean segregation) {
        getCurrentDeviceManager().setWifiAdvanced(isEncrypted, hide, callback, segregation);
    }

    public void setCpeDhcpMode(Callback<Boolean> callback) {
        getCurrentDeviceManager().setCpeDhcpMode(callback);
    }

    public void setNfcOpenMode(boolean enabled, int index, Callback<Boolean> callback) {
        getCurrentDeviceManager().setNfcOpenMode(enabled, index, callback);
    }

    public void setDeviceTR069Flag(String item, Callback<Boolean> callback) {
        getCurrentDeviceManager().setDeviceTR069Flag(item, callback);
    }

    public void connectPpp(Callback<Boolean> callback) {
        getCurrentDeviceManager().connectPpp(callback);
    }

    /**
     * Starting a detection here pairs with cancelSignalQualityDetect and
     * getSignalQualityProcessInfo below, and all three follow the selected device. Calls made
     * before and after a change of device can therefore reach different managers.
     */
    public void startSignalQualityDetect(Callback<Boolean> callback) {
        getCurrentDeviceManager().startSignalQualityDetect(callback);
    }

    public void setMobileDataSwitch(boolean enable, Callback<Boolean> callback) {
        getCurrentDeviceManager().setMobileDataSwitch(enable, callback);
    }

    public void deleteApn(int index, Callback<Boolean> callback) {
        getCurrentDeviceManager().deleteApn(index, callback);
    }

    public void deleteSignalQualityRecord(int type, Callback<Boolean> callback) {
        getCurrentDeviceManager().deleteSignalQualityRecord(type, callback);
    }

    public void setSipAlg(boolean on, Callback<Boolean> callback) {
        getCurrentDeviceManager().setSipAlg(on, callback);
    }

    public void deleteLimitNetworkInfo(String value, Callback<Boolean> callback) {
        getCurrentDeviceManager().deleteLimitNetworkInfo(value, callback);
    }

    public void setConnectedDeviceAlias(String name, String password, Callback<Boolean> callback) {
        getCurrentDeviceManager().setConnectedDeviceAlias(name, password, callback);
    }

    public void addToChildren(String name, Callback<Boolean> callback) {
        getCurrentDeviceManager().addToChildren(name, callback);
    }

    public void savePmfSettings(int band, Callback<Boolean> callback) {
        getCurrentDeviceManager().savePmfSettings(band, callback);
    }

    public void setDialMode(boolean enable, Callback<Boolean> callback) {
        getCurrentDeviceManager().setDialMode(enable, callback);
    }

    /**
     * The apn string and the enum value go to the manager's setMobileDataType, whose name differs
     * from this method's.
     */
    public void setMobileNetworkType(String apn, MobileNetworkData.MobileNetworkDataType type,
            Callback<Boolean> callback) {
        getCurrentDeviceManager().setMobileDataType(apn, type, callback);
    }

    public void setCustomIndicateLight(IndicateLightInfoCustom info, Callback<Boolean> callback) {
        getCurrentDeviceManager().setIndicateLightCustom(info, callback);
    }

    public void setAutoUpdate(AutoUpdateParams params, Callback<Boolean> callback) {
        getCurrentDeviceManager().setAutoUpdateParams(params, callback);
    }

    /**
     * Follows the selected device, whereas setRestartTimeRemote below always uses the remote
     * manager for the same info type.
     */
    public void setRestartTime(RestartAndRestartTimeInfo info, Callback<Boolean> callback) {
        getCurrentDeviceManager().setRestartTime(info, callback);
    }

    /**
     * Always uses the local manager, passing account, password and secKey to openMeshRole in the
     * order given.
     */
    public void loginLocalBySecret(String account, String password, String secKey, Callback<Boolean> callback) {
        localManager.openMeshRole(account, password, secKey, callback);
    }

    public void setWifiSpeed(boolean dns, String primary, String staby, Callback<Boolean> callback) {
        getCurrentDeviceManager().setWifiSpeed(dns, primary, staby, callback);
    }

    /**
     * Arguments keep their order; detectTime is a long, while index and quality are ints.
     */
    public void addSignalQualityRecord(int index, long detectTime, String location, int quality,
            Callback<Boolean> callback) {
        getCurrentDeviceManager().addSignalQualityRecord(index, detectTime, location, quality, callback);
    }

    public void getOnlineDevices(Callback<List<OnlineDevice>> callback) {
        getCurrentDeviceManager().getOnlineDevices(callback);
    }

    public void getOnlineState(Callback<DeviceOnLineState> callback) {
        getCurrentDeviceManager().getDeviceOnlineState(callback);
    }

    public void getInitialSetupFlag(Callback<InitialSetupFlagInfo> callback) {
        getCurrentDeviceManager().getInitialSetupFlag(callback);
    }

    /**
     * Always asks the remote manager for the bound status of deviceId, with IsV1 passed through;
     * the callback receives a BoundStatus rather than a Boolean.
     */
    public void bindRemoteDevice(String deviceId, boolean IsV1, Callback<BoundStatus> callback) {
        remoteManager.queryBoundStatus(deviceId, IsV1, callback);
    }

    public void getRestartTime(Callback<RestartAndRestartTimeInfo> callback) {
        getCurrentDeviceManager().getRestartTime(callback);
    }

    /**
     * This is synchronous: it returns the current manager's web API version directly, with no
     * callback.
     */
    public String getWebApiVersion() {
        return getCurrentDeviceManager().getWebApiVersion();
    }

    /**
     * This and the next two methods always use the local manager. They differ only in the
     * basic-info call they make: getIduDeviceBasicInfoHttp here, then getIduDeviceBasicInfo and
     * getIduDeviceBasicInfoHttps. The callback is a raw type, so the compiler does not check the
     * result type.
     */
    public void syncLocal(Callback callback) {
        localManager.getIduDeviceBasicInfoHttp(callback);
    }

    public void refreshLocal(Callback callback) {
        localManager.getIduDeviceBasicInfo(callback);
    }

    public void refreshLocalState(Callback callback) {
        localManager.getIduDeviceBasicInfoHttps(callback);
    }

    /**
     * Follows the selected device to that manager's getLoginStatus, whereas getLoginStatus in this
     * class always goes to the local manager.
     */
    public void queryAll(Callback callback) {
        getCurrentDeviceManager().getLoginStatus(callback);
    }

    /**
     * This and the three methods after it always target the remote manager, even when a local
     * device is selected.
     */
    public void setDeviceSettingRemote(String rWifiName, String rWifiPwd, boolean wifiOpen, Callback<Boolean> callback) {
        remoteManager.setDeviceSettingRemote(rWifiName, rWifiPwd, wifiOpen, callback);
    }

    public void deleteBindUnit(String value, boolean flag, Callback<Boolean> callback) {
        remoteManager.deleteBindUnit(value, flag, callback);
    }

    public void setRestartTimeRemote(RestartAndRestartTimeInfo info, Callback<Boolean> callback) {
        remoteManager.setRestartTimeRemote(info, callback);
    }

    public void openWifiSettingRemote(Callback<Boolean> callback, boolean gWifiSwitch, boolean wifiRestart) {
        remoteManager.openWifiSettingRemote(callback, gWifiSwitch, wifiRestart);
    }

    /**
     * The callback receives the library's Result object rather than a Boolean; the int passes
     * through unchanged, as it does in setSleepTime below.
     */
    public void optimizeWifiChannel(int i, Callback<Result> callback) {
        getCurrentDeviceManager().optimizeWifiChannel(i, callback);
    }

    public void setSleepTime(int i, Callback<Result> callback) {
        getCurrentDeviceManager().setSleepTime(i, callback);
    }

    public void setInitialWifiAndPassword(final InitialSetupWifiAndWebPasswordInfo info,
            final Callback<Boolean> callback) {
        getCurrentDeviceManager().setInitialWifiAndPassword(info, callback);
    }

    /**
     * flag is passed after the callback to match the manager's signature.
     */
    public void setIndicateLight(final IndicateLightInfo info, final Callback<Boolean> callback,
            boolean flag) {
        getCurrentDeviceManager().setIndicateLight(info, callback, flag);
    }

    public void getMobileDataSwitch(Callback<Boolean> callback) {
        getCurrentDeviceManager().getMobileDataSwitch(callback);
    }

    public void getInternetWifiSwitchState(Callback<Boolean> callback) {
        getCurrentDeviceManager().getInternetWifiSwitchState(callback);
    }

    public void getMeshFotaInfoBegin(Callback<Boolean> callback) {
        getCurrentDeviceManager().getMeshFotaInfoBegin(callback);
    }

    /**
     * Neither this nor restoreFactorySettings takes a callback, so callers get no success or
     * failure signal from here.
     */
    public void rebootRouter() {
        getCurrentDeviceManager().rebootDevice();
    }

    public void restoreFactorySettings() {
        getCurrentDeviceManager().restoreFactorySettings();
    }

    public void getDialMode(Callback<Boolean> callback) {
        getCurrentDeviceManager().getDialMode(callback);
    }

    public void cancelSignalQualityDetect(Callback<Boolean> callback) {
        getCurrentDeviceManager().cancelSignalQualityDetect(callback);
    }

    public void clearTrafficStatistics(Callback<Boolean> callback) {
        getCurrentDeviceManager().clearTrafficStatistics(callback);
    }

    public void getAccessPoints(Callback<List<BackendAccessPointInfo>> callback) {
        getCurrentDeviceManager().getAccessPoints(callback);
    }

    public void removeChildren(String value, Callback<Boolean> callback) {
        getCurrentDeviceManager().removeChildren(value, callback);
    }

    public void getMeshDevices(Callback<List<MeshDevice>> callback) {
        getCurrentDeviceManager().getMeshDevices(callback);
    }

    /**
     * Reads the list from getMeshIndicateLights; reindicateMeshLight below sends one item of that
     * same type back through setMeshIndicateLight.
     */
    public void getMeshReIndicate(Callback<List<MeshReIndicateLightData>> callback) {
        getCurrentDeviceManager().getMeshIndicateLights(callback);
    }

    public void reindicateMeshLight(MeshReIndicateLightData data, Callback<Boolean> callback) {
        getCurrentDeviceManager().setMeshIndicateLight(data, callback);
    }

    public void updateMeshDevice(MeshDeviceUpdateParam param, FirmwareUpdateChoice firmwareUpdateChoice,
            Callback<Boolean> callback) {
        getCurrentDeviceManager().updateMeshDevice(param, firmwareUpdateChoice, callback);
    }

    public void searchMeshDevices(SearchMeshDeviceParam param, Callback<Boolean> callback) {
        getCurrentDeviceManager().searchMeshDevices(param, callback);
    }

    /**
     * Maps to the manager's setGuestAccessPointInfo with opType unchanged. setAccessPointDirect,
     * setAccessPointPair, setAccessPointTriple and setAccessPointLocal reach other manager calls
     * for the same BackendAccessPointInfo type.
     */
    public void updateAccessPoint(BackendAccessPointInfo params, int opType, Callback<Boolean> callback) {
        getCurrentDeviceManager().setGuestAccessPointInfo(params, opType, callback);
    }

    public void removeMeshDevice(RemoveMeshDeviceParam param, Callback<Boolean> callback) {
        getCurrentDeviceManager().removeMeshDevice(param, callback);
    }

    public void getTopology(Callback<List<TopoDevice>> callback) {
        getCurrentDeviceManager().getTopology(callback);
    }

    public void setApnMode(int profileId, ApnModeType apnModeType, PdpType pdpType, Callback<Boolean> callback) {
        getCurrentDeviceManager().setApnMode(profileId, apnModeType, pdpType, callback);
    }

    public void setWps(WpsParams params, Callback<Boolean> callback) {
        getCurrentDeviceManager().setWpsParams(params, callback);
    }

    /**
     * Uses startWpsPairing, a different manager call from the setWpsParams that setWps uses,
     * though both take WpsParams.
     */
    public void setWpsSecondary(WpsParams params, Callback<Boolean> callback) {
        getCurrentDeviceManager().startWpsPairing(params, callback);
    }

    /**
     * The result is a CoverageSettings object, filled by the manager's getWifiToolPage.
     */
    public void getWifiSettings(Callback<CoverageSettings> callback) {
        getCurrentDeviceManager().getWifiToolPage(callback);
    }

    public void deleteOfflineDevice(String params, Callback<Boolean> callback) {
        getCurrentDeviceManager().deleteOfflineDevice(params, callback);
    }

    public void getLedInfo(final Callback<LedInfo> callback) {
        getCurrentDeviceManager().getLedInfo(callback);
    }

    /**
     * This and the five migration and optimisation methods after it always use the local manager,
     * whatever device is selected.
     */
    public void getWifiOptimizeStatus(Callback<WifiOpimizeStatus> callback) {
        localManager.getWifiOptimizeSupport(callback);
    }

    public void getWifiMoveStatus(Callback<WifiMoveStatusBean> callback) {
        localManager.getWifiMoveStatus(callback);
    }

    public void startWifiMove(Callback<Boolean> callback) {
        localManager.startWifiMove(callback);
    }

    public void getPppoeMoveStatus(Callback<PPPoEMoveStatusBean> callback) {
        localManager.getPppoeMoveStatus(callback);
    }

    public void startPppoeMove(Callback<Boolean> callback) {
        localManager.startPppoeMove(callback);
    }

    public void optimizeWifiManually(Callback<Boolean> callback) {
        localManager.optimizeWifiManually(callback);
    }

    /**
     * Returns synchronously from whichever manager is current. getOduWebConfigValue further down
     * always reads from the local manager instead.
     */
    public String getOduValue(String key) {
        return getCurrentDeviceManager().getWebConfigValue(key);
    }

    public void setWifiExtend(final WifiExtendInfo wifiExtendInfo, final Callback<Boolean> callback) {
        getCurrentDeviceManager().setWifiExtend(wifiExtendInfo, callback);

    }

    public void getPppoeMoveData(Callback<PPPoEMoveData> callback) {
        localManager.getPPPoEMoveData(callback);
    }

    public void getMobileNetworks(Callback<List<MobileNetworkData>> callback) {
        getCurrentDeviceManager().getMobileNetworkData(callback);
    }

    public void getDataPlan(final Callback<DataPlanInfo> callback) {
        getCurrentDeviceManager().getDataPlanInfo(callback);
    }

    public void setDataPlan(final DataPlanSettings dataPlanSetting, final Callback<Boolean> callback) {
        getCurrentDeviceManager().setDataPlanSettings(dataPlanSetting, callback);
    }

    /**
     * cycleIndex goes to setDataPlanForCycle together with the settings; setDataPlan above passes
     * no index and uses setDataPlanSettings.
     */
    public void setDataPlanIndexed(int cycleIndex, DataPlanSettings settings, Callback<Boolean> callback) {
        getCurrentDeviceManager().setDataPlanForCycle(cycleIndex, settings, callback);
    }

    public void setRoamingEnabled(boolean flag, Callback<Boolean> callback) {
        getCurrentDeviceManager().setRoamingEnabled(flag, callback);
    }

    /**
     * The traffic limit type and both floats pass through unchanged and in order.
     */
    public void setTrafficLimit(RouterRunningStateInfo.TrafficLimitType type, float increaseThree, float maximumIncrease,
            Callback<Boolean> callback) {
        getCurrentDeviceManager().setTrafficLimit(type, increaseThree, maximumIncrease, callback);
    }

    public void setApnConfig(ApnConfigItemInfo apnConfigItemInfo, Callback<Boolean> callback) {
        getCurrentDeviceManager().setApnConfig(apnConfigItemInfo, callback);
    }

    public void setWanMode(RouterRunningStateInfo.WanMode wanMode, Callback<Boolean> callback) {
        getCurrentDeviceManager().setWanMode(wanMode, callback);
    }

    public void setAccessPointDirect(BackendAccessPointInfo ap, Callback<Boolean> callback) {
        getCurrentDeviceManager().setAccessPoint(ap, callback);
    }

    /**
     * Always the local manager, like getPppoeMoveData above.
     */
    public void getWifiMoveData(Callback<WifiMoveData> callback) {
        localManager.getWifiMoveData(callback);
    }

    /**
     * The log line calls getCurrentDeviceManager only to print it. That call still resets the
     * local manager's IDU and ODU flags when a local or no device is selected. The reset itself
     * always runs on the local manager.
     */
    public void resetOduConfig() {
        DebugLog.logDebug("DeviceManagerEntry", "resetOduWebConfig getCurrentDeviceManager = " + getCurrentDeviceManager());
        localManager.resetOduWebConfig();
    }

    /**
     * pair1 and pair2 go to replaceAccessPoint in that order.
     */
    public void setAccessPointPair(BackendAccessPointInfo pair1, BackendAccessPointInfo pair2,
            Callback<Boolean> callback) {
        getCurrentDeviceManager().replaceAccessPoint(pair1, pair2, callback);
    }

    public void setGuestAccessTime(int value, Callback<Boolean> callback) {
        getCurrentDeviceManager().setGuestAccessTime(value, callback);
    }

    /**
     * As in resetOduConfig, the logging call has the flag side effect first; the reset then goes
     * to the local manager's resetWebConfig.
     */
    public void resetWebConfig() {
        DebugLog.logDebug("DeviceManagerEntry", "resetWebConfig getCurrentDeviceManager = " + getCurrentDeviceManager());
        localManager.resetWebConfig();
    }

    public void setMacFilter(ClientMACFilterInfo macFilterInfo, Callback<Boolean> callback) {
        getCurrentDeviceManager().setMacFilter(macFilterInfo, callback);
    }

    /**
     * opIndex comes first, then the entry to add, then the one to remove, all passed to
     * replaceAccessPointAt in that order.
     */
    public void setAccessPointTriple(int opIndex, BackendAccessPointInfo addap, BackendAccessPointInfo delap,
            Callback<Boolean> callback) {
        getCurrentDeviceManager().replaceAccessPointAt(opIndex, addap, delap, callback);
    }

    public void updateLimitNetworkInfo(final String mac,
            final LimitNetworkInfo limitNetworkInfo, final Callback<Boolean> callback) {
        getCurrentDeviceManager().updateLimitNetworkInfo(mac, limitNetworkInfo, callback);
    }

    /**
     * This and the next three methods each hand one nested CableParameters settings type to a
     * matching manager setter.
     */
    public void setCablePppoe(CableParameters.CablePppoeParam params, Callback<Boolean> callback) {
        getCurrentDeviceManager().setCablePppoe(params, callback);
    }

    public void setPppoeDualWlan(CableParameters.CpePppoeParamDualWlanSetting setting, Callback<Boolean> callback) {
        getCurrentDeviceManager().setDualWlanPppoe(setting, callback);
    }

    public void setCableStatic(CableParameters.CableStaticParam params, Callback<Boolean> callback) {
        getCurrentDeviceManager().setCableStatic(params, callback);
    }

    public void setDeviceCountryCode(String originCountry, Callback<Boolean> callback) {
        getCurrentDeviceManager().setDeviceCountryCode(originCountry, callback);
    }

    public void switchHotspotChip(int value, boolean enable, Callback<Boolean> callback) {
        getCurrentDeviceManager().switchHotspotChip(value, enable, callback);
    }

    public void setNetworkSelectionType(String newPwd, Callback<Boolean> callback) {
        getCurrentDeviceManager().setNetworkSelectionType(newPwd, callback);
    }

    public void getClientConnections(final Callback<List<ClientDeviceConnectionInfo>> callback) {
        getCurrentDeviceManager().getClientConnections(callback);
    }

    /**
     * Always uses the local manager, whatever device is selected.
     */
    public void setPrivacy(String type, String template, Callback<Boolean> callback) {
        localManager.setPrivacy(type, template, callback);
    }

    public void addLimitNetworkInfo(final String mac, final LimitNetworkInfo limitNetworkInfo, final Callback<Boolean> callback) {
        getCurrentDeviceManager().addLimitNetworkInfo(mac, limitNetworkInfo, callback);
    }

    public void getLimitNetworkInfo(String key, Callback<LimitNetworkInfo> callback) {
        getCurrentDeviceManager().getLimitNetworkInfo(key, callback);
    }

    /**
     * This and setOduDeviceIpInsteadOfUrl below always act on the local manager.
     */
    public void skipInitialSetup(Callback<Boolean> callback) {
        localManager.skipInitialSetup(callback);
    }

    public void setOduDeviceIpInsteadOfUrl(boolean flag) {
        localManager.setOduDeviceIpInsteadOfUrl(flag);
    }

    public void getClientDevicesByFlag(Callback<List<ClientDeviceInfo>> callback) {
        String useNewNv = getOduValue("USE_NEW_NV");
        // Only the exact lowercase string "true" selects getOfflineDevicesNewNv. Null, "TRUE" or any
        // other value falls back to getOfflineDevices. The value comes from the current manager, so with
        // a remote device selected the remote side decides.
        if ("true".equals(useNewNv)) {
            getCurrentDeviceManager().getOfflineDevicesNewNv(callback);
        } else {
            getCurrentDeviceManager().getOfflineDevices(callback);
        }
    }

    /**
     * Calls the manager's getClientDevices, unlike getClientDevices in this class, which calls
     * getOnlineClients.
     */
    public void getClientDeviceList(Callback<List<ClientDeviceInfo>> callback) {
        getCurrentDeviceManager().getClientDevices(callback);
    }

    /**
     * Clears the remote manager's cache, then cancels the local SDK client; clearRemoteDevice
     * below does only the first step.
     */
    public void clearCaches() {
        remoteManager.clearCache();
        localManager.cancelSdkClient();
    }

    public void getRealTimeRate(Callback<RealTimeRxTx> callback) {
        remoteManager.getRealTimeRxTx(callback);
    }

    /**
     * Sets the local manager's flags and only then calls refreshWebConfig. A later
     * getCurrentDeviceManager call that resolves to the local manager sets the flags again from
     * the selected device, so these values last only until then.
     */
    public void applyFlags(boolean isHttp, boolean isNoUrl) {
        localManager.setIduOduDeviceStatus(isHttp, isNoUrl);
        localManager.refreshWebConfig();
    }

    public void getRunningState(Callback<RouterRunningStateInfo> callback) {
        getCurrentDeviceManager().getRouterRunningState(callback);
    }

    /**
     * Always the remote manager, and the result type adds data info to the running state that
     * getRunningState returns.
     */
    public void getRemoteRunningState(Callback<RouterRunningStateInfoWithDataInfo> callback) {
        remoteManager.getRouterRunningInfoAndDataInfo(callback);
    }

    public void getApnExtra(Callback<ApnConfigExtraParameterInfo> callback) {
        getCurrentDeviceManager().getApnExtraConfig(callback);
    }

    public void getApnProfile(Callback<ApnProfileInfo> callback) {
        getCurrentDeviceManager().getApnProfile(callback);
    }

    public void getWifiSpeed(Callback<WifiSpeedInfo> callback) {
        getCurrentDeviceManager().getWifiSpeed(callback);
    }

    public void getIndicateLight(Callback<IndicateLightInfo> callback) {
        getCurrentDeviceManager().getIndicateLight(callback);
    }

    public void getCustomIndicateLight(Callback<IndicateLightInfoCustom> callback) {
        getCurrentDeviceManager().getIndicateLightCustom(callback);
    }

    public void getAutoUpdateParams(Callback<AutoUpdateParams> callback) {
        getCurrentDeviceManager().getAutoUpdateParams(callback);
    }

    public void getWifiCoverageMode(Callback<WifiCoverageMode> callback) {
        getCurrentDeviceManager().getWifiCoverageMode(callback);
    }

    public void setWifiCoverageMode(WifiCoverageMode mode, String value, Callback<Boolean> callback) {
        getCurrentDeviceManager().setWifiCoverageMode(mode, value, callback);
    }

    /**
     * The first of three remote router reads that always use the remote manager:
     * loadRouterBasicInfo here, then loadRouterInfo and getRouterInfo. All three yield
     * RemoteRouterInfo.
     */
    public void getRemoteRouterAlt(Callback<RemoteRouterInfo> callback) {
        remoteManager.loadRouterBasicInfo(callback);
    }

    public void getRemoteRouterLocal(Callback<RemoteRouterInfo> callback) {
        remoteManager.loadRouterInfo(callback);
    }

    /**
     * signRecord passes through unchanged after the callback.
     */
    public void getRemoteRouter(Callback<RemoteRouterInfo> callback, boolean signRecord) {
        remoteManager.getRouterInfo(callback, signRecord);
    }

    /**
     * The callback receives an Integer, not a Boolean.
     */
    public void getSignalQualityProcessInfo(Callback<Integer> callback) {
        getCurrentDeviceManager().getSignalQualityProcessInfo(callback);
    }

    public void getSignalRecord(Callback<SignalRecord> callback) {
        getCurrentDeviceManager().getSignalRecord(callback);
    }

    public void enableSimPin(final String pin, final boolean enabled,
            final Callback<SimStatus> callback) {
        getCurrentDeviceManager().enableSimPin(pin, enabled, callback);
    }

    public void getUpdatePackage(Callback<UpdatePackageInfo> callback) {
        getCurrentDeviceManager().getUpdatePackage(callback);
    }

    public void getUpdatePackageOdu(Callback<UpdatePackageInfoOdu> callback) {
        getCurrentDeviceManager().getUpdatePackageOdu(callback);
    }

    /**
     * This and applyFirmwareUpdateChoice take the same choice type but reach different manager
     * calls: setFirmwareUpdateChoice here, setAutoFirmwareUpdate there.
     */
    public void setFirmwareUpdateChoice(FirmwareUpdateChoice choice, Callback<Boolean> callback) {
        getCurrentDeviceManager().setFirmwareUpdateChoice(choice, callback);
    }

    public void applyFirmwareUpdateChoice(FirmwareUpdateChoice choice, Callback<Boolean> callback) {
        getCurrentDeviceManager().setAutoFirmwareUpdate(choice, callback);
    }

    /**
     * Always the remote manager; failures arrive with an int code through CodeCallback.
     */
    public void getRemoteBondDevices(final CodeCallback<List<RemoteBondDevice>> callback) {
        remoteManager.getBondDeviceList(callback);
    }

    public void getDeviceMcc(final Callback<String> callback) {
        getCurrentDeviceManager().getDeviceMcc(callback);
    }

    public void getDeviceTR069Url(Callback<String> callback) {
        getCurrentDeviceManager().getDeviceTR069Url(callback);
    }

    public void getChildGroups(
            final Callback<ChildGroupResult> callback) {
        getCurrentDeviceManager().getChildGroups(callback);
    }

    public void getClientMacFilter(final Callback<ClientMACFilterInfo> callback) {
        getCurrentDeviceManager().getMacFilter(callback);
    }

    public void getRouterInfo(Callback<RouterInfo> callback) {
        getCurrentDeviceManager().getRouterInfo(callback);
    }

    public void getDeviceTR069Flag(Callback<String> callback) {
        getCurrentDeviceManager().getDeviceTR069Flag(callback);
    }

    public void getDeviceCountryCode(Callback<String> callback) {
        getCurrentDeviceManager().getDeviceCountryCode(callback);
    }

    /**
     * Always the local manager's switchAccessPoint, whereas setAccessPointDirect follows the
     * selected device.
     */
    public void setAccessPointLocal(final BackendAccessPointInfo accessPointInfo, final Callback<Boolean> callback) {
        localManager.switchAccessPoint(accessPointInfo, callback);
    }

    public void setIndicateLightInfoOdu(String newSsid, Callback<Boolean> callback) {
        getCurrentDeviceManager().setIndicateLightInfoOdu(newSsid, callback);
    }

    /**
     * This method and the two that follow pass their strings on to unlockPin, changeSimPin and
     * unlockSim in the order given, and each reports back a SimStatus.
     */
    public void unlockPin(String simState, final Callback<SimStatus> callback) {
        getCurrentDeviceManager().unlockPin(simState, callback);
    }

    public void changeSimPin(String simState, String newPin, final Callback<SimStatus> callback) {
        getCurrentDeviceManager().changeSimPin(simState, newPin, callback);
    }

    public void unlockSim(String simState, String pukState, final Callback<SimStatus> callback) {
        getCurrentDeviceManager().unlockSim(simState, pukState, callback);
    }

    public void getSimStatus(Callback<SimStatus> callback) {
        getCurrentDeviceManager().getSimStatus(callback);
    }

    /**
     * The log line runs getCurrentDeviceManager first, which may update the local manager's flags
     * before the local read happens.
     */
    public String getOduWebConfigValue(final String key) {
        DebugLog.logDebug("DeviceManagerEntry", "getOduWebConfigValue getCurrentDeviceManager = " + getCurrentDeviceManager());
        return localManager.getOduWebConfigValue(key);
    }

    /**
     * Picks the manager for the current device: the local one (flagged as IDU or ODU) when no device
     * or a local device is selected, otherwise the remote one.
     */
    public final DeviceManagerApi getCurrentDeviceManager() {
        // Read afresh on every call, so a change of the selected device needs no notification to
        // this class.
        DeviceInfo deviceInfo = AppBackend.getInstance(appContext).deviceState.getValue().currentDevice;
        if (deviceInfo == null) {
            localManager.setIduOduDeviceStatus(false, false);
            return localManager;
        } else if (deviceInfo instanceof LocalDevice) {
            // isOdu is checked before isIdu, so a device with both set counts as ODU; for example,
            // isOdu true and isIdu true gives setIduOduDeviceStatus(false, true). A local device
            // with neither flag gets (false, false), the same as no device at all.
            if (((LocalDevice) deviceInfo).isOdu) {
                localManager.setIduOduDeviceStatus(false, true);
            } else if (((LocalDevice) deviceInfo).isIdu) {
                localManager.setIduOduDeviceStatus(true, false);
            } else {
                localManager.setIduOduDeviceStatus(false, false);
            }
            return localManager;
        }
        // Any non-null device that is not a LocalDevice ends up here, and the local manager's
        // flags are left as they were.
        return remoteManager;
    }

    /**
     * onSuccess carries the value, and onFailure carries no reason.
     */
    public interface Callback<T> {

        void onSuccess(T result);

        void onFailure();
    }

    /**
     * Like Callback, except that onFailure receives an int code; here it is used by bindDevice and
     * getRemoteBondDevices.
     */
    public interface CodeCallback<T> {

        void onSuccess(T result);

        void onFailure(int code);
    }

    /**
     * Always the local manager, unlike queryAll, which follows the selected device.
     */
    public void getLoginStatus(Callback callback) {
        localManager.getLoginStatus(callback);
    }

    /**
     * This and the two login methods after it always use the local manager. The two that log also
     * run getCurrentDeviceManager, with its flag update, before logging in.
     */
    public void loginOduLocal(Callback callback, String password, boolean isReLogin) {
        localManager.login(callback, password, isReLogin);
    }

    public void loginWithUserName(Callback callback, String userName, String password, boolean isReLogin) {
        DebugLog.logDebug("DeviceManagerEntry", "loginWithUserName getCurrentDeviceManager = " + getCurrentDeviceManager());
        localManager.loginWithUserName(callback, userName, password, isReLogin);
    }

    public void loginOduWithPassword(Callback callback, String password) {
        DebugLog.logDebug("DeviceManagerEntry", "localLoginOdu getCurrentDeviceManager = " + getCurrentDeviceManager());
        localManager.loginOdu(callback, password);
    }

    public void setCurrentClient(boolean isCurrentClient) {
        localManager.setCurrentClient(isCurrentClient);
    }

    public void getApChannels(int band, Callback<List<ApChannelInfo>> callback) {
        getCurrentDeviceManager().getApChannels(band, callback);
    }

    /**
     * Both per-band limits and the two booleans keep their order when passed on.
     */
    public void setMaxConnectionNum(int max24G, int max5G, boolean optimized, boolean dynamicMax,
            Callback<Boolean> callback) {
        getCurrentDeviceManager().setMaxConnectionNum(max24G, max5G, optimized, dynamicMax, callback);
    }

    /**
     * The three strings and two flags keep their order when passed to modifyLoginPassword.
     */
    public void modifyLoginPassword(String first, String second, String third, boolean firstFlag, boolean secondFlag,
            Callback<Boolean> callback) {
        getCurrentDeviceManager().modifyLoginPassword(first, second, third, firstFlag, secondFlag, callback);
    }

    /**
     * Always the local manager; the callback receives a LocalDevice.
     */
    public void getOduDeviceInfo(Callback<LocalDevice> callback) {
        localManager.getOduDeviceInfo(callback);
    }

    /**
     * Always calls getOfflineDevices, with no USE_NEW_NV check of the kind getClientDevicesByFlag
     * makes.
     */
    public void getOfflineDeviceList(Callback<List<ClientDeviceInfo>> callback) {
        getCurrentDeviceManager().getOfflineDevices(callback);
    }

    public void getActiveClients(Callback<List<ClientDeviceInfo>> callback) {
        getCurrentDeviceManager().getActiveClients(callback);
    }

    /**
     * Clears only the remote manager's cache; clearCaches also cancels the local SDK client.
     */
    public void clearRemoteDevice() {
        remoteManager.clearCache();
    }

    /**
     * Refreshes the local manager's web configuration with whatever flags it currently holds;
     * unlike applyFlags, it does not set them first.
     */
    public void onWifiConnected() {
        localManager.refreshWebConfig();
    }

    public void getDataRoamSwitch(Callback<Boolean> callback) {
        getCurrentDeviceManager().getDataRoamSwitch(callback);
    }

    /*
     * The screens' names for calls the managers already make; each comment names the router
     * command behind it.
     */
    // the auto wifi optimisation switch
    public void getAutoOptimizeWifiChannelStatus(Callback<Boolean> callback) {
        getCurrentDeviceManager().getAutoOptimizeWifiChannelStatus(callback);
    }

    // turns mobile data off (the counterpart of connectPpp, which connects)
    public void disconnectPpp(Callback<Boolean> callback) {
        getCurrentDeviceManager().disconnectPpp(callback);
    }

    // shuts the device down (the quick shutdown dialog's call; local shutDown, remote shutdownDevice)
    public void shutDownDevice(Callback<Boolean> callback) {
        getCurrentDeviceManager().shutDownDevice(callback);
    }

    // band steering state, as the router's running state reports it (wifi_lbd_enable)
    public void getSteeringState(final Callback<Boolean> callback) {
        // Fetches the full running state and keeps only wifi_lbd_enable. Exactly "1" gives true,
        // while "0", null or "true" give false.
        getCurrentDeviceManager().getRouterRunningState(new Callback<RouterRunningStateInfo>() {
            @Override
            public void onSuccess(RouterRunningStateInfo result) {
                callback.onSuccess("1".equals(result.wifi_lbd_enable));
            }

            @Override
            public void onFailure() {
                // A failed read of the running state is passed straight on, with no retry.
                callback.onFailure();
            }
        });
    }

    // the remote router's TR-069 detail
    public void getRemoteRouterInfo(Callback<RemoteRouterInfo> callback) {
        // Always goes to the remote manager's loadRouterInfo, even when a local device is
        // selected.
        getRemoteRouterLocal(callback);
    }

    // the TR-069 server address
    public void setDeviceTR069Url(String url, Callback<Boolean> callback) {
        getCurrentDeviceManager().setDeviceTR069Url(url, callback);
    }

    /**
     * Points the local manager at the device: the outdoor unit is reached by its IP address, the
     * router by its host name.
     */
    public void setDeviceAddress(String address, boolean isOdu) {
        // Only isOdu reaches the local manager, through the same setOduDeviceIpInsteadOfUrl call
        // that the method of that name above makes.
        localManager.setOduDeviceIpInsteadOfUrl(isOdu);
    }
}
