package com.talletia.linkpro.devicemanager;

import android.content.Context;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RealTimeRxTx;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteRouterInfo;
import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.hotspot.ConnectedDeviceInfo;
import com.talletia.ztelink.bean.ppp.ConnectionMode;
import com.talletia.ztelink.bean.tr069.Tr069info;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.ConnectionMode_get;
import com.talletia.ztelink.reserved.ahal.bean.HostNameList;
import com.talletia.ztelink.reserved.ahal.bean.OfflineDeviceList;
import com.talletia.ztelink.reserved.ahal.bean.RealTimeStatus;
import com.talletia.ztelink.reserved.ahal.bean.StationItem;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.logging.DebugLog;

import app.remote.Tr069RemoteRespHandler;
import app.remote.AbstractRemoteRespHandler;
import app.remote.DataUsageRemoteApi;
import app.remote.Tr069Queries;
import app.remote.DeviceRequests;
import app.remote.HotspotApi;

/**
 * Implements DeviceManagerApi against a remote router. Every request carries getRouterId() and
 * getDeviceIdentifier(), and each reply bean is converted before it reaches the caller's
 * ApiCallbacks.ResultCallback.
 */
public class RemoteDeviceManager implements DeviceManagerApi {

    public static RemoteDeviceManager sInstance;
    public Tr069Queries routerService;
    public DeviceRequests deviceService;
    public DataUsageRemoteApi apnRequester;
    public HotspotApi hotspotService;
    public Context context;

    /**
     * Adds nothing to SdkCallback. It only serves as the base for the anonymous adapters that turn
     * SDK results into ApiCallbacks calls.
     */
    public abstract static class RemoteTransferCallback<T> extends SdkCallback<T> {}

    public void getRealTimeRxTx(final ApiCallbacks.ResultCallback<RealTimeRxTx> callBack) {
        SdkCallback<RealTimeRxTx> retCallBack;
        retCallBack = new RemoteTransferCallback<RealTimeRxTx>() {
            @Override
            public void onSuccess(RealTimeRxTx result) {
                callBack.onSuccess(result);
            }

            @Override
            public void onFailure(int errorCode) {
                callBack.onFailure();
            }
        };
        Tr069RemoteRespHandler<Tr069info> requestCallback;
        requestCallback = new Tr069RemoteRespHandler<Tr069info>(retCallBack) {
            @Override
            public void onSuccess(Tr069info result) {
                RealTimeRxTx realTimeRxTx = new RealTimeRxTx();
                // Cellular throughput fills the plain rx/tx fields. Wired throughput comes from
                // WAN info entry 2.
                realTimeRxTx.setRealtime_rx_thrpt(result.getDevice_Cellular_Interface_1_Stats_CurrentDownstreamRate());
                realTimeRxTx.setRealtime_tx_thrpt(result.getDevice_Cellular_Interface_1_Stats_CurrentUpstreamRate());
                realTimeRxTx.setWire_realtime_rx_thrpt(result.getDevice_X_ZTE_COM_ROUTER_WANInfo_2_DownlinkCurrentSpeed());
                realTimeRxTx.setWire_realtime_tx_thrpt(result.getDevice_X_ZTE_COM_ROUTER_WANInfo_2_UplinkCurrentSpeed());
                // The device count is the router's host entry count, not the number of clients
                // listed elsewhere.
                realTimeRxTx.setDeviceNum(result.getDevice_Hosts_HostNumberOfEntries());
                DebugLog.logDebug("RemoteDeviceManager", "Realtime_rx_thrpt = " + realTimeRxTx.getRealtime_rx_thrpt()
                        + ", Realtime_tx_thrpt = " + realTimeRxTx.getRealtime_tx_thrpt());
                retCallBack.onSuccess(realTimeRxTx);
            }
        };
        routerService.getTrafficRates(getRouterId(), getDeviceIdentifier(), requestCallback);
    }

