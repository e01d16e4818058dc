package com.talletia.linkpro.devicemanager;

import android.content.Context;
import android.text.TextUtils;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientMACFilterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteRouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WakeupAndSleepTimeInfo;
import com.talletia.linkpro.ui.tool.wifi.CoverageSettings;
import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.device.DeviceOnLineState;
import com.talletia.ztelink.bean.device.GuestWiFiLeftTimeBean;
import com.talletia.ztelink.bean.hotspot.ApChannelInfo;
import com.talletia.ztelink.bean.hotspot.HostItem;
import com.talletia.ztelink.bean.hotspot.MacFilterInfo;
import com.talletia.ztelink.bean.hotspot.WakeupAndSleepTime;
import com.talletia.ztelink.bean.mesh.EditedDeviceHostName;
import com.talletia.ztelink.bean.mesh.OnlineDevice;
import com.talletia.ztelink.bean.mesh.WifiMeshDeviceList;
import com.talletia.ztelink.bean.tr069.Tr069info;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.HostNameList;
import com.talletia.ztelink.reserved.ahal.bean.MacFilterList;
import com.talletia.ztelink.reserved.ahal.bean.WpsStatus;
import com.talletia.ztelink.reserved.utils.SdkDataTransferUtil;
import java.util.ArrayList;
import java.util.List;

import app.logging.DebugLog;

import app.remote.AbstractRemoteRespHandler;
import app.remote.DataUsageRemoteApi;
import app.remote.DeviceRequests;
import app.remote.HotspotApi;
import app.remote.Tr069Queries;
import app.remote.Tr069RemoteRespHandler;

public class RemoteDeviceManager implements DeviceManagerApi {
    public static RemoteDeviceManager instance;
    public Context context;
    public DeviceRequests deviceRequests;
    public HotspotApi hotspotApi;
    public DataUsageRemoteApi dataUsageApi;
    public Tr069Queries tr069Queries;

