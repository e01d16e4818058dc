package com.talletia.linkpro.backend;

import android.content.Context;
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
import com.talletia.linkpro.devicemanager.deviceinfo.LedInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteRouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RestartAndRestartTimeInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WakeupAndSleepTimeInfo;
import com.talletia.linkpro.ui.detail.LimitNetworkInfo;
import com.talletia.ztelink.bean.device.LoginStatusInfo;
import com.talletia.ztelink.bean.device.data.ProductType;

import app.logging.AppUtils;
import app.logging.DebugLog;

import java.util.ArrayList;
import java.util.List;

import connection.ConnectionStatus;

import device.DeviceState;
import device.LocalDevice;

/**
 * Holds the live state of the managed device and its clients, which is rebuilt by refreshData.
 * Each query reports completion through its own loading flag: 1 for the local device, 2 for login,
 * 4 for running state, 8 for data plan, 16 for access points, 32 for clients and 64 for
 * connections and the MAC filter.
 */
public class AppBackend {
    public Handler handler;
    public DeviceManagerEntry deviceManager;
    public PreferenceHelper appState;

    // Live data fields
    public MutableLiveData<Boolean> connectedFlag = new MutableLiveData<>();
    public MutableLiveData<LimitNetworkInfo> limitNetworkInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> connected = new MutableLiveData<>();
    public MutableLiveData<Boolean> isRebootingLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> busy = new MutableLiveData<>();
    public MutableLiveData<RemoteRouterInfo> remoteRouterInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> busy2 = new MutableLiveData<>();
    public MutableLiveData<Boolean> isUpdatingLiveData = new MutableLiveData<>();
    public MutableLiveData<LocaleManager.UiState> managerStatus = new MutableLiveData<>();
    public MutableLiveData<Boolean> guestNetworkFlag = new MutableLiveData<>();
    public MutableLiveData<Boolean> wifiEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> appGuideDone = new MutableLiveData<>();
    public MutableLiveData<Boolean> guideFinishedFlag = new MutableLiveData<>();
    public MutableLiveData<Boolean> enabled = new MutableLiveData<>();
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
    public MutableLiveData<List<BackendAccessPointInfo>> accessPointList = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> clientDeviceList = new MutableLiveData<>();
    public MutableLiveData<RouterRunningStateInfo> routerRunningState = new MutableLiveData<>();
    public MutableLiveData<RouterRunningStateInfo.UpdateStatusCode> updateStatusCode = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> blockedClientList = new MutableLiveData<>();
    public MutableLiveData<DataPlanInfo> dataPlanInfo = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> blockedClientsLiveData = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> blockedDevices = new MutableLiveData<>();
    public MutableLiveData<Integer> connectMode = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceConnectionInfo>> clientConnectionList = new MutableLiveData<>();
    public MutableLiveData<LedInfo> ledInfo = new MutableLiveData<>();

    public boolean firstRefresh = true;
    public long startTime = 0L;
    public long endTime = 0L;
    public int pendingCount = 0;
    public long lastStartTime = 0L;
    public long lastEndTime = 0L;
    public int connectFailCount = 0;
    public int dataPlanFailCount = 0;
    public int retryCount = 0;
    public boolean refreshing = false;

    public MutableLiveData<Boolean> isRebootRequiredLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> backstageEnabled = new MutableLiveData<>();
    public InitialSetupFlagInfo initialSetupFlag;

    public MutableLiveData<String> deviceName = new MutableLiveData<>();
    public Context context;

