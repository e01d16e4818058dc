package com.talletia.linkpro.backend;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import androidx.lifecycle.MutableLiveData;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceConnectionInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientMACFilterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.DataPlanInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.IndicateLightInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.InitialSetupFlagInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RestartAndRestartTimeInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WakeupAndSleepTimeInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WifiCoverageMode;
import com.talletia.linkpro.ui.detail.DetailState;
import com.talletia.linkpro.ui.home.HomeActivity;
import com.talletia.ztelink.bean.device.LoginStatusInfo;

import java.util.ArrayList;
import java.util.List;

import device.LocalDevice;
import device.RemoteDevice;
import device.DeviceState;
import connection.ConnectionStatus;
import app.logging.AppUtils;
import app.logging.DebugLog;

public class AppBackend {
    public Handler handler;
    public DeviceManagerEntry deviceManager;
    public AppWifiManager wifiManager;
    public InitialSetupFlagInfo initialSetupFlag;
    public MutableLiveData<Boolean> busy = new MutableLiveData<>();
    public MutableLiveData<DetailState> detailState = new MutableLiveData<>();
    public MutableLiveData<Boolean> connectedFlag = new MutableLiveData<>();
    public MutableLiveData<Boolean> connected = new MutableLiveData<>();
    public MutableLiveData<Boolean> busy2 = new MutableLiveData<>();
    public MutableLiveData<Boolean> isUpdatingLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> guestNetworkFlag = new MutableLiveData<>();
    public MutableLiveData<Boolean> appGuideDone = new MutableLiveData<>();
    public MutableLiveData<Boolean> isRemoteLiveData = new MutableLiveData<>();
    public MutableLiveData<String> deviceName2 = new MutableLiveData<>();
    public MutableLiveData<Boolean> rebootFlag = new MutableLiveData<>();
    public MutableLiveData<Boolean> isGuestWifiLiveData = new MutableLiveData<>();
    public MutableLiveData<IndicateLightInfo> indicateLightInfo = new MutableLiveData<>();
    public MutableLiveData<WakeupAndSleepTimeInfo> wakeupSleepTimeInfo = new MutableLiveData<>();
    public MutableLiveData<RestartAndRestartTimeInfo> restartTime = new MutableLiveData<>();
    public MutableLiveData<WakeupAndSleepTimeInfo> sleepSchedule = new MutableLiveData<>();
    public MutableLiveData<IndicateLightInfo> indicateLightSetting = new MutableLiveData<>();
    public MutableLiveData<ConnectionStatus> loginState = new MutableLiveData<>();
    public MutableLiveData<DeviceState> deviceState = new MutableLiveData<>();
    public MutableLiveData<Boolean> bondStateFlag = new MutableLiveData<>();
    public MutableLiveData<List<BackendAccessPointInfo>> accessPointList = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> clientDeviceList = new MutableLiveData<>();
    public MutableLiveData<ClientMACFilterInfo> clientMacFilterInfo = new MutableLiveData<>();
    public MutableLiveData<RouterRunningStateInfo> routerRunningState = new MutableLiveData<>();
    public MutableLiveData<RouterRunningStateInfo.UpdateStatusCode> updateStatusCode = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> blockedClientsLiveData = new MutableLiveData<>();
    public MutableLiveData<DataPlanInfo> dataPlanInfo = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> blockedClientList = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> blockedDevices = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> allClientList = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> deviceOnAccessPointList = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> allClients = new MutableLiveData<>();
    public MutableLiveData<Integer> statusCode = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceConnectionInfo>> clientDeviceConnectedToAllAps = new MutableLiveData<>();
    public MutableLiveData<String> deviceStatus = new MutableLiveData<>();
    public boolean firstLoad = true;
    public long lastIduRequestTime = 0L;
    public long lastIduSuccessTime = 0L;
    public int dataPlanFailCount = 0;
    public int connectFailCount = 0;
    public int pendingCount = 0;
    public boolean busy3 = false;
    public boolean hasInitialized = false;
    public MutableLiveData<Boolean> dataBusy = new MutableLiveData<>();
    public MutableLiveData<Boolean> dataPlanEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> deviceOnlineFlag = new MutableLiveData<>();
    public MutableLiveData<WifiCoverageMode> wifiCoverageMode = new MutableLiveData<>();
    public MutableLiveData<String> loginToken = new MutableLiveData<>();
    public MutableLiveData<String> userNickname = new MutableLiveData<>();
    public MutableLiveData<String> guestWifiSsid = new MutableLiveData<>();
    public MutableLiveData<String> lastMacAddress = new MutableLiveData<>();
    public MutableLiveData<String> capMeshDownloadingState = new MutableLiveData<>();
    public Context context;
    public AppSettings appState;

