package com.talletia.linkpro.devicemanager;

import android.content.Context;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry.Callback;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry.CodeCallback;
import com.talletia.linkpro.devicemanager.deviceinfo.ApnConfigItemInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.AutoUpdateParams;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.DataPlanSettings;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteRouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.SimStatus;
import com.talletia.linkpro.devicemanager.deviceinfo.WifiCoverageMode;
import com.talletia.linkpro.ui.detail.ChildGroupResult;
import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.device.DeviceExtendInfo;
import com.talletia.ztelink.bean.hotspot.ChipAdvancedInfo;
import com.talletia.ztelink.bean.hotspot.ConnectedDeviceInfo;
import com.talletia.ztelink.bean.hotspot.data.HotSpotBandCode;
import com.talletia.ztelink.bean.hotspot.data.HotspotCoverageCode;
import com.talletia.ztelink.bean.mesh.MeshCapBindReList;
import com.talletia.ztelink.bean.mesh.MeshDevice;
import com.talletia.ztelink.bean.ppp.TrafficAlertInformation;
import com.talletia.ztelink.bean.ppp.data.ApnModeType;
import com.talletia.ztelink.bean.ppp.data.PdpType;
import com.talletia.ztelink.bean.ppp.data.TrafficLimitType;
import com.talletia.ztelink.bean.tr069.Tr069info;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.DeviceBindResult;
import com.talletia.ztelink.reserved.ahal.bean.DeviceDetailInfo;
import com.talletia.ztelink.reserved.ahal.bean.HostNameList;
import com.talletia.ztelink.reserved.ahal.bean.HotSpotCoverage;
import com.talletia.ztelink.reserved.ahal.bean.OfflineDeviceList;
import com.talletia.ztelink.reserved.ahal.bean.StationItem;
import com.talletia.ztelink.reserved.utils.SdkDataTransferUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.logging.DebugLog;

import app.remote.AbstractRemoteRespHandler;
import app.remote.DataUsageRemoteApi;
import app.remote.DeviceRequests;
import app.remote.HotspotApi;
import app.remote.Tr069RemoteRespHandler;

/**
 * Serves DeviceManagerApi through remote requests, each keyed by getRouterId() and
 * getDeviceIdentifier(). Each method turns the SDK reply into the app model type. Most of them
 * drop the error code and call the no-argument callback.onFailure().
 */
public class RemoteDeviceManager implements DeviceManagerApi {
    public static RemoteDeviceManager instance;
    public Context context;
    public DeviceRequests deviceService;
    public HotspotApi hotspotService;
    public DataUsageRemoteApi apnRequester;


    /**
     * Shared type for the app-side adapters. Each adapter turns an SDK result into the Callback
     * types of DeviceManagerEntry.
     */
    public abstract static class RemoteTransferCallback<T> extends SdkCallback<T> {
    }

    @Override
    public void resetWifiSettings(final Callback<Boolean> callback) {
        final RemoteTransferCallback<Result> resultCallback = new RemoteTransferCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(int errCode) {
                callback.onFailure();
            }
        };
        Tr069RemoteRespHandler<Tr069info> tr069Handler = new Tr069RemoteRespHandler<Tr069info>() {
            @Override
            public void onSuccess(Tr069info tr069info) {
                // The guest time is refreshed only when a RemoteRouterInfo is already held; when
                // none is present the tr069 result is dropped and nothing new is created.
                if (AppBackend.getInstance(getContext(RemoteDeviceManager.this)).remoteRouterInfo.d() != null) {
                    RemoteRouterInfo info = AppBackend.getInstance(getContext(RemoteDeviceManager.this)).remoteRouterInfo.d();
                    info.setGuestLeftTime(tr069info.getDevice_WiFi_Radio_1_GuestInfo_GuestTargetTime());
                    AppBackend.getInstance(getContext(RemoteDeviceManager.this)).remoteRouterInfo.k(info);
                }

            }

            @Override
            public void onFailure(int errCode) {
                // A tr069 failure is also passed to resultCallback, so it reaches the caller's
                // onFailure.
                super.onFailure(errCode);
                resultCallback.onFailure(errCode);
            }
        };

