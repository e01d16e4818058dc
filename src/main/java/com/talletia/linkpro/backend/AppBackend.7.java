package com.talletia.linkpro.backend;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import androidx.lifecycle.MutableLiveData;

import com.talletia.iot.entity.User;
import com.talletia.linkpro.account.ZteAccountManager;
import com.talletia.linkpro.backstage.BackstageEvent;
import com.talletia.linkpro.backstage.BackstageEventManager;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceConnectionInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientMACFilterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.DataPlanInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.IndicateLightInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteRouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RestartAndRestartTimeInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WakeupAndSleepTimeInfo;
import com.talletia.linkpro.message.SmsBiz;
import com.talletia.linkpro.ui.detail.DeviceItemViewModel;
import com.talletia.linkpro.ui.detail.LimitNetworkInfo;
import com.talletia.ztelink.bean.hotspot.ApChannelInfo;
import com.talletia.ztelink.reserved.utils.SDKLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import connection.ConnectionStatus;

import device.DeviceInfo;
import device.DeviceState;
import device.LocalDevice;
import device.RemoteDevice;

import prefs.PreferenceUtil;

import app.logging.DebugLog;
import util.DeviceUtils;

/**
 * All app info backend
 */
public class AppBackend {

    private static final String TAG = "AppBackend";

    /**
     * Message codes handled by the main-thread handler. They must stay distinct, since
     * removeMessages(MSG_AUTOREFRESH) removes pending messages by code.
     */
    private static final int MSG_INIT = 1;

    private static final int MSG_UPDATE_DATA = 3;

    private static final int MSG_TOUCH_SCREEN = 9;

    private static final int MSG_LOGIN = 10;
    private static final int MSG_TIME_OUT = 15;
    private static final int MSG_AUTOREFRESH = 18;
    public static AppBackend instance;
    public static String REMEMBER_REMOTE_STATE_KEY = "KEY_REMEMBER_SUPPORT_REMOTE_STATE";
    // The Context
    public Context context;
    public DeviceManagerEntry deviceManager;
    public LocaleManager repository;
    // The Main Thread Handler
    public Handler handler;

    public PreferenceHelper appState;

    public SharedPreferences sharedPreferences;

    public MutableLiveData<Boolean> busy = new MutableLiveData<>();
    public MutableLiveData<LimitNetworkInfo> detailState = new MutableLiveData<>();

    public MutableLiveData<Boolean> connectedFlag = new MutableLiveData<>();

    public MutableLiveData<Boolean> connected = new MutableLiveData<>();
    public MutableLiveData<Boolean> isRebootingLiveData = new MutableLiveData<>();
    public MutableLiveData<RemoteRouterInfo> remoteRouterInfo = new MutableLiveData<>();

    public AppWifiManager wifiManager;
    public MutableLiveData<Boolean> busy2 = new MutableLiveData<>();

    public HashMap<String, Boolean> featureFlags;

    public MutableLiveData<Boolean> blacklistEnabled = new MutableLiveData<>();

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

    public MutableLiveData<Long> dataUsageBytes = new MutableLiveData<>();

    public MutableLiveData<Boolean> autoUpdateEnabled = new MutableLiveData<>();

    public MutableLiveData<Boolean> fetched = new MutableLiveData<>();

    public MutableLiveData<RestartAndRestartTimeInfo> restartInfo = new MutableLiveData<>();

    public MutableLiveData<IndicateLightInfo> indicateLightInfo = new MutableLiveData<>();

    public MutableLiveData<WakeupAndSleepTimeInfo> wakeupSleepTimeInfo = new MutableLiveData<>();

    public MutableLiveData<ConnectionStatus> loginState = new MutableLiveData<>();
    public MutableLiveData<DeviceState> deviceState = new MutableLiveData<>();

    public MutableLiveData<Boolean> bondStateFlag = new MutableLiveData<>();
    public MutableLiveData<List<BackendAccessPointInfo>> accessPointList = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> clientDeviceList = new MutableLiveData<>();
    public MutableLiveData<ClientDeviceInfo> clientDeviceInfo = new MutableLiveData<>();
    public MutableLiveData<DeviceItemViewModel.DeviceItem> clientDetailState = new MutableLiveData<>();
    public MutableLiveData<RouterRunningStateInfo> routerRunningState = new MutableLiveData<>();
    public MutableLiveData<RouterRunningStateInfo.UpdateStatusCode> updateStatusCode = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> blockedClientsLiveData = new MutableLiveData<>();
    public MutableLiveData<DataPlanInfo> dataPlanInfo = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> clientDeviceListCache = new MutableLiveData<>();
    public MutableLiveData<Integer> statusCode = new MutableLiveData<>();
    public MutableLiveData<Integer> connectMode = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceConnectionInfo>> clientConnectionList = new MutableLiveData<>();

