package com.talletia.linkpro.devicemanager;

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

/**
 * Device manager that reaches the router through remote HTTP services. Every request is addressed
 * by getRouterId() and getDeviceIdentifier().
 */
public class RemoteDeviceManager implements DeviceManagerApi {
    private static final String TAG = "RemoteDeviceManager";
    public static HostNameList hostNameList;
    public static RemoteDeviceManager instance;
    public DeviceRequests deviceService;
    public HotspotApi hotspotService;
    public DataUsageRemoteApi apnRequester;
    public Tr069Queries routerService;
    public Context context;

    public RemoteDeviceManager(Context context) {
        // Holds only the application context, so the long-lived singleton never keeps an Activity
        // alive.
        this.context = context.getApplicationContext();
        // The HTTP helper is initialised before the request objects are created, so they find it
        // ready.
        RemoteHttpHelper.getInstance().init(this.context);
        deviceService = new DeviceRequests();
        hotspotService = new HotspotApi();
        apnRequester = new DataUsageRemoteApi();
        routerService = new Tr069Queries();
    }

    /**
     * Returns the scaled number plus a suffix naming the divisor that was applied, so the caller
     * can pick the unit. For example 512 gives "512.00_1", 1536 gives 1536/1024 = "1.50_1024", and
     * 3145728 gives 3145728/1048576 = "3.00_1048576".
     */
    public static String formatDataSize(float data) {
        String size;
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
     * Lazy singleton without synchronization. The first caller's context fixes the application
     * context used by every later caller.
     */
    public static RemoteDeviceManager getInstance(Context context) {
        if (instance == null) {
            instance = new RemoteDeviceManager(context);
        }
        return instance;
    }

    public static String formatFloat(float data) {
        return formatDecimal(data);
    }

    /**
     * Only TrafficLimitType.DATA values get the byte scaling and unit suffix; every other type is
     * formatted as a plain number with no suffix.
     */
    public static String formatByType(float data, TrafficLimitType type) {
        if (type == TrafficLimitType.DATA) {
            return formatDataSize(data);
        } else {
            return formatFloat(data);
        }
    }

    /**
     * Formats to at most two decimals, always with a '.' separator because the symbols are pinned
     * to Locale.US and don't follow the device locale. The '#' before the point drops the leading
     * zero, so 0.5 gives ".50" and 0 gives ".00"; 3.14159 gives "3.14".
     */
    public static String formatDecimal(double doubleValue) {
        DecimalFormat decimalFormat = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        return decimalFormat.format(doubleValue);
    }

    @Override
    public void removeMeshDevice(RemoveMeshDeviceParam meshUnbindParam, DeviceCallbacks.Callback<Boolean> callback) {
        AbstractRemoteRespHandler<CommonResult> executor = wrapOperateCallback(new RemoteTransferCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                // The request can complete and still report false: success here forwards the
                // router's own result flag. Only transport or remote errors reach onFailure, and
                // the status code is not passed on.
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
    public void setWifiExtend(WifiExtendInfo info, DeviceCallbacks.Callback<Boolean> callback) {
    }

    @Override
    public void getDeviceName(DeviceCallbacks.Callback<String> callback) {
    }

    @Override
    public void setTimedWifiSchedule(int enable, long repeateDay, String startTime, int duration, DeviceCallbacks.Callback<Boolean> callback) {
    }

    @Override
    public void setUpdateEnabled(boolean enable, DeviceCallbacks.Callback<Boolean> callback) {
    }

    @Override
    public void getClientDeviceConnectionInfo(final DeviceCallbacks.Callback<List<ClientDeviceConnectionInfo>> callback) {
        SdkCallback<Map<String, String>> sdkCallback = new RemoteTransferCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> data) {
                List<ClientDeviceConnectionInfo> result = new ArrayList<>();
                // A null or empty map is reported as success with an empty list.
                if (data != null && !data.isEmpty()) {
                    Map<String, String> loseMacMap = new HashMap<>();
                    Map<String, String> accessPointMap = new HashMap<>();
                    try {
                        for (Map.Entry<String, String> entry : data.entrySet()) {
                            // These entries are collected here and turned into MAC-less entries
                            // only after the main loop has finished.
                            if (entry.getKey().startsWith("lose_mac")) {
                                loseMacMap.put(entry.getKey(), entry.getValue());
                                continue;
                            }
                            if (entry.getKey().startsWith("access_point_info")) {
                                accessPointMap.put(entry.getKey(), entry.getValue());
                                String[] fields = entry.getValue().split(",");
                                ClientDeviceConnectionInfo connectionInfo = new ClientDeviceConnectionInfo();
                                // Four fields are read as chip index, access point index, MAC and
                                // connection time, in that order.
                                if (fields.length == 4) {
                                    connectionInfo.mChipIndex = Integer.parseInt(fields[0]);
                                    connectionInfo.mAccessPointIndex = Integer.parseInt(fields[1]);
                                    connectionInfo.mMAC = fields[2];
                                    connectionInfo.mConnectionTime = Integer.parseInt(fields[3]);
                                    result.add(connectionInfo);
                                    continue;
                                }
                                // Three fields mean chip index, access point index, then several
                                // devices joined by '&', each given as "mac;time". For example
                                // "0,1,AA;30&BB;45" yields two entries on chip 0, access point 1.
                                if (fields.length == 3) {
                                    // 第三段为 "mac;时长" 形式的多个设备，以 & 分隔
                                    String[] devices = fields[2].split("&");
                                    for (String device : devices) {
                                        ClientDeviceConnectionInfo deviceInfo = new ClientDeviceConnectionInfo();
                                        String[] macAndTime = device.split(";");
                                        // A device part without exactly one ';' keeps only its
                                        // MAC; chip index, access point index and time stay at
                                        // their defaults.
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
                                // Any other field count still adds one entry, left with all
                                // defaults.
                                result.add(connectionInfo);
                                continue;
                            }
                            // 其余条目的 key 为设备 mac，value 为连接时长
                            for (int i = 0; i < result.size(); i++) {
                                if (entry.getKey().equals(result.get(i).mMAC)) {
                                    result.get(i).mConnectionTime = Long.parseLong(entry.getValue());
                                }
                            }
                        }
                    } catch (Exception e) {
                        DebugLog.d(TAG, " getClientDeviceConnectionInfo Exception: ");
                        callback.onSuccess(result);
                        return;
                    }
                    ClientDeviceConnectionInfo lostInfo = new ClientDeviceConnectionInfo();
                    if (!loseMacMap.isEmpty()) {
                        for (Map.Entry<String, String> entry : loseMacMap.entrySet()) {
                            lostInfo.mMAC = "";
                            // A lost entry's value is read as "time,chip,ap", which is a different
                            // field order from access_point_info.
                            String[] fields = entry.getValue().split(",");
                            lostInfo.mConnectionTime = Long.parseLong(fields[0]);
                            int chipIndex = Integer.parseInt(fields[1]);
                            int accessPointIndex = Integer.parseInt(fields[2]);
                            lostInfo.mChipIndex = chipIndex;
                            lostInfo.mAccessPointIndex = accessPointIndex;
                            result.add(lostInfo);
                        }
                    }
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

        // Unwraps the full time list from the remote response and feeds it into the parsing
        // callback above.
        AbstractRemoteRespHandler<DeviceConnectedDurationRemote> durationHandler = new AbstractRemoteRespHandler<DeviceConnectedDurationRemote>(sdkCallback) {
            @Override
            public void onSuccess(DeviceConnectedDurationRemote durationRemote) {
                sdkCallback.operateSuccess(durationRemote.getAllTimeList());
            }
        };

        hotspotService.getDeviceConnectedDuration(
                getRouterId(),
                getDeviceIdentifier(),
                durationHandler
        );
    }

    @Override
    public void getWifiSpeed(final DeviceCallbacks.Callback<WifiSpeedInfo> callback) {

    }

    @Override
    public void getClientDevices(final DeviceCallbacks.Callback<List<ClientDeviceInfo>> callback) {
        SdkCallback<List<ConnectedDeviceInfo>> sdkCallback = new RemoteTransferCallback<List<ConnectedDeviceInfo>>() {
            @Override
            public void onSuccess(List<ConnectedDeviceInfo> data) {
                DebugLog.d(TAG, "ConnectedDeviceInfo = " + data);
                List<ClientDeviceInfo> result = new ArrayList<>();
                // A null or empty device list is still reported as success, with an empty result.
                if (data != null && !data.isEmpty()) {
                    for (ConnectedDeviceInfo connectedDevice : data) {
                        ClientDeviceInfo clientDeviceInfo = new ClientDeviceInfo();
                        clientDeviceInfo.mHostName = connectedDevice.getHostname();
                        clientDeviceInfo.mMAC = connectedDevice.getMacAddr();
                        clientDeviceInfo.mIP = connectedDevice.getIpAddr();
                        clientDeviceInfo.mConnectTime = connectedDevice.getConnect_time();
                        String type = connectedDevice.getType();
                        // The LAN connect time is given the same connect_time value as
                        // mConnectTime; no separate source is read for it.
                        clientDeviceInfo.mLanConnectTime = connectedDevice.getConnect_time();
                        clientDeviceInfo.mSsidIndex = connectedDevice.getSsid_index();
                        DebugLog.d(TAG, "clientDeviceInfo.mSsidIndex = " + clientDeviceInfo.mSsidIndex +
                                ",connectedDevice.getMacAddr() = " + connectedDevice.getMacAddr());

                        // "lan" and "usb" both count as wired. An empty or unknown type leaves
                        // mDeviceAccessType at its default.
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
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(int statusCode) {
                callback.onFailure();
            }
        };

        AbstractRemoteRespHandler<ConnectedWirelessDeviceList> wifiListHandler = new AbstractRemoteRespHandler<ConnectedWirelessDeviceList>(sdkCallback) {
            @Override
            public void onSuccess(ConnectedWirelessDeviceList connectedWirelessDeviceList) {
                List<StationItem> stationItemCache = new ArrayList<>();
                Tr069RemoteRespHandler<Tr069info> tr069Handler = new Tr069RemoteRespHandler<Tr069info>() {
                    @Override
                    public void onSuccess(Tr069info tr069info) {

                        // The station count falls back to 0 when the list is null, so the MAC
                        // lists are still built.
                        StringBuilder deviceMac24g = buildAccessPoint1Macs(tr069info,
                                (connectedWirelessDeviceList.getStation_list() != null) ?
                                        connectedWirelessDeviceList.getStation_list().size() : 0);
                        /**
                         * 根据tr069返回的关联设备mac地址和 连接设备列表的mac地址做对比，判断是5G 还是2.4G
                         */
                        StringBuilder deviceMac5g = buildAccessPoint3Macs(tr069info,
                                (connectedWirelessDeviceList.getStation_list() != null) ?
                                        connectedWirelessDeviceList.getStation_list().size() : 0);
                        StringBuilder deviceMac2gGuest = buildAccessPoint2And4Macs(tr069info,
                                (connectedWirelessDeviceList.getStation_list() != null) ?
                                        connectedWirelessDeviceList.getStation_list().size() : 0);
                        List<StationItem> stationItems = connectedWirelessDeviceList.getStation_list();
                        boolean allHaveSsid = true;
                        /**
                         * 只有存在没有 ssid 的设备时才需要继续判断
                         */
                        for (StationItem item : stationItems) {
                            if (TextUtils.isEmpty(item.getSsid_index())) {
                                allHaveSsid = false;
                                break;
                            }
                        }
                        // If every station already reports an SSID index, nothing needs
                        // classifying. stationItemCache then stays empty and the host name path
                        // delivers the list.
                        if (allHaveSsid) {
                            return;
                        }
                        DebugLog.d(TAG, "mac24G device mac = " + deviceMac24g.toString() +
                                ",mac5G device mac = " + deviceMac5g.toString());
                        List<ConnectedDeviceInfo> connectedDeviceInfoList = new ArrayList<>();
                        for (StationItem item : stationItems) {
                            ConnectedDeviceInfo connectedDeviceInfo = new ConnectedDeviceInfo();
                            connectedDeviceInfo.setMacAddr(item.getMac_addr());
                            connectedDeviceInfo.setHostname(item.getHostname());
                            connectedDeviceInfo.setIpAddr(item.getIp_addr());
                            connectedDeviceInfo.setType(item.getType());
                            connectedDeviceInfo.setConnect_time(item.getConnect_time());
                            DebugLog.d(TAG, "item.getSsid_index() = " + item.getSsid_index() +
                                    ",item.getMac_addr() = " + item.getMac_addr());

                            if (TextUtils.isEmpty(item.getSsid_index())) {
                                // The MAC lists are uppercased, but the station MAC is compared as
                                // it arrives, so a match needs an uppercase station MAC. Bands are
                                // tried in a fixed order (5G, then 2.4G, then 2.4G guest), and the
                                // first list that contains the MAC wins.
                                if (deviceMac5g.toString().toUpperCase().contains(item.getMac_addr())) {
                                    DebugLog.d(TAG, "5G DEVICE");
                                    connectedDeviceInfo.setSsid_index("5G");
                                    // The band is also written back onto the StationItem so that
                                    // the cached item carries it into the host name merge.
                                    item.setSsid_index("5G");
                                } else if (deviceMac24g.toString().toUpperCase().contains(item.getMac_addr())) {
                                    DebugLog.d(TAG, "24G DEVICE");
                                    connectedDeviceInfo.setSsid_index("24G");
                                    item.setSsid_index("24G");
                                }else if (deviceMac2gGuest.toString().toUpperCase().contains(item.getMac_addr())) {
                                    DebugLog.d(TAG, "4G_guest DEVICE");
                                    connectedDeviceInfo.setSsid_index("2.4G_guest");
                                    item.setSsid_index("2.4G_guest");
                                }
                            }

                            stationItemCache.add(item);
                            connectedDeviceInfoList.add(connectedDeviceInfo);
                        }
                        sdkCallback.operateSuccess(connectedDeviceInfoList);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        DebugLog.d(TAG, "onFailure:");
                        callback.onFailure();
                    }
                };
                // The TR-069 request and the host name request below are both sent without waiting
                // for each other. The host name handler uses stationItemCache only if the TR-069
                // reply has already filled it, and otherwise falls back to the raw station list.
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
                AbstractRemoteRespHandler<HostNameList> hostNamelistHandler = new AbstractRemoteRespHandler<HostNameList>() {
                    @Override
                    public void onSuccess(HostNameList hostNameList) {
                        DebugLog.d(TAG, "mHostNameList data = " + hostNameList);
                        // Keeps the latest list in the static field, so other readers see the most
                        // recent reply.
                        RemoteDeviceManager.hostNameList = hostNameList;
                        List<StationItem> finalStationItems = connectedWirelessDeviceList.getStation_list();
                        List<ConnectedDeviceInfo> connectedDeviceInfos = new ArrayList<ConnectedDeviceInfo>();
                        Map<String, String> hostName = hostNameList.getHostNameMap();

                        // The cache holds only stations that went through band classification;
                        // when it is empty, the unmodified station list is used instead.
                        if (stationItemCache == null || stationItemCache.size() == 0) {
                            for (StationItem item : finalStationItems) {
                                ConnectedDeviceInfo connectedDeviceInfo = new ConnectedDeviceInfo();
                                connectedDeviceInfo.setMacAddr(item.getMac_addr());
                                // Host names are keyed by uppercase MAC. The router's own station
                                // host name is used only when no non-empty entry exists for that
                                // MAC.
                                String hostname = hostName.get((item.getMac_addr().toUpperCase()));
                                DebugLog.d(TAG, "hostname = " + hostname + ",Mac_addr = " + item.getMac_addr().toUpperCase() +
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
                                DebugLog.d(TAG, "getSsid_index = " + item.getSsid_index());
                                connectedDeviceInfos.add(connectedDeviceInfo);
                            }

                            sdkCallback.operateSuccess(connectedDeviceInfos);
                        } else {
                            for (StationItem item : stationItemCache) {
                                ConnectedDeviceInfo connectedDeviceInfo = new ConnectedDeviceInfo();
                                connectedDeviceInfo.setMacAddr(item.getMac_addr());
                                String hostname = hostName.get((item.getMac_addr().toUpperCase()));
                                DebugLog.d(TAG, "1 hostname = " + hostname + ",Mac_addr = " + item.getMac_addr().toUpperCase() +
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
                                DebugLog.d(TAG, "getSsid_index = " + item.getSsid_index());
                                connectedDeviceInfos.add(connectedDeviceInfo);
                            }

                            sdkCallback.operateSuccess(connectedDeviceInfos);
                        }
                    }
                };
                hotspotService.getHostNameList(
                        getRouterId(),
                        getDeviceIdentifier(),
                        hostNamelistHandler);
            }
        };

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
    public void setAccessPoint(BackendAccessPointInfo backendAccessPointInfo, final DeviceCallbacks.Callback<Boolean> callback) {
        AbstractRemoteRespHandler<CommonResult> executor = wrapOperateCallback(new RemoteTransferCallback<Result>() {
            @Override
            public void onSuccess(Result data) {
                // As with mesh removal, a completed request may still report false through
                // data.isSuccess().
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
    public void getCableParameters(DeviceCallbacks.Callback<CableParameters> callback) {
    }

    @Override
    public void setWpsParams(WpsParams wpsParams, DeviceCallbacks.Callback<Boolean> callback) {
    }

    @Override
    public void unlockSim(String pinCode, String pukCode, DeviceCallbacks.Callback<SimStatus> callback) {
    }

    @Override
    public void setBandMode(int band, DeviceCallbacks.Callback<Boolean> callback) {
    }

}
