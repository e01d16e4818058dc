package com.talletia.linkpro.backend;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import androidx.lifecycle.MutableLiveData;
import com.talletia.linkpro.R;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceConnectionInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientMACFilterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.IndicateLightInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.InitialSetupFlagInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RealTimeRxTx;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteBondDevice;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteRouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WakeupAndSleepTimeInfo;
import com.talletia.linkpro.message.SmsBiz;
import com.talletia.linkpro.ui.detail.LimitNetworkInfo;
import com.talletia.linkpro.utils.FeatureConfig;
import com.talletia.ztelink.bean.hotspot.ApChannelInfo;
import app.logging.AppUtils;
import app.logging.DebugLog;
import prefs.PreferenceUtil;
import connection.ConnectionStatus;
import device.DeviceState;
import device.RemoteDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Holds app-wide state as LiveData fields. DeviceManagerEntry callbacks fill it, and screens
 * observe it.
 */
public class AppBackend {
    /**
     * Preference key for the persisted random serial. Renaming it makes every existing install
     * generate a new serial.
     */
    private static final String KEY_RANDOM_SERIAL = "RANDOM_SERIAL";
    public Context context;
    public Handler handler;
    public InitialSetupFlagInfo initialSetupFlag;
    public HashMap<String, Boolean> featureFlags;
    public DeviceManagerEntry deviceManager;

    public MutableLiveData<Boolean> busy = new MutableLiveData<>();
    public MutableLiveData<LimitNetworkInfo> detailState = new MutableLiveData<>();

    public MutableLiveData<Boolean> connectedFlag = new MutableLiveData<>();
    public MutableLiveData<Boolean> connected = new MutableLiveData<>();
    public MutableLiveData<Boolean> isRebootingLiveData = new MutableLiveData<>();
    public MutableLiveData<RemoteRouterInfo> remoteRouterInfo = new MutableLiveData<>();

    public MutableLiveData<Boolean> busy2 = new MutableLiveData<>();
    public MutableLiveData<Boolean> blacklistEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> isUpdatingLiveData = new MutableLiveData<>();

    public MutableLiveData<LocaleManager.LocaleItem> managerStatus = new MutableLiveData<>();
    public MutableLiveData<Boolean> guestNetworkFlag = new MutableLiveData<>();

    public MutableLiveData<Boolean> wifiEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> appGuideDone = new MutableLiveData<>();
    public MutableLiveData<Boolean> enabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> isRemoteLiveData = new MutableLiveData<>();
    public MutableLiveData<String> deviceName2 = new MutableLiveData<>();

    public MutableLiveData<Boolean> rebootFlag = new MutableLiveData<>();
    public MutableLiveData<Boolean> isGuestWifiLiveData = new MutableLiveData<>();
    public MutableLiveData<Long> dataUsageBytes = new MutableLiveData<>();

    public MutableLiveData<Boolean> autoUpdateEnabled = new MutableLiveData<>();

    public MutableLiveData<IndicateLightInfo> indicateLightInfo = new MutableLiveData<>();
    public MutableLiveData<WakeupAndSleepTimeInfo> wakeupSleepTimeInfo = new MutableLiveData<>();
    public MutableLiveData<IndicateLightInfo> indicateLightSetting = new MutableLiveData<>();

    public MutableLiveData<ConnectionStatus> loginState = new MutableLiveData<>();

    public MutableLiveData<DeviceState> deviceState = new MutableLiveData<>();
    public MutableLiveData<Boolean> bondStateFlag = new MutableLiveData<>();

    public MutableLiveData<List<BackendAccessPointInfo>> accessPointList = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> clientDeviceList = new MutableLiveData<>();
    public MutableLiveData<RouterRunningStateInfo> routerRunningState = new MutableLiveData<>();
    public MutableLiveData<RouterRunningStateInfo.UpdateStatusCode> updateStatusCode = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> blockedClientsLiveData = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> unmanagedClients = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> allClients = new MutableLiveData<>();
    public MutableLiveData<Integer> statusCode = new MutableLiveData<>();
    public MutableLiveData<Integer> connectMode = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceConnectionInfo>> clientConnectionList = new MutableLiveData<>();