    public MutableLiveData<Boolean> busyFlag = new MutableLiveData<>();
    public MutableLiveData<Integer> connectedCountLiveData = new MutableLiveData<>();

    public MutableLiveData<String> deviceStatus = new MutableLiveData<>();
    public boolean busy3 = false;
    public boolean hasInitialized = false;
    public MutableLiveData<Boolean> autoRefresh = new MutableLiveData<>();
    public MutableLiveData<Boolean> dataBusy = new MutableLiveData<>();

    public MutableLiveData<Boolean> dataPlanEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> isRebootRequiredLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> clientRequesting = new MutableLiveData<>();

    public MutableLiveData<List<ApChannelInfo>> apChannelList = new MutableLiveData<>();

    public MutableLiveData<Boolean> backstageEnabled = new MutableLiveData<>();

    public MutableLiveData<Boolean> deviceOnlineFlag = new MutableLiveData<>();
    public MutableLiveData<String> deviceNumLiveData = new MutableLiveData<>();
    public MutableLiveData<String> loginToken = new MutableLiveData<>();
    public MutableLiveData<String> userNickname = new MutableLiveData<>();
    public MutableLiveData<String> lastMacAddress = new MutableLiveData<>();
    public MutableLiveData<String> lastSerialNumber = new MutableLiveData<>();
    public long lastUpdateTime = 0L;

    public final void updateLoadingStatus(int status) {
        // statusCode is a bit set of finished loading steps. Bits 0x01 through 0x40 together make
        // 0x7f (127), and initState resets the value to 0.
        int code = statusCode.d();
        DebugLog.logDebug(TAG, "updateLoadingStatus : " + Integer.toHexString(code) + ", status" + status);
        // 0x7f: every loading step has finished
        if ((statusCode.d() & 0x7f) == (0x01 | 0x02 | 0x04 | 0x08 | 0x10 | 0x20 | 0x40)) {
            // Once all seven bits are set, later calls change nothing until statusCode is reset.
            return;
        }
        // Bits are only ever added here. Example: code 0x02 with status 0x10 gives 0x12.
        int totalStatus = code | status;
        // A local device has no steps 0x01, 0x04 and 0x08, so they count as done. Example: 0x12 on
        // a local device becomes 0x1F, leaving 0x20 and 0x40 pending. A null current device is not
        // local.
        if (deviceState.d().currentDevice instanceof LocalDevice) {
            totalStatus |= 0x04;
            totalStatus |= 0x08;
            totalStatus |= 0x01;
        }
        // busy3 is cleared only when every step is done. A partial result keeps it set.
        if ((totalStatus & 0x7f) == (0x01 | 0x02 | 0x04 | 0x08 | 0x10 | 0x20 | 0x40)) {
            busy3 = false;
        }
        statusCode.k(totalStatus);
    }

    /**
     * Offline variant: it only ORs the bits in. There is no all-done early return, no local-device
     * bits and no busy3 change.
     */
    public final void updateLoadingStatusOffLine(int status) {
        int code = statusCode.d();
        DebugLog.logDebug(TAG, "updateLoadingStatusOffLine : " + Integer.toHexString(code) + ", status" + status);
        int totalState = code | status;
        statusCode.k(totalState);
    }

    /**
     * The update is queued on the handler rather than applied now, so handler must already exist
     * (initState creates it).
     */
    public void sendDeviceMessage(DeviceInfo deviceInfo) {
        Message msg = handler.obtainMessage(MSG_UPDATE_DATA);
        msg.obj = deviceInfo;
        handler.sendMessage(msg);
    }