    public void getRouterInfo(final ApiCallbacks.ResultCallback<RemoteRouterInfo> callBack, final boolean bBasicInfoOnly) {
        Tr069RemoteRespHandler<Tr069info> requestCallback;
        requestCallback = new Tr069RemoteRespHandler<Tr069info>() {
            @Override
            public void onSuccess(Tr069info result) {
                RemoteRouterInfo routerInfo = new RemoteRouterInfo();
                // With bBasicInfoOnly set, the four access point enable flags are never copied, so
                // they keep whatever default RemoteRouterInfo gives them. The same flag is also
                // sent with the request.
                if (!bBasicInfoOnly) {
                    routerInfo.setWifienable1(result.getDevice_WiFi_AccessPoint_1_Enable());
                    routerInfo.setWifienable2(result.getDevice_WiFi_AccessPoint_2_Enable());
                    routerInfo.setWifienable3(result.getDevice_WiFi_AccessPoint_3_Enable());
                    routerInfo.setWifienable4(result.getDevice_WiFi_AccessPoint_4_Enable());
                }
                // Coverage and guest timing come from radio 1 only. The per-access-point fields
                // below cover indices 1 to 4.
                routerInfo.setWiFiCoverageValue(result.getDevice_WiFi_Radio_1_TransmitPower());
                routerInfo.setWiFiCoverageRange(result.getDevice_WiFi_Radio_1_TransmitPowerSupported());
                routerInfo.setWifiSecurity1(result.getDevice_WiFi_AccessPoint_1_Security_ModeEnabled());
                routerInfo.setWifiSecurity2(result.getDevice_WiFi_AccessPoint_2_Security_ModeEnabled());
                routerInfo.setWifiSecurity3(result.getDevice_WiFi_AccessPoint_3_Security_ModeEnabled());
                routerInfo.setWifiSecurity4(result.getDevice_WiFi_AccessPoint_4_Security_ModeEnabled());
                routerInfo.setWifiSecuritySupport1(result.getDevice_WiFi_AccessPoint_1_Security_ModesSupported());
                routerInfo.setWifiSecuritySupport2(result.getDevice_WiFi_AccessPoint_2_Security_ModesSupported());
                routerInfo.setWifiSecuritySupport3(result.getDevice_WiFi_AccessPoint_3_Security_ModesSupported());
                routerInfo.setWifiSecuritySupport4(result.getDevice_WiFi_AccessPoint_4_Security_ModesSupported());
                routerInfo.setSsid1(result.getDevice_WiFi_SSID_1_SSID());
                routerInfo.setSsid2(result.getDevice_WiFi_SSID_2_SSID());
                routerInfo.setSsid3(result.getDevice_WiFi_SSID_3_SSID());
                routerInfo.setSsid4(result.getDevice_WiFi_SSID_4_SSID());
                routerInfo.setWifi1IsolationEnable(result.getDevice_WiFi_AccessPoint_1_IsolationEnable());
                routerInfo.setWifi2IsolationEnable(result.getDevice_WiFi_AccessPoint_2_IsolationEnable());
                routerInfo.setWifi3IsolationEnable(result.getDevice_WiFi_AccessPoint_3_IsolationEnable());
                routerInfo.setWifi4IsolationEnable(result.getDevice_WiFi_AccessPoint_4_IsolationEnable());
                routerInfo.setWifiBroadcast1(result.getDevice_WiFi_AccessPoint_1_SSIDAdvertisementEnabled());
                routerInfo.setWifiBroadcast2(result.getDevice_WiFi_AccessPoint_2_SSIDAdvertisementEnabled());
                routerInfo.setWifiBroadcast3(result.getDevice_WiFi_AccessPoint_3_SSIDAdvertisementEnabled());
                routerInfo.setWifiBroadcast4(result.getDevice_WiFi_AccessPoint_4_SSIDAdvertisementEnabled());
                routerInfo.setWifiMaxConnect1(result.getDevice_WiFi_AccessPoint_1_MaxAssociatedDevices());
                routerInfo.setWifiMaxConnect2(result.getDevice_WiFi_AccessPoint_2_MaxAssociatedDevices());
                routerInfo.setWifiMaxConnect3(result.getDevice_WiFi_AccessPoint_3_MaxAssociatedDevices());
                routerInfo.setWifiMaxConnect4(result.getDevice_WiFi_AccessPoint_4_MaxAssociatedDevices());
                routerInfo.setBandStreerEnable(result.getDevice_WiFi_BandSteer_Enable());
                routerInfo.setWiFiPsw1(result.getDevice_X_ZTE_COM_WLAN_WiFiKey_1_Key());
                routerInfo.setWiFiPsw2(result.getDevice_X_ZTE_COM_WLAN_WiFiKey_2_Key());
                routerInfo.setWiFiPsw3(result.getDevice_X_ZTE_COM_WLAN_WiFiKey_3_Key());
                routerInfo.setWiFiPsw4(result.getDevice_X_ZTE_COM_WLAN_WiFiKey_4_Key());
                routerInfo.setBandStreerSupport(result.getDevice_WiFi_BandSteer_BandSteerSupport());
                routerInfo.setGuestLeftTime(result.getDevice_WiFi_Radio_1_GuestInfo_GuestTargetTime());
                routerInfo.setGuestLiveTime(result.getDevice_WiFi_Radio_1_GuestInfo_GuestActiveTime());
                routerInfo.setWanMode(result.getDevice_X_ZTE_COM_ROUTER_WanMode());
                callBack.onSuccess(routerInfo);
            }

            @Override
            public void onFailure(int errorCode) {
                callBack.onFailure();
            }
        };
        routerService.getWifiSettings(getRouterId(), getDeviceIdentifier(), bBasicInfoOnly, requestCallback);
    }

