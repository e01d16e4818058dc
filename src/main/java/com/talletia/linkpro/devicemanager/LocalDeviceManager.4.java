package com.talletia.linkpro.devicemanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.DataPlanSettings;
import com.talletia.linkpro.devicemanager.deviceinfo.FirmwareUpdateChoice;
import com.talletia.linkpro.devicemanager.deviceinfo.InitialSetupWifiAndWebPasswordInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.UpdatePackageInfoOdu;
import com.talletia.linkpro.ui.detail.ChildGroupItem;
import com.talletia.linkpro.ui.detail.ChildGroupResult;
import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.device.ChildGroupListBean;
import com.talletia.ztelink.bean.device.DeviceBasicInfo;
import com.talletia.ztelink.bean.device.DeviceExtendInfo;
import com.talletia.ztelink.bean.device.InitialSetupWifiAndWebPasswordBean;
import com.talletia.ztelink.bean.extra.PollingData;
import com.talletia.ztelink.bean.extra.data.SwitchStatus;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.SsidInfo;
import com.talletia.ztelink.bean.mesh.MeshDevice;
import com.talletia.ztelink.bean.ppp.ConnectionMode;
import com.talletia.ztelink.bean.ppp.TrafficAlertInformation;
import com.talletia.ztelink.bean.ppp.data.DialMode;
import com.talletia.ztelink.bean.ppp.data.TrafficLimitType;
import com.talletia.ztelink.bean.update.PackageInfo;
import com.talletia.ztelink.bean.update.data.UserChoice;
import com.talletia.ztelink.reserved.manager.DeviceManager;
import com.talletia.ztelink.reserved.manager.ExtraManager;
import com.talletia.ztelink.reserved.manager.HotSpotManager;
import com.talletia.ztelink.reserved.manager.NetworkManager;
import com.talletia.ztelink.reserved.manager.PppManager;
import com.talletia.ztelink.reserved.manager.UpdateManager;

import java.util.ArrayList;
import java.util.List;

import app.logging.DebugLog;

import device.LocalDevice;

/**
 * manage local device connection
 */
public class LocalDeviceManager implements DeviceManagerApi {
    private static final String TAG = "LocalDeviceManager";
    /**
     * This flag is static, so one value is shared by all instances. The basic-info flow reads it
     * to decide whether to raise the rebooting flag.
     */
    public static boolean rememberedRemoteState = false;
    public static String rememberSupportRemoteStateKey = "KEY_REMEMBER_SUPPORT_REMOTE_STATE";
    public DeviceManager deviceManager;
    public NetworkManager networkManager;
    public HotSpotManager hotSpotManager;
    public UpdateManager updateManager;
    public PppManager pppManager;
    public ExtraManager extraManager;
    public Context mContext;
    public SharedPreferences spf;
    public PollingData mPollingData;

    /**
     * Base type for every SDK callback adapter in this class. In this class, every onFailure drops
     * the error code and calls the caller's onError() with no arguments.
     */
    public abstract static class LocalTransferCallback<T> extends SdkCallback<T> {
    }