    // Reloads the state of the managed device and everything shown for it.
    public final void refreshData() {
        DebugLog.logDebug("AppBackend", "handleRefreshData");
        // Nothing is refreshed until the privacy policy has been read. deviceState, loginState,
        // connectMode and the list values are dereferenced directly below, so they must already
        // hold values.
        if (!appState.isPrivacyPolicyRead()) {
            return;
        }
        if (deviceState.getValue().pairedDevice != null) {
            isGuestWifiLiveData.k(deviceState.getValue().pairedDevice.deviceInfo.guestWifiEnabled);
        } else if (deviceState.getValue().localDevice != null && !deviceState.getValue().localDevice.isIdu) {
            isGuestWifiLiveData.k(false);
        }

        DeviceManagerEntry deviceManagerEntry = deviceManager;
        deviceManagerEntry.triggerAction();

        DeviceManagerEntry instance = DeviceManagerEntry.getInstance(context);
        instance.getInitialSetupFlag(new DeviceManagerEntry.Callback<InitialSetupFlagInfo>() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(InitialSetupFlagInfo data) {
                DebugLog.logDebug("AppBackend", "data = " + data);
                initialSetupFlag = data;
                if (data != null) {
                    if (data.getmWebWifiPasswordInitFlag() != null) {
                        DebugLog.logDebug("AppBackend", "data.getmWebWifiPasswordInitFlag() = " + data.getmWebWifiPasswordInitFlag());
                        // Only "0" disables it; any other non-null value enables it. A null flag
                        // or null data leaves the current value unchanged. The data is stored even
                        // when null.
                        if ("0".equals(data.getmWebWifiPasswordInitFlag())) {
                            backstageEnabled.k(false);
                        } else {
                            backstageEnabled.k(true);
                        }
                    }
                }
            }
        });

        final LocalDevice local = this.deviceState.getValue().localDevice;
        if (local != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("mLocalDevice.mIsIdu = ");
            sb.append(local.isIdu);
            DebugLog.logDebug("AppBackend", sb.toString());
        }

        // Only a local device that is not an IDU and has no paired device is refreshed here
        if (this.deviceState.getValue().pairedDevice != null || (this.deviceState.getValue().localDevice != null && this.deviceState.getValue().localDevice.isIdu) || (this.deviceState.getValue().pairedDevice == null && this.deviceState.getValue().localDevice == null)) {
            DebugLog.logDebug("AppBackend", "MSG_REFRESH_IDU_ODU_DATA");
            this.handler.sendEmptyMessage(5);
            refreshRemoteDevices(false);
            return;
        }

        DebugLog.logDebug("AppBackend", "handleRefreshData getIduDeviceInfo");