    public MutableLiveData<Boolean> busyFlag = new MutableLiveData<>();
    public MutableLiveData<String> deviceStatus = new MutableLiveData<>();
    public boolean firstLoad = true;
    public long lastCheckTime = 0;
    public int retryCount = 0;
    public long lastIduRequestTime = 0;
    public long lastIduSuccessTime = 0;
    public int pendingCount = 0;
    public boolean busy3 = false;
    public boolean hasInitialized = false;
    public MutableLiveData<Boolean> autoRefresh = new MutableLiveData<>();
    public MutableLiveData<Boolean> dataBusy = new MutableLiveData<>();
    public MutableLiveData<Boolean> dataPlanEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> isRebootRequiredLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> clientRequesting = new MutableLiveData<>();
    public MutableLiveData<List<ApChannelInfo>> channelList2g = new MutableLiveData<>();
    public MutableLiveData<List<ApChannelInfo>> apChannelList = new MutableLiveData<>();
    public MutableLiveData<Boolean> backstageEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> deviceOnlineFlag = new MutableLiveData<>();
    public MutableLiveData<String> deviceNumLiveData = new MutableLiveData<>();
    public Prefs appState;

    /**
     * Issues two independent requests. The second chains connections, then flagged clients, then
     * the MAC filter. The MAC filter is fetched whether the flagged-client request succeeds or
     * fails.
     */
    public final void loadDashboardData() {
        deviceManager.getClientDevicesLocal(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {
            @Override
            public void onSuccess(List<ClientDeviceInfo> list) {
                // Called with 32 on both success and failure, before the list is applied.
                dataWarningEnableLiveData(AppBackend.this, 32);
                // Null and empty results both become a fresh empty list, so observers never
                // receive null from this path.
                if (list == null || list.isEmpty()) {
                    applyClientList(AppBackend.this, new ArrayList<>());
                } else {
                    applyClientList(AppBackend.this, list);
                }
            }

            @Override
            public void onFailure() {
                dataWarningEnableLiveData(AppBackend.this, 32);
                // Empties the list object already held instead of creating a new one. Anyone
                // keeping a reference to the old value sees it emptied too.
                List<ClientDeviceInfo> list = AppBackend.this.clientDeviceList.getValue();
                list.clear();
                applyClientList(AppBackend.this, list);
            }
        });

        deviceManager.getClientConnections(new DeviceManagerEntry.Callback<List<ClientDeviceConnectionInfo>>() {
            @Override
            public void onSuccess(List<ClientDeviceConnectionInfo> list) {
                if (list != null) {
                    clientConnectionList.k(list);
                    // Classification runs only when a non-null connection list arrived.
                    classifyClientDevices();
                } else {
                    clientConnectionList.k(new ArrayList<>());
                }

                DeviceManagerEntry dm = renameDialogShownLiveData(AppBackend.this);
                dm.getClientDevicesByFlag(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {
                    @Override
                    public void onSuccess(List<ClientDeviceInfo> list1) {
                        if (list1 == null) {
                            blockedClientsLiveData.k(new ArrayList<>());
                        } else {
                            List<ClientDeviceInfo> filteredList = new ArrayList<>();
                            for (ClientDeviceInfo device : list1) {
                                // Entries without a MAC are dropped from the blocked list.
                                if (!TextUtils.isEmpty(device.mMAC)) {
                                    filteredList.add(device);
                                }
                            }
                            blockedClientsLiveData.k(filteredList);
                        }

                        DeviceManagerEntry dm2 = renameDialogShownLiveData(AppBackend.this);
                        dm2.getClientMacFilter(new DeviceManagerEntry.Callback<ClientMACFilterInfo>() {
                            @Override
                            public void onSuccess(ClientMACFilterInfo info) {
                                // Called with 64 on every outcome of the MAC-filter request.
                                dataWarningEnableLiveData(AppBackend.this, 64);
                                if (info == null) {
                                    oduOnlineLiveData(AppBackend.this, new ClientMACFilterInfo());
                                } else {
                                    oduOnlineLiveData(AppBackend.this, info);
                                }
                            }

                            @Override
                            public void onFailure() {
                                dataWarningEnableLiveData(AppBackend.this, 64);
                                oduOnlineLiveData(AppBackend.this, new ClientMACFilterInfo());
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        // Clears the current list in place, the same way the client-list failure
                        // path does.
                        List<ClientDeviceInfo> cached = blockedClientsLiveData.getValue();
                        cached.clear();
                        blockedClientsLiveData.k(cached);

                        DeviceManagerEntry dm2 = renameDialogShownLiveData(AppBackend.this);
                        dm2.getClientMacFilter(new DeviceManagerEntry.Callback<ClientMACFilterInfo>() {
                            @Override
                            public void onSuccess(ClientMACFilterInfo info) {
                                dataWarningEnableLiveData(AppBackend.this, 64);
                                if (info == null) {
                                    oduOnlineLiveData(AppBackend.this, new ClientMACFilterInfo());
                                    return;
                                }
                                oduOnlineLiveData(AppBackend.this, info);
                            }

                            @Override
                            public void onFailure() {
                                dataWarningEnableLiveData(AppBackend.this, 64);
                                oduOnlineLiveData(AppBackend.this, new ClientMACFilterInfo());
                            }
                        });
                    }
                });
            }

            // A failed connection request ends the chain here. Flagged clients and the MAC filter
            // are not fetched, and 64 is never passed.
            @Override
            public void onFailure() {}
        });
    }

    /**
     * Clears only the selected device. It is nulled before classification so both following steps
     * see the cleared state.
     */
    public final void clearSelectedDevice() {
        DeviceState state = deviceState.getValue();
        state.selectedDevice = null;
        classifyClientDevicesState(state);
        checkCurrentManagedDevice(state);
    }

    /**
     * Compares the device count in the reply with the stored count and with the current client
     * list size. It refetches clients if either differs. Example: stored "3", reply "3", list size
     * 2 triggers a refetch. A non-numeric count throws from Integer.valueOf. The stored count is
     * not updated by this method.
     */
    public void fetchRouterInfo(DeviceManagerEntry.Callback<Boolean> callback) {
        deviceManager.getRemoteRouterLocal(new DeviceManagerEntry.Callback<RemoteRouterInfo>() {
            @Override
            public void onSuccess(RemoteRouterInfo info) {
                DebugLog.logDebug("AppBackend", "getRouterInfoDetailTr069 onSuccess" + callback);

                if (!TextUtils.isEmpty(info.getDeviceNum())
                        && !TextUtils.isEmpty(deviceNumLiveData.getValue())) {
                    if (!info.getDeviceNum().equals(deviceNumLiveData.getValue())
                            || (Integer.valueOf(info.getDeviceNum()).intValue() != clientDeviceList.getValue().size())) {
                        fetchClientDevices();
                    }
                }

                updateRouterInfo(info);
                setRouterStatus(AppBackend.this, 127);
                remoteRouterInfo.k(info);
                if (callback != null) callback.onSuccess(Boolean.TRUE);
                rebootStatusLiveData(AppBackend.this, 0);
            }

            @Override
            public void onFailure() {
                markRouterInfoFailed(AppBackend.this);
                DebugLog.logDebug("AppBackend", "getRouterInfoDetailTr069 onFailure" + callback);
                if (callback != null) callback.onFailure();

                // On failure the router info becomes null, so observers must handle a null value.
                remoteRouterInfo.k(null);
                // The remote tip toast needs every condition to hold, including statusCode 127.
                // Otherwise the failure goes to handleRequestFailure.
                if (increaseFailureCount(AppBackend.this) % 1 == 0
                        && shouldShowRemoteTip(AppBackend.this, getContext(AppBackend.this))
                        && !"offline".equals(deviceStatus.getValue())
                        && AppUtils.hasSpecialConnectionState(getContext(AppBackend.this))
                        && statusCode.getValue().intValue() == 127) {
                    AppUtils.showLongToast(getContext(AppBackend.this),
                            getContext(AppBackend.this).getString(R.string.dialog_remote_tips));
                } else {
                    handleRequestFailure(AppBackend.this);
                }
            }
        });
    }

    /**
     * Selected and active devices are cleared before classification. The current device is cleared
     * only afterwards, so classifyClientDevicesState still sees it and only
     * checkCurrentManagedDevice sees it null.
     */
    public final void clearSelectedDeviceAndInfo() {
        DeviceState state = deviceState.getValue();
        state.selectedDevice = null;
        state.currentDevice = null;
        classifyClientDevicesState(state);
        state.currentDevice = null;
        checkCurrentManagedDevice(state);
    }

    /**
     * Stores whatever buildRouterInfo returns, null included, with no check on the reply.
     */
    public void fetchRemoteRouterInfo(DeviceManagerEntry.Callback<Boolean> callback) {
        deviceManager.getRemoteRouterAlt(new DeviceManagerEntry.Callback<RemoteRouterInfo>() {
            @Override
            public void onSuccess(RemoteRouterInfo info) {
                DebugLog.logDebug("AppBackend", "getRemoteRouterInfoDetailTr069Ext onSuccess" + callback);
                remoteRouterInfo.k(buildRouterInfo(info));
                if (callback != null) callback.onSuccess(Boolean.TRUE);
            }

            @Override
            public void onFailure() {
                DebugLog.logDebug("AppBackend", "getRemoteRouterInfoDetailTr069Ext onFailure" + callback);
                if (callback != null) callback.onFailure();
            }
        });
    }

    /**
     * Clears the active device both locally and in the device manager before reclassifying.
     */
    public final void resetRemoteSelection() {
        DeviceState state = deviceState.getValue();
        state.currentDevice = null;
        deviceManager.clearRemoteDevice();
        classifyClientDevicesState(state);
        checkCurrentManagedDevice(state);
    }

    /**
     * The same flag goes to the request and to getRemoteWifiInfo. A null result keeps the previous
     * router info, yet the callback still reports success.
     */
    public void fetchRemoteRouterInfoWithFlag(DeviceManagerEntry.Callback<Boolean> callback, boolean flag) {
        deviceManager.getRemoteRouter(new DeviceManagerEntry.Callback<RemoteRouterInfo>() {
            @Override
            public void onSuccess(RemoteRouterInfo info) {
                DebugLog.logDebug("AppBackend", "getRemoteRouterInfoDetailTr069Ext onSuccess" + callback);
                RemoteRouterInfo remote = new RemoteRouterInfo();
                remote = getRemoteWifiInfo(info, flag);
                if (remote != null) {
                    remoteRouterInfo.k(remote);
                }
                if (callback != null) callback.onSuccess(Boolean.TRUE);
            }

            @Override
            public void onFailure() {
                DebugLog.logDebug("AppBackend", "getRemoteRouterInfoDetailTr069Ext onFailure" + callback);
                if (callback != null) callback.onFailure();
            }
        }, flag);
    }

    /**
     * callback must be non-null once the request is issued. When remote is unsupported, or remote
     * login is absent, the method returns without ever calling it. The unsupported case also
     * empties the bond list.
     */
    public void loadRemoteBondDevices(DeviceManagerEntry.Callback<Boolean> callback,
                                      boolean isOtherRemote, String targetSn) {
        if (!isRemoteSupported()) {
            DeviceState state = deviceState.getValue();
            state.remoteDevices.clear();
            classifyClientDevicesState(state);
            return;
        }

        if (!loginState.getValue().remote.loggedIn) {
            return;
        }

        deviceManager.getRemoteBondDevices(new DeviceManagerEntry.CodeCallback<List<RemoteBondDevice>>() {
            @Override
            public void onSuccess(List<RemoteBondDevice> list) {
                DeviceState state = deviceState.getValue();
                if (list != null) {
                    // Success is reported for any non-null list, even an empty one or one that
                    // arrives after remote logout.
                    callback.onSuccess(Boolean.TRUE);
                }

                // Empty, null or logged-out results replace the bond list with a new empty list.
                if (list == null || list.isEmpty() || !loginState.getValue().remote.loggedIn) {
                    state.remoteDevices = new ArrayList<>();
                    mLastRequestTime(AppBackend.this, state);
                    mRetryCount(AppBackend.this, state);
                    return;
                }

                state.remoteDevices.clear();
                for (int i = 0; i < list.size(); i++) {
                    RemoteBondDevice tmp = list.get(i);
                    RemoteDevice device = new RemoteDevice();
                    device.remoteName = tmp.getDevicename();
                    device.remoteSn = tmp.getSn();
                    device.remoteImei = tmp.getImei();
                    device.remoteModel = tmp.getDevicemodel();
                    device.remoteMacAddr = tmp.getMacaddress();

                    // Device type reads "<system>:<feature letters>:<number>"
                    String[] typeArr = tmp.getDevicetype().split(":");
                    // "ODU" must match the whole field, while IDU, CPE and UFI are substring
                    // matches. "IDU2" sets isIduSystem but "ODU2" does not set isRouterSystem.
                    String t = typeArr[0];
                    if (t != null) {
                        device.isRouterSystem = t.equals("ODU");
                        device.isIduSystem = typeArr[0].contains("IDU");
                        device.isCpeSystem = typeArr[0].contains("CPE");
                        device.isUfiSystem = typeArr[0].contains("UFI");
                    }

                    if (typeArr.length > 1) {
                        DebugLog.logDebug("AppBackend", "support function: " + typeArr[1]);
                        // Each flag is a substring test on the feature field, so W4, W5 and AN
                        // need both letters together. Example: "CPE:LPSW4:80" gives LTE, primary
                        // and secondary Wi-Fi, IPv4, and battery 80. supportDualWifi is set
                        // whenever the feature field exists.
                        device.features.supportLte = typeArr[1].contains("L");
                        device.features.supportPrimaryWifi = typeArr[1].contains("P");
                        device.features.supportSecondaryWifi = typeArr[1].contains("S");
                        device.features.supportGuestWifi = typeArr[1].contains("C");
                        device.features.supportIpv4 = typeArr[1].contains("W4");
                        device.features.supportIpv6 = typeArr[1].contains("W5");
                        device.features.supportUsim = typeArr[1].contains("U");
                        device.features.supportRom = typeArr[1].contains("AN");
                        device.features.supportDualWifi = true;
                    }
                    if (typeArr.length > 2) {
                        // A non-numeric third field throws NumberFormatException out of this
                        // callback, leaving the bond list partly filled.
                        device.remoteBatteryLevel = Integer.parseInt(typeArr[2]);
                    }

                    // Devices without a serial are never added.
                    if (!TextUtils.isEmpty(device.remoteSn)) {
                        state.remoteDevices.add(device);
                    }
                }

                // currentDevice becomes the last bond device whose IMEI or serial equals targetSn.
                // It stays unchanged if none match. mLastRequestTime is skipped on this path.
                if (isOtherRemote) {
                    for (int j = 0; j < state.remoteDevices.size(); j++) {
                        if (state.remoteDevices.get(j).remoteImei.equals(targetSn)
                                || state.remoteDevices.get(j).remoteSn.equals(targetSn)) {
                            state.currentDevice = state.remoteDevices.get(j);
                        }
                    }
                } else {
                    mLastRequestTime(AppBackend.this, state);
                }

                mRetryCount(AppBackend.this, state);
            }

            @Override
            public void onFailure(int code) {
                callback.onFailure();
            }
        });
    }

    /**
     * Self-rescheduling poll driven by handler message 8. Each schedule first removes the pending
     * message, so this code keeps at most one queued. A restricted current device under the
     * special connection state schedules nothing and removes nothing.
     */
    public final void pollRealTimeRxTx() {
        DebugLog.logDebug("AppBackend", "getRmoteRxTxAndLocalRouterInfo = "
                + busy2.getValue()
                + ",mTimePlanSetingChange.getValue() = "
                + isUpdatingLiveData.getValue()
                + ",mRemoteFunctionUIShowing.getValue() = "
                + dataBusy.getValue()
                + ",mPageRouterSelected = "
                + blacklistEnabled.getValue());

        // All four flags must already hold non-null values or unboxing throws. Any busy flag, or
        // blacklistEnabled false, defers the poll by 2 s without a request.
        if (busy2.getValue().booleanValue()
                || isUpdatingLiveData.getValue().booleanValue()
                || dataBusy.getValue().booleanValue()
                || !blacklistEnabled.getValue().booleanValue()) {
            handler.removeMessages(8);
            handler.sendEmptyMessageDelayed(8, 2000L);
            return;
        }

        if (AppUtils.hasSpecialConnectionState(context)
                && !isCurrentDeviceRestricted()) {
            DebugLog.logDebug("AppBackend", "mRouterRunningStateInfo.getValue().mWanMode = "
                    + routerRunningState.getValue().mWanMode);

            deviceManager.getRealTimeRate(new DeviceManagerEntry.Callback<RealTimeRxTx>() {
                @Override
                public void onSuccess(RealTimeRxTx info) {
                    if (info != null) {
                        // The client list is refetched only when both counts are non-empty and
                        // differ. Storing the new count afterwards makes the next poll compare
                        // against it.
                        if (!TextUtils.isEmpty(info.getDeviceNum())
                                && !TextUtils.isEmpty(deviceNumLiveData.getValue())
                                && !info.getDeviceNum().equals(deviceNumLiveData.getValue())) {
                            fetchClientDevices();
                        }

                        deviceNumLiveData.k(info.getDeviceNum());
                        try {
                            RouterRunningStateInfo state = new RouterRunningStateInfo();
                            state = routerRunningState.getValue();
                            // Rates change only when both strings are present and not the literal
                            // "null". Otherwise the previous rates stay. Example: tx "1200" and rx
                            // "3400" give upload 1200 and download 3400. A parse error is caught
                            // below, and the running state is then not reposted.
                            if (info.getRealtime_tx_thrpt() != null
                                    && !info.getRealtime_tx_thrpt().isEmpty()
                                    && !info.getRealtime_tx_thrpt().equals("null")
                                    && info.getRealtime_rx_thrpt() != null
                                    && !info.getRealtime_rx_thrpt().isEmpty()
                                    && !info.getRealtime_rx_thrpt().equals("null")) {
                                state.mUploadRate = Long.parseLong(info.getRealtime_tx_thrpt());
                                state.mDownloadRate = Long.parseLong(info.getRealtime_rx_thrpt());
                            }
                            routerRunningState.k(state);
                            updateStatusCode.k(routerRunningState.getValue().mUpdateStatusCode);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    // Called with 0 even when the reply is null.
                    rebootStatusLiveData(AppBackend.this, 0);
                }

                @Override
                public void onFailure() {
                    DebugLog.logDebug("AppBackend", "getRealTimeRxTx getClientDeviceList = " + deviceStatus.getValue());
                    if (increaseFailureCount(AppBackend.this) % 1 == 0
                            && shouldShowRemoteTip(AppBackend.this, getContext(AppBackend.this))
                            && !"offline".equals(deviceStatus.getValue())
                            && AppUtils.hasSpecialConnectionState(getContext(AppBackend.this))
                            && statusCode.getValue().intValue() == 127) {
                        AppUtils.showLongToast(getContext(AppBackend.this),
                                getContext(AppBackend.this).getString(R.string.dialog_remote_tips));
                    } else {
                        handleRequestFailure(AppBackend.this);
                    }
                }
            });

            // The next poll is queued 6 s after the request is sent, not after it completes.
            handler.removeMessages(8);
            handler.sendEmptyMessageDelayed(8, 6000L);
        } else if (!AppUtils.hasSpecialConnectionState(context)) {
            // Leaving the special connection state cancels the pending poll and stops polling.
            handler.removeMessages(8);
        }
    }

    /**
     * Returns shared state to its logged-out defaults. loginState must be non-null because its
     * local login flag is cleared directly.
     */
    public void resetAppState() {
        busy3 = false;
        clientRequesting.k(Boolean.FALSE);
        backstageEnabled.k(Boolean.TRUE);
        busyFlag.k(Boolean.FALSE);

        connectMode.k(0);

        setClientDevices(new ArrayList<>());
        autoRefresh.k(Boolean.FALSE);
        dataPlanEnabled.k(Boolean.FALSE);

        setMacFilterInfo(new ClientMACFilterInfo());
        accessPointList.k(new ArrayList<>());
        blockedClientsLiveData.k(new ArrayList<>());
        routerRunningState.k(new RouterRunningStateInfo());
        updateStatusCode.k(routerRunningState.getValue().mUpdateStatusCode);
        clientConnectionList.k(new ArrayList<>());

        deviceStatus.k("");
        hasInitialized = false;
        isRebootRequiredLiveData.k(Boolean.FALSE);
        isRemoteLiveData.k(Boolean.FALSE);
        loginState.getValue().local.loggedIn = false;
        FeatureConfig.setDefaultValue("");
        // Both restore values are stored as 0.0f.
        PreferenceUtil.putValue(context, "restore_data", 0.0f);
        PreferenceUtil.putValue(context, "restore_time", 0.0f);
        appState.putBoolean("key_firmware_tip_dialog_shown", false);
        remoteRouterInfo.k(null);
        SmsBiz.getInstance().resetLoadStatus(false);
    }

    /**
     * Generates a random UUID on first use and persists it, so later calls return the same string.
     * A stored empty string counts as unset and is regenerated.
     */
    public final String getRandomSerial() {
        String cached = PreferenceUtil.getString(context, KEY_RANDOM_SERIAL, "");
        if ("".equals(cached)) {
            cached = UUID.randomUUID().toString();
            PreferenceUtil.putValue(context, KEY_RANDOM_SERIAL, cached);
        }

        return cached;
    }
}