    /**
     * Copies an SDK access point into the backend model. Both accessPointInfo and its SsidInfo are
     * dereferenced without checks, so neither may be null.
     */
    public final BackendAccessPointInfo toBackendAccessPointInfo(AccessPointInfo accessPointInfo) {
        BackendAccessPointInfo info = new BackendAccessPointInfo();
        info.mChipIndex = accessPointInfo.getChipIndex();
        // Chip index 0 maps to 2.4 GHz and 1 to 5 GHz. Any other index leaves mBand untouched by
        // this method.
        if (accessPointInfo.getChipIndex() == 0) {
            info.mBand = BackendAccessPointInfo.HotSpotBand.BAND_2_4_GHZ;
        } else if (accessPointInfo.getChipIndex() == 1) {
            info.mBand = BackendAccessPointInfo.HotSpotBand.BAND_5_GHZ;
        }

        info.mAccessPointIndex = accessPointInfo.getAccessPointIndex();
        // Access point index 0 is the host network. Every other index is treated as non-host.
        info.mIsHost = accessPointInfo.getAccessPointIndex() == 0;
        info.mEnableHotSpotSwitch = accessPointInfo.isEnableHotSpotSwitch();
        info.mQrCodeUrl = accessPointInfo.getQrCodeUrl();

        SsidInfo ssidInfo = accessPointInfo.getSsidInfo();
        info.mMaxConnectedCount = ssidInfo.getMaxConnectedCount();
        info.mSSID = ssidInfo.getSSID();
        info.mPassword = ssidInfo.getPassword();
        info.mCurrentStationNumber = accessPointInfo.getCurrentStationNumber();
        info.mGuestAccessTime = accessPointInfo.getGuestSSIDActiveTime();

        // Any auth mode not listed below falls back to OPEN.
        BackendAccessPointInfo.AuthMode authMode = BackendAccessPointInfo.AuthMode.OPEN;
        switch (ssidInfo.getAuthMode()) {
            case WPA2PSK:
                authMode = BackendAccessPointInfo.AuthMode.WPA2PSK;
                break;

            case WPAPSKWPA2PSK:
                authMode = BackendAccessPointInfo.AuthMode.WPAPSKWPA2PSK;
                break;

            case WPA3PSK:
                authMode = BackendAccessPointInfo.AuthMode.WPA3PSK;
                break;

            case WPA2PSKWPA3PSK:
                authMode = BackendAccessPointInfo.AuthMode.WPA2PSKWPA3PSK;
                break;

            case SHARED:
                authMode = BackendAccessPointInfo.AuthMode.SHARED;
                break;

            case WPAPSK:
                authMode = BackendAccessPointInfo.AuthMode.WPAPSK;
                break;

            default:
                break;
        }
        info.mAuthMode = authMode;
        info.mHideHotSpot = ssidInfo.isHideHotSpot();
        info.mNoForwarding = ssidInfo.isNoForwarding();

        BackendAccessPointInfo.EncrypType encrypType = BackendAccessPointInfo.EncrypType.NONE;

        // The null check is required because switching on a null enum throws NullPointerException.
        // A null or unmapped encryption type stays NONE.
        if (ssidInfo.getEncrypType() != null) {
            switch (ssidInfo.getEncrypType()) {
                case Wep:
                    encrypType = BackendAccessPointInfo.EncrypType.WEP;
                    break;

                case Tkip:
                    encrypType = BackendAccessPointInfo.EncrypType.TKIP;
                    break;

                case Aes:
                    encrypType = BackendAccessPointInfo.EncrypType.AES;
                    break;

                case TkipAes:
                    encrypType = BackendAccessPointInfo.EncrypType.TKIPAES;
                    break;

                case TkipCcmp:
                    encrypType = BackendAccessPointInfo.EncrypType.TKIPCCMP;
                    break;

                case Ccmp:
                    encrypType = BackendAccessPointInfo.EncrypType.CCMP;
                    break;

                default:
                    break;
            }
        }
        info.mEncrypType = encrypType;

        return info;
    }

    /**
     * Builds RouterInfo from getDeviceExtendInfo. The IDU path below uses getIduDeviceExtendInfo
     * and skips the locked-device override.
     */
    @Override
    public void getRouterInfo(final DeviceManagerEntry.Callback<RouterInfo> callback) {
        LocalTransferCallback<DeviceExtendInfo> localTransferCallback = new LocalTransferCallback<DeviceExtendInfo>() {

            @Override
            public void onSuccess(DeviceExtendInfo data) {
                //do some operation, then return the result to caller;
                String isUseNewNv = hashPassword("USE_NEW_NV");
                // For a locked current device, the value from getOduWebConfigValue replaces the
                // one from hashPassword before the phone number source is chosen.
                if (AppBackend.getInstance(getAppContext(LocalDeviceManager.this)).isCurrentDeviceLocked())
                    isUseNewNv = getOduWebConfigValue("USE_NEW_NV");

                String phoneNumber = null;
                // Only an empty value or the exact string "false" selects getMsisdn. Any other
                // value, such as "true" or "FALSE", selects getSim_msisdn.
                if (TextUtils.isEmpty(isUseNewNv) || "false".equals(isUseNewNv)) {
                    phoneNumber = data.getMsisdn();
                } else {
                    phoneNumber = data.getSim_msisdn();
                }
                RouterInfo info = new RouterInfo();
                info.setPhoneNumber(phoneNumber);
                info.setImeiId(data.getImei());
                info.setSupprotBandSteer(data.getWifi_attr_support_band_steer());
                info.setImsiId(data.getSimImsi());
                DebugLog.logDebug(TAG, "getFirmwareVersion() = " + data.getFirmwareVersion());
                info.setFirmwareVersion(data.getFirmwareVersion());
                info.setHardwareVersion(data.getHardwareVersion());
                info.setSerialNumber(data.getSerialNumber());
                info.setCrVersion(data.getCrVersion());
                callback.onSuccess(info);
            }

            @Override
            public void onFailure(int errorCode) {
                //do Error handler, then returned the result to caller;
                callback.onError();
            }
        };

        deviceManager.getDeviceExtendInfo(localTransferCallback);
    }

