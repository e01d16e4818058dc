package com.talletia.linkpro.devicemanager;

import android.text.TextUtils;
import android.widget.Toast;

import com.talletia.linkpro.R;
import com.talletia.linkpro.devicemanager.DeviceCallbacks.Callback;
import com.talletia.linkpro.devicemanager.deviceinfo.ApnConfigItemInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.AutoUpdateParams;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.SimStatus;
import com.talletia.linkpro.devicemanager.deviceinfo.WifiCoverageMode;
import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.device.SimCardStatus;
import com.talletia.ztelink.bean.device.data.ModemStatusCode;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.ChipAdvancedInfo;
import com.talletia.ztelink.bean.hotspot.ConnectedDeviceInfo;
import com.talletia.ztelink.bean.hotspot.SsidInfo;
import com.talletia.ztelink.bean.hotspot.data.AuthMode;
import com.talletia.ztelink.bean.hotspot.data.HotSpotBandCode;
import com.talletia.ztelink.bean.hotspot.data.HotspotCoverageCode;
import com.talletia.ztelink.bean.hotspot.data.HotspotSecurityMode;
import com.talletia.ztelink.bean.mesh.MeshReIndicateLightData;
import com.talletia.ztelink.bean.ppp.APNConfigItem;
import com.talletia.ztelink.bean.ppp.data.ApnModeType;
import com.talletia.ztelink.bean.ppp.data.CpeMode;
import com.talletia.ztelink.bean.ppp.data.PdpType;
import com.talletia.ztelink.bean.update.AutoUpdateSetting;
import com.talletia.ztelink.reserved.manager.DeviceManager;
import com.talletia.ztelink.reserved.manager.HotSpotManager;
import com.talletia.ztelink.reserved.manager.PppManager;
import com.talletia.ztelink.reserved.manager.UpdateManager;

import java.util.ArrayList;
import java.util.List;

import app.logging.DebugLog;

/**
 * 本地ztelink版本，对本地服务的通信抽象
 */
public class LocalDeviceManager implements DeviceManagerApi {
    private static final String TAG = "LocalDeviceManager";
    /**
     * These managers must be assigned before any method that uses them is called. The methods
     * dereference them without a null check.
     */
    public DeviceManager deviceManager;
    public HotSpotManager hotSpotManager;
    public UpdateManager updateManager;
    public PppManager pppManager;

    /**
     * Base type for the anonymous SDK callbacks below. Each one turns an SDK reply into a call on
     * the app's own Callback. A Result is reduced to isSuccess(), and the SDK error code passed to
     * onFailure is dropped.
     */
    public abstract static class LocalTransferCallback<T> extends SdkCallback<T> {
    }