    public final void setClientDevices(List<ClientDeviceInfo> list) {
        if (list != null) {
            DebugLog.logDebug("AppBackend", "setClientDevicesInfo mLocalDevice = " + list.size());
        }
        clientDeviceList.setValue(list);
    }

    public String getCurrentSsid() {
        return wifiManager.getCurrentSsid();
    }

    // Sorts the client devices by the access point each one is connected to.
    public void classifyClientDevices() {
        // Each client is tested against every access point on its own, so one client can land in
        // several lists. Guest-AP clients go to blockedClientList, chip0 AP0 to blockedDevices,
        // chip1 AP0 to allClientList, other AP clients to deviceOnAccessPointList and chip1 AP1 to
        // allClients.
        List<ClientDeviceInfo> guestApClients = new ArrayList<>();
        List<ClientDeviceInfo> chip0Ap0Clients = new ArrayList<>();
        List<ClientDeviceInfo> chip1Ap0Clients = new ArrayList<>();
        List<ClientDeviceInfo> accessPointClients = new ArrayList<>();
        List<ClientDeviceInfo> chip1Ap1Clients = new ArrayList<>();
        // Every list is republished after each client, so observers can see partial lists until
        // the loop ends. After the last client each LiveData holds its full list.
        for (ClientDeviceInfo clientDeviceInfo : this.clientDeviceList.getValue()) {
            if (isClientOnGuestAp(clientDeviceInfo.mMAC, this.clientDeviceConnectedToAllAps.getValue())) {
                guestApClients.add(clientDeviceInfo);
            }
            this.blockedClientList.setValue(guestApClients);
            if (isClientOnChip0Ap0(clientDeviceInfo.mMAC, this.clientDeviceConnectedToAllAps.getValue())) {
                chip0Ap0Clients.add(clientDeviceInfo);
            }
            this.blockedDevices.setValue(chip0Ap0Clients);
            if (isClientOnChip1Ap0(clientDeviceInfo.mMAC, this.clientDeviceConnectedToAllAps.getValue())) {
                chip1Ap0Clients.add(clientDeviceInfo);
            }
            this.allClientList.setValue(chip1Ap0Clients);
            if (isDeviceOnAccessPoint(clientDeviceInfo.mMAC, this.clientDeviceConnectedToAllAps.getValue())) {
                accessPointClients.add(clientDeviceInfo);
            }
            this.deviceOnAccessPointList.setValue(accessPointClients);
            if (isClientOnChip1Ap1(clientDeviceInfo.mMAC, this.clientDeviceConnectedToAllAps.getValue())) {
                chip1Ap1Clients.add(clientDeviceInfo);
            }
            this.allClients.setValue(chip1Ap1Clients);
        }
    }

