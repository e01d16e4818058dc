package com.talletia.linkpro.backend;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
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
import com.talletia.linkpro.devicemanager.deviceinfo.WifiCoverageMode;
import com.talletia.linkpro.ui.detail.DeviceItemViewModel;
import com.talletia.linkpro.ui.detail.LimitNetworkInfo;
import com.talletia.linkpro.utils.FeatureConfig;
import com.talletia.ztelink.bean.hotspot.ApChannelInfo;
import java.util.HashMap;
import java.util.List;
import connection.ConnectionStatus;
import device.DeviceState;
import device.LocalDevice;
import device.RemoteDevice;
import app.logging.DebugLog;

/**
 * Process-wide holder of app state, exposed as LiveData fields for the UI to observe. Created once
 * through getInstance.
 */
public class AppBackend {
    /**
     * Message code for the delayed retry that onFailure posts on the handler.
     */
    private static final int REQUEST_LOCAL_DEVICE_INFO = 17;

    public static AppBackend instance;
    public static String REMEMBER_REMOTE_STATE_KEY = "KEY_REMEMBER_SUPPORT_REMOTE_STATE";
    public SharedPreferences preferences;
    public HashMap<String, Boolean> featureFlags;
    public Handler handler;
    public DeviceManagerEntry deviceManager;
    public AppWifiManager wifiManager;
    public LocaleManager repository;
    public InitialSetupFlagInfo initialSetupFlag;
    public MutableLiveData<Boolean> connectedFlag = new MutableLiveData<>();
    public MutableLiveData<LimitNetworkInfo> detailState = new MutableLiveData<>();
    public MutableLiveData<Boolean> connected = new MutableLiveData<>();
    public MutableLiveData<Boolean> isRebootingLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> isRemoteLiveData = new MutableLiveData<>();
    public MutableLiveData<RemoteRouterInfo> remoteRouterInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> busy2 = new MutableLiveData<>();
    public MutableLiveData<Boolean> blacklistEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> deviceOnlineFlag = new MutableLiveData<>();
    public MutableLiveData<LocaleManager.LocaleItem> managerStatus = new MutableLiveData<>();
    public MutableLiveData<Boolean> wifiEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> autoUpdateEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> rebootFlag = new MutableLiveData<>();
    public MutableLiveData<Boolean> fetched = new MutableLiveData<>();
    public MutableLiveData<Boolean> appGuideDone = new MutableLiveData<>();
    public MutableLiveData<Boolean> guestNetworkFlag = new MutableLiveData<>();
    public MutableLiveData<String> deviceNumLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> guideFinishedFlag = new MutableLiveData<>();
    public MutableLiveData<Boolean> isGuestWifiLiveData = new MutableLiveData<>();
    public MutableLiveData<Long> dataUsageBytes = new MutableLiveData<>();
    public MutableLiveData<Boolean> isUpdatingLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> enabled = new MutableLiveData<>();
    public MutableLiveData<RestartAndRestartTimeInfo> restartInfo = new MutableLiveData<>();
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
    public MutableLiveData<ClientDeviceInfo> clientDeviceInfo = new MutableLiveData<>();
    public MutableLiveData<DeviceItemViewModel.DeviceItem> clientDetailState = new MutableLiveData<>();
    public MutableLiveData<ClientMACFilterInfo> clientMacFilterInfo = new MutableLiveData<>();
    public MutableLiveData<RouterRunningStateInfo> routerRunningState = new MutableLiveData<>();
    public MutableLiveData<RouterRunningStateInfo.UpdateStatusCode> updateStatusCode = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> blockedClientsLiveData = new MutableLiveData<>();
    public MutableLiveData<DataPlanInfo> dataPlanInfo = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> blockedClientList = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> blockedDevices = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> allClientList = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> otherClientList = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> allClients = new MutableLiveData<>();
    public MutableLiveData<Integer> statusCode = new MutableLiveData<>();
    public MutableLiveData<Integer> connectMode = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceConnectionInfo>> clientConnectionList = new MutableLiveData<>();
    public MutableLiveData<Boolean> clientRequesting = new MutableLiveData<>();
    public MutableLiveData<LedInfo> ledInfo = new MutableLiveData<>();
    public MutableLiveData<Integer> connectedCountLiveData = new MutableLiveData<>();
    public MutableLiveData<String> deviceStatus = new MutableLiveData<>();
    public boolean needRefresh = true;
    public long dataUsageCounter = 0L;
    public long lastDataUsageValue = 0L;
    public long lastRefreshTime = 0L;
    public int retryCount = 0;
    public long lastIduRequestTime = 0L;
    public long lastIduSuccessTime = 0L;
    public int remoteFailCount = 0;
    public int loginFailCount = 0;
    public int oduFailCount = 0;
    public int checkFailCount = 0;
    public int refreshCount = 0;
    public boolean autoOnSetHit = false;
    public boolean isFirstLoad = true;
    public String cachedDeviceId = "";
    public boolean remoteChecked = false;
    public MutableLiveData<Boolean> dataBusy = new MutableLiveData<>();
    public MutableLiveData<Boolean> dataPlanEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> isGuestWifiLiveData2 = new MutableLiveData<>();
    public MutableLiveData<Boolean> isRebootRequiredLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> busy = new MutableLiveData<>();
    public MutableLiveData<List<ApChannelInfo>> channelList2g = new MutableLiveData<>();
    public MutableLiveData<List<ApChannelInfo>> apChannelList = new MutableLiveData<>();
    public MutableLiveData<Boolean> backstageEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> autoRefresh = new MutableLiveData<>();
    public MutableLiveData<String> capMeshDownloadingState = new MutableLiveData<>();
    public MutableLiveData<WifiCoverageMode> wifiCoverageMode = new MutableLiveData<>();
    public MutableLiveData<String> deviceName2 = new MutableLiveData<>();
    public MutableLiveData<String> versionInfo = new MutableLiveData<>();
    public MutableLiveData<String> bindState = new MutableLiveData<>();
    public MutableLiveData<String> remoteState = new MutableLiveData<>();
    public MutableLiveData<String> networkType = new MutableLiveData<>();
    public MutableLiveData<String> meshState = new MutableLiveData<>();
    public long lastCheckTime = 0L;
    public Context context;
    public Prefs prefs;

