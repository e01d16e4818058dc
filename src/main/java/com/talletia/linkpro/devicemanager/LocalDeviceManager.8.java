package com.talletia.linkpro.devicemanager;

import android.text.TextUtils;
import android.widget.Toast;
import app.logging.DebugLog;
import com.talletia.linkpro.devicemanager.DeviceCallbacks.Callback;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.CableParameters;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientMACFilterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.FirmwareUpdateChoice;
import com.talletia.linkpro.devicemanager.deviceinfo.InitialSetupFlagInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.UpdatePackageInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WakeupAndSleepTimeInfo;
import com.talletia.linkpro.ui.tool.wifi.CoverageSettings;
import com.talletia.linkpro.utils.FeatureConfig;
import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.device.DeviceOnLineState;
import com.talletia.ztelink.bean.device.GuestWiFiLeftTimeBean;
import com.talletia.ztelink.bean.device.InitialSetupFlagBean;
import com.talletia.ztelink.bean.extra.PollingData;
import com.talletia.ztelink.bean.hotspot.ApChannelInfo;
import com.talletia.ztelink.bean.hotspot.ConnectedDeviceInfo;
import com.talletia.ztelink.bean.hotspot.GuestLimitationInfo;
import com.talletia.ztelink.bean.hotspot.HostItem;
import com.talletia.ztelink.bean.hotspot.MacFilterInfo;
import com.talletia.ztelink.bean.hotspot.WakeupAndSleepTime;
import com.talletia.ztelink.bean.mesh.MeshReIndicateLightData;
import com.talletia.ztelink.bean.mesh.OnlineDevice;
import com.talletia.ztelink.bean.update.PackageInfo;
import com.talletia.ztelink.bean.update.data.UserChoice;
import com.talletia.ztelink.reserved.ahal.bean.HostNameList;
import com.talletia.ztelink.reserved.manager.DeviceManager;
import com.talletia.ztelink.reserved.manager.HotSpotManager;
import com.talletia.ztelink.reserved.manager.InternetWifiManager;
import com.talletia.ztelink.reserved.manager.PppManager;
import com.talletia.ztelink.reserved.manager.UpdateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * This class adapts DeviceManagerApi calls onto the SDK managers. Each method wraps the caller's
 * Callback in an SDK callback and turns an SDK error code into a bare onFailure(). The public
 * manager fields must be set before any call, or the call throws NullPointerException.
 */
public class LocalDeviceManager implements DeviceManagerApi {

    public HotSpotManager mHotSpotManager;
    public PppManager mPppManager;
    public DeviceManager mDeviceManager;
    public UpdateManager mUpdateManager;
    public InternetWifiManager mInternetWifiManager;

    /**
     * This is a shared base type for the SDK callback adapters below; it adds nothing to
     * SdkCallback.
     */
    public abstract static class LocalTransferCallback<T> extends SdkCallback<T>{
    }

