package com.talletia.linkpro.devicemanager;
import android.os.Handler;
import android.os.Looper;
import com.talletia.linkpro.devicemanager.DeviceBackend.Callback;
import com.talletia.linkpro.devicemanager.deviceinfo.AutoUpdateParams;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.CableParameters;
import com.talletia.linkpro.devicemanager.deviceinfo.DataPlanSettings;
import com.talletia.linkpro.devicemanager.deviceinfo.IndicateLightInfoCustom;
import com.talletia.linkpro.devicemanager.deviceinfo.MobileNetworkData;
import com.talletia.linkpro.devicemanager.deviceinfo.RestartAndRestartTimeInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.SimStatus;
import com.talletia.linkpro.devicemanager.deviceinfo.WpsParams;
import com.talletia.linkpro.ui.detail.LimitNetworkInfo;
import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.device.LimitNetworkInfoBean;
import com.talletia.ztelink.bean.device.LoginResult;
import com.talletia.ztelink.bean.device.LoginStatusInfo;
import com.talletia.ztelink.bean.device.SignalResult;
import com.talletia.ztelink.bean.device.SimCardStatus;
import com.talletia.ztelink.bean.extra.PollingData;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.ChipAdvancedInfo;
import com.talletia.ztelink.bean.hotspot.RetartAndRestartTime;
import com.talletia.ztelink.bean.hotspot.SsidInfo;
import com.talletia.ztelink.bean.hotspot.data.ChipGroup;
import com.talletia.ztelink.bean.hotspot.data.WpsModeCode;
import com.talletia.ztelink.bean.internetwifi.InternetWifiSwitchState;
import com.talletia.ztelink.bean.mesh.TopoDevice;
import com.talletia.ztelink.bean.network.NetworkData;
import com.talletia.ztelink.bean.network.ScanNetworkResult;
import com.talletia.ztelink.bean.network.data.NetworkDataType;
import com.talletia.ztelink.bean.ppp.data.DialMode;
import com.talletia.ztelink.bean.update.AutoUpdateSetting;
import com.talletia.ztelink.reserved.manager.DeviceManager;
import com.talletia.ztelink.reserved.manager.HotSpotManager;
import com.talletia.ztelink.reserved.manager.InternetWifiManager;
import com.talletia.ztelink.reserved.manager.NetworkManager;
import com.talletia.ztelink.reserved.manager.PppManager;
import com.talletia.ztelink.reserved.manager.SdkManager;
import com.talletia.ztelink.reserved.manager.UpdateManager;

import java.util.ArrayList;
import java.util.List;

import app.logging.DebugLog;

/**
 * Adapts DeviceManagerApi onto the ztelink SDK managers. Each asynchronous call turns the SDK
 * callback into a backend Callback and usually reduces a Result to its isSuccess flag. The manager
 * fields are public, start out null and are dereferenced without checks, so they must be assigned
 * before any method that uses them is called.
 */
public class LocalDeviceManager implements DeviceManagerApi {
    public static LocalDeviceManager instance;
    public DeviceManager deviceManager;
    public PppManager pppManager;
    public NetworkManager networkManager;
    public HotSpotManager hotSpotManager;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public static String rememberSupportRemoteStateKey = "KEY_REMEMBER_SUPPORT_REMOTE_STATE";
    public PollingData pollingData;
    public static boolean rememberedRemoteState;
    public InternetWifiManager internetWifiManager;

    public UpdateManager updateManager;