    @Override
    public void setMeshIndicateLight(MeshReIndicateLightData data, Callback<Boolean> callback) {
        deviceManager.setMeshReIndicateLightInfo(data, new LocalTransferCallback<Result>() {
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
    public String hashPassword(String rawAdminPassword) {
        // Returns whatever getWebConfigValue gives for the raw password. No other processing
        // happens here.
        return deviceManager.getWebConfigValue(rawAdminPassword);
    }

    @Override
    public void resetWifiSettings(Callback<Boolean> callback) {
        deviceManager.setWifiGuestTimeDelay(new LocalTransferCallback<Result>() {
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
    public void setApnConfig(ApnConfigItemInfo apnConfigItemInfo, Callback<Boolean> callback) {
        // Every APN field is copied one to one from the app model into a new SDK item. The item is
        // then sent through createApn.
        APNConfigItem item = new APNConfigItem();
        item.setPdptype(apnConfigItemInfo.getmPdpType());
        item.setIndex(apnConfigItemInfo.getmIndex());
        item.setProfileName(apnConfigItemInfo.getmProfileName());
        item.setApnMode(apnConfigItemInfo.getmApnMode());
        item.setIpv4PppAuthMode(apnConfigItemInfo.getmIpv4PppAuthMode());
        item.setIpv4PppPassword(apnConfigItemInfo.getmIpv4PppPassword());
        item.setIpv4PppUsername(apnConfigItemInfo.getmIpv4PppUsername());
        item.setIpv4WanApn(apnConfigItemInfo.getmIpv4WanApn());
        item.setIpv6PppAuthMode(apnConfigItemInfo.getmIpv6PppAuthMode());
        item.setIpv6PppPassword(apnConfigItemInfo.getmIpv6PppPassword());
        item.setIpv6PppUsername(apnConfigItemInfo.getmIpv6PppUsername());
        item.setIpv6WanApn(apnConfigItemInfo.getmIpv6WanApn());
        DebugLog.logDebug(TAG, item.toString());
        LocalTransferCallback<Result> localTransferCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int i) {
                // Failure shows a long toast on the application context and does not call
                // callback.onFailure(). Callers only hear back from this method on success.
                Toast.makeText(LocalDeviceManager.getAppContext(LocalDeviceManager.this),
                        LocalDeviceManager.getAppContext(LocalDeviceManager.this).getString(R.string.error_failed_to_apply_new_config), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        };
        pppManager.createApn(item, localTransferCallback);
    }

    @Override
    public void getOnlineClients(Callback<List<ClientDeviceInfo>> callback) {
        // This uses the HotSpotManager singleton, not the hotSpotManager field, so it works even
        // when that field is unset.
        HotSpotManager.getInstance().getCurrentlyConnectedWirelessDevicesInfo(new LocalTransferCallback<List<ConnectedDeviceInfo>>() {
            // The list belongs to this callback object, so every getOnlineClients call starts from
            // an empty list.
            List<ClientDeviceInfo> clientWirelessDeviceList = new ArrayList<>();

            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(List<ConnectedDeviceInfo> zTEConnectedDeviceInfos) {
                // A null or empty list returns here without calling either callback method, so the
                // caller gets no reply when no wireless clients are connected.
                if (zTEConnectedDeviceInfos == null || zTEConnectedDeviceInfos.isEmpty()) {
                    return;
                }
                for (ConnectedDeviceInfo zTEConnectedDeviceInfo : zTEConnectedDeviceInfos) {
                    ClientDeviceInfo info = new ClientDeviceInfo();
                    info.mHostName = zTEConnectedDeviceInfo.getHostname();
                    info.mMAC = zTEConnectedDeviceInfo.getMacAddr();
                    info.mIP = zTEConnectedDeviceInfo.getIpAddr();
                    // getIndex() is preferred. When it is null or empty, the SSID index is used
                    // instead, so wireless entries can carry an SSID index in mIndex.
                    info.mIndex = TextUtils.isEmpty(zTEConnectedDeviceInfo.getIndex()) ? zTEConnectedDeviceInfo.getSsid_index() : zTEConnectedDeviceInfo.getIndex();
                    // Every entry returned here is tagged as wireless. getAllClients does not set
                    // the access type or the address type.
                    info.mDeviceAccessType = ClientDeviceInfo.DeviceAccessType.WIRELESS_DEVICE;
                    info.mAddressType = ClientDeviceInfo.DeviceAddressTypeEnum.getDeviceAddressTypeEnum(zTEConnectedDeviceInfo.getAddressType());
                    clientWirelessDeviceList.add(info);
                }
                callback.onSuccess(clientWirelessDeviceList);
            }
        });
    }

    @Override
    public void getWifiCoverageMode(Callback<WifiCoverageMode> callback) {
        LocalTransferCallback<HotspotCoverageCode> localTransferCallback = new LocalTransferCallback<HotspotCoverageCode>() {
            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(HotspotCoverageCode zteHotspotCoverageCode) {
                WifiCoverageMode mode;
                switch (zteHotspotCoverageCode) {
                    case auto_mode:
                        mode = WifiCoverageMode.MODE_AUTO;
                        break;
                    case medium_mode:
                        mode = WifiCoverageMode.MODE_STANDARD;
                        break;
                    case long_mode:
                        mode = WifiCoverageMode.MODE_PENETRATE;
                        break;
                    // The default label shares its body with short_mode, so any coverage code not
                    // listed maps to MODE_NEAR. A null code throws NullPointerException at the
                    // switch.
                    default:
                    case short_mode:
                        mode = WifiCoverageMode.MODE_NEAR;
                }
                callback.onSuccess(mode);
            }
        };
        hotSpotManager.getHotspotCoverage(localTransferCallback);
    }

    /**
     * Copies country code, band, channel, wireless mode and bandwidth onto the matching entries of
     * info, changing them in place. Entries are matched by chip index. Entries with no matching
     * chip keep their old values. If either list is null or empty, nothing changes.
     */
    public final void applyChipAdvancedInfo(List<BackendAccessPointInfo> info, List<ChipAdvancedInfo> zteChipAdvancedInfos) {
        if (info == null || info.isEmpty() || zteChipAdvancedInfos == null || zteChipAdvancedInfos.isEmpty()) {
            return;
        }
        for (BackendAccessPointInfo backendAccessPointInfo : info) {
            int chipIndex = backendAccessPointInfo.mChipIndex;
            for (ChipAdvancedInfo item : zteChipAdvancedInfos) {
                if (chipIndex == item.getChipIndex()) {
                    backendAccessPointInfo.mCountryCode = item.getCountryCode();
                    // Any band code other than BAND_2_4_GHZ, including codes added later, becomes
                    // BAND_5_GHZ.
                    backendAccessPointInfo.mBand = item.getBand() == HotSpotBandCode.BAND_2_4_GHZ ?
                            BackendAccessPointInfo.HotSpotBand.BAND_2_4_GHZ :
                            BackendAccessPointInfo.HotSpotBand.BAND_5_GHZ;
                    backendAccessPointInfo.mChannel = item.getChannel();
                    BackendAccessPointInfo.WirelessMode mode;
                    // Codes 0 to 8 each map to one mode. Code 4 and any code outside that set fall
                    // back to MODE_802_11_BGN. For example, 9 gives BGN.
                    switch (item.getWirelessMode()) {
                        case 0:
                            mode = BackendAccessPointInfo.WirelessMode.MODE_802_11_B;
                            break;
                        case 1:
                            mode = BackendAccessPointInfo.WirelessMode.MODE_802_11_G;
                            break;
                        case 2:
                            mode = BackendAccessPointInfo.WirelessMode.MODE_802_11_N;
                            break;
                        case 3:
                            mode = BackendAccessPointInfo.WirelessMode.MODE_802_11_BG;
                            break;
                        case 5:
                            mode = BackendAccessPointInfo.WirelessMode.MODE_802_11_A;
                            break;
                        case 6:
                            mode = BackendAccessPointInfo.WirelessMode.MODE_802_11_ANAC;
                            break;
                        case 7:
                            mode = BackendAccessPointInfo.WirelessMode.MODE_802_11_AN;
                            break;
                        case 8:
                            mode = BackendAccessPointInfo.WirelessMode.MODE_802_11_AN_X;
                            break;
                        default:
                        case 4:
                            mode = BackendAccessPointInfo.WirelessMode.MODE_802_11_BGN;
                            break;
                    }
                    backendAccessPointInfo.mWirelessMode = mode;
                    BackendAccessPointInfo.ChannelBandWidth bandWidth;
                    // Code 0 and any code above 6 or below 0 give 20 MHz. For example, 7 yields
                    // CHANNEL_BANDWIDTH_20.
                    switch (item.getBandWidth()) {
                        case 0:
                        default:
                            bandWidth = BackendAccessPointInfo.ChannelBandWidth.CHANNEL_BANDWIDTH_20;
                            break;
                        case 1:
                            bandWidth = BackendAccessPointInfo.ChannelBandWidth.CHANNEL_BANDWIDTH_20_40;
                            break;
                        case 2:
                            bandWidth = BackendAccessPointInfo.ChannelBandWidth.CHANNEL_BANDWIDTH_40;
                            break;
                        case 3:
                            bandWidth = BackendAccessPointInfo.ChannelBandWidth.CHANNEL_BANDWIDTH_80;
                            break;
                        case 4:
                            bandWidth = BackendAccessPointInfo.ChannelBandWidth.CHANNEL_BANDWIDTH_20_40_80;
                            break;
                        case 5:
                            bandWidth = BackendAccessPointInfo.ChannelBandWidth.CHANNEL_BANDWIDTH_160;
                            break;
                        case 6:
                            bandWidth = BackendAccessPointInfo.ChannelBandWidth.CHANNEL_BANDWIDTH_20_40_80_160;
                            break;
                    }
                    backendAccessPointInfo.mBandWidth = bandWidth;
                    // Only the first chip entry with the same index is applied. Later duplicates
                    // with that chip index are ignored.
                    break;
                }
            }
        }
    }

    @Override
    public void setApnMode(int index, ApnModeType mode, PdpType pdpType, Callback<Boolean> callback) {
        LocalTransferCallback<Result> localCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        };
        // Only MANUAL uses index and pdpType. Every other mode selects the automatic default APN,
        // and both arguments are ignored.
        if (mode == ApnModeType.MANUAL) {
            pppManager.setManualDefaultApn(index, pdpType, localCallback);
        } else {
            pppManager.setAutoDefaultApn(localCallback);
        }
    }

    @Override
    public void getAllClients(Callback<List<ClientDeviceInfo>> callback) {
        deviceManager.getOfflineDevicesInfo(new LocalTransferCallback<List<ConnectedDeviceInfo>>() {
            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(List<ConnectedDeviceInfo> zTEConnectedDeviceInfos) {
                List<ClientDeviceInfo> clients = new ArrayList<>();
                // Unlike getOnlineClients, a null or empty result still reports success, with an
                // empty list.
                if (zTEConnectedDeviceInfos == null || zTEConnectedDeviceInfos.isEmpty()) {
                    callback.onSuccess(clients);
                    return;
                }
                for (ConnectedDeviceInfo zTEConnectedDeviceInfo : zTEConnectedDeviceInfos) {
                    ClientDeviceInfo info = new ClientDeviceInfo();
                    info.mHostName = zTEConnectedDeviceInfo.getHostname();
                    info.mMAC = zTEConnectedDeviceInfo.getMacAddr();
                    info.mIP = zTEConnectedDeviceInfo.getIpAddr();
                    // mIndex is taken as is here, with no SSID-index fallback. mLastConnectTime is
                    // filled only on this path.
                    info.mIndex = zTEConnectedDeviceInfo.getIndex();
                    info.mLastConnectTime = zTEConnectedDeviceInfo.getLast_time();
                    clients.add(info);
                }
                callback.onSuccess(clients);
            }
        });
    }

    /**
     * Maps the SDK modem code one-to-one onto ModemStatus. Any code not listed becomes
     * MODEM_SIM_UNDETECTED. A null code throws NullPointerException at the switch.
     */
    public final RouterRunningStateInfo.ModemStatus toModemStatus(ModemStatusCode code) {
        RouterRunningStateInfo.ModemStatus status;
        switch (code) {
            case modem_ready:
                status = RouterRunningStateInfo.ModemStatus.MODEM_READY;
                break;
            case modem_online:
                status = RouterRunningStateInfo.ModemStatus.MODEM_ONLINE;
                break;
            case modem_offline:
                status = RouterRunningStateInfo.ModemStatus.MODEM_OFFLINE;
                break;
            case modem_waitpin:
                status = RouterRunningStateInfo.ModemStatus.MODEM_WAITPIN;
                break;
            case modem_waitpuk:
                status = RouterRunningStateInfo.ModemStatus.MODEM_WAITPUK;
                break;
            case modem_detected:
                status = RouterRunningStateInfo.ModemStatus.MODEM_DETECTED;
                break;
            case modem_undetected:
                status = RouterRunningStateInfo.ModemStatus.MODEM_UNDETECTED;
                break;
            case modem_handover:
                status = RouterRunningStateInfo.ModemStatus.MODEM_HANDOVER;
                break;
            case modem_imsi_lock:
                status = RouterRunningStateInfo.ModemStatus.MODEM_IMSI_LOCK;
                break;
            case modem_sim_destroy:
                status = RouterRunningStateInfo.ModemStatus.MODEM_SIM_DESTROY;
                break;
            case modem_imsi_waitnck:
                status = RouterRunningStateInfo.ModemStatus.MODEM_IMSI_WAITNCK;
                break;
            case modem_init_complete:
                status = RouterRunningStateInfo.ModemStatus.MODEM_INIT_COMPLETE;
                break;
            default:
                status = RouterRunningStateInfo.ModemStatus.MODEM_SIM_UNDETECTED;
        }
        return status;
    }

    @Override
    public void getAutoUpdateParams(Callback<AutoUpdateParams> callback) {
        // Only the roaming flag, the interval in days and the auto-mode flag are carried over to
        // AutoUpdateParams.
        LocalTransferCallback<AutoUpdateSetting> localCallback = new LocalTransferCallback<AutoUpdateSetting>() {
            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(AutoUpdateSetting autoUpdateSetting) {
                AutoUpdateParams setting = new AutoUpdateParams();
                setting.setEnableUpdateWhenRoam(autoUpdateSetting.isEnableUpdateWhenRoam());
                setting.setIntervalDay(autoUpdateSetting.getIntervalDay());
                setting.setEnableAutoMode(autoUpdateSetting.isEnableAutoMode());
                callback.onSuccess(setting);
            }
        };
        updateManager.getAutoUpdateSetting(localCallback);
    }

    @Override
    public void setWifiCoverageMode(WifiCoverageMode wifiCoverageMode, String token, Callback<Boolean> callback) {
        HotspotCoverageCode coverageCode;
        // This is the reverse of getWifiCoverageMode. MODE_NEAR and any other value are sent as
        // short_mode, so a value written here reads back as the same mode.
        switch (wifiCoverageMode) {
            case MODE_AUTO:
                coverageCode = HotspotCoverageCode.auto_mode;
                break;
            case MODE_STANDARD:
                coverageCode = HotspotCoverageCode.medium_mode;
                break;
            case MODE_PENETRATE:
                coverageCode = HotspotCoverageCode.long_mode;
                break;
            default:
                coverageCode = HotspotCoverageCode.short_mode;
                break;
        }
        hotSpotManager.setHotspotCoverage(coverageCode, new LocalTransferCallback<Result>() {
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

    /**
     * Builds the SDK access point from the app model. A null input returns null. The SSID settings
     * are wrapped in their own SsidInfo, which is attached before the mesh and 5G sync flags are
     * set.
     */
    public final AccessPointInfo toAccessPointInfo(BackendAccessPointInfo info) {
        if (info == null) {
            return null;
        }
        AccessPointInfo accessPointInfo = new AccessPointInfo(info.mChipIndex, info.mAccessPointIndex);
        accessPointInfo.setQrCodeUrl(info.mQrCodeUrl);
        accessPointInfo.enableHotSpotSwitch(info.mEnableHotSpotSwitch);
        accessPointInfo.setGuestSSIDActiveTime(info.mGuestAccessTime);
        SsidInfo ssidInfo = new SsidInfo();
        ssidInfo.setSsid(info.mSSID);
        HotspotSecurityMode mode;
        switch (info.mEncrypType) {
            case WEP:
                mode = HotspotSecurityMode.Wep;
                break;
            case TKIP:
                mode = HotspotSecurityMode.Tkip;
                break;
            case AES:
                mode = HotspotSecurityMode.Aes;
                break;
            case TKIPAES:
                mode = HotspotSecurityMode.TkipAes;
                break;
            case CCMP:
                mode = HotspotSecurityMode.Ccmp;
                break;
            case TKIPCCMP:
                mode = HotspotSecurityMode.TkipCcmp;
                break;
            // An encryption type not listed here, including none, is sent as
            // HotspotSecurityMode.None.
            default:
                mode = HotspotSecurityMode.None;
                break;
        }
        ssidInfo.setEncrypType(mode);
        AuthMode authMode;
        switch (info.mAuthMode) {
            case WPA2PSK:
                authMode = AuthMode.WPA2PSK;
                break;
            case WPA3PSK:
                authMode = AuthMode.WPA3PSK;
                break;
            case WPAPSK:
                authMode = AuthMode.WPAPSK;
                break;
            case SHARED:
                authMode = AuthMode.SHARED;
                break;
            case WPAPSKWPA2PSK:
                authMode = AuthMode.WPAPSKWPA2PSK;
                break;
            case WPA2PSKWPA3PSK:
                authMode = AuthMode.WPA2PSKWPA3PSK;
                break;
            // An auth mode not listed here is sent as AuthMode.OPEN.
            default:
                authMode = AuthMode.OPEN;
                break;
        }
        ssidInfo.setAuthMode(authMode);
        ssidInfo.setHideSSID(info.mHideHotSpot);
        ssidInfo.setMaxConnectedCount(info.mMaxConnectedCount);
        ssidInfo.setPassword(info.mPassword);
        ssidInfo.setNoForwarding(info.mNoForwarding);
        accessPointInfo.setSsidInfo(ssidInfo);
        accessPointInfo.setMeshStatus(info.mIsMeshStatus);
        accessPointInfo.setSyncTo5G(info.syncTo5G);
        return accessPointInfo;
    }

    @Override
    public void setWanMode(RouterRunningStateInfo.WanMode mode, Callback<Boolean> callback) {
        CpeMode connectionMode;
        switch (mode) {
            case CABLE:
                connectionMode = CpeMode.CABLE;
                break;
            case WIRELESS:
                connectionMode = CpeMode.WIRELESS;
                break;
            // BRIDGE is the only WAN mode whose SDK name differs: it maps to LTE_BRIDGE.
            case BRIDGE:
                connectionMode = CpeMode.LTE_BRIDGE;
                break;
            case AUTOWIRELESS:
                connectionMode = CpeMode.AUTOWIRELESS;
                break;
            case MULTICABLE:
                connectionMode = CpeMode.MULTICABLE;
                break;
            // Any WAN mode not listed falls back to CpeMode.AUTO.
            default:
                connectionMode = CpeMode.AUTO;
                break;
        }
        LocalTransferCallback<Result> localCallback = new LocalTransferCallback<Result>() {
            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        };
        pppManager.setCpeConnectionMode(connectionMode, localCallback);
    }

    @Override
    public void enableSimPin(String sdkToken, boolean inputToken, Callback<SimStatus> callback) {
        LocalTransferCallback<SimCardStatus> localCallback = new LocalTransferCallback<SimCardStatus>() {
            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(SimCardStatus status) {
                DebugLog.logDebug(TAG, "getLeftInputPinTimes = " + status.getLeftInputPinTimes());
                // SimStatus gets the remaining PIN and PUK attempts, the PIN-protection flag, the
                // converted modem state and the operation result, all from one SIM status reply.
                callback.onSuccess(new SimStatus(status.getLeftInputPinTimes(), status.getLeftInputPukTimes(), status.isPinProtectedEnabled(),
                        LocalDeviceManager.convertModemStatus(LocalDeviceManager.this, status.getStatus()), status.isOperateSuccess()));
            }
        };
        // The SIM status in the reply, not the Result, drives the callback. Callers read
        // isOperateSuccess() from SimStatus to learn the outcome.
        deviceManager.enablePin(sdkToken, inputToken, localCallback);
    }
}