    public void fetchDeviceListInfo() {
        // Runs only when none of the three busy flags is set. Each must already hold a value,
        // since getValue() returns null until one is set.
        if (!this.busy2.getValue().booleanValue() && !this.isUpdatingLiveData.getValue().booleanValue()
                && !this.dataBusy.getValue().booleanValue()) {
            this.hasInitialized = true;
            DebugLog.logDebug("AppBackend", "getOfflineDeviceList");
            this.deviceManager.getClientDevicesByFlag(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {
                @Override
                public void onFailure() {
                    // The current list is emptied in place and the same instance is republished,
                    // so observers get the object they already hold, now empty.
                    List<ClientDeviceInfo> blockList = AppBackend.this.blockedClientsLiveData.getValue();
                    blockList.clear();
                    AppBackend.this.blockedClientsLiveData.setValue(blockList);
                    if (AppBackend.getRefreshCount(AppBackend.this) % 1 == 0) {
                        AppBackend backend = AppBackend.this;
                        if (AppBackend.isNetworkReady(backend, AppBackend.getContext(backend))
                                && !"offline".equals(AppBackend.this.deviceStatus.getValue())
                                && AppUtils.hasSpecialConnectionState(AppBackend.getContext(AppBackend.this))
                                && AppBackend.this.statusCode.getValue().intValue() == 127) {
                            // Returning here skips bumpPendingCount, so showing the toast does not
                            // also count as a pending failure.
                            AppUtils.showLongToast(AppBackend.getContext(AppBackend.this),
                                    AppBackend.getContext(AppBackend.this).getString(2131820726));
                            return;
                        }
                    }
                    AppBackend.bumpPendingCount(AppBackend.this);
                }

                @Override
                public void onSuccess(List<ClientDeviceInfo> deviceList) {
                    // Entries with an empty or null MAC are dropped. A null or empty reply
                    // publishes a new empty list.
                    if (deviceList != null && !deviceList.isEmpty()) {
                        List<ClientDeviceInfo> clientDeviceInfoList = new ArrayList<>();
                        for (ClientDeviceInfo info : deviceList) {
                            if (!TextUtils.isEmpty(info.mMAC)) {
                                clientDeviceInfoList.add(info);
                            }
                        }
                        AppBackend.this.blockedClientsLiveData.setValue(clientDeviceInfoList);
                    } else {
                        AppBackend.this.blockedClientsLiveData.setValue(new ArrayList<>());
                    }
                    if (AppBackend.this.clientDeviceList.getValue() != null) {
                        List<ClientDeviceInfo> deviceInfoList = new ArrayList<>();
                        for (int i = 0; i < AppBackend.this.clientDeviceList.getValue().size(); i++) {
                            AppBackend backend = AppBackend.this;
                            // Clients reported offline are left out of the new list.
                            // fetchClientDevices is called once for each offline entry, not once
                            // per refresh.
                            if (!backend.isOfflineMac(backend.clientDeviceList.getValue().get(i).mMAC)) {
                                deviceInfoList.add(AppBackend.this.clientDeviceList.getValue().get(i));
                            } else {
                                AppBackend.this.fetchClientDevices();
                            }
                        }
                        AppBackend.updateClientDeviceList(AppBackend.this, deviceInfoList);
                    }
                    // A successful reply resets the refresh count that the failure paths read.
                    AppBackend.setRefreshCount(AppBackend.this, 0);
                    DebugLog.logDebug("AppBackend", "getOfflineDeviceList = " + deviceList);
                }
            });
            this.deviceManager.getClientMacFilter(new DeviceManagerEntry.Callback<ClientMACFilterInfo>() {
                @Override
                public void onFailure() {
                    // Flag 64 is marked on failure and on success, so this request always reports
                    // that it finished. Failure or a null reply publishes an empty filter in place
                    // of the previous one.
                    AppBackend.markStatusFlag(AppBackend.this, 64);
                    AppBackend.setClientMacFilter(AppBackend.this, new ClientMACFilterInfo());
                }

                @Override
                public void onSuccess(ClientMACFilterInfo macFilterInfo) {
                    AppBackend.markStatusFlag(AppBackend.this, 64);
                    DebugLog.logDebug("AppBackend", "BLOCK lIST = " + macFilterInfo);
                    if (macFilterInfo == null) {
                        AppBackend.setClientMacFilter(AppBackend.this, new ClientMACFilterInfo());
                        return;
                    }
                    AppBackend.setClientMacFilter(AppBackend.this, macFilterInfo);
                }
            });
            this.deviceManager.getClientConnections(new DeviceManagerEntry.Callback<List<ClientDeviceConnectionInfo>>() {
                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(List<ClientDeviceConnectionInfo> connectionInfoList) {
                    // A null or empty reply keeps the previous connection mapping and skips
                    // classification.
                    if (connectionInfoList != null && !connectionInfoList.isEmpty()) {
                        AppBackend.this.clientDeviceConnectedToAllAps.setValue(connectionInfoList);
                        AppBackend.this.classifyClientDevices();
                    }
                }
            });
            return;
        }
        DebugLog.logDebug("AppBackend", "DELAY TO getDeviceListInfo");
    }

