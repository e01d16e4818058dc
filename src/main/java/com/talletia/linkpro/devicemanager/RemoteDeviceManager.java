/*
 * Serves the device-manager API for a router that is reached through a remote service. Each
 * answering method turns the caller's request into one call on one of four request objects
 * (device, hotspot, data-usage and TR-069 queries), most of them carrying the login token from
 * AppBackend and the id of the selected remote device. Replies land in AbstractRemoteRespHandler
 * or Tr069RemoteRespHandler subclasses, which convert the wire beans into SDK beans and hand them
 * to a RemoteTransferCallback; that callback converts them into the app's own info types and
 * reports to the caller's Callback. Several reads chain requests, each sent from inside the
 * previous reply, such as real-time status, then total traffic, then the daily flow list. The
 * static hostNameList is filled by getClientDevices and read again by getOfflineDevices and
 * getMacFilter, and many interface methods have empty bodies and never answer their callback.
 */
package com.talletia.linkpro.devicemanager;

import com.talletia.linkpro.devicemanager.DeviceManagerEntry.Callback;

import android.content.Context;
import android.text.TextUtils;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.CableParameters;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceConnectionInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.SimStatus;
import com.talletia.linkpro.devicemanager.deviceinfo.WifiExtendInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WifiSpeedInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WpsParams;
import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.hotspot.ConnectedDeviceInfo;
import com.talletia.ztelink.bean.mesh.RemoveMeshDeviceParam;
import com.talletia.ztelink.bean.ppp.data.TrafficLimitType;
import com.talletia.ztelink.bean.tr069.Tr069info;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.ConnectedWirelessDeviceList;
import com.talletia.ztelink.reserved.ahal.bean.DeviceConnectedDurationRemote;
import com.talletia.ztelink.reserved.ahal.bean.HostNameList;
import com.talletia.ztelink.reserved.ahal.bean.StationItem;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.logging.DebugLog;

import app.remote.AbstractRemoteRespHandler;
import app.remote.DataUsageRemoteApi;
import app.remote.DeviceRequests;
import app.remote.HotspotApi;
import app.remote.RemoteHttpHelper;
import app.remote.Tr069Queries;
import app.remote.Tr069RemoteRespHandler;
import com.talletia.linkpro.devicemanager.deviceinfo.ApnProfileInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.IndicateLightInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RestartAndRestartTimeInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.ztelink.bean.device.IndicateLightBean;
import com.talletia.ztelink.bean.extra.PollingData;
import com.talletia.ztelink.bean.hotspot.RetartAndRestartTime;
import com.talletia.ztelink.bean.mesh.MeshReIndicateLightData;
import com.talletia.ztelink.bean.ppp.ApnProfile;
import com.talletia.ztelink.bean.ppp.data.PppStatus;
import com.talletia.ztelink.reserved.ahal.bean.ApnSetting;
import com.talletia.ztelink.reserved.ahal.bean.RealTimeStatus;
import com.talletia.ztelink.reserved.ahal.bean.SystimeMode;
import app.logging.NetworkOperatorUtils;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry.CodeCallback;
import com.talletia.linkpro.devicemanager.deviceinfo.ApnConfigItemInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.AutoUpdateParams;
import com.talletia.linkpro.devicemanager.deviceinfo.DataPlanSettings;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteRouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WifiCoverageMode;
import com.talletia.linkpro.ui.detail.ChildGroupResult;
import com.talletia.ztelink.bean.device.DeviceExtendInfo;
import com.talletia.ztelink.bean.hotspot.ChipAdvancedInfo;
import com.talletia.ztelink.bean.hotspot.data.HotSpotBandCode;
import com.talletia.ztelink.bean.hotspot.data.HotspotCoverageCode;
import com.talletia.ztelink.bean.mesh.MeshCapBindReList;
import com.talletia.ztelink.bean.mesh.MeshDevice;
import com.talletia.ztelink.bean.ppp.TrafficAlertInformation;
import com.talletia.ztelink.bean.ppp.data.ApnModeType;
import com.talletia.ztelink.bean.ppp.data.PdpType;
import com.talletia.ztelink.reserved.ahal.bean.DeviceBindResult;
import com.talletia.ztelink.reserved.ahal.bean.DeviceDetailInfo;
import com.talletia.ztelink.reserved.ahal.bean.HotSpotCoverage;
import com.talletia.ztelink.reserved.ahal.bean.OfflineDeviceList;
import com.talletia.ztelink.reserved.utils.SdkDataTransferUtil;
import com.talletia.linkpro.devicemanager.deviceinfo.ApnConfigExtraParameterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.BoundStatus;
import com.talletia.linkpro.devicemanager.deviceinfo.FirmwareUpdateChoice;
import com.talletia.linkpro.devicemanager.deviceinfo.IndicateLightInfoCustom;
import com.talletia.linkpro.devicemanager.deviceinfo.InitialSetupWifiAndWebPasswordInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteBondDevice;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteBondDeviceList;
import com.talletia.linkpro.devicemanager.deviceinfo.SignalRecord;
import com.talletia.linkpro.devicemanager.deviceinfo.UpdatePackageInfoOdu;
import com.talletia.linkpro.ui.detail.LimitNetworkInfo;
import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.device.LimitNetworkInfoBean;
import com.talletia.ztelink.bean.device.data.ModemStatusCode;
import com.talletia.ztelink.bean.extra.data.WifiStartMode;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.SsidInfo;
import com.talletia.ztelink.bean.hotspot.data.AuthMode;
import com.talletia.ztelink.bean.hotspot.data.HotspotSecurityMode;
import com.talletia.ztelink.bean.mesh.SearchMeshDeviceParam;
import com.talletia.ztelink.bean.ppp.DataRoamSwitchStatus;
import com.talletia.ztelink.reserved.ahal.bean.DataRoamSwitch;
import com.talletia.ztelink.reserved.utils.TransferUtils;
import device.DeviceInfo;
import device.RemoteDevice;
import com.talletia.linkpro.devicemanager.deviceinfo.RealTimeRxTx;
import com.talletia.ztelink.bean.ppp.ConnectionMode;
import com.talletia.ztelink.reserved.ahal.bean.ConnectionMode_get;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientMACFilterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.DataPlanInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.LedInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfoWithDataInfo;
import com.talletia.ztelink.bean.extra.data.SwitchStatus;
import com.talletia.ztelink.bean.hotspot.HostItem;
import com.talletia.ztelink.bean.hotspot.MacFilterInfo;
import com.talletia.ztelink.bean.hotspot.data.WhiteListoperation;
import com.talletia.ztelink.bean.ppp.DailyFlowTrafficInfo;
import com.talletia.ztelink.bean.ppp.DailyTrafficInfo;
import com.talletia.ztelink.bean.ppp.DataTrafficInfo;
import com.talletia.ztelink.reserved.ahal.bean.DailyFlowList;
import com.talletia.ztelink.reserved.ahal.bean.MobileDataSwitch;
import com.talletia.ztelink.reserved.ahal.bean.TrafficInfo;
import com.talletia.ztelink.bean.mesh.MeshDeviceUpdateParam;
import com.talletia.ztelink.reserved.ahal.bean.AccessPointList;
import com.talletia.ztelink.reserved.ahal.bean.ChipAdvancedInfoList;
import com.talletia.ztelink.reserved.manager.impl.HotSpotManagerImplement;
import com.talletia.linkpro.devicemanager.deviceinfo.InitialSetupFlagInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.MobileNetworkData;
import com.talletia.linkpro.devicemanager.deviceinfo.UpdatePackageInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WakeupAndSleepTimeInfo;
import com.talletia.ztelink.bean.device.LoginStatusInfo;
import com.talletia.ztelink.bean.hotspot.WakeupAndSleepTime;
import com.talletia.ztelink.bean.mesh.MeshReIndicateLightList;
import com.talletia.ztelink.bean.mesh.TopoDevice;
import com.talletia.ztelink.bean.mesh.WifiMeshTopoGraphList;
import com.talletia.linkpro.ui.tool.wifi.CoverageSettings;
import com.talletia.ztelink.bean.device.DeviceOnLineState;
import com.talletia.ztelink.bean.device.GuestWiFiLeftTimeBean;
import com.talletia.ztelink.bean.hotspot.ApChannelInfo;
import com.talletia.ztelink.bean.mesh.EditedDeviceHostName;
import com.talletia.ztelink.bean.mesh.OnlineDevice;
import com.talletia.ztelink.bean.mesh.WifiMeshDeviceList;
import com.talletia.ztelink.reserved.ahal.bean.MacFilterList;
import com.talletia.ztelink.reserved.ahal.bean.WpsStatus;
import com.talletia.linkpro.devicemanager.deviceinfo.GuestApLimitationInfo;
import com.talletia.ztelink.bean.hotspot.GuestLimitationInfo;

/**
 * Remote implementation of DeviceManagerApi. Every answering method builds a short chain of
 * callbacks, sends one request through the shared request objects declared below, and reports
 * through the caller's Callback once the chain ends. The static helpers at the end of the class
 * give anonymous callbacks and nested classes access to those request objects, to the two ids and
 * to the converters.
 */
public class RemoteDeviceManager implements DeviceManagerApi {
    private static final String TAG = "RemoteDeviceManager";
    /**
     * Last host name list received in a getClientDevices reply. getOfflineDevices and getMacFilter
     * read it to replace station host names with the names saved on the device, and send a fresh
     * host name request while it is still null. Being public and static, it is a single value for
     * the whole process rather than one per instance, and it changes only when a later
     * getClientDevices reply overwrites it.
     */
    public static HostNameList hostNameList;
    /**
     * Instance handed out by getInstance; it is assigned on the first call only and reused
     * afterwards.
     */
    public static RemoteDeviceManager instance;
    /**
     * Device-level requests: real-time status, LED and night-mode settings, mesh nodes and
     * topology, binding, child MAC rules, shutdown, reboot and factory reset.
     */
    public DeviceRequests deviceService;
    /**
     * Hotspot requests: connected and offline stations, station access times, host names, access
     * points, coverage, reboot schedule, system time mode, MAC filter, WPS state, wake and sleep
     * times, guest SSID timers, band steering and maximum associations.
     */
    public HotspotApi hotspotService;
    /**
     * Data-usage requests: APN settings, data limits and calibration, total traffic, daily flow
     * list, counter reset, roaming and mobile data switches, connection mode and the guest time
     * extension.
     */
    public DataUsageRemoteApi apnRequester;
    /**
     * TR-069 parameter queries whose replies arrive as Tr069info: associated station MACs, traffic
     * rates, Wi-Fi settings, full device status, sleep settings and guest Wi-Fi timers.
     */
    public Tr069Queries routerService;
    /**
     * Application context; every AppBackend lookup for the login token, the selected device and
     * the cached router state goes through it.
     */
    public Context context;

    /**
     * Keeps only the application context, so a passed Activity is not retained by this long-lived
     * object, then prepares the shared HTTP helper and builds the four request objects that every
     * method below uses. Nothing here sends a request.
     */
    public RemoteDeviceManager(Context context) {
        this.context = context.getApplicationContext();
        // The HTTP helper singleton is initialised here with the same application context, before
        // any of the request objects is created.
        RemoteHttpHelper.getInstance().init(this.context);
        deviceService = new DeviceRequests();
        hotspotService = new HotspotApi();
        apnRequester = new DataUsageRemoteApi();
        routerService = new Tr069Queries();
    }

    /**
     * Formats a byte count with a unit divisor appended after an underscore. Under 1024 the value
     * is kept and gets suffix _1; under 1024 * 1024 it is divided by 1024 and gets _1024;
     * otherwise it is divided by 1048576 and gets _1048576. Examples: 512 gives 512.00_1, 1536
     * gives 1.50_1024, 3145728 gives 3.00_1048576. The number part comes from formatDecimal, so a
     * value under 1 has no leading zero.
     */
    public static String formatDataSize(float data) {
        String size;
        // Thresholds are strict: exactly 1024 falls into the second branch and gives 1.00_1024,
        // and exactly 1048576 falls into the third and gives 1.00_1048576.
        if (data < 1024) {
            size = formatDecimal(data) + "_1";
        } else if (data < (1024f * 1024)) {
            data = data / 1024;
            size = formatDecimal(data) + "_1024";
        } else {
            data = data / (1024f * 1024);
            size = formatDecimal(data) + "_1048576";
        }
        return size;
    }

    /**
     * Returns the shared instance, building it on the first call with that call's context; the
     * context passed on any later call is ignored, since the stored instance is returned as it is.
     */
    public static RemoteDeviceManager getInstance(Context context) {
        if (instance == null) {
            instance = new RemoteDeviceManager(context);
        }
        return instance;
    }

    /**
     * Plain two-decimal form with no unit suffix, which formatByType uses for every limit that is
     * not a data size; 90 gives 90.00.
     */
    public static String formatFloat(float data) {
        return formatDecimal(data);
    }

    /**
     * Picks the string form of a traffic limit by its type: DATA goes through formatDataSize and
     * carries a unit suffix, every other type goes through formatFloat. With the value 2048, DATA
     * gives 2.00_1024 and TIME gives 2048.00. setDataPlanSettings and setDataPlanForCycle send
     * this string as the limit size.
     */
    public static String formatByType(float data, TrafficLimitType type) {
        if (type == TrafficLimitType.DATA) {
            return formatDataSize(data);
        } else {
            return formatFloat(data);
        }
    }

    /**
     * Formats with the pattern #.00: always exactly two decimals, and integer digits only where
     * needed, so 0.5 becomes .50 and 12.346 becomes 12.35. DecimalFormatSymbols for Locale.US keep
     * the decimal separator a dot whatever the phone's locale is set to. A new formatter is built
     * on each call, so no formatter instance is shared between callers.
     */
    public static String formatDecimal(double doubleValue) {
        DecimalFormat decimalFormat = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        return decimalFormat.format(doubleValue);
    }