    // Fetches the offline station list, then resolves host names from the host name list.
    @Override
    public void getWhitelistClients(final ApiCallbacks.ResultCallback<List<ClientDeviceInfo>> callBack) {
        SdkCallback<List<ConnectedDeviceInfo>> retCallBack;
        retCallBack = new RemoteTransferCallback<List<ConnectedDeviceInfo>>() {
            @Override
            public void onSuccess(List<ConnectedDeviceInfo> devInfo) {
                List<ClientDeviceInfo> newInfo = new ArrayList<ClientDeviceInfo>();
                // An empty or null device list still produces onSuccess, with an empty list rather
                // than a failure.
                if (devInfo != null && !devInfo.isEmpty()) {
                    for (ConnectedDeviceInfo dev : devInfo) {
                        ClientDeviceInfo one = new ClientDeviceInfo();
                        one.mHostName = dev.getHostname();
                        one.mMAC = dev.getMacAddr();
                        one.mIP = dev.getIpAddr();
                        one.mIndex = dev.getIndex();
                        one.mLastConnectTime = dev.getLast_time();
                        one.mOfflineTime = dev.getOffline_time();
                        newInfo.add(one);
                    }
                    callBack.onSuccess(newInfo);
                } else {
                    callBack.onSuccess(newInfo);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                callBack.onFailure();
            }
        };
        AbstractRemoteRespHandler<OfflineDeviceList> requestCallback;
        requestCallback = new AbstractRemoteRespHandler<OfflineDeviceList>(retCallBack) {
            @Override
            public void onSuccess(final OfflineDeviceList result) {
                AbstractRemoteRespHandler<HostNameList> hostNameReq;
                hostNameReq = new AbstractRemoteRespHandler<HostNameList>() {
                    @Override
                    public void onSuccess(HostNameList hostNameListResult) {
                        List<StationItem> offline_list;
                        offline_list = result.getOffline_list();
                        List<ConnectedDeviceInfo> list = new ArrayList<ConnectedDeviceInfo>();
                        Map<String, String> hostNameMap = hostNameListResult.getHostNameMap();
                        for (StationItem station : offline_list) {
                            ConnectedDeviceInfo dev = new ConnectedDeviceInfo();
                            dev.setMacAddr(station.getMac_addr());
                            // Host names are looked up by the upper-cased MAC, so "aa:..." and
                            // "AA:..." find the same entry.
                            String hostName = hostNameMap.get(station.getMac_addr().toUpperCase());
                            // A host name that is missing or empty in the map falls back to the
                            // name the station itself reported.
                            if (hostName == null || hostName.isEmpty()) {
                                dev.setHostname(station.getHostname());
                            } else {
                                dev.setHostname(hostName);
                            }
                            dev.setIpAddr(station.getIp_addr());
                            dev.setIndex(station.getIndex());
                            // The station's creation time is what ends up as the client's last
                            // connect time.
                            dev.setLast_time(station.getCreat_time());
                            dev.setOffline_time(station.getOffline_time());
                            list.add(dev);
                        }
                        // This delivers the merged list to the adapter above, which turns it into
                        // ClientDeviceInfo entries.
                        retCallBack.operateSuccess(list);
                    }
                };
                // The host name request starts only after the offline list has arrived, so the two
                // requests run one after the other. The final result is captured for the inner
                // handler.
                hotspotApiOf(RemoteDeviceManager.this).getHostNameList(routerIdOf(RemoteDeviceManager.this),
                        deviceIdentifierOf(RemoteDeviceManager.this), hostNameReq);
            }

        };
        hotspotService.getOfflineStationList(getRouterId(), getDeviceIdentifier(), requestCallback);
    }

    @Override
    public void submitValue(String value, ApiCallbacks.ResultCallback<Boolean> callBack) {}

    @Override
    public void isRoaming(final ApiCallbacks.ResultCallback<Boolean> callBack) {
        SdkCallback<ConnectionMode> retCallBack;
        retCallBack = new RemoteTransferCallback<ConnectionMode>() {
            @Override
            public void onSuccess(ConnectionMode result) {
                // What reaches the caller is the dial-on-roaming setting from the connection mode.
                callBack.onSuccess(result.getIsEnableDialOnRoaming());
            }

            @Override
            public void onFailure(int errorCode) {
                callBack.onFailure();
            }
        };
        AbstractRemoteRespHandler<ConnectionMode_get> requestCallback;
        // This handler gets no retCallBack in its constructor. Its onFailure forwards the error
        // code to retCallBack itself, after the base handling.
        requestCallback = new AbstractRemoteRespHandler<ConnectionMode_get>() {
            @Override
            public void onSuccess(ConnectionMode_get result) {
                // The raw ConnectionMode_get is converted to ConnectionMode before it reaches the
                // adapter above.
                retCallBack.operateSuccess(result.toConnectionMode());
            }

            @Override
            public void onFailure(int errorCode) {
                super.onFailure(errorCode);
                retCallBack.onFailure(errorCode);
            }
        };
        apnRequester.getConnectionMode(getRouterId(), getDeviceIdentifier(), requestCallback);
    }

    @Override
    public void submitSwitchValues(boolean enabled, String first, String second,
            ApiCallbacks.ResultCallback<Boolean> callBack) {}

    @Override
    public void submitEntry(String first, String second, String third, boolean firstFlag, boolean secondFlag,
            ApiCallbacks.ResultCallback<Boolean> callBack) {}

    @Override
    public void toggleHotspotOption(final ApiCallbacks.ResultCallback<Boolean> callBack, boolean enable) {
        // A single handler serves both directions. The caller gets the reply's success flag
        // whether the option was turned on or off.
        AbstractRemoteRespHandler<CommonResult> requestCallback = createCommonResultHandler(new RemoteTransferCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                callBack.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(int errorCode) {
                callBack.onFailure();
            }
        });
        if (enable) {
            hotspotService.turnOnOption(getRouterId(), getDeviceIdentifier(), requestCallback);
        } else {
            hotspotService.turnOffOption(getRouterId(), getDeviceIdentifier(), requestCallback);
        }
    }