        deviceManager.refreshLocal(new DeviceManagerEntry.Callback<LocalDevice>() {

            @Override
            public void onFailure() {
                setLoadingFlag(AppBackend.this, 1);
                if (AppBackend.this.connectMode.getValue() == 0) {
                    AppBackend.refreshConnectMode(AppBackend.this);
                }
                incrementIduFailCount(AppBackend.this);
                DebugLog.logDebug("AppBackend", "mGetIduModeNameFailTime = " + getIduFailCount(AppBackend.this));
                // Counter is checked after the increment, so the local device is dropped on the
                // fourth consecutive failure (counts 1, 2 and 3 keep it). A successful read with a
                // name resets the counter to 0.
                if (getIduFailCount(AppBackend.this) > 3) {
                    DeviceState state = AppBackend.this.deviceState.getValue();
                    state.localDevice = null;
                    AppBackend.postDeviceState(AppBackend.this, state);
                    AppBackend.notifyDeviceState(AppBackend.this, state);
                }
                AppBackend.this.refreshIduState();
            }

            @Override
            public void onSuccess(LocalDevice data) {
                setLoadingFlag(AppBackend.this, 1);
                if (data == null) {
                    return;
                }
                DeviceState state = AppBackend.this.deviceState.getValue();
                
                // An empty name while a name is already known counts as a failed read and shares
                // the counter with onFailure. The first three such replies keep the previous local
                // device. The fourth is accepted with its empty name, and the fallbacks below then
                // fill the name in.
                if (TextUtils.isEmpty(data.name) && state != null && state.localDevice != null && !TextUtils.isEmpty(state.localDevice.name)) {
                    incrementIduFailCount(AppBackend.this);
                    if (getIduFailCount(AppBackend.this) < 4) {
                        setLoadingFlag(AppBackend.this, 1);
                        return;
                    }
                } else {
                    setIduFailCount(AppBackend.this, 0);
                }

                state.localDevice = data;
                
                DebugLog.logDebug("AppBackend", "mLocalDevice = " + state.localDevice);
                
                // Any of the three UFI product types, or a "UFI" device type, marks the device as
                // UFI and never as IDU or ODU. iduMode and pairFlag are not consulted in that
                // case.
                if (data.productType.compareTo(ProductType.NO_DRIVER_UFI) == 0 || data.productType.compareTo(ProductType.DRIVER_UFI) == 0 || data.productType.compareTo(ProductType.UFI) == 0 || state.localDevice.deviceInfo.deviceType.equals("UFI")) {
                    state.localDevice.isIdu = false;
                    state.localDevice.isOdu = false;
                    state.localDevice.isUfi = true;
                    if (state.pairedDevice != null) {
                        AppBackend.syncDeviceState(AppBackend.this);
                    }
                } else {
                    try {
                        // iduMode is parsed as a Long and narrowed to int. 0 means IDU and any
                        // other number means ODU. An empty mode, or a name found in the region
                        // list, also means IDU. A non-numeric mode throws and is handled below.
                        if (!TextUtils.isEmpty(data.iduMode) && !com.talletia.linkpro.utils.FeatureConfig.isInRegionList(data.name)) {
                            if (Long.valueOf(data.iduMode).intValue() == 0) {
                                state.localDevice.isIdu = true;
                                state.localDevice.isOdu = false;
                                AppBackend.this.refreshIduState();
                            } else {
                                state.localDevice.isIdu = false;
                                state.localDevice.isOdu = true;
                            }
                        } else {
                            state.localDevice.isIdu = true;
                            state.localDevice.isOdu = false;
                        }
                        
                        // A non-zero pairFlag overrides the iduMode result. With a paired device
                        // the local one is the IDU; without one it is the ODU.
                        if (!TextUtils.isEmpty(data.pairFlag) && Long.valueOf(data.pairFlag).intValue() != 0) {
                            if (state.pairedDevice != null) {
                                state.localDevice.isIdu = true;
                                state.localDevice.isOdu = false;
                            } else {
                                state.localDevice.isIdu = false;
                                state.localDevice.isOdu = true;
                                if (state.pairedDevice != null) {
                                    AppBackend.syncDeviceState(AppBackend.this);
                                }
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        AppBackend.this.refreshIduState();
                    }
                }

                if (state.localDevice != null) {
                    data.customName = state.localDevice.customName;
                }

                // Name fallback order: the device name from deviceInfo, then the stored SSID, then
                // the SSID reported by the Wi-Fi manager. A non-empty customName below always wins
                // over all of these.
                if (TextUtils.isEmpty(state.localDevice.name)) {
                    if (state.localDevice.deviceInfo != null && !TextUtils.isEmpty(state.localDevice.deviceInfo.deviceName)) {
                        state.localDevice.name = state.localDevice.deviceInfo.deviceName;
                    } else if (TextUtils.isEmpty(state.localDevice.ssid)) {
                        state.localDevice.name = AppBackend.getWifiManager(AppBackend.this).getSsid();
                    } else {
                        state.localDevice.name = state.localDevice.ssid;
                    }
                }

                if (!TextUtils.isEmpty(state.localDevice.customName)) {
                    state.localDevice.name = state.localDevice.customName;
                }

                // The default value follows the device name only while no device is current, or
                // while the current local device has no saved name.
                if (AppBackend.this.deviceState.getValue().currentDevice == null || (AppBackend.this.deviceState.getValue().currentDevice instanceof LocalDevice && !((LocalDevice) AppBackend.this.deviceState.getValue().currentDevice).nameSaved)) {
                    com.talletia.linkpro.utils.FeatureConfig.setDefaultValue(state.localDevice.name);
                }
                
                AppBackend.postDeviceState(AppBackend.this, state);
                
                // The full value 127 is the sum of all seven flags used in this refresh
                // (1+2+4+8+16+32+64). It is passed only when the current device is local, has the
                // name just reported, and the app is not logged in. In every other case only flag
                // 1 is passed.
                if (!(AppBackend.this.deviceState.getValue().currentDevice instanceof LocalDevice) || !AppBackend.this.deviceState.getValue().currentDevice.name.equals(data.name) || AppBackend.this.loginState.getValue().loginInfo.loggedIn) {
                    setLoadingFlag(AppBackend.this, 1);
                } else {
                    setLoadingFlag(AppBackend.this, 127);
                }
            }
        });

        // With a special connection state only the local device and the setup flag are refreshed.
        // Login, access points, clients and the rest are skipped.
        if (AppUtils.hasSpecialConnectionState(this.context)) {
            DebugLog.logDebug("AppBackend", "handleRefreshData isTypeOfCurrentManagedDeviceRemote");
            return;
        }

        deviceManager.queryAll(new DeviceManagerEntry.Callback<LoginStatusInfo>() {

            @Override
            public void onFailure() {
                setLoadingFlag(AppBackend.this, 2);
                ConnectionStatus status = AppBackend.this.loginState.getValue();
                // Checked before the increment, so the first three consecutive failures (counts 0,
                // 1, 2) keep the logged-in flag. The fourth failure (count 3) clears it. Any
                // success resets the count.
                if (AppBackend.getLoginFailCount(AppBackend.this) > 2) {
                    status.loginInfo.loggedIn = false;
                }
                AppBackend.incrementLoginFailCount(AppBackend.this);
                AppBackend.this.loginState.k(status);
            }

            @Override
            public void onSuccess(LoginStatusInfo data) {
                setLoadingFlag(AppBackend.this, 2);
                if (data == null) {
                    return;
                }
                ConnectionStatus status = AppBackend.this.loginState.getValue();
                // Only the exact string "ok" counts as logged in.
                status.loginInfo.loggedIn = "ok".equals(data.getLoginfo());
                status.loginInfo.leftTimes = data.getLeftLoginTimes();
                status.loginInfo.lockedTime = data.getLeftLockedTime();
                
                AppBackend.setLoginFailCount(AppBackend.this, 0);
                AppBackend.this.loginState.k(status);
            }
        });

        if (com.talletia.linkpro.utils.FeatureConfig.isInCountryList("")) {
            updateLoadingStatus(16);
        }

        deviceManager.getAccessPoints(new DeviceManagerEntry.Callback<List<BackendAccessPointInfo>>() {

            @Override
            public void onFailure() {
                setLoadingFlag(AppBackend.this, 16);
                // On failure the held list is emptied in place, so it must already hold a list.
                List<BackendAccessPointInfo> points = AppBackend.this.accessPointList.getValue();
                points.clear();
                AppBackend.this.accessPointList.k(points);
            }

            @Override
            public void onSuccess(List<BackendAccessPointInfo> data) {
                setLoadingFlag(AppBackend.this, 16);
                // A null or empty reply keeps the previous access points.
                if (data == null || data.isEmpty()) {
                    return;
                }
                List<BackendAccessPointInfo> currentList = AppBackend.this.accessPointList.getValue();
                
                // Skip the update when no access point has changed
                if (currentList != null && !currentList.isEmpty() && currentList.size() == data.size() && currentList.containsAll(data)) {
                    int i = 0;
                    while (i < currentList.size()) {
                        if (!AppBackend.hasAccessPointChanged(AppBackend.this, currentList.get(i), data.get(i))) {
                            if (i == currentList.size() - 1) {
                                return;
                            }
                            i++;
                        } else {
                            break;
                        }
                    }
                }
                AppBackend.this.accessPointList.k(data);
            }
        });

        deviceManager.getClientDevices(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {

            @Override
            public void onFailure() {
                setLoadingFlag(AppBackend.this, 32);
                AppBackend.getDeviceManager(AppBackend.this).getClientDevicesAlt(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {

                    @Override
                    public void onFailure() {
                        // When the second query fails, only the non-wired entries are kept. If the
                        // current device is locked, no entries are kept at all.
                        List<ClientDeviceInfo> filteredList = new ArrayList<>();
                        for (int i = 0; i < AppBackend.this.clientDeviceList.getValue().size(); i++) {
                            if (AppBackend.this.clientDeviceList.getValue().get(i).mDeviceAccessType != ClientDeviceInfo.DeviceAccessType.WIRED_DEVICE && !AppBackend.this.isCurrentDeviceLocked()) {
                                filteredList.add(AppBackend.this.clientDeviceList.getValue().get(i));
                            }
                        }
                        setLoadingFlag(AppBackend.this, 32);
                        AppBackend.updateClientDeviceList(AppBackend.this, filteredList);
                    }

                    @Override
                    public void onSuccess(List<ClientDeviceInfo> data) {
                        if (data == null || data.isEmpty()) {
                            return;
                        }
                        // Previously held non-wired entries come first and the second query's
                        // result is appended after them. An empty or null result leaves the list
                        // as it was.
                        List<ClientDeviceInfo> combinedList = new ArrayList<>();
                        for (int i = 0; i < AppBackend.this.clientDeviceList.getValue().size(); i++) {
                            if (AppBackend.this.clientDeviceList.getValue().get(i).mDeviceAccessType != ClientDeviceInfo.DeviceAccessType.WIRED_DEVICE && !AppBackend.this.isCurrentDeviceLocked()) {
                                combinedList.add(AppBackend.this.clientDeviceList.getValue().get(i));
                            }
                        }
                        combinedList.addAll(data);
                        AppBackend.updateClientDeviceList(AppBackend.this, combinedList);
                    }
                });
            }

            @Override
            public void onSuccess(List<ClientDeviceInfo> data) {
                setLoadingFlag(AppBackend.this, 32);
                List<ClientDeviceInfo> mergedList = new ArrayList<>();
                mergedList.addAll(data);
                // The fresh result goes first, followed by every previously held entry that is not
                // a wireless device. Those entries are then carried into the second query below.
                for (int i = 0; i < AppBackend.this.clientDeviceList.getValue().size(); i++) {
                    if (AppBackend.this.clientDeviceList.getValue().get(i).mDeviceAccessType != ClientDeviceInfo.DeviceAccessType.WIRELESS_DEVICE) {
                        mergedList.add(AppBackend.this.clientDeviceList.getValue().get(i));
                    }
                }
                AppBackend.updateClientDeviceList(AppBackend.this, mergedList);

                AppBackend.getDeviceManager(AppBackend.this).getClientDevicesAlt(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {

                    @Override
                    public void onFailure() {
                        List<ClientDeviceInfo> filteredList = new ArrayList<>();
                        for (int i = 0; i < AppBackend.this.clientDeviceList.getValue().size(); i++) {
                            if (AppBackend.this.clientDeviceList.getValue().get(i).mDeviceAccessType != ClientDeviceInfo.DeviceAccessType.WIRED_DEVICE && !AppBackend.this.isCurrentDeviceLocked()) {
                                filteredList.add(AppBackend.this.clientDeviceList.getValue().get(i));
                            }
                        }
                        setLoadingFlag(AppBackend.this, 32);
                        AppBackend.updateClientDeviceList(AppBackend.this, filteredList);
                    }

                    @Override
                    public void onSuccess(List<ClientDeviceInfo> data) {
                        List<ClientDeviceInfo> combined = new ArrayList<>();
                        for (int i = 0; i < AppBackend.this.clientDeviceList.getValue().size(); i++) {
                            if (AppBackend.this.clientDeviceList.getValue().get(i).mDeviceAccessType != ClientDeviceInfo.DeviceAccessType.WIRED_DEVICE && !AppBackend.this.isCurrentDeviceLocked()) {
                                combined.add(AppBackend.this.clientDeviceList.getValue().get(i));
                            }
                        }
                        combined.addAll(data);
                        setLoadingFlag(AppBackend.this, 32);
                        AppBackend.updateClientDeviceList(AppBackend.this, combined);
                    }
                });
            }
        });

        updateLoadingStatus(64);
        deviceManager.getClientConnections(new DeviceManagerEntry.Callback<List<ClientDeviceConnectionInfo>>() {

            @Override
            public void onFailure() {
                AppBackend.getDeviceManager(AppBackend.this).getClientMacFilter(new DeviceManagerEntry.Callback<ClientMACFilterInfo>() {

                    @Override
                    public void onFailure() {
                        setLoadingFlag(AppBackend.this, 64);
                        AppBackend.setClientMacFilter(AppBackend.this, new ClientMACFilterInfo());
                    }

                    @Override
                    public void onSuccess(ClientMACFilterInfo data) {
                        setLoadingFlag(AppBackend.this, 64);
                        if (data == null) {
                            AppBackend.setClientMacFilter(AppBackend.this, new ClientMACFilterInfo());
                            return;
                        }
                        AppBackend.setClientMacFilter(AppBackend.this, data);
                    }
                });
            }

            @Override
            public void onSuccess(List<ClientDeviceConnectionInfo> data) {
                // A null reply stores an empty list and skips the classification.
                if (data != null) {
                    AppBackend.this.clientConnectionList.k(data);
                    AppBackend.this.classifyClientDevices();
                } else {
                    AppBackend.this.clientConnectionList.k(new ArrayList<>());
                }

                AppBackend.getDeviceManager(AppBackend.this).getClientMacFilter(new DeviceManagerEntry.Callback<ClientMACFilterInfo>() {

                    @Override
                    public void onFailure() {
                        AppBackend.setClientMacFilter(AppBackend.this, new ClientMACFilterInfo());
                    }

                    @Override
                    public void onSuccess(ClientMACFilterInfo data) {
                        if (data == null) {
                            AppBackend.setClientMacFilter(AppBackend.this, new ClientMACFilterInfo());
                            return;
                        }
                        AppBackend.setClientMacFilter(AppBackend.this, data);
                    }
                });
            }
        });

        refreshRemoteDevices(false);

        deviceManager.getClientDevicesByFlag(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {

            @Override
            public void onFailure() {
                List<ClientDeviceInfo> list = AppBackend.this.blockedClientList.getValue();
                list.clear();
                AppBackend.this.blockedClientList.k(list);
            }

            @Override
            public void onSuccess(List<ClientDeviceInfo> data) {
                // A null reply stores a new empty list. On failure the held list is emptied in
                // place instead.
                if (data == null) {
                    AppBackend.this.blockedClientList.k(new ArrayList<>());
                    return;
                }
                AppBackend.this.blockedClientList.k(data);
            }
        });

        // Remote devices are cleared when the remote account is not logged in. The managed-device
        // checks run only if the list was non-empty, so they run once after logout rather than on
        // every refresh.
        if (!this.loginState.getValue().remoteAccount.loggedIn) {
            DeviceState state = this.deviceState.getValue();
            if (state.remoteDevices != null) {
                if (!state.remoteDevices.isEmpty()) {
                    state.remoteDevices.clear();

                    checkCurrentManagedDevice(state);
                    setManagedDevicesInfo(state);
                }
            }
        }

        deviceManager.getRunningState(new DeviceManagerEntry.Callback<RouterRunningStateInfo>() {

            @Override
            public void onFailure() {
                setLoadingFlag(AppBackend.this, 4);
                // Checked before the increment, so five consecutive failures (counts 0 to 4) keep
                // the last running state. The sixth failure (count 5) replaces it with a default
                // RouterRunningStateInfo.
                if (AppBackend.getRouterFailCount(AppBackend.this) > 4) {
                    AppBackend.this.routerRunningState.k(new RouterRunningStateInfo());
                    AppBackend.this.updateStatusCode.k(AppBackend.this.routerRunningState.getValue().mUpdateStatusCode);
                }
                AppBackend.incrementRouterFailCount(AppBackend.this);
                // For a restricted device no data plan is requested. Flag 8 is set directly so it
                // is still marked.
                if (!AppBackend.this.isCurrentDeviceRestricted()) {
                    AppBackend.getDeviceManager(AppBackend.this).getDataPlan(new DeviceManagerEntry.Callback<DataPlanInfo>() {

                        @Override
                        public void onFailure() {
                            setLoadingFlag(AppBackend.this, 8);
                            // In this path a failed data plan read also resets the running state
                            // and its update status code.
                            AppBackend.this.dataPlanInfo.k(new DataPlanInfo());
                            AppBackend.this.routerRunningState.k(new RouterRunningStateInfo());
                            AppBackend.this.updateStatusCode.k(AppBackend.this.routerRunningState.getValue().mUpdateStatusCode);
                        }

                        @Override
                        public void onSuccess(DataPlanInfo data) {
                            setLoadingFlag(AppBackend.this, 8);
                            if (data == null) {
                                AppBackend.this.dataPlanInfo.k(new DataPlanInfo());
                                return;
                            }
                            AppBackend.this.dataPlanInfo.k(data);
                        }
                    });
                } else {
                    setLoadingFlag(AppBackend.this, 8);
                }
            }

            @Override
            public void onSuccess(RouterRunningStateInfo data) {
                setLoadingFlag(AppBackend.this, 4);
                // A reply is accepted only when the router says it is logged in, when the app
                // itself is not logged in, or when the current local device needs no login.
                // Otherwise the previous running state stays.
                if (data != null && (data.isLogined || !AppBackend.this.loginState.getValue().loginInfo.loggedIn || (AppBackend.this.deviceState.getValue().currentDevice instanceof LocalDevice && !((LocalDevice) AppBackend.this.deviceState.getValue().currentDevice).needsLogin))) {
                    AppBackend.this.routerRunningState.k(data);
                    AppBackend.this.updateStatusCode.k(AppBackend.this.routerRunningState.getValue().mUpdateStatusCode);
                }
                AppBackend.setRouterFailCount(AppBackend.this, 0);
                if (!AppBackend.this.isCurrentDeviceRestricted()) {
                    AppBackend.getDeviceManager(AppBackend.this).getDataPlan(new DeviceManagerEntry.Callback<DataPlanInfo>() {

                        @Override
                        public void onFailure() {
                            setLoadingFlag(AppBackend.this, 8);
                            AppBackend.this.dataPlanInfo.k(new DataPlanInfo());
                        }

                        @Override
                        public void onSuccess(DataPlanInfo data) {
                            setLoadingFlag(AppBackend.this, 8);
                            // Uses the same login gate as the running state reply. A rejected plan
                            // keeps the previous value.
                            if (data != null && (data.isLogined || !AppBackend.this.loginState.getValue().loginInfo.loggedIn || (AppBackend.this.deviceState.getValue().currentDevice instanceof LocalDevice && !((LocalDevice) AppBackend.this.deviceState.getValue().currentDevice).needsLogin))) {
                                AppBackend.this.dataPlanInfo.k(data);
                            }
                        }
                    });
                }
                // Reads the plan held at this point, not necessarily the one requested above. A
                // non-zero monthly usage lets flag 8 be set without waiting for the data plan
                // reply.
                if (AppBackend.this.dataPlanInfo.getValue().mMonthlyUsedData != 0) {
                    setLoadingFlag(AppBackend.this, 8);
                }
            }
        });

        deviceManager.getLedInfo(new DeviceManagerEntry.Callback<LedInfo>() {

            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(LedInfo data) {
                // On failure or a null reply the previous LED info is kept.
                if (data == null) {
                    return;
                }
                AppBackend.this.ledInfo.k(data);
            }
        });
    }
}