    @Override
    public void removeMeshDevice(RemoveMeshDeviceParam meshUnbindParam, Callback<Boolean> callback) {
        AbstractRemoteRespHandler<CommonResult> executor = wrapOperateCallback(new RemoteTransferCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                // A reply whose success flag is false is still delivered through onSuccess,
                // carrying false.
                callback.onSuccess(data.isSuccess());
            }

            @Override
            public void onFailure(int statusCode) {
                callback.onFailure();
            }
        });
        deviceService.removeMeshNode(getRouterId(), getDeviceIdentifier(), meshUnbindParam, executor);
    }

    @Override
    public void setWifiExtend(WifiExtendInfo info, Callback<Boolean> callback) {
    }

    @Override
    public void getIndicateLightInfoOdu(Callback<String> callback) {
    }

    @Override
    public void addSignalQualityRecord(int index, long detectTime, String location, int quality, Callback<Boolean> callback) {
    }

    @Override
    public void setMobileDataSwitch(boolean enable, Callback<Boolean> callback) {
    }

    @Override
    public void getClientConnections(final Callback<List<ClientDeviceConnectionInfo>> callback) {
        // Parses the map; a null or empty map yields an empty list through onSuccess rather than a
        // failure.
        SdkCallback<Map<String, String>> sdkCallback = new RemoteTransferCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data) {
                List<ClientDeviceConnectionInfo> result = new ArrayList<>();
                if (data != null && !data.isEmpty()) {
                    // lose_mac entries are kept aside and turned into list entries only after
                    // every other key has been parsed, so they always come after the
                    // per-access-point entries in the result.
                    Map<String, String> loseMacMap = new HashMap<>();
                    Map<String, String> accessPointMap = new HashMap<>();
                    try {
                        for (Map.Entry<String, String> entry : data.entrySet()) {
                            // continue skips the MAC-to-duration step at the end of the loop body
                            // for these keys.
                            if (entry.getKey().startsWith("lose_mac")) {
                                loseMacMap.put(entry.getKey(), entry.getValue());
                                continue;
                            }
                            if (entry.getKey().startsWith("access_point_info")) {
                                accessPointMap.put(entry.getKey(), entry.getValue());
                                // Values are comma separated and the field count picks the format.
                                // Four fields mean chip,accessPoint,mac,seconds: the value
                                // 0,1,M1,120 gives chip 0, access point 1, MAC M1 and time 120.
                                String[] fields = entry.getValue().split(",");
                                ClientDeviceConnectionInfo connectionInfo = new ClientDeviceConnectionInfo();
                                if (fields.length == 4) {
                                    connectionInfo.mChipIndex = Integer.parseInt(fields[0]);
                                    connectionInfo.mAccessPointIndex = Integer.parseInt(fields[1]);
                                    connectionInfo.mMAC = fields[2];
                                    connectionInfo.mConnectionTime = Integer.parseInt(fields[3]);
                                    result.add(connectionInfo);
                                    continue;
                                }
                                // Three fields mean chip,accessPoint,list, where the list holds
                                // several stations of that access point.
                                if (fields.length == 3) {
                                    // 第三段为 "mac;时长" 形式的多个设备，以 & 分隔
                                    String[] devices = fields[2].split("&");
                                    for (String device : devices) {
                                        ClientDeviceConnectionInfo deviceInfo = new ClientDeviceConnectionInfo();
                                        // Each station in the list is either mac;seconds or a bare
                                        // mac. With the value 1,0,M1;30&M2, M1 gets chip 1, access
                                        // point 0 and time 30, while M2 gets only its MAC and
                                        // keeps the default chip, access point and time.
                                        String[] macAndTime = device.split(";");
                                        if (macAndTime.length == 2) {
                                            deviceInfo.mChipIndex = Integer.parseInt(fields[0]);
                                            deviceInfo.mAccessPointIndex = Integer.parseInt(fields[1]);
                                            deviceInfo.mMAC = macAndTime[0];
                                            deviceInfo.mConnectionTime = Integer.parseInt(macAndTime[1]);
                                        } else {
                                            deviceInfo.mMAC = macAndTime[0];
                                        }
                                        result.add(deviceInfo);
                                    }
                                    continue;
                                }
                                // Any other field count still adds one entry, with every field
                                // left at its default.
                                result.add(connectionInfo);
                                continue;
                            }
                            // 其余条目的 key 为设备 mac，value 为连接时长
                            for (int i = 0; i < result.size(); i++) {
                                // Overwrites the time of every entry whose MAC equals this key,
                                // parsing the value as a long. Only entries already in the result
                                // when this key is visited can be updated, so the outcome follows
                                // the iteration order of the map the SDK delivered.
                                if (entry.getKey().equals(result.get(i).mMAC)) {
                                    result.get(i).mConnectionTime = Long.parseLong(entry.getValue());
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A malformed number anywhere in the loop, such as a non-numeric time,
                        // stops parsing: the entries collected so far are delivered as success,
                        // and the lose_mac entries are not added.
                        DebugLog.logDebug(TAG, " getClientDeviceConnectionInfo Exception: ");
                        callback.onSuccess(result);
                        return;
                    }
                    // Each lose_mac value is seconds,chip,accessPoint: 45,1,0 gives an entry with
                    // an empty MAC, time 45, chip 1 and access point 0. A new object is made for
                    // every value, so entries never share state.
                    ClientDeviceConnectionInfo lostInfo = new ClientDeviceConnectionInfo();
                    if (!loseMacMap.isEmpty()) {
                        for (Map.Entry<String, String> entry : loseMacMap.entrySet()) {
                            lostInfo = new ClientDeviceConnectionInfo();
                            lostInfo.mMAC = "";
                            String[] fields = entry.getValue().split(",");
                            lostInfo.mConnectionTime = Long.parseLong(fields[0]);
                            int chipIndex = Integer.parseInt(fields[1]);
                            int accessPointIndex = Integer.parseInt(fields[2]);
                            lostInfo.mChipIndex = chipIndex;
                            lostInfo.mAccessPointIndex = accessPointIndex;
                            result.add(lostInfo);
                        }
                    }
                    // A non-empty list is delivered here and the method returns.
                    if (result.size() > 0) {
                        callback.onSuccess(result);
                        return;
                    }
                    for (ClientDeviceConnectionInfo item : result) {
                        String mac = lostInfo.mMAC;
                        if (accessPointMap.size() <= 0) {
                            continue;
                        }
                        for (Map.Entry<String, String> entry : accessPointMap.entrySet()) {
                            String[] fields = entry.getValue().split(",");
                            if (fields != null && fields.length >= 3) {
                                List<String> values = Arrays.asList(fields);
                                int chipIndex = Integer.parseInt(values.get(0));
                                int accessPointIndex = Integer.parseInt(values.get(1));
                                if (values.contains(mac)) {
                                    item.mChipIndex = chipIndex;
                                    item.mAccessPointIndex = accessPointIndex;
                                    break;
                                }
                            }
                        }
                    }
                    callback.onSuccess(result);
                    return;
                }
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(int statusCode) {
                callback.onFailure();
            }
        };

        // Unwraps the duration reply into the key-value map that sdkCallback parses above.
        AbstractRemoteRespHandler<DeviceConnectedDurationRemote> durationHandler = new AbstractRemoteRespHandler<DeviceConnectedDurationRemote>(sdkCallback) {
            @Override
            public void onSuccess(DeviceConnectedDurationRemote durationRemote) {
                sdkCallback.operateSuccess(durationRemote.getAllTimeList());
            }
        };

        // Single request of this method, sent with the login token and the selected device id; all
        // parsing happens in the reply.
        hotspotService.getStationAccessedTimeSpan(
                getRouterId(),
                getDeviceIdentifier(),
                durationHandler
        );
    }

    @Override
    public void getWifiSpeed(final Callback<WifiSpeedInfo> callback) {

    }

    @Override
    public void getClientDevices(final Callback<List<ClientDeviceInfo>> callback) {
        SdkCallback<List<ConnectedDeviceInfo>> sdkCallback = new RemoteTransferCallback<List<ConnectedDeviceInfo>>() {
            @Override
            public void onSuccess(List<ConnectedDeviceInfo> data) {
                DebugLog.logDebug(TAG, "ConnectedDeviceInfo = " + data);
                List<ClientDeviceInfo> result = new ArrayList<>();
                if (data != null && !data.isEmpty()) {
                    for (ConnectedDeviceInfo connectedDevice : data) {
                        ClientDeviceInfo clientDeviceInfo = new ClientDeviceInfo();
                        clientDeviceInfo.mHostName = connectedDevice.getHostname();
                        clientDeviceInfo.mMAC = connectedDevice.getMacAddr();
                        clientDeviceInfo.mIP = connectedDevice.getIpAddr();
                        clientDeviceInfo.mConnectTime = connectedDevice.getConnect_time();
                        String type = connectedDevice.getType();
                        clientDeviceInfo.mLanConnectTime = connectedDevice.getConnect_time();
                        clientDeviceInfo.mSsidIndex = connectedDevice.getSsid_index();
                        DebugLog.logDebug(TAG, "clientDeviceInfo.mSsidIndex = " + clientDeviceInfo.mSsidIndex +
                                ",connectedDevice.getMacAddr() = " + connectedDevice.getMacAddr());

                        // Access type by the type string: wifi is wireless, lan and usb are wired;
                        // an empty or unknown string leaves the default type of ClientDeviceInfo.
                        if (!TextUtils.isEmpty(type)) {
                            switch (type) {
                                case "wifi":
                                    clientDeviceInfo.mDeviceAccessType = ClientDeviceInfo.DeviceAccessType.WIRELESS_DEVICE;
                                    break;
                                case "lan":
                                    clientDeviceInfo.mDeviceAccessType = ClientDeviceInfo.DeviceAccessType.WIRED_DEVICE;
                                    break;
                                case "usb":
                                    clientDeviceInfo.mDeviceAccessType = ClientDeviceInfo.DeviceAccessType.WIRED_DEVICE;
                                    break;
                            }
                        }
                        result.add(clientDeviceInfo);
                    }
                    callback.onSuccess(result);
                } else {
                    // A null or empty station list is reported as an empty list, not as a failure.
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(int statusCode) {
                callback.onFailure();
            }
        };

        // Runs once the connected station list arrives; both follow-up requests are started from
        // here so their handlers can capture connectedWirelessDeviceList.
        AbstractRemoteRespHandler<ConnectedWirelessDeviceList> wifiListHandler = new AbstractRemoteRespHandler<ConnectedWirelessDeviceList>(sdkCallback) {
            @Override
            public void onSuccess(ConnectedWirelessDeviceList connectedWirelessDeviceList) {
                // Stations copied by the TR-069 pass, with band labels set where the device gave
                // no SSID index. It stays empty when every station already has an index, and the
                // host name handler then reads the raw station list instead.
                List<StationItem> stationItemCache = new ArrayList<>();
                // The band reply and the host name reply below come back in either order, both on
                // the main looper. The host name handler alone delivers the list, once the band
                // reply is in: a host name reply that comes first waits in hostNamesWaiting until
                // the band reply (bandsIn) runs it.
                boolean[] bandReplyIn = {false};
                Runnable[] hostNamesWaiting = new Runnable[1];
                Runnable bandsIn = () -> {
                    bandReplyIn[0] = true;
                    if (hostNamesWaiting[0] != null) {
                        hostNamesWaiting[0].run();
                    }
                };
                Tr069RemoteRespHandler<Tr069info> tr069Handler = new Tr069RemoteRespHandler<Tr069info>() {
                    @Override
                    public void onSuccess(Tr069info tr069info) {

                        // Each builder concatenates, without separators, the non-empty
                        // associated-device MACs of its access points: slots 1 to 5 always, slots
                        // 6 to 9 only when more than five stations are connected. With three
                        // stations only the first five slots are read.
                        StringBuilder deviceMac24g = buildAccessPoint1Macs(tr069info,
                                (connectedWirelessDeviceList.getStation_list() != null) ?
                                        connectedWirelessDeviceList.getStation_list().size() : 0);
                        /**
                         * 根据tr069返回的关联设备mac地址和 连接设备列表的mac地址做对比，判断是5G 还是2.4G
                         */
                        StringBuilder deviceMac5g = buildAccessPoint3Macs(tr069info,
                                (connectedWirelessDeviceList.getStation_list() != null) ?
                                        connectedWirelessDeviceList.getStation_list().size() : 0);
                        // Guest band MACs come from access points 2 and 4 together in one string.
                        StringBuilder deviceMac2gGuest = buildAccessPoint2And4Macs(tr069info,
                                (connectedWirelessDeviceList.getStation_list() != null) ?
                                        connectedWirelessDeviceList.getStation_list().size() : 0);
                        // A missing station list is treated as empty, so the loops below never see
                        // null.
                        List<StationItem> stationItems = connectedWirelessDeviceList.getStation_list();
                        if (stationItems == null) {
                            stationItems = new ArrayList<>();
                        }
                        boolean allHaveSsid = true;
                        /**
                         * 只有存在没有 ssid 的设备时才需要继续判断
                         */
                        for (StationItem item : stationItems) {
                            // The scan stops at the first station without an SSID index; one such
                            // station is enough to need the labelling pass.
                            if (TextUtils.isEmpty(item.getSsid_index())) {
                                allHaveSsid = false;
                                break;
                            }
                        }
                        // Every station already carries an SSID index, so no labelling is needed:
                        // bandsIn marks the band reply as in without filling stationItemCache, and
                        // the host name handler falls back to the raw station list.
                        if (allHaveSsid) {
                            bandsIn.run();
                            return;
                        }
                        DebugLog.logDebug(TAG, "mac24G device mac = " + deviceMac24g.toString() +
                                ",mac5G device mac = " + deviceMac5g.toString());
                        List<ConnectedDeviceInfo> connectedDeviceInfoList = new ArrayList<>();
                        for (StationItem item : stationItems) {
                            ConnectedDeviceInfo connectedDeviceInfo = new ConnectedDeviceInfo();
                            connectedDeviceInfo.setMacAddr(item.getMac_addr());
                            connectedDeviceInfo.setHostname(item.getHostname());
                            connectedDeviceInfo.setIpAddr(item.getIp_addr());
                            connectedDeviceInfo.setType(item.getType());
                            connectedDeviceInfo.setConnect_time(item.getConnect_time());
                            DebugLog.logDebug(TAG, "item.getSsid_index() = " + item.getSsid_index() +
                                    ",item.getMac_addr() = " + item.getMac_addr());

                            // Only stations without an SSID index are labelled. Checks run in the
                            // order 5G (access point 3), 24G (access point 1), guest (access
                            // points 2 and 4), and the first string containing the station MAC
                            // wins. Only the concatenations are upper-cased, so a match needs the
                            // station MAC in upper case too.
                            if (TextUtils.isEmpty(item.getSsid_index())) {
                                if (deviceMac5g.toString().toUpperCase().contains(item.getMac_addr())) {
                                    DebugLog.logDebug(TAG, "5G DEVICE");
                                    connectedDeviceInfo.setSsid_index("5G");
                                    // The label is written into the StationItem itself, the same
                                    // object stored in stationItemCache below, so the host name
                                    // handler sees it as the SSID index.
                                    item.setSsid_index("5G");
                                } else if (deviceMac24g.toString().toUpperCase().contains(item.getMac_addr())) {
                                    DebugLog.logDebug(TAG, "24G DEVICE");
                                    connectedDeviceInfo.setSsid_index("24G");
                                    item.setSsid_index("24G");
                                }else if (deviceMac2gGuest.toString().toUpperCase().contains(item.getMac_addr())) {
                                    DebugLog.logDebug(TAG, "4G_guest DEVICE");
                                    connectedDeviceInfo.setSsid_index("2.4G_guest");
                                    item.setSsid_index("2.4G_guest");
                                }
                            }

                            // Every station goes into the cache, labelled or not, keeping the
                            // order the device listed them in.
                            stationItemCache.add(item);
                            connectedDeviceInfoList.add(connectedDeviceInfo);
                        }
                        // Marks the band reply as in and runs a host name reply that arrived
                        // first, if one is parked.
                        bandsIn.run();
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        DebugLog.logDebug(TAG, "onFailure:");
                        callback.onFailure();
                    }
                };
                // The TR-069 request and the host name request below are both sent without waiting
                // for each other. The host name handler waits for the TR-069 reply, then uses
                // stationItemCache if that reply filled it, and otherwise the raw station list.
                routerService.getAssociatedDeviceMacs(
                        getRouterId(),
                        getDeviceIdentifier(),
                        (connectedWirelessDeviceList.getStation_list() != null) ?
                                connectedWirelessDeviceList.getStation_list().size() : 0,
                        tr069Handler
                );
                /**
                 * 获取对应 mac地址的 设备信息
                 */
                AbstractRemoteRespHandler<HostNameList> hostNamelistHandler = new AbstractRemoteRespHandler<HostNameList>(sdkCallback) {
                    @Override
                    public void onSuccess(HostNameList hostNameList) {
                        // If the band reply has not run yet, this reply parks a closure that calls
                        // onSuccess again with the same list and returns; bandsIn later runs that
                        // closure, so the merge always happens after both replies are in.
                        if (!bandReplyIn[0]) {
                            hostNamesWaiting[0] = () -> onSuccess(hostNameList);
                            return;
                        }
                        DebugLog.logDebug(TAG, "mHostNameList data = " + hostNameList);
                        // Kept for getOfflineDevices and getMacFilter, which read it later instead
                        // of asking the device again.
                        RemoteDeviceManager.hostNameList = hostNameList;
                        List<StationItem> finalStationItems = connectedWirelessDeviceList.getStation_list();
                        if (finalStationItems == null) {
                            finalStationItems = new ArrayList<>();
                        }
                        List<ConnectedDeviceInfo> connectedDeviceInfos = new ArrayList<ConnectedDeviceInfo>();
                        // Host names saved on the device, keyed by MAC in upper case; each lookup
                        // upper-cases the station MAC first. A station reported as
                        // aa:bb:cc:dd:ee:ff is looked up as AA:BB:CC:DD:EE:FF, and a missing or
                        // empty saved name keeps the station's own host name.
                        Map<String, String> hostName = hostNameList.getHostNameMap();

                        // stationItemCache is a final list created above and never null, so only
                        // its size decides: empty means the TR-069 pass labelled nothing and the
                        // raw station list is used.
                        if (stationItemCache == null || stationItemCache.size() == 0) {
                            for (StationItem item : finalStationItems) {
                                ConnectedDeviceInfo connectedDeviceInfo = new ConnectedDeviceInfo();
                                connectedDeviceInfo.setMacAddr(item.getMac_addr());
                                String hostname = hostName.get((item.getMac_addr().toUpperCase()));
                                DebugLog.logDebug(TAG, "hostname = " + hostname + ",Mac_addr = " + item.getMac_addr().toUpperCase() +
                                        ",getHostname() = " + item.getHostname());
                                if (hostname != null && !hostname.isEmpty()) {
                                    connectedDeviceInfo.setHostname(hostname);
                                } else {
                                    connectedDeviceInfo.setHostname(item.getHostname());
                                }
                                connectedDeviceInfo.setIpAddr(item.getIp_addr());
                                connectedDeviceInfo.setType(item.getType());
                                connectedDeviceInfo.setConnect_time(item.getConnect_time());
                                connectedDeviceInfo.setSsid_index(item.getSsid_index());
                                DebugLog.logDebug(TAG, "getSsid_index = " + item.getSsid_index());
                                connectedDeviceInfos.add(connectedDeviceInfo);
                            }

                            // The merged list goes to sdkCallback, whose onSuccess converts it
                            // into ClientDeviceInfo for the caller.
                            sdkCallback.operateSuccess(connectedDeviceInfos);
                        } else {
                            // Same conversion over the cached stations, which carry any 5G, 24G or
                            // 2.4G_guest labels from the TR-069 pass as their SSID index.
                            for (StationItem item : stationItemCache) {
                                ConnectedDeviceInfo connectedDeviceInfo = new ConnectedDeviceInfo();
                                connectedDeviceInfo.setMacAddr(item.getMac_addr());
                                String hostname = hostName.get((item.getMac_addr().toUpperCase()));
                                DebugLog.logDebug(TAG, "1 hostname = " + hostname + ",Mac_addr = " + item.getMac_addr().toUpperCase() +
                                        ",getHostname() = " + item.getHostname());
                                if (hostname != null && !hostname.isEmpty()) {
                                    connectedDeviceInfo.setHostname(hostname);
                                } else {
                                    connectedDeviceInfo.setHostname(item.getHostname());
                                }
                                connectedDeviceInfo.setIpAddr(item.getIp_addr());
                                connectedDeviceInfo.setType(item.getType());
                                connectedDeviceInfo.setConnect_time(item.getConnect_time());
                                connectedDeviceInfo.setSsid_index(item.getSsid_index());
                                DebugLog.logDebug(TAG, "getSsid_index = " + item.getSsid_index());
                                connectedDeviceInfos.add(connectedDeviceInfo);
                            }

                            sdkCallback.operateSuccess(connectedDeviceInfos);
                        }
                    }
                };
                // Sent right after the TR-069 request without waiting for it; the two replies are
                // joined through bandReplyIn and hostNamesWaiting.
                hotspotService.getHostNameList(
                        getRouterId(),
                        getDeviceIdentifier(),
                        hostNamelistHandler);
            }
        };

        // First request of the chain; every later request is started from inside wifiListHandler.
        hotspotService.getConnectedDeviceList(
                getRouterId(),
                getDeviceIdentifier(),
                wifiListHandler
        );
    }

    /**
     * 提供给调用者，对返回的结果进行处理
     */
    public static abstract class RemoteTransferCallback<T> extends SdkCallback<T> {

    }

    @Override
    public void setAccessPoint(BackendAccessPointInfo backendAccessPointInfo, final Callback<Boolean> callback) {
        AbstractRemoteRespHandler<CommonResult> executor = wrapOperateCallback(new RemoteTransferCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                callback.onSuccess(data.isSuccess());
            }

            @Override
            public void onFailure(int statusCode) {
                callback.onFailure();
            }
        });

        hotspotService.saveAccessPointInfoMesh(
                getRouterId(),
                getDeviceIdentifier(),
                toSdkAccessPointInfo(backendAccessPointInfo),
                executor);
    }

    @Override
    public void getCableParameters(Callback<CableParameters> callback) {
    }

    @Override
    public void setWpsParams(WpsParams wpsParams, Callback<Boolean> callback) {
    }

    @Override
    public void unlockSim(String pinCode, String pukCode, Callback<SimStatus> callback) {
    }

    @Override
    public void savePmfSettings(int band, Callback<Boolean> callback) {
    }

    @Override
    public void getRouterRunningState
            (
                    final Callback<RouterRunningStateInfo> callback
            ) {
        DebugLog.logDebug("RemoteDeviceManager", " getRouterRunningStateInfo : ");
        /*
         * Delivers the converted result to the caller
         */
        RemoteTransferCallback pppCallback = new RemoteTransferCallback<PollingData>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(PollingData pollingData) {
                RouterRunningStateInfo routerRunningStateInfo = new RouterRunningStateInfo();

                routerRunningStateInfo.mNetworkProvider = pollingData.getPppInfo().getNetworkProvider();
                // The network type string, already adjusted by getNetworkTypeDisplay, is turned
                // into a generation label by NetworkOperatorUtils, which needs a context.
                routerRunningStateInfo.mNetworkType = NetworkOperatorUtils.getNetworkGeneration(
                        accessContext(RemoteDeviceManager.this), pollingData.getPppInfo().getNetworkType());
                routerRunningStateInfo.mBatteryPercent = pollingData.getBatteryInfo().getBatteryPercent();
                routerRunningStateInfo.mSignal = pollingData.getPppInfo().getSignal();
                routerRunningStateInfo.mDownloadRate = pollingData.getPppInfo().getDownloadRate();
                routerRunningStateInfo.mUploadRate = pollingData.getPppInfo().getUploadRate();
                routerRunningStateInfo.mMonthlyUsedData = pollingData.getPppInfo().getMonthlyUsedData();
                routerRunningStateInfo.mMonthlyUsedTime = pollingData.getPppInfo().getMonthlyUsedTime();
                routerRunningStateInfo.mTrafficLimitSize = pollingData.getPppInfo().getTrafficLimitSize();
                routerRunningStateInfo.mTrafficLimitSwitch = pollingData.getPppInfo().getTrafficLimitSwitch();

                // Only DATA maps to a data limit; every other limit type is reported as TIME.
                routerRunningStateInfo.mDataVolumeLimitUnit = pollingData.getPppInfo().getDataVolumeLimitUnit() == TrafficLimitType.DATA ? RouterRunningStateInfo.TrafficLimitType.DATA : RouterRunningStateInfo.TrafficLimitType.TIME;

                // Connected when the PPP state is any of the three connected states: plain PPP,
                // dual stack IPv4 and IPv6, or IPv6 only. Every other state, connecting ones
                // included, gives false.
                routerRunningStateInfo.mPPPConnected = pollingData.getPppInfo().getConnectionState() == PppStatus.PPP_CONNECTED
                        || pollingData.getPppInfo().getConnectionState() == PppStatus.IPV4_IPV6_CONNECTED
                        || pollingData.getPppInfo().getConnectionState() == PppStatus.IPV6_CONNECTED
                        ;
                routerRunningStateInfo.mBatteryCharging = pollingData.getBatteryInfo().getBatteryCharging();
                routerRunningStateInfo.mBatteryExist = pollingData.getBatteryInfo().getBatteryExist();
                routerRunningStateInfo.mWanIpAddr = pollingData.getPppInfo().getWanIpaddr();
                routerRunningStateInfo.mIpv6WanIpAddr = pollingData.getPppInfo().getIpv6WanIpaddr();
                routerRunningStateInfo.mOpmsWanAutoMode = pollingData.getDeviceInfo().getOpmsWanAutoMode();
                routerRunningStateInfo.mDhcpWanStatus = pollingData.getDeviceInfo().getDhcpWanStatus();
                routerRunningStateInfo.mStaticWanStatus = pollingData.getDeviceInfo().getStaticWanStatus();
                routerRunningStateInfo.mPppoeStatus = pollingData.getDeviceInfo().getPppoeStatus();
                routerRunningStateInfo.mChip2SupporGuestSsidNum = pollingData.getDeviceInfo().getWifi_attr_chip2_support_ssid_num();
                routerRunningStateInfo.wifi_lbd_enable = pollingData.getDeviceInfo().getWifi_lbd_enable();
                routerRunningStateInfo.wifi_pmf_enable = pollingData.getDeviceInfo().getifi_pmf_enable();
                routerRunningStateInfo.wifi_pmf_enable1 = pollingData.getDeviceInfo().getifi_pmf_enable1();
                routerRunningStateInfo.wifi_syncparas_flag = pollingData.getDeviceInfo().getWifi_syncparas_flag();
                routerRunningStateInfo.wifi_beamform_enable = pollingData.getDeviceInfo().getWifi_beamform_enable();
                routerRunningStateInfo.mWifiStartMode = pollingData.getDeviceInfo().getWifiStartMode();
                routerRunningStateInfo.mAlgSipEnable = pollingData.getDeviceInfo().getAlg_sip_enable();
                routerRunningStateInfo.mPortStatus = pollingData.getDeviceInfo().getPort_status();
                routerRunningStateInfo.mPrivacyReadFlag = pollingData.getDeviceInfo().getPrivacy_read_flag();
                routerRunningStateInfo.mZteSalesRegisterEnable = pollingData.getDeviceInfo().getZte_sales_register_enable();
                routerRunningStateInfo.mWanlan1LinkState = pollingData.getPppInfo().getMwan_wanlan1_link_state();
                routerRunningStateInfo.mWanlan2LinkState = pollingData.getPppInfo().getMwan_wanlan2_link_state();
                routerRunningStateInfo.mWanlan1LinkMode = pollingData.getPppInfo().getMwan_wanlan1_link_mode();
                routerRunningStateInfo.mWanlan2LinkMode = pollingData.getPppInfo().getMwan_wanlan2_link_mode();
                routerRunningStateInfo.mWifiOptimization = pollingData.getPppInfo().getWifi_attr_support_ap_scan();
                routerRunningStateInfo.mSupportWifiMove = pollingData.getPppInfo().getWifi_attr_support_wifi_moving();
                routerRunningStateInfo.mDDNSfunction = pollingData.getPppInfo().getDDNS_function_enable();
                routerRunningStateInfo.NATsetting = pollingData.getPppInfo().getNAT_setting_function_enable();
                routerRunningStateInfo.mWifiNfcFlag = pollingData.getPppInfo().getWeb_wifi_nfc_flag();
                routerRunningStateInfo.mWifiNfcSwitch = pollingData.getPppInfo().getWeb_wifi_nfc_switch();
                routerRunningStateInfo.mMeshRunningState = pollingData.getPppInfo().getMesh_deploying_status();
                routerRunningStateInfo.mMeshIsDeployed = pollingData.getPppInfo().getWifi_mesh_deployed();

                // Cable modes map one to one by name; a mode with no case leaves
                // cableConnectionMode unchanged.
                switch (pollingData.getDeviceInfo().getCableMode()) {

                    case DHCP:
                        routerRunningStateInfo.cableConnectionMode = CableParameters.CableConnectionMode.DHCP;
                        break;
                    case PPPOE:
                        routerRunningStateInfo.cableConnectionMode = CableParameters.CableConnectionMode.PPPOE;
                        break;
                    case STATIC:
                        routerRunningStateInfo.cableConnectionMode = CableParameters.CableConnectionMode.STATIC;
                        break;
                    case UNKNOW:
                        routerRunningStateInfo.cableConnectionMode = CableParameters.CableConnectionMode.UNKNOW;
                        break;
                    default:
                        break;
                }

                // LTE_BRIDGE is the only value whose name changes, becoming WanMode.BRIDGE; a
                // value with no case leaves mWanMode unchanged.
                switch (pollingData.getDeviceInfo().getCpeConnectionMode()) {
                    case CABLE:
                        routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.CABLE;
                        break;
                    case AUTO:
                        routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.AUTO;
                        break;
                    case LTE_BRIDGE:
                        routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.BRIDGE;
                        break;
                    case WIRELESS:
                        routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.WIRELESS;
                        break;
                    case AUTOWIRELESS:
                        routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.AUTOWIRELESS;
                        break;
                    default:
                        break;
                }

                // Modem state goes through convertModemStatus, which falls back to
                // MODEM_SIM_UNDETECTED for codes without a case.
                routerRunningStateInfo.mModemStatus = toModemStatus(RemoteDeviceManager.this, pollingData.getDeviceInfo().getModemState());

                // Update states map one to one by name; a state with no case leaves
                // mUpdateStatusCode unchanged.
                switch (pollingData.getUpdateInfo().getUpdateStatus()) {
                    case UPDATE_IDLE:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_IDLE;
                        break;
                    case UPDATE_CHECK_CHECKING:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CHECKING;
                        break;
                    case UPDATE_CHECK_NO_NEW_PACKAGE:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_NO_NEW_PACKAGE;
                        break;
                    case UPDATE_CHECK_FAILED:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_FAILED;
                        break;
                    case UPDATE_CHECK_OPTIONAL_PACKAGE:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_OPTIONAL_PACKAGE;
                        break;
                    case UPDATE_CHECK_CRITICAL_PACKAGE:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CRITICAL_PACKAGE;
                        break;
                    case UPDATE_DOWNLOAD_DOWNLOADING:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_DOWNLOADING;
                        break;
                    case UPDATE_DOWNLOAD_FAILED:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_FAILED;
                        break;
                    case UPDATE_DOWNLOAD_VERIFY_FAILED:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_VERIFY_FAILED;
                        break;
                    case UPDATE_LOW_BATTERY:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_LOW_BATTERY;
                        break;
                    case UPDATE_INSTALLING:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_INSTALLING;
                        break;
                    case UPDATE_RESULT_SUCCESS:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_RESULT_SUCCESS;
                        break;
                    case UPDATE_RESULT_FAIL:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_RESULT_FAIL;
                        break;
                    case UPDATE_PACKAGE_DOWNLOADED:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_PACKAGE_DOWNLOADED;
                        break;
                    default:
                        break;
                }

                // Reported once, after every field has been copied.
                callback.onSuccess(routerRunningStateInfo);
            }

        };
        /*
         * Handles the remote response and converts it to polling data
         */
        AbstractRemoteRespHandler<RealTimeStatus> realTimeStatusCallback = new AbstractRemoteRespHandler<RealTimeStatus>(pppCallback) {
            @Override
            public void onSuccess(RealTimeStatus realTimeStatus) {
                // Converts the wire status into PollingData and hands it to pppCallback.onSuccess
                // directly.
                PollingData pollingData = buildPollingData(RemoteDeviceManager.this, realTimeStatus);
                pppCallback.onSuccess(pollingData);
            }
        };

        // Single request; the whole conversion runs in the reply.
        deviceService.getRealTimeStatus(getRouterId(), getDeviceIdentifier(), realTimeStatusCallback);
    }

    @Override
    public void getRestartTime
            (
                    final Callback<RestartAndRestartTimeInfo> callback
            ) {
        DebugLog.logDebug("RemoteDeviceManager", "getRestartAndRestartTimeInfo");
        /*
         * Delivers the converted result to the caller
         */
        RemoteTransferCallback getRestartTimeCallback = new RemoteTransferCallback<RetartAndRestartTime>() {
            @Override
            public void onFailure(int errorCode) {
                DebugLog.logDebug("RemoteDeviceManager", "fail errorCode = " + errorCode);
                callback.onFailure();
            }

            @Override
            public void onSuccess(RetartAndRestartTime restartAndRestartTimeInfo) {
                DebugLog.logDebug("RemoteDeviceManager", "data = " + restartAndRestartTimeInfo);
                RestartAndRestartTimeInfo timeInfo = new RestartAndRestartTimeInfo();
                timeInfo.setRebootEnable(restartAndRestartTimeInfo.getReboot_schedule_enable());
                timeInfo.setRebootMode(restartAndRestartTimeInfo.getReboot_schedule_mode());
                timeInfo.setRebootDod(restartAndRestartTimeInfo.getReboot_dod());
                timeInfo.setRebootDow(restartAndRestartTimeInfo.getReboot_dow());
                timeInfo.setRebootHour1(restartAndRestartTimeInfo.getReboot_hour1());
                timeInfo.setRebootHour2(restartAndRestartTimeInfo.getReboot_hour2());
                timeInfo.setRebootMin1(restartAndRestartTimeInfo.getReboot_min1());
                timeInfo.setRebootMin2(restartAndRestartTimeInfo.getReboot_min2());
                timeInfo.setRebootTimeFrame1(restartAndRestartTimeInfo.getReboot_timeframe_hours1());
                timeInfo.setRebootTimeFrame2(restartAndRestartTimeInfo.getReboot_timeframe_hours2());
                callback.onSuccess(timeInfo);
            }
        };
        /*
         * Handles the remote response
         */
        AbstractRemoteRespHandler<RetartAndRestartTime> getRestartTimeCallBackHandler = new AbstractRemoteRespHandler<RetartAndRestartTime>() {
            @Override
            public void onFailure(int errorCode) {
                DebugLog.logDebug("RemoteDeviceManager", "get onFailure");
                // super.onFailure runs the base handling first; the failure then reaches the
                // caller through getRestartTimeCallback, which logs the code and calls onFailure.
                super.onFailure(errorCode);
                getRestartTimeCallback.onFailure(errorCode);
            }

            @Override
            public void onSuccess(RetartAndRestartTime restartAndRestartTimeInfo) {
                DebugLog.logDebug("RemoteDeviceManager", "get data onSuccess" + restartAndRestartTimeInfo);
                RestartAndRestartTimeInfo timeInfo = new RestartAndRestartTimeInfo();
                // Fields are copied one to one: enable, mode, dod, dow, two hours, two minutes and
                // two time frames.
                timeInfo.setRebootEnable(restartAndRestartTimeInfo.getReboot_schedule_enable());
                timeInfo.setRebootMode(restartAndRestartTimeInfo.getReboot_schedule_mode());
                timeInfo.setRebootDod(restartAndRestartTimeInfo.getReboot_dod());
                timeInfo.setRebootDow(restartAndRestartTimeInfo.getReboot_dow());
                timeInfo.setRebootHour1(restartAndRestartTimeInfo.getReboot_hour1());
                timeInfo.setRebootHour2(restartAndRestartTimeInfo.getReboot_hour2());
                timeInfo.setRebootMin1(restartAndRestartTimeInfo.getReboot_min1());
                timeInfo.setRebootMin2(restartAndRestartTimeInfo.getReboot_min2());
                timeInfo.setRebootTimeFrame1(restartAndRestartTimeInfo.getReboot_timeframe_hours1());
                timeInfo.setRebootTimeFrame2(restartAndRestartTimeInfo.getReboot_timeframe_hours2());
                callback.onSuccess(timeInfo);
            }
        };


        hotspotService.getRebootSchedule(getRouterId(), getDeviceIdentifier(), getRestartTimeCallBackHandler);
    }

    @Override
    public void setIndicateLight
            (
                    IndicateLightInfo indicateLightInfo,
                    final Callback<Boolean> callback,
                    final boolean isLocal
            ) {
        // The bean is built before either branch, so both paths send exactly the same settings.
        final IndicateLightBean indicateLightBean = new IndicateLightBean();
        DebugLog.logDebug("RemoteDeviceManager", "mEndTime = " + indicateLightInfo.getmEndTime());
        DebugLog.logDebug("RemoteDeviceManager", "mStartTime = " + indicateLightInfo.getmStartTime());
        // Maps IndicateLightInfo onto the night-mode bean: end time, start time, the on switch
        // from getmFunctionIsOpened and the close-all-LED flag from getmLampOpened.
        indicateLightBean.setNight_mode_end_time(indicateLightInfo.getmEndTime());
        indicateLightBean.setNight_mode_start_time(indicateLightInfo.getmStartTime());
        indicateLightBean.setNight_mode_switch(indicateLightInfo.getmFunctionIsOpened());
        indicateLightBean.setNight_mode_close_all_led(indicateLightInfo.getmLampOpened());

        /*
         * Delivers the result to the caller
         */
        final RemoteTransferCallback setIndicateLightCallback = new RemoteTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }


            @Override
            public void onSuccess(Result data) {
                callback.onSuccess(data.isSuccess());
            }
        };
        /*
         * Handles the remote response
         */
        final AbstractRemoteRespHandler<CommonResult> updateLedCallback = new AbstractRemoteRespHandler<CommonResult>() {
            @Override
            public void onFailure(int errorCode) {
                super.onFailure(errorCode);
                setIndicateLightCallback.onFailure(errorCode);

            }

            @Override
            public void onSuccess(CommonResult o) {
                // The device's success flag is wrapped in a Result so setIndicateLightCallback can
                // report it to the caller as a boolean.
                setIndicateLightCallback.operateSuccess(new Result(o.isSuccess()));
            }
        };
        if (isLocal) {
            deviceService.setDeviceLed(getRouterId(), getDeviceIdentifier(), indicateLightBean, updateLedCallback, true);
        } else {
            // Its success branch sends the LED request, reaching the request object, router id and
            // device id through the static accessors.
            AbstractRemoteRespHandler<SystimeMode> setTimeCallback = new AbstractRemoteRespHandler<SystimeMode>() {
                @Override
                public void onSuccess(SystimeMode systimeMode) {
                    systimeMode.isSNTPAuto();
                    accessDeviceService(RemoteDeviceManager.this)
                            .setDeviceLed(accessRouterId(RemoteDeviceManager.this),
                                    accessDeviceIdentifier(RemoteDeviceManager.this), indicateLightBean, updateLedCallback, false);
                }
            };
            hotspotService.getSystimeMode(getRouterId(), getDeviceIdentifier(), setTimeCallback);
        }
    }

    @Override
    public void getIndicateLight
            (
                    final Callback<IndicateLightInfo> callback
            ) {
        /*
         * Delivers the converted result to the caller
         */
        RemoteTransferCallback getIndicateLightCallback = new RemoteTransferCallback<IndicateLightBean>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(IndicateLightBean indicateLightBean) {
                IndicateLightInfo info = new IndicateLightInfo();
                info.setmFunctionIsOpened(indicateLightBean.getNight_mode_switch());
                info.setmEndTime(indicateLightBean.getNight_mode_end_time());
                info.setmLampOpened(indicateLightBean.getNight_mode_close_all_led());
                info.setmStartTime(indicateLightBean.getNight_mode_start_time());
                callback.onSuccess(info);
            }
        };
        /*
         * Handles the remote response
         */
        AbstractRemoteRespHandler<IndicateLightBean> updateLedCallback = new AbstractRemoteRespHandler<IndicateLightBean>() {
            @Override
            public void onFailure(int errorCode) {
                super.onFailure(errorCode);
                getIndicateLightCallback.onFailure(errorCode);
            }

            @Override
            public void onSuccess(IndicateLightBean indicateLightBean) {
                getIndicateLightCallback.operateSuccess(indicateLightBean);
            }
        };
        deviceService.getNightModeSettings(getRouterId(), getDeviceIdentifier(), updateLedCallback);
    }

    @Override
    public void getApnProfile
            (
                    final Callback<ApnProfileInfo> callback
            ) {
        /*
         * Delivers the converted result to the caller
         */
        RemoteTransferCallback getApnProfileCallback = new RemoteTransferCallback<ApnProfile>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(ApnProfile apnProfile) {
                ApnProfileInfo apnProfileInfo = new ApnProfileInfo();
                apnProfileInfo.setmPdpType(apnProfile.getPdpType());
                apnProfileInfo.setmCurrentIndex(apnProfile.getCurrentIndex());
                apnProfileInfo.setmApnModeType(apnProfile.getApnMode());
                apnProfileInfo.setmApnManualProfileList(apnProfile.getApnManualProfileList());
                apnProfileInfo.setmApnAutoProfileList(apnProfile.getApnAutoProfileList());
                callback.onSuccess(apnProfileInfo);
            }
        };
        /*
         * Handles the remote response
         */
        AbstractRemoteRespHandler<ApnSetting> updateLedCallback = new AbstractRemoteRespHandler<ApnSetting>() {
            @Override
            public void onFailure(int errorCode) {
                super.onFailure(errorCode);
                getApnProfileCallback.onFailure(errorCode);

            }

            @Override
            public void onSuccess(ApnSetting apnSettings) {
                // The wire settings are converted with their own current index, so the profile
                // marks the same entry the device marks as current.
                getApnProfileCallback.operateSuccess(apnSettings.toApnConfigInformation(apnSettings.getCurrent_index()));
            }
        };
        // The third argument, 0, is sent as it is.
        apnRequester.getApnSettings(getRouterId(), getDeviceIdentifier(), 0, updateLedCallback);
    }

    @Override
    public void setCablePppoe
            (CableParameters.CablePppoeParam cablePppoeParam,
             Callback<Boolean> callback) {

    }

    @Override
    public void shutDownDevice(final Callback<Boolean> resultCallback) {
        /*
         * Delivers the result to the caller
         */
        RemoteTransferCallback setIndicateLightCallback = new RemoteTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                resultCallback.onFailure();
            }


            @Override
            public void onSuccess(Result data) {
                resultCallback.onSuccess(data.isSuccess());
            }
        };
        /*
         * Handles the remote response
         */
        AbstractRemoteRespHandler<CommonResult> resultAbstractRemoteRespHandler = new AbstractRemoteRespHandler<CommonResult>(setIndicateLightCallback) {
            @Override
            public void onSuccess(CommonResult o) {
                // The CommonResult flag is wrapped in a Result and forwarded; a false flag is
                // delivered as success carrying false.
                setIndicateLightCallback.operateSuccess(new Result(o.isSuccess()));
            }
        };

        deviceService.shutdownDevice(getRouterId(), getDeviceIdentifier(), resultAbstractRemoteRespHandler);
    }

    @Override
    public void setMeshIndicateLight
            (
                    MeshReIndicateLightData meshReIndicateLightData,
                    final Callback<Boolean> callback
            ) {
        /*
         * Delivers the result to the caller
         */
        RemoteTransferCallback setMeshReIndicateLightCallback = new RemoteTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }


            @Override
            public void onSuccess(Result data) {
                callback.onSuccess(data.isSuccess());
            }
        };
        /*
         * Handles the remote response
         */
        AbstractRemoteRespHandler<CommonResult> updateLedCallback = new AbstractRemoteRespHandler<CommonResult>() {
            @Override
            public void onFailure(int errorCode) {
                super.onFailure(errorCode);
                setMeshReIndicateLightCallback.onFailure(errorCode);
            }

            @Override
            public void onSuccess(CommonResult o) {
                setMeshReIndicateLightCallback.operateSuccess(new Result(o.isSuccess()));
            }
        };

        deviceService.setNightModeInfo(getRouterId(), getDeviceIdentifier(), meshReIndicateLightData, updateLedCallback);
    }

    @Override
    public String getWebConfigValue(String key) {
        return "";
    }

    @Override
    public void setGuestTimeDelay(final Callback<Boolean> callback) {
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
                // The cached router info is updated only when one is already held: the new guest
                // left time is written into that object, which is then stored back through
                // setValue.
                if (AppBackend.getInstance(getContext(RemoteDeviceManager.this)).remoteRouterInfo.getValue() != null) {
                    RemoteRouterInfo info = AppBackend.getInstance(getContext(RemoteDeviceManager.this)).remoteRouterInfo.getValue();
                    info.setGuestLeftTime(tr069info.getDevice_WiFi_Radio_1_GuestInfo_GuestTargetTime());
                    AppBackend.getInstance(getContext(RemoteDeviceManager.this)).remoteRouterInfo.setValue(info);
                }

            }

            @Override
            public void onFailure(int errCode) {
                super.onFailure(errCode);
                resultCallback.onFailure(errCode);
            }
        };

        AbstractRemoteRespHandler<CommonResult> handler = new AbstractRemoteRespHandler<CommonResult>(resultCallback) {
            @Override
            public void onSuccess(CommonResult result) {
                if (result.isSuccess()) {
                    // The timer read goes through the static accessors and reuses tr069Handler
                    // defined above.
                    getRouterService(RemoteDeviceManager.this).getGuestWifiTimes(getRouterKey(RemoteDeviceManager.this), getDeviceKey(RemoteDeviceManager.this), tr069Handler);
                    resultCallback.operateSuccess(new com.talletia.ztelink.bean.Result(true));
                } else {
                    // A reply whose success flag is false is reported as a failure with code -300
                    // rather than as success carrying false.
                    resultCallback.operateFailure(-300);
                }
            }
        };
        apnRequester.setGuestActiveTimeDelay(getRouterId(), getDeviceIdentifier(), handler);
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
                        // The coverage code is unwrapped from the wire bean and passed to
                        // resultCallback for the mapping above.
                        resultCallback.operateSuccess(hotSpotCoverage.getHotSpotCoverage());
                    }
                };
        hotspotService.getHotspotCoverage(getRouterId(), getDeviceIdentifier(), handler);
    }

    @Override
    public void setApnMode(int cid, ApnModeType mode, PdpType pdpType, Callback<Boolean> callback) {

    }

    @Override
    public void getOfflineDevices(final Callback<List<ClientDeviceInfo>> callback) {
        RemoteTransferCallback<List<ConnectedDeviceInfo>> resultCallback = new
                RemoteTransferCallback<List<ConnectedDeviceInfo>>() {
                    @Override
                    public void onSuccess(List<ConnectedDeviceInfo> connectedDeviceInfo) {
                        List<ClientDeviceInfo> list = new ArrayList<>();
                        // A null or empty list is reported as an empty list.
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
                    public void onFailure(int errorCode) {
                        callback.onFailure();
                    }
                };

        final AbstractRemoteRespHandler<OfflineDeviceList> handler = new AbstractRemoteRespHandler<OfflineDeviceList>(resultCallback) {
            @Override
            public void onSuccess(final OfflineDeviceList list) {
                DebugLog.logDebug("RemoteDeviceManager", "OfflineDeviceList mHostNameList = " + getHostNameList());
                // Cached host names are available, so the merge runs without a further request.
                if (getHostNameList() != null) {
                    List<StationItem> items_list = list.getOffline_list();
                    List<ConnectedDeviceInfo> listClients = new ArrayList<>();

                    Map<String, String> hostmap = getHostNameList().getHostNameMap();
                    for (StationItem item : items_list) {
                        ConnectedDeviceInfo info = new ConnectedDeviceInfo();
                        info.setMacAddr(item.getMac_addr());
                        // Saved names are keyed by upper-case MAC, so the station MAC is
                        // upper-cased before the lookup; a missing or empty name keeps the
                        // station's own host name.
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
                    // No cached list yet: the host names are requested and the same merge runs in
                    // that reply. This fetched list serves only this call and is not stored in the
                    // static field.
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
                    getHotspotApi(RemoteDeviceManager.this).getHostNameList(getRouterKey(RemoteDeviceManager.this), getDeviceKey(RemoteDeviceManager.this), handler);
                }
            }
        };

        hotspotService.getOfflineDeviceList(getRouterId(), getDeviceIdentifier(), handler);
    }

    @Override
    public void getAutoUpdateParams(Callback<AutoUpdateParams> callback) {
        callback.onFailure();
    }

    @Override
    public void setWifiCoverageMode(WifiCoverageMode mode, String password, final Callback<Boolean> callback) {
        HotspotCoverageCode SdKMode;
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
            // MODE_AUTO and any unlisted mode are sent as short_mode, the same code as MODE_NEAR.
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
        hotspotService.setCoverage(getRouterId(), getDeviceIdentifier(), SdKMode, password, handler);
    }

    @Override
    public void setWanMode(RouterRunningStateInfo.WanMode mode, Callback<Boolean> callback) {

    }

    @Override
    public void enableSimPin(String password, boolean enable, Callback<SimStatus> callback) {

    }

    @Override
    public void deleteOfflineDevice(String index, Callback<Boolean> callback) {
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
        hotspotService.deleteOfflineDevice(getRouterId(), getDeviceIdentifier(), index, handler);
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
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };

        // The handler is built, but no request is sent with it.
        AbstractRemoteRespHandler<DeviceDetailInfo> handler = new AbstractRemoteRespHandler<DeviceDetailInfo>(resultCallback) {
            @Override
            public void onSuccess(DeviceDetailInfo detailInfo) {
                // The firmware version is taken from the wa_version field of the detail reply, the
                // other fields from their same-named fields.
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
        // The null argument gives the handler no delegate callback; both outcomes go straight to
        // the CodeCallback, failures with their error code.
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
        // Binding is sent with the login token only, with no device identifier; the SSID, key,
        // backup, broadcast and mesh key values pass through unchanged.
        deviceService.setBindUnit(getRouterId(), userID, userName, ssid, securityKey, isBackup, broadcastSSID, meshKey, handler);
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
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };
        AbstractRemoteRespHandler<MeshCapBindReList> handler = new AbstractRemoteRespHandler<MeshCapBindReList>(resultCallback) {
            @Override
            public void onSuccess(MeshCapBindReList meshCapBindReList) {
                List<MeshDevice> meshDevices = SdkDataTransferUtil.getMeshDeviceList(meshCapBindReList.getMesh_cap_bind_re_list());
                resultCallback.operateSuccess(meshDevices);
            }
        };

        deviceService.getMeshCapBindList(getRouterId(), getDeviceIdentifier(), handler);
    }


    /**
     * Copies chip-level settings (country code, band, channel, wireless mode, bandwidth) from
     * listChipInfo onto every access point whose chip index matches. The access point objects are
     * changed in place and nothing is returned.
     */
    public final void mergeAdvancedChipInfo(List<BackendAccessPointInfo> listHotSpotInfo,
                                            List<ChipAdvancedInfo> listChipInfo) {
        // Either list null or empty makes the call a no-op.
        if (listHotSpotInfo == null || listHotSpotInfo.isEmpty() || null == listChipInfo
                || listChipInfo.isEmpty()) {
            return;
        }
        for (BackendAccessPointInfo backendInfo : listHotSpotInfo) {
            DebugLog.logDebug("RemoteDeviceManager", "convertAdvancedChipInfoToBackendInfoList: = " + backendInfo);
            int chipIndex = backendInfo.mChipIndex;
            for (ChipAdvancedInfo chipInfo : listChipInfo) {
                // The first chip entry with the same index is used; later entries with that index
                // are ignored because of the break at the end of this block.
                if (chipIndex == chipInfo.getChipIndex()) {
                    backendInfo.mCountryCode = chipInfo.getCountryCode();
                    HotSpotBandCode band = chipInfo.getBand();
                    // Anything other than BAND_2_4_GHZ, null included, is treated as 5 GHz.
                    if (band == HotSpotBandCode.BAND_2_4_GHZ) {
                        backendInfo.mBand = BackendAccessPointInfo.HotSpotBand.BAND_2_4_GHZ;
                    } else {
                        backendInfo.mBand = BackendAccessPointInfo.HotSpotBand.BAND_5_GHZ;
                    }
                    backendInfo.mChannel = chipInfo.getChannel();
                    int wirelessMode = chipInfo.getWirelessMode();
                    BackendAccessPointInfo.WirelessMode backendWirelessMode
                            = BackendAccessPointInfo.WirelessMode.MODE_802_11_BGN;
                    // Numeric wireless mode codes: 0 B, 1 G, 2 N, 3 BG, 5 A, 6 ANAC, 7 AN, 8 AN_X.
                    // Code 4 and any other value keep the 802.11 BGN default set just above.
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
                    BackendAccessPointInfo.ChannelBandWidth channelBandWidth
                            = BackendAccessPointInfo.ChannelBandWidth.CHANNEL_BANDWIDTH_20;
                    int bandWidth = chipInfo.getBandWidth();
                    // Bandwidth codes: 1 20/40, 2 40, 3 80, 4 20/40/80, 5 160, 6 20/40/80/160; 0
                    // and any other value keep the 20 MHz default.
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
                    break;
                }
            }
        }
    }

    @Override
    public void setDataPlanSettings(DataPlanSettings dataPlanSettings, final Callback<Boolean> callback) {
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
                    // A reply with a false success flag is reported as failure -300.
                    resultCallback.operateFailure(-300);
                }
            }
        };
        // The switch goes out as 1 or 0 and the unit as its string value; alert percent, clear
        // date and clear switch pass through unchanged.
        apnRequester.setDataLimit(getRouterId(), getDeviceIdentifier(),
                trafficAlertInformation.getTrafficLimitSwitch() ? 1 : 0,
                trafficAlertInformation.getTrafficLimitUnit().toStringValue(),
                formatByType(trafficAlertInformation.getTrafficLimitSize(),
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
        hotspotService.saveAccessPointInfo24G5G(getRouterId(), getDeviceIdentifier(), toSdkAccessPointInfo(oldBackendAccessPointInfo),
                toSdkAccessPointInfo(newBackendAccessPointInfo), handler);
    }

    // Id of the currently selected device when it is a remote one, otherwise an empty string.
    public final String getDeviceIdentifier() {
        // deviceState must already hold a value; a null value here throws a NullPointerException
        // before any request is sent.
        DeviceInfo deviceInfo = AppBackend.getInstance(context).deviceState.getValue().currentDevice;
        if (deviceInfo instanceof RemoteDevice) {
            RemoteDevice device = (RemoteDevice) deviceInfo;
            return device.deviceId;
        }

        return "";
    }

    /**
     * Copies a wire RealTimeStatus into a fresh PollingData: battery, traffic limit, addresses,
     * modem and PPP state, rates, signal, SMS, update and mesh update info, roaming and Wi-Fi
     * start mode. PollingData fields not set here keep the defaults of a new PollingData.
     */
    public final PollingData toPollingData(RealTimeStatus src) {

        PollingData pollingData = new PollingData();

        // The wire sends these flags as integers; only the value 1 counts as true, so 0, 2 or any
        // other value is false.
        pollingData.getBatteryInfo().setBatteryCharging(src.getBattery_charging() == 1);
        pollingData.getBatteryInfo().setBatteryExist(src.getBattery_exist() == 1);
        pollingData.getBatteryInfo().setBatteryPercent(src.getBattery_vol_percent());

        pollingData.getPppInfo().setTrafficLimitAlertPercent(src.getData_volume_alert_percent());
        pollingData.getPppInfo().setDataSwitchState(src.getData_switch_state());

        // The limit size is converted by TransferUtils according to the limit unit carried in the
        // same status.
        pollingData.getPppInfo().setTrafficLimitSize(TransferUtils.transferData(src.getData_volume_limit_unit(), src.getData_volume_limit_size()));
        pollingData.getPppInfo().setTrafficLimitSwitch(src.getData_volume_limit_switch() == 1);
        pollingData.getPppInfo().setDataVolumeLimitUnit(src.getData_volume_limit_unit());

        pollingData.getPppInfo().setIpv6WanIpaddr(src.getIpv6_wan_ipaddr());
        pollingData.getPppInfo().setWanIpaddr(src.getWan_ipaddr());

        // isLogin is always set to true on this path.
        pollingData.getDeviceInfo().setIsLogin(true);
        pollingData.getDeviceInfo().setModemState(src.getModem_main_state());

        pollingData.getPppInfo().setMonthlyUsedTime(src.getMonthly_time());

        // Monthly used data is received plus sent bytes: 300 received and 200 sent give 500.
        pollingData.getPppInfo().setMonthlyUsedData(src.getMonthly_rx_bytes() + src.getMonthly_tx_bytes());

        pollingData.getPppInfo().setNetworkProvider(src.getNetwork_provider());
        // The network type stored here has already been adjusted for carrier aggregation by
        // getNetworkTypeDisplay.
        pollingData.getPppInfo().setNetworkType(getNetworkTypeDisplay(src));

        pollingData.getDeviceInfo().setCpeConnectionMode(src.getOpms_wan_mode());

        pollingData.getPppInfo().setConnectionState(src.getPpp_status());
        pollingData.getPppInfo().setDownloadRate(src.getRealtime_rx_thrpt());
        pollingData.getPppInfo().setUploadRate(src.getRealtime_tx_thrpt());

        pollingData.getPppInfo().setSignal(src.getSignalbar());
        pollingData.getPppInfo().setSignalbar_5g(src.getSignalbar_5g());

        pollingData.getSmsInfo().setUnreadNum(src.getSms_unread_num());
        if ("".equals(src.getSms_received_flag())) {
            pollingData.getSmsInfo().setReceivedFlag(true);
        } else {
            pollingData.getSmsInfo().setReceivedFlag(false);
        }
        pollingData.getUpdateInfo().setUpdateStatusCode(src.getUpdateStatusCode());

        pollingData.getMeshedUpdateInfo().setMaster_device_information(src.getMaster_device_information());
        pollingData.getMeshedUpdateInfo().setSlaver_device_information_1(src.getSlaver_device_information_1());
        pollingData.getMeshedUpdateInfo().setSlaver_device_information_2(src.getSlaver_device_information_2());
        pollingData.getMeshedUpdateInfo().setSlaver_device_information_3(src.getSlaver_device_information_3());
        pollingData.getPppInfo().setRoamState(src.getSimcard_roam());
        // The Wi-Fi start mode code is looked up through WifiStartMode.get.
        pollingData.getDeviceInfo().setWifiStartMode(WifiStartMode.get(src.getWifi_start_mode()));
        return pollingData;
    }

    @Override
    public void getDeviceTR069Url(Callback<String> callback) {

    }

    @Override
    public void getSleepTime(Callback<Integer> callback) {
    }

    /**
     * Lists devices bound to the logged-in account; failures keep their error code because
     * CodeCallback carries one.
     */
    public void getBondDeviceList(CodeCallback<List<RemoteBondDevice>> callback) {
        RemoteTransferCallback<List<RemoteBondDevice>> transferCallback = new RemoteTransferCallback<List<RemoteBondDevice>>() {
            @Override
            public void onSuccess(List<RemoteBondDevice> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int code) {
                callback.onFailure(code);
            }
        };

        AbstractRemoteRespHandler<RemoteBondDeviceList> bindHandler = new AbstractRemoteRespHandler<RemoteBondDeviceList>(transferCallback) {
            @Override
            public void onSuccess(RemoteBondDeviceList list) {

                transferCallback.onSuccess(list.getmRemoteBondDevices());
            }

            @Override
            public void onFailure(int code) {
                transferCallback.onFailure(code);
            }
        };
        // Only the login token is sent; the list is not tied to the selected device.
        deviceService.getBindUnitList(getRouterId(), bindHandler);
    }

    @Override
    public void cancelSignalQualityDetect(Callback<Boolean> callback) {
    }

    @Override
    public void searchMeshDevices(SearchMeshDeviceParam param, Callback<Boolean> callback) {


        CallbackInterface callbackInterface = new RemoteTransferCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                callback.onSuccess(data.isSuccess());
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };

        AbstractRemoteRespHandler<CommonResult> resultHandler = wrapOperateCallback(callbackInterface);
        deviceService.searchMeshNode(getRouterId(), getDeviceIdentifier(), param, resultHandler);
    }

    /**
     * Adapter used by most write requests: the returned handler turns a CommonResult into a Result
     * with the same success flag and passes it to callback. A false flag is delivered as success
     * carrying false, unlike the methods that map it to failure -300.
     */
    public final AbstractRemoteRespHandler<CommonResult> wrapOperateCallback(CallbackInterface callback) {
        return new AbstractRemoteRespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult data) {
                // A null callback is allowed; the reply is then read and dropped.
                if (callback != null) {
                    callback.operateSuccess(new Result(data.isSuccess()));
                }
            }
        };
    }

    @Override
    public void getSimStatus(Callback<SimStatus> callback) {
    }

    @Override
    public void getSignalLevel(Callback<Integer> callback) {
    }

    /**
     * Asks whether the given device is bound; isQueryResult is passed through unchanged, and the
     * BoundStatus reply reaches the caller as it is.
     */
    public void queryBoundStatus(String deviceId, boolean isQueryResult, Callback<BoundStatus> callback) {

        RemoteTransferCallback<BoundStatus> transferCallback = new RemoteTransferCallback<BoundStatus>() {
            @Override
            public void onSuccess(BoundStatus data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };

        AbstractRemoteRespHandler<BoundStatus> boundHandler = new AbstractRemoteRespHandler<BoundStatus>(transferCallback) {
            @Override
            public void onSuccess(BoundStatus boundStatus) {
                transferCallback.onSuccess(boundStatus);
            }
        };

        deviceService.isBinding(getRouterId(), deviceId, isQueryResult, boundHandler);
    }

    @Override
    public void setMaxConnectionNum(int channel2, int channel5, boolean isAutoChannel2, boolean isAutoChannel5, Callback<Boolean> callback) {
        RemoteTransferCallback<Result> transferCallback = new RemoteTransferCallback<Result>() {
            @Override
            public void onSuccess(Result data) {

                callback.onSuccess(data.isSuccess());
            }

            @Override
            public void onFailure(int errorCode) {

                callback.onFailure();
            }
        };

        AbstractRemoteRespHandler<CommonResult> channelHandler = new AbstractRemoteRespHandler<CommonResult>(transferCallback) {
            @Override
            public void onSuccess(CommonResult result) {
                if (result.isSuccess()) {
                    transferCallback.operateSuccess(new Result(result.isSuccess()));
                } else {
                    transferCallback.operateFailure(-300);
                }
            }
        };

        hotspotService.setMaxAssociations(getRouterId(), getDeviceIdentifier(), channel2, channel5, isAutoChannel2, isAutoChannel5, channelHandler);
    }

    @Override
    public void setSipAlg(boolean open, Callback<Boolean> callback) {
    }

    @Override
    public void getApnExtraConfig(Callback<ApnConfigExtraParameterInfo> callback) {
    }

    @Override
    public void getSignalRecord(Callback<SignalRecord> callback) {
    }

    @Override
    public void setNetworkSelectionType(String newPassword, Callback<Boolean> callback) {
    }

    @Override
    public void getDataRoamSwitch(Callback<Boolean> callback) {

        RemoteTransferCallback<DataRoamSwitchStatus> transferCallback = new RemoteTransferCallback<DataRoamSwitchStatus>() {
            @Override
            public void onSuccess(DataRoamSwitchStatus data) {
                callback.onSuccess(data.isDataRoamSwitchOn());
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

        };

        AbstractRemoteRespHandler<DataRoamSwitch> roamHandler = new AbstractRemoteRespHandler<DataRoamSwitch>() {
            @Override
            public void onFailure(int errorCode) {
                super.onFailure(errorCode);
                transferCallback.onFailure(errorCode);
            }

            @Override
            public void onSuccess(DataRoamSwitch dataRoamSwitch) {
                // The wire bean is converted with its own toDataRoamSwitchStatus before the flag
                // is read.
                transferCallback.operateSuccess(dataRoamSwitch.toDataRoamSwitchStatus());
            }
        };

        apnRequester.getDataRoamSwitch(getRouterId(), getDeviceIdentifier(), roamHandler);
    }

    @Override
    public void getLimitNetworkInfo(String macAddress, Callback<LimitNetworkInfo> callback) {
        RemoteTransferCallback<LimitNetworkInfoBean> transferCallback = new RemoteTransferCallback<LimitNetworkInfoBean>() {
            @Override
            public void onSuccess(LimitNetworkInfoBean data) {
                LimitNetworkInfo limitNetworkInfo = new LimitNetworkInfo();
                limitNetworkInfo.setLimitValue(data.getChild_mac_rule_info());
                callback.onSuccess(limitNetworkInfo);
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };

        AbstractRemoteRespHandler<LimitNetworkInfoBean> limitHandler = new AbstractRemoteRespHandler<LimitNetworkInfoBean>() {
            @Override
            public void onFailure(int errorCode) {
                super.onFailure(errorCode);
                transferCallback.onFailure(errorCode);
            }

            @Override
            public void onSuccess(LimitNetworkInfoBean limitNetworkInfoBean) {
                transferCallback.operateSuccess(limitNetworkInfoBean);
            }
        };

        deviceService.getChildMacRule(getRouterId(), getDeviceIdentifier(), macAddress, limitHandler);
    }

    @Override
    public void setGuestAccessPointInfo(BackendAccessPointInfo role, int isEnableGuest, Callback<Boolean> callback) {
        CallbackInterface callbackInterface = new RemoteTransferCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                callback.onSuccess(data.isSuccess());
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };

        AbstractRemoteRespHandler<CommonResult> resultHandler = wrapOperateCallback(callbackInterface);
        hotspotService.setGuestSsidActiveTime(getRouterId(), getDeviceIdentifier(), toSdkAccessPointInfo(role), isEnableGuest, resultHandler);
    }

    @Override
    public void getIndicateLightCustom(Callback<IndicateLightInfoCustom> callback) {
    }

    /**
     * Translates the SDK modem code one to one by name; any code without a case yields
     * MODEM_SIM_UNDETECTED.
     */
    public final RouterRunningStateInfo.ModemStatus convertModemStatus(ModemStatusCode modemStatusCode) {
        RouterRunningStateInfo.ModemStatus converted = RouterRunningStateInfo.ModemStatus.MODEM_SIM_UNDETECTED;
        switch (modemStatusCode) {

            case modem_ready: {
                converted = RouterRunningStateInfo.ModemStatus.MODEM_READY;
                break;
            }
            case modem_online: {
                converted = RouterRunningStateInfo.ModemStatus.MODEM_ONLINE;
                break;
            }
            case modem_offline: {
                converted = RouterRunningStateInfo.ModemStatus.MODEM_OFFLINE;
                break;
            }
            case modem_waitpin: {
                converted = RouterRunningStateInfo.ModemStatus.MODEM_WAITPIN;
                break;
            }
            case modem_waitpuk: {
                converted = RouterRunningStateInfo.ModemStatus.MODEM_WAITPUK;
                break;
            }
            case modem_detected: {
                converted = RouterRunningStateInfo.ModemStatus.MODEM_DETECTED;
                break;
            }
            case modem_handover: {
                converted = RouterRunningStateInfo.ModemStatus.MODEM_HANDOVER;
                break;
            }
            case modem_imsi_lock: {
                converted = RouterRunningStateInfo.ModemStatus.MODEM_IMSI_LOCK;
                break;
            }
            case modem_undetected: {
                converted = RouterRunningStateInfo.ModemStatus.MODEM_UNDETECTED;
                break;
            }
            case modem_sim_destroy: {
                converted = RouterRunningStateInfo.ModemStatus.MODEM_SIM_DESTROY;
                break;
            }
            case modem_imsi_waitnck: {
                converted = RouterRunningStateInfo.ModemStatus.MODEM_IMSI_WAITNCK;
                break;
            }
            case modem_init_complete: {
                converted = RouterRunningStateInfo.ModemStatus.MODEM_INIT_COMPLETE;
                break;
            }
        }
        return converted;
    }

    /**
     * Converts an SDK access point into the app's form. Chip 0 is 2.4 GHz and chip 1 is 5 GHz, and
     * any other chip index leaves the band unset; access point index 0 marks the host SSID. role,
     * its SsidInfo and its auth mode must be non-null, since they are dereferenced or switched on.
     */
    public final BackendAccessPointInfo toBackendAccessPointInfo(AccessPointInfo role) {
        BackendAccessPointInfo backendAccessRole = new BackendAccessPointInfo();
        backendAccessRole.mChipIndex = role.getChipIndex();
        if (backendAccessRole.mChipIndex == 0) {
            backendAccessRole.mBand = BackendAccessPointInfo.HotSpotBand.BAND_2_4_GHZ;
        } else if (backendAccessRole.mChipIndex == 1) {
            backendAccessRole.mBand = BackendAccessPointInfo.HotSpotBand.BAND_5_GHZ;
        }
        backendAccessRole.mAccessPointIndex = role.getAccessPointIndex();
        backendAccessRole.mIsHost = role.getAccessPointIndex() == 0;

        backendAccessRole.mEnableHotSpotSwitch = role.isEnableHotSpotSwitch();
        backendAccessRole.mQrCodeUrl = role.getQrCodeUrl();

        SsidInfo temp = role.getSsidInfo();

        backendAccessRole.mMaxConnectedCount = temp.getMaxConnectedCount();
        backendAccessRole.mSSID = temp.getSSID();
        backendAccessRole.mPassword = temp.getPassword();

        AuthMode modelAuth = temp.getAuthMode();
        // Auth modes without a case, OPEN among them, become OPEN.
        BackendAccessPointInfo.AuthMode backendAuth = BackendAccessPointInfo.AuthMode.OPEN;

        backendAccessRole.mCurrentStationNumber = role.getCurrentStationNumber();
        backendAccessRole.mGuestAccessTime = role.getGuestSSIDActiveTime();
        switch (modelAuth) {
            case WPA2PSK:
                backendAuth = BackendAccessPointInfo.AuthMode.WPA2PSK;
                break;
            case WPAPSKWPA2PSK:
                backendAuth = BackendAccessPointInfo.AuthMode.WPAPSKWPA2PSK;
                break;
            case WPA3PSK:
                backendAuth = BackendAccessPointInfo.AuthMode.WPA3PSK;
                break;
            case WPA2PSKWPA3PSK:
                backendAuth = BackendAccessPointInfo.AuthMode.WPA2PSKWPA3PSK;
                break;
            case SHARED:
                backendAuth = BackendAccessPointInfo.AuthMode.SHARED;
                break;
            case WPAPSK:
                backendAuth = BackendAccessPointInfo.AuthMode.WPAPSK;
                break;
            default:
                break;
        }
        backendAccessRole.mAuthMode = backendAuth;
        backendAccessRole.mHideHotSpot = temp.isHideHotSpot();
        backendAccessRole.mNoForwarding = temp.isNoForwarding();

        HotspotSecurityMode modelEncrypType = temp.getEncrypType();
        BackendAccessPointInfo.EncrypType backendEncrypType = BackendAccessPointInfo.EncrypType.NONE;
        // A null encryption type, or one without a case, becomes NONE.
        if (modelEncrypType != null) {
            switch (modelEncrypType) {
                case Wep:
                    backendEncrypType = BackendAccessPointInfo.EncrypType.WEP;
                    break;
                case Aes:
                    backendEncrypType = BackendAccessPointInfo.EncrypType.AES;
                    break;
                case Tkip:
                    backendEncrypType = BackendAccessPointInfo.EncrypType.TKIP;
                    break;
                case Ccmp:
                    backendEncrypType = BackendAccessPointInfo.EncrypType.CCMP;
                    break;
                case TkipCcmp:
                    backendEncrypType = BackendAccessPointInfo.EncrypType.TKIPCCMP;
                    break;
                case TkipAes:
                    backendEncrypType = BackendAccessPointInfo.EncrypType.TKIPAES;
                    break;
                default:
                    break;
            }
        }
        backendAccessRole.mEncrypType = backendEncrypType;
        return backendAccessRole;
    }

    /**
     * Builds an AccessPointInfo for a request from the app's form, the reverse of
     * toBackendAccessPointInfo. A null input returns null, which the callers here pass to the
     * request unchanged. mEncrypType and mAuthMode must be non-null because they are switched on.
     */
    public final AccessPointInfo toSdkAccessPointInfo(BackendAccessPointInfo role) {
        if (role == null) {
            return null;
        }

        AccessPointInfo sdkRole = new AccessPointInfo(role.mChipIndex, role.mAccessPointIndex);
        sdkRole.setQrCodeUrl(role.mQrCodeUrl);
        sdkRole.enableHotSpotSwitch(role.mEnableHotSpotSwitch);
        sdkRole.setGuestSSIDActiveTime(role.mGuestAccessTime);

        SsidInfo tempSsidInfo = new SsidInfo();
        tempSsidInfo.setSsid(role.mSSID);

        HotspotSecurityMode modelEncrypType;
        // default shares the NONE branch, so an unknown encryption type is sent as None; likewise
        // an unknown auth mode is sent as OPEN below.
        switch (role.mEncrypType) {
            default:
            case NONE:
                modelEncrypType = HotspotSecurityMode.None;
                break;
            case WEP:
                modelEncrypType = HotspotSecurityMode.Wep;
                break;
            case AES:
                modelEncrypType = HotspotSecurityMode.Aes;
                break;
            case TKIP:
                modelEncrypType = HotspotSecurityMode.Tkip;
                break;
            case CCMP:
                modelEncrypType = HotspotSecurityMode.Ccmp;
                break;
            case TKIPCCMP:
                modelEncrypType = HotspotSecurityMode.TkipCcmp;
                break;
            case TKIPAES:
                modelEncrypType = HotspotSecurityMode.TkipAes;
                break;
        }
        tempSsidInfo.setEncrypType(modelEncrypType);

        AuthMode modelAuthMode;
        switch (role.mAuthMode) {
            case WPA2PSK:
                modelAuthMode = AuthMode.WPA2PSK;
                break;
            case WPAPSKWPA2PSK:
                modelAuthMode = AuthMode.WPAPSKWPA2PSK;
                break;
            case WPA3PSK:
                modelAuthMode = AuthMode.WPA3PSK;
                break;
            case WPA2PSKWPA3PSK:
                modelAuthMode = AuthMode.WPA2PSKWPA3PSK;
                break;
            case SHARED:
                modelAuthMode = AuthMode.SHARED;
                break;
            case WPAPSK:
                modelAuthMode = AuthMode.WPAPSK;
                break;
            default:
            case OPEN:
                modelAuthMode = AuthMode.OPEN;
                break;


        }
        tempSsidInfo.setAuthMode(modelAuthMode);
        tempSsidInfo.setHideSSID(role.mHideHotSpot);
        tempSsidInfo.setMaxConnectedCount(role.mMaxConnectedCount);
        tempSsidInfo.setPassword(role.mPassword);
        tempSsidInfo.setNoForwarding(role.mNoForwarding);
        sdkRole.setSsidInfo(tempSsidInfo);
        return sdkRole;
    }

    @Override
    public void setRoamingEnabled(boolean on, Callback<Boolean> callback) {
    }

    @Override
    public void connectPpp(Callback<Boolean> callback) {
    }

    @Override
    public void setDialMode(boolean enable, Callback<Boolean> callback) {
    }

    @Override
    public void getUpdatePackageOdu(Callback<UpdatePackageInfoOdu> callback) {
    }

    @Override
    public void setFirmwareUpdateChoice(FirmwareUpdateChoice firmwareUpdateChoice, Callback<Boolean> callback) {
    }

    @Override
    public void setInitialWifiAndPassword(InitialSetupWifiAndWebPasswordInfo info, Callback<Boolean> callback) {
    }

    public static RemoteDeviceManager sInstance;

    /**
     * Reads live traffic rates over TR-069: cellular downstream and upstream rates, the second WAN
     * entry's down and up link speeds, and the host count.
     */
    public void getRealTimeRxTx(final Callback<RealTimeRxTx> callBack) {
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
                realTimeRxTx.setRealtime_rx_thrpt(result.getDevice_Cellular_Interface_1_Stats_CurrentDownstreamRate());
                realTimeRxTx.setRealtime_tx_thrpt(result.getDevice_Cellular_Interface_1_Stats_CurrentUpstreamRate());
                realTimeRxTx.setWire_realtime_rx_thrpt(result.getDevice_X_ZTE_COM_ROUTER_WANInfo_2_DownlinkCurrentSpeed());
                realTimeRxTx.setWire_realtime_tx_thrpt(result.getDevice_X_ZTE_COM_ROUTER_WANInfo_2_UplinkCurrentSpeed());
                realTimeRxTx.setDeviceNum(result.getDevice_Hosts_HostNumberOfEntries());
                DebugLog.logDebug("RemoteDeviceManager", "Realtime_rx_thrpt = " + realTimeRxTx.getRealtime_rx_thrpt()
                        + ", Realtime_tx_thrpt = " + realTimeRxTx.getRealtime_tx_thrpt());
                retCallBack.onSuccess(realTimeRxTx);
            }
        };
        routerService.getTrafficRates(getRouterId(), getDeviceIdentifier(), requestCallback);
    }

    /**
     * Reads Wi-Fi settings over TR-069 for four access points. bBasicInfoOnly is also passed to
     * the query, and when it is true the four enable flags are not set.
     */
    public void getRouterInfo(final Callback<RemoteRouterInfo> callBack, final boolean bBasicInfoOnly) {
        Tr069RemoteRespHandler<Tr069info> requestCallback;
        requestCallback = new Tr069RemoteRespHandler<Tr069info>() {
            @Override
            public void onSuccess(Tr069info result) {
                RemoteRouterInfo routerInfo = new RemoteRouterInfo();
                if (!bBasicInfoOnly) {
                    routerInfo.setWifienable1(result.getDevice_WiFi_AccessPoint_1_Enable());
                    routerInfo.setWifienable2(result.getDevice_WiFi_AccessPoint_2_Enable());
                    routerInfo.setWifienable3(result.getDevice_WiFi_AccessPoint_3_Enable());
                    routerInfo.setWifienable4(result.getDevice_WiFi_AccessPoint_4_Enable());
                }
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
    public void getOfflineDevicesNewNv(final Callback<List<ClientDeviceInfo>> callBack) {
        SdkCallback<List<ConnectedDeviceInfo>> retCallBack;
        retCallBack = new RemoteTransferCallback<List<ConnectedDeviceInfo>>() {
            @Override
            public void onSuccess(List<ConnectedDeviceInfo> devInfo) {
                List<ClientDeviceInfo> newInfo = new ArrayList<ClientDeviceInfo>();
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
                        // Same merge as getOfflineDevices, except that the host name list is
                        // always fetched and the last time comes from the station's creat_time
                        // rather than last_time.
                        for (StationItem station : offline_list) {
                            ConnectedDeviceInfo dev = new ConnectedDeviceInfo();
                            dev.setMacAddr(station.getMac_addr());
                            String hostName = hostNameMap.get(station.getMac_addr().toUpperCase());
                            if (hostName == null || hostName.isEmpty()) {
                                dev.setHostname(station.getHostname());
                            } else {
                                dev.setHostname(hostName);
                            }
                            dev.setIpAddr(station.getIp_addr());
                            dev.setIndex(station.getIndex());
                            dev.setLast_time(station.getCreat_time());
                            dev.setOffline_time(station.getOffline_time());
                            list.add(dev);
                        }
                        retCallBack.operateSuccess(list);
                    }
                };
                hotspotApiOf(RemoteDeviceManager.this).getHostNameList(routerIdOf(RemoteDeviceManager.this),
                        deviceIdentifierOf(RemoteDeviceManager.this), hostNameReq);
            }

        };
        hotspotService.getOfflineStationList(getRouterId(), getDeviceIdentifier(), requestCallback);
    }

    @Override
    public void setDeviceTR069Flag(String value, Callback<Boolean> callBack) {}

    @Override
    public void getDialMode(final Callback<Boolean> callBack) {
        SdkCallback<ConnectionMode> retCallBack;
        retCallBack = new RemoteTransferCallback<ConnectionMode>() {
            @Override
            public void onSuccess(ConnectionMode result) {
                callBack.onSuccess(result.getIsEnableDialOnRoaming());
            }

            @Override
            public void onFailure(int errorCode) {
                callBack.onFailure();
            }
        };
        AbstractRemoteRespHandler<ConnectionMode_get> requestCallback;
        requestCallback = new AbstractRemoteRespHandler<ConnectionMode_get>() {
            @Override
            public void onSuccess(ConnectionMode_get result) {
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
    public void setWifiSpeed(boolean enabled, String first, String second,
            Callback<Boolean> callBack) {}

    @Override
    public void modifyLoginPassword(String first, String second, String third, boolean firstFlag, boolean secondFlag,
            Callback<Boolean> callBack) {}

    @Override
    public void setBandSteerEnabled(final Callback<Boolean> callBack, boolean enable) {
        AbstractRemoteRespHandler<CommonResult> requestCallback = wrapOperateCallback(new RemoteTransferCallback<Result>() {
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
            hotspotService.enableBandSteer(getRouterId(), getDeviceIdentifier(), requestCallback);
        } else {
            hotspotService.disableBandSteer(getRouterId(), getDeviceIdentifier(), requestCallback);
        }
    }

    @Override
    public void getWpsStatus(Callback<Boolean> callBack) {}

    @Override
    public void clearTrafficStatistics(final Callback<Boolean> callBack) {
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
    public void setWifiAdvanced(boolean firstFlag, boolean secondFlag, Callback<Boolean> callBack,
            boolean thirdFlag) {}

    @Override
    public void deleteSignalQualityRecord(int value, Callback<Boolean> callBack) {}

    /**
     * Network type shown to the user. An LTE type, compared in upper case, becomes LTE+ when the
     * status reports carrier aggregation; a non-empty LTE_CA_type then replaces whatever was
     * chosen. So lte with aggregation gives LTE+, and any CA type string wins over both.
     */
    public final String getNetworkTypeDisplay(final RealTimeStatus status) {
        String nettype = status.getNetwork_type();
        if ("LTE".equals(nettype.toUpperCase())) {
            if (status.isWanLteCa()) {
                nettype = "LTE+";
            }
        }
        if (status.getLTE_CA_type() != null && !status.getLTE_CA_type().isEmpty()) {
            nettype = status.getLTE_CA_type();
        }
        return nettype;
    }

    @Override
    public void removeChildren(String mac, final Callback<Boolean> callBack) {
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
        deviceService.deleteDevice(getRouterId(), getDeviceIdentifier(), mac, requestCallback);
    }

    /**
     * Reads the full device status over TR-069 into RemoteRouterInfo: identity, addresses, reboot
     * schedule, cellular statistics, four access points, sleep and LED settings, firmware update
     * state, band steering, guest timers, WAN mode, host count and MAC filter mode.
     */
    public void loadRouterInfo(final Callback<RemoteRouterInfo> callback) {

        Tr069RemoteRespHandler callback1 = new Tr069RemoteRespHandler<Tr069info>() {
            @Override
            public void onSuccess(Tr069info tr069info) {
                RemoteRouterInfo remoteRouterInfo = new RemoteRouterInfo();
                //设置手机号
                remoteRouterInfo.setPhoneNumber(tr069info.getDevice_Cellular_Interface_1_USIM_MSISDN());
                remoteRouterInfo.setImeiId(tr069info.getDevice_DeviceInfo_X_ZTE_IMEI());
                remoteRouterInfo.setImsiId(tr069info.getDevice_DeviceInfo_X_ZTE_IMSI());
                remoteRouterInfo.setFirmwareVersion(tr069info.getDevice_DeviceInfo_ModemFirmwareVersion());
                remoteRouterInfo.setHardwareVersion(tr069info.getDevice_DeviceInfo_HardwareVersion());
                remoteRouterInfo.setCrVersion(tr069info.getDevice_DeviceInfo_SoftwareVersion());

                remoteRouterInfo.setIpAddr(tr069info.getDevice_DHCPv4_Server_Pool_1_IPRouters());
                // The first WAN entry's IPv4 address is preferred; when it is empty the first IP
                // interface address is used instead.
                if (TextUtils.isEmpty(tr069info.getDevice_X_ZTE_COM_ROUTER_WANInfo_1_IPv4_Address())) {
                    remoteRouterInfo.setWanIpAddr(tr069info.getDevice_IP_Interface_1_IPv4Address_1_IPAddress());
                } else {
                    remoteRouterInfo.setWanIpAddr(tr069info.getDevice_X_ZTE_COM_ROUTER_WANInfo_1_IPv4_Address());
                }
                remoteRouterInfo.setWanIpV6Addr(tr069info.getDevice_X_ZTE_COM_ROUTER_WANInfo_1_IPv6_Address());
                remoteRouterInfo.setWan2IpAddr(tr069info.getDevice_X_ZTE_COM_ROUTER_WANInfo_2_IPv4_Address());
                remoteRouterInfo.setWan2IpV6Addr(tr069info.getDevice_X_ZTE_COM_ROUTER_WANInfo_2_IPv6_Address());

                remoteRouterInfo.setRebootEnable(tr069info.getDevice_REBOOTSCHEDULE_enable());
                remoteRouterInfo.setRebootWeeks(tr069info.getDevice_REBOOTSCHEDULE_weeks());
                remoteRouterInfo.setRebootDays(tr069info.getDevice_REBOOTSCHEDULE_days());
                remoteRouterInfo.setRebootRule(tr069info.getDevice_REBOOTSCHEDULE_restart_rule());
                remoteRouterInfo.setRebootHour(tr069info.getDevice_REBOOTSCHEDULE_reboot_hour());
                remoteRouterInfo.setRebootMin(tr069info.getDevice_REBOOTSCHEDULE_reboot_min());
                remoteRouterInfo.setRebootFrameTime(tr069info.getDevice_REBOOTSCHEDULE_reboot_timeframe_hours());

                remoteRouterInfo.setAvailableTime(tr069info.getDevice_Cellular_Interface_1_Stats_AvailableTime());
                remoteRouterInfo.setAvailableVolume(tr069info.getDevice_Cellular_Interface_1_Stats_AvailableVolume());
                remoteRouterInfo.setAlertPercent(tr069info.getDevice_Cellular_Interface_1_Stats_AlertPercent());
                remoteRouterInfo.setBytesReceived(tr069info.getDevice_Cellular_Interface_1_Stats_CurrentDownstreamRate());
                remoteRouterInfo.setBytesSent(tr069info.getDevice_Cellular_Interface_1_Stats_CurrentUpstreamRate());
                remoteRouterInfo.setDataStarDate(tr069info.getDevice_Cellular_Interface_1_Stats_DataStarDate());
                remoteRouterInfo.setLastClearDate(tr069info.getDevice_Cellular_Interface_1_Stats_LastClearDate());
                remoteRouterInfo.setLedSignalLevel(tr069info.getDevice_Cellular_Interface_1_X_ZTE_COM_LedSignalLevel());
                remoteRouterInfo.setParamsSwitchStatus(tr069info.getDevice_Cellular_Interface_1_Stats_ParamsSwitchStatus());
                remoteRouterInfo.setNetworkInUse(tr069info.getDevice_Cellular_Interface_1_NetworkInUse());
                remoteRouterInfo.setNetworkType(tr069info.getDevice_Cellular_Interface_1_CurrentAccessTechnology());
                remoteRouterInfo.setUsedVolumeMonthly(tr069info.getDevice_Cellular_Interface_1_Stats_UsedVolumeMonthly());
                remoteRouterInfo.setStatisticsCycle(tr069info.getDevice_Cellular_Interface_1_Stats_StatisticsCycle());

                remoteRouterInfo.setStatisticsMethod(tr069info.getDevice_Cellular_Interface_1_Stats_StatisticsMethod());
                remoteRouterInfo.setUsedTimeMonthly(tr069info.getDevice_Cellular_Interface_1_Stats_UsedTimeMonthly());
                remoteRouterInfo.setUsedVolumeTotally(tr069info.getDevice_Cellular_Interface_1_Stats_UsedVolumeTotally());
                remoteRouterInfo.setWiFiCoverageValue(tr069info.getDevice_WiFi_Radio_1_TransmitPower());
                remoteRouterInfo.setWiFiCoverageRange(tr069info.getDevice_WiFi_Radio_1_TransmitPowerSupported());
                remoteRouterInfo.setRoamingStatus(tr069info.getDevice_Cellular_Interface_1_RoamingStatus());
                remoteRouterInfo.setUsedTimeTotally(tr069info.getDevice_Cellular_Interface_1_Stats_UsedTimeTotally());

                remoteRouterInfo.setWifienable1(tr069info.getDevice_WiFi_AccessPoint_1_Enable());
                remoteRouterInfo.setWifienable2(tr069info.getDevice_WiFi_AccessPoint_2_Enable());
                remoteRouterInfo.setWifienable3(tr069info.getDevice_WiFi_AccessPoint_3_Enable());
                remoteRouterInfo.setWifienable4(tr069info.getDevice_WiFi_AccessPoint_4_Enable());

                remoteRouterInfo.setWifiSecurity1(tr069info.getDevice_WiFi_AccessPoint_1_Security_ModeEnabled());
                remoteRouterInfo.setWifiSecurity2(tr069info.getDevice_WiFi_AccessPoint_2_Security_ModeEnabled());
                remoteRouterInfo.setWifiSecurity3(tr069info.getDevice_WiFi_AccessPoint_3_Security_ModeEnabled());
                remoteRouterInfo.setWifiSecurity4(tr069info.getDevice_WiFi_AccessPoint_4_Security_ModeEnabled());

                remoteRouterInfo.setWifiSecuritySupport1(tr069info.getDevice_WiFi_AccessPoint_1_Security_ModesSupported());
                remoteRouterInfo.setWifiSecuritySupport2(tr069info.getDevice_WiFi_AccessPoint_2_Security_ModesSupported());
                remoteRouterInfo.setWifiSecuritySupport3(tr069info.getDevice_WiFi_AccessPoint_3_Security_ModesSupported());
                remoteRouterInfo.setWifiSecuritySupport4(tr069info.getDevice_WiFi_AccessPoint_4_Security_ModesSupported());

                remoteRouterInfo.setSsid1(tr069info.getDevice_WiFi_SSID_1_SSID());
                remoteRouterInfo.setSsid2(tr069info.getDevice_WiFi_SSID_2_SSID());
                remoteRouterInfo.setSsid3(tr069info.getDevice_WiFi_SSID_3_SSID());
                remoteRouterInfo.setSsid4(tr069info.getDevice_WiFi_SSID_4_SSID());

                remoteRouterInfo.setWifi1IsolationEnable(tr069info.getDevice_WiFi_AccessPoint_1_IsolationEnable());
                remoteRouterInfo.setWifi2IsolationEnable(tr069info.getDevice_WiFi_AccessPoint_2_IsolationEnable());
                remoteRouterInfo.setWifi3IsolationEnable(tr069info.getDevice_WiFi_AccessPoint_3_IsolationEnable());
                remoteRouterInfo.setWifi4IsolationEnable(tr069info.getDevice_WiFi_AccessPoint_4_IsolationEnable());

                remoteRouterInfo.setWifiBroadcast1(tr069info.getDevice_WiFi_AccessPoint_1_SSIDAdvertisementEnabled());
                remoteRouterInfo.setWifiBroadcast2(tr069info.getDevice_WiFi_AccessPoint_2_SSIDAdvertisementEnabled());
                remoteRouterInfo.setWifiBroadcast3(tr069info.getDevice_WiFi_AccessPoint_3_SSIDAdvertisementEnabled());
                remoteRouterInfo.setWifiBroadcast4(tr069info.getDevice_WiFi_AccessPoint_4_SSIDAdvertisementEnabled());

                remoteRouterInfo.setWifiMaxConnect1(tr069info.getDevice_WiFi_AccessPoint_1_MaxAssociatedDevices());
                remoteRouterInfo.setWifiMaxConnect2(tr069info.getDevice_WiFi_AccessPoint_2_MaxAssociatedDevices());
                remoteRouterInfo.setWifiMaxConnect3(tr069info.getDevice_WiFi_AccessPoint_3_MaxAssociatedDevices());
                remoteRouterInfo.setWifiMaxConnect4(tr069info.getDevice_WiFi_AccessPoint_4_MaxAssociatedDevices());
                remoteRouterInfo.setSleepWakeswitch(tr069info.getDevice_SLEEP_web_sleep_switch());
                remoteRouterInfo.setSleepswitch(tr069info.getDevice_SLEEP_web_sleep_switch());
                remoteRouterInfo.setSleepStartTime(tr069info.getDevice_SLEEP_web_sleep_time());
                remoteRouterInfo.setSleepWaketime(tr069info.getDevice_SLEEP_web_wake_time());
                remoteRouterInfo.setLedNightModeEnable(tr069info.getDevice_LEDS_NightMode_Enable());
                remoteRouterInfo.setLedNightModeEndTime(tr069info.getDevice_LEDS_NightMode_EndTime());
                remoteRouterInfo.setLedNightModeStartTime(tr069info.getDevice_LEDS_NightMode_StartTime());

                remoteRouterInfo.setFotaAutoUpdate(tr069info.getDevice_FOTA_AutoUpdate());
                remoteRouterInfo.setFotaCurrentSize(tr069info.getDevice_FOTA_CurrentSize());
                remoteRouterInfo.setFotaDescription(tr069info.getDevice_FOTA_Description());
                remoteRouterInfo.setFotaNewVersion(tr069info.getDevice_FOTA_NewVersion());
                remoteRouterInfo.setFotaTotalSize(tr069info.getDevice_FOTA_TotalSize());
                remoteRouterInfo.setFotaState(tr069info.getDevice_FOTA_State());
                remoteRouterInfo.setFotaLastUpdateTime(tr069info.getDevice_FOTA_LastUpdateTime());
                remoteRouterInfo.setFotaUpgradeState(tr069info.getDevice_FOTA_UpgradeState());
                remoteRouterInfo.setFotaCommand(tr069info.getDevice_FOTA_Command());
                remoteRouterInfo.setBandStreerEnable(tr069info.getDevice_WiFi_BandSteer_Enable());

                remoteRouterInfo.setWiFiPsw1(tr069info.getDevice_X_ZTE_COM_WLAN_WiFiKey_1_Key());
                remoteRouterInfo.setWiFiPsw2(tr069info.getDevice_X_ZTE_COM_WLAN_WiFiKey_2_Key());
                remoteRouterInfo.setWiFiPsw3(tr069info.getDevice_X_ZTE_COM_WLAN_WiFiKey_3_Key());
                remoteRouterInfo.setWiFiPsw4(tr069info.getDevice_X_ZTE_COM_WLAN_WiFiKey_4_Key());

                remoteRouterInfo.setBandStreerSupport(tr069info.getDevice_WiFi_BandSteer_BandSteerSupport());
                remoteRouterInfo.setGuestLeftTime(tr069info.getDevice_WiFi_Radio_1_GuestInfo_GuestTargetTime());
                remoteRouterInfo.setGuestLiveTime(tr069info.getDevice_WiFi_Radio_1_GuestInfo_GuestActiveTime());
                remoteRouterInfo.setWanMode(tr069info.getDevice_X_ZTE_COM_ROUTER_WanMode());
                remoteRouterInfo.setDeviceNum(tr069info.getDevice_Hosts_HostNumberOfEntries());

                remoteRouterInfo.setWanlink2Status(tr069info.getDevice_X_ZTE_COM_ROUTER_WANInfo_2_ConnectStatus());

                remoteRouterInfo.setWifiMaxSupport(tr069info.getDevice_X_ZTE_COM_WLAN_DyMaxAssoc_DyMaxAssocSupport());
                // An empty ACL value gives filter mode 2; otherwise the string is parsed as an
                // integer, so 0 gives 0 and 1 gives 1.
                remoteRouterInfo.setFilterMode(TextUtils.isEmpty(tr069info.getDevice_X_ZTE_COM_WLAN_WiFiACL_ACLEnabled()) ? 2 : Integer.valueOf(tr069info.getDevice_X_ZTE_COM_WLAN_WiFiACL_ACLEnabled()).intValue());

                callback.onSuccess(remoteRouterInfo);
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };
        routerService.getDeviceStatus(getRouterId(), getDeviceIdentifier(), callback1);
    }

    @Override
    public void addLimitNetworkInfo(String mac, LimitNetworkInfo limitNetworkInfo, Callback<Boolean> callback) {
        RemoteTransferCallback<Result> callback2 = new RemoteTransferCallback<Result>() {
            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        };

        LimitNetworkInfoBean dhcpReserveInfo = new LimitNetworkInfoBean();
        dhcpReserveInfo.setChild_mac_rule_info(limitNetworkInfo.getLimitValue());

        AbstractRemoteRespHandler<CommonResult> callback3 = new AbstractRemoteRespHandler<CommonResult>() {
            @Override
            public void onFailure(int errorCode) {
                super.onFailure(errorCode);
                callback2.onFailure(errorCode);
            }

            @Override
            public void onSuccess(CommonResult commonResult) {
                callback2.operateSuccess(new Result(commonResult.isSuccess()));
            }
        };
        deviceService.addChildMacRule(getRouterId(), getDeviceIdentifier(), mac, dhcpReserveInfo, callback3);
    }

    @Override
    public void startSignalQualityDetect(Callback<Boolean> callback) {
    }

    @Override
    public void optimizeWifiChannel(int type, Callback<Result> callback) {

    }

    //获取wifi界面详细参数信息
    public void loadRouterBasicInfo(final Callback<RemoteRouterInfo> callback) {
        // Reads what the Wi-Fi page shows: reboot schedule, sleep and LED night mode, four access
        // points, band steering, guest timers and coverage.
        Tr069RemoteRespHandler callback1 = new Tr069RemoteRespHandler<Tr069info>() {
            @Override
            public void onSuccess(Tr069info tr069info) {
                RemoteRouterInfo remoteRouterInfo = new RemoteRouterInfo();
                remoteRouterInfo.setRebootEnable(tr069info.getDevice_REBOOTSCHEDULE_enable());
                remoteRouterInfo.setRebootWeeks(tr069info.getDevice_REBOOTSCHEDULE_weeks());
                remoteRouterInfo.setRebootDays(tr069info.getDevice_REBOOTSCHEDULE_days());
                remoteRouterInfo.setRebootRule(tr069info.getDevice_REBOOTSCHEDULE_restart_rule());
                remoteRouterInfo.setRebootHour(tr069info.getDevice_REBOOTSCHEDULE_reboot_hour());
                remoteRouterInfo.setRebootMin(tr069info.getDevice_REBOOTSCHEDULE_reboot_min());
                remoteRouterInfo.setRebootFrameTime(tr069info.getDevice_REBOOTSCHEDULE_reboot_timeframe_hours());
                remoteRouterInfo.setSleepWakeswitch(tr069info.getDevice_SLEEP_web_sleep_switch());
                remoteRouterInfo.setSleepswitch(tr069info.getDevice_SLEEP_web_sleep_switch());
                remoteRouterInfo.setSleepStartTime(tr069info.getDevice_SLEEP_web_sleep_time());
                remoteRouterInfo.setSleepWaketime(tr069info.getDevice_SLEEP_web_wake_time());
                remoteRouterInfo.setLedNightModeEnable(tr069info.getDevice_LEDS_NightMode_Enable());
                remoteRouterInfo.setLedNightModeEndTime(tr069info.getDevice_LEDS_NightMode_EndTime());
                remoteRouterInfo.setLedNightModeStartTime(tr069info.getDevice_LEDS_NightMode_StartTime());

                remoteRouterInfo.setWifienable1(tr069info.getDevice_WiFi_AccessPoint_1_Enable());
                remoteRouterInfo.setWifienable2(tr069info.getDevice_WiFi_AccessPoint_2_Enable());
                remoteRouterInfo.setWifienable3(tr069info.getDevice_WiFi_AccessPoint_3_Enable());
                remoteRouterInfo.setWifienable4(tr069info.getDevice_WiFi_AccessPoint_4_Enable());

                remoteRouterInfo.setWifiSecurity1(tr069info.getDevice_WiFi_AccessPoint_1_Security_ModeEnabled());
                remoteRouterInfo.setWifiSecurity2(tr069info.getDevice_WiFi_AccessPoint_2_Security_ModeEnabled());
                remoteRouterInfo.setWifiSecurity3(tr069info.getDevice_WiFi_AccessPoint_3_Security_ModeEnabled());
                remoteRouterInfo.setWifiSecurity4(tr069info.getDevice_WiFi_AccessPoint_4_Security_ModeEnabled());

                remoteRouterInfo.setWifiSecuritySupport1(tr069info.getDevice_WiFi_AccessPoint_1_Security_ModesSupported());
                remoteRouterInfo.setWifiSecuritySupport2(tr069info.getDevice_WiFi_AccessPoint_2_Security_ModesSupported());
                remoteRouterInfo.setWifiSecuritySupport3(tr069info.getDevice_WiFi_AccessPoint_3_Security_ModesSupported());
                remoteRouterInfo.setWifiSecuritySupport4(tr069info.getDevice_WiFi_AccessPoint_4_Security_ModesSupported());

                remoteRouterInfo.setSsid1(tr069info.getDevice_WiFi_SSID_1_SSID());
                remoteRouterInfo.setSsid2(tr069info.getDevice_WiFi_SSID_2_SSID());
                remoteRouterInfo.setSsid3(tr069info.getDevice_WiFi_SSID_3_SSID());
                remoteRouterInfo.setSsid4(tr069info.getDevice_WiFi_SSID_4_SSID());

                remoteRouterInfo.setWifi1IsolationEnable(tr069info.getDevice_WiFi_AccessPoint_1_IsolationEnable());
                remoteRouterInfo.setWifi2IsolationEnable(tr069info.getDevice_WiFi_AccessPoint_2_IsolationEnable());
                remoteRouterInfo.setWifi3IsolationEnable(tr069info.getDevice_WiFi_AccessPoint_3_IsolationEnable());
                remoteRouterInfo.setWifi4IsolationEnable(tr069info.getDevice_WiFi_AccessPoint_4_IsolationEnable());

                remoteRouterInfo.setWifiBroadcast1(tr069info.getDevice_WiFi_AccessPoint_1_SSIDAdvertisementEnabled());
                remoteRouterInfo.setWifiBroadcast2(tr069info.getDevice_WiFi_AccessPoint_2_SSIDAdvertisementEnabled());
                remoteRouterInfo.setWifiBroadcast3(tr069info.getDevice_WiFi_AccessPoint_3_SSIDAdvertisementEnabled());
                remoteRouterInfo.setWifiBroadcast4(tr069info.getDevice_WiFi_AccessPoint_4_SSIDAdvertisementEnabled());

                remoteRouterInfo.setWifiMaxConnect1(tr069info.getDevice_WiFi_AccessPoint_1_MaxAssociatedDevices());
                remoteRouterInfo.setWifiMaxConnect2(tr069info.getDevice_WiFi_AccessPoint_2_MaxAssociatedDevices());
                remoteRouterInfo.setWifiMaxConnect3(tr069info.getDevice_WiFi_AccessPoint_3_MaxAssociatedDevices());
                remoteRouterInfo.setWifiMaxConnect4(tr069info.getDevice_WiFi_AccessPoint_4_MaxAssociatedDevices());
                    // When the device reports dynamic association limits with the value 1, the
                    // per-chip limits replace the max connections of access points 1 and 3 set
                    // just above.
                    if ("1".equals(tr069info.getDevice_X_ZTE_COM_WLAN_DyMaxAssoc_DyMaxAssocSupport())){
                        remoteRouterInfo.setWifiMaxConnect1(tr069info.getDevice_X_ZTE_COM_WLAN_DyMaxAssoc_DyMaxAssocChip1());
                        remoteRouterInfo.setWifiMaxConnect3(tr069info.getDevice_X_ZTE_COM_WLAN_DyMaxAssoc_DyMaxAssocChip2());
                    }

                remoteRouterInfo.setWifiMaxSupport(tr069info.getDevice_X_ZTE_COM_WLAN_DyMaxAssoc_DyMaxAssocSupport());
                remoteRouterInfo.setBandStreerEnable(tr069info.getDevice_WiFi_BandSteer_Enable());
                remoteRouterInfo.setWiFiPsw1(tr069info.getDevice_X_ZTE_COM_WLAN_WiFiKey_1_Key());
                remoteRouterInfo.setWiFiPsw2(tr069info.getDevice_X_ZTE_COM_WLAN_WiFiKey_2_Key());
                remoteRouterInfo.setWiFiPsw3(tr069info.getDevice_X_ZTE_COM_WLAN_WiFiKey_3_Key());
                remoteRouterInfo.setWiFiPsw4(tr069info.getDevice_X_ZTE_COM_WLAN_WiFiKey_4_Key());
                remoteRouterInfo.setBandStreerSupport(tr069info.getDevice_WiFi_BandSteer_BandSteerSupport());
                remoteRouterInfo.setGuestLeftTime(tr069info.getDevice_WiFi_Radio_1_GuestInfo_GuestTargetTime());
                remoteRouterInfo.setGuestLiveTime(tr069info.getDevice_WiFi_Radio_1_GuestInfo_GuestActiveTime());
                remoteRouterInfo.setWiFiCoverageValue(tr069info.getDevice_WiFi_Radio_1_TransmitPower());
                remoteRouterInfo.setWiFiCoverageRange(tr069info.getDevice_WiFi_Radio_1_TransmitPowerSupported());
                callback.onSuccess(remoteRouterInfo);
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };
        routerService.getSleepAndWifiSettings(getRouterId(), getDeviceIdentifier(), callback1);
    }

    @Override
    public void getMobileDataSwitch(final Callback<Boolean> callback) {

        final RemoteTransferCallback<SwitchStatus> resultCallback = new RemoteTransferCallback<SwitchStatus>() {
            @Override
            public void onSuccess(SwitchStatus switchStatus) {
                callback.onSuccess(switchStatus == SwitchStatus.SWITCH_ON);
            }

            @Override
            public void onFailure(int code) {
                callback.onFailure();
            }
        };

        apnRequester.getMobileDataSwitch(getRouterId(), getDeviceIdentifier(), new AbstractRemoteRespHandler<MobileDataSwitch>() {
            @Override
            public void onSuccess(MobileDataSwitch data) {
                resultCallback.operateSuccess(data.getMobile_data_switch());
            }

            @Override
            public void onFailure(int errorCode) {
                super.onFailure(errorCode);
                resultCallback.onFailure(errorCode);
            }
        });
    }

    @Override
    public void getLedInfo(final Callback<LedInfo> callback) {
    }

    @Override
    public void setMacFilter(ClientMACFilterInfo clientMACFilterInfo, final Callback<Boolean> callback) {
        if (clientMACFilterInfo == null) {
            callback.onFailure();
            return;
        }


        // itemsA holds the black list and itemsB the white list, each entry as host name and MAC.
        List<HostItem> itemsA = new ArrayList<HostItem>();
        List<HostItem> itemsB = new ArrayList<HostItem>();

        if (clientMACFilterInfo.mBlackList != null && !clientMACFilterInfo.mBlackList.isEmpty()) {
            for (ClientMACFilterInfo.MACFilterItem item : clientMACFilterInfo.mBlackList) {
                HostItem tmpItem = new HostItem();
                tmpItem.setHostname(item.mHostName);
                tmpItem.setMac(item.mMAC);
                itemsA.add(tmpItem);
            }
        }

        if (clientMACFilterInfo.mWhiteList != null && !clientMACFilterInfo.mWhiteList.isEmpty()) {
            for (ClientMACFilterInfo.MACFilterItem item : clientMACFilterInfo.mWhiteList) {
                HostItem tmpItem = new HostItem();
                tmpItem.setHostname(item.mHostName);
                tmpItem.setMac(item.mMAC);
                itemsB.add(tmpItem);
            }
        }

        MacFilterInfo macFilterInfo = new MacFilterInfo();
        macFilterInfo.setMacFilterList(itemsA, itemsB);
        // Only modes 0, 1 and 2 are copied; any other value is not set on macFilterInfo.
        switch (clientMACFilterInfo.filterMode) {
            case 0:
                macFilterInfo.setFilterMode(0);
                break;
            case 1:
                macFilterInfo.setFilterMode(1);
                break;
            case 2:
                macFilterInfo.setFilterMode(2);
                break;
            default:
                break;
        }

        // The previous filter comes from the AppBackend cache; a missing cache or whitelist counts
        // as size 0.
        ClientMACFilterInfo oldClientMACFilterInfo = AppBackend.getInstance(context).clientMacFilterInfo.getValue();
        WhiteListoperation whiteListoperation;
        int oldWhiteListSize = (oldClientMACFilterInfo == null || oldClientMACFilterInfo.mWhiteList == null)
                ? 0 : oldClientMACFilterInfo.mWhiteList.size();
        // The size comparison gives the operation: cached 3 and new 2 is Delete, cached 2 and new
        // 3 is Add, equal sizes are None.
        if (oldWhiteListSize > itemsB.size()) {
            whiteListoperation = WhiteListoperation.Delete;
        } else if (oldWhiteListSize < itemsB.size()) {
            whiteListoperation = WhiteListoperation.Add;
        } else {
            whiteListoperation = WhiteListoperation.None;
        }

        final RemoteTransferCallback<Result> operateCallback = new RemoteTransferCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                callback.onSuccess(data.isSuccess());
            }

            @Override
            public void onFailure(int errCode) {
                callback.onFailure();
            }
        };

        AbstractRemoteRespHandler<CommonResult> commonToResultCallback = wrapOperateCallback(operateCallback);
        // The last whitelist entry is dropped unless entries are being added to an active whitelist
        if (macFilterInfo.getFilterMode() != 2) {
            if (macFilterInfo.getFilterMode() == 1 && whiteListoperation == WhiteListoperation.Add) {
                hotspotService.setMacFilter(getRouterId(), getDeviceIdentifier(), macFilterInfo, commonToResultCallback);
            } else {
                // subList keeps all but the last whitelist entry, and Math.max keeps the end index
                // at 0 for an empty list: 3 entries send 2, 1 entry sends none, 0 stays 0.
                List<HostItem> removeList = macFilterInfo.getWhiteList().subList(0, Math.max(0, macFilterInfo.getWhiteList().size() - 1));
                macFilterInfo.setMacFilterList(macFilterInfo.getBlackList(), removeList);
                hotspotService.setMacFilter(getRouterId(), getDeviceIdentifier(), macFilterInfo, commonToResultCallback);
            }
        } else {
            hotspotService.setMacFilter(getRouterId(), getDeviceIdentifier(), macFilterInfo, commonToResultCallback);
        }
    }

    /**
     * Reads real-time status, then total traffic, then the daily flow list, each request sent from
     * the previous reply, and reports one RouterRunningStateInfoWithDataInfo holding both the
     * running state and the data plan. The three result objects are created once here and filled
     * as the chain advances.
     */
    public void getRouterRunningInfoAndDataInfo(final Callback<RouterRunningStateInfoWithDataInfo> callback) {
        DebugLog.logDebug("RemoteDeviceManager", " getRouterRunningInfoAndDataInfo : ");
        final DataPlanInfo dataPlanInfo = new DataPlanInfo();
        final RouterRunningStateInfo routerRunningStateInfo = new RouterRunningStateInfo();
        final RouterRunningStateInfoWithDataInfo routerRunningStateInfoWithDataInfo = new RouterRunningStateInfoWithDataInfo();

        final RemoteTransferCallback<PollingData> pollCallback = new RemoteTransferCallback<PollingData>() {
            @Override
            public void onSuccess(PollingData pollingData) {
                // Daily usage and total usage are not part of the PollingData,
                // so the traffic info and the daily flow list are requested separately
                // before the result is returned to the callback.

                dataPlanInfo.mMonthlyUsedTime = pollingData.getPppInfo().getMonthlyUsedTime();
                dataPlanInfo.mMonthlyUsedData = pollingData.getPppInfo().getMonthlyUsedData();
                dataPlanInfo.mDataVolumeLimitUnit = pollingData.getPppInfo().getDataVolumeLimitUnit() == TrafficLimitType.DATA ?
                        RouterRunningStateInfo.TrafficLimitType.DATA : RouterRunningStateInfo.TrafficLimitType.TIME;
                dataPlanInfo.mTrafficLimitSize = pollingData.getPppInfo().getTrafficLimitSize();
                dataPlanInfo.mTrafficLimitSwitch = pollingData.getPppInfo().getTrafficLimitSwitch();
                dataPlanInfo.mTrafficLimitAlertPercent = pollingData.getPppInfo().getTrafficLimitAlertPercent();

                routerRunningStateInfo.mNetworkProvider = pollingData.getPppInfo().getNetworkProvider();
                routerRunningStateInfo.mNetworkType = NetworkOperatorUtils.getNetworkGeneration(RemoteDeviceManager.getAppContext(RemoteDeviceManager.this), pollingData.getPppInfo().getNetworkType());
                routerRunningStateInfo.mBatteryPercent = pollingData.getBatteryInfo().getBatteryPercent();
                routerRunningStateInfo.mSignal = pollingData.getPppInfo().getSignal();
                routerRunningStateInfo.mDownloadRate = pollingData.getPppInfo().getDownloadRate();
                routerRunningStateInfo.mUploadRate = pollingData.getPppInfo().getUploadRate();
                routerRunningStateInfo.mMonthlyUsedData = pollingData.getPppInfo().getMonthlyUsedData();
                routerRunningStateInfo.mMonthlyUsedTime = pollingData.getPppInfo().getMonthlyUsedTime();
                routerRunningStateInfo.mTrafficLimitSize = pollingData.getPppInfo().getTrafficLimitSize();
                routerRunningStateInfo.mTrafficLimitSwitch = pollingData.getPppInfo().getTrafficLimitSwitch();
                routerRunningStateInfo.mDataVolumeLimitUnit = pollingData.getPppInfo().getDataVolumeLimitUnit() == TrafficLimitType.DATA ?
                        RouterRunningStateInfo.TrafficLimitType.DATA : RouterRunningStateInfo.TrafficLimitType.TIME;
                routerRunningStateInfo.mPPPConnected = pollingData.getPppInfo().getConnectionState() == PppStatus.PPP_CONNECTED
                            || pollingData.getPppInfo().getConnectionState() == PppStatus.IPV4_IPV6_CONNECTED
                            || pollingData.getPppInfo().getConnectionState() == PppStatus.IPV6_CONNECTED;

                routerRunningStateInfo.mBatteryCharging = pollingData.getBatteryInfo().getBatteryCharging();
                routerRunningStateInfo.mBatteryExist = pollingData.getBatteryInfo().getBatteryExist();
                routerRunningStateInfo.mWanIpAddr = pollingData.getPppInfo().getWanIpaddr();
                routerRunningStateInfo.mIpv6WanIpAddr = pollingData.getPppInfo().getIpv6WanIpaddr();
                routerRunningStateInfo.mOpmsWanAutoMode = pollingData.getDeviceInfo().getOpmsWanAutoMode();
                routerRunningStateInfo.mDhcpWanStatus = pollingData.getDeviceInfo().getDhcpWanStatus();
                routerRunningStateInfo.mStaticWanStatus = pollingData.getDeviceInfo().getStaticWanStatus();
                routerRunningStateInfo.mPppoeStatus = pollingData.getDeviceInfo().getPppoeStatus();
                routerRunningStateInfo.mChip2SupporGuestSsidNum = pollingData.getDeviceInfo().getWifi_attr_chip2_support_ssid_num();
                routerRunningStateInfo.wifi_lbd_enable = pollingData.getDeviceInfo().getWifi_lbd_enable();
                routerRunningStateInfo.wifi_beamform_enable = pollingData.getDeviceInfo().getWifi_beamform_enable();
                routerRunningStateInfo.mWifiStartMode = pollingData.getDeviceInfo().getWifiStartMode();
                routerRunningStateInfo.mPortStatus = pollingData.getDeviceInfo().getPort_status();
                routerRunningStateInfo.mPrivacyReadFlag = pollingData.getDeviceInfo().getPrivacy_read_flag();
                routerRunningStateInfo.mZteSalesRegisterEnable = pollingData.getDeviceInfo().getZte_sales_register_enable();
                routerRunningStateInfo.mWanlan1LinkState = pollingData.getPppInfo().getMwan_wanlan1_link_state();
                routerRunningStateInfo.mWanlan2LinkState = pollingData.getPppInfo().getMwan_wanlan2_link_state();
                routerRunningStateInfo.mWanlan1LinkMode = pollingData.getPppInfo().getMwan_wanlan1_link_mode();
                routerRunningStateInfo.mWanlan2LinkMode = pollingData.getPppInfo().getMwan_wanlan2_link_mode();
                routerRunningStateInfo.mAlgSipEnable = pollingData.getDeviceInfo().getAlg_sip_enable();

                switch (pollingData.getDeviceInfo().getCpeConnectionMode()) {
                    case CABLE:
                        routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.CABLE;
                        break;
                    case WIRELESS:
                        routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.WIRELESS;
                        break;
                    case LTE_BRIDGE:
                        routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.BRIDGE;
                        break;
                    case AUTO:
                        routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.AUTO;
                        break;
                    case AUTOWIRELESS:
                        routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.AUTOWIRELESS;
                        break;
                }
                // Same modem mapping as getRouterRunningState, through convertModemStatus.
                routerRunningStateInfo.mModemStatus = RemoteDeviceManager.toModemStatus(RemoteDeviceManager.this, pollingData.getDeviceInfo().getModemState());

                switch (pollingData.getUpdateInfo().getUpdateStatus()) {
                    case UPDATE_IDLE:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_IDLE;
                        break;
                    case UPDATE_CHECK_CHECKING:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CHECKING;
                        break;
                    case UPDATE_CHECK_NO_NEW_PACKAGE:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_NO_NEW_PACKAGE;
                        break;
                    case UPDATE_CHECK_FAILED:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_FAILED;
                        break;
                    case UPDATE_CHECK_OPTIONAL_PACKAGE:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_OPTIONAL_PACKAGE;
                        break;
                    case UPDATE_CHECK_CRITICAL_PACKAGE:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CRITICAL_PACKAGE;
                        break;
                    case UPDATE_DOWNLOAD_DOWNLOADING:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_DOWNLOADING;
                        break;
                    case UPDATE_DOWNLOAD_FAILED:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_FAILED;
                        break;
                    case UPDATE_DOWNLOAD_VERIFY_FAILED:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_VERIFY_FAILED;
                        break;
                    case UPDATE_LOW_BATTERY:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_LOW_BATTERY;
                        break;
                    case UPDATE_PACKAGE_DOWNLOADED:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_PACKAGE_DOWNLOADED;
                        break;
                    case UPDATE_INSTALLING:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_INSTALLING;
                        break;
                    case UPDATE_RESULT_SUCCESS:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_RESULT_SUCCESS;
                        break;
                    case UPDATE_RESULT_FAIL:
                        routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_RESULT_FAIL;
                        break;
                }


                // Last stage: adds the daily list, or none when the reply is empty, and reports
                // the combined result.
                RemoteTransferCallback<DailyFlowTrafficInfo> dailyFlowInfoTransferCallback = new RemoteTransferCallback<DailyFlowTrafficInfo>() {
                    @Override
                    public void onSuccess(DailyFlowTrafficInfo dailyFlowTrafficInfo) {
                        if (dailyFlowTrafficInfo == null || dailyFlowTrafficInfo.getDailyFlowInfo() == null || dailyFlowTrafficInfo.getDailyFlowInfo().isEmpty()) {
                            routerRunningStateInfoWithDataInfo.dataPlanInfo = dataPlanInfo;
                            routerRunningStateInfoWithDataInfo.routerRunningStateInfo = routerRunningStateInfo;
                            callback.onSuccess(routerRunningStateInfoWithDataInfo);
                            return;
                        }
                        List<DataPlanInfo.DailyTrafficInfo> dailyTrafficInfoList = new ArrayList<DataPlanInfo.DailyTrafficInfo>();
                        for (DailyTrafficInfo info : dailyFlowTrafficInfo.getDailyFlowInfo()) {
                            DataPlanInfo.DailyTrafficInfo itm = new DataPlanInfo.DailyTrafficInfo();
                            itm.mId = info.getId();
                            itm.mYear = info.getYear();
                            itm.mMonth = info.getMonth();
                            itm.mDay = info.getDay();
                            // Daily data used is received plus sent; 700 and 300 give 1000.
                            itm.mDailyDataUsed = info.getDailyDataReceived() + info.getDailyDataSent();
                            itm.mDailyTimeUsed = info.getDailyTimeUsed();
                            dailyTrafficInfoList.add(itm);
                        }
                        dataPlanInfo.mDailyTrafficInfoList = dailyTrafficInfoList;
                        routerRunningStateInfoWithDataInfo.dataPlanInfo = dataPlanInfo;
                        routerRunningStateInfoWithDataInfo.routerRunningStateInfo = routerRunningStateInfo;
                        callback.onSuccess(routerRunningStateInfoWithDataInfo);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        callback.onFailure();
                    }
                };

                RemoteTransferCallback<DataTrafficInfo> dataTrafficInfoTransferCallback = new RemoteTransferCallback<DataTrafficInfo>() {
                    @Override
                    public void onSuccess(DataTrafficInfo trafficInfo) {
                        // A null traffic reply stops here, and the daily flow request is not made.
                        if (trafficInfo == null) {
                            return;
                        }
                        dataPlanInfo.mTotalUsedTime = trafficInfo.getTotalPppConnectedTime();
                        // Total data is sent plus received bytes, and total time is the PPP
                        // connected time.
                        dataPlanInfo.mTotalUsedData = trafficInfo.getTotalDataSent() + trafficInfo.getTotalDataReceived();
                        dataPlanInfo.mClearData = trafficInfo.getClearDate();
                        dataPlanInfo.mClearDataSwitch = trafficInfo.getClearSwitch();

                        AbstractRemoteRespHandler<DailyFlowList> dailtFlowListHandler = new AbstractRemoteRespHandler<DailyFlowList>(dailyFlowInfoTransferCallback) {
                            @Override
                            public void onSuccess(DailyFlowList data) {
                                dailyFlowInfoTransferCallback.operateSuccess(data.toDailyFlowTrafficInfo());
                            }
                        };

                        RemoteDeviceManager.getDataUsageApi(RemoteDeviceManager.this)
                                .getDailyFlowList(RemoteDeviceManager.getManagerRouterId(RemoteDeviceManager.this),
                                RemoteDeviceManager.getManagerDeviceIdentifier(RemoteDeviceManager.this), dailtFlowListHandler);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        callback.onFailure();
                    }
                };

                AbstractRemoteRespHandler<TrafficInfo> trafficInfoHandler = new AbstractRemoteRespHandler<TrafficInfo>(dataTrafficInfoTransferCallback) {
                    @Override
                    public void onSuccess(TrafficInfo data) {
                        dataTrafficInfoTransferCallback.operateSuccess(data.toDataTrafficInfo());
                    }

                    @Override
                    public void onFailure(int errCode) {
                        // A traffic request failure is reported straight to the caller, bypassing
                        // dataTrafficInfoTransferCallback.
                        callback.onFailure();
                    }
                };

                RemoteDeviceManager.getDataUsageApi(RemoteDeviceManager.this)
                        .getTrafficInfo(RemoteDeviceManager.getManagerRouterId(RemoteDeviceManager.this),
                        RemoteDeviceManager.getManagerDeviceIdentifier(RemoteDeviceManager.this), trafficInfoHandler);
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        };

        AbstractRemoteRespHandler<RealTimeStatus> apiCallback = new AbstractRemoteRespHandler<RealTimeStatus>(pollCallback) {
            @Override
            public void onSuccess(RealTimeStatus realTimeStatus)
            {
                // The status reply is converted and passed to the first stage.
                PollingData pollingData = RemoteDeviceManager.buildPollingData(RemoteDeviceManager.this, realTimeStatus);
                pollCallback.operateSuccess(pollingData);
            }

            @Override
            public void onFailure(int errCode)
            {
                callback.onFailure();
            }
        };

        deviceService.getRealTimeStatus(getRouterId(), getDeviceIdentifier(), apiCallback);
    }

    @Override
    public void setConnectedDeviceAlias(String ssid, String pwd, final Callback<Boolean> callback) {
        AbstractRemoteRespHandler<CommonResult> apiCallback = wrapOperateCallback(new RemoteTransferCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                callback.onSuccess(data.isSuccess());
            }

            @Override
            public void onFailure(int errCode) {
                callback.onFailure();
            }
        });

        hotspotService.editHostname(getRouterId(), getDeviceIdentifier(), ssid, pwd, apiCallback);
    }

    @Override
    public void unlockPin(String pin, final Callback<SimStatus> callback) {
    }

	@Override
    public void setTrafficLimit(RouterRunningStateInfo.TrafficLimitType type, float timeLimitHours, float dataLimitMb, final Callback<Boolean> callback) {
        final RemoteTransferCallback<Result> callbackImpl = new RemoteTransferCallback<Result>() {

            @Override
            public void onFailure(int code) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result data) {
                callback.onSuccess(data.isSuccess());
            }
        };
        AbstractRemoteRespHandler<CommonResult> request = new AbstractRemoteRespHandler<CommonResult>(callbackImpl) {
            @Override
            public void onSuccess(CommonResult response) {
                if (response.isSuccess()) {
                    callbackImpl.operateSuccess(new Result(response.isSuccess()));
                } else {
                    callbackImpl.operateFailure(-300);
                }
            }
        };
        String dataType = (type == RouterRunningStateInfo.TrafficLimitType.DATA) ? "data" : "time";
        // The int cast truncates: 1.5 hours gives 5400 seconds, 0.0001 hours gives 0.
        int timeLimitSeconds = (int) (timeLimitHours * 60 * 60);
        // 500 MB gives 524288000 bytes; the long cast drops any fraction of a byte.
        long dataLimitBytes = (long) (dataLimitMb * 1024 * 1024);

        apnRequester.calibrateFlow(getRouterId(), getDeviceIdentifier(), dataType,
                timeLimitSeconds, dataLimitBytes, request);
    }

	@Override
    public void updateMeshDevice(MeshDeviceUpdateParam param, FirmwareUpdateChoice choice, Callback<Boolean> callback) {
    }

    /**
     * Reads the monthly usage from the polling status first, then the total traffic and then the
     * daily flow list; each step reports the data plan collected so far.
     */
    @Override
    public void getDataPlanInfo(final Callback<DataPlanInfo> callback) {
        // All three stages fill and report this one object, so a caller that keeps the reference
        // from the first report sees later fields appear in it.
        final DataPlanInfo dataPlanInfo = new DataPlanInfo();
        final RemoteTransferCallback<DailyFlowTrafficInfo> dailyFlowInfoTransferCallback
                = new RemoteTransferCallback<DailyFlowTrafficInfo>() {

            @Override
            public void onFailure(int code) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(DailyFlowTrafficInfo info) {
                // The daily list is set only when the reply has entries; either way the data plan
                // is reported again.
                if (info != null && info.getDailyFlowInfo() != null && !info.getDailyFlowInfo().isEmpty()) {
                    List<DataPlanInfo.DailyTrafficInfo> dailyList = new ArrayList<>();
                    for (DailyTrafficInfo daily : info.getDailyFlowInfo()) {
                        DataPlanInfo.DailyTrafficInfo item = new DataPlanInfo.DailyTrafficInfo();
                        item.mId = daily.getId();
                        item.mYear = daily.getYear();
                        item.mMonth = daily.getMonth();
                        item.mDay = daily.getDay();
                        item.mDailyDataUsed = daily.getDailyDataReceived() + daily.getDailyDataSent();
                        item.mDailyTimeUsed = daily.getDailyTimeUsed();
                        dailyList.add(item);
                    }
                    dataPlanInfo.mDailyTrafficInfoList = dailyList;
                    callback.onSuccess(dataPlanInfo);
                    return;
                }
                callback.onSuccess(dataPlanInfo);
            }
        };

        final RemoteTransferCallback<DataTrafficInfo> dataTrafficInfoTransferCallback
                = new RemoteTransferCallback<DataTrafficInfo>() {

            @Override
            public void onFailure(int code) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(DataTrafficInfo info) {
                // A null traffic reply reports the plan as it stands, without the daily flow
                // request.
                if (info == null) {
                    callback.onSuccess(dataPlanInfo);
                    return;
                }
                dataPlanInfo.mTotalUsedTime = info.getTotalPppConnectedTime();
                dataPlanInfo.mTotalUsedData = info.getTotalDataSent() + info.getTotalDataReceived();
                dataPlanInfo.mClearData = info.getClearDate();
                dataPlanInfo.mClearDataSwitch = info.getClearSwitch();
                AbstractRemoteRespHandler<DailyFlowList> request = new AbstractRemoteRespHandler<DailyFlowList>(dailyFlowInfoTransferCallback) {

                    @Override
                    public void onSuccess(DailyFlowList result) {
                        dailyFlowInfoTransferCallback.operateSuccess(result.toDailyFlowTrafficInfo());
                    }
                };
                RemoteDeviceManager.getDataUsageApi(RemoteDeviceManager.this)
                        .getDailyFlowList(RemoteDeviceManager.getRouterKey(RemoteDeviceManager.this),
                        RemoteDeviceManager.getDeviceKey(RemoteDeviceManager.this), request);
            }
        };

        final RemoteTransferCallback<PollingData> pollingDataCallback = new RemoteTransferCallback<PollingData>() {

            @Override
            public void onFailure(int code) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(PollingData data) {
                if (data == null) {
                    callback.onSuccess(dataPlanInfo);
                    return;
                }
                dataPlanInfo.mMonthlyUsedTime = data.getPppInfo().getMonthlyUsedTime();
                dataPlanInfo.mMonthlyUsedData = data.getPppInfo().getMonthlyUsedData();
                dataPlanInfo.mDataVolumeLimitUnit = data.getPppInfo().getDataVolumeLimitUnit() == TrafficLimitType.DATA
                        ? RouterRunningStateInfo.TrafficLimitType.DATA : RouterRunningStateInfo.TrafficLimitType.TIME;
                dataPlanInfo.mTrafficLimitSize = data.getPppInfo().getTrafficLimitSize();
                dataPlanInfo.mTrafficLimitSwitch = data.getPppInfo().getTrafficLimitSwitch();
                dataPlanInfo.mTrafficLimitAlertPercent = data.getPppInfo().getTrafficLimitAlertPercent();
                // The monthly figures reach the caller before the traffic request is even sent.
                callback.onSuccess(dataPlanInfo);
                AbstractRemoteRespHandler<TrafficInfo> request = new AbstractRemoteRespHandler<TrafficInfo>(dataTrafficInfoTransferCallback) {

                    @Override
                    public void onSuccess(TrafficInfo result) {
                        dataTrafficInfoTransferCallback.operateSuccess(result.toDataTrafficInfo());
                    }
                };
                RemoteDeviceManager.getDataUsageApi(RemoteDeviceManager.this)
                        .getTrafficInfo(RemoteDeviceManager.getRouterKey(RemoteDeviceManager.this),
                        RemoteDeviceManager.getDeviceKey(RemoteDeviceManager.this), request);
            }
        };

        AbstractRemoteRespHandler<RealTimeStatus> request = new AbstractRemoteRespHandler<RealTimeStatus>(pollingDataCallback) {

            @Override
            public void onSuccess(RealTimeStatus status) {
                // The Wi-Fi NV API version from the status is registered with
                // HotSpotManagerImplement before conversion; of the status reads in this class
                // only this one does so.
                HotSpotManagerImplement.register(status.getWifi_nv_api_version());
                PollingData data = RemoteDeviceManager.buildPollingData(RemoteDeviceManager.this, status);
                pollingDataCallback.operateSuccess(data);
            }
        };

        deviceService.getRealTimeStatus(getRouterId(), getDeviceIdentifier(), request);
    }

	@Override
    public void setAutoUpdateParams(AutoUpdateParams autoUpdateParams, Callback<Boolean> callback) {

    }

	@Override
    public void setNfcOpenMode(boolean sleepEnable, int roleValue, Callback<Boolean> callback) {
    }

	@Override
    public void getDeviceCountryCode(Callback<String> callback) {
    }

	@Override
    public void updateLimitNetworkInfo(String alias, LimitNetworkInfo info, final Callback<Boolean> callback) {
        final RemoteTransferCallback<Result> callbackImpl = new RemoteTransferCallback<Result>() {

            @Override
            public void onFailure(int code) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result data) {
                callback.onSuccess(data.isSuccess());
            }
        };

        LimitNetworkInfoBean b = new LimitNetworkInfoBean();
        b.setChild_mac_rule_info(info.getLimitValue());
        AbstractRemoteRespHandler<CommonResult> request = new AbstractRemoteRespHandler<CommonResult>() {
            @Override
            public void onFailure(int errCode) {
                super.onFailure(errCode);
                callbackImpl.onFailure(errCode);
            }

            @Override
            public void onSuccess(CommonResult response) {
                callbackImpl.operateSuccess(new Result(response.isSuccess()));
            }
        };

        deviceService.updateChildMacRule(getRouterId(),getDeviceIdentifier(),alias,b,request);
    }


    /**
     * Login token of the current account, sent as the router id of every request. loginState must
     * hold a value with an account; a null there throws a NullPointerException.
     */
    public final String getRouterId() {
        final AppBackend be = AppBackend.getInstance(context);
        return be.loginState.getValue().account.token;

    }

	@Override
    public void setGuestAccessTime(int powerLevel, final Callback<Boolean> callback) {
        final RemoteTransferCallback<Result> callbackImpl = new RemoteTransferCallback<Result>() {

            @Override
            public void onFailure(int code) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        };

        AbstractRemoteRespHandler<CommonResult> request = new AbstractRemoteRespHandler<CommonResult>(callbackImpl) {
            @Override
            public void onSuccess(CommonResult response) {
                // callbackImpl is a final local assigned just above, so this check always passes.
                if (callbackImpl != null) {
                    callbackImpl.operateSuccess(new Result(response.isSuccess()));
                }
            }
        };

        hotspotService.setGuestSsidCloseTime(getRouterId(), getDeviceIdentifier(), powerLevel, request);
    }

	@Override
    public void startWpsPairing(WpsParams wpsParams, Callback<Boolean> callback) {
    }

	@Override
    public void getNetworkSelectionType(Callback<String> callback) {
    }

    public void clearCache() {
    }

	@Override
    public void disconnectPpp(Callback<Boolean> callback) {

    }

	@Override
    public void getDeviceMcc(Callback<String> callback) {

    }

	@Override
    public void setDeviceCountryCode(String providerName, Callback<Boolean> callback) {
    }

    /**
     * Switches an access point on or off; is2Gor5G and isOn are passed through, and the result
     * flag is reported.
     */
    public void openWifiSettingRemote(final Callback<Boolean> cb, boolean is2Gor5G, boolean isOn) {
        DebugLog.logDebug("RemoteDeviceManager", "openWifiSettingRemote open = " + isOn + ",doubleGuest = " + is2Gor5G);
        AbstractRemoteRespHandler<CommonResult> request = wrapOperateCallback(new RemoteTransferCallback<Result>() {

            @Override
            public void onFailure(int code) {
                cb.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                cb.onSuccess(result.isSuccess());
            }
        });

        hotspotService.setApSwitch(getRouterId(), getDeviceIdentifier(), request, is2Gor5G, isOn);
    }

	@Override
    public String getWebApiVersion() {
        return "";
    }

	@Override
    public void changeSimPin(String oldPin, String newPin, Callback<SimStatus> callback) {
    }

	@Override
    public void getAutoOptimizeWifiChannelStatus(Callback<Boolean> callback) {
    }

    /**
     * Updates a bound device's name and priority flag by MAC, with the login token only.
     */
    public void setDeviceSettingRemote(String mac, String deviceName, boolean isPriority, final Callback<Boolean> callback) {

        final RemoteTransferCallback<Result> callbackImpl = new RemoteTransferCallback<Result>() {

            @Override
            public void onFailure(int code) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        };
        AbstractRemoteRespHandler<CommonResult> request = new AbstractRemoteRespHandler<CommonResult>(callbackImpl) {
            @Override
            public void onSuccess(CommonResult response) {
                if (response.isSuccess()) {
                    callbackImpl.operateSuccess(new Result(response.isSuccess()));
                } else {
                    // A false success flag becomes failure code 0, unlike the -300 used by the
                    // data requests.
                    callbackImpl.operateFailure(0);
                }

            }
        };

        deviceService.updateBindUnit(getRouterId(), mac, deviceName, isPriority, request);
    }

	@Override
    public void setDataPlanForCycle(int monthStartDay, DataPlanSettings settings, final Callback<Boolean> callback) {
		if (settings == null) {
			callback.onFailure();
			return;
		}
        final TrafficAlertInformation trafficAlertInformation = new TrafficAlertInformation(
				settings.mTrafficLimitSwitch,
                settings.mTrafficLimitUnit == RouterRunningStateInfo.TrafficLimitType.DATA ? TrafficLimitType.DATA
                        : TrafficLimitType.TIME, settings.mTrafficLimitSize,
				settings.mTrafficAlertPercent,
				settings.mTrafficClearDate,
				settings.mTrafficClearSwitch
		);
        final RemoteTransferCallback<Result> callbackImpl = new RemoteTransferCallback<Result>() {

            @Override
            public void onFailure(int code) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result data) {
                callback.onSuccess(data.isSuccess());
            }
        };

        AbstractRemoteRespHandler<CommonResult> request = new AbstractRemoteRespHandler<CommonResult>(callbackImpl) {

            @Override
            public void onSuccess(CommonResult response) {
                if (response.isSuccess()) {
                    callbackImpl.operateSuccess(new Result(response.isSuccess()));
                } else {
                    callbackImpl.operateFailure(-300);
                }
            }
        };

        apnRequester.setDataLimitPartial(getRouterId(), getDeviceIdentifier(),
                (trafficAlertInformation.getTrafficLimitSwitch()) ? 1 : 0,
                trafficAlertInformation.getTrafficLimitUnit().toStringValue(),
                formatByType(trafficAlertInformation.getTrafficLimitSize(),
                        trafficAlertInformation.getTrafficLimitUnit()),
                trafficAlertInformation.getTrafficLimitPercent(),
                trafficAlertInformation.getTrafficClearDate(),
                trafficAlertInformation.getTrafficClearSwitch(), request, monthStartDay);
    }

	@Override
    public void setCpeDhcpMode(Callback<Boolean> callback) {}

	@Override
    public void setIndicateLightInfoOdu(String name, Callback<Boolean> callback) {}

	@Override
    public void getInternetWifiSwitchState(Callback<Boolean> callback) {}

	@Override
    public void deleteLimitNetworkInfo(String alias, final Callback<Boolean> callback) {
        final RemoteTransferCallback<Result> callbackImpl = new RemoteTransferCallback<Result>() {

            @Override
            public void onFailure(int code) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        };
        AbstractRemoteRespHandler<CommonResult> request = new AbstractRemoteRespHandler<CommonResult>() {
            @Override
            public void onFailure(int errCode) {
                super.onFailure(errCode);
                callbackImpl.onFailure(errCode);
            }

            @Override
            public void onSuccess(CommonResult response) {
                callbackImpl.operateSuccess(new Result(response.isSuccess()));
            }
        };
        deviceService.deleteChildMacRule(getRouterId(),getDeviceIdentifier(),alias,request);
    }

	@Override
    public void setDualWlanPppoe(CableParameters.CpePppoeParamDualWlanSetting user, Callback<Boolean> callback) {

    }
    /**
     * Sends only the schedule mode and the two reboot time frames; the enable flag, days, hours
     * and minutes are not set on the bean.
     */
    public void setRestartTimeRemote(RestartAndRestartTimeInfo restartAndRestartTimeInfo, final Callback<Boolean> callback) {

        RetartAndRestartTime retartAndRestartTime = new RetartAndRestartTime();
        DebugLog.logDebug("RemoteDeviceManager","restartAndRestartTimeInfo.getRebootMode() = "+restartAndRestartTimeInfo.getRebootEnable());
        retartAndRestartTime.setReboot_schedule_mode(restartAndRestartTimeInfo.getRebootMode());
        retartAndRestartTime.setReboot_timeframe_hours1(restartAndRestartTimeInfo.getRebootTimeFrame1());
        retartAndRestartTime.setReboot_timeframe_hours2(restartAndRestartTimeInfo.getRebootTimeFrame2());
        final RemoteTransferCallback<Result> callbackImpl = new RemoteTransferCallback<Result>() {

            @Override
            public void onFailure(int code) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        };
        AbstractRemoteRespHandler<CommonResult> request = new AbstractRemoteRespHandler<CommonResult>() {
            @Override
            public void onFailure(int errCode) {
                super.onFailure(errCode);
                callbackImpl.onFailure(errCode);
            }

            @Override
            public void onSuccess(CommonResult response) {
                callbackImpl.operateSuccess(new Result(response.isSuccess()));
            }
        };

        hotspotService.setRebootTimeframe(getRouterId(), getDeviceIdentifier(), retartAndRestartTime, request);
    }

    @Override
    public void setRestartTime(RestartAndRestartTimeInfo restartAndRestartTimeInfo, final Callback<Boolean> callback) {
        RetartAndRestartTime retartAndRestartTime = new RetartAndRestartTime();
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
        final RemoteTransferCallback<Result> callbackImpl = new RemoteTransferCallback<Result>() {

            @Override
            public void onFailure(int code) {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result.isSuccess());
            }
        };
        AbstractRemoteRespHandler<CommonResult> request = new AbstractRemoteRespHandler<CommonResult>() {
            @Override
            public void onFailure(int errCode) {
                super.onFailure(errCode);
                callbackImpl.onFailure(errCode);
            }

            @Override
            public void onSuccess(CommonResult response) {
                callbackImpl.operateSuccess(new Result(response.isSuccess()));
            }
        };

        hotspotService.setRebootSchedule(getRouterId(), getDeviceIdentifier(), retartAndRestartTime, request);
    }

    @Override
    public void getAccessPoints(final Callback<List<BackendAccessPointInfo>> callback) {
        final List<BackendAccessPointInfo> apInfoList = new ArrayList<>();
        final RemoteTransferCallback<List<ChipAdvancedInfo>> apAdvancedInfoTransferCallback
                = new RemoteTransferCallback<List<ChipAdvancedInfo>>() {
            @Override
            public void onSuccess(List<ChipAdvancedInfo> chipAdvancedInfo) {
                RemoteDeviceManager.fillAdvancedInfo(RemoteDeviceManager.this, apInfoList, chipAdvancedInfo);
                callback.onSuccess(apInfoList);
            }


            @Override
            public void onFailure(int code) {
                callback.onFailure();
            }
        };

        final RemoteTransferCallback<List<AccessPointInfo>> accessPointCallback
                = new RemoteTransferCallback<List<AccessPointInfo>>() {

            @Override
            public void onSuccess(List<AccessPointInfo> apList) {
                // Cleared first, so a repeated reply does not leave entries from an earlier one in
                // the shared list.
                apInfoList.clear();
                for (AccessPointInfo ap : apList) {
                    apInfoList.add(RemoteDeviceManager.toBackendAccessPoint(RemoteDeviceManager.this, ap));
                }

                callback.onSuccess(apInfoList);

                AbstractRemoteRespHandler<ChipAdvancedInfoList> request = new AbstractRemoteRespHandler<ChipAdvancedInfoList>(apAdvancedInfoTransferCallback) {

                    @Override
                    public void onSuccess(ChipAdvancedInfoList result) {
                        apAdvancedInfoTransferCallback.operateSuccess(result.getAllAdvancedInfos());
                    }
                };
                RemoteDeviceManager.getHotspotApi(RemoteDeviceManager.this).getChipAdvancedInfo(RemoteDeviceManager.getRouterKey(RemoteDeviceManager.this),
                        RemoteDeviceManager.getDeviceKey(RemoteDeviceManager.this), request);
            }

            @Override
            public void onFailure(int code) {
                callback.onFailure();
            }
        };

        AbstractRemoteRespHandler<AccessPointList> request = new AbstractRemoteRespHandler<AccessPointList>(accessPointCallback) {

            @Override
            public void onSuccess(AccessPointList result) {
                accessPointCallback.operateSuccess(result.getAccessPointInfoList());
            }
        };

        hotspotService.getAccessPointList(getRouterId(), getDeviceIdentifier(), request);
    }

    @Override
    public void getWakeupSleepTime(final Callback<WakeupAndSleepTimeInfo> callback) {
        DebugLog.logDebug(TAG, "getWakeupAndSleepTime");
        RemoteTransferCallback<WakeupAndSleepTime> transferCallback = new RemoteTransferCallback<WakeupAndSleepTime>() {
            @Override
            public void onSuccess(final WakeupAndSleepTime data) {
                DebugLog.logDebug(TAG, "data = " + data);
                WakeupAndSleepTimeInfo wakeupAndSleepTimeInfo = new WakeupAndSleepTimeInfo();
                wakeupAndSleepTimeInfo.setCloseEnable(data.getCloseEnable() == true ? "1" : "0");
                wakeupAndSleepTimeInfo.setOpenEnable(data.getOpenEnable() == true ? "1" : "0");
                wakeupAndSleepTimeInfo.setCloseTime(data.getCloseTime());
                wakeupAndSleepTimeInfo.setOpenTime(data.getOpenTime());
                callback.onSuccess(wakeupAndSleepTimeInfo);
            }
            @Override
            public void onFailure(final int error) {
                DebugLog.logDebug(TAG, "fail errorCode = " + error);
                callback.onFailure();
            }
        };

        AbstractRemoteRespHandler<WakeupAndSleepTime> handler = new AbstractRemoteRespHandler<WakeupAndSleepTime>() {
            @Override
            public void onSuccess(final WakeupAndSleepTime result) {
                DebugLog.logDebug(TAG, "get onSuccess");
                transferCallback.operateSuccess(result);
            }

            @Override
            public void onFailure(final int error) {
                DebugLog.logDebug(TAG, "get onFailure");
                super.onFailure(error);
                transferCallback.onFailure(error);
            }
        };
        hotspotService.getWakeupSleepTime(getRouterId(), getDeviceIdentifier(), handler);
    }

    @Override
    public void getInitialSetupFlag(Callback<InitialSetupFlagInfo> callback) {

    }

    @Override
    public void getTopology(final Callback<List<TopoDevice>> callback) {
        RemoteTransferCallback<List<TopoDevice>> transferCallback = new RemoteTransferCallback<List<TopoDevice>>() {
            @Override
            public void onSuccess(final List<TopoDevice> data) {
                callback.onSuccess(data);
            }
            @Override
            public void onFailure(final int error) {
                callback.onFailure();
            }
        };
        AbstractRemoteRespHandler<WifiMeshTopoGraphList> handler = new AbstractRemoteRespHandler<WifiMeshTopoGraphList>(transferCallback) {
            @Override
            public void onSuccess(final WifiMeshTopoGraphList result) {

                List<TopoDevice> devices = SdkDataTransferUtil.getTopoDeviceList(result.getWifi_mesh_topo_graph_list());
                transferCallback.operateSuccess(devices);
            }
        };
        deviceService.getWifiMeshTopoGraph(getRouterId(), getDeviceIdentifier(), handler);
    }

    @Override
    public void getDeviceTR069Flag(Callback<String> callback) {

    }

    /**
     * Concatenates, without separators, the MACs associated with access point 1: slots 1 to 5
     * always, slots 6 to 9 only when clientsNum is above 5, and empty slots are skipped.
     * getClientDevices searches the result for a station MAC to label it 24G.
     */
    public final StringBuilder buildAccessPoint1Macs(Tr069info info, int clientsNum) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_1_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_1_MACAddress());
        }

        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_2_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_2_MACAddress());
        }

        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_3_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_3_MACAddress());
        }

        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_4_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_4_MACAddress());
        }

        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_5_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_5_MACAddress());
        }
        if (clientsNum > 5) {
            if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_6_MACAddress())) {
                sb.append(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_6_MACAddress());
            }

            if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_7_MACAddress())) {
                sb.append(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_7_MACAddress());
            }

            if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_8_MACAddress())) {
                sb.append(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_8_MACAddress());
            }

            if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_9_MACAddress())) {
                sb.append(info.getDevice_WiFi_AccessPoint_1_AssociatedDevice_9_MACAddress());
            }
        }
        return sb;
    }

    /**
     * Guest band version, reading access points 2 and 4 into one string: slots 1 to 5 of both
     * first, then slots 6 to 9 of both when clientsNum is above 5.
     */
    public final StringBuilder buildAccessPoint2And4Macs(Tr069info info, int clientsNum) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_1_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_1_MACAddress());
        }

        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_2_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_2_MACAddress());
        }

        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_3_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_3_MACAddress());
        }

        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_4_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_4_MACAddress());
        }

        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_5_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_5_MACAddress());
        }
        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_1_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_1_MACAddress());
        }

        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_2_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_2_MACAddress());
        }

        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_3_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_3_MACAddress());
        }

        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_4_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_4_MACAddress());
        }

        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_5_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_5_MACAddress());
        }
        if (clientsNum > 5) {
            if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_6_MACAddress())) {
                sb.append(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_6_MACAddress());
            }

            if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_7_MACAddress())) {
                sb.append(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_7_MACAddress());
            }

            if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_8_MACAddress())) {
                sb.append(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_8_MACAddress());
            }

            if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_9_MACAddress())) {
                sb.append(info.getDevice_WiFi_AccessPoint_2_AssociatedDevice_9_MACAddress());
            }
            if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_6_MACAddress())) {
                sb.append(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_6_MACAddress());
            }

            if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_7_MACAddress())) {
                sb.append(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_7_MACAddress());
            }

            if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_8_MACAddress())) {
                sb.append(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_8_MACAddress());
            }

            if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_9_MACAddress())) {
                sb.append(info.getDevice_WiFi_AccessPoint_4_AssociatedDevice_9_MACAddress());
            }
        }
        return sb;
    }

    /**
     * Access point 3 version; getClientDevices labels a station found here as 5G, and checks this
     * string before the other two.
     */
    public final StringBuilder buildAccessPoint3Macs(Tr069info info, int clientsNum) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_1_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_1_MACAddress());
        }

        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_2_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_2_MACAddress());
        }

        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_3_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_3_MACAddress());
        }

        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_4_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_4_MACAddress());
        }

        if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_5_MACAddress())) {
            sb.append(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_5_MACAddress());
        }
        if (clientsNum > 5) {
            if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_6_MACAddress())) {
                sb.append(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_6_MACAddress());
            }

            if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_7_MACAddress())) {
                sb.append(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_7_MACAddress());
            }

            if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_8_MACAddress())) {
                sb.append(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_8_MACAddress());
            }

            if (!TextUtils.isEmpty(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_9_MACAddress())) {
                sb.append(info.getDevice_WiFi_AccessPoint_3_AssociatedDevice_9_MACAddress());
            }
        }
        return sb;
    }

    @Override
    public void getActiveClients(Callback<List<ClientDeviceInfo>> callback) {

    }

    /**
     * Unbinds a device by id with the login token only; enabled is passed through, and a false
     * success flag becomes failure code 0.
     */
    public void deleteBindUnit(final String deviceId, final boolean enabled,
                                     final Callback<Boolean> callback) {
        RemoteTransferCallback<Result> transferCallback = new RemoteTransferCallback<Result>() {
            @Override
            public void onSuccess(final Result data) {
                callback.onSuccess(data.isSuccess());
            }

            @Override
            public void onFailure(final int error) {
                callback.onFailure();
            }
        };
        AbstractRemoteRespHandler<CommonResult> handler = new AbstractRemoteRespHandler<CommonResult>(
                transferCallback) {
            @Override
            public void onSuccess(final CommonResult result) {
                if (result.isSuccess()) {
                    transferCallback.operateSuccess(new Result(result.isSuccess()));
                } else {
                    transferCallback.operateFailure(0);
                }

            }
        };
        deviceService.deleteBindUnit(getRouterId(), deviceId, enabled, handler);
    }

    @Override
    public void rebootDevice() {
        AbstractRemoteRespHandler handler = new AbstractRemoteRespHandler<CommonResult>() {
            @Override
            public void onSuccess(final CommonResult result) {
            }
        };
        deviceService.rebootDevice(getRouterId(), getDeviceIdentifier(), handler);
    }

    @Override
    public void restoreFactorySettings() {
        AbstractRemoteRespHandler handler = new AbstractRemoteRespHandler<CommonResult>() {
            @Override
            public void onSuccess(final CommonResult result) {
            }
        };
        deviceService.restoreFactorySettings(getRouterId(), getDeviceIdentifier(), handler);
    }

    @Override
    public void getMeshFotaInfoBegin(Callback<Boolean> callback) {

    }

    @Override
    public void getSignalQualityProcessInfo(Callback<Integer> callback) {

    }

    @Override
    public void switchHotspotChip(int powerSaveState, boolean powerSaveTimeEnable,
                               Callback<Boolean> callback) {

    }

    @Override
    public void addToChildren(final String name, final Callback<Boolean> callback) {
        RemoteTransferCallback<Result> transferCallback = new RemoteTransferCallback<Result>() {
            @Override
            public void onSuccess(final Result result) {
                callback.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(final int error) {
                callback.onFailure();
            }
        };
        AbstractRemoteRespHandler<CommonResult> handler = new AbstractRemoteRespHandler<CommonResult>() {
            @Override
            public void onSuccess(final CommonResult result) {
                transferCallback.operateSuccess(new Result(result.isSuccess()));
            }

            @Override
            public void onFailure(final int error) {
                super.onFailure(error);
                transferCallback.onFailure(error);
            }
        };
        deviceService.addDevice(getRouterId(), getDeviceIdentifier(), name, handler);
    }

    @Override
    public void setCableStatic(CableParameters.CableStaticParam param, Callback<Boolean> callback) {

    }

    @Override
    public void getUpdatePackage(Callback<UpdatePackageInfo> callback) {

    }

    @Override
    public void setAutoFirmwareUpdate(FirmwareUpdateChoice info, Callback<Boolean> callback) {

    }

    @Override
    public void replaceAccessPointAt(final int index, final BackendAccessPointInfo oldAccessPoint,
                                     final BackendAccessPointInfo newAccessPoint,
                                     final Callback<Boolean> callback) {
        AbstractRemoteRespHandler<CommonResult> handler = wrapOperateCallback(new RemoteTransferCallback<Result>() {
            @Override
            public void onSuccess(final Result result) {
                callback.onSuccess(result.isSuccess());
            }

            @Override
            public void onFailure(final int error) {
                callback.onFailure();
            }
        });
        hotspotService.saveAccessPointDataWithFlags(getRouterId(), getDeviceIdentifier(),
                toSdkAccessPointInfo(oldAccessPoint),
                toSdkAccessPointInfo(newAccessPoint), handler, index);
    }

    @Override
    public void getMobileNetworkData(Callback<List<MobileNetworkData>> callback) {

    }

    @Override
    public void setMobileDataType(String connectionPath, MobileNetworkData.MobileNetworkDataType type,
                                  Callback<Boolean> callback) {

    }

    @Override
    public void setSleepTime(int duration, Callback<Result> callback) {

    }

    @Override
    public void setIndicateLightCustom(IndicateLightInfoCustom info, Callback<Boolean> callback) {
        
    }

    @Override
    public void getMeshIndicateLights(final Callback<List<MeshReIndicateLightData>> callback) {
        RemoteTransferCallback<List<MeshReIndicateLightData>> transferCallback = new RemoteTransferCallback<List<MeshReIndicateLightData>>() {
            @Override
            public void onSuccess(final List<MeshReIndicateLightData> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(final int error) {
                callback.onFailure();
            }
        };
        AbstractRemoteRespHandler<MeshReIndicateLightList> handler = new AbstractRemoteRespHandler<MeshReIndicateLightList>() {
            @Override
            public void onFailure(final int error) {
                super.onFailure(error);
                transferCallback.onFailure(error);
            }

            @Override
            public void onSuccess(final MeshReIndicateLightList data) {
                List<MeshReIndicateLightData> list = SdkDataTransferUtil
                        .getMeshIndicateLightInfo(data.getGet_mesh_re_nightmode_list());
                transferCallback.operateSuccess(list);
            }
        };
        deviceService.getMeshReIndicateLightList(getRouterId(), getDeviceIdentifier(), handler);
    }

    @Override
    public void getLoginStatus(Callback<LoginStatusInfo> callback) {

    }

    @Override
    public void getOnlineDevices(final Callback<List<OnlineDevice>> resultCallback) {
        RemoteTransferCallback transferCallback = new RemoteTransferCallback<List<OnlineDevice>>() {
            @Override public void onFailure(int sdkErrorCode) {
                resultCallback.onFailure();
            }

            @Override public void onSuccess(List<OnlineDevice> result) {
                resultCallback.onSuccess(result);
            }
        };

        AbstractRemoteRespHandler<WifiMeshDeviceList> wifiMeshDeviceListHandler =
                new AbstractRemoteRespHandler<WifiMeshDeviceList>(transferCallback) {
                    @Override public void onSuccess(WifiMeshDeviceList data) {
                        final List<MeshDevice> onlineDeviceList = SdkDataTransferUtil
                                .getOnlineMeshDevices(data.getWifi_mesh_device_list());

                        if (onlineDeviceList != null) {
                            AbstractRemoteRespHandler<com.talletia.ztelink.reserved.ahal.bean.HostNameList>
                                    hostNameListHandler =
                                    new AbstractRemoteRespHandler<com.talletia.ztelink.reserved.ahal.bean.HostNameList>() {
                                        @Override public void onSuccess(
                                                com.talletia.ztelink.reserved.ahal.bean.HostNameList data) {
                                            List<EditedDeviceHostName> editedHostNameList =
                                                    SdkDataTransferUtil
                                                            .getEditedHostNameList(
                                                                    data.getDevices());

                                            // Without edited names the online list is reported
                                            // unchanged.
                                            if (editedHostNameList != null) {
                                                transferCallback.operateSuccess(SdkDataTransferUtil
                                                        .getOnlineMeshDeviceList(onlineDeviceList,
                                                                editedHostNameList));
                                            } else {
                                                transferCallback.operateSuccess(onlineDeviceList);
                                            }
                                        }
                                    };
                            accessDeviceRequests(RemoteDeviceManager.this)
                                    .getHostNameList(accessRouterId(RemoteDeviceManager.this),
                                            accessDeviceIdentifier(RemoteDeviceManager.this),
                                            hostNameListHandler);
                        }else{
                            transferCallback.operateSuccess(null);
                        }
                        
                    }
                };

        deviceService.getWifiMeshDeviceList(getRouterId(), getDeviceIdentifier(),
                wifiMeshDeviceListHandler);
    }

    @Override
    public void setDeviceTR069Url(String newPwd, Callback<Boolean> resultCallback) {
    }

    @Override
    public void getDeviceOnlineState(final Callback<DeviceOnLineState> resultCallback) {
        RemoteTransferCallback<DeviceOnLineState> transferCallback =
                new RemoteTransferCallback<DeviceOnLineState>() {
                    @Override public void onFailure(int sdkErrorCode) {
                        resultCallback.onFailure();
                    }

                    @Override public void onSuccess(DeviceOnLineState result) {
                        resultCallback.onSuccess(result);
                    }
                };

        AbstractRemoteRespHandler<DeviceOnLineState> remoteRespStateHandler =
                new AbstractRemoteRespHandler<DeviceOnLineState>(transferCallback) {
                    @Override public void onSuccess(DeviceOnLineState deviceOnLineState) {
                        transferCallback.operateSuccess(deviceOnLineState);
                    }
                };

        hotspotService.getOnlineState(getRouterId(), getDeviceIdentifier(), remoteRespStateHandler);
    }

    @Override
    public void deleteApn(int index, Callback<Boolean> resultCallback) {
    }
    @Override
    public void setWakeupSleepTime(final WakeupAndSleepTimeInfo wakeupAndSleepTimeInfo,
                                   final Callback<Boolean> resultCallback) {
        RemoteTransferCallback<Result> transferCallback = new RemoteTransferCallback<Result>() {
            @Override public void onFailure(int sdkErrorCode) {
                resultCallback.onFailure();
            }

            @Override public void onSuccess(Result result) {
                resultCallback.onSuccess(result.isSuccess());
            }
        };

        final AbstractRemoteRespHandler<CommonResult> remoteRespHandler =
                new AbstractRemoteRespHandler<CommonResult>() {
                    @Override public void onFailure(int sdkErrorCode) {
                        super.onFailure(sdkErrorCode);
                        transferCallback.onFailure(sdkErrorCode);
                    }

                    @Override public void onSuccess(CommonResult commonResult) {
                        transferCallback.operateSuccess(new Result(commonResult.isSuccess()));
                    }
                };

        // The schedule is saved only while WPS is not running.
        final RemoteTransferCallback<Boolean> callback = new RemoteTransferCallback<Boolean>() {
            @Override public void onSuccess(Boolean isWps) {
                // Booleans go out as 1 or 0 strings, the times unchanged.
                if (!isWps) {
                    WakeupAndSleepTime wakeupAndSleepTime = new WakeupAndSleepTime();
                    wakeupAndSleepTime.setCloseEnable(
                            wakeupAndSleepTimeInfo.getCloseEnable() ? "1" : "0");
                    wakeupAndSleepTime.setOpenEnable(
                            wakeupAndSleepTimeInfo.getOpenEnable() ? "1" : "0");
                    wakeupAndSleepTime.setCloseTime(wakeupAndSleepTimeInfo.getCloseTime());
                    wakeupAndSleepTime.setOpenTime(wakeupAndSleepTimeInfo.getOpenTime());
                    accessHotspotApi(RemoteDeviceManager.this).setWakeupSleepTime(accessRouterId(RemoteDeviceManager.this),
                                    accessDeviceIdentifier(RemoteDeviceManager.this),
                                    wakeupAndSleepTime, remoteRespHandler);
                } else {
                    resultCallback.onFailure();
                }
            }

            @Override public void onFailure(int sdkErrorCode) {
                transferCallback.onFailure(sdkErrorCode);
            }
        };

        AbstractRemoteRespHandler<WpsStatus> wpsStatusHandler = new AbstractRemoteRespHandler<WpsStatus>() {
            @Override public void onFailure(int sdkErrorCode) {
                super.onFailure(sdkErrorCode);
                // A failed WPS status read counts as WPS not running, so the schedule is still
                // written.
                callback.operateSuccess(false);
            }

            @Override public void onSuccess(WpsStatus wpsStatus) {
                callback.operateSuccess(wpsStatus.isWpsDoing());
            }
        };
        hotspotService.getWpsStatus(getRouterId(), getDeviceIdentifier(), wpsStatusHandler);
    }

    @Override
    public void getMacFilter(final Callback<ClientMACFilterInfo> resultCallback) {
        RemoteTransferCallback<MacFilterInfo> transferCallback =
                new RemoteTransferCallback<MacFilterInfo>() {
                    @Override public void onFailure(int sdkErrorCode) {
                        resultCallback.onFailure();
                    }


                    @Override public void onSuccess(MacFilterInfo macFilterInfo) {
                        final ClientMACFilterInfo clientMACFilterInfo = new ClientMACFilterInfo();
                        // A null filter is reported as an empty ClientMACFilterInfo rather than a
                        // failure.
                        if (macFilterInfo == null) {
                            resultCallback.onSuccess(clientMACFilterInfo);
                        } else {
                            // Filter mode: 0 stays 0, 2 stays 2, any other value becomes 1, so 5
                            // or -1 give 1.
                            clientMACFilterInfo.filterMode = macFilterInfo.getFilterMode() == 0 ? 0
                                    : (macFilterInfo.getFilterMode() == 2 ? 2 : 1);

                            List<ClientMACFilterInfo.MACFilterItem> blackList = new ArrayList<>();
                            if (macFilterInfo.getBlackList() != null && !macFilterInfo
                                    .getBlackList().isEmpty()) {
                                for (HostItem item : macFilterInfo.getBlackList()) {
                                    // Entries with an empty MAC are dropped from both lists.
                                    if (!TextUtils.isEmpty(item.getMac())) {
                                        blackList.add(new ClientMACFilterInfo.MACFilterItem(
                                                item.getMac(), item.getHostname()));
                                    }
                                }
                            }
                            clientMACFilterInfo.mBlackList = blackList;

                            List<ClientMACFilterInfo.MACFilterItem> whiteList = new ArrayList<>();
                            if (macFilterInfo.getWhiteList() != null && !macFilterInfo
                                    .getWhiteList().isEmpty()) {
                                for (HostItem item : macFilterInfo.getWhiteList()) {
                                    if (!TextUtils.isEmpty(item.getMac())) {
                                        whiteList.add(new ClientMACFilterInfo.MACFilterItem(
                                                item.getMac(), item.getHostname()));
                                    }
                                }
                            }
                            clientMACFilterInfo.mWhiteList = whiteList;
                            DebugLog.logDebug("RemoteDeviceManager", "ClientMACFilterInfo mHostNameList = " + accessHostNameList());
                            // Use the cached host names to show renamed clients in the black list.
                            if (accessHostNameList() != null) {
                                List<ClientMACFilterInfo.MACFilterItem> renameBlackList = clientMACFilterInfo.mBlackList;
                                List<ClientMACFilterInfo.MACFilterItem> dstRenameBlackList = new ArrayList<>();
                                if (macFilterInfo.getBlackList() != null && !macFilterInfo.getBlackList().isEmpty()) {
                                    for (ClientMACFilterInfo.MACFilterItem ls : renameBlackList) {
                                        // The saved-name map is looked up with the MAC as the
                                        // filter list gives it, without upper-casing; an entry
                                        // without a saved name keeps its original item.
                                        if (!TextUtils.isEmpty(accessHostNameList().getHostNameMap().get(ls.getMac()))) {
                                            dstRenameBlackList.add(new ClientMACFilterInfo.
                                                    MACFilterItem(ls.getMac(), accessHostNameList().getHostNameMap().get(ls.getMac())));
                                        } else {
                                            dstRenameBlackList.add(ls);
                                        }
                                    }
                                    DebugLog.logDebug("RemoteDeviceManager", "dstRenameBlackList");
                                    clientMACFilterInfo.mRenameBlackList = dstRenameBlackList;
                                    resultCallback.onSuccess(clientMACFilterInfo);
                                } else {
                                    DebugLog.logDebug("RemoteDeviceManager", "NO RenameBlackList");
                                    resultCallback.onSuccess(clientMACFilterInfo);
                                }
                            } else {
                                // No cached host names: fetch them from the device.
                                AbstractRemoteRespHandler<HostNameList> hostNameListHandler =
                                        new AbstractRemoteRespHandler<HostNameList>() {
                                            @Override
                                            public void onSuccess(HostNameList hostNameListData) {
                                                List<ClientMACFilterInfo.MACFilterItem> renameBlackList = clientMACFilterInfo.mBlackList;
                                                List<ClientMACFilterInfo.MACFilterItem> dstRenameBlackList = new ArrayList<>();
                                                if (macFilterInfo.getBlackList() != null && !macFilterInfo.getBlackList().isEmpty()) {
                                                    for (ClientMACFilterInfo.MACFilterItem ls : renameBlackList) {
                                                        // Here only entries that have a saved name go into
                                                        // mRenameBlackList; the others are left out, unlike
                                                        // the cached branch above.
                                                        if (!TextUtils.isEmpty(hostNameListData.getHostNameMap().get(ls.getMac()))) {
                                                            dstRenameBlackList.add(new ClientMACFilterInfo.
                                                                    MACFilterItem(ls.getMac(), hostNameListData.getHostNameMap().get(ls.getMac())));
                                                        }
                                                    }
                                                    DebugLog.logDebug("RemoteDeviceManager", "HostNameList dstRenameBlackList");
                                                    clientMACFilterInfo.mRenameBlackList = dstRenameBlackList;
                                                    resultCallback.onSuccess(clientMACFilterInfo);
                                                } else {
                                                    DebugLog.logDebug("RemoteDeviceManager", "HostNameList NO RenameBlackList");
                                                    resultCallback.onSuccess(clientMACFilterInfo);
                                                }
                                            }
                                        };
                                accessHotspotApi(RemoteDeviceManager.this).getHostNameList(accessRouterId(RemoteDeviceManager.this),
                                                accessDeviceIdentifier(RemoteDeviceManager.this), hostNameListHandler);
                            }
                        }
                    }
                };

        AbstractRemoteRespHandler<MacFilterList> macFilterHandler =
                new AbstractRemoteRespHandler<MacFilterList>(transferCallback) {
                    @Override public void onSuccess(MacFilterList macFilterList) {
                        List<HostItem> blackList = macFilterList.getBlackList();
                        List<HostItem> whiteList = macFilterList.getWhiteList();

                        // The ACL mode is copied as it is; the normalisation happens in
                        // transferCallback.
                        int filterMode = macFilterList.getAclMode();

                        MacFilterInfo macFilterInfo = new MacFilterInfo();
                        macFilterInfo.setFilterMode(filterMode);
                        macFilterInfo.setMacFilterList(blackList, whiteList);

                        transferCallback.operateSuccess(macFilterInfo);
                    }
                };
        hotspotService.getMacFilterList(getRouterId(), getDeviceIdentifier(), macFilterHandler);
    }

    @Override
    public void getApChannels(int channelType, Callback<List<ApChannelInfo>> resultCallback) {
    }

    @Override
    public void refreshNetwork() {
    }
    @Override
    public void getWifiToolPage(final Callback<CoverageSettings> resultCallback) {
        RemoteTransferCallback transferCallback = new RemoteTransferCallback<GuestWiFiLeftTimeBean>() {
            @Override public void onFailure(int sdkErrorCode) {
                resultCallback.onFailure();
            }

            @Override public void onSuccess(GuestWiFiLeftTimeBean guestWiFiLeftTimeBean) {
                CoverageSettings coverageSettings = new CoverageSettings();
                coverageSettings.setCoverageRange(guestWiFiLeftTimeBean.getWiFiGuestLeftTime());
                resultCallback.onSuccess(coverageSettings);
            }
        };

        final Tr069RemoteRespHandler<Tr069info> tr069RemoteRespHandler = new Tr069RemoteRespHandler<Tr069info>() {
            @Override public void onSuccess(Tr069info tr069info) {
                if (AppBackend.getInstance(accessContext(RemoteDeviceManager.this)).remoteRouterInfo.getValue() != null) {
                    RemoteRouterInfo remoteRouterInfo = AppBackend.getInstance(accessContext(RemoteDeviceManager.this))
                            .remoteRouterInfo.getValue();
                    remoteRouterInfo.setGuestLiveTime(
                            tr069info.getDevice_WiFi_Radio_1_GuestInfo_GuestActiveTime());
                    remoteRouterInfo.setGuestLeftTime(
                            tr069info.getDevice_WiFi_Radio_1_GuestInfo_GuestTargetTime());
                    DebugLog.logDebug("RemoteDeviceManager", "setGuestLiveTime = " + remoteRouterInfo.getGuestLiveTime() + "GuestTargetTime = " + remoteRouterInfo.getGuestLeftTime());
                    AppBackend.getInstance(accessContext(RemoteDeviceManager.this)).remoteRouterInfo.setValue(remoteRouterInfo);

                    List<BackendAccessPointInfo> accessPointList = AppBackend.getInstance(accessContext(RemoteDeviceManager.this))
                            .accessPointList.getValue();
                    // Indices 1 and 3 of the cached list get the guest active time; a non-numeric
                    // time or a null list throws, the exception is printed, and setValue is then
                    // skipped.
                    try {
                        if (accessPointList.size() > 1 && accessPointList.get(1) != null) {
                            accessPointList.get(1).mGuestAccessTime =
                                    Integer.valueOf(tr069info.getDevice_WiFi_Radio_1_GuestInfo_GuestActiveTime());
                        }
                        if (accessPointList.size() > 3 && accessPointList.get(3) != null) {
                            accessPointList.get(3).mGuestAccessTime =
                                    Integer.valueOf(tr069info.getDevice_WiFi_Radio_1_GuestInfo_GuestActiveTime());
                        }
                        AppBackend.getInstance(accessContext(RemoteDeviceManager.this))
                                .accessPointList.setValue(accessPointList);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                // The bean is filled whether or not router info was cached, so the caller always
                // gets the target time.
                GuestWiFiLeftTimeBean guestWiFiLeftTimeBean = new GuestWiFiLeftTimeBean();
                guestWiFiLeftTimeBean.setWiFiGuestLeftTime(tr069info.getDevice_WiFi_Radio_1_GuestInfo_GuestTargetTime());
                transferCallback.onSuccess(guestWiFiLeftTimeBean);
            }

            @Override public void onFailure(int sdkErrorCode) {
                super.onFailure(sdkErrorCode);
                transferCallback.onFailure(sdkErrorCode);
            }
        };

        routerService.getGuestWifiTimes(getRouterId(), getDeviceIdentifier(), tr069RemoteRespHandler);
    }

    /**
     * Status stage of a standalone chain like getRouterRunningInfoAndDataInfo: fills the data plan
     * and running state from PollingData, then starts the traffic request.
     * PollingDataTrafficCallback, DailyFlowRespHandler and PollingDailyFlowCallback carry the
     * chain on to callback, each holding its parent to reach the shared result objects.
     */
    static class PollingDataCallback extends RemoteDeviceManager.RemoteTransferCallback<PollingData> {
        final RemoteDeviceManager remoteDeviceManager;
        final DataPlanInfo dataPlanInfo;
        final RouterRunningStateInfo routerRunningStateInfo;
        final RouterRunningStateInfoWithDataInfo routerRunningStateInfoWithDataInfo;
        final DeviceManagerEntry.Callback callback;

        public PollingDataCallback(RemoteDeviceManager remoteDeviceManager, DataPlanInfo dataPlanInfo, RouterRunningStateInfo routerRunningStateInfo, RouterRunningStateInfoWithDataInfo routerRunningStateInfoWithDataInfo, DeviceManagerEntry.Callback callback) {
            super();
            this.remoteDeviceManager = remoteDeviceManager;
            this.dataPlanInfo = dataPlanInfo;
            this.routerRunningStateInfo = routerRunningStateInfo;
            this.routerRunningStateInfoWithDataInfo = routerRunningStateInfoWithDataInfo;
            this.callback = callback;
        }

        @Override
        public void onFailure(int errorCode) {
            this.callback.onFailure();
        }

        @Override
        public void onSuccess(PollingData pollingData) {
            // 流量信息
            this.dataPlanInfo.mMonthlyUsedTime = pollingData.getPppInfo().getMonthlyUsedTime();
            // Monthly usage and limit settings go into the data plan; the same values are also
            // copied into the running state below.
            this.dataPlanInfo.mMonthlyUsedData = pollingData.getPppInfo().getMonthlyUsedData();
            this.dataPlanInfo.mDataVolumeLimitUnit = (
                    pollingData.getPppInfo().getDataVolumeLimitUnit() == TrafficLimitType.DATA)
                    ? RouterRunningStateInfo.TrafficLimitType.DATA : RouterRunningStateInfo.TrafficLimitType.TIME;
            this.dataPlanInfo.mTrafficLimitSize = pollingData.getPppInfo().getTrafficLimitSize();
            this.dataPlanInfo.mTrafficLimitSwitch = pollingData.getPppInfo().getTrafficLimitSwitch();
            this.dataPlanInfo.mTrafficLimitAlertPercent = pollingData.getPppInfo().getTrafficLimitAlertPercent();

            this.routerRunningStateInfo.mNetworkProvider = pollingData.getPppInfo().getNetworkProvider();
            this.routerRunningStateInfo.mNetworkType = NetworkOperatorUtils.getNetworkGeneration(
                    RemoteDeviceManager.getContext(this.remoteDeviceManager), pollingData.getPppInfo().getNetworkType());
            this.routerRunningStateInfo.mBatteryPercent = pollingData.getBatteryInfo().getBatteryPercent();
            this.routerRunningStateInfo.mSignal = pollingData.getPppInfo().getSignal();

            this.routerRunningStateInfo.mDownloadRate = pollingData.getPppInfo().getDownloadRate();
            this.routerRunningStateInfo.mUploadRate = pollingData.getPppInfo().getUploadRate();
            this.routerRunningStateInfo.mMonthlyUsedData = pollingData.getPppInfo().getMonthlyUsedData();
            this.routerRunningStateInfo.mMonthlyUsedTime = pollingData.getPppInfo().getMonthlyUsedTime();
            this.routerRunningStateInfo.mTrafficLimitSize = pollingData.getPppInfo().getTrafficLimitSize();
            this.routerRunningStateInfo.mTrafficLimitSwitch = pollingData.getPppInfo().getTrafficLimitSwitch();
            this.routerRunningStateInfo.mDataVolumeLimitUnit =
                    (pollingData.getPppInfo().getDataVolumeLimitUnit() == TrafficLimitType.DATA)
                            ? RouterRunningStateInfo.TrafficLimitType.DATA : RouterRunningStateInfo.TrafficLimitType.TIME;
            this.routerRunningStateInfo.mPPPConnected =
                    (pollingData.getPppInfo().getConnectionState() == PppStatus.PPP_CONNECTED ||
                            pollingData.getPppInfo().getConnectionState() == PppStatus.IPV4_IPV6_CONNECTED ||
                            pollingData.getPppInfo().getConnectionState() == PppStatus.IPV6_CONNECTED);
            this.routerRunningStateInfo.mBatteryCharging = pollingData.getBatteryInfo().getBatteryCharging();
            this.routerRunningStateInfo.mBatteryExist = pollingData.getBatteryInfo().getBatteryExist();
            this.routerRunningStateInfo.mWanIpAddr = pollingData.getPppInfo().getWanIpaddr();
            this.routerRunningStateInfo.mIpv6WanIpAddr = pollingData.getPppInfo().getIpv6WanIpaddr();
            this.routerRunningStateInfo.mOpmsWanAutoMode = pollingData.getDeviceInfo().getOpmsWanAutoMode();
            this.routerRunningStateInfo.mDhcpWanStatus = pollingData.getDeviceInfo().getDhcpWanStatus();
            this.routerRunningStateInfo.mStaticWanStatus = pollingData.getDeviceInfo().getStaticWanStatus();
            this.routerRunningStateInfo.mPppoeStatus = pollingData.getDeviceInfo().getPppoeStatus();
            this.routerRunningStateInfo.mChip2SupporGuestSsidNum = pollingData.getDeviceInfo().getWifi_attr_chip2_support_ssid_num();
            this.routerRunningStateInfo.wifi_lbd_enable = pollingData.getDeviceInfo().getWifi_lbd_enable();
            this.routerRunningStateInfo.wifi_beamform_enable = pollingData.getDeviceInfo().getWifi_beamform_enable();
            this.routerRunningStateInfo.mWifiStartMode = pollingData.getDeviceInfo().getWifiStartMode();
            this.routerRunningStateInfo.mAlgSipEnable = pollingData.getDeviceInfo().getAlg_sip_enable();
            this.routerRunningStateInfo.mPortStatus = pollingData.getDeviceInfo().getPort_status();
            this.routerRunningStateInfo.mPrivacyReadFlag = pollingData.getDeviceInfo().getPrivacy_read_flag();
            this.routerRunningStateInfo.mZteSalesRegisterEnable = pollingData.getDeviceInfo().getZte_sales_register_enable();
            this.routerRunningStateInfo.mWanlan1LinkState = pollingData.getPppInfo().getMwan_wanlan1_link_state();
            this.routerRunningStateInfo.mWanlan2LinkState = pollingData.getPppInfo().getMwan_wanlan2_link_state();
            this.routerRunningStateInfo.mWanlan1LinkMode = pollingData.getPppInfo().getMwan_wanlan1_link_mode();
            this.routerRunningStateInfo.mWanlan2LinkMode = pollingData.getPppInfo().getMwan_wanlan2_link_mode();
            this.routerRunningStateInfo.mWifiOptimization = pollingData.getPppInfo().getWifi_attr_support_ap_scan();
            this.routerRunningStateInfo.mSupportWifiMove = pollingData.getPppInfo().getWifi_attr_support_wifi_moving();
            this.routerRunningStateInfo.mDDNSfunction = pollingData.getPppInfo().getDDNS_function_enable();
            this.routerRunningStateInfo.NATsetting = pollingData.getPppInfo().getNAT_setting_function_enable();
            this.routerRunningStateInfo.mWifiNfcFlag = pollingData.getPppInfo().getWeb_wifi_nfc_flag();
            this.routerRunningStateInfo.mWifiNfcSwitch = pollingData.getPppInfo().getWeb_wifi_nfc_switch();
            this.routerRunningStateInfo.mMeshRunningState = pollingData.getPppInfo().getMesh_deploying_status();
            this.routerRunningStateInfo.mMeshIsDeployed = pollingData.getPppInfo().getWifi_mesh_deployed();
            switch (pollingData.getDeviceInfo().getCableMode()) {
                case DHCP:
                    this.routerRunningStateInfo.cableConnectionMode = CableParameters.CableConnectionMode.DHCP;
                    break;
                case PPPOE:
                    this.routerRunningStateInfo.cableConnectionMode = CableParameters.CableConnectionMode.PPPOE;
                    break;
                case STATIC:
                    this.routerRunningStateInfo.cableConnectionMode = CableParameters.CableConnectionMode.STATIC;
                    break;
                case UNKNOW:
                    this.routerRunningStateInfo.cableConnectionMode = CableParameters.CableConnectionMode.UNKNOW;
                    break;
                default:
                    break;
            }
            switch (pollingData.getDeviceInfo().getCpeConnectionMode()) {
                case CABLE:
                    this.routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.CABLE;
                    break;
                case WIRELESS:
                    this.routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.WIRELESS;
                    break;
                case LTE_BRIDGE:
                    this.routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.BRIDGE;
                    break;
                case AUTO:
                    this.routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.AUTO;
                    break;
                case AUTOWIRELESS:
                    this.routerRunningStateInfo.mWanMode = RouterRunningStateInfo.WanMode.AUTOWIRELESS;
                    break;
                default:
                    break;
            }
            this.routerRunningStateInfo.mModemStatus = RemoteDeviceManager.toModemStatus(this.remoteDeviceManager, pollingData.getDeviceInfo().getModemState());
            switch (pollingData.getUpdateInfo().getUpdateStatus()) {
                case UPDATE_IDLE:
                    this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_IDLE;
                    break;
                case UPDATE_CHECK_CHECKING:
                    this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CHECKING;
                    break;
                case UPDATE_CHECK_NO_NEW_PACKAGE:
                    this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_NO_NEW_PACKAGE;
                    break;
                case UPDATE_CHECK_FAILED:
                    this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_FAILED;
                    break;
                case UPDATE_CHECK_OPTIONAL_PACKAGE:
                    this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_OPTIONAL_PACKAGE;
                    break;
                case UPDATE_CHECK_CRITICAL_PACKAGE:
                    this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_CHECK_CRITICAL_PACKAGE;
                    break;
                case UPDATE_DOWNLOAD_DOWNLOADING:
                    this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_DOWNLOADING;
                    break;
                case UPDATE_DOWNLOAD_FAILED:
                    this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_FAILED;
                    break;
                case UPDATE_DOWNLOAD_VERIFY_FAILED:
                    this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_DOWNLOAD_VERIFY_FAILED;
                    break;
                case UPDATE_LOW_BATTERY:
                    this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_LOW_BATTERY;
                    break;
                case UPDATE_PACKAGE_DOWNLOADED:
                    this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_PACKAGE_DOWNLOADED;
                    break;
                case UPDATE_INSTALLING:
                    this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_INSTALLING;
                    break;
                case UPDATE_RESULT_SUCCESS:
                    this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_RESULT_SUCCESS;
                    break;
                case UPDATE_RESULT_FAIL:
                    this.routerRunningStateInfo.mUpdateStatusCode = RouterRunningStateInfo.UpdateStatusCode.UPDATE_RESULT_FAIL;
                    break;
                default:
                    break;
            }

            // Both parts are attached now, so the container is complete even if the chain stops
            // before its last stage.
            this.routerRunningStateInfoWithDataInfo.dataPlanInfo = this.dataPlanInfo;
            this.routerRunningStateInfoWithDataInfo.routerRunningStateInfo = this.routerRunningStateInfo;
            // Without a callback there is nobody to report to, so the traffic requests below are not
            // made. With one, the last stage of the chain reports the result.
            if (this.callback == null) {
                return;
            }

            // The rest of the chain is built from its end: the daily flow stage first, then the
            // traffic stage that calls it.
            PollingDailyFlowCallback dailyFlowInfoTransferCallback = new PollingDailyFlowCallback(this);
            RemoteDeviceManager.RemoteTransferCallback dataTrafficInfoTransferCallback =
                    new PollingDataTrafficCallback(this, dailyFlowInfoTransferCallback);

            AbstractRemoteRespHandler<TrafficInfo> dataTrafficCallback =
                    new AbstractRemoteRespHandler<TrafficInfo>(dataTrafficInfoTransferCallback) {
                        @Override
                        public void onFailure(int errorCode) {
                            // A traffic request failure goes to the traffic stage, which reports
                            // onFailure to the parent's callback.
                            dataTrafficInfoTransferCallback.onFailure(errorCode);
                        }

                        @Override
                        public void onSuccess(TrafficInfo content) {
                            dataTrafficInfoTransferCallback.operateSuccess(content.toDataTrafficInfo());
                        }
                    };
            // Traffic request for the same router and device as the manager holding this chain.
            RemoteDeviceManager.getRemoteApi(this.remoteDeviceManager).getTrafficInfo(RemoteDeviceManager.getRouterKey(this.remoteDeviceManager), RemoteDeviceManager.getDeviceKey(this.remoteDeviceManager), dataTrafficCallback);
        }
    }

    /**
     * Final stage: converts the daily flow reply into the data plan and reports the combined
     * result to the parent's callback; an empty reply is reported without a daily list.
     */
    static class PollingDailyFlowCallback extends RemoteDeviceManager.RemoteTransferCallback<DailyFlowTrafficInfo> {
        final PollingDataCallback parent;

        public PollingDailyFlowCallback(PollingDataCallback parent) {
            super();
            this.parent = parent;
        }

        @Override
        public void onFailure(int errorCode) {
            parent.callback.onFailure();
        }

        @Override
        public void onSuccess(DailyFlowTrafficInfo dailyFlowTrafficInfo) {
            if (dailyFlowTrafficInfo == null || dailyFlowTrafficInfo.getDailyFlowInfo() == null || dailyFlowTrafficInfo.getDailyFlowInfo().isEmpty()) {
                parent.routerRunningStateInfoWithDataInfo.dataPlanInfo = parent.dataPlanInfo;
                parent.routerRunningStateInfoWithDataInfo.routerRunningStateInfo = parent.routerRunningStateInfo;
                parent.callback.onSuccess(parent.routerRunningStateInfoWithDataInfo);
                return;
            }
            List<DataPlanInfo.DailyTrafficInfo> mDailyTrafficInfoList = new ArrayList<>();
            DataPlanInfo.DailyTrafficInfo tmpDailyTrafficInfo;
            for (DailyTrafficInfo dailyTrafficInfo : dailyFlowTrafficInfo.getDailyFlowInfo()) {
                tmpDailyTrafficInfo = new DataPlanInfo.DailyTrafficInfo();
                tmpDailyTrafficInfo.mId = dailyTrafficInfo.getId();
                tmpDailyTrafficInfo.mYear = dailyTrafficInfo.getYear();
                tmpDailyTrafficInfo.mMonth = dailyTrafficInfo.getMonth();
                tmpDailyTrafficInfo.mDay = dailyTrafficInfo.getDay();
                // Daily data used is received plus sent bytes.
                tmpDailyTrafficInfo.mDailyDataUsed = dailyTrafficInfo.getDailyDataReceived() + dailyTrafficInfo.getDailyDataSent();
                tmpDailyTrafficInfo.mDailyTimeUsed = dailyTrafficInfo.getDailyTimeUsed();
                mDailyTrafficInfoList.add(tmpDailyTrafficInfo);
            }
            parent.dataPlanInfo.mDailyTrafficInfoList = mDailyTrafficInfoList;
            parent.routerRunningStateInfoWithDataInfo.dataPlanInfo = parent.dataPlanInfo;
            parent.routerRunningStateInfoWithDataInfo.routerRunningStateInfo = parent.routerRunningStateInfo;
            parent.callback.onSuccess(parent.routerRunningStateInfoWithDataInfo);
        }
    }

    /**
     * Middle stage: stores total time, total data and the clear settings on the parent's data
     * plan, then requests the daily flow list.
     */
    static class PollingDataTrafficCallback extends RemoteDeviceManager.RemoteTransferCallback<DataTrafficInfo> {
        final PollingDataCallback parent;
        final RemoteDeviceManager.RemoteTransferCallback dailyFlowInfoTransferCallback;

        public PollingDataTrafficCallback(PollingDataCallback parent, RemoteDeviceManager.RemoteTransferCallback dailyFlowInfoTransferCallback) {
            super();
            this.parent = parent;
            this.dailyFlowInfoTransferCallback = dailyFlowInfoTransferCallback;
        }

        @Override
        public void onFailure(int errorCode) {
            parent.callback.onFailure();
        }

        @Override
        public void onSuccess(DataTrafficInfo dataTrafficInfo) {
            // A null traffic reply stops the chain, and the daily flow request is not made.
            if (dataTrafficInfo == null) {
                return;
            }

            parent.dataPlanInfo.mTotalUsedTime = dataTrafficInfo.getTotalPppConnectedTime();
            // Total data is sent plus received: 1000 sent and 4000 received give 5000.
            parent.dataPlanInfo.mTotalUsedData = dataTrafficInfo.getTotalDataSent() + dataTrafficInfo.getTotalDataReceived();

            parent.dataPlanInfo.mClearData = dataTrafficInfo.getClearDate();
            parent.dataPlanInfo.mClearDataSwitch = dataTrafficInfo.getClearSwitch();
            DailyFlowRespHandler dailyFlowCallback = new DailyFlowRespHandler(this, dailyFlowInfoTransferCallback);
            RemoteDeviceManager.getRemoteApi(parent.remoteDeviceManager).getDailyFlowList( //获取每日流量使用信息
                    RemoteDeviceManager.getRouterKey(parent.remoteDeviceManager), RemoteDeviceManager.getDeviceKey(parent.remoteDeviceManager), dailyFlowCallback);
        }
    }

    /**
     * Passes the daily flow reply, converted with toDailyFlowTrafficInfo, to the final stage held
     * by the parent.
     */
    static class DailyFlowRespHandler extends AbstractRemoteRespHandler<DailyFlowList> {
        public final PollingDataTrafficCallback parent;

        public DailyFlowRespHandler(PollingDataTrafficCallback parent, CallbackInterface callback) {
            super(callback);
            this.parent = parent;
        }

        @Override
        public void onSuccess(DailyFlowList dailyFlowList) {
            parent.dailyFlowInfoTransferCallback.operateSuccess(dailyFlowList.toDailyFlowTrafficInfo());
        }
    }

    /**
     * Converts guest limitation info into GuestApLimitationInfo: enabled flag, access expiry span
     * and block list.
     */
    static class GuestLimitationCallback extends RemoteDeviceManager.RemoteTransferCallback<GuestLimitationInfo> {
        final RemoteDeviceManager remoteDeviceManager;
        final DeviceManagerEntry.Callback callback;

        public GuestLimitationCallback(RemoteDeviceManager remoteDeviceManager, DeviceManagerEntry.Callback callback) {
            super();
            this.remoteDeviceManager = remoteDeviceManager;
            this.callback = callback;
        }

        @Override
        public void onFailure(int errorCode) {
            this.callback.onFailure();
        }

        @Override
        public void onSuccess(GuestLimitationInfo guestLimitationInfo) {
            GuestApLimitationInfo guestApLimitationInfo = new GuestApLimitationInfo();
            // A null reply is reported as an empty GuestApLimitationInfo rather than as a failure.
            if (guestLimitationInfo == null) {
                this.callback.onSuccess(guestApLimitationInfo);
                return;
            }
            guestApLimitationInfo.mGuestLimitationEnabled = guestLimitationInfo.isGuestLimitationEnabled();
            guestApLimitationInfo.mGuestAccessExpireSpan = guestLimitationInfo.getGuestAccessExpireSpan();
            guestApLimitationInfo.mGuestBlockList = guestLimitationInfo.getGuestBlockList();
            this.callback.onSuccess(guestApLimitationInfo);
        }
    }

    // Reached from the anonymous callbacks and the nested classes through RemoteDeviceManager.x(this, ...).
    static Context accessContext(RemoteDeviceManager m) { return m.context; }
    static Context getContext(RemoteDeviceManager m) { return m.context; }
    static Context getAppContext(RemoteDeviceManager m) { return m.context; }
    static DeviceRequests accessDeviceService(RemoteDeviceManager m) { return m.deviceService; }
    static DeviceRequests accessDeviceRequests(RemoteDeviceManager m) { return m.deviceService; }
    static HotspotApi accessHotspotApi(RemoteDeviceManager m) { return m.hotspotService; }
    static HotspotApi getHotspotApi(RemoteDeviceManager m) { return m.hotspotService; }
    static HotspotApi hotspotApiOf(RemoteDeviceManager m) { return m.hotspotService; }
    static DataUsageRemoteApi getDataUsageApi(RemoteDeviceManager m) { return m.apnRequester; }
    static Tr069Queries getRouterService(RemoteDeviceManager m) { return m.routerService; }
    static String accessRouterId(RemoteDeviceManager m) { return m.getRouterId(); }
    static String getManagerRouterId(RemoteDeviceManager m) { return m.getRouterId(); }
    static String routerIdOf(RemoteDeviceManager m) { return m.getRouterId(); }
    static String getRouterKey(RemoteDeviceManager m) { return m.getRouterId(); }
    static String accessDeviceIdentifier(RemoteDeviceManager m) { return m.getDeviceIdentifier(); }
    static String getManagerDeviceIdentifier(RemoteDeviceManager m) { return m.getDeviceIdentifier(); }
    static String deviceIdentifierOf(RemoteDeviceManager m) { return m.getDeviceIdentifier(); }
    static String getDeviceKey(RemoteDeviceManager m) { return m.getDeviceIdentifier(); }
    /**
     * Status, modem and access point converters for callers outside instance methods; each just
     * calls the instance method of the same purpose.
     */
    static PollingData buildPollingData(RemoteDeviceManager m, RealTimeStatus status) { return m.toPollingData(status); }
    static RouterRunningStateInfo.ModemStatus toModemStatus(RemoteDeviceManager m, ModemStatusCode code) { return m.convertModemStatus(code); }
    static BackendAccessPointInfo toBackendAccessPoint(RemoteDeviceManager m, AccessPointInfo ap) { return m.toBackendAccessPointInfo(ap); }
    /**
     * Both return the static host name list that getClientDevices fills.
     */
    static HostNameList getHostNameList() { return hostNameList; }
    static HostNameList accessHostNameList() { return hostNameList; }
    static DataUsageRemoteApi getRemoteApi(RemoteDeviceManager m) { return m.apnRequester; }
    /** The chip settings are joined to the access points the same way as on the local path. */
    static void fillAdvancedInfo(RemoteDeviceManager m, List<BackendAccessPointInfo> info, List<ChipAdvancedInfo> chipInfos) {
        // Delegates the merge to applyChipAdvancedInfo on the LocalDeviceManager instance obtained
        // with this manager's context; getAccessPoints then reports the list that was passed in.
        LocalDeviceManager.getInstance(m.context).applyChipAdvancedInfo(info, chipInfos);
    }
}