    @Override
    public void setHostName(final String hostName, final DeviceManagerEntry.Callback<Boolean> callback) {
    }


    public void refreshWebConfig() {
        deviceManager.doGetWebConfigForDeviceChange();
    }

    @Override
    public void getChildGroups(final DeviceManagerEntry.Callback<ChildGroupResult> callback) {
        LocalTransferCallback<ChildGroupListBean> localTransferCallback = new LocalTransferCallback<ChildGroupListBean>() {

            @Override
            public void onSuccess(ChildGroupListBean data) {
                //do some operation, then return the result to caller;
                ChildGroupResult result = new ChildGroupResult();
                ArrayList<ChildGroupItem> items = new ArrayList<>();
                // Each device is mapped with hostname as the id, idx as the description and MAC as
                // the name. An empty device list still yields onSuccess with no children.
                for (int i = 0; i < data.getDevices().size(); i++) {
                    ChildGroupItem item = new ChildGroupItem();
                    item.setId(data.getDevices().get(i).getHostname());
                    item.setDescription(data.getDevices().get(i).getIdx());
                    item.setName(data.getDevices().get(i).getMac());
                    DebugLog.logDebug(TAG, "data.getDevices().get(i).getMac() = " + data.getDevices().get(i).getMac());
                    items.add(item);
                }
                result.setChildren(items);
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(int errorCode) {
                //do Error handler, then returned the result to caller;
                callback.onError();
            }
        };

        deviceManager.getChildGroupList(localTransferCallback);
    }

    @Override
    public void getMeshDevices(final DeviceManagerEntry.Callback<List<MeshDevice>> callback) {
        deviceManager.getHistoryMeshDevice(new LocalTransferCallback<List<MeshDevice>>() {
            @Override
            public void onSuccess(List<MeshDevice> data) {
                // The mesh device list is passed through exactly as received from the SDK.
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int i) {
                //do Error handler, then returned the result to caller;
                callback.onError();
            }
        });
    }

    /**
     * Gathers basic info first and extend info second, then delivers one merged LocalDevice.
     */
    public void getIduDeviceBasicInfo(final DeviceManagerEntry.Callback<LocalDevice> callback) {
        LocalTransferCallback<DeviceBasicInfo> info = new LocalTransferCallback<DeviceBasicInfo>() {

            @Override
            public void onSuccess(DeviceBasicInfo data) {
                LocalDevice device = new LocalDevice();

                device.name = data.getDeviceName();
                device.backend = getBackendByString(LocalDeviceManager.this, data.getDeviceName());
                device.manufacturer = data.getDeviceManufacturer();
                device.productType = data.getProductType();
                device.deviceName = data.getDeviceName();
                // Login succeeds only for the exact, case-sensitive value "ok".
                device.loginOk = data.getDevicelogininfo().equals("ok");
                device.wifiSsid = AppBackend.getInstance(getAppContext(LocalDeviceManager.this)).getWifiSsid();

                // The extend-info request is chained inside the basic-info success, so the
                // caller's onSuccess fires only after both requests succeed. A failure in either
                // one reaches the caller as onError. The device built above is captured and
                // completed here.
                LocalDeviceManager.this.getIduDeviceExtendInfo(new DeviceManagerEntry.Callback<RouterInfo>() {
                    @Override
                    public void onSuccess(RouterInfo info) {
                        // The rebooting flag is raised only while the static rememberedRemoteState
                        // is false. It is never cleared here.
                        if (!rememberedRemoteState) {
                            AppBackend.getInstance(getAppContext(LocalDeviceManager.this)).isRebootingLiveData.setValue(Boolean.TRUE);
                        }
                        device.serialNumber = info.getSerialNumber();
                        device.imei = info.getImeiId();
                        device.imsi = info.getImsiId();
                        device.crVersion = info.getCrVersion();
                        device.firmwareVersion = info.getFirmwareVersion();
                        // Band steering counts as supported only for the exact string "1". Null or
                        // any other value gives false.
                        device.supportBandSteer = "1".equals(info.getSupprotBandSteer());
                        callback.onSuccess(device);
                    }

                    @Override
                    public void onError() {
                        callback.onError();
                    }
                });
            }

            @Override
            public void onFailure(int i) {
                callback.onError();
            }
        };
        deviceManager.getIduDeviceBasicInfo(info);
    }

    @Override
    public void setDataPlanSettings(DataPlanSettings settings,
                                    final DeviceManagerEntry.Callback<Boolean> callback) {
        // A null settings object is rejected locally, and no request is sent.
        if (settings == null) {
            callback.onError();
            return;
        }

        // Any unit other than DATA, including null, is sent as TIME.
        TrafficLimitType limitType = settings.mTrafficLimitUnit == RouterRunningStateInfo.TrafficLimitType.DATA ?
                TrafficLimitType.DATA : TrafficLimitType.TIME;
        TrafficAlertInformation information = new TrafficAlertInformation(
                settings.mTrafficLimitSwitch,
                limitType,
                settings.mTrafficLimitSize,
                settings.mTrafficAlertPercent,
                settings.mTrafficClearDate,
                settings.mTrafficClearSwitch);

        pppManager.setTrafficAlertInfo(information, new LocalTransferCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // A device reply that reports failure reaches the caller as onSuccess(false). Only
                // transport-level failures go to onError.
                callback.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(int errorCode) {
                DebugLog.logDebug("LocalDeviceManager", "setDataPlanInfo onFailure");
                callback.onError();
            }
        });
    }