    public AppBackend(Context context) {
        // Keeps the application context, so the shared instance holds no reference to the Activity
        // or Service that created it.
        this.context = context.getApplicationContext();
        prefs = Prefs.getInstance(this.context);
        // Until the privacy policy has been read, initState is skipped and nothing it sets up
        // exists on this instance.
        if (!prefs.isPrivacyPolicyRead()) {
            return;
        }
        initState();
    }

    public static AppBackend getInstance(Context context) {
        // Only the first caller's context is used. Later calls return the same instance whatever
        // context they pass.
        if (instance == null) {
            instance = new AppBackend(context);
        }
        return instance;
    }

    private void savePrivacyPolicySkip(Boolean privacyPolicySkip) {
        prefs.putBoolean("privacy_policy_skip", privacyPolicySkip);
    }

    private void saveAppGuideDone(Boolean appGuideDone) {
        prefs.putBoolean("app_guide_done", appGuideDone);
    }

    private void saveAppGuideFinished(Boolean appGuideDone) {
        prefs.putBoolean("app_guide_done", appGuideDone);
    }

    private void saveRemoteSupport(Boolean value) {
        prefs.putBoolean("app_remote_supprot", value);
    }

    private void saveDataWarningEnable(Boolean warningEnable) {
        prefs.putBoolean("data_warning_enable", warningEnable);
    }

    private void saveLastDataUsageResetDate(Long value) {
        prefs.putLong("last_data_usage_info_reset_date", value);
    }

    private void saveNewClientNotificationEnable(Boolean notificationEnable) {
        prefs.putBoolean("new_client_device_notification_enable", notificationEnable);
    }