    // switch managed device to given device
    public final void switchManagedDevice(DeviceInfo deviceInfo) {
        DebugLog.logDebug(TAG, "handleSwitchCurrentManagedDevice device = " + deviceInfo);
        // A null device is ignored and the current device is kept.
        if (deviceInfo == null) {
            return;
        }
        DeviceState state = deviceState.d();
        // Remote devices are compared by identity only, so an equal but distinct instance still
        // triggers a full switch.
        if (deviceInfo == state.currentDevice) {
            DebugLog.logDebug(TAG, "handleSwitchCurrentManagedDevice return");
            return;
        }
        // Two local devices with the same deviceId count as the same device, even as different
        // objects.
        if (state.currentDevice != null && state.currentDevice instanceof LocalDevice
                && deviceInfo instanceof LocalDevice && state.currentDevice.deviceId.equals(deviceInfo.deviceId)) {
            DebugLog.logDebug(TAG, "handleSwitchCurrentManagedDevice same device return");
            return;
        }
        BackstageEventManager.getInstance(context).sendEvent(new BackstageEvent(BackstageEvent.BackstageEventType.BACKSTAGE_EVENT_DATA_WARNING_REMOVE, null));
        DebugLog.logDebug(TAG, "handleSwitchCurrentManagedDevice done");
        // These two calls run while currentDevice still holds the previous device.
        resetAppState();
        checkDeviceConnectType();
        // The new device is written into the existing DeviceState object before it is published,
        // and after the old device data is reset.
        state.currentDevice = deviceInfo;
        deviceManager.resetDeviceData();
        setManagedDevicesInfo(state);
        if (deviceInfo instanceof LocalDevice) {
            LocalDevice localDevice = (LocalDevice) deviceInfo;
            // An already initialized local device keeps its address and SMS model.
            if (!localDevice.initialized) {
                deviceManager.setDeviceAddress(localDevice.address, false);
                SmsBiz.getInstance().setDeviceModel(localDevice.modelName);
            }
        }
        // Remote data is loaded only after the new state has been published.
        if (state.currentDevice instanceof RemoteDevice) {
            loadRemoteDeviceData();
        }
    }