    @Override
    public void replaceAccessPoint(BackendAccessPointInfo argHostInfo,
                                   BackendAccessPointInfo argGuestInfo,
                                   final DeviceManagerEntry.Callback<Boolean> callback) {
        LocalTransferCallback<Result> result = new LocalTransferCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }
        };
        // Host and guest settings go to the device in a single request, so both are applied or
        // rejected together according to the one Result.
        hotSpotManager.setAccessPointInfo5GAnd24G(
                toAccessPointInfo(argHostInfo),
                toAccessPointInfo(argGuestInfo),
                result);
    }


    public void getIduDeviceBasicInfoHttp(final DeviceManagerEntry.Callback<LocalDevice> callback) {
        LocalTransferCallback<DeviceBasicInfo> info = new LocalTransferCallback<DeviceBasicInfo>() {

            @Override
            public void onSuccess(DeviceBasicInfo data) {
                LocalDevice device = null;
                callback.onSuccess(device);
            }

            @Override
            public void onFailure(int i) {
                //do Error handler, then returned the result to caller;
                callback.onError();
            }
        };
        deviceManager.getIduDeviceBasicInfoHttp(info);
    }

    @Override
    public void getConnectedCount(DeviceManagerEntry.Callback<Integer> callback) {
        hotSpotManager.getSleepTime(new LocalTransferCallback<Integer>() {

            @Override
            public void onSuccess(Integer data) {
                //do some operation, then return the result to caller;
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int errorCode) {
                //do Error handler, then returned the result to caller;
                callback.onError();
            }
        });

    }

    @Override
    public void checkForUpdate(final DeviceManagerEntry.Callback<Boolean> callback) {
        pppManager.connect(new LocalTransferCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(int i) {
                callback.onError();
            }
        });
    }

    @Override
    public void setLedEnabled(boolean enable, final DeviceManagerEntry.Callback<Boolean> callback) {
        // Dial mode is always AUTO_DIAL. Only the boolean passed to ConnectionMode changes with
        // the argument.
        ConnectionMode cm = new ConnectionMode(DialMode.AUTO_DIAL, enable);
        LocalTransferCallback<Result> localTransferCallback = new LocalTransferCallback<Result>() {

            @Override
            public void onSuccess(Result data) {
                //do some operation, then return the result to caller;
                callback.onSuccess(data.isSuccess());
            }

            @Override
            public void onFailure(int errorCode) {
                //do Error handler, then returned the result to caller;
                callback.onError();
            }
        };
        pppManager.setDialMode(cm, localTransferCallback);
    }

    public void getIduDeviceBasicInfoHttps(final DeviceManagerEntry.Callback<LocalDevice> callback) {
        LocalTransferCallback<DeviceBasicInfo> info = new LocalTransferCallback<DeviceBasicInfo>() {

            @Override
            public void onSuccess(DeviceBasicInfo data) {
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(int i) {
                //do Error handler, then returned the result to caller;
                callback.onError();
            }
        };
        deviceManager.getIduDeviceBasicInfoHttps(info);
    }

    @Override
    public void setRoamingEnabled(boolean argEnable, final DeviceManagerEntry.Callback<Boolean> callback) {
        LocalTransferCallback<Result> localTransferCallback = new LocalTransferCallback<Result>() {

            @Override
            public void onSuccess(Result data) {
                //do some operation, then return the result to caller;
                callback.onSuccess(data.isSuccess());
            }

            @Override
            public void onFailure(int errorCode) {
                //do Error handler, then returned the result to caller;
                callback.onError();
            }
        };
        // true maps to SWITCH_ON and false to SWITCH_OFF. No other state can be sent.
        pppManager.setDataRoamSwitch(argEnable ? SwitchStatus.SWITCH_ON : SwitchStatus.SWITCH_OFF,
                localTransferCallback);
    }

    @Override
    public void getUpdatePackageOdu(final DeviceManagerEntry.Callback<UpdatePackageInfoOdu> callback) {
        LocalTransferCallback<PackageInfo> localTransferCallback = new LocalTransferCallback<PackageInfo>() {

            @Override
            public void onSuccess(PackageInfo rawParams) {
                UpdatePackageInfoOdu packageInfo = new UpdatePackageInfoOdu();
                // A null or empty version code skips all parsing, but onSuccess below still fires,
                // so callers must handle an UpdatePackageInfoOdu with no fields set.
                if (!TextUtils.isEmpty(rawParams.getVersionCode())) {
                    DebugLog.logDebug(TAG, "rawParams.getVersionCode() = " + rawParams.getVersionCode());
                    String[] items = rawParams.getVersionCode().split(",");
                    // The version code is a comma-separated record, and index 5 is the highest
                    // field read, so at least six fields are required. For example, "a,b,c,d,e,f"
                    // gives device MAC "b", current version "d", destination version "e" and
                    // status "f". Fields 0 and 2 are ignored. With five or fewer fields, nothing
                    // is set, and the caller still gets onSuccess with an empty package info.
                    if (items.length > 5) {
                        packageInfo.setDeviceMac(items[1]);
                        packageInfo.setCurrentVersion(items[3]);
                        packageInfo.setDestVersion(items[4]);
                        packageInfo.setVersionStatus(items[5]);
                        DebugLog.logDebug(TAG, "items[3] = " + items[3] + ",items[4] = " + items[4] + ",items[5] = " + items[5]);
                        packageInfo.setVersionDescription(rawParams.getDescription());
                    }
                }

                callback.onSuccess(packageInfo);
            }

            @Override
            public void onFailure(int i) {
                //do Error handler, then returned the result to caller;
                callback.onError();
            }
        };
        updateManager.getPackageInfoOdu(localTransferCallback);
    }

    public void getIduDeviceExtendInfo(final DeviceManagerEntry.Callback<RouterInfo> callback) {
        LocalTransferCallback<DeviceExtendInfo> localTransferCallback = new LocalTransferCallback<DeviceExtendInfo>() {

            @Override
            public void onSuccess(DeviceExtendInfo data) {
                //do some operation, then return the result to caller;
                String isUseNewNv = hashPassword("USE_NEW_NV");
                String phoneNumber = null;
                if (TextUtils.isEmpty(isUseNewNv) || "false".equals(isUseNewNv)) {
                    phoneNumber = data.getMsisdn();
                } else {
                    phoneNumber = data.getSim_msisdn();
                }
                RouterInfo info = new RouterInfo();
                info.setPhoneNumber(phoneNumber);
                info.setImeiId(data.getImei());
                info.setSupprotBandSteer(data.getWifi_attr_support_band_steer());
                info.setImsiId(data.getSimImsi());
                DebugLog.logDebug(TAG, "data.getFirmwareVersion() = " + data.getFirmwareVersion());
                info.setFirmwareVersion(data.getFirmwareVersion());
                info.setHardwareVersion(data.getHardwareVersion());
                info.setCrVersion(data.getCrVersion());
                info.setSerialNumber(data.getSerialNumber());
                callback.onSuccess(info);
            }

            @Override
            public void onFailure(int errorCode) {
                //do Error handler, then returned the result to caller;
                callback.onError();
            }
        };

        deviceManager.getIduDeviceExtendInfo(localTransferCallback);
    }

    @Override
    public void setFirmwareUpdateChoice(FirmwareUpdateChoice argChoice,
                                        final DeviceManagerEntry.Callback<Boolean> callback) {
        // Choices not listed below are sent as UserChoice.NONE.
        UserChoice choice = UserChoice.NONE;
        switch (argChoice) {
            case CONFIRM_UPDATE:
                choice = UserChoice.CONFIRM_UPDATE;
                break;

            case CANCEL_UPDATE:
                choice = UserChoice.CANCEL_UPDATE;
                break;

            case CANCEL_UPDATE_IN_UPDATING:
                choice = UserChoice.CANCEL_UPDATE_IN_UPDATING;
                break;

            case CHECK_FOR_UPDATE:
                choice = UserChoice.CHECK_FOR_UPDATE;
                break;

            default:
                break;
        }

        updateManager.selectMeshedUpdateOperation(choice, new LocalTransferCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onError();
            }
        });
    }

    @Override
    public void setInitialWifiAndPassword(InitialSetupWifiAndWebPasswordInfo info,
                                          DeviceManagerEntry.Callback<Boolean> callback) {

        LocalTransferCallback<Result> localTransferCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(int i) {
                callback.onError();
            }
        };

        // Every field is copied from info without checks, so info must be non-null.
        InitialSetupWifiAndWebPasswordBean bean =
                new InitialSetupWifiAndWebPasswordBean();
        bean.setSSID(info.getmSSID());
        bean.setWifi_password(info.getmWifi_password());
        bean.setWeb_password(info.getmWeb_password());
        bean.setSSID_5G(info.getSSID_5G());
        bean.setWifi_password_5G(info.getWifi_password_5G());
        bean.setWeb_wifi_nfc_switch(info.getWeb_wifi_nfc_switch());
        bean.setAutoMode(info.getAutoMode());
        bean.setEncrypType(info.getEncrypType());
        bean.setAuthMode_5G(info.getAuthMode_5G());
        bean.setEncrypType_5G(info.getEncrypType_5G());
        bean.setWifi_syncparas_flag(info.getWifi_syncparas_flag());
        bean.setWifi_lbd_enable(info.getWifi_lbd_enable());
        bean.setSupportNewNv(info.isSupportNewNv());
        DebugLog.logDebug(TAG, "setWifiAndWebPassword deviceName = " +
                AppBackend.getInstance(mContext).deviceState.getDevice().config.name);
        deviceManager.setWifiAndWebPassword(bean, localTransferCallback);
    }

    @Override
    public void getFirmwareVersion2(final DeviceManagerEntry.Callback<String> callback) {
        deviceManager.getDeviceTR069URL(new LocalTransferCallback<String>() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int i) {
                callback.onError();
            }
        });
    }
}