    @Override
    public void triggerAction(ApiCallbacks.ResultCallback<Boolean> callBack) {}

    @Override
    public void isSimReady(final ApiCallbacks.ResultCallback<Boolean> callBack) {
        SdkCallback<Result> retCallBack;
        retCallBack = new RemoteTransferCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                callBack.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(int errorCode) {
                callBack.onFailure();
            }
        };
        AbstractRemoteRespHandler<CommonResult> requestCallback;
        requestCallback = new AbstractRemoteRespHandler<CommonResult>(retCallBack) {
            @Override
            public void onSuccess(CommonResult result) {
                // A reply that arrives but reports no success is passed on through operateFailure
                // with the fixed code -300 rather than as a false Result. Only a successful reply
                // travels the operateSuccess path.
                if (result.isSuccess()) {
                    retCallBack.operateSuccess(new Result(result.isSuccess()));
                } else {
                    retCallBack.operateFailure(-300);
                }
            }
        };
        apnRequester.resetDataCounter(getRouterId(), getDeviceIdentifier(), "all", requestCallback);
    }

    @Override
    public void submitFlags(boolean firstFlag, boolean secondFlag, ApiCallbacks.ResultCallback<Boolean> callBack,
            boolean thirdFlag) {}

    @Override
    public void submitNumber(int value, ApiCallbacks.ResultCallback<Boolean> callBack) {}

    public final String getNetworkTypeDisplay(final RealTimeStatus status) {
        String nettype = status.getNetwork_type();
        // The type is upper-cased only for this comparison. For "lte" with isWanLteCa() true the
        // result is "LTE+". For "lte" with it false, the original "lte" comes back unchanged.
        if ("LTE".equals(nettype.toUpperCase())) {
            if (status.isWanLteCa()) {
                nettype = "LTE+";
            }
        }
        // A non-empty LTE CA type always wins, including over the "LTE+" set just above.
        if (status.getLTE_CA_type() != null && !status.getLTE_CA_type().isEmpty()) {
            nettype = status.getLTE_CA_type();
        }
        return nettype;
    }

    @Override
    public void blockClient(String mac, final ApiCallbacks.ResultCallback<Boolean> callBack) {
        SdkCallback<Result> retCallBack;
        retCallBack = new RemoteTransferCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                callBack.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(int errorCode) {
                callBack.onFailure();
            }
        };
        AbstractRemoteRespHandler<CommonResult> requestCallback;
        // As in isRoaming, failures are forwarded to retCallBack by hand because the handler is
        // built without it.
        requestCallback = new AbstractRemoteRespHandler<CommonResult>() {
            @Override
            public void onSuccess(CommonResult result) {
                retCallBack.operateSuccess(new Result(result.isSuccess()));
            }

            @Override
            public void onFailure(int errorCode) {
                super.onFailure(errorCode);
                retCallBack.onFailure(errorCode);

            }
        };
        // The MAC is passed through as given. Blocking is carried out as a device delete request.
        deviceService.deleteDevice(getRouterId(), getDeviceIdentifier(), mac, requestCallback);
    }

}