    /**
     * macFilterInfo must be non-null because its fields are read for the log before it is
     * published.
     */
    public final void setMacFilterInfo(ClientMACFilterInfo macFilterInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append("setMacFilterInfo  info.filterMode = ");
        sb.append(macFilterInfo.filterMode);
        sb.append(", block list = ");
        sb.append(macFilterInfo.mBlackList);
        sb.append(", rename block list = ");
        sb.append(macFilterInfo.mRenameBlackList);
        DebugLog.logDebug("AppBackend", sb.toString());
        clientMacFilterInfo.setValue(macFilterInfo);
    }

    public void goHome() {
        // Opens the home screen only when the privacy policy is read, the device is not flagged
        // online, the guide is done and the app is in the foreground. Both LiveData flags must
        // already hold values.
        if (this.appState.isPrivacyPolicyRead() && !this.deviceOnlineFlag.getValue().booleanValue()
                && this.appGuideDone.getValue().booleanValue() && isAppInForeground(this.context)) {
            Intent intent = new Intent(this.context, HomeActivity.class);
            DebugLog.logDebug("AppBackend", "GO HOME");
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which startActivity needs when the
            // context is not an Activity.
            intent.setFlags(268435456);
            this.context.startActivity(intent);
        }
    }

    public final void setManagedDevicesInfo(DeviceState managedDevices) {
        String str = "AppBackend";
        DebugLog.logDebug(str, "setManagedDevicesInfo mLocalDevice = " + managedDevices.localDevice + ", mLocalOduDevice = "
                + managedDevices.localOduDevice + ", mCurrentManagedDevice = " + managedDevices.currentDevice);
        LocalDevice localDevice = managedDevices.localDevice;
        // With no local or ODU device but a current managed device, local device info is loaded.
        // With a local device but no current one, the web config is reset. The new info is
        // published in every case.
        if (localDevice == null && managedDevices.localOduDevice == null && managedDevices.currentDevice != null) {
            loadLocalDeviceInfo();
        } else if (localDevice != null && managedDevices.currentDevice == null) {
            this.deviceManager.resetWebConfig();
        }
        this.deviceState.setValue(managedDevices);
    }