    @Override
    public void getOnlineDevices(final ApiCallbacks.ResultCallback<List<OnlineDevice>> resultCallback) {
        // Failures reach the caller with no error code, because sdkErrorCode is dropped.
        RemoteTransferCallback transferCallback = new RemoteTransferCallback<List<OnlineDevice>>() {
            @Override public void onFailure(int sdkErrorCode) {
                resultCallback.onFailure();
            }

            @Override public void onSuccess(List<OnlineDevice> result) {
                resultCallback.onSuccess(result);
            }
        };

        // Requests are chained: the mesh device list comes first, then the host-name list, so that
        // edited names can be laid over the devices.
        AbstractRemoteRespHandler<WifiMeshDeviceList> wifiMeshDeviceListHandler =
                new AbstractRemoteRespHandler<WifiMeshDeviceList>(transferCallback) {
                    @Override public void onSuccess(WifiMeshDeviceList data) {
                        final List<OnlineDevice> onlineDeviceList = SdkDataTransferUtil
                                .getOnlineMeshDevices(data.getWifi_mesh_device_list());

                        // A null device list is reported as success with null, and no host-name
                        // request is made.
                        if (onlineDeviceList != null) {
                            AbstractRemoteRespHandler<com.talletia.ztelink.bean.mesh.HostNameList>
                                    hostNameListHandler =
                                    new AbstractRemoteRespHandler<com.talletia.ztelink
                                            .bean.mesh.HostNameList>() {
                                        @Override public void onSuccess(
                                                com.talletia.ztelink.bean.mesh.HostNameList data) {
                                            List<EditedDeviceHostName> editedHostNameList =
                                                    SdkDataTransferUtil
                                                            .getEditedHostNameList(
                                                                    data.getDevices());

                                            // Without edited names, the devices are returned with
                                            // the names the mesh list gave.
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

        // The whole chain starts here, with the router id and device identifier of this manager.
        deviceRequests.getWifiMeshDeviceList(getRouterId(), getDeviceIdentifier(),
                wifiMeshDeviceListHandler);
    }

    @Override
    public void setLoginPassword(String newPwd, ApiCallbacks.ResultCallback<Boolean> resultCallback) {
    }

    @Override
    public void getDeviceOnlineState(final ApiCallbacks.ResultCallback<DeviceOnLineState> resultCallback) {
        // This callback is a pass-through, since the handler below forwards the state unchanged.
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

        hotspotApi.getOnlineState(getRouterId(), getDeviceIdentifier(), remoteRespStateHandler);
    }

    @Override
    public void setLedBrightness(int brightness, ApiCallbacks.ResultCallback<Boolean> resultCallback) {
    }
    @Override
    public void setWakeupSleepTime(final WakeupAndSleepTimeInfo wakeupAndSleepTimeInfo,
                                   final ApiCallbacks.ResultCallback<Boolean> resultCallback) {
        RemoteTransferCallback<Result> transferCallback = new RemoteTransferCallback<Result>() {
            @Override public void onFailure(int sdkErrorCode) {
                resultCallback.onFailure();
            }

            @Override public void onSuccess(Result result) {
                resultCallback.onSuccess(result.isSuccess());
            }
        };

        // This handler is built without transferCallback, so failures are forwarded by hand after
        // the base handling runs.
        final AbstractRemoteRespHandler<CommonResult> remoteRespHandler =
                new AbstractRemoteRespHandler<CommonResult>() {
                    @Override public void onFailure(int sdkErrorCode) {
                        super.onFailure(sdkErrorCode);
                        transferCallback.onFailure(sdkErrorCode);
                    }

                    @Override public void onSuccess(CommonResult commonResult) {
                        // The CommonResult flag is wrapped in a Result, because the outer callback
                        // reports only result.isSuccess().
                        transferCallback.operateSuccess(new Result(commonResult.isSuccess()));
                    }
                };

        // The schedule is saved only while WPS is not running.
        final RemoteTransferCallback<Boolean> callback = new RemoteTransferCallback<Boolean>() {
            @Override public void onSuccess(Boolean isWps) {
                if (!isWps) {
                    WakeupAndSleepTime wakeupAndSleepTime = new WakeupAndSleepTime();
                    // The device takes the enable flags as the strings "1" and "0", not as
                    // booleans.
                    wakeupAndSleepTime.setCloseEnable(
                            wakeupAndSleepTimeInfo.getCloseEnable() ? "1" : "0");
                    wakeupAndSleepTime.setOpenEnable(
                            wakeupAndSleepTimeInfo.getOpenEnable() ? "1" : "0");
                    wakeupAndSleepTime.setCloseTime(wakeupAndSleepTimeInfo.getCloseTime());
                    wakeupAndSleepTime.setOpenTime(wakeupAndSleepTimeInfo.getOpenTime());
                    accessHotspotApi(RemoteDeviceManager.this)
                            .saveWakeupSleepTime(accessRouterId(RemoteDeviceManager.this),
                                    accessDeviceIdentifier(RemoteDeviceManager.this),
                                    wakeupAndSleepTime, remoteRespHandler);
                }
            }

            @Override public void onFailure(int sdkErrorCode) {
                transferCallback.onFailure(sdkErrorCode);
            }
        };

        AbstractRemoteRespHandler<WpsStatus> wpsStatusHandler = new AbstractRemoteRespHandler<WpsStatus>() {
            // A failed WPS status query counts as WPS not running, so the schedule is still saved.
            @Override public void onFailure(int sdkErrorCode) {
                super.onFailure(sdkErrorCode);
                callback.operateSuccess(false);
            }

            @Override public void onSuccess(WpsStatus wpsStatus) {
                callback.operateSuccess(wpsStatus.isWpsDoing());
            }
        };
        // The WPS status is fetched first, and saving waits on its answer.
        hotspotApi.getWpsStatus(getRouterId(), getDeviceIdentifier(), wpsStatusHandler);
    }

    @Override
    public void getMacFilter(final ApiCallbacks.ResultCallback<ClientMACFilterInfo> resultCallback) {
        RemoteTransferCallback<MacFilterInfo> transferCallback =
                new RemoteTransferCallback<MacFilterInfo>() {
                    @Override public void onFailure(int sdkErrorCode) {
                        resultCallback.onFailure();
                    }


                    @Override public void onSuccess(MacFilterInfo macFilterInfo) {
                        final ClientMACFilterInfo clientMACFilterInfo = new ClientMACFilterInfo();
                        // A null result still counts as success, with a ClientMACFilterInfo left
                        // at its defaults.
                        if (macFilterInfo == null) {
                            resultCallback.onSuccess(clientMACFilterInfo);
                        } else {
                            // Any filter mode other than 0 or 2 is reported as 1. For example, 0
                            // stays 0, 2 stays 2, and 1, 3 or -1 all become 1.
                            clientMACFilterInfo.filterMode = macFilterInfo.getFilterMode() == 0 ? 0
                                    : (macFilterInfo.getFilterMode() == 2 ? 2 : 1);

                            List<ClientMACFilterInfo.MACFilterItem> blackList = new ArrayList<>();
                            // A null or empty list gives an empty list, never null.
                            if (macFilterInfo.getBlackList() != null && !macFilterInfo
                                    .getBlackList().isEmpty()) {
                                for (HostItem item : macFilterInfo.getBlackList()) {
                                    // Entries with a null or empty MAC are dropped, and the host
                                    // name is kept as the device sent it.
                                    if (!TextUtils.isEmpty(item.getMac())) {
                                        blackList.add(new ClientMACFilterInfo.MACFilterItem(
                                                item.getMac(), item.getHostname()));
                                    }
                                }
                            }
                            clientMACFilterInfo.mBlackList = blackList;

                            // The white list follows the same rules as the black list: empty MACs
                            // are skipped and an empty list replaces null.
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
                                // mRenameBlackList copies the black list, replacing the host name
                                // with the cached one when that name is non-empty. For example,
                                // [AA:.. "x"] with map {AA:.. -> "Kitchen"} gives [AA:..
                                // "Kitchen"], and entries with no cached name are kept unchanged.
                                List<ClientMACFilterInfo.MACFilterItem> renameBlackList = clientMACFilterInfo.mBlackList;
                                List<ClientMACFilterInfo.MACFilterItem> dstRenameBlackList = new ArrayList<>();
                                // This tests the device's raw black list, not the filtered
                                // mBlackList. When the raw list is empty, mRenameBlackList is not
                                // assigned at all.
                                if (macFilterInfo.getBlackList() != null && !macFilterInfo.getBlackList().isEmpty()) {
                                    for (ClientMACFilterInfo.MACFilterItem ls : renameBlackList) {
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
                                                // This starts from the already filtered mBlackList,
                                                // so entries with empty MACs never reach the rename
                                                // step.
                                                List<ClientMACFilterInfo.MACFilterItem> renameBlackList = clientMACFilterInfo.mBlackList;
                                                List<ClientMACFilterInfo.MACFilterItem> dstRenameBlackList = new ArrayList<>();
                                                if (macFilterInfo.getBlackList() != null && !macFilterInfo.getBlackList().isEmpty()) {
                                                    for (ClientMACFilterInfo.MACFilterItem ls : renameBlackList) {
                                                        // Unlike the cached-name path, an entry is added
                                                        // here only when the fetched map has a non-empty
                                                        // name for its MAC. Entries without one are left out
                                                        // of mRenameBlackList.
                                                        if (!TextUtils.isEmpty(hostNameListData.getHostNameMap().get(ls.getMac()))) {
                                                            dstRenameBlackList.add(new ClientMACFilterInfo.
                                                                    MACFilterItem(ls.getMac(), hostNameListData.getHostNameMap().get(ls.getMac())));
                                                        }
                                                        DebugLog.logDebug("RemoteDeviceManager", "HostNameList dstRenameBlackList");
                                                        clientMACFilterInfo.mRenameBlackList = dstRenameBlackList;
                                                        resultCallback.onSuccess(clientMACFilterInfo);
                                                    }
                                                } else {
                                                    DebugLog.logDebug("RemoteDeviceManager", "HostNameList NO RenameBlackList");
                                                    resultCallback.onSuccess(clientMACFilterInfo);
                                                }
                                            }
                                        };
                                accessHotspotApi(RemoteDeviceManager.this)
                                        .getHostNameList(accessRouterId(RemoteDeviceManager.this),
                                                accessDeviceIdentifier(RemoteDeviceManager.this), hostNameListHandler);
                            }
                        }
                    }
                };

        // Failures go to transferCallback through the constructor. Success turns the device's ACL
        // mode and the two lists into a MacFilterInfo.
        AbstractRemoteRespHandler<MacFilterList> macFilterHandler =
                new AbstractRemoteRespHandler<MacFilterList>(transferCallback) {
                    @Override public void onSuccess(MacFilterList macFilterList) {
                        List<HostItem> blackList = macFilterList.getBlackList();
                        List<HostItem> whiteList = macFilterList.getWhiteList();

                        int filterMode = macFilterList.getAclMode();

                        MacFilterInfo macFilterInfo = new MacFilterInfo();
                        macFilterInfo.setFilterMode(filterMode);
                        macFilterInfo.setMacFilterList(blackList, whiteList);

                        transferCallback.operateSuccess(macFilterInfo);
                    }
                };
        hotspotApi.getMacFilterList(getRouterId(), getDeviceIdentifier(), macFilterHandler);
    }

    @Override
    public void getApChannels(int channelType, ApiCallbacks.ResultCallback<List<ApChannelInfo>> resultCallback) {
    }

    @Override
    public void refreshNetwork() {
    }
    @Override
    public void getWifiToolPage(final ApiCallbacks.ResultCallback<CoverageSettings> resultCallback) {
        RemoteTransferCallback transferCallback = new RemoteTransferCallback<GuestWiFiLeftTimeBean>() {
            @Override public void onFailure(int sdkErrorCode) {
                resultCallback.onFailure();
            }

            @Override public void onSuccess(GuestWiFiLeftTimeBean guestWiFiLeftTimeBean) {
                CoverageSettings coverageSettings = new CoverageSettings();
                // The coverage range is filled from the guest left time, which is the only value
                // this result carries.
                coverageSettings.setCoverageRange(guestWiFiLeftTimeBean.getWiFiGuestLeftTime());
                resultCallback.onSuccess(coverageSettings);
            }
        };

        // Failures run the base handling first and then reach the caller through transferCallback.
        final Tr069RemoteRespHandler<Tr069info> tr069RemoteRespHandler = new Tr069RemoteRespHandler<Tr069info>() {
            @Override public void onSuccess(Tr069info tr069info) {
                // The cached router info is updated only if it is already present. The callback
                // below is fed in either case.
                if (AppBackend.getInstance(accessContext(RemoteDeviceManager.this)).remoteRouterInfo.getValue() != null) {
                    RemoteRouterInfo remoteRouterInfo = AppBackend.getInstance(accessContext(RemoteDeviceManager.this))
                            .remoteRouterInfo.getValue();
                    remoteRouterInfo.setGuestLiveTime(
                            tr069info.getDevice_WiFi_Radio_1_GuestInfo_GuestActiveTime());
                    remoteRouterInfo.setGuestLeftTime(
                            tr069info.getDevice_WiFi_Radio_1_GuestInfo_GuestTargetTime());
                    DebugLog.logDebug("RemoteDeviceManager", "setGuestLiveTime = " + remoteRouterInfo.getGuestLiveTime() + "GuestTargetTime = " + remoteRouterInfo.getGuestLeftTime());
                    // The same object returned by getValue is mutated and then passed back to
                    // setValue.
                    AppBackend.getInstance(accessContext(RemoteDeviceManager.this)).remoteRouterInfo.setValue(remoteRouterInfo);

                    List<BackendAccessPointInfo> accessPointList = AppBackend.getInstance(accessContext(RemoteDeviceManager.this))
                            .accessPointList.getValue();
                    try {
                        // Only indices 1 and 3 get the guest active time, and each is guarded by
                        // its own size check. Integer.valueOf throws NumberFormatException on a
                        // non-numeric or null string. The catch below then skips the setValue,
                        // even if index 1 was already changed.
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

                // The caller's left time is GuestTargetTime, while the cached router info also
                // receives GuestActiveTime as the live time.
                GuestWiFiLeftTimeBean guestWiFiLeftTimeBean = new GuestWiFiLeftTimeBean();
                guestWiFiLeftTimeBean.setWiFiGuestLeftTime(tr069info.getDevice_WiFi_Radio_1_GuestInfo_GuestTargetTime());
                // This runs whether or not the backend values above were updated.
                transferCallback.onSuccess(guestWiFiLeftTimeBean);
            }

            @Override public void onFailure(int sdkErrorCode) {
                super.onFailure(sdkErrorCode);
                transferCallback.onFailure(sdkErrorCode);
            }
        };

        tr069Queries.getGuestWifiTimes(getRouterId(), getDeviceIdentifier(), tr069RemoteRespHandler);
    }

    /**
     * This is the adapter type between SDK handlers and ApiCallbacks. It adds nothing to
     * SdkCallback.
     */
    public static abstract class RemoteTransferCallback<T> extends SdkCallback<T> {
    }


}