    @Override
    public void setAutoUpdateParams(AutoUpdateParams autoUpdateParams, Callback<Boolean> callback) {
        // A fresh setting object is built on every call and only these three fields are set, so
        // any other fields in AutoUpdateSetting are sent with their defaults.
        AutoUpdateSetting autoUpdateSetting = new AutoUpdateSetting();
        autoUpdateSetting.setEnableAutoMode(autoUpdateParams.isEnableAutoMode());
        autoUpdateSetting.setIntervalDay(autoUpdateParams.getIntervalDay());
        autoUpdateSetting.setEnableUpdateWhenRoam(autoUpdateParams.isEnableUpdateWhenRoam());
        updateManager.setAutoUpdateSetting(autoUpdateSetting, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        });
    }

    /**
     * Every SDK request in this class goes through this adapter. In each use onFailure drops
     * errorCode, so callers only learn that the request failed, never why.
     */
    public abstract static class LocalTransferCallback<T> extends SdkCallback<T> {

    }

    @Override
    public void setPowerSaving(int powerSavingMode, boolean enabled, Callback<Boolean> callback) {
        // Only a mode of exactly 1 selects CHIP1_ONLY. Any other value, such as 0, 2 or -1,
        // selects both chips.
        hotSpotManager.switchHotspotChip(
                powerSavingMode == 1 ? ChipGroup.CHIP1_ONLY : ChipGroup.CHIP1_CHIP2,
                enabled, new LocalTransferCallback<Result>() {
                    @Override
                    public void onFailure(int errorCode) {
                        callback.onError();
                    }

                    @Override
                    public void onSuccess(Result result) {
                        callback.onSuccess(result.isSuccess());
                    }
                });
    }

    @Override
    public void setIndicateLightCustom(IndicateLightInfoCustom indicateLightInfoCustom, Callback<Boolean> callback) {
        deviceManager.setIndicateLightInfoCustom(indicateLightInfoCustom.getBodySwitchOpened(), indicateLightInfoCustom.getmBodyStyle(), new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        });
    }

    @Override
    public void setGuestWifiName(String shortSsid, Callback<Boolean> callback) {
        deviceManager.setIndicateLightInfoOdu(shortSsid, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        });

    }

    @Override
    public void isGuestWifiEnabled(Callback<Boolean> callback) {
        pppManager.setCpeDhcpMode(new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        });
    }

    @Override
    public void setWifiPowerLevel(int wifiPowerLevel, Callback<Boolean> callback) {
        hotSpotManager.setGuestAccessTime(wifiPowerLevel, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        });
    }

    @Override
    public void setSleepMode(boolean open, int closeTime, Callback<Boolean> callback) {
        hotSpotManager.setNfcOpenMode(open, closeTime, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        });
    }

    @Override
    public void setDualWlanPppoe(CableParameters.CpePppoeParamDualWlanSetting cpePppoeParamWlan, Callback<Boolean> callback) {
        // Any dial mode other than AUTO_DIAL, including null, is sent as MANUAL_DIAL. Index,
        // credentials and action are copied as they are.
        com.talletia.ztelink.bean.ppp.CableParameters.CpePppoeParamWlan cpePppoeWlan = new com.talletia.ztelink.bean.ppp.CableParameters.CpePppoeParamWlan(
                cpePppoeParamWlan.mWlanIndex,
                cpePppoeParamWlan.mUsername,
                cpePppoeParamWlan.mPassword,
                cpePppoeParamWlan.mDialMode == CableParameters.CpePppoeParamDualWlanSetting.PPPOEDialMode.AUTO_DIAL
                        ? DialMode.AUTO_DIAL
                        : DialMode.MANUAL_DIAL,
                cpePppoeParamWlan.mPpoeAction);
        pppManager.setCableDualWlanPppoe(cpePppoeWlan, new LocalTransferCallback<Result>() {

            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        });
    }

    @Override
    public void startSpeedTest(int isCurrent, Callback<Result> callback) {
        // Unlike the other setters, this passes the whole Result on instead of reducing it to a
        // boolean.
        hotSpotManager.setSleepTime(isCurrent, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public void startWpsPairing(WpsParams params, Callback<Boolean> callback) {
        // The access point is identified by its chip and access point index. Only the SSID is set
        // on its SsidInfo, so every other field keeps its default value.
        AccessPointInfo accessPointInfo = new AccessPointInfo(params.getChipIndex(), params.getAccessPointIndex());
        SsidInfo ssidInfo = new SsidInfo();
        ssidInfo.setSsid(params.getSSID());
        accessPointInfo.setSsidInfo(ssidInfo);
        WpsModeCode mode = WpsModeCode.PBC;
        // Only PIN changes the mode. Every other value uses push-button mode, and a null mode
        // throws NullPointerException at the switch.
        switch (params.getWpsMode()) {
            case PIN:
                mode = WpsModeCode.PIN;
                break;
            default:
                break;
        }
        // The PIN is always passed, even in push-button mode.
        hotSpotManager.openWpsCAP(accessPointInfo,
                mode,
                params.getPin(), new LocalTransferCallback<Result>() {
                    @Override
                    public void onFailure(int errorCode) {
                        callback.onError();
                    }

                    @Override
                    public void onSuccess(Result result) {
                        callback.onSuccess(result.isSuccess());
                    }
                });
    }

    public void openMeshRole(String extendMode, String gatewayMac, String singnalQuality, Callback<Boolean> callback) {
        updateManager.openMeshRole6(extendMode, gatewayMac, singnalQuality, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        });
    }

    public void setPrivacy(String ssidState, String settingItemState, Callback<Boolean> callback) {
        // The SDK already reports a Boolean here, so it is passed through as received. A null
        // value reaches the caller as null.
        deviceManager.setPrivacy(ssidState, settingItemState, new LocalTransferCallback<Boolean>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(Boolean result) {
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public void isSimLocked(Callback<Boolean> callback) {
        hotSpotManager.getAutoOptimizeWifiChannelStatus(new LocalTransferCallback<Boolean>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(Boolean result) {
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public void changeSimPin(String oldPin, String newPin, Callback<SimStatus> callback) {
        deviceManager.modifyPin(oldPin, newPin, new LocalTransferCallback<SimCardStatus>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(SimCardStatus result) {
                // The SIM status is rebuilt field by field. The modem status is converted through
                // the static helper, which receives this instance because the anonymous class
                // calls it from inside.
                callback.onSuccess(new SimStatus(result.getLeftInputPinTimes(),
                        result.getLeftInputPukTimes(), result.isPinProtectedEnabled(),
                        LocalDeviceManager.convertModemStatus(LocalDeviceManager.this, result.getStatus()),
                        result.isOperateSuccess()));
            }
        });
    }

    @Override
    public void setRestartTime(RestartAndRestartTimeInfo restartAndRestartTimeInfo, Callback<Boolean> callback) {
        RetartAndRestartTime retartAndRestartTime = new RetartAndRestartTime();
        // The enable flag is sent as the string "1" or "0" rather than as a boolean. The remaining
        // schedule fields are copied unchanged from the info object.
        retartAndRestartTime.setReboot_schedule_enable(restartAndRestartTimeInfo.getRebootEnable() ? "1" : "0");
        retartAndRestartTime.setReboot_schedule_mode(restartAndRestartTimeInfo.getRebootMode());
        retartAndRestartTime.setReboot_dow(restartAndRestartTimeInfo.getRebootDow());
        retartAndRestartTime.setReboot_dod(restartAndRestartTimeInfo.getRebootDod());
        retartAndRestartTime.setReboot_hour1(restartAndRestartTimeInfo.getRebootHour1());
        retartAndRestartTime.setReboot_hour2(restartAndRestartTimeInfo.getRebootHour2());
        retartAndRestartTime.setReboot_min1(restartAndRestartTimeInfo.getRebootMin1());
        retartAndRestartTime.setReboot_min2(restartAndRestartTimeInfo.getRebootMin2());
        retartAndRestartTime.setReboot_timeframe_hours1(restartAndRestartTimeInfo.getRebootTimeFrame1());
        retartAndRestartTime.setReboot_timeframe_hours2(restartAndRestartTimeInfo.getRebootTimeFrame2());
        hotSpotManager.setRestartAndRestartTimeInfo(retartAndRestartTime, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        });
    }

    @Override
    public void getMacAddress(Callback<String> callback) {
        networkManager.getNetworkSelectionType(new LocalTransferCallback<String>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public void isDeviceOnline(Callback<Boolean> callback) {
        pppManager.disconnect(new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        });
    }

    @Override
    public void setDeviceAlias(String name, Callback<Boolean> callback) {
        deviceManager.deleteLimitNetworkInfo(name, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        });
    }

    @Override
    public void isRebootPending(Callback<Boolean> callback) {
        internetWifiManager.getInternetWifiSwitchState(new LocalTransferCallback<InternetWifiSwitchState>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(InternetWifiSwitchState result) {
                // Only the switch flag is passed on; the rest of the state object is dropped.
                callback.onSuccess(result.isSwitchState());
            }
        });
    }

    @Override
    public void getProviderName(Callback<String> callback) {
        deviceManager.getDeviceMCC(new LocalTransferCallback<String>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public void setProviderName(String countryCode, Callback<Boolean> callback) {
        deviceManager.setDeviceCountryCode(countryCode, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        });
    }

    @Override
    public void setDataPlanForCycle(int day, DataPlanSettings dataPlanSettings, Callback<Boolean> callback) {
        // Intentionally does nothing.
    }

    @Override
    public void updateDetailSection(String mac, LimitNetworkInfo dialog_auto_timing, Callback<Boolean> callback) {
        LocalTransferCallback<Result> transferCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        };
        // Only the limit rule value is copied into the bean. The MAC address travels as a separate
        // argument, not inside the bean.
        LimitNetworkInfoBean limitNetworkInfoBean = new LimitNetworkInfoBean();
        limitNetworkInfoBean.setChild_mac_rule_info(dialog_auto_timing.getLimitValue());
        deviceManager.updateLimitNetworkInfo(mac, limitNetworkInfoBean, transferCallback);
    }

    /**
     * Acts on the SdkManager singleton, not on the managers held by this instance, so it affects
     * every user of that client.
     */
    public void cancelSdkClient() {
        SdkManager.getInstance().cancelClient();
    }
    @Override
    public String getDeviceModel() {
        return deviceManager.getWebApiVersion();
    }

    @Override
    public void getWanIpAddress(Callback<String> callback) {
        deviceManager.getDeviceCountryCode(new LocalTransferCallback<String>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public void setNetworkName(String ssid, Callback<Boolean> callback) {
        DebugLog.logDebug("LocalDeviceManager", "addToChildren,mac = " + ssid);
        deviceManager.addToChildren(ssid, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(Result result) {
                DebugLog.logDebug("LocalDeviceManager", "addToChildren Success =" + result.isSuccess());
                callback.onSuccess(result.isSuccess());
            }
        });
    }

    @Override
    public void getLoginStatus(Callback<LoginStatusInfo> callback) {
        deviceManager.getLoginStatus(new LocalTransferCallback<LoginStatusInfo>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(LoginStatusInfo result) {
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public void getWifiChannel(Callback<Integer> callback) {
        deviceManager.getSignalQualityProcessInfo(new LocalTransferCallback<SignalResult>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(SignalResult result) {
                callback.onSuccess(result.getResult());
            }
        });
    }

    /**
     * A synchronous setter forwarded to the device manager, with no request or callback involved.
     */
    public void setCurrentClient(boolean mCurrentClientAccessibleState) {
        deviceManager.setCurrentClient(mCurrentClientAccessibleState);
    }

    @Override
    public void restoreFactorySettings() {
        // This is fire-and-forget: no callback is taken, so success or failure is never reported.
        deviceManager.restoreFactorySettings();
    }

    @Override
    public void getTopology(Callback<List<TopoDevice>> callback) {
        deviceManager.getTopoDataOfMeshedDevices(new LocalTransferCallback<List<TopoDevice>>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(List<TopoDevice> result) {
                // The SDK list is handed on as received, not copied.
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public void rebootDevice() {
        // This is fire-and-forget: no callback is taken, so success or failure is never reported.
        deviceManager.rebootDevice();
    }

    @Override
    public void getAccessPoints(Callback<List<BackendAccessPointInfo>> callback) {
        // With no polling data this fails at once and sends no request, so callers get onError
        // before the device is ever asked for its access points.
        if (this.pollingData == null){
            callback.onError();
            return;
        }
        // This list is shared by both nested callbacks. The first request fills it, the second
        // completes it, and it is handed to the caller only after both requests succeed.
        List<BackendAccessPointInfo> apInfoList = new ArrayList<>();
        LocalTransferCallback<List<ChipAdvancedInfo>> apAdvancedInfoTransferCallback = new LocalTransferCallback<List<ChipAdvancedInfo>>() {
            @Override
            public void onSuccess(List<ChipAdvancedInfo> result) {
                // The chip results are merged into the entries already built from the access point
                // list, and only then is the list passed on. The caller receives the same list
                // instance that was filled above.
                LocalDeviceManager.updateAccessPoints(LocalDeviceManager.this, apInfoList, result);
                callback.onSuccess(apInfoList);
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }
        };
        LocalTransferCallback<List<AccessPointInfo>> transferCallback = new LocalTransferCallback<List<AccessPointInfo>>() {
            @Override
            public void onSuccess(List<AccessPointInfo> result) {
                // Cleared before refilling so that a second success delivery on the same callback
                // object does not leave duplicate entries.
                apInfoList.clear();
                for (int i = 0; i < result.size(); i++) {
                    AccessPointInfo info = result.get(i);
                    apInfoList.add(LocalDeviceManager.toBackendAccessPointInfo(LocalDeviceManager.this, info));
                }
                // The chip request is chained here rather than started in parallel, so the chip
                // data is always applied to a fully built list. A failure at either stage ends in
                // a single onError.
                LocalDeviceManager.getHotSpotManager(LocalDeviceManager.this).getChipAdvancedInfoList(apAdvancedInfoTransferCallback);
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }
        };
        hotSpotManager.getAccessPointList(transferCallback);
    }

    /**
     * The callback is a raw type, so the LoginResult reaches it unchecked. Note that the callback
     * comes before the password here, while loginWithUserName takes the callback first as well but
     * adds user name and flag.
     */
    public void loginOdu(Callback callback,String password) {
        LocalTransferCallback<LoginResult> transferCallback = new LocalTransferCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }
        };
        deviceManager.loginOdu(password,transferCallback);
    }

    public void loginWithUserName(Callback<LoginResult> callback, String userName, String password, boolean loginFlag) {
        LocalTransferCallback<LoginResult> transferCallback = new LocalTransferCallback<LoginResult>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(LoginResult result) {
                callback.onSuccess(result);
            }
        };
        // The loginFlag is handed to the SDK as it is, with no interpretation in this class.
        deviceManager.loginWithUserName(userName, password, loginFlag, transferCallback);
    }

    /**
     * A synchronous setter forwarded to the device manager, with no request or callback involved.
     */
    public void setIduOduDeviceStatus(boolean openState, boolean webApiSecpState) {
        deviceManager.setIduOduDeviceStatus(openState,webApiSecpState);
    }

    @Override
    public void getMobileNetworkData(Callback<List<MobileNetworkData>> callback) {
        networkManager.scanNetwork(new LocalTransferCallback<ScanNetworkResult>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(ScanNetworkResult result) {
                List<NetworkData> infoList = result.getScanResultInfo();
                List<MobileNetworkData> dataList = new ArrayList<>();
                // A null or empty scan result is reported as success with an empty list, not as an
                // error, so callers must treat "no networks found" separately from onError.
                if (infoList == null || infoList.isEmpty()) {
                    callback.onSuccess(dataList);
                    return;
                }
                for (NetworkData data : infoList) {
                    // Any network status other than CURRENT, AVAILABLE or FORBIDDEN, including
                    // ones added to the SDK later, is reported as UNKNOWN.
                    MobileNetworkData.MobileNetworkDataStatus status = MobileNetworkData.MobileNetworkDataStatus.UNKNOWN;
                    switch (data.getNetworkStatus()) {
                        case CURRENT:
                            status = MobileNetworkData.MobileNetworkDataStatus.CURRENT;
                            break;
                        case AVAILABLE:
                            status = MobileNetworkData.MobileNetworkDataStatus.AVAILABLE;
                            break;
                        case FORBIDDEN:
                            status = MobileNetworkData.MobileNetworkDataStatus.FORBIDDEN;
                            break;
                        default:
                            break;
                    }
                    // Every network type other than LTE and 3G is reported as 2G. Types with no
                    // matching case therefore show up as 2G rather than as an error.
                    MobileNetworkData.MobileNetworkDataType type = MobileNetworkData.MobileNetworkDataType.NETWORK_TYPE_2G;
                    switch (data.getNetworkType()) {
                        case NETWORK_TYPE_LTE:
                            type = MobileNetworkData.MobileNetworkDataType.NETWORK_TYPE_LTE;
                            break;
                        case NETWORK_TYPE_3G:
                            type = MobileNetworkData.MobileNetworkDataType.NETWORK_TYPE_3G;
                            break;
                        default:
                            break;
                    }
                    dataList.add(new MobileNetworkData(status, data.getOperator(), data.getMccmnc(), type));
                }
                callback.onSuccess(dataList);
            }
        });
    }

    @Override
    public void setMobileDataType(String networkOperatorCode, MobileNetworkData.MobileNetworkDataType dataType, Callback<Boolean> callback) {
        // This is the reverse of the scan mapping, but the default differs: anything other than 2G
        // or 3G registers as LTE. A null dataType throws NullPointerException at the switch.
        NetworkDataType type = NetworkDataType.NETWORK_TYPE_LTE;
        switch (dataType) {
            case NETWORK_TYPE_2G:
                type = NetworkDataType.NETWORK_TYPE_2G;
                break;
            case NETWORK_TYPE_3G:
                type = NetworkDataType.NETWORK_TYPE_3G;
                break;
            default:
                break;
        }
        networkManager.registerNetwork(networkOperatorCode, type, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        });
    }

    public void resetOduWebConfig() {
        deviceManager.resetOduWebConfigValue();
    }

    public void resetWebConfig() {
        deviceManager.resetWebConfigValue();
    }

    /**
     * A synchronous setter forwarded to the device manager, with no request or callback involved.
     */
    public void setOduDeviceIpInsteadOfUrl(boolean status){
        deviceManager.setOduDeviceIpInsteadOfUrl(status);
    }
}