    @Override
    public void setAutoFirmwareUpdate(FirmwareUpdateChoice choice, Callback<Boolean> callback) {
        // NONE is the fallback for any choice not listed below. A null choice throws
        // NullPointerException at the switch.
        UserChoice updateChoice = UserChoice.NONE;
        switch (choice) {
            case CONFIRM_UPDATE:
                updateChoice = UserChoice.CONFIRM_UPDATE;
                break;
            case CANCEL_UPDATE:
                updateChoice = UserChoice.CANCEL_UPDATE;
                break;
            case CANCEL_UPDATE_IN_UPDATING:
                updateChoice = UserChoice.CANCEL_UPDATE_IN_UPDATING;
                break;
            case CHECK_FOR_UPDATE:
                updateChoice = UserChoice.CHECK_FOR_UPDATE;
                break;
            case CHECK_FOR_UPDATE_ODU:
                updateChoice = UserChoice.CHECK_FOR_UPDATE_ODU;
                break;
            default:
                break;
        }

        // The SDK outcome is reported through isSuccess(), so a request the device refuses arrives
        // as onSuccess(false). onFailure is kept for SDK error codes, and the code itself is not
        // passed on.
        mUpdateManager.selectOperation(updateChoice, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result data) {
                callback.onSuccess(data.isSuccess());
            }
        });
    }

    @Override
    public void isInitialSetupDone(Callback<Boolean> callback) {
        mUpdateManager.getMeshFotaInfoBegin(new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        });
    }

    public void skipInitialSetup(Callback<Boolean> callback) {
        mDeviceManager.skipInistialSetup(new LocalTransferCallback<Boolean>() {
            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Boolean result) {
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public void getInitialSetupFlag(Callback<InitialSetupFlagInfo> callback) {
        // The SDK flag is copied unchanged into the app model.
        LocalTransferCallback<InitialSetupFlagBean> localTransferCallback =
                new LocalTransferCallback<InitialSetupFlagBean>() {
            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(InitialSetupFlagBean data) {
                DebugLog.logDebug("LocalDeviceManager", "data.getWeb_wifi_password_init_flag()"
                        + data.getWeb_wifi_password_init_flag());
                InitialSetupFlagInfo result = new InitialSetupFlagInfo();
                result.setmWebWifiPasswordInitFlag(data.getWeb_wifi_password_init_flag());
                callback.onSuccess(result);
            }
        };
        mDeviceManager.getInitialSetupFlag(localTransferCallback);
    }

    @Override
    public void getDeviceSerial(Callback<String> callback) {
        mDeviceManager.getDeviceTR069Flag(
                new LocalTransferCallback<String>() {
                    @Override
                    public void onFailure(int i) {
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(String result) {
                        callback.onSuccess(result);
                    }
                });
    }

    @Override
    public void setLoginPassword(String url, Callback<Boolean> callback) {
        mDeviceManager.setDeviceTR069URL(url, new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        });
    }

    @Override
    public void getMeshIndicateLights(Callback<List<MeshReIndicateLightData>> callback) {
        LocalTransferCallback<List<MeshReIndicateLightData>> localTransferCallback =
                new LocalTransferCallback<List<MeshReIndicateLightData>>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(List<MeshReIndicateLightData> data) {
                DebugLog.logDebug("LocalDeviceManager", "data = " + data);
                callback.onSuccess(data);
            }
        };
        mDeviceManager.getMeshReIndicateLightList(localTransferCallback);
    }

    @Override
    public void getUpdatePackage(Callback<UpdatePackageInfo> callback) {
        LocalTransferCallback<PackageInfo> localTransferCallback =
                new LocalTransferCallback<PackageInfo>() {
            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(PackageInfo data) {
                // Only the version code and description are copied into the app model.
                UpdatePackageInfo result = new UpdatePackageInfo();
                result.setVersionCode(data.getVersionCode());
                result.setVersionDescription(data.getDescription());
                callback.onSuccess(result);
            }
        };
        mUpdateManager.getPackageInfo(localTransferCallback);
    }

    @Override
    public void setWakeupSleepTime(WakeupAndSleepTimeInfo wakeupAndSleepTimeInfo,
                                   Callback<Boolean> callback) {
        LocalTransferCallback<Result> localTransferCallbackchange =
                new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        };
        // The schedule is written in two steps. The WPS status is read first, and the wake/sleep
        // times are sent only after that read succeeds. A failure of the read goes through the
        // same failure path as a failure of the write, so the caller sees one onFailure either
        // way.
        LocalTransferCallback<Boolean> localTransferCallback =
                new LocalTransferCallback<Boolean>() {
            @Override
            public void onFailure(int errorCode) {
                localTransferCallbackchange.onFailure(errorCode);
            }

            @Override
            public void onSuccess(Boolean isWpsOn) {
                WakeupAndSleepTime wakeupAndSleepTime = new WakeupAndSleepTime();
                // The device expects the enable flags as strings: true is sent as "1" and false as
                // "0".
                wakeupAndSleepTime.setCloseEnable(
                        wakeupAndSleepTimeInfo.getCloseEnable()?"1":"0");
                wakeupAndSleepTime.setOpenEnable(
                        wakeupAndSleepTimeInfo.getOpenEnable()?"1":"0");
                wakeupAndSleepTime.setCloseTime(wakeupAndSleepTimeInfo.getCloseTime());
                wakeupAndSleepTime.setOpenTime(wakeupAndSleepTimeInfo.getOpenTime());
                getHotSpotManager(LocalDeviceManager.this).setWakeupAndSleepTime(
                        wakeupAndSleepTime, localTransferCallbackchange);
            }
        };
        mHotSpotManager.getWpsStatus(localTransferCallback);

    }

    public void startWifiMove(Callback<Boolean> callback) {
        mDeviceManager.startWifiMove(
                new LocalTransferCallback<Boolean>() {
            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Boolean result) {
                callback.onSuccess(result);
            }
        });
    }

    public void startPppoeMove(Callback<Boolean> callback) {
        mDeviceManager.startPPPoEMove(
                new LocalTransferCallback<Boolean>() {
            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Boolean result) {
                callback.onSuccess(result);
            }
        });
    }

    @Override
    public void setCableStatic(CableParameters.CableStaticParam param, Callback<Boolean> callback) {
        // The SDK constructor is positional: IP address, netmask, gateway, primary DNS, secondary
        // DNS. Reordering these would silently send values into the wrong fields.
        com.talletia.ztelink.bean.ppp.CableParameters.CpeStaticParam cpeParam =
                new com.talletia.ztelink.bean.ppp.CableParameters.CpeStaticParam(param.mStaticWanIpaddr,
                param.mStaticWanNetmask,
                param.mStaticWanGateway, param.mStaticWanPrimaryDns, param.mStaticWanSecondaryDns);
        LocalTransferCallback<Result> localTransferCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        };
        mPppManager.setCpeStaticModeAndParameter(
                cpeParam, localTransferCallback);
    }

    @Override
    public void getActiveClients(Callback<List<ClientDeviceInfo>> callback) {
        // The SDK singleton is used here, not the mHotSpotManager field.
        HotSpotManager.getInstance().getCurrentlyConnectedWiredDevicesInfo(
                new LocalTransferCallback<List<ConnectedDeviceInfo>>() {
                    // A fresh list is created for each request, because a new callback object is
                    // built per call.
                    List<ClientDeviceInfo> clientWiredDeviceList = new ArrayList<>();
                    @Override
                    public void onFailure(int i) {
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(List<ConnectedDeviceInfo> data) {
                        // Null or empty SDK data is still reported as success, with an empty list
                        // rather than null.
                        if (data != null && !data.isEmpty()) {
                            for (ConnectedDeviceInfo hostItem: data) {
                                ClientDeviceInfo clientDeviceInfo = new ClientDeviceInfo();
                                clientDeviceInfo.mHostName = hostItem.getHostname();
                                clientDeviceInfo.mMAC = hostItem.getMacAddr();
                                clientDeviceInfo.mIP = hostItem.getIpAddr();
                                // Every entry is tagged as wired, since this request lists only
                                // wired devices.
                                clientDeviceInfo.mDeviceAccessType =
                                        ClientDeviceInfo.DeviceAccessType.WIRED_DEVICE;
                                clientDeviceInfo.mAddressType =
                                        ClientDeviceInfo.DeviceAddressTypeEnum
                                                .getDeviceAddressTypeEnum(
                                                hostItem.getAddressType());
                                clientDeviceInfo.mLanConnectTime = hostItem.getConnect_time();
                                clientWiredDeviceList.add(clientDeviceInfo);
                            }
                        }
                        callback.onSuccess(clientWiredDeviceList);
                    }
                });
    }

    public void optimizeWifiManually(Callback<Boolean> callback) {
        mHotSpotManager.wifiManualOptimize(
                new LocalTransferCallback<Result>() {
                    @Override
                    public void onFailure(int i) {
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(Result result) {
                        callback.onSuccess(result.isSuccess());
                    }
                });
    }

    @Override
    public void getOnlineDevices(Callback<List<OnlineDevice>> callback) {
        mDeviceManager.getOnlineMeshDevice(
                new LocalTransferCallback<List<OnlineDevice>>() {
                    @Override
                    public void onFailure(int i) {
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(List<OnlineDevice> data) {
                        // The log prints an empty value for a null list; the null itself is passed
                        // to the caller unchanged.
                        DebugLog.logDebug("LocalDeviceManager", "data size = " + ( data == null ? "" :data.size()));
                        callback.onSuccess(data);
                    }
                });
    }

    @Override
    public void replaceAccessPointAt(int index, BackendAccessPointInfo oldAccessPoint,
            BackendAccessPointInfo newAccessPoint,
            Callback<Boolean> callback) {
    }

    public void switchAccessPoint(BackendAccessPointInfo accessPoint,
                                  Callback<Boolean> callback) {
        LocalTransferCallback<Result> localTransferCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        };
        mHotSpotManager.switchAccessPoint(toAccessPointInfo(accessPoint),
                localTransferCallback);
    }

    @Override
    public void setLedBrightness(int brightness, Callback<Boolean> callback) {
        // A failure here is shown to the user as a long toast and is not passed to the callback.
        LocalTransferCallback<Result> localTransferCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                Toast.makeText(getAppContext(LocalDeviceManager.this),
                        getAppContext(LocalDeviceManager.this)
                                .getString(2131820784),
                        Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        };
        mPppManager.deleteApn(brightness, localTransferCallback);
    }

    @Override
    public void getWakeupSleepTime(Callback<WakeupAndSleepTimeInfo> callback) {
        LocalTransferCallback<WakeupAndSleepTime> localTransferCallback =
                new LocalTransferCallback<WakeupAndSleepTime>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(WakeupAndSleepTime data) {
                WakeupAndSleepTimeInfo wakeupAndSleepTimeInfo = new WakeupAndSleepTimeInfo();
                // The FeatureConfig check picks which set of SDK fields holds the schedule: the
                // web_* fields or the generic open/close fields. Both branches encode booleans as
                // "1"/"0".
                if (FeatureConfig.isInDefaultLanguages("")) {
                    wakeupAndSleepTimeInfo.setCloseEnable(
                            data.getWeb_wake_switch() ? "1" : "0");
                    wakeupAndSleepTimeInfo.setOpenEnable(
                            data.getWeb_sleep_switch() ? "1" : "0");
                    wakeupAndSleepTimeInfo.setCloseTime(data.getWeb_sleep_time());
                    wakeupAndSleepTimeInfo.setOpenTime(data.getWeb_wake_time());
                } else {
                    wakeupAndSleepTimeInfo.setCloseEnable(data.getCloseEnable() ? "1" : "0");
                    wakeupAndSleepTimeInfo.setOpenEnable(data.getOpenEnable() ? "1" : "0");
                    wakeupAndSleepTimeInfo.setCloseTime(data.getCloseTime());
                    wakeupAndSleepTimeInfo.setOpenTime(data.getOpenTime());
                }
                callback.onSuccess(wakeupAndSleepTimeInfo);
            }
        };
        mHotSpotManager.getWakeupAndSleepTime(localTransferCallback);
    }

    @Override
    public void getMacFilter(Callback<ClientMACFilterInfo> callback) {
        // This one object is shared by the outer and inner callbacks and is filled in stages. The
        // caller receives it either at once, with default contents when the SDK returns null, or
        // only after the host-name lookup has also succeeded.
        ClientMACFilterInfo macFilter = new ClientMACFilterInfo();
        LocalTransferCallback<MacFilterInfo> localTransferCallback =
                new LocalTransferCallback<MacFilterInfo>() {
            @Override
            public void onSuccess(MacFilterInfo data) {
                // A null SDK result is reported as success with the default filter object, not as
                // a failure.
                if (data == null) {
                    callback.onSuccess(macFilter);
                    return;
                }
                // The filter mode is normalised to three values: 0 and 2 pass through unchanged,
                // and any other value becomes 1. For example, 3 becomes 1, and -1 becomes 1.
                int macFilterMode = data.getFilterMode() == 0 ? 0
                        : (data.getFilterMode() == 2 ? 2 : 1);
                macFilter.filterMode = macFilterMode;
                List<ClientMACFilterInfo.MACFilterItem> blackList = new ArrayList<>();
                // Entries whose MAC is null or empty are dropped, since TextUtils.isEmpty treats
                // both alike. A null or empty SDK list gives an empty list, never null.
                if (data.getBlackList() != null && !data.getBlackList().isEmpty()) {
                    for (HostItem hostItem: data.getBlackList()) {
                        if (!TextUtils.isEmpty(hostItem.getMac())) {
                            blackList.add(new ClientMACFilterInfo.MACFilterItem(
                                    hostItem.getMac(), hostItem.getHostname()));
                        }
                    }
                }
                macFilter.mBlackList = blackList;
                List<ClientMACFilterInfo.MACFilterItem> whiteList = new ArrayList<>();
                if (data.getWhiteList() != null && !data.getWhiteList().isEmpty()) {
                    for (HostItem hostItem: data.getWhiteList()) {
                        if (!TextUtils.isEmpty(hostItem.getMac())) {
                            whiteList.add(new ClientMACFilterInfo.MACFilterItem(
                                    hostItem.getMac(), hostItem.getHostname()));
                        }
                    }
                }
                macFilter.mWhiteList = whiteList;
                // Replaces black-list host names with the names the user gave the devices.
                LocalTransferCallback<HostNameList> callbackRest = new
                        LocalTransferCallback<HostNameList>() {
                            @Override
                            public void onFailure(int errorCode) {

                            }

                            @Override
                            public void onSuccess(HostNameList data) {
                                List<ClientMACFilterInfo.MACFilterItem> macFilterItemList =
                                        macFilter.mBlackList;
                                List<ClientMACFilterInfo.MACFilterItem> macFilterItemRenameList =
                                        new ArrayList<>();
                                // Only the black list is renamed. mBlackList keeps the SDK host
                                // names, and mRenameBlackList holds a copy in the same order. An
                                // entry with no user-given name is reused as it is.
                                for (ClientMACFilterInfo.MACFilterItem item : macFilterItemList) {
                                    // The lookup uses the MAC string as the map key, so a user
                                    // name is found only when the MAC text matches exactly. The
                                    // map values are cast, so a value that is not a String would
                                    // throw ClassCastException here.
                                    if (!TextUtils.isEmpty(
                                            (CharSequence) data.getHostNameMap().get(item.getMac()))) {
                                        macFilterItemRenameList.add(
                                                new ClientMACFilterInfo.MACFilterItem(
                                                        item.getMac(),
                                                        (String) data.getHostNameMap().get(
                                                                item.getMac())));
                                    } else {
                                        macFilterItemRenameList.add(item);
                                    }
                                }
                                macFilter.mRenameBlackList = macFilterItemRenameList;
                                callback.onSuccess(macFilter);
                            }
                };

                getDeviceManager(LocalDeviceManager.this).getHostNameList(callbackRest);
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };

        mHotSpotManager.getMacFilterInfo(localTransferCallback);
    }

    @Override
    public void getDeviceOnlineState(Callback<DeviceOnLineState> callback) {
    }

    @Override
    public void getApChannels(int wifiIndex, Callback<List<ApChannelInfo>> callback) {
        LocalTransferCallback<List<ApChannelInfo>> localTransferCallback =
                new LocalTransferCallback<List<ApChannelInfo>>() {
                    @Override
                    public void onFailure(int i) {
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(List<ApChannelInfo> data) {
                        callback.onSuccess(data);
                    }
                };
        mHotSpotManager.scanWifiChannel(wifiIndex, localTransferCallback);
    }

    @Override
    public void refreshNetwork() {
        LocalTransferCallback<PollingData> localTransferCallback =
                new LocalTransferCallback<PollingData>() {
                    @Override
                    public void onFailure(int i) {

                    }

                    @Override
                    public void onSuccess(PollingData data) {
                        setPollingData(LocalDeviceManager.this, data);
                    }
                };
        // The isInited guard keeps repeated refreshes from initialising the manager again.
        if (!mDeviceManager.isInited()) {
            mDeviceManager.initManagerForCallback(null);
        }
    }

    @Override
    public void getWifiToolPage(Callback<CoverageSettings> callback) {
        LocalTransferCallback<GuestWiFiLeftTimeBean> localTransferCallback =
                new LocalTransferCallback<GuestWiFiLeftTimeBean>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(GuestWiFiLeftTimeBean data) {
                CoverageSettings coverageSettings = new CoverageSettings();
                // On this path only the range is set, taken directly from the guest Wi-Fi left
                // time; the coverage mode stays at its default.
                coverageSettings.setCoverageRange(data.getWiFiGuestLeftTime());
                callback.onSuccess(coverageSettings);
            }
        };

        // On this path the guest limits come from getGuestLimitationInfo. The early return keeps
        // getGuestWiFiLeftTime from also running, so the caller's callback fires once.
        if (FeatureConfig.isInCountryList("")) {
            LocalTransferCallback<GuestLimitationInfo> callbackLocalCallbackRest =
                    new LocalTransferCallback<GuestLimitationInfo>() {
                @Override
                public void onFailure(int errorCode) {
                    callback.onFailure();
                }

                @Override
                public void onSuccess(GuestLimitationInfo data) {
                    DebugLog.logDebug("LocalDeviceManager", "getGuestLimitationInfo");
                    // A null result is passed on as onSuccess(null), so callers must handle a null
                    // CoverageSettings.
                    if (data == null) {
                        callback.onSuccess(null);
                        return;
                    }
                    CoverageSettings coverageSettings = new CoverageSettings();
                    // Any exception while reading or converting either field resets both range and
                    // mode to "0". A range that was already set is overwritten, so the two values
                    // always come from the same outcome.
                    try {
                        DebugLog.logDebug("LocalDeviceManager", "data.getGuestTargetTime() = "
                                + data.getGuestTargetTime());
                        // String.valueOf turns the value into text, so a target time of 30 is
                        // stored as "30".
                        coverageSettings.setCoverageRange(
                                String.valueOf(data.getGuestTargetTime()));
                        coverageSettings.setCoverageMode(
                                String.valueOf(data.getGuestAccessTime()));
                    } catch (Exception e) {
                        coverageSettings.setCoverageRange("0");
                        coverageSettings.setCoverageMode("0");
                    }
                    callback.onSuccess(coverageSettings);
                }
            };
            mHotSpotManager.getGuestLimitationInfo(callbackLocalCallbackRest);
            return;
        }
        mDeviceManager.getGuestWiFiLeftTime(localTransferCallback);
    }
}