    public final void handleWifiConnectedStateChange(boolean value) {
        DebugLog.logDebug(TAG, "handleWifiConnectedStateChange = " + value);
        boolean isAppConnected = appState.isAppConnected();
        // Wi-Fi changes are ignored entirely unless the app is connected.
        if (!isAppConnected) {
            return;
        }
        resetAppState();
        if (!value) {
            clearSelectedDeviceAndInfo();
            goHome();
        } else {
            deviceManager.onWifiConnected();
            resetRemoteSelection();
            connectMode.k(0);

            handler.sendEmptyMessage(MSG_TOUCH_SCREEN);
            // Local device info loads one second after the touch message. Timeout and login follow
            // at five seconds.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadLocalDeviceInfo();
                }
            }, 1000L);
            handler.sendEmptyMessageDelayed(MSG_TIME_OUT, 5000L);
            handler.sendEmptyMessageDelayed(MSG_LOGIN, 5000L);
        }
        // This runs five seconds after either kind of Wi-Fi change. It is posted after the timeout
        // and login messages with the same delay, so it is queued behind them.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isSupportRemote = isRemoteSupported();
                DebugLog.logDebug(TAG, "WIFI change isSupportRemote = " + isSupportRemote);
                String supportRemote = DeviceManagerEntry.getInstance(AppBackend.getContext(AppBackend.this)).getOduValue("IS_SUPPORT_REMOTE");
                DebugLog.logDebug(TAG, "WIFI change supportRemote = " + supportRemote);
                // A local device counts as remote-capable if its capability says so or the ODU
                // value is exactly "true". Otherwise the remote list is cleared in place, so
                // anyone holding that list sees it empty.
                if (deviceState.d().currentDevice != null && deviceState.d().currentDevice instanceof LocalDevice
                        && !deviceState.d().currentDevice.capability.supportRemote && !"true".equals(supportRemote)) {
                    DeviceState state = deviceState.d();
                    if (state != null) {
                        List<RemoteDevice> devices = state.remoteDevices;
                        if (devices != null) {
                            devices.clear();
                        }
                    }
                    return;
                }
                if (!isRemoteSupported() && !"true".equals(supportRemote)) {
                    DeviceState state = deviceState.d();
                    if (state != null) {
                        List<RemoteDevice> devices = state.remoteDevices;
                        if (devices != null) {
                            devices.clear();
                        }
                    }
                    return;
                } else {
                    ConnectionStatus status = loginState.d();
                    String serial = AppBackend.getSerial(AppBackend.this);
                    DebugLog.logDebug(TAG, "WIFI change serial = " + serial);
                    // With an empty or null serial, no account is loaded, but remote devices are
                    // still refreshed.
                    if (!TextUtils.isEmpty(serial)) {
                        ZteAccountManager.getInstance(AppBackend.getContext(AppBackend.this)).loadAccount(serial);
                        User user = ZteAccountManager.getInstance(AppBackend.getContext(AppBackend.this)).getUser();
                        DebugLog.logDebug(TAG, "WIFI change user = " + user);
                        if (user != null) {
                            DebugLog.logDebug(TAG, "WIFI change getNickname = " + user.getNickname());
                            DebugLog.logDebug(TAG, "WIFI change getUser = " + user.getUser());
                            status.account.nickname = user.getNickname();
                            status.account.token = user.getToken();
                            status.account.userName = user.getUser();
                            status.account.loggedIn = true;
                            loginState.k(status);
                        }
                    }
                    refreshRemoteDevices(false);
                }
            }
        }, 5000L);
    }

    // toggle the connected count between 0 and 1
    public void toggleStatus() {
        // Example: 0 becomes 1 and 1 becomes 0. The value must be non-null, and initToggleListener
        // seeds it with 0.
        int value = (connectedCountLiveData.d() + 1) % 2;
        connectedCountLiveData.k(value);
    }

    // init the backend
    public void initState() {
        // The handler comes first because MSG_INIT and the remote refresh use it. Built on the
        // main looper, all its work runs on the main thread.
        handler = new EventHandler(Looper.getMainLooper());
        autoRefresh.k(false);
        lastMacAddress.k("");
        lastSerialNumber.k("");
        connected.k(false);
        setRemoteFunctionUiShowing(false);
        bondStateFlag.k(false);

        clientRequesting.k(false);
        backstageEnabled.k(true);
        dataPlanEnabled.k(false);
        isRebootRequiredLiveData.k(false);
        busy2.k(false);
        blacklistEnabled.k(true);

        connectedFlag.k(false);
        isUpdatingLiveData.k(false);
        hasInitialized = false;
        busy.k(Boolean.FALSE);
        restartInfo.k(new RestartAndRestartTimeInfo());
        indicateLightInfo.k(new IndicateLightInfo());
        wakeupSleepTimeInfo.k(new WakeupAndSleepTimeInfo());
        clientDetailState.k(new DeviceItemViewModel.DeviceItem());
        loginState.k(new ConnectionStatus());

        setManagedDevicesInfo(new DeviceState());
        accessPointList.k(new ArrayList<BackendAccessPointInfo>());
        setClientDevices(new ArrayList<ClientDeviceInfo>());
        clientDeviceInfo.k(new ClientDeviceInfo());
        setMacFilterInfo(new ClientMACFilterInfo());
        blockedClientsLiveData.k(new ArrayList<ClientDeviceInfo>());
        routerRunningState.k(new RouterRunningStateInfo());
        // Seeded from the fresh RouterRunningStateInfo so both start out in agreement.
        updateStatusCode.k(routerRunningState.d().mUpdateStatusCode);
        clientConnectionList.k(new ArrayList<ClientDeviceConnectionInfo>());
        dataPlanInfo.k(new DataPlanInfo());
        busyFlag.k(false);
        deviceStatus.k("");
        // 0 means no loading step has finished yet.
        statusCode.k(0);
        connectMode.k(0);
        deviceName2.k("unknown");
        deviceOnlineFlag.k(false);
        // If initState runs on the main thread, MSG_INIT is handled only after this method
        // returns, so the fields set below are in place by then.
        handler.sendEmptyMessage(MSG_INIT);
        featureFlags = new HashMap<>();
        remoteRouterInfo.k(null);
        // appState must be set before initSettingListeners, which reads every seed value from it.
        appState = PreferenceHelper.getInstance(context);
        appState.putBoolean("key_firmware_tip_dialog_shown", false);

        initSettingListeners();
        initToggleListener();
        initWifiManager();
        deviceManager = DeviceManagerEntry.getInstance(context);
        repository = LocaleManager.getInstance(context, managerStatus);
        BackendObserver.getInstance(context, this);
        applyLogSetting();
        String deviceSerial = getRandomSerial();
        if (!TextUtils.isEmpty(deviceSerial)) {
            ZteAccountManager.getInstance(context).loadAccount(deviceSerial);
            User user = ZteAccountManager.getInstance(context).getUser();
            if (user != null) {
                // The account fields are written into the current ConnectionStatus in place, and
                // loginState is not set again.
                loginState.d().account.nickname = user.getNickname();
                loginState.d().account.token = user.getToken();
                loginState.d().account.userName = user.getUser();
                loginState.d().account.loggedIn = true;
            }
        }
        applyLogSetting();
    }

    public final void initSettingListeners() {
        // The preference keys are persisted strings and differ from the field names. Renaming or
        // respelling a key, including "app_remote_supprot", drops the stored value.
        wifiEnabled.k(appState.getBoolean("privacy_policy_skip", false));
        wifiEnabled.f(val -> onPrivacyPolicySkipChanged(val));
        appGuideDone.k(appState.getBoolean("app_guide_done", false));
        appGuideDone.f(val -> onAppGuideDoneChanged(val));
        // Both appGuideDone and guideFinishedFlag are seeded from the same "app_guide_done" key.
        guideFinishedFlag.k(appState.getBoolean("app_guide_done", false));
        guideFinishedFlag.f(val -> onGuideFinishedChanged(val));
        enabled.k(false);

        isRemoteLiveData.k(false);
        guestNetworkFlag.k(false);
        isGuestWifiLiveData.k(appState.getBoolean("app_remote_supprot", false));
        isGuestWifiLiveData.f(val -> onRemoteSupportChanged(val));
        // Data warnings and new-client notifications default to on. The other flags default to
        // off.
        rebootFlag.k(appState.getBoolean("data_warning_enable", true));
        rebootFlag.f(val -> onDataWarningEnableChanged(val));
        // Holds the long stored under the reset-date key, or 0 when it is absent.
        dataUsageBytes.k(appState.getLong("last_data_usage_info_reset_date", 0L));

        dataUsageBytes.f(val -> onDataUsageResetDateChanged(val));

        autoUpdateEnabled.k(appState.getBoolean("new_client_device_notification_enable", true));
        autoUpdateEnabled.f(val -> onNewClientNotificationChanged(val));

        fetched.k(appState.getBoolean("rename_dialog_in_bind_guide_shown", false));
        fetched.f(val -> onRenameDialogShownChanged(val));
    }

    public final void initToggleListener() {
        connectedCountLiveData.k(0);
        connectedCountLiveData.f(val -> onConnectedCountChanged(val));
    }

    public void updateRemoteDeviceData() {
        DebugLog.logDebug(TAG, "updateRemoteDeviceData:" + busy3 + ", isTypeOfCurrentManagedDeviceRemote = " + DeviceUtils.isTypeOfCurrentManagedDeviceRemote(context));
        // Any pending refresh is dropped first, so at most one is scheduled at a time.
        handler.removeMessages(MSG_AUTOREFRESH);
        // When the current device is not remote, the refresh loop stops here and no new cycle is
        // scheduled.
        if (!DeviceUtils.isTypeOfCurrentManagedDeviceRemote(context)) {
            busy3 = false;
        } else {
            busy3 = true;
            DebugLog.logDebug(TAG, "mWifiSetingChange.getValue() " + String.valueOf(busy2.d())
                    + ", mTimePlanSetingChange.getValue() = " + String.valueOf(isUpdatingLiveData.d())
                    + ", mRemoteFunctionUIShowing.getValue() = " + String.valueOf(dataBusy.d()));
            // While a Wi-Fi edit, time-plan edit or remote UI is busy, nothing is fetched and the
            // check repeats in two seconds. These values must be non-null, and initState sets them
            // to false.
            if (busy2.d() || isUpdatingLiveData.d() || dataBusy.d()) {
                handler.sendEmptyMessageDelayed(MSG_AUTOREFRESH, 2000);
            } else {
                if (blacklistEnabled.d()) {
                    fetchRouterInfo(new DeviceManagerEntry.Callback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean data) {
                            DebugLog.logDebug(TAG, "getRemoteRouterInfoDetailTr069 onSuccess getWifiOfflineListBlackList");
                        }

                        @Override
                        public void onFailure() {
                            DebugLog.logDebug(TAG, "getRemoteRouterInfoDetailTr069 onFailure getWifiOfflineListBlackList");
                        }
                    });
                } else {
                    loadRemoteRouterInfo();
                }
                // Client devices are fetched 15 seconds into the cycle, and the next cycle starts
                // at 30 seconds.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DebugLog.logDebug(TAG, "getClientDeviceList");
                        AppBackend.getDeviceManager(AppBackend.this).getClientDeviceList(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {

                            @Override
                            public void onFailure() {
                                // On failure the current list is emptied in place and the same
                                // list is passed on.
                                final List<ClientDeviceInfo> clients = clientDeviceList.d();
                                clients.clear();
                                AppBackend.updateClientDevices(AppBackend.this, clients);
                            }

                            @Override
                            public void onSuccess(List<ClientDeviceInfo> data) {
                                DebugLog.logDebug(TAG, "getClientDeviceList data = " + data);
                                // 127 (0x7f) marks every loading step as finished.
                                AppBackend.notifyLoadingStatus(AppBackend.this, 127);
                                // A null or empty result leaves both the client list and the
                                // blocked list unchanged.
                                if (data != null) {
                                    if (!data.isEmpty()) {
                                        AppBackend.updateClientDevices(AppBackend.this, data);
                                        if (blockedClientsLiveData.d() != null) {
                                            final List<ClientDeviceInfo> mClientDevices = new ArrayList<>();
                                            for (int i = 0; i < blockedClientsLiveData.d().size(); i++) {
                                                // Only blocked entries that are not connected now
                                                // and have a MAC or host name survive. They go into
                                                // a new list that replaces the old one.
                                                if (!isClientConnected(blockedClientsLiveData.d().get(i).mMAC)) {
                                                    DebugLog.logDebug(TAG, "mClientOfflineDeviceList. MAC = " + blockedClientsLiveData.d().get(i).mMAC);
                                                    if (!TextUtils.isEmpty(blockedClientsLiveData.d().get(i).mMAC)
                                                            || !TextUtils.isEmpty(blockedClientsLiveData.d().get(i).mHostName)) {
                                                        mClientDevices.add(blockedClientsLiveData.d().get(i));
                                                    }
                                                }
                                            }
                                            blockedClientsLiveData.k(mClientDevices);
                                        }
                                    }
                                }
                            }
                        });
                    }
                }, 15000L);
                handler.sendEmptyMessageDelayed(MSG_AUTOREFRESH, 30000);
            }
        }
    }

    public final void applyLogSetting() {
        // With no context, logging settings are left as they are.
        if (context == null) {
            return;
        }
        // One stored flag, off by default, drives both app and SDK logging.
        boolean shouldPrintLog = PreferenceUtil.getBoolean(context, "ztelink_log", Boolean.FALSE).booleanValue();
        DebugLog.setDetailLogEnabled(shouldPrintLog);
        SDKLog.setPrintLog(shouldPrintLog);
    }

    public final void initWifiManager() {
        wifiManager = AppWifiManager.getInstance(context, isRebootingLiveData);
        isRebootingLiveData.f(val -> onWifiStateChanged(val));
    }

    /**
     * True only when the client's connection is on chip 0 at access point index 1 and that access
     * point is in the list.
     */
    public boolean isDeviceOnAccessPoint(String mac, List<ClientDeviceConnectionInfo> connectionInfo) {
        boolean ret = false;
        List<BackendAccessPointInfo> apList = accessPointList.d();
        // An empty or null access point or connection list gives false.
        if (apList == null || apList.isEmpty()) {
            return ret;
        }
        if (connectionInfo == null || connectionInfo.isEmpty()) {
            return ret;
        }
        // If the MAC matches no connection, both indexes stay 0, and (0,0) can never give true. A
        // null mac matches nothing.
        int index = 0;
        int chipIndex = 0;
        for (ClientDeviceConnectionInfo info : connectionInfo) {
            if (info.mMAC.equalsIgnoreCase(mac)) {
                index = info.mAccessPointIndex;
                chipIndex = info.mChipIndex;
                break;
            }
        }
        for (BackendAccessPointInfo info : apList) {
            if (info.mChipIndex == chipIndex && info.mAccessPointIndex == index) {
                // Example: a client on chip 0, index 1 with that entry listed gives true. A client
                // on chip 1, index 1 gives false.
                if (chipIndex == 0 && index == 1) {
                    ret = true;
                }
                break;
            }
        }
        return ret;
    }

    /**
     * While this is true, the remote refresh skips fetching and retries every two seconds.
     */
    public void setRemoteFunctionUiShowing(boolean showing) {
        DebugLog.logDebug(TAG, "setRemoteFunctionUIShowing showing = " + showing);
        dataBusy.k(showing);
    }
}