        AbstractRemoteRespHandler<CommonResult> handler = new AbstractRemoteRespHandler<CommonResult>(resultCallback) {
            @Override
            public void onSuccess(CommonResult result) {
                // A reply that arrives but is not successful is reported as error code -300, the
                // same code setDataPlanSettings uses.
                if (result.isSuccess()) {
                    // The tr069 query is started here, but the success below does not wait for it.
                    // The caller hears success before the guest time has been refreshed.
                    getLocaleUtils(RemoteDeviceManager.this).c(getUserName(RemoteDeviceManager.this), getPassword(RemoteDeviceManager.this), tr069Handler);
                    resultCallback.operateSuccess(new com.talletia.ztelink.bean.Result(true));
                } else {
                    resultCallback.operateFailure(-300);
                }
            }
        };
        // The reset goes through apnRequester, and the tr069 refresh runs only after it succeeds.
        apnRequester.n(getRouterId(), getDeviceIdentifier(), handler);
    }

    @Override
    public void setApnConfig(ApnConfigItemInfo apnConfigItemInfo, final Callback<Boolean> callback) {

    }

    @Override
    public void getOnlineClients(DeviceManagerEntry.Callback<List<ClientDeviceInfo>> callback) {

    }

    @Override
    public void getWifiCoverageMode(final Callback<WifiCoverageMode> callback) {
        RemoteTransferCallback<HotspotCoverageCode> resultCallback = new RemoteTransferCallback<HotspotCoverageCode>() {
            @Override
            public void onSuccess(HotspotCoverageCode hotSpotCoverage) {
                WifiCoverageMode mode;
                // SDK coverage codes map onto app modes: auto to AUTO, medium to STANDARD, long to
                // PENETRATE, short to NEAR. Any other code reads as NEAR.
                switch (hotSpotCoverage) {
                    case auto_mode:
                        mode = WifiCoverageMode.MODE_AUTO;
                        break;
                    case medium_mode:
                        mode = WifiCoverageMode.MODE_STANDARD;
                        break;
                    case long_mode:
                        mode = WifiCoverageMode.MODE_PENETRATE;
                        break;
                    case short_mode:
                        mode = WifiCoverageMode.MODE_NEAR;
                        break;
                    default:
                        mode = WifiCoverageMode.MODE_NEAR;
                        break;
                }
                callback.onSuccess(mode);
            }

            @Override
            public void onFailure(int errCode) {
                callback.onFailure();
            }
        };
        AbstractRemoteRespHandler<HotSpotCoverage> handler =
                new AbstractRemoteRespHandler<HotSpotCoverage>(resultCallback) {
                    @Override
                    public void onSuccess(HotSpotCoverage hotSpotCoverage) {
                        // Only the coverage code is passed on. The mapping to WifiCoverageMode
                        // happens in resultCallback.
                        resultCallback.operateSuccess(hotSpotCoverage.getHotSpotCoverage());
                    }
                };
        hotspotService.m(getRouterId(), getDeviceIdentifier(), handler);
    }

    @Override
    public void setApnMode(int cid, ApnModeType mode, PdpType pdpType, Callback<Boolean> callback) {

    }

    @Override
    public void getAllClients(final Callback<List<ClientDeviceInfo>> callback) {
        RemoteTransferCallback<List<ConnectedDeviceInfo>> resultCallback = new
                RemoteTransferCallback<List<ConnectedDeviceInfo>>() {
                    @Override
                    public void onSuccess(List<ConnectedDeviceInfo> connectedDeviceInfo) {
                        List<ClientDeviceInfo> list = new ArrayList<>();
                        // A null or empty device list is reported as success with an empty list,
                        // not as a failure.
                        if (connectedDeviceInfo == null || connectedDeviceInfo.isEmpty()) {
                            callback.onSuccess(list);
                        } else {
                            for (ConnectedDeviceInfo info : connectedDeviceInfo) {
                                ClientDeviceInfo deviceInfo = new ClientDeviceInfo();
                                deviceInfo.mHostName = info.getHostname();
                                deviceInfo.mMAC = info.getMacAddr();
                                deviceInfo.mIP = info.getIpAddr();
                                deviceInfo.mIndex = info.getIndex();
                                deviceInfo.mLastConnectTime = info.getLast_time();
                                deviceInfo.mOfflineTime = info.getOffline_time();
                                list.add(deviceInfo);
                            }
                            callback.onSuccess(list);
                        }
                    }

                    @Override
                    public void onFailure(int i) {
                        callback.onFailure();
                    }
                };

        // This handler works on the offline device list. Every StationItem becomes one
        // ConnectedDeviceInfo, which is then copied field by field into a ClientDeviceInfo.
        final AbstractRemoteRespHandler<OfflineDeviceList> handler = new AbstractRemoteRespHandler<OfflineDeviceList>(resultCallback) {
            @Override
            public void onSuccess(final OfflineDeviceList list) {
                DebugLog.logDebug("RemoteDeviceManager", "OfflineDeviceList mHostNameList = " + getHostNameList());
                if (getHostNameList() != null) {
                    List<StationItem> items_list = list.getOffline_list();
                    List<ConnectedDeviceInfo> listClients = new ArrayList<>();

                    Map<String, String> hostmap = getHostNameList().getHostNameMap();
                    for (StationItem item : items_list) {
                        ConnectedDeviceInfo info = new ConnectedDeviceInfo();
                        info.setMacAddr(item.getMac_addr());
                        // Nicknames are looked up by the upper-cased MAC, so a hostmap entry
                        // matches only if its key is stored in upper case. A missing or empty
                        // nickname falls back to the hostname the device reported.
                        String nickName = hostmap.get(item.getMac_addr().toUpperCase());
                        if (nickName != null && !nickName.isEmpty()) {
                            info.setHostname(nickName);
                        } else {
                            info.setHostname(item.getHostname());
                        }
                        info.setIpAddr(item.getIp_addr());
                        info.setIndex(item.getIndex());
                        info.setLast_time(item.getLast_time());
                        info.setOffline_time(item.getOffline_time());
                        listClients.add(info);
                    }

                    resultCallback.operateSuccess(listClients);
                } else {
                    // When no host name list is held yet, it is fetched first and the offline list
                    // is merged inside that reply. The merge below must stay the same as the
                    // branch above.
                    AbstractRemoteRespHandler<HostNameList> handler = new AbstractRemoteRespHandler<HostNameList>() {
                        @Override
                        public void onSuccess(HostNameList hostNameList) {
                            List<StationItem> items_list = list.getOffline_list();
                            List<ConnectedDeviceInfo> listClients = new ArrayList<>();

                            Map<String, String> hostmap = hostNameList.getHostNameMap();
                            for (StationItem item : items_list) {
                                ConnectedDeviceInfo info = new ConnectedDeviceInfo();
                                info.setMacAddr(item.getMac_addr());
                                String hostName = hostmap.get(item.getMac_addr().toUpperCase());
                                if (hostName != null && !hostName.isEmpty()) {
                                    info.setHostname(hostName);
                                } else {
                                    info.setHostname(item.getHostname());
                                }
                                info.setIpAddr(item.getIp_addr());
                                info.setIndex(item.getIndex());
                                info.setLast_time(item.getLast_time());
                                info.setOffline_time(item.getOffline_time());
                                listClients.add(info);
                            }

                            resultCallback.operateSuccess(listClients);
                        }
                    };
                    getHotspotApi(RemoteDeviceManager.this).l(getUserName(RemoteDeviceManager.this), getPassword(RemoteDeviceManager.this), handler);
                }
            }
        };

        // The request for the offline list is the first step. The host name list is merged into it
        // afterwards.
        hotspotService.o(getRouterId(), getDeviceIdentifier(), handler);
    }

    @Override
    public void getAutoUpdateParams(Callback<AutoUpdateParams> callback) {
        // No request is made here, and callers always get onFailure.
        callback.onFailure();
    }

    @Override
    public void setWifiCoverageMode(WifiCoverageMode mode, String password, final Callback<Boolean> callback) {
        HotspotCoverageCode SdKMode;
        // STANDARD, PENETRATE and NEAR map back to the medium, long and short SDK codes.
        switch (mode) {
            case MODE_STANDARD:
                SdKMode = HotspotCoverageCode.medium_mode;
                break;
            case MODE_PENETRATE:
                SdKMode = HotspotCoverageCode.long_mode;
                break;
            case MODE_NEAR:
                SdKMode = HotspotCoverageCode.short_mode;
                break;
            case MODE_AUTO:
            default:
                SdKMode = HotspotCoverageCode.short_mode;
                break;
        }
        AbstractRemoteRespHandler<CommonResult> handler = wrapOperateCallback(new RemoteTransferCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(int errCode) {
                callback.onFailure();
            }
        });
        // The password is sent with the mode. Success carries the device's isSuccess flag, and
        // failure drops the code.
        hotspotService.G(getRouterId(), getDeviceIdentifier(), SdKMode, password, handler);
    }

    @Override
    public void setWanMode(RouterRunningStateInfo.WanMode mode, Callback<Boolean> callback) {

    }

    @Override
    public void enableSimPin(String password, boolean enable, Callback<SimStatus> callback) {

    }

    @Override
    public void setHostName(String hostName, Callback<Boolean> callback) {
        AbstractRemoteRespHandler<CommonResult> handler = wrapOperateCallback(
                new RemoteTransferCallback<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        callback.onSuccess(result.isSuccess());
                    }

                    @Override
                    public void onFailure(int errCode) {
                        callback.onFailure();
                    }
                });
        // Success passes the device's isSuccess flag. On failure the error code is dropped.
        hotspotService.f(getRouterId(), getDeviceIdentifier(), hostName, handler);
    }

    @Override
    public void getRouterInfo(final Callback<RouterInfo> callback) {
        RemoteTransferCallback<DeviceExtendInfo> resultCallback = new RemoteTransferCallback<DeviceExtendInfo>() {
            @Override
            public void onSuccess(DeviceExtendInfo deviceExtendInfo) {
                RouterInfo routerInfo = new RouterInfo();
                routerInfo.setPhoneNumber(deviceExtendInfo.getMsisdn());
                routerInfo.setImeiId(deviceExtendInfo.getImei());
                routerInfo.setImsiId(deviceExtendInfo.getSimImsi());
                routerInfo.setFirmwareVersion(deviceExtendInfo.getFirmwareVersion());
                routerInfo.setHardwareVersion(deviceExtendInfo.getHardwareVersion());
                routerInfo.setCrVersion(deviceExtendInfo.getCrVersion());
                callback.onSuccess(routerInfo);
            }

            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }
        };

        // The handler is built, but no request is sent with it.
        AbstractRemoteRespHandler<DeviceDetailInfo> handler = new AbstractRemoteRespHandler<DeviceDetailInfo>(resultCallback) {
            @Override
            public void onSuccess(DeviceDetailInfo detailInfo) {
                // The device's wa_version is reported as the firmware version, and imsi as the SIM
                // IMSI.
                DeviceExtendInfo deviceExtendInfo = new DeviceExtendInfo()
                        .setFirmwareVersion(detailInfo.getWa_version())
                        .setHardwareVersion(detailInfo.getHardware_version())
                        .setMsisdn(detailInfo.getMsisdn())
                        .setImei(detailInfo.getImei())
                        .setSimImsi(detailInfo.getImsi())
                        .setCrVersion(detailInfo.getCrVersion());
                resultCallback.operateSuccess(deviceExtendInfo);
            }
        };
    }

    /**
     * 绑定路由器
     */
    public void bindDevice(String userID, String userName, String ssid,
                           String securityKey,
                           boolean isBackup, boolean broadcastSSID,
                           String meshKey,
                           final CodeCallback<DeviceBindResult> callback) {
        // No result adapter is passed here. Success and the raw error code go straight to the
        // CodeCallback, so the caller of this method, unlike the others, sees the failure code.
        AbstractRemoteRespHandler<DeviceBindResult> handler = new AbstractRemoteRespHandler<DeviceBindResult>(null) {
            @Override
            public void onSuccess(DeviceBindResult deviceBindResult) {
                callback.onSuccess(deviceBindResult);
            }

            @Override
            public void onFailure(int errCode) {
                callback.onFailure(errCode);
            }
        };
        deviceService.f(getRouterId(), userID, userName, ssid, securityKey, isBackup, broadcastSSID, meshKey, handler);
    }

    @Override
    public void getChildGroups(Callback<ChildGroupResult> callback) {

    }

    @Override
    public void getMeshDevices(Callback<List<MeshDevice>> callback) {
        RemoteTransferCallback<List<MeshDevice>> resultCallback = new RemoteTransferCallback<List<MeshDevice>>() {
            @Override
            public void onSuccess(List<MeshDevice> meshDevices) {
                callback.onSuccess(meshDevices);
            }

            @Override
            public void onFailure(int i) {
                callback.onFailure();
            }
        };
        AbstractRemoteRespHandler<MeshCapBindReList> handler = new AbstractRemoteRespHandler<MeshCapBindReList>(resultCallback) {
            @Override
            public void onSuccess(MeshCapBindReList meshCapBindReList) {
                // The nested bind list is converted by SdkDataTransferUtil, and the result is
                // passed to the caller unchanged.
                List<MeshDevice> meshDevices = SdkDataTransferUtil.getMeshDeviceList(meshCapBindReList.getMesh_cap_bind_re_list());
                resultCallback.operateSuccess(meshDevices);
            }
        };

        deviceService.m(getRouterId(), getDeviceIdentifier(), handler);
    }


    /**
     * Fills the entries of listHotSpotInfo in place with country code, band, channel, wireless
     * mode and bandwidth from the chip entry whose chip index matches. If either list is null or
     * empty, nothing changes. Hot spot entries with no matching chip keep their old values.
     */
    public final void mergeAdvancedChipInfo(List<BackendAccessPointInfo> listHotSpotInfo,
                                            List<ChipAdvancedInfo> listChipInfo) {
        if (listHotSpotInfo == null || listHotSpotInfo.isEmpty() || null == listChipInfo
                || listChipInfo.isEmpty()) {
            return;
        }
        for (BackendAccessPointInfo backendInfo : listHotSpotInfo) {
            DebugLog.logDebug("RemoteDeviceManager", "convertAdvancedChipInfoToBackendInfoList: = " + backendInfo);
            int chipIndex = backendInfo.mChipIndex;
            for (ChipAdvancedInfo chipInfo : listChipInfo) {
                if (chipIndex == chipInfo.getChipIndex()) {
                    backendInfo.mCountryCode = chipInfo.getCountryCode();
                    HotSpotBandCode band = chipInfo.getBand();
                    // Any band other than 2.4 GHz, including null, is stored as 5 GHz.
                    if (band == HotSpotBandCode.BAND_2_4_GHZ) {
                        backendInfo.mBand = BackendAccessPointInfo.HotSpotBand.BAND_2_4_GHZ;
                    } else {
                        backendInfo.mBand = BackendAccessPointInfo.HotSpotBand.BAND_5_GHZ;
                    }
                    backendInfo.mChannel = chipInfo.getChannel();
                    int wirelessMode = chipInfo.getWirelessMode();
                    // Codes 0 to 3 and 5 to 8 are mapped. Code 4 and any unknown code keep the
                    // 802.11 BGN default. For example, 6 gives MODE_802_11_ANAC.
                    BackendAccessPointInfo.WirelessMode backendWirelessMode
                            = BackendAccessPointInfo.WirelessMode.MODE_802_11_BGN;
                    switch (wirelessMode) {
                        case 0:
                            backendWirelessMode = BackendAccessPointInfo.WirelessMode.MODE_802_11_B;
                            break;
                        case 1:
                            backendWirelessMode = BackendAccessPointInfo.WirelessMode.MODE_802_11_G;
                            break;
                        case 2:
                            backendWirelessMode = BackendAccessPointInfo.WirelessMode.MODE_802_11_N;
                            break;
                        case 3:
                            backendWirelessMode = BackendAccessPointInfo.WirelessMode.MODE_802_11_BG;
                            break;
                        case 5:
                            backendWirelessMode = BackendAccessPointInfo.WirelessMode.MODE_802_11_A;
                            break;
                        case 6:
                            backendWirelessMode = BackendAccessPointInfo.WirelessMode.MODE_802_11_ANAC;
                            break;
                        case 7:
                            backendWirelessMode = BackendAccessPointInfo.WirelessMode.MODE_802_11_AN;
                            break;
                        case 8:
                            backendWirelessMode = BackendAccessPointInfo.WirelessMode.MODE_802_11_AN_X;
                            break;
                        default:
                            break;
                    }
                    backendInfo.mWirelessMode = backendWirelessMode;
                    // Codes 1 to 6 are mapped, and anything else stays at 20 MHz. For example, 3
                    // gives CHANNEL_BANDWIDTH_80 and 0 gives CHANNEL_BANDWIDTH_20.
                    BackendAccessPointInfo.ChannelBandWidth channelBandWidth
                            = BackendAccessPointInfo.ChannelBandWidth.CHANNEL_BANDWIDTH_20;
                    int bandWidth = chipInfo.getBandWidth();
                    switch (bandWidth) {
                        case 1:
                            channelBandWidth =
                                    BackendAccessPointInfo.ChannelBandWidth.CHANNEL_BANDWIDTH_20_40;
                            break;
                        case 2:
                            channelBandWidth =
                                    BackendAccessPointInfo.ChannelBandWidth.CHANNEL_BANDWIDTH_40;
                            break;
                        case 3:
                            channelBandWidth =
                                    BackendAccessPointInfo.ChannelBandWidth.CHANNEL_BANDWIDTH_80;
                            break;
                        case 4:
                            channelBandWidth =
                                    BackendAccessPointInfo.ChannelBandWidth.CHANNEL_BANDWIDTH_20_40_80;
                            break;
                        case 5:
                            channelBandWidth =
                                    BackendAccessPointInfo.ChannelBandWidth.CHANNEL_BANDWIDTH_160;
                            break;
                        case 6:
                            channelBandWidth =
                                    BackendAccessPointInfo.ChannelBandWidth.CHANNEL_BANDWIDTH_20_40_80_160;
                            break;
                        default:
                            break;
                    }
                    backendInfo.mBandWidth = channelBandWidth;
                    // Only the first chip with a matching index is used. Later duplicates are
                    // ignored.
                    break;
                }
            }
        }
    }

    @Override
    public void setDataPlanSettings(DataPlanSettings dataPlanSettings, final Callback<Boolean> callback) {
        // Null settings fail at once, and no request is sent.
        if (dataPlanSettings == null) {
            callback.onFailure();
            return;
        }
        TrafficAlertInformation trafficAlertInformation = new TrafficAlertInformation(
                dataPlanSettings.mTrafficLimitSwitch,
                dataPlanSettings.mTrafficLimitUnit == RouterRunningStateInfo.TrafficLimitType.DATA ?
                        TrafficLimitType.DATA : TrafficLimitType.TIME,
                dataPlanSettings.mTrafficLimitSize,
                dataPlanSettings.mTrafficAlertPercent,
                dataPlanSettings.mTrafficClearDate,
                dataPlanSettings.mTrafficClearSwitch
        );
        RemoteTransferCallback<Result> resultCallback = new RemoteTransferCallback<Result>() {
            @Override
            public void onSuccess(Result o) {
                callback.onSuccess(o.isSuccess());
            }

            @Override
            public void onFailure(int errCode) {
                callback.onFailure();
            }
        };
        AbstractRemoteRespHandler<CommonResult> handler = new AbstractRemoteRespHandler<CommonResult>(resultCallback) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                if (commonResult.isSuccess()) {
                    resultCallback.operateSuccess(new com.talletia.ztelink.bean.Result(commonResult.isSuccess()));
                } else {
                    // A reply that is not successful is reported as -300.
                    resultCallback.operateFailure(-300);
                }
            }
        };
        // The switch is sent as 1 or 0. The limit size is passed through formatLimitValue together
        // with the unit, so the size and the unit string must be taken from the same
        // TrafficAlertInformation.
        apnRequester.k(getRouterId(), getDeviceIdentifier(),
                trafficAlertInformation.getTrafficLimitSwitch() ? 1 : 0,
                trafficAlertInformation.getTrafficLimitUnit().toStringValue(),
                formatLimitValue(trafficAlertInformation.getTrafficLimitSize(),
                        trafficAlertInformation.getTrafficLimitUnit()),
                trafficAlertInformation.getTrafficLimitPercent(),
                trafficAlertInformation.getTrafficClearDate(),
                trafficAlertInformation.getTrafficClearSwitch(), handler);
    }

    @Override
    public void replaceAccessPoint(BackendAccessPointInfo oldBackendAccessPointInfo,
                                   BackendAccessPointInfo newBackendAccessPointInfo,
                                   final Callback<Boolean> callback) {
        AbstractRemoteRespHandler<CommonResult> handler =
                wrapOperateCallback(new RemoteTransferCallback<Result>() {
                    @Override
                    public void onSuccess(Result result) {
                        callback.onSuccess(result.isSuccess());
                    }

                    @Override
                    public void onFailure(int errCode) {
                        callback.onFailure();
                    }
                });
        // Both access points are converted with toSdkAccessPointInfo, and the old and new entries
        // are sent in that order.
        hotspotService.A(getRouterId(), getDeviceIdentifier(), toSdkAccessPointInfo(oldBackendAccessPointInfo),
                toSdkAccessPointInfo(newBackendAccessPointInfo), handler);
    }


}