    private void saveRenameDialogShown(Boolean dialogShown) {
        prefs.putBoolean("rename_dialog_in_bind_guide_shown", dialogShown);
    }

    private void notifyStatusChanged(Integer connected) {
        Message message = handler.obtainMessage(1);
        handler.sendMessage(message);
    }

    private void notifyWifiConnected(Boolean connected) {
        DebugLog.logDebug("AppBackend", "wifi connected : " + connected);

        // The Boolean travels as message.obj, so the handler must cast it back from Object.
        Message message = handler.obtainMessage(2);
        message.obj = connected;
        handler.sendMessage(message);
    }

    public void getOduDeviceInfo() {
        DebugLog.logDebug("AppBackend", "getOduDeviceInfo: enter");
        // deviceState must already hold a value here, or getValue() returns null and this line
        // throws. A locked device info stops the refresh.
        if (deviceState.getValue().deviceInfo != null && deviceState.getValue().deviceInfo.locked) {
            return;
        }
        // skip the request while one was sent or answered within the last two seconds
        if (deviceState.getValue().localDevice == null && deviceState.getValue().deviceInfo == null
                || System.currentTimeMillis() - lastIduRequestTime >= 2000L && System.currentTimeMillis() - lastIduSuccessTime >= 2000L) {
            // The timestamp is taken before the call, so calls within two seconds are dropped
            // while one is in flight. For example, with a request at 10000 ms, a call at 11500 is
            // skipped and one at 12000 goes through. The wait does not apply while neither a local
            // device nor device info is known.
            lastIduRequestTime = System.currentTimeMillis();
            deviceManager.confirmLocal(new DeviceManagerEntry.Callback<LocalDevice>() {
                @Override
                public void onSuccess(final LocalDevice data) {
                    // Status 1 is reported first, so it is also reported when the reply is null or
                    // unsupported.
                    updateLoadingStatus(1);
                    if (data == null) {
                        return;
                    }
                    DebugLog.logDebug("AppBackend", "data.mFeature.mSupportNewZtelinkPro = " + data.features.newZtelinkProSupported);
                    // Devices without this feature are ignored, and nothing from them is stored.
                    if (!data.features.newZtelinkProSupported) {
                        return;
                    }
                    isGuestWifiLiveData.setValue(data.features.guestWifiSupported);
                    // This is the same object held in the LiveData. The changes below edit it in
                    // place and are published by setManagedDevicesInfo.
                    DeviceState deviceState = AppBackend.this.deviceState.getValue();
                    // incomplete info while no local device is known yet is ignored
                    if ((TextUtils.isEmpty(data.name) || TextUtils.isEmpty(data.imei)) && deviceState != null && deviceState.localDevice == null) {
                        return;
                    }
                    // Up to three incomplete replies in a row are ignored once a local device is
                    // known; the fourth is used anyway. A complete reply resets the count.
                    // onFailure raises the same counter.
                    if ((TextUtils.isEmpty(data.name) || TextUtils.isEmpty(data.imei)) && (deviceState != null && deviceState.localDevice != null)) {
                        oduFailCount++;
                        if (oduFailCount < 4) {
                            return;
                        }
                    } else {
                        oduFailCount = 0;
                    }
                    try {
                        DebugLog.logDebug("AppBackend", "data.mImei = " + data.imei + ",data.mDeviceName = " + data.name + ",data.serialnum = " + data.serialNumber);
                        // The IMEI is parsed as a long and then cut to its low 32 bits. All zeros,
                        // or a value such as 4294967296, counts as zero and resets the remote
                        // selection. A non-numeric or out-of-range IMEI throws, is logged, and
                        // processing goes on.
                        if (TextUtils.isEmpty(data.imei) || Long.valueOf(data.imei).intValue() == 0) {
                            resetRemoteSelection();
                            return;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // If device info already describes the same IMEI and its name is not in the
                    // region list, the local entry is cleared. Only the device info entry is then
                    // published.
                    if (AppBackend.this.deviceState.getValue().deviceInfo != null
                            && !FeatureConfig.isInRegionList(AppBackend.this.deviceState.getValue().deviceInfo.name)
                            && !TextUtils.isEmpty(data.imei) && data.imei.equals(AppBackend.this.deviceState.getValue().deviceInfo.imei)) {
                        deviceState.localDevice = null;
                        setManagedDevicesInfo(deviceState);
                        return;
                    }

                    // The new reply replaces the old local device object, so its alias is carried
                    // over first.
                    LocalDevice localDevice = deviceState.localDevice;
                    if (localDevice != null) {
                        data.alias = localDevice.alias;
                    }
                    deviceState.localDevice = data;
                    data.loaded = true;
                    // If the name is empty, the feature alias is used instead. With neither, the
                    // method returns unpublished, but localDevice has already been replaced in
                    // place.
                    if (TextUtils.isEmpty(data.name)) {
                        if (deviceState.localDevice.features == null || TextUtils.isEmpty(deviceState.localDevice.features.alias)) {
                            return;
                        }
                        deviceState.localDevice.name = deviceState.localDevice.features.alias;
                    }
                    // An alias takes precedence over both the reported name and the feature alias.
                    if (!TextUtils.isEmpty(deviceState.localDevice.alias)) {
                        deviceState.localDevice.name = deviceState.localDevice.alias;
                    }
                    // The local device becomes current only when nothing else is selected or
                    // known.
                    if (deviceState.deviceInfo == null && AppBackend.this.deviceState.getValue().currentDevice == null) {
                        deviceState.currentDevice = deviceState.localDevice;
                    }
                    if (AppBackend.this.deviceState.getValue().currentDevice instanceof LocalDevice && ((LocalDevice) AppBackend.this.deviceState.getValue().currentDevice).loaded) {
                        FeatureConfig.setDefaultValue(deviceState.localDevice.name);
                    }
                    checkCurrentManagedDevice(deviceState);
                    setManagedDevicesInfo(deviceState);
                    // Status 127 is reported only when the current local device is this one and
                    // the login state is not connected. loginState must hold a value here.
                    if (AppBackend.this.deviceState.getValue().currentDevice instanceof LocalDevice
                            && AppBackend.this.deviceState.getValue().currentDevice.name.equals(data.name) && !loginState.getValue().loginInfo.connected) {
                        updateLoadingStatus(127);
                    } else {
                        updateLoadingStatus(1);
                    }
                }

                @Override
                public void onFailure() {
                    DebugLog.logDebug("AppBackend", "get odu fail = " + deviceState.getValue().localDevice + ",mOduDeviceUseIp = " + isFirstLoad);
                    // While no local device is known, each failure flips the flag passed to
                    // setLocalFlag. isFirstLoad starts true, so attempts go true, false, true and
                    // so on.
                    if (deviceState.getValue().localDevice == null) {
                        deviceManager.setLocalFlag(isFirstLoad);
                        isFirstLoad = !isFirstLoad;
                    }
                    // The first failure schedules one retry after 100 ms. removeMessages keeps at
                    // most one retry pending. Any later failure, until a complete reply resets the
                    // counter, resets the remote selection instead.
                    oduFailCount++;
                    if (oduFailCount > 1) {
                        resetRemoteSelection();
                    } else {
                        handler.removeMessages(REQUEST_LOCAL_DEVICE_INFO);
                        handler.sendEmptyMessageDelayed(REQUEST_LOCAL_DEVICE_INFO, 100L);
                    }
                    checkDeviceConnectType();
                    // A remote current device gets status 1, and a missing device info gets 127.
                    // Otherwise the loading status is left as it was.
                    if (deviceState.getValue().currentDevice instanceof RemoteDevice) {
                        updateLoadingStatus(1);
                    } else if (deviceState.getValue().deviceInfo == null) {
                        updateLoadingStatus(127);
                    }
                }
            });
        }
    }
}