    public final void refreshIduOduInfo() {
        DebugLog.logDebug("AppBackend", "handlRefreshIduOduInfo" + this.busy3);
        // The whole refresh is skipped while the special connection state holds, and no request or
        // flag is issued.
        if (!AppUtils.hasSpecialConnectionState(this.context)) {
            this.deviceManager.queryAll(new DeviceManagerEntry.Callback<LoginStatusInfo>() {
                @Override
                public void onFailure() {
                    // Each request in this refresh marks its own flag value (2, 4, 8, 16, 32, 64)
                    // on both success and failure.
                    AppBackend.markStatusFlag(AppBackend.this, 2);
                    ConnectionStatus connectionStatus = AppBackend.this.loginState.getValue();
                    // The count is checked before the increment. So the failure that takes the
                    // count past 2 does not clear loggedIn itself; only a later failure without a
                    // success in between does.
                    if (AppBackend.getConnectFailCount(AppBackend.this) > 2) {
                        connectionStatus.localLogin.loggedIn = false;
                    }
                    AppBackend.incrementConnectFailCount(AppBackend.this);
                    AppBackend.this.loginState.setValue(connectionStatus);
                }

                @Override
                public void onSuccess(LoginStatusInfo loginStatusInfo) {
                    AppBackend.markStatusFlag(AppBackend.this, 2);
                    if (loginStatusInfo == null) {
                        return;
                    }
                    ConnectionStatus connectionStatus = AppBackend.this.loginState.getValue();
                    // Logged in only when the reply's login info is exactly "ok". Success also
                    // resets the connect fail count to 0.
                    connectionStatus.localLogin.loggedIn = "ok".equals(loginStatusInfo.getLoginfo());
                    connectionStatus.localLogin.leftLoginTimes = loginStatusInfo.getLeftLoginTimes();
                    connectionStatus.localLogin.leftLockedTime = loginStatusInfo.getLeftLockedTime();
                    AppBackend.setConnectFailCount(AppBackend.this, 0);
                    AppBackend.this.loginState.setValue(connectionStatus);
                }
            });
            deviceManager.getAccessPoints(new DeviceManagerEntry.Callback<List<BackendAccessPointInfo>>() {
                @Override
                public void onFailure() {
                    AppBackend.markStatusFlag(AppBackend.this, 16);
                    // Failure empties the existing list in place and republishes the same
                    // instance.
                    List<BackendAccessPointInfo> backendAccessPointInfoList = AppBackend.this.accessPointList.getValue();
                    backendAccessPointInfoList.clear();
                    AppBackend.this.accessPointList.setValue(backendAccessPointInfoList);
                }

                @Override
                public void onSuccess(List<BackendAccessPointInfo> accessPointInfos) {
                    AppBackend.markStatusFlag(AppBackend.this, 16);
                    if (accessPointInfos != null && !accessPointInfos.isEmpty()) {
                        List<BackendAccessPointInfo> list = AppBackend.this.accessPointList.getValue();
                        // Entry-by-entry comparison is tried only when both lists have the same
                        // size and the current one contains every new entry. Otherwise the new
                        // list is published straight away.
                        if (list != null && !list.isEmpty() && list.size() == accessPointInfos.size()
                                && list.containsAll(accessPointInfos)) {
                            // Keep the current list when the comparison runs through every entry.
                            for (int i = 0; i < list.size()
                                    && !AppBackend.isSameAccessPoint(AppBackend.this, list.get(i), accessPointInfos.get(i)); i++) {
                                if (i == list.size() - 1) {
                                    return;
                                }
                            }
                        }
                        AppBackend.this.accessPointList.setValue(accessPointInfos);
                    }
                }
            });
            // This client-device request is issued only for a restricted current device.
            if (isCurrentDeviceRestricted()) {
                deviceManager.getClientDevices(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {
                    @Override
                    public void onFailure() {
                        AppBackend.markStatusFlag(AppBackend.this, 32);
                    }

                    @Override
                    public void onSuccess(List<ClientDeviceInfo> deviceInfos) {
                        AppBackend.markStatusFlag(AppBackend.this, 32);
                        if (deviceInfos != null && !deviceInfos.isEmpty()) {
                            List<ClientDeviceInfo> deviceInfoList = new ArrayList<>();
                            deviceInfoList.addAll(deviceInfos);
                            // Fetched devices come first, then every current entry that is not
                            // wireless. Wired and other non-wireless entries survive, and the
                            // wireless set is replaced by the reply.
                            for (int i = 0; i < AppBackend.this.clientDeviceList.getValue().size(); i++) {
                                if (AppBackend.this.clientDeviceList.getValue().get(i).mDeviceAccessType
                                        != ClientDeviceInfo.DeviceAccessType.WIRELESS_DEVICE) {
                                    deviceInfoList.add(AppBackend.this.clientDeviceList.getValue().get(i));
                                }
                            }
                            AppBackend.updateClientDeviceList(AppBackend.this, deviceInfoList);
                        }
                    }
                });
            }
            deviceManager.getRunningState(new DeviceManagerEntry.Callback<RouterRunningStateInfo>() {
                @Override
                public void onFailure() {
                    AppBackend.markStatusFlag(AppBackend.this, 4);
                    // The running state is reset to a blank one only when the refresh count is
                    // above 4. Fewer failures keep the last good state on screen.
                    if (AppBackend.getRefreshCount(AppBackend.this) > 4) {
                        AppBackend.this.routerRunningState.setValue(new RouterRunningStateInfo());
                        AppBackend backend = AppBackend.this;
                        backend.updateStatusCode.setValue(backend.routerRunningState.getValue().mUpdateStatusCode);
                    }
                    AppBackend.bumpPendingCount(AppBackend.this);
                    // Restricted devices never request the data plan. Flag 8 is marked directly so
                    // it is still set on this path.
                    if (!AppBackend.this.isCurrentDeviceRestricted()) {
                        AppBackend.getDeviceManager(AppBackend.this).getDataPlan(new DeviceManagerEntry.Callback<DataPlanInfo>() {
                            @Override
                            public void onFailure() {
                                AppBackend.markStatusFlag(AppBackend.this, 8);
                                AppBackend.this.dataPlanInfo.setValue(new DataPlanInfo());
                                // If the data plan also fails after a running-state failure, the
                                // running state is reset as well, whatever the refresh count.
                                AppBackend.this.routerRunningState.setValue(new RouterRunningStateInfo());
                                AppBackend backend = AppBackend.this;
                                backend.updateStatusCode.setValue(backend.routerRunningState.getValue().mUpdateStatusCode);
                            }

                            @Override
                            public void onSuccess(DataPlanInfo planInfo) {
                                AppBackend.markStatusFlag(AppBackend.this, 8);
                                if (planInfo == null) {
                                    AppBackend.this.dataPlanInfo.setValue(new DataPlanInfo());
                                    return;
                                }
                                AppBackend.this.dataPlanInfo.setValue(planInfo);
                            }
                        });
                    } else {
                        AppBackend.markStatusFlag(AppBackend.this, 8);
                    }
                }

                @Override
                public void onSuccess(RouterRunningStateInfo runningStateInfo) {
                    AppBackend.markStatusFlag(AppBackend.this, 4);
                    // A reply is accepted when it reports logged in, when the app does not
                    // consider the local login active, or when the current device is an
                    // unauthenticated LocalDevice. A reply that says not logged in while the app
                    // believes it is logged in is dropped, and the old state stays.
                    if (runningStateInfo != null && (runningStateInfo.isLogined
                            || !AppBackend.this.loginState.getValue().localLogin.loggedIn
                            || AppBackend.this.deviceState.getValue().currentDevice instanceof LocalDevice
                            && !((LocalDevice) AppBackend.this.deviceState.getValue().currentDevice).isAuthenticated)) {
                        AppBackend.this.routerRunningState.setValue(runningStateInfo);
                        AppBackend backend = AppBackend.this;
                        backend.updateStatusCode.setValue(backend.routerRunningState.getValue().mUpdateStatusCode);
                    }
                    AppBackend.setRefreshCount(AppBackend.this, 0);
                    if (!AppBackend.this.isCurrentDeviceRestricted()) {
                        AppBackend.getDeviceManager(AppBackend.this).getDataPlan(new DeviceManagerEntry.Callback<DataPlanInfo>() {
                            @Override
                            public void onFailure() {
                                AppBackend.markStatusFlag(AppBackend.this, 8);
                                AppBackend.this.dataPlanInfo.setValue(new DataPlanInfo());
                            }

                            @Override
                            public void onSuccess(DataPlanInfo planInfo) {
                                AppBackend.markStatusFlag(AppBackend.this, 8);
                                // The data plan uses the same acceptance rule as the running state
                                // above.
                                if (planInfo != null && (planInfo.isLogined
                                        || !AppBackend.this.loginState.getValue().localLogin.loggedIn
                                        || AppBackend.this.deviceState.getValue().currentDevice instanceof LocalDevice
                                        && !((LocalDevice) AppBackend.this.deviceState.getValue().currentDevice).isAuthenticated)) {
                                    AppBackend.this.dataPlanInfo.setValue(planInfo);
                                }
                            }
                        });
                    }
                    // Reads the data plan that is current at this point, which may come before the
                    // request above replies. A non-zero monthly usage marks flag 8 again.
                    if (AppBackend.this.dataPlanInfo.getValue().mMonthlyUsedData != 0L) {
                        AppBackend.markStatusFlag(AppBackend.this, 8);
                    }
                }
            });
            deviceManager.getClientDevicesAlt(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {
                @Override
                public void onFailure() {
                    // On failure the list keeps current non-wired entries only, and none at all
                    // while the current device is locked.
                    List<ClientDeviceInfo> clientDeviceInfoList = new ArrayList<>();
                    for (int i = 0; i < AppBackend.this.clientDeviceList.getValue().size(); i++) {
                        if (AppBackend.this.clientDeviceList.getValue().get(i).mDeviceAccessType
                                != ClientDeviceInfo.DeviceAccessType.WIRED_DEVICE && !AppBackend.this.isCurrentDeviceLocked()) {
                            clientDeviceInfoList.add(AppBackend.this.clientDeviceList.getValue().get(i));
                        }
                    }
                    AppBackend.markStatusFlag(AppBackend.this, 32);
                    AppBackend.updateClientDeviceList(AppBackend.this, clientDeviceInfoList);
                }

                @Override
                public void onSuccess(List<ClientDeviceInfo> deviceInfos) {
                    AppBackend.markStatusFlag(AppBackend.this, 32);
                    List<ClientDeviceInfo> deviceInfoList = new ArrayList<>();
                    // Non-wired current entries are kept unless the device is locked, then the
                    // fetched devices are appended.
                    for (int i = 0; i < AppBackend.this.clientDeviceList.getValue().size(); i++) {
                        if (AppBackend.this.clientDeviceList.getValue().get(i).mDeviceAccessType
                                != ClientDeviceInfo.DeviceAccessType.WIRED_DEVICE && !AppBackend.this.isCurrentDeviceLocked()) {
                            deviceInfoList.add(AppBackend.this.clientDeviceList.getValue().get(i));
                        }
                    }
                    deviceInfoList.addAll(deviceInfos);
                    AppBackend.updateClientDeviceList(AppBackend.this, deviceInfoList);
                }
            });
            deviceManager.getClientConnections(new DeviceManagerEntry.Callback<List<ClientDeviceConnectionInfo>>() {
                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(List<ClientDeviceConnectionInfo> clientDeviceConnectionInfos) {
                    // Unlike fetchDeviceListInfo, an empty or null reply here publishes an empty
                    // mapping, but it does not reclassify.
                    if (clientDeviceConnectionInfos != null && !clientDeviceConnectionInfos.isEmpty()) {
                        AppBackend.this.clientDeviceConnectedToAllAps.setValue(clientDeviceConnectionInfos);
                        AppBackend.this.classifyClientDevices();
                        return;
                    }
                    AppBackend.this.clientDeviceConnectedToAllAps.setValue(new ArrayList<>());
                }
            });
            deviceManager.getClientMacFilter(new DeviceManagerEntry.Callback<ClientMACFilterInfo>() {
                @Override
                public void onFailure() {
                    AppBackend.markStatusFlag(AppBackend.this, 64);
                    AppBackend.setClientMacFilter(AppBackend.this, new ClientMACFilterInfo());
                }

                @Override
                public void onSuccess(ClientMACFilterInfo macFilterInfo) {
                    AppBackend.markStatusFlag(AppBackend.this, 64);
                    if (macFilterInfo == null) {
                        AppBackend.setClientMacFilter(AppBackend.this, new ClientMACFilterInfo());
                        return;
                    }
                    AppBackend.setClientMacFilter(AppBackend.this, macFilterInfo);
                }
            });
            // Called with false, between the MAC filter request and the flagged client request.
            refreshRemoteDevices(false);
            deviceManager.getClientDevicesByFlag(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {
                @Override
                public void onFailure() {
                    List<ClientDeviceInfo> blockList = AppBackend.this.blockedClientsLiveData.getValue();
                    blockList.clear();
                    AppBackend.this.blockedClientsLiveData.setValue(blockList);
                }

                @Override
                public void onSuccess(List<ClientDeviceInfo> list) {
                    if (list != null && !list.isEmpty()) {
                        List<ClientDeviceInfo> arrayList = new ArrayList<>();
                        for (ClientDeviceInfo info : list) {
                            if (!TextUtils.isEmpty(info.mMAC)) {
                                arrayList.add(info);
                            }
                        }
                        AppBackend.this.blockedClientsLiveData.setValue(arrayList);
                        return;
                    }
                    AppBackend.this.blockedClientsLiveData.setValue(new ArrayList<>());
                }
            });
            // Without remote login the managed device list is emptied. The current managed device
            // is then re-checked against the empty list before the info is republished.
            if (!this.loginState.getValue().remoteLogin.enabled) {
                DeviceState managedDevices = this.deviceState.getValue();
                List<RemoteDevice> devices = managedDevices.remoteDevices;
                if (devices != null && !devices.isEmpty()) {
                    managedDevices.remoteDevices.clear();
                    checkCurrentManagedDevice(managedDevices);
                    setManagedDevicesInfo(managedDevices);
                }
            }
        }
    }

    public void setMeshRoleDownloading(boolean isMeshRole, String macAddress) {
        DebugLog.logDebug("AppBackend", "setMeshRoleDownLoading = " + isMeshRole);
        // 30 * 1000 = 30000 ms, so both messages fire 30 seconds later.
        int delayTime = 30 * 1000;
        // A mesh-role MAC goes to capMeshDownloadingState and posts message 21. Any other MAC goes
        // to lastMacAddress and posts message 20.
        if (isMeshRole) {
            capMeshDownloadingState.setValue(macAddress);
            handler.sendEmptyMessageDelayed(21, delayTime);
        } else {
            this.lastMacAddress.setValue(macAddress);
            handler.sendEmptyMessageDelayed(20, delayTime);
        }
    }
}
