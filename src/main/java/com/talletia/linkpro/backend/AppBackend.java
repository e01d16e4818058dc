/*
 * Holds the app's shared router and account state as LiveData and drives every refresh of it from
 * one main-looper Handler. Requests go out through DeviceManagerEntry. Their callbacks write
 * results into the LiveData fields and OR bits into statusCode through updateLoadingStatus, which
 * counts seven loading steps up to 127. DeviceState carries the local router, localOduDevice, the
 * bound remote devices and the current selection; checkCurrentManagedDevice picks the selection
 * and setManagedDevicesInfo publishes it. EventHandler messages and delayed Runnables chain the
 * periodic polls, while fail counters and timestamps throttle retries. The static helpers at the
 * end mostly forward to instance members so callbacks can reach them.
 */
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
import com.talletia.linkpro.R;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.SsidInfo;
import com.talletia.ztelink.bean.hotspot.data.AuthMode;
import app.logging.AppUtils;
import java.util.ArrayList;
import java.util.Arrays;
import com.talletia.ztelink.bean.device.DeviceOnLineState;
import com.talletia.linkpro.devicemanager.deviceinfo.RealTimeRxTx;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteBondDevice;
import com.talletia.linkpro.message.SmsBiz;
import prefs.PreferenceUtil;
import java.util.UUID;
import android.content.Intent;
import com.talletia.linkpro.ui.home.HomeActivity;
import com.talletia.ztelink.bean.device.LoginStatusInfo;
import com.talletia.ztelink.bean.device.data.ProductType;
import android.os.Looper;
import com.talletia.iot.entity.User;
import com.talletia.linkpro.account.ZteAccountManager;
import com.talletia.linkpro.backstage.BackstageEvent;
import com.talletia.linkpro.backstage.BackstageEventManager;
import com.talletia.ztelink.reserved.utils.SDKLog;
import device.DeviceInfo;
import com.talletia.linkpro.utils.NetworkUtils;
import util.DeviceUtils;
import android.app.ActivityManager;
import android.preference.PreferenceManager;
import androidx.lifecycle.MutableLiveData;
import device.DeviceFeatures;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import app.logging.NetworkOperatorUtils;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfoWithDataInfo;
import com.talletia.ztelink.reserved.ahal.base.HttpApiData;
import com.talletia.ztelink.reserved.utils.TransferUtils;
import android.widget.Toast;
import com.talletia.ztelink.bean.hotspot.data.HotspotSecurityMode;

public class AppBackend {
    /**
     * Message code for the delayed retry sent from getOduDeviceInfo's failure path. It has the
     * same value as EventHandler.MSG_REFRESH_ODU_ONLY, so EventHandler handles it as an ODU-only
     * refresh. That refresh calls getOduDeviceInfo when more than a second has passed since
     * lastCheckTime, and otherwise reposts itself three seconds later.
     */
    private static final int REQUEST_LOCAL_DEVICE_INFO = 17;

    /**
     * Shared instance, created on the first getInstance call. Later calls return it and ignore
     * their Context argument.
     */
    public static AppBackend instance;
    /**
     * Key in the default shared preferences. isRemoteSupported reads it, with false as the
     * default, while no current device is selected.
     */
    public static String REMEMBER_REMOTE_STATE_KEY = "KEY_REMEMBER_SUPPORT_REMOTE_STATE";
    /**
     * Assigned inside isRemoteSupported each time that method needs the default shared
     * preferences.
     */
    public SharedPreferences preferences;
    public HashMap<String, Boolean> featureFlags;
    /**
     * Main-looper EventHandler, created at the start of initState. When the constructor returns
     * early because the privacy policy is unread, initState does not run and no handler is created
     * here.
     */
    public Handler handler;
    /**
     * Assigned in initState after the LiveData fields are seeded. Every request method in this
     * class goes through it, so none of them may run before initState.
     */
    public DeviceManagerEntry deviceManager;
    public AppWifiManager wifiManager;
    public LocaleManager localeManager;
    public InitialSetupFlagInfo initialSetupFlag;
    /**
     * In-flight guard for fetchClientDevices. It is true while that method's client list request
     * is pending, so further calls return at once until the callback clears it again.
     */
    public MutableLiveData<Boolean> connectedFlag = new MutableLiveData<>();
    public MutableLiveData<LimitNetworkInfo> detailState = new MutableLiveData<>();
    public MutableLiveData<Boolean> connected = new MutableLiveData<>();
    /**
     * Handed to AppWifiManager in initWifiManager and observed there. Every value set on it is
     * forwarded to notifyWifiConnected as the Wi-Fi connected flag, which becomes
     * MSG_WIFI_CONNECTED_STATE_CHANGE and then handleWifiConnectedStateChange.
     */
    public MutableLiveData<Boolean> isRebootingLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> isRemoteLiveData = new MutableLiveData<>();
    public MutableLiveData<RemoteRouterInfo> remoteRouterInfo = new MutableLiveData<>();
    /**
     * One of the pause flags. While it is true, pollRealTimeRxTx and updateRemoteDeviceData retry
     * after two seconds and fetchDeviceListInfo skips its requests. Its Boolean is unboxed there,
     * so it must hold a value, which initState provides.
     */
    public MutableLiveData<Boolean> wifiSettingChanging = new MutableLiveData<>();
    /**
     * Seeded true by initState. pollRealTimeRxTx polls only while it is true, and
     * updateRemoteDeviceData uses it to choose fetchRouterInfo when true and fetchRemoteRouterInfo
     * when false.
     */
    public MutableLiveData<Boolean> blacklistEnabled = new MutableLiveData<>();
    /**
     * goHome opens the home screen only while this is false. It is unboxed there, so it must hold
     * a value.
     */
    public MutableLiveData<Boolean> deviceOnlineFlag = new MutableLiveData<>();
    public MutableLiveData<LocaleManager.LocaleItem> currentLocale = new MutableLiveData<>();
    /**
     * Loaded from and saved to the "privacy_policy_skip" preference by initSettingListeners,
     * default false.
     */
    public MutableLiveData<Boolean> wifiEnabled = new MutableLiveData<>();
    /**
     * Loaded from and saved to the "new_client_device_notification_enable" preference, default
     * true.
     */
    public MutableLiveData<Boolean> autoUpdateEnabled = new MutableLiveData<>();
    /**
     * Loaded from and saved to the "data_warning_enable" preference, default true.
     */
    public MutableLiveData<Boolean> rebootFlag = new MutableLiveData<>();
    /**
     * Loaded from and saved to the "rename_dialog_in_bind_guide_shown" preference, default false.
     */
    public MutableLiveData<Boolean> fetched = new MutableLiveData<>();
    /**
     * Loaded from and saved to "app_guide_done". guideFinishedFlag writes the same key, so
     * whichever of the two changes last decides the stored value. goHome needs this one to be
     * true.
     */
    public MutableLiveData<Boolean> appGuideDone = new MutableLiveData<>();
    public MutableLiveData<Boolean> guestNetworkFlag = new MutableLiveData<>();
    /**
     * Last connected-device count reported by the router, as a string. pollRealTimeRxTx and
     * fetchRouterInfo compare a new count with it to decide whether the client list must be
     * fetched again; pollRealTimeRxTx and updateRouterInfo then store the new count.
     */
    public MutableLiveData<String> deviceNumLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> guideFinishedFlag = new MutableLiveData<>();
    /**
     * Loaded from and saved to "app_remote_supprot". getOduDeviceInfo and handleRefreshData set it
     * from the device features, and in isRemoteSupported a true value alone enables remote
     * support.
     */
    public MutableLiveData<Boolean> isGuestWifiLiveData = new MutableLiveData<>();
    /**
     * Loaded from and saved to "last_data_usage_info_reset_date" as a long, default 0.
     */
    public MutableLiveData<Long> dataUsageBytes = new MutableLiveData<>();
    /**
     * Second pause flag. The polling methods check it together with wifiSettingChanging and
     * remoteFunctionUiShowing.
     */
    public MutableLiveData<Boolean> isUpdatingLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> enabled = new MutableLiveData<>();
    public MutableLiveData<RestartAndRestartTimeInfo> restartInfo = new MutableLiveData<>();
    public MutableLiveData<IndicateLightInfo> indicateLightInfo = new MutableLiveData<>();
    public MutableLiveData<WakeupAndSleepTimeInfo> wakeupSleepTimeInfo = new MutableLiveData<>();
    public MutableLiveData<RestartAndRestartTimeInfo> restartTime = new MutableLiveData<>();
    public MutableLiveData<WakeupAndSleepTimeInfo> sleepSchedule = new MutableLiveData<>();
    public MutableLiveData<IndicateLightInfo> indicateLightSetting = new MutableLiveData<>();
    /**
     * Shared login status. loginInfo tracks the router login (loggedIn, leftTimes, lockedTime) and
     * account tracks the app account restored from the account manager (nickname, token, userName,
     * loggedIn). Many paths change the held object in place and then set it again so observers are
     * told.
     */
    public MutableLiveData<ConnectionStatus> loginState = new MutableLiveData<>();
    /**
     * Current DeviceState. Most methods change the held object and republish it through
     * setManagedDevicesInfo. getValue() is dereferenced without a null check throughout, so
     * initState must have seeded it first.
     */
    public MutableLiveData<DeviceState> deviceState = new MutableLiveData<>();
    public MutableLiveData<Boolean> bondStateFlag = new MutableLiveData<>();
    /**
     * Access point list shown by the Wi-Fi screens. The isClientOn... lookups and
     * isDeviceOnAccessPoint read it as well and return false while it is null or empty.
     */
    public MutableLiveData<List<BackendAccessPointInfo>> accessPointList = new MutableLiveData<>();
    /**
     * Current online client list. Several failure callbacks clear it in place before setting it
     * again, and many loops read its size, so it must hold a list once initState has run.
     */
    public MutableLiveData<List<ClientDeviceInfo>> clientDeviceList = new MutableLiveData<>();
    public MutableLiveData<ClientDeviceInfo> clientDeviceInfo = new MutableLiveData<>();
    public MutableLiveData<DeviceItemViewModel.DeviceItem> clientDetailState = new MutableLiveData<>();
    public MutableLiveData<ClientMACFilterInfo> clientMacFilterInfo = new MutableLiveData<>();
    public MutableLiveData<RouterRunningStateInfo> routerRunningState = new MutableLiveData<>();
    /**
     * Mirrors routerRunningState.mUpdateStatusCode. Every place that sets routerRunningState sets
     * this right after it from the newly held value.
     */
    public MutableLiveData<RouterRunningStateInfo.UpdateStatusCode> updateStatusCode = new MutableLiveData<>();
    /**
     * Clients reported by getOfflineDeviceList or getClientDevicesByFlag, filtered on most paths
     * to entries with a non-empty MAC. isOfflineMac searches it, and failure paths clear the held
     * list in place.
     */
    public MutableLiveData<List<ClientDeviceInfo>> blockedClientsLiveData = new MutableLiveData<>();
    public MutableLiveData<DataPlanInfo> dataPlanInfo = new MutableLiveData<>();
    /**
     * classifyClientDevices publishes here the clients whose access point has mIsHost false.
     */
    public MutableLiveData<List<ClientDeviceInfo>> blockedClientList = new MutableLiveData<>();
    /**
     * classifyClientDevices publishes here the clients on chip 0, access point 0.
     */
    public MutableLiveData<List<ClientDeviceInfo>> blockedDevices = new MutableLiveData<>();
    /**
     * classifyClientDevices publishes here the clients on chip 1, access point 0.
     */
    public MutableLiveData<List<ClientDeviceInfo>> allClientList = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> otherClientList = new MutableLiveData<>();
    /**
     * classifyClientDevices publishes here the clients on chip 1, access point 1.
     */
    public MutableLiveData<List<ClientDeviceInfo>> allClients = new MutableLiveData<>();
    /**
     * Loading bitmask, seeded 0 by initState. updateLoadingStatus ORs the LOADING_* bits into it,
     * and 127 means all seven steps are done. loadRemoteDeviceData and checkCurrentManagedDevice
     * reset it to 0, and setStatusCode overwrites it.
     */
    public MutableLiveData<Integer> statusCode = new MutableLiveData<>();
    /**
     * Local connection mode. It is 0 until checkDeviceConnectType learns it, then 2 after
     * refreshLocalState succeeds (logged as https) or 1 after syncLocal succeeds (logged as http).
     * handleWifiConnectedStateChange and resetAppState set it back to 0.
     */
    public MutableLiveData<Integer> connectMode = new MutableLiveData<>();
    /**
     * Connection entries stored by loadDashboardData, handleRefreshData and
     * refreshDataAfterUserAction.
     */
    public MutableLiveData<List<ClientDeviceConnectionInfo>> clientConnectionList = new MutableLiveData<>();
    public MutableLiveData<Boolean> clientRequesting = new MutableLiveData<>();
    public MutableLiveData<LedInfo> ledInfo = new MutableLiveData<>();
    /**
     * Alternates between 0 and 1 through toggleStatus. The observer registered in
     * initToggleListener posts MSG_REFRESH_DATA on every change.
     */
    public MutableLiveData<Integer> connectedCountLiveData = new MutableLiveData<>();
    /**
     * Online state text: "offline", the result string of getOnlineState, or empty after a reset.
     * The failure toasts are suppressed while it equals "offline".
     */
    public MutableLiveData<String> deviceStatus = new MutableLiveData<>();
    public boolean needRefresh = true;
    /**
     * Holds the time in milliseconds of the last pollDeviceOnline call, used for that method's 1.5
     * second skip.
     */
    public long dataUsageCounter = 0L;
    public long lastDataUsageValue = 0L;
    public long lastRefreshTime = 0L;
    /**
     * Shared retry counter. loadLocalDeviceInfo failures and refreshRemoteDevices failures both
     * raise it, and each of their success paths resets it, so failures of one path count toward
     * the limit of the other.
     */
    public int retryCount = 0;
    /**
     * Time of the last device info request. getOduDeviceInfo and refreshIduDeviceInfo both set it
     * and both wait two seconds after it, so each one throttles the other.
     */
    public long lastIduRequestTime = 0L;
    public long lastIduSuccessTime = 0L;
    /**
     * Consecutive failures of the remote router and rate requests. increaseFailureCount raises it
     * before use, and the success paths of fetchRouterInfo and pollRealTimeRxTx reset it to 0.
     */
    public int remoteFailCount = 0;
    /**
     * Consecutive failures of the login status query in handleRefreshData and
     * refreshDataAfterUserAction. The check runs before the increment, so from the fourth failure
     * in a row the router login is marked lost.
     */
    public int loginFailCount = 0;
    /**
     * Counts incomplete replies and failures of getOduDeviceInfo; a complete reply resets it to 0.
     */
    public int oduFailCount = 0;
    /**
     * Raised by handleRequestFailure when a remote failure does not show the connection toast.
     */
    public int checkFailCount = 0;
    /**
     * Shared counter. refreshIduOduInfo counts running-state failures in it, and
     * fetchDeviceListInfo, loadRemoteDeviceData and fetchClientDevices read or reset it, so a
     * success on one path resets the count of another.
     */
    public int refreshCount = 0;
    public boolean autoOnSetHit = false;
    /**
     * Alternating flag for setOduDeviceIpInsteadOfUrl, flipped by getOduDeviceInfo's failure path
     * while no localOduDevice is known.
     */
    public boolean isFirstLoad = true;
    public String cachedDeviceId = "";
    public boolean remoteChecked = false;
    /**
     * Third pause flag. setRemoteFunctionUiShowing writes it, and setWifiSettingsActive and
     * setPollingEnabled go through that setter.
     */
    public MutableLiveData<Boolean> remoteFunctionUiShowing = new MutableLiveData<>();
    public MutableLiveData<Boolean> dataPlanEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> isGuestWifiLiveData2 = new MutableLiveData<>();
    public MutableLiveData<Boolean> isRebootRequiredLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> busy = new MutableLiveData<>();
    public MutableLiveData<List<ApChannelInfo>> channelList2g = new MutableLiveData<>();
    public MutableLiveData<List<ApChannelInfo>> apChannelList = new MutableLiveData<>();
    /**
     * Set from the router's initial Wi-Fi password flag in handleRefreshData: false for "0" and
     * true for any other reported value.
     */
    public MutableLiveData<Boolean> backstageEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> autoRefresh = new MutableLiveData<>();
    /**
     * Holds the MAC passed to setMeshRoleDownloading for a mesh role. Thirty seconds later
     * EventHandler replaces it with "timeDelay".
     */
    public MutableLiveData<String> capMeshDownloadingState = new MutableLiveData<>();
    /**
     * Coverage mode derived by buildRouterInfo and updateRouterInfo from the router's coverage
     * value and its list of levels.
     */
    public MutableLiveData<WifiCoverageMode> wifiCoverageMode = new MutableLiveData<>();
    public MutableLiveData<String> deviceName2 = new MutableLiveData<>();
    public MutableLiveData<String> versionInfo = new MutableLiveData<>();
    public MutableLiveData<String> bindState = new MutableLiveData<>();
    public MutableLiveData<String> remoteState = new MutableLiveData<>();
    public MutableLiveData<String> networkType = new MutableLiveData<>();
    public MutableLiveData<String> meshState = new MutableLiveData<>();
    public long lastCheckTime = 0L;
    /**
     * Application context, so the shared instance does not hold on to an Activity.
     */
    public Context context;
    /**
     * PreferenceHelper read by the constructor and by EventHandler for the privacy policy flag.
     */
    public PreferenceHelper prefs;

    /**
     * Stores the application context and seeds all state through initState, but only once the
     * privacy policy has been read. Otherwise the LiveData fields stay unseeded, no handler exists
     * and the managers are not assigned.
     */
    public AppBackend(Context context) {
        this.context = context.getApplicationContext();
        prefs = PreferenceHelper.getInstance(this.context);
        if (!prefs.isPrivacyPolicyRead()) {
            return;
        }
        initState();
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards, whatever Context
     * is passed later.
     */
    public static AppBackend getInstance(Context context) {
        if (instance == null) {
            instance = new AppBackend(context);
        }
        return instance;
    }

    /**
     * Each save helper writes one LiveData value back to its preference key; initSettingListeners
     * registers them as observeForever callbacks, so every change is persisted at once.
     */
    private void savePrivacyPolicySkip(Boolean privacyPolicySkip) {
        prefs.putBoolean("privacy_policy_skip", privacyPolicySkip);
    }

    private void saveAppGuideDone(Boolean appGuideDone) {
        prefs.putBoolean("app_guide_done", appGuideDone);
    }

    /**
     * Writes the same "app_guide_done" key as saveAppGuideDone, here for guideFinishedFlag.
     */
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

    /**
     * Ignores its argument. Any change of connectedCountLiveData posts MSG_REFRESH_DATA, which
     * EventHandler turns into a full refresh when more than three seconds have passed since the
     * last one.
     */
    private void notifyStatusChanged(Integer connected) {
        Message message = handler.obtainMessage(EventHandler.MSG_REFRESH_DATA);
        handler.sendMessage(message);
    }

    /**
     * Forwards the Wi-Fi connected flag to EventHandler, which calls
     * handleWifiConnectedStateChange on the main looper with it.
     */
    private void notifyWifiConnected(Boolean connected) {
        DebugLog.logDebug("AppBackend", "wifi connected : " + connected);

        Message message = handler.obtainMessage(EventHandler.MSG_WIFI_CONNECTED_STATE_CHANGE);
        message.obj = connected;
        handler.sendMessage(message);
    }

    /**
     * Requests the ODU's device info and, on a usable reply, stores it as
     * deviceState.localOduDevice, carries over its alias, picks the current device and republishes
     * the state. Replies without the new-app support flag are ignored, and a zero IMEI clears the
     * remote selection. Failures alternate the address mode, retry once through message 17 and
     * reset the remote selection once oduFailCount passes one.
     */
    public void getOduDeviceInfo() {
        DebugLog.logDebug("AppBackend", "getOduDeviceInfo: enter");
        // deviceState must already hold a value here, or getValue() returns null and this line
        // throws. A locked local router stops the refresh.
        if (deviceState.getValue().localDevice != null && deviceState.getValue().localDevice.locked) {
            return;
        }
        // skip the request while one was sent or answered within the last two seconds
        if (deviceState.getValue().localOduDevice == null && deviceState.getValue().localDevice == null
                || System.currentTimeMillis() - lastIduRequestTime >= 2000L && System.currentTimeMillis() - lastIduSuccessTime >= 2000L) {
            // The timestamp is taken before the call, so calls within two seconds are dropped
            // while one is in flight. For example, with a request at 10000 ms, a call at 11500 is
            // skipped and one at 12000 goes through. The wait does not apply while neither an outdoor
            // unit nor the local router is known.
            lastIduRequestTime = System.currentTimeMillis();
            // The callback runs later, so deviceState is read again inside it rather than captured
            // here.
            deviceManager.getOduDeviceInfo(new DeviceManagerEntry.Callback<LocalDevice>() {
                @Override
                public void onSuccess(final LocalDevice data) {
                    // The device info bit is set before the null check, so even an empty reply
                    // counts as loaded.
                    updateLoadingStatus(LOADING_DEVICE_INFO);
                    if (data == null) {
                        return;
                    }
                    DebugLog.logDebug("AppBackend", "data.mFeature.mSupportNewZtelinkPro = " + data.features.newZtelinkProSupported);
                    // A reply whose features lack the new-app support flag is dropped without
                    // touching deviceState.
                    if (!data.features.newZtelinkProSupported) {
                        return;
                    }
                    // The reply's remote-support flag is published before any of the later checks
                    // can return.
                    isGuestWifiLiveData.setValue(data.features.remoteSupported);
                    DeviceState deviceState = AppBackend.this.deviceState.getValue();
                    // incomplete info while no outdoor unit is known yet is ignored
                    if ((TextUtils.isEmpty(data.name) || TextUtils.isEmpty(data.imei)) && deviceState != null && deviceState.localOduDevice == null) {
                        return;
                    }
                    // Up to three incomplete replies in a row are ignored once an outdoor unit is
                    // known; the fourth is used anyway. A complete reply resets the count.
                    // onFailure raises the same counter.
                    if ((TextUtils.isEmpty(data.name) || TextUtils.isEmpty(data.imei)) && (deviceState != null && deviceState.localOduDevice != null)) {
                        oduFailCount++;
                        if (oduFailCount < 4) {
                            return;
                        }
                    } else {
                        oduFailCount = 0;
                    }
                    try {
                        DebugLog.logDebug("AppBackend", "data.imei = " + data.imei + ",data.name = " + data.name + ",data.serialnum = " + data.serialNumber);
                        // Long.valueOf parses the full IMEI and intValue keeps only its low 32
                        // bits, so "0" and also "4294967296" count as zero. A zero or empty IMEI
                        // resets the remote selection and returns. A non-numeric IMEI throws, is
                        // logged here, and the reply is still used below.
                        if (TextUtils.isEmpty(data.imei) || Long.valueOf(data.imei).intValue() == 0) {
                            resetRemoteSelection();
                            return;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // If the local router already has the same IMEI and its name is not in the
                    // region list, it is no separate outdoor unit: the outdoor unit entry is cleared.
                    if (AppBackend.this.deviceState.getValue().localDevice != null
                            && !FeatureConfig.isInRegionList(AppBackend.this.deviceState.getValue().localDevice.name)
                            && !TextUtils.isEmpty(data.imei) && data.imei.equals(AppBackend.this.deviceState.getValue().localDevice.imei)) {
                        deviceState.localOduDevice = null;
                        setManagedDevicesInfo(deviceState);
                        return;
                    }

                    // The new reply replaces the old outdoor unit object, so its alias is carried
                    // over first.
                    LocalDevice localDevice = deviceState.localOduDevice;
                    if (localDevice != null) {
                        data.alias = localDevice.alias;
                    }
                    // The reply object itself becomes localOduDevice. loaded marks it as filled;
                    // refreshData, refreshDataAfterUserAction and EventHandler test that flag on
                    // the current device to pick the ODU refresh path.
                    deviceState.localOduDevice = data;
                    data.loaded = true;
                    // If the name is empty, the feature alias is used instead. With neither, the
                    // method returns unpublished, but localOduDevice has already been replaced in
                    // place.
                    if (TextUtils.isEmpty(data.name)) {
                        if (deviceState.localOduDevice.features == null || TextUtils.isEmpty(deviceState.localOduDevice.features.alias)) {
                            return;
                        }
                        deviceState.localOduDevice.name = deviceState.localOduDevice.features.alias;
                    }
                    if (!TextUtils.isEmpty(deviceState.localOduDevice.alias)) {
                        // A saved alias overrides both the reported name and the feature alias.
                        deviceState.localOduDevice.name = deviceState.localOduDevice.alias;
                    }
                    // The outdoor unit becomes current only when nothing else is selected or
                    // known.
                    if (deviceState.localDevice == null && AppBackend.this.deviceState.getValue().currentDevice == null) {
                        deviceState.currentDevice = deviceState.localOduDevice;
                    }
                    // When the current device is a LocalDevice with loaded set, the ODU name
                    // becomes the FeatureConfig default.
                    if (AppBackend.this.deviceState.getValue().currentDevice instanceof LocalDevice && ((LocalDevice) AppBackend.this.deviceState.getValue().currentDevice).loaded) {
                        FeatureConfig.setDefaultValue(deviceState.localOduDevice.name);
                    }
                    // The pick runs before the publish, so observers receive the state with its
                    // current device already chosen.
                    checkCurrentManagedDevice(deviceState);
                    setManagedDevicesInfo(deviceState);
                    // Example: the current LocalDevice has the reply's name and the router login
                    // is not done, so every loading bit is set at once with 127. In any other case
                    // only the device info bit is added.
                    if (AppBackend.this.deviceState.getValue().currentDevice instanceof LocalDevice
                            && AppBackend.this.deviceState.getValue().currentDevice.name.equals(data.name) && !loginState.getValue().loginInfo.loggedIn) {
                        updateLoadingStatus(HAS_SEND_DETAIL_ALL);
                    } else {
                        updateLoadingStatus(LOADING_DEVICE_INFO);
                    }
                }

                @Override
                public void onFailure() {
                    DebugLog.logDebug("AppBackend", "get odu fail = " + deviceState.getValue().localOduDevice + ",mOduDeviceUseIp = " + isFirstLoad);
                    // While no local device is known, each failure flips the flag passed to
                    // setOduDeviceIpInsteadOfUrl. isFirstLoad starts true, so attempts go true, false, true and
                    // so on.
                    if (deviceState.getValue().localOduDevice == null) {
                        deviceManager.setOduDeviceIpInsteadOfUrl(isFirstLoad);
                        isFirstLoad = !isFirstLoad;
                    }
                    // oduFailCount also counts incomplete replies, so after one such reply a
                    // single failure already passes the limit and resets the remote selection.
                    oduFailCount++;
                    if (oduFailCount > 1) {
                        resetRemoteSelection();
                    } else {
                        // First counted failure: any queued retry is dropped and a new one is sent
                        // 100 ms later as message 17, which EventHandler handles as
                        // MSG_REFRESH_ODU_ONLY.
                        handler.removeMessages(REQUEST_LOCAL_DEVICE_INFO);
                        handler.sendEmptyMessageDelayed(REQUEST_LOCAL_DEVICE_INFO, 100L);
                    }
                    // The connect mode is probed on every failure. checkDeviceConnectType does
                    // nothing once a mode is known or under the special connection state.
                    checkDeviceConnectType();
                    // A remote current device gets status 1, and a missing local router gets 127.
                    // Otherwise the loading status is left as it was.
                    if (deviceState.getValue().currentDevice instanceof RemoteDevice) {
                        updateLoadingStatus(LOADING_DEVICE_INFO);
                    } else if (deviceState.getValue().localDevice == null) {
                        updateLoadingStatus(HAS_SEND_DETAIL_ALL);
                    }
                }
            });
        }
    }
    private static final String TAG = "AppBackend";

    /**
     * Modulus for the failure toast in loadOfflineDeviceList. Any count modulo 1 is 0, so that
     * check runs on every failure.
     */
    private static final int fetch_offline_client_list_max_count = 1;

    public boolean firstLoad = true;
    public String lastError = "";

    // Pending Wi-Fi passwords of SSID 1 to 4; each is cleared once the router reports the same value
    public MutableLiveData<String> loginToken = new MutableLiveData<>();
    /**
     * In order of SSID slot: loginToken holds the pending password of SSID 1, this one SSID 2,
     * guestWifiSsid SSID 3 and deviceName SSID 4, as buildRouterInfo, getRemoteWifiInfo and
     * updateRouterInfo read them.
     */
    public MutableLiveData<String> userNickname = new MutableLiveData<>();
    public MutableLiveData<String> guestWifiSsid = new MutableLiveData<>();
    public MutableLiveData<String> deviceName = new MutableLiveData<>();

    /**
     * Converts a remote router reply into the app's LiveData: up to four access points, the timed
     * reboot, LED night mode, sleep and wake times and the coverage mode, each published as it is
     * built. When remoteRouterInfo already holds an object, the reply's Wi-Fi, reboot, LED and
     * sleep fields are copied into that object and it is returned instead of info. A null info
     * returns null and publishes nothing.
     */
    public RemoteRouterInfo buildRouterInfo(RemoteRouterInfo info) {
        if (info == null) {
            return null;
        }
        // SSID slots 1 to 4 map to chip and access point indexes (0,0), (0,1), (1,0) and (1,1);
        // all of them go into apList1.
        List<BackendAccessPointInfo> apList1 = new ArrayList<BackendAccessPointInfo>();
        List<BackendAccessPointInfo> apList2 = new ArrayList<BackendAccessPointInfo>();

        // A fresh SsidInfo is filled in and attached for each SSID below, so no field carries over
        // from an earlier SSID.
        SsidInfo ssidInfo = new SsidInfo();
        // An SSID slot with an empty name is skipped, so the published list can hold fewer than
        // four entries.
        if (!TextUtils.isEmpty(info.getSsid1())) {
            AccessPointInfo apInfo = new AccessPointInfo(0, 0);

            ssidInfo.setSsid(info.getSsid1());
            ssidInfo.setAuthMode(AuthMode.fromRemoteStringValue(info.getWifiSecurity1()));
            ssidInfo.setHideSSID(!info.getWifiBroadcast1());
            ssidInfo.setAuthModeSupport(info.getWifiSecuritySupport1());
            // Integer.valueOf throws on a non-numeric count and nothing in this method catches it,
            // so the whole conversion stops there.
            if (!TextUtils.isEmpty(info.getWifiMaxConnect1())) {
                ssidInfo.setMaxConnectedCount(Integer.valueOf(info.getWifiMaxConnect1()));
            }
            // Example: pending "abc" and router "abc": the pending value is cleared and "abc" is
            // shown. Pending "abc" and router "xyz": "abc" is shown and stays pending until the
            // router reports it. An empty pending value always shows the router's password.
            ssidInfo.setPassword(info.getWiFiPsw1());
            if (!TextUtils.isEmpty(loginToken.getValue()) && loginToken.getValue().equals(info.getWiFiPsw1())) {//保存了密码并且密码一样
                DebugLog.logDebug(TAG, "mWiFiPsw1: reset null");
                loginToken.setValue(null);
            } else if (!TextUtils.isEmpty(loginToken.getValue())) {
                //如果service返回的密码和下载的不一样
                ssidInfo.setPassword(loginToken.getValue());
            }
            ssidInfo.setNoForwarding(info.getWifi1IsolationEnable());

            apInfo.setSsidInfo(ssidInfo);
            // The router's enable flag for SSID 1 becomes the access point's hotspot switch.
            apInfo.enableHotSpotSwitch(info.getWifienable1());
            BackendAccessPointInfo backendAccessPointInfo = convertAccessPoint(apInfo, info);
            apList1.add(backendAccessPointInfo);
            DebugLog.logDebug(TAG, "getRemoteWifiInfo: ssid1" + apInfo + ", mWiFiPsw1 set = " + !TextUtils.isEmpty(loginToken.getValue()));
        }
        if (!TextUtils.isEmpty(info.getSsid2())) {
            // Access point index 1 makes convertAccessPoint set mIsHost false, which
            // classifyClientDevices counts as a non-host access point.
            AccessPointInfo apInfo = new AccessPointInfo(0, 1);
            ssidInfo = new SsidInfo();
            ssidInfo.setSsid(info.getSsid2());
            ssidInfo.setAuthMode(AuthMode.fromRemoteStringValue(info.getWifiSecurity2()));
            ssidInfo.setHideSSID(!info.getWifiBroadcast2());
            ssidInfo.setPassword(info.getWiFiPsw2());
            if (!TextUtils.isEmpty(userNickname.getValue()) && userNickname.getValue().equals(info.getWiFiPsw2())) {//保存了密码并且密码一样
                DebugLog.logDebug(TAG, "mWiFiPsw2: reset null");
                userNickname.setValue(null);
            } else if (!TextUtils.isEmpty(userNickname.getValue())) {
                //如果service返回的密码和下载的密码不一样
                ssidInfo.setPassword(userNickname.getValue());

            }
            if (!TextUtils.isEmpty(info.getWifiMaxConnect2())) {
                ssidInfo.setMaxConnectedCount(Integer.valueOf(info.getWifiMaxConnect2()));
            }
            ssidInfo.setNoForwarding(info.getWifi2IsolationEnable());
            apInfo.setSsidInfo(ssidInfo);
            apInfo.enableHotSpotSwitch(info.getWifienable2());
            try {
                DebugLog.logDebug(TAG, "getRemoteWifiInfo: info.getGuestLiveTime()= " + info.getGuestLiveTime());
                // A null or non-numeric guest live time throws here; it is caught and logged, and
                // the access point keeps its default active time.
                apInfo.setGuestSSIDActiveTime(Integer.valueOf(info.getGuestLiveTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            BackendAccessPointInfo backendAccessPointInfo = convertAccessPoint(apInfo, info);
            apList1.add(backendAccessPointInfo);
            DebugLog.logDebug(TAG, "getRemoteWifiInfo: ssid2" + apInfo + ", mWiFiPsw2 set = " + !TextUtils.isEmpty(userNickname.getValue()));
        }

        if (!TextUtils.isEmpty(info.getSsid3())) {
            AccessPointInfo apInfo = new AccessPointInfo(1, 0);
            ssidInfo = new SsidInfo();
            ssidInfo.setSsid(info.getSsid3());

            ssidInfo.setAuthMode(AuthMode.fromRemoteStringValue(info.getWifiSecurity3()));
            ssidInfo.setHideSSID(!info.getWifiBroadcast3());
            if (!TextUtils.isEmpty(info.getWifiMaxConnect3())) {
                ssidInfo.setMaxConnectedCount(Integer.valueOf(info.getWifiMaxConnect3()));
            }
            ssidInfo.setPassword(info.getWiFiPsw3());
            if (!TextUtils.isEmpty(guestWifiSsid.getValue()) && guestWifiSsid.getValue().equals(info.getWiFiPsw3())) {//保存过密码和此次密码一样
                DebugLog.logDebug(TAG, "mWiFiPsw3: reset null");
                guestWifiSsid.setValue(null);
            } else if (!TextUtils.isEmpty(guestWifiSsid.getValue())) {//保存过密码但和这次密码不一样
                ssidInfo.setPassword(guestWifiSsid.getValue());
            }

            ssidInfo.setNoForwarding(info.getWifi3IsolationEnable());
            apInfo.setSsidInfo(ssidInfo);
            apInfo.enableHotSpotSwitch(info.getWifienable3());
            BackendAccessPointInfo backendAccessPointInfo = convertAccessPoint(apInfo, info);
            apList1.add(backendAccessPointInfo);
            DebugLog.logDebug(TAG, "getRemoteWifiInfo: ssid3" + apInfo + ", mWiFiPsw3 set = " + !TextUtils.isEmpty(guestWifiSsid.getValue()));
        }

        if (!TextUtils.isEmpty(info.getSsid4())) {
            AccessPointInfo apInfo = new AccessPointInfo(1, 1);
            ssidInfo = new SsidInfo();
            ssidInfo.setSsid(info.getSsid4());
            ssidInfo.setAuthMode(AuthMode.fromRemoteStringValue(info.getWifiSecurity4()));
            ssidInfo.setHideSSID(!info.getWifiBroadcast4());
            if (!TextUtils.isEmpty(info.getWifiMaxConnect4())) {
                ssidInfo.setMaxConnectedCount(Integer.valueOf(info.getWifiMaxConnect4()));
            }
            ssidInfo.setPassword(info.getWiFiPsw4());
            if (!TextUtils.isEmpty(deviceName.getValue()) && deviceName.getValue().equals(info.getWiFiPsw4())) {//保存过密码和此次密码一样
                DebugLog.logDebug(TAG, "mWiFiPsw4: reset null");
                deviceName.setValue(null);
            } else if (!TextUtils.isEmpty(deviceName.getValue())) {//保存过密码但和这次密码不一样
                ssidInfo.setPassword(deviceName.getValue());
            }
            ssidInfo.setNoForwarding(info.getWifi4IsolationEnable());
            apInfo.setSsidInfo(ssidInfo);
            apInfo.enableHotSpotSwitch(info.getWifienable4());
            try {
                apInfo.setGuestSSIDActiveTime(Integer.valueOf(info.getGuestLiveTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            BackendAccessPointInfo backendAccessPointInfo = convertAccessPoint(apInfo, info);
            apList1.add(backendAccessPointInfo);
            DebugLog.logDebug(TAG, "getRemoteWifiInfo: ssid4" + apInfo + ", mWiFiPsw4 set = " + !TextUtils.isEmpty(deviceName.getValue()));
        }

        for (int i = 0; i < apList1.size(); i++) {
            DebugLog.logDebug(TAG, "newRouterInfo apList1: SSID " + apList1.get(i).mSSID + "i =" + i);
        }
        // Published even when empty, so an earlier list is replaced in every case.
        accessPointList.setValue(apList1);

        //下面是重启信息
        RestartAndRestartTimeInfo restartAndrestartTimeInfo = new RestartAndRestartTimeInfo();
        restartAndrestartTimeInfo.setRebootEnable(info.getRebootEnable());
        restartAndrestartTimeInfo.setRebootMode(info.getRebootRule());
        // Rule "1" fills the weekly fields (Dow, Hour1, Min1, TimeFrame1); any other rule, null
        // included, fills the daily ones (Dod, Hour2, Min2, TimeFrame2).
        if ("1".equals(info.getRebootRule())) {
            restartAndrestartTimeInfo.setRebootDow(info.getRebootWeeks());
            restartAndrestartTimeInfo.setRebootHour1(info.getRebootHour());
            restartAndrestartTimeInfo.setRebootMin1(info.getRebootMin());
            restartAndrestartTimeInfo.setRebootTimeFrame1(info.getRebootFrameTime());
        } else {
            restartAndrestartTimeInfo.setRebootDod(info.getRebootDays());
            restartAndrestartTimeInfo.setRebootHour2(info.getRebootHour());
            restartAndrestartTimeInfo.setRebootMin2(info.getRebootMin());
            restartAndrestartTimeInfo.setRebootTimeFrame2(info.getRebootFrameTime());
        }
        restartInfo.setValue(restartAndrestartTimeInfo);
        DebugLog.logDebug(TAG, "mRestartAndRestartTimeInfo  =" + restartInfo.getValue().getRebootEnable()
                + "," + restartInfo.getValue().getRebootDod() +
                "," + restartInfo.getValue().getRebootDow() + "," + restartInfo.getValue().getRebootMode() + "," + restartInfo.getValue().getRebootHour1() +
                "," + restartInfo.getValue().getRebootHour2() + "," + restartInfo.getValue().getRebootTimeFrame1());

        // indicate light
        IndicateLightInfo indicateLightInfo = new IndicateLightInfo();
        indicateLightInfo.setmFunctionIsOpened(info.getLedNightModeEnable());
        indicateLightInfo.setmStartTime(info.getLedNightModeStartTime());
        indicateLightInfo.setmEndTime(info.getLedNightModeEndTime());
        this.indicateLightInfo.setValue(indicateLightInfo);

        DebugLog.logDebug(TAG, "mIndicateLightInfo INFO =" +
                this.indicateLightInfo.getValue().getmStartTime() + "," + this.indicateLightInfo.getValue().getmEndTime()
                + "," + this.indicateLightInfo.getValue().getmFunctionIsOpened());


        //wakeup and sleep time  info
        WakeupAndSleepTimeInfo wakeupAndSleepTimeInfo = new WakeupAndSleepTimeInfo();
        // The one sleep-wake switch drives both the open and the close enable.
        wakeupAndSleepTimeInfo.setOpenEnable(info.getSleepWakeswitch());
        wakeupAndSleepTimeInfo.setCloseEnable(info.getSleepWakeswitch());
        wakeupAndSleepTimeInfo.setOpenTime(info.getSleepWaketime());
        wakeupAndSleepTimeInfo.setCloseTime((info.getSleepStartTime()));
        wakeupSleepTimeInfo.setValue(wakeupAndSleepTimeInfo);
        DebugLog.logDebug(TAG, "mWakeupAndSleepTimeInfo INFO =" +
                wakeupSleepTimeInfo.getValue().getCloseEnable() + "," + wakeupSleepTimeInfo.getValue().getCloseTime()
                + "," + wakeupSleepTimeInfo.getValue().getOpenTime()
                + ", getWiFiCoverageValue = " + info.getWiFiCoverageValue());
        WifiCoverageMode mode = WifiCoverageMode.MODE_NEAR;
        // Without a reported range the three levels "60,80,100" are assumed. Example: value "80"
        // is index 1 and gives MODE_STANDARD. A value not in the list gives -1; then MODE_AUTO is
        // chosen only when the list has one entry per WifiCoverageMode constant, else MODE_NEAR
        // stays.
        String coverageRange = info.getWiFiCoverageRange() == null ? "60,80,100" : info.getWiFiCoverageRange();
        List<String> coverageValueRange = Arrays.asList(coverageRange.split(","));
        int index = coverageValueRange.indexOf(info.getWiFiCoverageValue());
        DebugLog.logDebug(TAG, "coverageRange = " + coverageRange + ",index = " + index);
        switch (index) {
            case 0:
                mode = WifiCoverageMode.MODE_NEAR;
                break;
            case 1:
                mode = WifiCoverageMode.MODE_STANDARD;
                break;
            case 2:
                mode = WifiCoverageMode.MODE_PENETRATE;
                break;
            default:
                if (coverageValueRange.size() == WifiCoverageMode.values().length) {
                    mode = WifiCoverageMode.MODE_AUTO;
                }
                break;
        }
        wifiCoverageMode.setValue(mode);
        // The held object is updated field by field, with booleans written as "1" or "0", so
        // fields not copied here keep their earlier values.
        if (remoteRouterInfo.getValue() != null) {
            RemoteRouterInfo mRemoteRouterInfo = remoteRouterInfo.getValue();
            mRemoteRouterInfo.setBandStreerEnable(info.getBandStreerEnable() ? "1" : "0");
            mRemoteRouterInfo.setWifienable1(info.getWifienable1() ? "1" : "0");
            mRemoteRouterInfo.setWifienable2(info.getWifienable2() ? "1" : "0");
            mRemoteRouterInfo.setWifienable3(info.getWifienable3() ? "1" : "0");
            mRemoteRouterInfo.setWifienable4(info.getWifienable4() ? "1" : "0");
            mRemoteRouterInfo.setWifiSecurity1(info.getWifiSecurity1());
            mRemoteRouterInfo.setWifiSecurity2(info.getWifiSecurity2());
            mRemoteRouterInfo.setWifiSecurity3(info.getWifiSecurity3());
            mRemoteRouterInfo.setWifiSecurity4(info.getWifiSecurity4());
            mRemoteRouterInfo.setWifiSecuritySupport1(info.getWifiSecuritySupport1());
            mRemoteRouterInfo.setSsid1(info.getSsid1());
            mRemoteRouterInfo.setSsid2(info.getSsid2());
            mRemoteRouterInfo.setSsid3(info.getSsid3());
            mRemoteRouterInfo.setSsid4(info.getSsid4());
            mRemoteRouterInfo.setWifi1IsolationEnable(info.getWifi1IsolationEnable() ? "1" : "0");
            mRemoteRouterInfo.setWifi2IsolationEnable(info.getWifi2IsolationEnable() ? "1" : "0");
            mRemoteRouterInfo.setWifi3IsolationEnable(info.getWifi3IsolationEnable() ? "1" : "0");
            mRemoteRouterInfo.setWifi4IsolationEnable(info.getWifi4IsolationEnable() ? "1" : "0");
            mRemoteRouterInfo.setWifiBroadcast1(info.getWifiBroadcast1() ? "1" : "0");
            mRemoteRouterInfo.setWifiBroadcast2(info.getWifiBroadcast2() ? "1" : "0");
            mRemoteRouterInfo.setWifiBroadcast3(info.getWifiBroadcast3() ? "1" : "0");
            mRemoteRouterInfo.setWifiBroadcast4(info.getWifiBroadcast4() ? "1" : "0");
            mRemoteRouterInfo.setWifiMaxConnect1(info.getWifiMaxConnect1());
            mRemoteRouterInfo.setWifiMaxConnect2(info.getWifiMaxConnect2());
            mRemoteRouterInfo.setWifiMaxConnect3(info.getWifiMaxConnect3());
            mRemoteRouterInfo.setWifiMaxConnect4(info.getWifiMaxConnect4());
            mRemoteRouterInfo.setGuestLeftTime(info.getGuestLeftTime());
            mRemoteRouterInfo.setGuestLiveTime(info.getGuestLiveTime());
            mRemoteRouterInfo.setWiFiCoverageValue(info.getWiFiCoverageValue());
            mRemoteRouterInfo.setRebootMin(info.getRebootMin());
            mRemoteRouterInfo.setRebootHour(info.getRebootHour());
            mRemoteRouterInfo.setRebootRule(info.getRebootRule());
            mRemoteRouterInfo.setRebootDays(info.getRebootDays());
            mRemoteRouterInfo.setRebootWeeks(info.getRebootWeeks());
            mRemoteRouterInfo.setRebootFrameTime(info.getRebootFrameTime());
            mRemoteRouterInfo.setRebootEnable(info.getRebootEnable());
            mRemoteRouterInfo.setLedNightModeStartTime(info.getLedNightModeStartTime());
            mRemoteRouterInfo.setLedNightModeEndTime(info.getLedNightModeEndTime());
            mRemoteRouterInfo.setLedNightModeEnable(info.getLedNightModeEnable());
            mRemoteRouterInfo.setSleepWaketime(info.getSleepWaketime());
            mRemoteRouterInfo.setSleepStartTime(info.getSleepStartTime());
            mRemoteRouterInfo.setSleepswitch(info.getSleepswitch());
            mRemoteRouterInfo.setSleepWakeswitch(info.getSleepWakeswitch());
            mRemoteRouterInfo.setWifiMaxSupport(info.getWifiMaxSupport());

            // Returning the held object lets fetchRemoteRouterInfo set it back into
            // remoteRouterInfo, which tells observers about the in-place changes.
            info = mRemoteRouterInfo;
        }
        return info;
    }

    /**
     * Fetches the offline client list into blockedClientsLiveData and then drops every online
     * client whose MAC appears there. On failure it clears the offline list and shows the
     * offline-update toast when network, online state and loading status allow; otherwise it
     * raises refreshClickCountOff.
     */
    public void loadOfflineDeviceList() {
        deviceManager.getOfflineDeviceList(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {
            @Override
            public void onSuccess(List<ClientDeviceInfo> clientDeviceInfos) {
                if (clientDeviceInfos != null && !clientDeviceInfos.isEmpty()) {
                    List<ClientDeviceInfo> offlineList = new ArrayList<>();
                    for (ClientDeviceInfo _device : clientDeviceInfos) {
                        // Entries without a MAC cannot be matched against online clients, so they
                        // are left out.
                        if (!TextUtils.isEmpty(_device.mMAC)) {
                            offlineList.add(_device);
                        }
                    }
                    blockedClientsLiveData.setValue(offlineList);
                } else {
                    blockedClientsLiveData.setValue(new ArrayList<ClientDeviceInfo>());
                }
                // Each online client also in the offline list calls fetchClientDevices; its
                // connectedFlag guard lets only the first call of a pass send a request.
                if (clientDeviceList.getValue() != null) {
                    List<ClientDeviceInfo> mList = new ArrayList<>();
                    for (int index = 0; index < clientDeviceList.getValue().size(); index++) {
                        if (!isOfflineMac(clientDeviceList.getValue().get(index).mMAC)) {
                            mList.add(clientDeviceList.getValue().get(index));
                        } else {
                            // Just refresh ONLines list if offLine device matchs.
                            fetchClientDevices();
                        }
                    }
                    updateClientDeviceList(AppBackend.this, mList);
                }
                // A success resets the failure counter that the toast check below reads.
                setRefreshClickCountOff(AppBackend.this, 0);

                DebugLog.logDebug(TAG, "getOfflineDevice getOfflineDeviceList = " + clientDeviceInfos);

            }

            @Override
            public void onFailure() {
                DebugLog.logDebug(TAG, "getOfflineDeviceList getClientDeviceList = " + deviceStatus.getValue());
                // The held list is cleared in place, so blockedClientsLiveData must already hold a
                // list; initState seeds one.
                List<ClientDeviceInfo> dataList = blockedClientsLiveData.getValue();
                dataList.clear();
                blockedClientsLiveData.setValue(dataList);
                if (getRefreshClickCountOff(AppBackend.this) % fetch_offline_client_list_max_count == 0) {
                    // The toast needs a network connection, a state other than "offline" and
                    // statusCode exactly 127 (CONNECTED), that is, all loading steps done and no
                    // higher bit set.
                    if (isWlanConnected(AppBackend.this, getContext(AppBackend.this))
                            && !OFFLINE.equals(deviceStatus.getValue())
                            && AppUtils.isNetworkConnected(getContext(AppBackend.this))
                            && statusCode.getValue() == CONNECTED) {
                        // Returning here skips the counter increment, so the count only rises on
                        // failures that show no toast.
                        AppUtils.showLongToast(getContext(AppBackend.this), getContext(AppBackend.this).getString(R.string.offline_client_devices_update_okay_prompt));
                        return;
                    }
                }
                incrementRefreshClickCountOff(AppBackend.this);
            }
        });
    }

    /**
     * Online state value that pollDeviceOnline and handleConnectionLost write, and that suppresses
     * the failure toasts while set.
     */
    public static final String OFFLINE = "offline";
    /**
     * Same value as HAS_SEND_DETAIL_ALL: status 127 means every loading bit is set.
     */
    private static final int CONNECTED = 127;
    /**
     * Assigned in initState from the same PreferenceHelper.getInstance call as prefs. goHome,
     * resetAppState, refreshData, handleWifiConnectedStateChange and checkCurrentManagedDevice use
     * it.
     */
    public PreferenceHelper appState;

    /**
     * True while a remote data load is running. loadRemoteDeviceData and updateRemoteDeviceData
     * set it; updateLoadingStatus and resetAppState clear it. While it is set under the special
     * connection state, MSG_REFRESH_DATA is skipped.
     */
    public boolean remoteLoading = false;


    /**
     * Builds the access point list from a remote reply, publishes it and copies the reply's Wi-Fi
     * fields into the held remoteRouterInfo, which it returns; with nothing held it returns null.
     * When useSwitchStatus is true, each hotspot switch is taken from the held object and the held
     * enable flags are left as they are. Unlike buildRouterInfo, reboot, LED, sleep and coverage
     * values are not touched.
     */
    public RemoteRouterInfo getRemoteWifiInfo(RemoteRouterInfo data, boolean useSwitchStatus) {
        RemoteRouterInfo remoteInfo;
        if (data == null) {
            return null;
        }
        int i;
        List<BackendAccessPointInfo> apList = new ArrayList<>();
        List<String> ssidAuthModeList = new ArrayList<>();
        // Each later SSID gets its own SsidInfo; the one created here serves SSID 1.
        SsidInfo ssidInfo = new SsidInfo();
        // A locally pending password is dropped once the router reports it; until then it overrides the reported one.
        if (!TextUtils.isEmpty(data.getSsid1())) {
            AccessPointInfo apInfo = new AccessPointInfo(0, 0);
            ssidInfo.setSsid(data.getSsid1());
            ssidInfo.setAuthMode(AuthMode.fromRemoteStringValue(data.getWifiSecurity1()));
            ssidInfo.setHideSSID(!data.getWifiBroadcast1());
            ssidInfo.setAuthModeSupport(data.getWifiSecuritySupport1());
            if (!TextUtils.isEmpty(data.getWifiMaxConnect1())) {
                ssidInfo.setMaxConnectedCount(Integer.valueOf(data.getWifiMaxConnect1()));
            }
            ssidInfo.setPassword(data.getWiFiPsw1());
            if (!TextUtils.isEmpty(loginToken.getValue()) && loginToken.getValue().equals(data.getWiFiPsw1())) {
                DebugLog.logDebug("AppBackend", "mWiFiPsw1: reset null");
                loginToken.setValue(null);
            } else if (!TextUtils.isEmpty(loginToken.getValue())) {
                ssidInfo.setPassword(loginToken.getValue());
            }
            ssidInfo.setNoForwarding(data.getWifi1IsolationEnable());
            apInfo.setSsidInfo(ssidInfo);
            // With useSwitchStatus true and nothing held, the switch keeps the AccessPointInfo
            // default.
            if (!useSwitchStatus) {
                DebugLog.logDebug("AppBackend", "data.getWifienable1() = " + data.getWifienable1());
                apInfo.enableHotSpotSwitch(data.getWifienable1());
            } else if (remoteRouterInfo.getValue() != null) {
                apInfo.enableHotSpotSwitch(remoteRouterInfo.getValue().getWifienable1());
            }
            apList.add(convertAccessPoint(apInfo, data));
            DebugLog.logDebug("AppBackend", "getRemoteWifiInfo: ssid1" + apInfo + ", mWiFiPsw1 = " + loginToken.getValue());
        }
        if (!TextUtils.isEmpty(data.getSsid2())) {
            AccessPointInfo apInfo = new AccessPointInfo(0, 1);
            ssidInfo = new SsidInfo();
            ssidInfo.setSsid(data.getSsid2());
            ssidInfo.setAuthMode(AuthMode.fromRemoteStringValue(data.getWifiSecurity2()));
            ssidInfo.setHideSSID(!data.getWifiBroadcast2());
            ssidInfo.setPassword(data.getWiFiPsw2());

            // Same pending-password rule as SSID 1, using userNickname for SSID 2.
            if (!TextUtils.isEmpty(userNickname.getValue()) && userNickname.getValue().equals(data.getWiFiPsw2())) {
                DebugLog.logDebug("AppBackend", "mWiFiPsw2: reset null");
                userNickname.setValue(null);
            } else if (!TextUtils.isEmpty(userNickname.getValue())) {
                ssidInfo.setPassword(userNickname.getValue());
            }

            if (!TextUtils.isEmpty(data.getWifiMaxConnect2())) {
                ssidInfo.setMaxConnectedCount(Integer.valueOf(data.getWifiMaxConnect2()));
            }
            ssidInfo.setNoForwarding(data.getWifi2IsolationEnable());
            apInfo.setSsidInfo(ssidInfo);
            if (!useSwitchStatus) {
                apInfo.enableHotSpotSwitch(data.getWifienable2());
            } else if (remoteRouterInfo.getValue() != null) {
                apInfo.enableHotSpotSwitch(remoteRouterInfo.getValue().getWifienable2());
            }

            try {
                DebugLog.logDebug("AppBackend", "getRemoteWifiInfo: info.getGuestLiveTime()= " + data.getGuestLiveTime());
                apInfo.setGuestSSIDActiveTime(Integer.valueOf(data.getGuestLiveTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            apList.add(convertAccessPoint(apInfo, data));
            DebugLog.logDebug("AppBackend", "getRemoteWifiInfo: ssid2" + apInfo + ", mWiFiPsw2 = " + userNickname.getValue());
        }
        if (!TextUtils.isEmpty(data.getSsid3())) {
            AccessPointInfo apInfo = new AccessPointInfo(1, 0);
            ssidInfo = new SsidInfo();
            ssidInfo.setSsid(data.getSsid3());
            ssidInfo.setAuthMode(AuthMode.fromRemoteStringValue(data.getWifiSecurity3()));
            ssidInfo.setHideSSID(!data.getWifiBroadcast3());
            if (!TextUtils.isEmpty(data.getWifiMaxConnect3())) {
                ssidInfo.setMaxConnectedCount(Integer.valueOf(data.getWifiMaxConnect3()));
            }
            ssidInfo.setPassword(data.getWiFiPsw3());
            if (!TextUtils.isEmpty(guestWifiSsid.getValue()) && guestWifiSsid.getValue().equals(data.getWiFiPsw3())) {
                DebugLog.logDebug("AppBackend", "mWiFiPsw3: reset null");
                guestWifiSsid.setValue(null);
            } else if (!TextUtils.isEmpty(guestWifiSsid.getValue())) {
                ssidInfo.setPassword(guestWifiSsid.getValue());
            }
            ssidInfo.setNoForwarding(data.getWifi3IsolationEnable());
            apInfo.setSsidInfo(ssidInfo);
            if (!useSwitchStatus) {
                apInfo.enableHotSpotSwitch(data.getWifienable3());
            } else if (remoteRouterInfo.getValue() != null) {
                apInfo.enableHotSpotSwitch(remoteRouterInfo.getValue().getWifienable3());
            }
            apList.add(convertAccessPoint(apInfo, data));
            DebugLog.logDebug("AppBackend", "getRemoteWifiInfo: ssid3" + apInfo + ", mWiFiPsw3 = " + guestWifiSsid.getValue());
        }
        if (!TextUtils.isEmpty(data.getSsid4())) {
            AccessPointInfo apInfo = new AccessPointInfo(1, 1);
            ssidInfo = new SsidInfo();
            ssidInfo.setSsid(data.getSsid4());
            ssidInfo.setAuthMode(AuthMode.fromRemoteStringValue(data.getWifiSecurity4()));
            ssidInfo.setHideSSID(!data.getWifiBroadcast4());
            if (!TextUtils.isEmpty(data.getWifiMaxConnect4())) {
                ssidInfo.setMaxConnectedCount(Integer.valueOf(data.getWifiMaxConnect4()));
            }
            ssidInfo.setPassword(data.getWiFiPsw4());

            if (!TextUtils.isEmpty(deviceName.getValue()) && deviceName.getValue().equals(data.getWiFiPsw4())) {
                DebugLog.logDebug("AppBackend", "mWiFiPsw4: reset null");
                deviceName.setValue(null);
            } else if (!TextUtils.isEmpty(deviceName.getValue())) {
                ssidInfo.setPassword(deviceName.getValue());
            }

            ssidInfo.setNoForwarding(data.getWifi4IsolationEnable());
            apInfo.setSsidInfo(ssidInfo);
            if (!useSwitchStatus) {
                apInfo.enableHotSpotSwitch(data.getWifienable4());
            } else if (remoteRouterInfo.getValue() != null) {
                apInfo.enableHotSpotSwitch(remoteRouterInfo.getValue().getWifienable4());
            }

            try {
                apInfo.setGuestSSIDActiveTime(Integer.valueOf(data.getGuestLiveTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            apList.add(convertAccessPoint(apInfo, data));
            DebugLog.logDebug("AppBackend", "getRemoteWifiInfo: ssid4" + apInfo + ", mWiFiPsw4 = " + deviceName.getValue());
        }

        for (i = 0; i < apList.size(); i++) {
            DebugLog.logDebug("AppBackend", "newRouterInfo apList1: SSID " + apList.get(i).mSSID + "i =" + i);
        }
        accessPointList.setValue(apList);

        if (remoteRouterInfo.getValue() != null) {
            remoteInfo = remoteRouterInfo.getValue();
            remoteInfo.setBandStreerEnable(data.getBandStreerEnable() ? "1" : "0");
            // Only without useSwitchStatus do the reply's enable flags replace the held ones.
            if (!useSwitchStatus) {
                remoteInfo.setWifienable1(data.getWifienable1() ? "1" : "0");
                remoteInfo.setWifienable2(data.getWifienable2() ? "1" : "0");
                remoteInfo.setWifienable3(data.getWifienable3() ? "1" : "0");
                remoteInfo.setWifienable4(data.getWifienable4() ? "1" : "0");
            }
            remoteInfo.setWifiSecurity1(data.getWifiSecurity1());
            remoteInfo.setWifiSecurity2(data.getWifiSecurity2());
            remoteInfo.setWifiSecurity3(data.getWifiSecurity3());
            remoteInfo.setWifiSecurity4(data.getWifiSecurity4());
            remoteInfo.setWifiSecuritySupport1(data.getWifiSecuritySupport1());
            remoteInfo.setSsid1(data.getSsid1());
            remoteInfo.setSsid2(data.getSsid2());
            remoteInfo.setSsid3(data.getSsid3());
            remoteInfo.setSsid4(data.getSsid4());
            remoteInfo.setWifi1IsolationEnable(data.getWifi1IsolationEnable() ? "1" : "0");
            remoteInfo.setWifi2IsolationEnable(data.getWifi2IsolationEnable() ? "1" : "0");
            remoteInfo.setWifi3IsolationEnable(data.getWifi3IsolationEnable() ? "1" : "0");
            remoteInfo.setWifi4IsolationEnable(data.getWifi4IsolationEnable() ? "1" : "0");
            remoteInfo.setWifiBroadcast1(data.getWifiBroadcast1() ? "1" : "0");
            remoteInfo.setWifiBroadcast2(data.getWifiBroadcast2() ? "1" : "0");
            remoteInfo.setWifiBroadcast3(data.getWifiBroadcast3() ? "1" : "0");
            remoteInfo.setWifiBroadcast4(data.getWifiBroadcast4() ? "1" : "0");
            remoteInfo.setWifiMaxConnect1(data.getWifiMaxConnect1());
            remoteInfo.setWifiMaxConnect2(data.getWifiMaxConnect2());
            remoteInfo.setWifiMaxConnect3(data.getWifiMaxConnect3());
            remoteInfo.setWifiMaxConnect4(data.getWifiMaxConnect4());
            remoteInfo.setGuestLeftTime(data.getGuestLeftTime());
            remoteInfo.setGuestLiveTime(data.getGuestLiveTime());
        } else {
            // With no held object the caller, fetchRemoteRouterInfoWithFlag, sets nothing, so
            // remoteRouterInfo stays null.
            remoteInfo = null;
        }
        return remoteInfo;
    }

    /**
     * Polls the router's online state, only under the special connection state. Failures count up
     * in offlineCount, retry every ten seconds and publish "offline" from the third failure in a
     * row. A success publishes the reported state, reruns handleRefreshData after an offline spell
     * and resets the counters.
     */
    public final void pollDeviceOnline() {
        if (!AppUtils.hasSpecialConnectionState(context)) {
            return;
        }
        // Polls closer than 1.5 s to the previous one are skipped.
        final long now = System.currentTimeMillis();
        // The timestamp moves on skipped calls too. Example: calls at 0, 1000 and 2000 ms: the one
        // at 1000 is 1000 ms after 0 and is skipped, and the one at 2000 is 1000 ms after 1000 and
        // is skipped as well.
        if (now - dataUsageCounter < 1500L) {
            dataUsageCounter = System.currentTimeMillis();
            return;
        } else {
            dataUsageCounter = System.currentTimeMillis();
        }
        deviceManager.getOnlineState(new DeviceManagerEntry.Callback<DeviceOnLineState>() {
            @Override
            public void onFailure() {
                // Until the state is "offline", each failure tries to go home and calls
                // handleConnectionLost, which marks the state "offline" once two failures were
                // counted before this one.
                if (!"offline".equals(AppBackend.getLastOnlineState(AppBackend.this))) {
                    AppBackend.this.goHome();
                    AppBackend.handleConnectionLost(AppBackend.this);
                }
                // Trace: failure 1 sees count 0, failure 2 sees 1, failure 3 sees 2 and publishes
                // "offline" with all loading bits set. Failure 4 and later skip goHome because the
                // state is already "offline".
                if (AppBackend.getOfflineCount(AppBackend.this) > 1L) {
                    AppBackend.setLastOnlineState(AppBackend.this, "offline");
                    AppBackend.this.deviceStatus.setValue("offline");
                    AppBackend.markPollDone(AppBackend.this, HAS_SEND_DETAIL_ALL);
                }
                AppBackend.incrementOfflineCount(AppBackend.this);
                // Polling goes on every ten seconds while failures continue;
                // MSG_REFRESH_ONLINE_STATE calls this method again.
                AppBackend.getHandler(AppBackend.this).sendEmptyMessageDelayed(EventHandler.MSG_REFRESH_ONLINE_STATE, 10000L);
                AppBackend.this.refreshRemoteDevices(false);
            }

            @Override
            public void onSuccess(DeviceOnLineState result) {
                if (result != null) {
                    // A reported "offline" only completes the loading status; the offline counters
                    // are still reset below.
                    if ("offline".equals(result.getResult())) {
                        AppBackend.markPollDone(AppBackend.this, HAS_SEND_DETAIL_ALL);
                    }
                    AppBackend.this.deviceStatus.setValue(result.getResult());
                    // Coming back from "offline" reloads everything through handleRefreshData.
                    if ("offline".equals(AppBackend.getLastOnlineState(AppBackend.this))) {
                        AppBackend.onDeviceBackOnline(AppBackend.this);
                    }
                    AppBackend.setLastOnlineState(AppBackend.this, "");
                    AppBackend.setOfflineCount(AppBackend.this, 0L);
                }
            }
        });
    }

    /**
     * Polls the running state and then the data plan, only without the special connection state.
     * Each outcome sets its loading bit. Failures keep the old running state until more than four
     * have been counted, then publish an empty one.
     */
    public final void pollRouterRunningState() {
        if (AppUtils.hasSpecialConnectionState(context)) {
            return;
        }
        deviceManager.getRunningState(new DeviceManagerEntry.Callback<RouterRunningStateInfo>() {
            @Override
            public void onFailure() {
                AppBackend.markPollDone(AppBackend.this, LOADING_RUNNING_STATE_INFO);
                // The check runs before the increment, so empty values replace the old state from
                // the sixth failure in a row on.
                if (AppBackend.getRunningStateFailCount(AppBackend.this) > 4) {
                    routerRunningState.setValue(new RouterRunningStateInfo());
                    updateStatusCode.setValue(routerRunningState.getValue().mUpdateStatusCode);
                }
                AppBackend.incrementRunningStateFailCount(AppBackend.this);
                // A restricted current device gets no data plan request; its bit is set directly.
                if (!AppBackend.this.isCurrentDeviceRestricted()) {
                    AppBackend.getDeviceManager(AppBackend.this).getDataPlan(new DeviceManagerEntry.Callback<DataPlanInfo>() {
                        @Override
                        public void onFailure() {
                            AppBackend.markPollDone(AppBackend.this, LOADING_DATAPLAN_INFO);
                            dataPlanInfo.setValue(new DataPlanInfo());
                            // A failed data plan after a failed running state also resets the
                            // running state.
                            routerRunningState.setValue(new RouterRunningStateInfo());
                            updateStatusCode.setValue(routerRunningState.getValue().mUpdateStatusCode);
                        }

                        @Override
                        public void onSuccess(DataPlanInfo result) {
                            AppBackend.markPollDone(AppBackend.this, LOADING_DATAPLAN_INFO);
                            if (result == null) {
                                dataPlanInfo.setValue(new DataPlanInfo());
                                return;
                            }
                            dataPlanInfo.setValue(result);
                        }
                    });
                } else {
                    AppBackend.markPollDone(AppBackend.this, LOADING_DATAPLAN_INFO);
                }
            }

            @Override
            public void onSuccess(RouterRunningStateInfo result) {
                AppBackend.markPollDone(AppBackend.this, LOADING_RUNNING_STATE_INFO);
                // The reply is kept only when the router reports a login, no login is required, or
                // the current LocalDevice does not need one; otherwise the held state stays.
                if (result != null && (result.isLogined || !loginState.getValue().loginInfo.required
                        || (deviceState.getValue().currentDevice instanceof LocalDevice && !((LocalDevice) deviceState.getValue().currentDevice).needLogin))) {
                    routerRunningState.setValue(result);
                    updateStatusCode.setValue(routerRunningState.getValue().mUpdateStatusCode);
                }
                AppBackend.setRunningStateFailCount(AppBackend.this, 0);
                if (!AppBackend.this.isCurrentDeviceRestricted()) {
                    AppBackend.getDeviceManager(AppBackend.this).getDataPlan(new DeviceManagerEntry.Callback<DataPlanInfo>() {
                        @Override
                        public void onFailure() {
                            AppBackend.markPollDone(AppBackend.this, LOADING_DATAPLAN_INFO);
                            dataPlanInfo.setValue(new DataPlanInfo());
                        }

                        @Override
                        public void onSuccess(DataPlanInfo result) {
                            AppBackend.markPollDone(AppBackend.this, LOADING_DATAPLAN_INFO);
                            if (result != null && (result.isLogined || !loginState.getValue().loginInfo.required
                                    || (deviceState.getValue().currentDevice instanceof LocalDevice && !((LocalDevice) deviceState.getValue().currentDevice).needLogin))) {
                                dataPlanInfo.setValue(result);
                            }
                        }
                    });
                } else {
                    AppBackend.markPollDone(AppBackend.this, LOADING_DATAPLAN_INFO);
                }
                // Reads the data plan held now, before the request above answers, so the value
                // comes from an earlier poll.
                if (dataPlanInfo.getValue().mMonthlyUsedData != 0L) {
                    AppBackend.markPollDone(AppBackend.this, LOADING_DATAPLAN_INFO);
                }
            }
        });
    }
    /**
     * Preference key of the random serial that getRandomSerial creates once.
     */
    private static final String KEY_RANDOM_SERIAL = "RANDOM_SERIAL";
    public MutableLiveData<List<ClientDeviceInfo>> unmanagedClients = new MutableLiveData<>();

    public MutableLiveData<Boolean> busyFlag = new MutableLiveData<>();
    /**
     * Raised by fetchDeviceListInfo when a flagged-list failure shows no toast.
     */
    public int pendingCount = 0;
    /**
     * Set by fetchDeviceListInfo when it sends requests; initState and resetAppState clear it.
     */
    public boolean hasInitialized = false;

    /**
     * Loads the client list and, as a chain, the connections, the flagged client list and the MAC
     * filter. Each later step runs whether the one before it succeeded, except that a failed
     * connection request ends the chain before the flagged list and the filter are asked for.
     */
    public final void loadDashboardData() {
        deviceManager.getClientDeviceList(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {
            @Override
            public void onSuccess(List<ClientDeviceInfo> list) {
                // The client bit is set before the list is stored, on success and failure alike.
                setLoadingFlag(AppBackend.this, LOADING_CLIENT_INFO);
                if (list == null || list.isEmpty()) {
                    applyClientList(AppBackend.this, new ArrayList<>());
                } else {
                    applyClientList(AppBackend.this, list);
                }
            }

            @Override
            public void onFailure() {
                setLoadingFlag(AppBackend.this, LOADING_CLIENT_INFO);
                List<ClientDeviceInfo> list = AppBackend.this.clientDeviceList.getValue();
                // The held list is cleared in place, so clientDeviceList must already hold one.
                list.clear();
                applyClientList(AppBackend.this, list);
            }
        });

        deviceManager.getClientConnections(new DeviceManagerEntry.Callback<List<ClientDeviceConnectionInfo>>() {
            @Override
            public void onSuccess(List<ClientDeviceConnectionInfo> list) {
                if (list != null) {
                    clientConnectionList.setValue(list);
                    // Classification runs only for a non-null reply; a null reply stores an empty
                    // list and keeps the old classification.
                    classifyClientDevices();
                } else {
                    clientConnectionList.setValue(new ArrayList<>());
                }

                // The flagged list is requested only after the connections answer.
                DeviceManagerEntry dm = getDeviceManager(AppBackend.this);
                dm.getClientDevicesByFlag(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {
                    @Override
                    public void onSuccess(List<ClientDeviceInfo> list1) {
                        if (list1 == null) {
                            blockedClientsLiveData.setValue(new ArrayList<>());
                        } else {
                            List<ClientDeviceInfo> filteredList = new ArrayList<>();
                            for (ClientDeviceInfo device : list1) {
                                if (!TextUtils.isEmpty(device.mMAC)) {
                                    filteredList.add(device);
                                }
                            }
                            blockedClientsLiveData.setValue(filteredList);
                        }

                        DeviceManagerEntry dm2 = getDeviceManager(AppBackend.this);
                        dm2.getClientMacFilter(new DeviceManagerEntry.Callback<ClientMACFilterInfo>() {
                            @Override
                            public void onSuccess(ClientMACFilterInfo info) {
                                setLoadingFlag(AppBackend.this, LOADING_FILTER_INFO);
                                if (info == null) {
                                    // A null filter is replaced by an empty ClientMACFilterInfo,
                                    // because setMacFilterInfo reads its fields.
                                    setClientMacFilter(AppBackend.this, new ClientMACFilterInfo());
                                } else {
                                    setClientMacFilter(AppBackend.this, info);
                                }
                            }

                            @Override
                            public void onFailure() {
                                setLoadingFlag(AppBackend.this, LOADING_FILTER_INFO);
                                setClientMacFilter(AppBackend.this, new ClientMACFilterInfo());
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        List<ClientDeviceInfo> cached = blockedClientsLiveData.getValue();
                        cached.clear();
                        blockedClientsLiveData.setValue(cached);

                        // A flagged-list failure still loads the MAC filter.
                        DeviceManagerEntry dm2 = getDeviceManager(AppBackend.this);
                        dm2.getClientMacFilter(new DeviceManagerEntry.Callback<ClientMACFilterInfo>() {
                            @Override
                            public void onSuccess(ClientMACFilterInfo info) {
                                setLoadingFlag(AppBackend.this, LOADING_FILTER_INFO);
                                if (info == null) {
                                    setClientMacFilter(AppBackend.this, new ClientMACFilterInfo());
                                    return;
                                }
                                setClientMacFilter(AppBackend.this, info);
                            }

                            @Override
                            public void onFailure() {
                                setLoadingFlag(AppBackend.this, LOADING_FILTER_INFO);
                                setClientMacFilter(AppBackend.this, new ClientMACFilterInfo());
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure() {}
        });
    }

    /**
     * Clears only the selected (current) device. It is nulled before classification so both
     * following steps see the cleared state.
     */
    public final void clearSelectedDevice() {
        DeviceState state = deviceState.getValue();
        state.currentDevice = null;
        setManagedDevicesInfo(state);
        checkCurrentManagedDevice(state);
    }

    /**
     * Compares the device count in the reply with the stored count and with the current client
     * list size. It refetches clients if either differs. Example: stored "3", reply "3", list size
     * 2 triggers a refetch. A non-numeric count throws from Integer.valueOf. The stored count is
     * then updated by updateRouterInfo.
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

                // The router info is stored before remoteRouterInfo is set, so the running state,
                // data plan and access points are already published when remote info observers
                // run.
                updateRouterInfo(info);
                setRouterStatus(AppBackend.this, HAS_SEND_DETAIL_ALL);
                remoteRouterInfo.setValue(info);
                if (callback != null) callback.onSuccess(Boolean.TRUE);
                setRemoteFailCount(AppBackend.this, 0);
            }

            @Override
            public void onFailure() {
                // A failure also counts as fully loaded: CONNECTED is 127, so every bit is set.
                markRouterInfoFailed(AppBackend.this);
                DebugLog.logDebug("AppBackend", "getRouterInfoDetailTr069 onFailure" + callback);
                if (callback != null) callback.onFailure();

                // The held remote info is dropped on failure, so getRemoteWifiInfo returns null
                // until a later success sets it again.
                remoteRouterInfo.setValue(null);
                // increaseFailureCount raises remoteFailCount before the modulo, and any count
                // modulo 1 is 0. markRouterInfoFailed has just set every bit, so the status test
                // holds unless a bit above 0x7f is set. The toast further needs the app in the
                // foreground, a state other than "offline" and the special connection state.
                if (increaseFailureCount(AppBackend.this) % 1 == 0
                        && shouldShowRemoteTip(AppBackend.this, getContext(AppBackend.this))
                        && !"offline".equals(deviceStatus.getValue())
                        && AppUtils.hasSpecialConnectionState(getContext(AppBackend.this))
                        && statusCode.getValue().intValue() == CONNECTED) {
                    AppUtils.showLongToast(getContext(AppBackend.this),
                            getContext(AppBackend.this).getString(R.string.dialog_remote_tips));
                } else {
                    handleRequestFailure(AppBackend.this);
                }
            }
        });
    }

    /**
     * The selected (current) device is cleared before publishing and again before
     * checkCurrentManagedDevice picks one.
     */
    public final void clearSelectedDeviceAndInfo() {
        DeviceState state = deviceState.getValue();
        state.currentDevice = null;
        setManagedDevicesInfo(state);
        state.currentDevice = null;
        checkCurrentManagedDevice(state);
    }

    /**
     * Fetches remote router info and stores what buildRouterInfo returns: the updated held object
     * when one exists, or the reply itself.
     */
    public void fetchRemoteRouterInfo(DeviceManagerEntry.Callback<Boolean> callback) {
        deviceManager.getRemoteRouterAlt(new DeviceManagerEntry.Callback<RemoteRouterInfo>() {
            @Override
            public void onSuccess(RemoteRouterInfo info) {
                DebugLog.logDebug("AppBackend", "getRemoteRouterInfoDetailTr069Ext onSuccess" + callback);
                remoteRouterInfo.setValue(buildRouterInfo(info));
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
     * Clears the current device and the manager's remote device, publishes, then picks a new
     * current device. The pick changes the same object after the publish, so observers see it on
     * the next setValue.
     */
    public final void resetRemoteSelection() {
        DeviceState state = deviceState.getValue();
        state.currentDevice = null;
        deviceManager.clearRemoteDevice();
        setManagedDevicesInfo(state);
        checkCurrentManagedDevice(state);
    }

    /**
     * The flag both goes to getRemoteRouter and serves as useSwitchStatus for getRemoteWifiInfo. A
     * null result, which happens while nothing is held, leaves remoteRouterInfo unchanged but
     * still reports success to callback.
     */
    public void fetchRemoteRouterInfoWithFlag(DeviceManagerEntry.Callback<Boolean> callback, boolean flag) {
        deviceManager.getRemoteRouter(new DeviceManagerEntry.Callback<RemoteRouterInfo>() {
            @Override
            public void onSuccess(RemoteRouterInfo info) {
                DebugLog.logDebug("AppBackend", "getRemoteRouterInfoDetailTr069Ext onSuccess" + callback);
                RemoteRouterInfo remote = new RemoteRouterInfo();
                remote = getRemoteWifiInfo(info, flag);
                if (remote != null) {
                    remoteRouterInfo.setValue(remote);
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
     * Loads the account's bound devices into deviceState.remoteDevices and, when isOtherRemote is
     * set, selects the one whose IMEI or serial equals targetSn. Without remote support the list
     * is emptied and published; while the account is logged out nothing happens. callback must not
     * be null: it gets onSuccess for any non-null reply, empty included, and onFailure on error.
     */
    public void loadRemoteBondDevices(DeviceManagerEntry.Callback<Boolean> callback,
                                      boolean isOtherRemote, String targetSn) {
        if (!isRemoteSupported()) {
            DeviceState state = deviceState.getValue();
            state.remoteDevices.clear();
            setManagedDevicesInfo(state);
            return;
        }

        if (!loginState.getValue().account.loggedIn) {
            return;
        }

        deviceManager.getRemoteBondDevices(new DeviceManagerEntry.CodeCallback<List<RemoteBondDevice>>() {
            @Override
            public void onSuccess(List<RemoteBondDevice> list) {
                DeviceState state = deviceState.getValue();
                if (list != null) {
                    // Success is reported before the list is checked, so an empty list still
                    // counts as success.
                    callback.onSuccess(Boolean.TRUE);
                }

                if (list == null || list.isEmpty() || !loginState.getValue().account.loggedIn) {
                    // An empty reply, or a logout during the request, replaces the list with a new
                    // empty one before choosing and publishing.
                    state.remoteDevices = new ArrayList<>();
                    setManagedDevicesInfo(AppBackend.this, state);
                    checkCurrentManagedDevice(AppBackend.this, state);
                    return;
                }

                // The list is cleared in place, so devices skipped below for an empty serial
                // disappear from it.
                state.remoteDevices.clear();
                for (int i = 0; i < list.size(); i++) {
                    RemoteBondDevice tmp = list.get(i);
                    RemoteDevice device = new RemoteDevice();
                    device.name = tmp.getDevicename();
                    device.serialNumber = tmp.getSn();
                    device.imei = tmp.getImei();
                    // the unit id the remote requests name (unitId), as refreshRemoteDevices sets it
                    device.deviceId = TextUtils.isEmpty(device.imei) ? device.serialNumber : device.imei;
                    device.deviceModel = tmp.getDevicemodel();
                    device.mac = tmp.getMacaddress();

                    // Device type reads "<system>:<feature letters>:<number>"
                    String[] typeArr = tmp.getDevicetype().split(":");
                    // "ODU" must match the whole field, while IDU, CPE and UFI are substring
                    // matches. "IDU2" sets isIdu but "ODU2" does not set isOdu.
                    String t = typeArr[0];
                    if (t != null) {
                        device.isOdu = t.equals("ODU");
                        device.isIdu = typeArr[0].contains("IDU");
                        device.isCpe = typeArr[0].contains("CPE");
                        device.isUfi = typeArr[0].contains("UFI");
                    }

                    if (typeArr.length > 1) {
                        DebugLog.logDebug("AppBackend", "support function: " + typeArr[1]);
                        // Each flag is a substring test on the feature field, so W4, W5 and AN
                        // need both letters together. Example: "CPE:LPSW4:80" gives LTE, PoE,
                        // sharing, WPA3 and 80 connections, as the bind writes them.
                        device.features.lteEnabled = typeArr[1].contains("L");
                        device.features.poeEnabled = typeArr[1].contains("P");
                        device.features.sharedEnabled = typeArr[1].contains("S");
                        device.features.bandSteerSupported = typeArr[1].contains("C");
                        device.features.mSupportWpa3 = typeArr[1].contains("W4");
                        device.features.mSupportWpa3AndExtend = typeArr[1].contains("W5");
                        device.features.noDataManagement = typeArr[1].contains("U");
                        device.features.supportNewTimedRestart = typeArr[1].contains("AN");
                    }
                    if (typeArr.length > 2) {
                        // A non-numeric third field throws NumberFormatException out of the
                        // callback, leaving the list only partly filled.
                        device.maxConnection = Integer.parseInt(typeArr[2]);
                    }

                    // Entries without a serial are not kept, so every kept entry has a serial for
                    // the targetSn match below.
                    if (!TextUtils.isEmpty(device.serialNumber)) {
                        state.remoteDevices.add(device);
                    }
                }

                // currentDevice becomes the last bond device whose IMEI or serial equals targetSn.
                // It stays unchanged if none match. setManagedDevicesInfo is skipped on this path.
                if (isOtherRemote) {
                    for (int j = 0; j < state.remoteDevices.size(); j++) {
                        if (targetSn != null && targetSn.equals(state.remoteDevices.get(j).imei)
                                || state.remoteDevices.get(j).serialNumber.equals(targetSn)) {
                            state.currentDevice = state.remoteDevices.get(j);
                        }
                    }
                } else {
                    setManagedDevicesInfo(AppBackend.this, state);
                }

                // The pick runs on both paths. On the isOtherRemote path it keeps the chosen
                // device while it is in the list, unless its deviceId matches the local router or
                // localOduDevice.
                checkCurrentManagedDevice(AppBackend.this, state);
            }

            @Override
            public void onFailure(int code) {
                callback.onFailure();
            }
        });
    }

    /**
     * One step of the rate poll loop driven by MSG_REMORE_RX_TX_AND_LOCAL_ROUTER_INFO. While a
     * pause flag is set or blacklistEnabled is false it only reposts itself after two seconds.
     * Under the special connection state and for an unrestricted device it requests real-time
     * rates and reposts itself after six seconds. Without the special state the loop stops; with
     * it and a restricted device nothing is reposted.
     */
    public final void pollRealTimeRxTx() {
        DebugLog.logDebug("AppBackend", "getRmoteRxTxAndLocalRouterInfo = "
                + wifiSettingChanging.getValue()
                + ",mTimePlanSetingChange.getValue() = "
                + isUpdatingLiveData.getValue()
                + ",mRemoteFunctionUIShowing.getValue() = "
                + remoteFunctionUiShowing.getValue()
                + ",mPageRouterSelected = "
                + blacklistEnabled.getValue());

        // All four flags are unboxed, so initState must have seeded them.
        if (wifiSettingChanging.getValue().booleanValue()
                || isUpdatingLiveData.getValue().booleanValue()
                || remoteFunctionUiShowing.getValue().booleanValue()
                || !blacklistEnabled.getValue().booleanValue()) {
            handler.removeMessages(EventHandler.MSG_REMORE_RX_TX_AND_LOCAL_ROUTER_INFO);
            handler.sendEmptyMessageDelayed(EventHandler.MSG_REMORE_RX_TX_AND_LOCAL_ROUTER_INFO, 2000L);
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
                        // A changed count triggers a client refetch; an empty stored count only
                        // records the new one.
                        if (!TextUtils.isEmpty(info.getDeviceNum())
                                && !TextUtils.isEmpty(deviceNumLiveData.getValue())
                                && !info.getDeviceNum().equals(deviceNumLiveData.getValue())) {
                            fetchClientDevices();
                        }

                        deviceNumLiveData.setValue(info.getDeviceNum());
                        try {
                            RouterRunningStateInfo state = new RouterRunningStateInfo();
                            // The held RouterRunningStateInfo is changed in place and then set
                            // again so observers are told.
                            state = routerRunningState.getValue();
                            // Both rates must be present and not the text "null"; otherwise the
                            // old rates stay. A non-numeric rate throws, is caught, and skips the
                            // republish.
                            if (info.getRealtime_tx_thrpt() != null
                                    && !info.getRealtime_tx_thrpt().isEmpty()
                                    && !info.getRealtime_tx_thrpt().equals("null")
                                    && info.getRealtime_rx_thrpt() != null
                                    && !info.getRealtime_rx_thrpt().isEmpty()
                                    && !info.getRealtime_rx_thrpt().equals("null")) {
                                state.mUploadRate = Long.parseLong(info.getRealtime_tx_thrpt());
                                state.mDownloadRate = Long.parseLong(info.getRealtime_rx_thrpt());
                            }
                            routerRunningState.setValue(state);
                            updateStatusCode.setValue(routerRunningState.getValue().mUpdateStatusCode);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    setRemoteFailCount(AppBackend.this, 0);
                }

                @Override
                public void onFailure() {
                    DebugLog.logDebug("AppBackend", "getRealTimeRxTx getClientDeviceList = " + deviceStatus.getValue());
                    // Same toast rule as in fetchRouterInfo: every failure that meets the
                    // foreground, online and status checks shows the toast, and the other failures
                    // raise checkFailCount.
                    if (increaseFailureCount(AppBackend.this) % 1 == 0
                            && shouldShowRemoteTip(AppBackend.this, getContext(AppBackend.this))
                            && !"offline".equals(deviceStatus.getValue())
                            && AppUtils.hasSpecialConnectionState(getContext(AppBackend.this))
                            && statusCode.getValue().intValue() == CONNECTED) {
                        AppUtils.showLongToast(getContext(AppBackend.this),
                                getContext(AppBackend.this).getString(R.string.dialog_remote_tips));
                    } else {
                        handleRequestFailure(AppBackend.this);
                    }
                }
            });

            // Reposted as soon as the request is sent, without waiting for its answer.
            handler.removeMessages(EventHandler.MSG_REMORE_RX_TX_AND_LOCAL_ROUTER_INFO);
            handler.sendEmptyMessageDelayed(EventHandler.MSG_REMORE_RX_TX_AND_LOCAL_ROUTER_INFO, 6000L);
        } else if (!AppUtils.hasSpecialConnectionState(context)) {
            handler.removeMessages(EventHandler.MSG_REMORE_RX_TX_AND_LOCAL_ROUTER_INFO);
        }
    }

    /**
     * Returns the app to its empty state before a device is managed again. It clears flags, lists,
     * router state, the stored restore values and the firmware tip flag, drops remote info and
     * marks the router login as lost. handleWifiConnectedStateChange and switchManagedDevice call
     * it before selecting again.
     */
    public void resetAppState() {
        remoteLoading = false;
        clientRequesting.setValue(Boolean.FALSE);
        backstageEnabled.setValue(Boolean.TRUE);
        busyFlag.setValue(Boolean.FALSE);

        connectMode.setValue(0);

        setClientDevices(new ArrayList<>());
        autoRefresh.setValue(Boolean.FALSE);
        dataPlanEnabled.setValue(Boolean.FALSE);

        setMacFilterInfo(new ClientMACFilterInfo());
        accessPointList.setValue(new ArrayList<>());
        blockedClientsLiveData.setValue(new ArrayList<>());
        routerRunningState.setValue(new RouterRunningStateInfo());
        updateStatusCode.setValue(routerRunningState.getValue().mUpdateStatusCode);
        clientConnectionList.setValue(new ArrayList<>());

        deviceStatus.setValue("");
        hasInitialized = false;
        isRebootRequiredLiveData.setValue(Boolean.FALSE);
        isRemoteLiveData.setValue(Boolean.FALSE);
        // Changed in place without setValue, so observers learn of it on the next loginState
        // update.
        loginState.getValue().loginInfo.loggedIn = false;
        FeatureConfig.setDefaultValue("");
        // Both restore preferences are written back as float zeros.
        PreferenceUtil.putValue(context, "restore_data", 0.0f);
        PreferenceUtil.putValue(context, "restore_time", 0.0f);
        appState.putBoolean("key_firmware_tip_dialog_shown", false);
        remoteRouterInfo.setValue(null);
        SmsBiz.getInstance().resetLoadStatus(false);
    }

    /**
     * Returns a random UUID created once and stored under RANDOM_SERIAL, so it stays the same
     * across calls and restarts while the preference is kept. initState,
     * handleWifiConnectedStateChange and handleRemoteLoginInfo set it as the account manager's
     * token.
     */
    public final String getRandomSerial() {
        String cached = PreferenceUtil.getString(context, KEY_RANDOM_SERIAL, "");
        if ("".equals(cached)) {
            cached = UUID.randomUUID().toString();
            PreferenceUtil.putValue(context, KEY_RANDOM_SERIAL, cached);
        }

        return cached;
    }
    public MutableLiveData<List<ClientDeviceInfo>> deviceOnAccessPointList = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceConnectionInfo>> clientDeviceConnectedToAllAps = new MutableLiveData<>();
    public int dataPlanFailCount = 0;
    public int connectFailCount = 0;
    public MutableLiveData<String> lastMacAddress = new MutableLiveData<>();

    /**
     * Central setter for clientDeviceList; the update*, apply* and setClientDeviceList helpers all
     * forward here. A null list is stored as is.
     */
    public final void setClientDevices(List<ClientDeviceInfo> list) {
        if (list != null) {
            DebugLog.logDebug("AppBackend", "setClientDevicesInfo mLocalDevice = " + list.size());
        }
        clientDeviceList.setValue(list);
    }

    public String getCurrentSsid() {
        return wifiManager.getSsid();
    }

    // Sorts the client devices by the access point each one is connected to.
    public void classifyClientDevices() {
        List<ClientDeviceInfo> guestApClients = new ArrayList<>();
        List<ClientDeviceInfo> chip0Ap0Clients = new ArrayList<>();
        List<ClientDeviceInfo> chip1Ap0Clients = new ArrayList<>();
        List<ClientDeviceInfo> accessPointClients = new ArrayList<>();
        List<ClientDeviceInfo> chip1Ap1Clients = new ArrayList<>();
        // Iterates clientDeviceList, which must not be null, and looks each MAC up in
        // clientDeviceConnectedToAllAps. Every output is set inside the loop with the list built
        // so far, so observers can be called once per client; with no clients nothing is set and
        // the old lists stay. Non-host AP goes to blockedClientList, chip 0 AP 0 to
        // blockedDevices, chip 1 AP 0 to allClientList, chip 0 AP 1 to deviceOnAccessPointList,
        // chip 1 AP 1 to allClients.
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

    /**
     * Refreshes the flagged client list, the MAC filter and the connections in parallel unless a
     * pause flag is set, in which case it only logs. The flagged list also prunes the online
     * clients that appear in it.
     */
    public void fetchDeviceListInfo() {
        if (!this.wifiSettingChanging.getValue().booleanValue() && !this.isUpdatingLiveData.getValue().booleanValue()
                && !this.remoteFunctionUiShowing.getValue().booleanValue()) {
            this.hasInitialized = true;
            DebugLog.logDebug("AppBackend", "getOfflineDeviceList");
            this.deviceManager.getClientDevicesByFlag(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {
                @Override
                public void onFailure() {
                    List<ClientDeviceInfo> blockList = AppBackend.this.blockedClientsLiveData.getValue();
                    blockList.clear();
                    AppBackend.this.blockedClientsLiveData.setValue(blockList);
                    // getRefreshCount modulo 1 is always 0, so the toast check runs on every
                    // failure.
                    if (AppBackend.getRefreshCount(AppBackend.this) % 1 == 0) {
                        AppBackend backend = AppBackend.this;
                        if (AppBackend.isNetworkReady(backend, AppBackend.getContext(backend))
                                && !"offline".equals(AppBackend.this.deviceStatus.getValue())
                                && AppUtils.hasSpecialConnectionState(AppBackend.getContext(AppBackend.this))
                                && AppBackend.this.statusCode.getValue().intValue() == CONNECTED) {
                            AppUtils.showLongToast(AppBackend.getContext(AppBackend.this),
                                    AppBackend.getContext(AppBackend.this).getString(R.string.connect_server_fail));
                            return;
                        }
                    }
                    // Only failures that show no toast raise pendingCount.
                    AppBackend.bumpPendingCount(AppBackend.this);
                }

                @Override
                public void onSuccess(List<ClientDeviceInfo> deviceList) {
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
                            // Online clients whose MAC is in the flagged list are left out, and
                            // each such match calls fetchClientDevices.
                            if (!backend.isOfflineMac(backend.clientDeviceList.getValue().get(i).mMAC)) {
                                deviceInfoList.add(AppBackend.this.clientDeviceList.getValue().get(i));
                            } else {
                                AppBackend.this.fetchClientDevices();
                            }
                        }
                        AppBackend.updateClientDeviceList(AppBackend.this, deviceInfoList);
                    }
                    AppBackend.setRefreshCount(AppBackend.this, 0);
                    DebugLog.logDebug("AppBackend", "getOfflineDeviceList = " + deviceList);
                }
            });
            this.deviceManager.getClientMacFilter(new DeviceManagerEntry.Callback<ClientMACFilterInfo>() {
                @Override
                public void onFailure() {
                    AppBackend.markStatusFlag(AppBackend.this, LOADING_FILTER_INFO);
                    AppBackend.setClientMacFilter(AppBackend.this, new ClientMACFilterInfo());
                }

                @Override
                public void onSuccess(ClientMACFilterInfo macFilterInfo) {
                    AppBackend.markStatusFlag(AppBackend.this, LOADING_FILTER_INFO);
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
                    // An empty or failed reply keeps the earlier connections and classification.
                    if (connectionInfoList != null && !connectionInfoList.isEmpty()) {
                        AppBackend.this.clientDeviceConnectedToAllAps.setValue(connectionInfoList);
                        AppBackend.this.classifyClientDevices();
                    }
                }
            });
            return;
        }
        // Nothing is rescheduled here, so a later refresh must call this method again.
        DebugLog.logDebug("AppBackend", "DELAY TO getDeviceListInfo");
    }

    /**
     * Logs and publishes the filter; the argument must not be null because its fields are read for
     * the log.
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

    /**
     * Starts HomeActivity only when the privacy policy is read, deviceOnlineFlag is false, the app
     * guide is done and the app is in the foreground. Both LiveData values are unboxed, so they
     * must be set.
     */
    public void goHome() {
        if (this.appState.isPrivacyPolicyRead() && !this.deviceOnlineFlag.getValue().booleanValue()
                && this.appGuideDone.getValue().booleanValue() && isAppInForeground(this.context)) {
            Intent intent = new Intent(this.context, HomeActivity.class);
            DebugLog.logDebug("AppBackend", "GO HOME");
            // startActivity needs FLAG_ACTIVITY_NEW_TASK when the
            // context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        }
    }

    /**
     * Publishes a DeviceState with two side effects. With a current device but neither a local
     * router nor localOduDevice it starts loadLocalDeviceInfo; with a local router but no current
     * device it resets the manager's web config. Once loadLocalDeviceInfo stores the local router
     * and publishes, the first branch no longer applies. Callers usually pass the held object
     * after changing it.
     */
    public final void setManagedDevicesInfo(DeviceState managedDevices) {
        DebugLog.logDebug(TAG, "setManagedDevicesInfo mLocalDevice = " + managedDevices.localDevice + ", mLocalOduDevice = "
                + managedDevices.localOduDevice + ", mCurrentManagedDevice = " + managedDevices.currentDevice);
        LocalDevice localDevice = managedDevices.localDevice;
        if (localDevice == null && managedDevices.localOduDevice == null && managedDevices.currentDevice != null) {
            loadLocalDeviceInfo();
        } else if (localDevice != null && managedDevices.currentDevice == null) {
            this.deviceManager.resetWebConfig();
        }
        this.deviceState.setValue(managedDevices);
    }

    /**
     * Sends the local router requests in parallel: login status, access points, clients of a
     * restricted device, running state with data plan, active clients, connections, MAC filter,
     * bound list and flagged list. It runs only without the special connection state, and each
     * reply sets its loading bit. EventHandler reaches it through updateIduOduState.
     */
    public final void refreshIduOduInfo() {
        DebugLog.logDebug("AppBackend", "handlRefreshIduOduInfo" + this.remoteLoading);
        if (!AppUtils.hasSpecialConnectionState(this.context)) {
            this.deviceManager.queryAll(new DeviceManagerEntry.Callback<LoginStatusInfo>() {
                @Override
                public void onFailure() {
                    AppBackend.markStatusFlag(AppBackend.this, LOADING_LOGIN_INFO);
                    ConnectionStatus connectionStatus = AppBackend.this.loginState.getValue();
                    // The check runs before the increment, so the router login is marked lost from
                    // the fourth failure in a row.
                    if (AppBackend.getConnectFailCount(AppBackend.this) > 2) {
                        connectionStatus.loginInfo.loggedIn = false;
                    }
                    AppBackend.incrementConnectFailCount(AppBackend.this);
                    AppBackend.this.loginState.setValue(connectionStatus);
                }

                @Override
                public void onSuccess(LoginStatusInfo loginStatusInfo) {
                    AppBackend.markStatusFlag(AppBackend.this, LOADING_LOGIN_INFO);
                    if (loginStatusInfo == null) {
                        return;
                    }
                    ConnectionStatus connectionStatus = AppBackend.this.loginState.getValue();
                    connectionStatus.loginInfo.loggedIn = "ok".equals(loginStatusInfo.getLoginfo());
                    connectionStatus.loginInfo.leftTimes = loginStatusInfo.getLeftLoginTimes();
                    connectionStatus.loginInfo.lockedTime = loginStatusInfo.getLeftLockedTime();
                    AppBackend.setConnectFailCount(AppBackend.this, 0);
                    AppBackend.this.loginState.setValue(connectionStatus);
                }
            });
            deviceManager.getAccessPoints(new DeviceManagerEntry.Callback<List<BackendAccessPointInfo>>() {
                @Override
                public void onFailure() {
                    AppBackend.markStatusFlag(AppBackend.this, LOADING_AP_INFO);
                    List<BackendAccessPointInfo> backendAccessPointInfoList = AppBackend.this.accessPointList.getValue();
                    backendAccessPointInfoList.clear();
                    AppBackend.this.accessPointList.setValue(backendAccessPointInfoList);
                }

                @Override
                public void onSuccess(List<BackendAccessPointInfo> accessPointInfos) {
                    AppBackend.markStatusFlag(AppBackend.this, LOADING_AP_INFO);
                    if (accessPointInfos != null && !accessPointInfos.isEmpty()) {
                        List<BackendAccessPointInfo> list = AppBackend.this.accessPointList.getValue();
                        if (list != null && !list.isEmpty() && list.size() == accessPointInfos.size()
                                && list.containsAll(accessPointInfos)) {
                            // Keep the current list when the comparison runs through every entry.
                            for (int i = 0; i < list.size()
                                    && AppBackend.isSameAccessPoint(AppBackend.this, list.get(i), accessPointInfos.get(i)); i++) {
                                if (i == list.size() - 1) {
                                    return;
                                }
                            }
                        }
                        AppBackend.this.accessPointList.setValue(accessPointInfos);
                    }
                }
            });
            // For a restricted device the wireless clients come from getClientDevices and the held
            // non-wireless ones are appended.
            if (isCurrentDeviceRestricted()) {
                deviceManager.getClientDevices(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {
                    @Override
                    public void onFailure() {
                        AppBackend.markStatusFlag(AppBackend.this, LOADING_CLIENT_INFO);
                    }

                    @Override
                    public void onSuccess(List<ClientDeviceInfo> deviceInfos) {
                        AppBackend.markStatusFlag(AppBackend.this, LOADING_CLIENT_INFO);
                        if (deviceInfos != null && !deviceInfos.isEmpty()) {
                            List<ClientDeviceInfo> deviceInfoList = new ArrayList<>();
                            deviceInfoList.addAll(deviceInfos);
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
                    AppBackend.markStatusFlag(AppBackend.this, LOADING_RUNNING_STATE_INFO);
                    // refreshCount is shared. Once it exceeds four, here from the sixth
                    // running-state failure counted, the running state is replaced with an empty
                    // one.
                    if (AppBackend.getRefreshCount(AppBackend.this) > 4) {
                        AppBackend.this.routerRunningState.setValue(new RouterRunningStateInfo());
                        AppBackend backend = AppBackend.this;
                        backend.updateStatusCode.setValue(backend.routerRunningState.getValue().mUpdateStatusCode);
                    }
                    AppBackend.setRefreshCount(AppBackend.this, AppBackend.getRefreshCount(AppBackend.this) + 1);
                    if (!AppBackend.this.isCurrentDeviceRestricted()) {
                        AppBackend.getDeviceManager(AppBackend.this).getDataPlan(new DeviceManagerEntry.Callback<DataPlanInfo>() {
                            @Override
                            public void onFailure() {
                                AppBackend.markStatusFlag(AppBackend.this, LOADING_DATAPLAN_INFO);
                                AppBackend.this.dataPlanInfo.setValue(new DataPlanInfo());
                                AppBackend.this.routerRunningState.setValue(new RouterRunningStateInfo());
                                AppBackend backend = AppBackend.this;
                                backend.updateStatusCode.setValue(backend.routerRunningState.getValue().mUpdateStatusCode);
                            }

                            @Override
                            public void onSuccess(DataPlanInfo planInfo) {
                                AppBackend.markStatusFlag(AppBackend.this, LOADING_DATAPLAN_INFO);
                                if (planInfo == null) {
                                    AppBackend.this.dataPlanInfo.setValue(new DataPlanInfo());
                                    return;
                                }
                                AppBackend.this.dataPlanInfo.setValue(planInfo);
                            }
                        });
                    } else {
                        AppBackend.markStatusFlag(AppBackend.this, LOADING_DATAPLAN_INFO);
                    }
                }

                @Override
                public void onSuccess(RouterRunningStateInfo runningStateInfo) {
                    AppBackend.markStatusFlag(AppBackend.this, LOADING_RUNNING_STATE_INFO);
                    // Kept when the router reports a login, the router login is not done, or the
                    // current LocalDevice is not authenticated.
                    if (runningStateInfo != null && (runningStateInfo.isLogined
                            || !AppBackend.this.loginState.getValue().loginInfo.loggedIn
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
                                AppBackend.markStatusFlag(AppBackend.this, LOADING_DATAPLAN_INFO);
                                AppBackend.this.dataPlanInfo.setValue(new DataPlanInfo());
                            }

                            @Override
                            public void onSuccess(DataPlanInfo planInfo) {
                                AppBackend.markStatusFlag(AppBackend.this, LOADING_DATAPLAN_INFO);
                                if (planInfo != null && (planInfo.isLogined
                                        || !AppBackend.this.loginState.getValue().loginInfo.loggedIn
                                        || AppBackend.this.deviceState.getValue().currentDevice instanceof LocalDevice
                                        && !((LocalDevice) AppBackend.this.deviceState.getValue().currentDevice).isAuthenticated)) {
                                    AppBackend.this.dataPlanInfo.setValue(planInfo);
                                }
                            }
                        });
                    }
                    // Reads the data plan held before the request above answers.
                    if (AppBackend.this.dataPlanInfo.getValue().mMonthlyUsedData != 0L) {
                        AppBackend.markStatusFlag(AppBackend.this, LOADING_DATAPLAN_INFO);
                    }
                }
            });
            // Keeps the held non-wired clients, or none when the current device is locked, and
            // appends the active ones. On success the reply must not be null, as addAll would
            // throw.
            deviceManager.getActiveClients(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {
                @Override
                public void onFailure() {
                    List<ClientDeviceInfo> clientDeviceInfoList = new ArrayList<>();
                    for (int i = 0; i < AppBackend.this.clientDeviceList.getValue().size(); i++) {
                        if (AppBackend.this.clientDeviceList.getValue().get(i).mDeviceAccessType
                                != ClientDeviceInfo.DeviceAccessType.WIRED_DEVICE && !AppBackend.this.isCurrentDeviceLocked()) {
                            clientDeviceInfoList.add(AppBackend.this.clientDeviceList.getValue().get(i));
                        }
                    }
                    AppBackend.markStatusFlag(AppBackend.this, LOADING_CLIENT_INFO);
                    AppBackend.updateClientDeviceList(AppBackend.this, clientDeviceInfoList);
                }

                @Override
                public void onSuccess(List<ClientDeviceInfo> deviceInfos) {
                    AppBackend.markStatusFlag(AppBackend.this, LOADING_CLIENT_INFO);
                    List<ClientDeviceInfo> deviceInfoList = new ArrayList<>();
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
                    if (clientDeviceConnectionInfos != null && !clientDeviceConnectionInfos.isEmpty()) {
                        AppBackend.this.clientDeviceConnectedToAllAps.setValue(clientDeviceConnectionInfos);
                        AppBackend.this.classifyClientDevices();
                        return;
                    }
                    // An empty or null reply clears the connections but keeps the classification
                    // lists.
                    AppBackend.this.clientDeviceConnectedToAllAps.setValue(new ArrayList<>());
                }
            });
            deviceManager.getClientMacFilter(new DeviceManagerEntry.Callback<ClientMACFilterInfo>() {
                @Override
                public void onFailure() {
                    AppBackend.markStatusFlag(AppBackend.this, LOADING_FILTER_INFO);
                    AppBackend.setClientMacFilter(AppBackend.this, new ClientMACFilterInfo());
                }

                @Override
                public void onSuccess(ClientMACFilterInfo macFilterInfo) {
                    AppBackend.markStatusFlag(AppBackend.this, LOADING_FILTER_INFO);
                    if (macFilterInfo == null) {
                        AppBackend.setClientMacFilter(AppBackend.this, new ClientMACFilterInfo());
                        return;
                    }
                    AppBackend.setClientMacFilter(AppBackend.this, macFilterInfo);
                }
            });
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
            // After an account logout the bound devices are dropped, then a current device is
            // chosen and the state is published.
            if (!this.loginState.getValue().account.loggedIn) {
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

    /**
     * Marks a mesh download state: a mesh-role device stores its MAC in capMeshDownloadingState,
     * otherwise it goes to lastMacAddress. Thirty seconds later EventHandler sets the same
     * LiveData to "timeDelay".
     */
    public void setMeshRoleDownloading(boolean isMeshRole, String macAddress) {
        DebugLog.logDebug("AppBackend", "setMeshRoleDownLoading = " + isMeshRole);
        int delayTime = 30 * 1000;
        if (isMeshRole) {
            capMeshDownloadingState.setValue(macAddress);
            handler.sendEmptyMessageDelayed(EventHandler.MSG_REFRESH_CAP_MESH_DOWN_LOADING_STATE, delayTime);
        } else {
            this.lastMacAddress.setValue(macAddress);
            handler.sendEmptyMessageDelayed(EventHandler.MSG_REFRESH_RE_MESH_DOWN_LOADING_STATE, delayTime);
        }
    }
    public MutableLiveData<LimitNetworkInfo> limitNetworkInfo = new MutableLiveData<>();

    public boolean firstRefresh = true;
    public long startTime = 0L;
    public long endTime = 0L;
    public long lastStartTime = 0L;
    public long lastEndTime = 0L;
    public boolean refreshing = false;


    /**
     * Periodic refresh entry. A local router that is not an IDU, with no localOduDevice, goes
     * through loadLocalDeviceInfo; every other case refreshes the ODU or IDU info, the running
     * state and the internet Wi-Fi state.
     */
    public void refreshData() {
        if (!appState.isPrivacyPolicyRead()) {
            return;
        }
        // A local device that is not an IDU and has no paired outdoor unit takes the separate refresh path
        if (deviceState.getValue().localOduDevice == null
                && (deviceState.getValue().localDevice == null || !deviceState.getValue().localDevice.isIdu)
                && (deviceState.getValue().localOduDevice != null || deviceState.getValue().localDevice != null)) {
            loadLocalDeviceInfo();
        } else {
            // ODU info is refreshed only when the current device is a LocalDevice with loaded
            // set.
            if (deviceState.getValue().currentDevice != null
                    && (deviceState.getValue().currentDevice instanceof LocalDevice)
                    && ((LocalDevice) deviceState.getValue().currentDevice).loaded) {
                getOduDeviceInfo();
            } else {
                refreshIduDeviceInfo();
            }
            // Both polls also run while no device is known; pollRouterRunningState returns at once
            // under the special connection state.
            pollRouterRunningState();
            refreshInternetWifiState();
        }
    }


    // Reloads the state of the managed device and everything shown for it.
    public final void handleRefreshData() {
        DebugLog.logDebug("AppBackend", "handleRefreshData");
        if (!appState.isPrivacyPolicyRead()) {
            return;
        }
        // Publishes remote support from localOduDevice's features, or false for a local router
        // that is not an IDU; for a local IDU the value is left as is.
        if (deviceState.getValue().localOduDevice != null) {
            isGuestWifiLiveData.setValue(deviceState.getValue().localOduDevice.features.remoteSupported);
        } else if (deviceState.getValue().localDevice != null && !deviceState.getValue().localDevice.isIdu) {
            isGuestWifiLiveData.setValue(false);
        }

        DeviceManagerEntry deviceManagerEntry = deviceManager;
        deviceManagerEntry.refreshNetwork();

        DeviceManagerEntry instance = DeviceManagerEntry.getInstance(context);
        // The flag "0" clears backstageEnabled and any other non-null flag sets it; a null reply
        // or flag leaves it unchanged. initialSetupFlag keeps the reply, null included.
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
                        if ("0".equals(data.getmWebWifiPasswordInitFlag())) {
                            backstageEnabled.setValue(false);
                        } else {
                            backstageEnabled.setValue(true);
                        }
                    }
                }
            }
        });

        final LocalDevice local = this.deviceState.getValue().localDevice;
        if (local != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("mLocalDevice.isIdu = ");
            sb.append(local.isIdu);
            DebugLog.logDebug("AppBackend", sb.toString());
        }

        // Only a local device that is not an IDU and has no paired device is refreshed here
        if (this.deviceState.getValue().localOduDevice != null || (this.deviceState.getValue().localDevice != null && this.deviceState.getValue().localDevice.isIdu) || (this.deviceState.getValue().localOduDevice == null && this.deviceState.getValue().localDevice == null)) {
            DebugLog.logDebug("AppBackend", "MSG_REFRESH_IDU_ODU_DATA");
            // The ODU and IDU cases go to EventHandler's MSG_REFRESH_IDU_ODU_DATA and return here,
            // so the requests below run only for a local router that is not an IDU and has no
            // localOduDevice.
            this.handler.sendEmptyMessage(EventHandler.MSG_REFRESH_IDU_ODU_DATA);
            refreshRemoteDevices(false);
            return;
        }

        DebugLog.logDebug("AppBackend", "handleRefreshData getIduDeviceInfo");

        deviceManager.refreshLocal(new DeviceManagerEntry.Callback<LocalDevice>() {

            @Override
            public void onFailure() {
                setLoadingFlag(AppBackend.this, LOADING_DEVICE_INFO);
                // On failure the connect mode is probed again while it is still unknown.
                if (AppBackend.this.connectMode.getValue() == 0) {
                    AppBackend.refreshConnectMode(AppBackend.this);
                }
                incrementIduFailCount(AppBackend.this);
                DebugLog.logDebug("AppBackend", "mGetIduModeNameFailTime = " + getIduFailCount(AppBackend.this));
                // The increment comes first, so the local router is dropped from the fourth
                // failure in a row; refreshIduDeviceInfo is tried after every failure.
                if (getIduFailCount(AppBackend.this) > 3) {
                    DeviceState state = AppBackend.this.deviceState.getValue();
                    state.localDevice = null;
                    AppBackend.postDeviceState(AppBackend.this, state);
                    AppBackend.notifyDeviceState(AppBackend.this, state);
                }
                AppBackend.this.refreshIduDeviceInfo();
            }

            @Override
            public void onSuccess(LocalDevice data) {
                setLoadingFlag(AppBackend.this, LOADING_DEVICE_INFO);
                if (data == null) {
                    return;
                }
                DeviceState state = AppBackend.this.deviceState.getValue();
                
                // A reply with an empty name while a named local router is held is ignored up to
                // three times; the fourth such reply is stored.
                if (TextUtils.isEmpty(data.name) && state != null && state.localDevice != null && !TextUtils.isEmpty(state.localDevice.name)) {
                    incrementIduFailCount(AppBackend.this);
                    if (getIduFailCount(AppBackend.this) < 4) {
                        setLoadingFlag(AppBackend.this, LOADING_DEVICE_INFO);
                        return;
                    }
                } else {
                    setIduFailCount(AppBackend.this, 0);
                }

                // The reply replaces the held local router object.
                state.localDevice = data;
                
                DebugLog.logDebug("AppBackend", "mLocalDevice = " + state.localDevice);
                
                // Any of the three UFI product types, or a "UFI" device type, marks the device as
                // UFI and never as IDU or ODU. imei and imsi are not consulted in that
                // case.
                if (data.productType.compareTo(ProductType.NO_DRIVER_UFI) == 0 || data.productType.compareTo(ProductType.DRIVER_UFI) == 0 || data.productType.compareTo(ProductType.UFI) == 0 || state.localDevice.features.deviceType.equals("UFI")) {
                    state.localDevice.isIdu = false;
                    state.localDevice.isOdu = false;
                    state.localDevice.isUfi = true;
                    if (state.localOduDevice != null) {
                        AppBackend.syncDeviceState(AppBackend.this);
                    }
                } else {
                    try {
                        // imei is parsed as a Long and narrowed to int. 0 means IDU and any
                        // other number means ODU. An empty IMEI, or a name found in the region
                        // list, also means IDU. A non-numeric IMEI throws and is handled below.
                        if (!TextUtils.isEmpty(data.imei) && !com.talletia.linkpro.utils.FeatureConfig.isInRegionList(data.name)) {
                            // intValue keeps only the low 32 bits of the parsed IMEI, so any IMEI
                            // that is a multiple of 2^32 counts as zero.
                            if (Long.valueOf(data.imei).intValue() == 0) {
                                state.localDevice.isIdu = true;
                                state.localDevice.isOdu = false;
                                // An IDU result also requests the IDU info right away.
                                AppBackend.this.refreshIduDeviceInfo();
                            } else {
                                state.localDevice.isIdu = false;
                                state.localDevice.isOdu = true;
                            }
                        } else {
                            state.localDevice.isIdu = true;
                            state.localDevice.isOdu = false;
                        }
                        
                        // A non-zero imsi overrides the imei result. With a paired device
                        // the local one is the IDU; without one it is the ODU.
                        if (!TextUtils.isEmpty(data.imsi) && Long.valueOf(data.imsi).intValue() != 0) {
                            if (state.localOduDevice != null) {
                                state.localDevice.isIdu = true;
                                state.localDevice.isOdu = false;
                            } else {
                                state.localDevice.isIdu = false;
                                state.localDevice.isOdu = true;
                                if (state.localOduDevice != null) {
                                    AppBackend.syncDeviceState(AppBackend.this);
                                }
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        AppBackend.this.refreshIduDeviceInfo();
                    }
                }

                if (state.localDevice != null) {
                    data.customName = state.localDevice.customName;
                }

                // Name fallback when the reply has none: the features' name, then the reply's
                // ssid, or the phone's current SSID from the Wi-Fi manager when ssid is empty.
                if (TextUtils.isEmpty(state.localDevice.name)) {
                    if (state.localDevice.features != null && !TextUtils.isEmpty(state.localDevice.features.name)) {
                        state.localDevice.name = state.localDevice.features.name;
                    } else if (TextUtils.isEmpty(state.localDevice.ssid)) {
                        state.localDevice.name = AppBackend.getWifiManager(AppBackend.this).getSsid();
                    } else {
                        state.localDevice.name = state.localDevice.ssid;
                    }
                }

                // A custom name overrides any reported or fallback name.
                if (!TextUtils.isEmpty(state.localDevice.customName)) {
                    state.localDevice.name = state.localDevice.customName;
                }

                // The FeatureConfig default follows the local name when nothing is current or the
                // current LocalDevice has no saved name.
                if (AppBackend.this.deviceState.getValue().currentDevice == null || (AppBackend.this.deviceState.getValue().currentDevice instanceof LocalDevice && !((LocalDevice) AppBackend.this.deviceState.getValue().currentDevice).nameSaved)) {
                    com.talletia.linkpro.utils.FeatureConfig.setDefaultValue(state.localDevice.name);
                }
                
                // Published without a new device pick; checkCurrentManagedDevice is not called on
                // this path.
                AppBackend.postDeviceState(AppBackend.this, state);
                
                // All loading bits are set only when the current LocalDevice has the reply's name
                // and the router login is not done; in any other case just the device info bit.
                if (!(AppBackend.this.deviceState.getValue().currentDevice instanceof LocalDevice) || !AppBackend.this.deviceState.getValue().currentDevice.name.equals(data.name) || AppBackend.this.loginState.getValue().loginInfo.loggedIn) {
                    setLoadingFlag(AppBackend.this, LOADING_DEVICE_INFO);
                } else {
                    setLoadingFlag(AppBackend.this, HAS_SEND_DETAIL_ALL);
                }
            }
        });

        // Under the special connection state the local requests below are skipped.
        if (AppUtils.hasSpecialConnectionState(this.context)) {
            DebugLog.logDebug("AppBackend", "handleRefreshData isTypeOfCurrentManagedDeviceRemote");
            return;
        }

        deviceManager.queryAll(new DeviceManagerEntry.Callback<LoginStatusInfo>() {

            @Override
            public void onFailure() {
                setLoadingFlag(AppBackend.this, LOADING_LOGIN_INFO);
                ConnectionStatus status = AppBackend.this.loginState.getValue();
                // The check runs before the increment, so the router login is marked lost from the
                // fourth failure in a row.
                if (AppBackend.getLoginFailCount(AppBackend.this) > 2) {
                    status.loginInfo.loggedIn = false;
                }
                AppBackend.incrementLoginFailCount(AppBackend.this);
                AppBackend.this.loginState.setValue(status);
            }

            @Override
            public void onSuccess(LoginStatusInfo data) {
                setLoadingFlag(AppBackend.this, LOADING_LOGIN_INFO);
                if (data == null) {
                    return;
                }
                ConnectionStatus status = AppBackend.this.loginState.getValue();
                status.loginInfo.loggedIn = "ok".equals(data.getLoginfo());
                status.loginInfo.leftTimes = data.getLeftLoginTimes();
                status.loginInfo.lockedTime = data.getLeftLockedTime();
                
                AppBackend.setLoginFailCount(AppBackend.this, 0);
                AppBackend.this.loginState.setValue(status);
            }
        });

        // When FeatureConfig.isInCountryList("") is true, the access point bit is set before that
        // request answers.
        if (com.talletia.linkpro.utils.FeatureConfig.isInCountryList("")) {
            updateLoadingStatus(LOADING_AP_INFO);
        }

        deviceManager.getAccessPoints(new DeviceManagerEntry.Callback<List<BackendAccessPointInfo>>() {

            @Override
            public void onFailure() {
                setLoadingFlag(AppBackend.this, LOADING_AP_INFO);
                List<BackendAccessPointInfo> points = AppBackend.this.accessPointList.getValue();
                points.clear();
                AppBackend.this.accessPointList.setValue(points);
            }

            @Override
            public void onSuccess(List<BackendAccessPointInfo> data) {
                setLoadingFlag(AppBackend.this, LOADING_AP_INFO);
                // An empty reply keeps the held list, while a failure clears it.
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
                AppBackend.this.accessPointList.setValue(data);
            }
        });

        // Two-step client merge: getClientDevices supplies wireless clients and keeps the held
        // non-wireless ones, then getActiveClients keeps the held non-wired ones and appends the
        // active list. A failure of the first still runs the second.
        deviceManager.getClientDevices(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {

            @Override
            public void onFailure() {
                setLoadingFlag(AppBackend.this, LOADING_CLIENT_INFO);
                AppBackend.getDeviceManager(AppBackend.this).getActiveClients(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {

                    @Override
                    public void onFailure() {
                        List<ClientDeviceInfo> filteredList = new ArrayList<>();
                        for (int i = 0; i < AppBackend.this.clientDeviceList.getValue().size(); i++) {
                            if (AppBackend.this.clientDeviceList.getValue().get(i).mDeviceAccessType != ClientDeviceInfo.DeviceAccessType.WIRED_DEVICE && !AppBackend.this.isCurrentDeviceLocked()) {
                                filteredList.add(AppBackend.this.clientDeviceList.getValue().get(i));
                            }
                        }
                        setLoadingFlag(AppBackend.this, LOADING_CLIENT_INFO);
                        AppBackend.updateClientDeviceList(AppBackend.this, filteredList);
                    }

                    @Override
                    public void onSuccess(List<ClientDeviceInfo> data) {
                        // An empty active list leaves clientDeviceList unchanged.
                        if (data == null || data.isEmpty()) {
                            return;
                        }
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
                setLoadingFlag(AppBackend.this, LOADING_CLIENT_INFO);
                List<ClientDeviceInfo> mergedList = new ArrayList<>();
                // data must not be null here, as addAll would throw.
                mergedList.addAll(data);
                for (int i = 0; i < AppBackend.this.clientDeviceList.getValue().size(); i++) {
                    if (AppBackend.this.clientDeviceList.getValue().get(i).mDeviceAccessType != ClientDeviceInfo.DeviceAccessType.WIRELESS_DEVICE) {
                        mergedList.add(AppBackend.this.clientDeviceList.getValue().get(i));
                    }
                }
                AppBackend.updateClientDeviceList(AppBackend.this, mergedList);

                AppBackend.getDeviceManager(AppBackend.this).getActiveClients(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {

                    @Override
                    public void onFailure() {
                        List<ClientDeviceInfo> filteredList = new ArrayList<>();
                        for (int i = 0; i < AppBackend.this.clientDeviceList.getValue().size(); i++) {
                            if (AppBackend.this.clientDeviceList.getValue().get(i).mDeviceAccessType != ClientDeviceInfo.DeviceAccessType.WIRED_DEVICE && !AppBackend.this.isCurrentDeviceLocked()) {
                                filteredList.add(AppBackend.this.clientDeviceList.getValue().get(i));
                            }
                        }
                        setLoadingFlag(AppBackend.this, LOADING_CLIENT_INFO);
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
                        setLoadingFlag(AppBackend.this, LOADING_CLIENT_INFO);
                        AppBackend.updateClientDeviceList(AppBackend.this, combined);
                    }
                });
            }
        });

        // The filter bit is set up front, because the success path of the connection request does
        // not set it.
        updateLoadingStatus(LOADING_FILTER_INFO);
        deviceManager.getClientConnections(new DeviceManagerEntry.Callback<List<ClientDeviceConnectionInfo>>() {

            @Override
            public void onFailure() {
                // A failed connection request still loads the MAC filter.
                AppBackend.getDeviceManager(AppBackend.this).getClientMacFilter(new DeviceManagerEntry.Callback<ClientMACFilterInfo>() {

                    @Override
                    public void onFailure() {
                        setLoadingFlag(AppBackend.this, LOADING_FILTER_INFO);
                        AppBackend.setClientMacFilter(AppBackend.this, new ClientMACFilterInfo());
                    }

                    @Override
                    public void onSuccess(ClientMACFilterInfo data) {
                        setLoadingFlag(AppBackend.this, LOADING_FILTER_INFO);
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
                if (data != null) {
                    AppBackend.this.clientConnectionList.setValue(data);
                    AppBackend.this.classifyClientDevices();
                } else {
                    AppBackend.this.clientConnectionList.setValue(new ArrayList<>());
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

        // Reloads the bound device list only while it is empty, as refreshRemoteDevices(false)
        // returns for a non-empty list.
        refreshRemoteDevices(false);

        deviceManager.getClientDevicesByFlag(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {

            @Override
            public void onFailure() {
                List<ClientDeviceInfo> list = AppBackend.this.blockedClientsLiveData.getValue();
                list.clear();
                AppBackend.this.blockedClientsLiveData.setValue(list);
            }

            @Override
            public void onSuccess(List<ClientDeviceInfo> data) {
                if (data == null) {
                    AppBackend.this.blockedClientsLiveData.setValue(new ArrayList<>());
                    return;
                }
                // On this path the flagged list is stored unfiltered, entries without a MAC
                // included.
                AppBackend.this.blockedClientsLiveData.setValue(data);
            }
        });

        if (!this.loginState.getValue().account.loggedIn) {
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
                setLoadingFlag(AppBackend.this, LOADING_RUNNING_STATE_INFO);
                // The check before the increment resets the state from the sixth failure in a row;
                // routerFailCount is read and written only on this path.
                if (AppBackend.getRouterFailCount(AppBackend.this) > 4) {
                    AppBackend.this.routerRunningState.setValue(new RouterRunningStateInfo());
                    AppBackend.this.updateStatusCode.setValue(AppBackend.this.routerRunningState.getValue().mUpdateStatusCode);
                }
                AppBackend.incrementRouterFailCount(AppBackend.this);
                if (!AppBackend.this.isCurrentDeviceRestricted()) {
                    AppBackend.getDeviceManager(AppBackend.this).getDataPlan(new DeviceManagerEntry.Callback<DataPlanInfo>() {

                        @Override
                        public void onFailure() {
                            setLoadingFlag(AppBackend.this, LOADING_DATAPLAN_INFO);
                            AppBackend.this.dataPlanInfo.setValue(new DataPlanInfo());
                            AppBackend.this.routerRunningState.setValue(new RouterRunningStateInfo());
                            AppBackend.this.updateStatusCode.setValue(AppBackend.this.routerRunningState.getValue().mUpdateStatusCode);
                        }

                        @Override
                        public void onSuccess(DataPlanInfo data) {
                            setLoadingFlag(AppBackend.this, LOADING_DATAPLAN_INFO);
                            if (data == null) {
                                AppBackend.this.dataPlanInfo.setValue(new DataPlanInfo());
                                return;
                            }
                            AppBackend.this.dataPlanInfo.setValue(data);
                        }
                    });
                } else {
                    setLoadingFlag(AppBackend.this, LOADING_DATAPLAN_INFO);
                }
            }

            @Override
            public void onSuccess(RouterRunningStateInfo data) {
                setLoadingFlag(AppBackend.this, LOADING_RUNNING_STATE_INFO);
                // Kept when the router reports a login, the router login is not done, or the
                // current LocalDevice does not need one.
                if (data != null && (data.isLogined || !AppBackend.this.loginState.getValue().loginInfo.loggedIn || (AppBackend.this.deviceState.getValue().currentDevice instanceof LocalDevice && !((LocalDevice) AppBackend.this.deviceState.getValue().currentDevice).needsLogin))) {
                    AppBackend.this.routerRunningState.setValue(data);
                    AppBackend.this.updateStatusCode.setValue(AppBackend.this.routerRunningState.getValue().mUpdateStatusCode);
                }
                AppBackend.setRouterFailCount(AppBackend.this, 0);
                if (!AppBackend.this.isCurrentDeviceRestricted()) {
                    AppBackend.getDeviceManager(AppBackend.this).getDataPlan(new DeviceManagerEntry.Callback<DataPlanInfo>() {

                        @Override
                        public void onFailure() {
                            setLoadingFlag(AppBackend.this, LOADING_DATAPLAN_INFO);
                            AppBackend.this.dataPlanInfo.setValue(new DataPlanInfo());
                        }

                        @Override
                        public void onSuccess(DataPlanInfo data) {
                            setLoadingFlag(AppBackend.this, LOADING_DATAPLAN_INFO);
                            if (data != null && (data.isLogined || !AppBackend.this.loginState.getValue().loginInfo.loggedIn || (AppBackend.this.deviceState.getValue().currentDevice instanceof LocalDevice && !((LocalDevice) AppBackend.this.deviceState.getValue().currentDevice).needsLogin))) {
                                AppBackend.this.dataPlanInfo.setValue(data);
                            }
                        }
                    });
                }
                if (AppBackend.this.dataPlanInfo.getValue().mMonthlyUsedData != 0) {
                    setLoadingFlag(AppBackend.this, LOADING_DATAPLAN_INFO);
                }
            }
        });

        deviceManager.getLedInfo(new DeviceManagerEntry.Callback<LedInfo>() {

            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(LedInfo data) {
                // A null LED reply keeps the old value.
                if (data == null) {
                    return;
                }
                AppBackend.this.ledInfo.setValue(data);
            }
        });
    }

    /**
     * Value 1 equals EventHandler.MSG_REFRESH_DATA, so the MSG_INIT that initState sends runs the
     * data refresh.
     */
    private static final int MSG_INIT = 1;

    /**
     * Value 3 equals MSG_SWITCH_CURRENT_MANAGED_DEVICE, so sendDeviceMessage switches the managed
     * device.
     */
    private static final int MSG_UPDATE_DATA = 3;

    /**
     * Value 9 equals MSG_CHECK_DEVICE_CONNECT_TYPE, so sending it probes the connect mode.
     */
    private static final int MSG_TOUCH_SCREEN = 9;

    /**
     * Value 10 equals MSG_REFRESH_WIFI_SIGNAL, which has no case in EventHandler, so the message
     * has no effect.
     */
    private static final int MSG_LOGIN = 10;
    /**
     * Value 15 equals MSG_REFRESH_INTERNET_WIFI_STATE, so sending it runs
     * refreshInternetWifiState.
     */
    private static final int MSG_TIME_OUT = 15;
    /**
     * Value 18 equals MSG_UPDATE_REMORE_INFO, so sending it runs updateRemoteDeviceData, which
     * reposts it every thirty seconds.
     */
    private static final int MSG_AUTOREFRESH = 18;

    public SharedPreferences sharedPreferences;
    public MutableLiveData<List<ClientDeviceInfo>> clientDeviceListCache = new MutableLiveData<>();
    public MutableLiveData<String> lastSerialNumber = new MutableLiveData<>();
    /**
     * Time of the last full refresh through MSG_REFRESH_DATA; EventHandler drops refreshes within
     * three seconds of it.
     */
    public long lastUpdateTime = 0L;

    /**
     * ORs a LOADING_* bit into statusCode. Once the low seven bits are all set, further calls
     * return early until something writes statusCode directly. Example: code 0x10, status 0x02 and
     * a current LocalDevice give 0x10 | 0x02 | 0x0D = 0x1F; later calls with 0x20 and 0x40
     * complete 0x7F and clear remoteLoading.
     */
    public final void updateLoadingStatus(int status) {
        int code = statusCode.getValue();
        DebugLog.logDebug(TAG, "updateLoadingStatus : " + Integer.toHexString(code) + ", status" + status);
        // 0x7f: every loading step has finished
        if ((statusCode.getValue() & 0x7f) == (0x01 | 0x02 | 0x04 | 0x08 | 0x10 | 0x20 | 0x40)) {
            return;
        }
        int totalStatus = code | status;
        // A LocalDevice has its device info, running state and data plan bits forced on, so only
        // the login, access point, client and filter steps are awaited.
        if (deviceState.getValue().currentDevice instanceof LocalDevice) {
            totalStatus |= 0x04;
            totalStatus |= 0x08;
            totalStatus |= 0x01;
        }
        // remoteLoading is cleared only when every step is done. A partial result keeps it set.
        if ((totalStatus & 0x7f) == (0x01 | 0x02 | 0x04 | 0x08 | 0x10 | 0x20 | 0x40)) {
            remoteLoading = false;
        }
        statusCode.setValue(totalStatus);
    }

    /**
     * Offline variant: it only ORs the bits in. There is no all-done early return, no local-device
     * bits and no remoteLoading change.
     */
    public final void updateLoadingStatusOffLine(int status) {
        int code = statusCode.getValue();
        DebugLog.logDebug(TAG, "updateLoadingStatusOffLine : " + Integer.toHexString(code) + ", status" + status);
        int totalState = code | status;
        statusCode.setValue(totalState);
    }

    /**
     * Queues a device switch. MSG_UPDATE_DATA shares its value with
     * MSG_SWITCH_CURRENT_MANAGED_DEVICE, so EventHandler calls switchManagedDevice with deviceInfo
     * on the main looper.
     */
    public void sendDeviceMessage(DeviceInfo deviceInfo) {
        Message msg = handler.obtainMessage(MSG_UPDATE_DATA);
        msg.obj = deviceInfo;
        handler.sendMessage(msg);
    }

    // switch managed device to given device
    public final void switchManagedDevice(DeviceInfo deviceInfo) {
        DebugLog.logDebug(TAG, "handleSwitchCurrentManagedDevice device = " + deviceInfo);
        if (deviceInfo == null) {
            return;
        }
        DeviceState state = deviceState.getValue();
        // Reference comparison: passing the current object itself changes nothing.
        if (deviceInfo == state.currentDevice) {
            DebugLog.logDebug(TAG, "handleSwitchCurrentManagedDevice return");
            return;
        }
        // A LocalDevice with the current local device's deviceId is also left alone.
        if (state.currentDevice != null && state.currentDevice instanceof LocalDevice
                && deviceInfo instanceof LocalDevice && state.currentDevice.deviceId.equals(deviceInfo.deviceId)) {
            DebugLog.logDebug(TAG, "handleSwitchCurrentManagedDevice same device return");
            return;
        }
        // Asks the backstage manager to drop the data warning before the device changes.
        BackstageEventManager.getInstance(context).postEvent(new BackstageEvent(BackstageEvent.BackstageEventType.BACKSTAGE_EVENT_DATA_WARNING_REMOVE, null));
        DebugLog.logDebug(TAG, "handleSwitchCurrentManagedDevice done");
        // State is reset before the new device is set, so lists of the old device are cleared
        // first.
        resetAppState();
        checkDeviceConnectType();
        // Set before the publish so observers receive the new device; setManagedDevicesInfo may
        // then start loadLocalDeviceInfo when no local router is known.
        state.currentDevice = deviceInfo;
        deviceManager.clearCaches();
        setManagedDevicesInfo(state);
        if (deviceInfo instanceof LocalDevice) {
            LocalDevice localDevice = (LocalDevice) deviceInfo;
            // An uninitialized local device has its address set in the manager and its deviceName
            // handed to SmsBiz.
            if (!localDevice.initialized) {
                deviceManager.setDeviceAddress(localDevice.address, false);
                SmsBiz.getInstance().setDeviceModel(localDevice.deviceName);
            }
        }
        // A remote device starts the remote data load.
        if (state.currentDevice instanceof RemoteDevice) {
            loadRemoteDeviceData();
        }
    }

    /**
     * Handles a Wi-Fi change once the privacy policy is read. Both cases reset state first. Losing
     * Wi-Fi clears the selection and goes home. Gaining it resets the remote selection and connect
     * mode, probes the connect mode, loads the local router after one second and queues
     * MSG_TIME_OUT and MSG_LOGIN for five seconds. Five seconds after either case, remote support
     * decides whether the bound list is cleared or reloaded with the stored account.
     */
    public final void handleWifiConnectedStateChange(boolean value) {
        DebugLog.logDebug(TAG, "handleWifiConnectedStateChange = " + value);
        boolean isAppConnected = appState.isPrivacyPolicyRead();
        if (!isAppConnected) {
            return;
        }
        resetAppState();
        if (!value) {
            clearSelectedDeviceAndInfo();
            goHome();
        } else {
            deviceManager.onWifiConnected();
            // resetRemoteSelection also clears the current device, so the local router can be
            // chosen again.
            resetRemoteSelection();
            connectMode.setValue(0);

            // MSG_TOUCH_SCREEN shares its value with MSG_CHECK_DEVICE_CONNECT_TYPE, so this runs
            // checkDeviceConnectType.
            handler.sendEmptyMessage(MSG_TOUCH_SCREEN);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadLocalDeviceInfo();
                }
            }, 1000L);
            // MSG_TIME_OUT runs refreshInternetWifiState; MSG_LOGIN matches no EventHandler case.
            handler.sendEmptyMessageDelayed(MSG_TIME_OUT, 5000L);
            handler.sendEmptyMessageDelayed(MSG_LOGIN, 5000L);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isSupportRemote = isRemoteSupported();
                DebugLog.logDebug(TAG, "WIFI change isSupportRemote = " + isSupportRemote);
                String supportRemote = DeviceManagerEntry.getInstance(AppBackend.getContext(AppBackend.this)).getOduValue("IS_SUPPORT_REMOTE");
                DebugLog.logDebug(TAG, "WIFI change supportRemote = " + supportRemote);
                // A current LocalDevice without remote support, with no "true" stored for
                // IS_SUPPORT_REMOTE, only clears the bound list, without publishing the state.
                if (deviceState.getValue().currentDevice != null && deviceState.getValue().currentDevice instanceof LocalDevice
                        && !deviceState.getValue().currentDevice.features.remoteSupported && !"true".equals(supportRemote)) {
                    DeviceState state = deviceState.getValue();
                    if (state != null) {
                        List<RemoteDevice> devices = state.remoteDevices;
                        if (devices != null) {
                            devices.clear();
                        }
                    }
                    return;
                }
                if (!isRemoteSupported() && !"true".equals(supportRemote)) {
                    DeviceState state = deviceState.getValue();
                    if (state != null) {
                        List<RemoteDevice> devices = state.remoteDevices;
                        if (devices != null) {
                            devices.clear();
                        }
                    }
                    return;
                } else {
                    ConnectionStatus status = loginState.getValue();
                    String serial = AppBackend.getSerial(AppBackend.this);
                    DebugLog.logDebug(TAG, "WIFI change serial = " + serial);
                    // A stored user restores the account fields and marks the account logged in
                    // before the list is loaded.
                    if (!TextUtils.isEmpty(serial)) {
                        ZteAccountManager.getInstance(AppBackend.getContext(AppBackend.this)).setToken(serial);
                        User user = ZteAccountManager.getInstance(AppBackend.getContext(AppBackend.this)).getUser();
                        DebugLog.logDebug(TAG, "WIFI change user = " + user);
                        if (user != null) {
                            DebugLog.logDebug(TAG, "WIFI change getNickname = " + user.getNickname());
                            DebugLog.logDebug(TAG, "WIFI change getUser = " + user.getUser());
                            status.account.nickname = user.getNickname();
                            status.account.token = user.getToken();
                            status.account.userName = user.getUser();
                            status.account.loggedIn = true;
                            loginState.setValue(status);
                        }
                    }
                    refreshRemoteDevices(false);
                }
            }
        }, 5000L);
    }

    // toggle the connected count between 0 and 1
    public void toggleStatus() {
        // Example: 1 becomes (1 + 1) % 2 = 0. The value must be set, as initToggleListener does,
        // or the unboxing throws.
        int value = (connectedCountLiveData.getValue() + 1) % 2;
        connectedCountLiveData.setValue(value);
    }

    // init the backend
    public void initState() {
        // Created first because MSG_INIT and the observers registered below send messages through
        // it.
        handler = new EventHandler(Looper.getMainLooper());
        autoRefresh.setValue(false);
        lastMacAddress.setValue("");
        lastSerialNumber.setValue("");
        connected.setValue(false);
        setRemoteFunctionUiShowing(false);
        bondStateFlag.setValue(false);

        clientRequesting.setValue(false);
        backstageEnabled.setValue(true);
        dataPlanEnabled.setValue(false);
        isRebootRequiredLiveData.setValue(false);
        wifiSettingChanging.setValue(false);
        blacklistEnabled.setValue(true);

        connectedFlag.setValue(false);
        isUpdatingLiveData.setValue(false);
        hasInitialized = false;
        busy.setValue(Boolean.FALSE);
        restartInfo.setValue(new RestartAndRestartTimeInfo());
        indicateLightInfo.setValue(new IndicateLightInfo());
        wakeupSleepTimeInfo.setValue(new WakeupAndSleepTimeInfo());
        clientDetailState.setValue(new DeviceItemViewModel.DeviceItem());
        loginState.setValue(new ConnectionStatus());

        // deviceManager is assigned only further down, so this first publish must not take a
        // branch of setManagedDevicesInfo that uses it.
        setManagedDevicesInfo(new DeviceState());
        accessPointList.setValue(new ArrayList<BackendAccessPointInfo>());
        setClientDevices(new ArrayList<ClientDeviceInfo>());
        clientDeviceInfo.setValue(new ClientDeviceInfo());
        setMacFilterInfo(new ClientMACFilterInfo());
        blockedClientsLiveData.setValue(new ArrayList<ClientDeviceInfo>());
        routerRunningState.setValue(new RouterRunningStateInfo());
        updateStatusCode.setValue(routerRunningState.getValue().mUpdateStatusCode);
        clientConnectionList.setValue(new ArrayList<ClientDeviceConnectionInfo>());
        dataPlanInfo.setValue(new DataPlanInfo());
        busyFlag.setValue(false);
        deviceStatus.setValue("");
        statusCode.setValue(0);
        connectMode.setValue(0);
        deviceName2.setValue("unknown");
        deviceOnlineFlag.setValue(false);
        // MSG_INIT equals MSG_REFRESH_DATA. The message is queued, so when initState runs on the
        // main thread the refresh happens after it returns and the managers are set.
        handler.sendEmptyMessage(MSG_INIT);
        featureFlags = new HashMap<>();
        remoteRouterInfo.setValue(null);
        // appState must be set before initSettingListeners, which reads it.
        appState = PreferenceHelper.getInstance(context);
        appState.putBoolean("key_firmware_tip_dialog_shown", false);

        initSettingListeners();
        initToggleListener();
        initWifiManager();
        deviceManager = DeviceManagerEntry.getInstance(context);
        localeManager = LocaleManager.getInstance(context, currentLocale);
        BackendObserver.getInstance(context, this);
        applyLogSetting();
        // Restores the logged-in account from the stored user, keyed by the random serial.
        String deviceSerial = getRandomSerial();
        if (!TextUtils.isEmpty(deviceSerial)) {
            ZteAccountManager.getInstance(context).setToken(deviceSerial);
            User user = ZteAccountManager.getInstance(context).getUser();
            if (user != null) {
                loginState.getValue().account.nickname = user.getNickname();
                loginState.getValue().account.token = user.getToken();
                loginState.getValue().account.userName = user.getUser();
                loginState.getValue().account.loggedIn = true;
            }
        }
        applyLogSetting();
    }

    /**
     * Seeds each setting LiveData from its preference and registers an observeForever writer for
     * it. observeForever delivers the current value at once, so each loaded value is written back
     * once right away.
     */
    public final void initSettingListeners() {
        wifiEnabled.setValue(appState.getBoolean("privacy_policy_skip", false));
        wifiEnabled.observeForever(val -> savePrivacyPolicySkip(val));
        appGuideDone.setValue(appState.getBoolean("app_guide_done", false));
        appGuideDone.observeForever(val -> saveAppGuideDone(val));
        guideFinishedFlag.setValue(appState.getBoolean("app_guide_done", false));
        guideFinishedFlag.observeForever(val -> saveAppGuideFinished(val));
        // enabled, isRemoteLiveData and guestNetworkFlag start false and are not persisted.
        enabled.setValue(false);

        isRemoteLiveData.setValue(false);
        guestNetworkFlag.setValue(false);
        isGuestWifiLiveData.setValue(appState.getBoolean("app_remote_supprot", false));
        isGuestWifiLiveData.observeForever(val -> saveRemoteSupport(val));
        rebootFlag.setValue(appState.getBoolean("data_warning_enable", true));
        rebootFlag.observeForever(val -> saveDataWarningEnable(val));
        dataUsageBytes.setValue(appState.getLong("last_data_usage_info_reset_date", 0L));

        dataUsageBytes.observeForever(val -> saveLastDataUsageResetDate(val));

        autoUpdateEnabled.setValue(appState.getBoolean("new_client_device_notification_enable", true));
        autoUpdateEnabled.observeForever(val -> saveNewClientNotificationEnable(val));

        fetched.setValue(appState.getBoolean("rename_dialog_in_bind_guide_shown", false));
        fetched.observeForever(val -> saveRenameDialogShown(val));
    }

    public final void initToggleListener() {
        connectedCountLiveData.setValue(0);
        // observeForever delivers the current 0 immediately, so one MSG_REFRESH_DATA is posted at
        // registration.
        connectedCountLiveData.observeForever(val -> notifyStatusChanged(val));
    }

    /**
     * One step of the remote refresh loop kept alive by MSG_AUTOREFRESH. A queued step is
     * cancelled first. When the current device is not remote the loop ends and remoteLoading is
     * cleared. With a pause flag set it retries in two seconds; otherwise it fetches the router
     * info, reloads the client list fifteen seconds later and schedules the next step in thirty
     * seconds.
     */
    public void updateRemoteDeviceData() {
        DebugLog.logDebug(TAG, "updateRemoteDeviceData:" + remoteLoading + ", isTypeOfCurrentManagedDeviceRemote = " + DeviceUtils.isTypeOfCurrentManagedDeviceRemote(context));
        handler.removeMessages(MSG_AUTOREFRESH);
        if (!DeviceUtils.isTypeOfCurrentManagedDeviceRemote(context)) {
            remoteLoading = false;
        } else {
            remoteLoading = true;
            DebugLog.logDebug(TAG, "mWifiSetingChange.getValue() " + String.valueOf(wifiSettingChanging.getValue())
                    + ", mTimePlanSetingChange.getValue() = " + String.valueOf(isUpdatingLiveData.getValue())
                    + ", mRemoteFunctionUIShowing.getValue() = " + String.valueOf(remoteFunctionUiShowing.getValue()));
            if (wifiSettingChanging.getValue() || isUpdatingLiveData.getValue() || remoteFunctionUiShowing.getValue()) {
                // A paused step retries in two seconds without fetching anything.
                handler.sendEmptyMessageDelayed(MSG_AUTOREFRESH, 2000);
            } else {
                // fetchRouterInfo also stores running state, data plan and access points through
                // updateRouterInfo; fetchRemoteRouterInfo goes through buildRouterInfo instead.
                if (blacklistEnabled.getValue()) {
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
                    fetchRemoteRouterInfo(null);
                }
                // The client list is fetched fifteen seconds after the router info request.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DebugLog.logDebug(TAG, "getClientDeviceList");
                        AppBackend.getDeviceManager(AppBackend.this).getClientDeviceList(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {

                            @Override
                            public void onFailure() {
                                // The held list is cleared in place and set again.
                                final List<ClientDeviceInfo> clients = clientDeviceList.getValue();
                                clients.clear();
                                AppBackend.updateClientDevices(AppBackend.this, clients);
                            }

                            @Override
                            public void onSuccess(List<ClientDeviceInfo> data) {
                                DebugLog.logDebug(TAG, "getClientDeviceList data = " + data);
                                AppBackend.notifyLoadingStatus(AppBackend.this, HAS_SEND_DETAIL_ALL);
                                if (data != null) {
                                    if (!data.isEmpty()) {
                                        AppBackend.updateClientDevices(AppBackend.this, data);
                                        if (blockedClientsLiveData.getValue() != null) {
                                            final List<ClientDeviceInfo> mClientDevices = new ArrayList<>();
                                            for (int i = 0; i < blockedClientsLiveData.getValue().size(); i++) {
                                                // Keeps offline entries that are not online now and
                                                // have a MAC or a host name.
                                                if (!isOnlineMac(blockedClientsLiveData.getValue().get(i).mMAC)) {
                                                    DebugLog.logDebug(TAG, "mClientOfflineDeviceList. MAC = " + blockedClientsLiveData.getValue().get(i).mMAC);
                                                    if (!TextUtils.isEmpty(blockedClientsLiveData.getValue().get(i).mMAC)
                                                            || !TextUtils.isEmpty(blockedClientsLiveData.getValue().get(i).mHostName)) {
                                                        mClientDevices.add(blockedClientsLiveData.getValue().get(i));
                                                    }
                                                }
                                            }
                                            blockedClientsLiveData.setValue(mClientDevices);
                                        }
                                    }
                                }
                            }
                        });
                    }
                }, 15000L);
                // Queues the next step in thirty seconds; that step cancels any queued one before
                // it runs.
                handler.sendEmptyMessageDelayed(MSG_AUTOREFRESH, 30000);
            }
        }
    }

    /**
     * Applies the stored log preference, default false, to both DebugLog and SDKLog.
     */
    public final void applyLogSetting() {
        if (context == null) {
            return;
        }
        boolean shouldPrintLog = PreferenceUtil.getBoolean(context, "ztelink_log", Boolean.FALSE).booleanValue();
        DebugLog.setDetailLogEnabled(shouldPrintLog);
        SDKLog.setPrintLog(shouldPrintLog);
    }

    /**
     * The observer turns each value of isRebootingLiveData, which the Wi-Fi manager receives, into
     * MSG_WIFI_CONNECTED_STATE_CHANGE.
     */
    public final void initWifiManager() {
        wifiManager = AppWifiManager.getInstance(context, isRebootingLiveData);
        isRebootingLiveData.observeForever(val -> notifyWifiConnected(val));
    }

    /**
     * True when the client's access point is chip 0, access point 1. The MAC match ignores case; a
     * MAC missing from connectionInfo is looked up as chip 0, access point 0, which gives false
     * here. The matching access point must also be listed in accessPointList.
     */
    public boolean isDeviceOnAccessPoint(String mac, List<ClientDeviceConnectionInfo> connectionInfo) {
        boolean ret = false;
        List<BackendAccessPointInfo> apList = accessPointList.getValue();
        if (apList == null || apList.isEmpty()) {
            return ret;
        }
        if (connectionInfo == null || connectionInfo.isEmpty()) {
            return ret;
        }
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
                if (chipIndex == 0 && index == 1) {
                    ret = true;
                }
                break;
            }
        }
        return ret;
    }

    public void setRemoteFunctionUiShowing(boolean showing) {
        DebugLog.logDebug(TAG, "setRemoteFunctionUIShowing showing = " + showing);
        remoteFunctionUiShowing.setValue(showing);
    }

    /**
     * The wifi settings screens pause the remote refresh while they show, as the remote function
     * screens do.
     */
    public void setWifiSettingsActive(boolean active) {
        setRemoteFunctionUiShowing(active);
    }

    /**
     * Inverse of the pause flag: enabling polling clears remoteFunctionUiShowing.
     */
    public void setPollingEnabled(boolean enabled) {
        setRemoteFunctionUiShowing(!enabled);
    }

    /**
     * Reads the access points again; an empty or failed reply keeps the list held.
     */
    public void refreshAccessPointList() {
        deviceManager.getAccessPoints(new DeviceManagerEntry.Callback<List<BackendAccessPointInfo>>() {
            @Override
            public void onSuccess(List<BackendAccessPointInfo> data) {
                if (data != null && !data.isEmpty()) {
                    accessPointList.setValue(data);
                }
            }

            @Override
            public void onFailure() {
                DebugLog.logDebug(TAG, "refreshAccessPointList onFailure");
            }
        });
    }

    // state the wifi and guest wifi screens share
    public MutableLiveData<Boolean> mWifiSettingSaving = new MutableLiveData<>(false);
    public MutableLiveData<String> mGuestWifiStatus = new MutableLiveData<>();
    public MutableLiveData<Boolean> mIsConfiguring = new MutableLiveData<>(false);
    public MutableLiveData<List<BackendAccessPointInfo>> mGuestAccessPointInfos = new MutableLiveData<>();
    public MutableLiveData<Boolean> mGatewayExit = new MutableLiveData<>();
    public MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public MutableLiveData<Boolean> wifiSwitchState = new MutableLiveData<>();
    public MutableLiveData<Boolean> refreshState = new MutableLiveData<>();
    public MutableLiveData<Boolean> networkAvailable = new MutableLiveData<>();
    public MutableLiveData<RestartAndRestartTimeInfo> restartTimeInfo = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> wiredClients = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> wirelessClients = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> guestClients = new MutableLiveData<>();
    public MutableLiveData<String> currentChannel = new MutableLiveData<>();
    public MutableLiveData<String> currentBandwidth = new MutableLiveData<>();

    /**
     * Same lookup as isDeviceOnAccessPoint, true for chip 1, access point 1.
     */
    public boolean isClientOnChip1Ap1(String clientMac, List<ClientDeviceConnectionInfo> infos) {
        List<BackendAccessPointInfo> backendAccessPointInfos = accessPointList.getValue();
        if (backendAccessPointInfos == null || backendAccessPointInfos.isEmpty()){
            return false;
        }
        if (infos == null || infos.isEmpty()){
            return false;
        }
        int chipIndex = 0;
        int accessPointIndex = 0;
        for (ClientDeviceConnectionInfo info : infos){
            if (info.mMAC.equalsIgnoreCase(clientMac)){
                chipIndex = info.mChipIndex;
                accessPointIndex = info.mAccessPointIndex;
                break;
            }
        }

        for (BackendAccessPointInfo backendAccessPointInfo:backendAccessPointInfos){
            if (backendAccessPointInfo.mChipIndex == chipIndex && backendAccessPointInfo.mAccessPointIndex == accessPointIndex){
                return backendAccessPointInfo.mChipIndex == 1 && backendAccessPointInfo.mAccessPointIndex == 1;
            }
        }
        return false;
    }

    /**
     * Same lookup, true when the matching access point has mIsHost false; convertAccessPoint sets
     * that for every access point index other than 0.
     */
    public boolean isClientOnGuestAp(String clientMac, List<ClientDeviceConnectionInfo> infos){
        List<BackendAccessPointInfo> backendAccessPointInfos = accessPointList.getValue();
        if (backendAccessPointInfos == null || backendAccessPointInfos.isEmpty()){
            return false;
        }
        if (infos == null || infos.isEmpty()){
            return false;
        }
        int chipIndex = 0;
        int accessPointIndex = 0;
        for (ClientDeviceConnectionInfo info : infos){
            if (info.mMAC.equalsIgnoreCase(clientMac)){
                chipIndex = info.mChipIndex;
                accessPointIndex = info.mAccessPointIndex;
                break;
            }
        }

        for (BackendAccessPointInfo backendAccessPointInfo:backendAccessPointInfos){
            if (backendAccessPointInfo.mChipIndex == chipIndex && backendAccessPointInfo.mAccessPointIndex == accessPointIndex){
                return !backendAccessPointInfo.mIsHost;
            }
        }
        return false;
    }

    /**
     * Same lookup, true for chip 0, access point 0.
     */
    public boolean isClientOnChip0Ap0(String clientMac, List<ClientDeviceConnectionInfo> infos) {
        List<BackendAccessPointInfo> backendAccessPointInfos = accessPointList.getValue();
        if (backendAccessPointInfos == null || backendAccessPointInfos.isEmpty()){
            return false;
        }
        if (infos == null || infos.isEmpty()){
            return false;
        }
        int chipIndex = 0;
        int accessPointIndex = 0;
        for (ClientDeviceConnectionInfo info : infos){
            if (info.mMAC.equalsIgnoreCase(clientMac)){
                chipIndex = info.mChipIndex;
                accessPointIndex = info.mAccessPointIndex;
                break;
            }
        }

        for (BackendAccessPointInfo backendAccessPointInfo:backendAccessPointInfos){
            if (backendAccessPointInfo.mChipIndex == chipIndex && backendAccessPointInfo.mAccessPointIndex == accessPointIndex){
                return backendAccessPointInfo.mChipIndex == 0 && backendAccessPointInfo.mAccessPointIndex == 0;
            }
        }
        return false;

    }
    /**
     * Same lookup, true for chip 1, access point 0.
     */
    public boolean isClientOnChip1Ap0(String clientMac, List<ClientDeviceConnectionInfo> infos){
        List<BackendAccessPointInfo> backendAccessPointInfos = accessPointList.getValue();
        if (backendAccessPointInfos == null || backendAccessPointInfos.isEmpty()){
            return false;
        }
        if (infos == null || infos.isEmpty()){
            return false;
        }
        int chipIndex = 0;
        int accessPointIndex = 0;
        for (ClientDeviceConnectionInfo info : infos){
            if (info.mMAC.equalsIgnoreCase(clientMac)){
                chipIndex = info.mChipIndex;
                accessPointIndex = info.mAccessPointIndex;
                break;
            }
        }

        for (BackendAccessPointInfo backendAccessPointInfo:backendAccessPointInfos){
            if (backendAccessPointInfo.mChipIndex == chipIndex && backendAccessPointInfo.mAccessPointIndex == accessPointIndex){
                return backendAccessPointInfo.mChipIndex == 1 && backendAccessPointInfo.mAccessPointIndex == 0;
            }
        }
        return false;
    }
    /**
     * Restricted flag of the current LocalDevice or RemoteDevice; false with no current device. A
     * restricted device skips the data plan requests in the polling paths.
     */
    public  boolean isCurrentDeviceRestricted(){
        DeviceState state = deviceState.getValue();
        if (state.currentDevice == null){
            return false;
        }
        DeviceInfo deviceInfo = state.currentDevice;
        if (deviceInfo instanceof LocalDevice){
            return ((LocalDevice)deviceInfo).restricted;
        }
        else if (deviceInfo instanceof RemoteDevice){
            return ( (RemoteDevice) deviceInfo).restricted;
        }
        return  false;
    }
    /**
     * Exact, case-sensitive match against blockedClientsLiveData, which must hold a list; an empty
     * MAC is never offline.
     */
    public  boolean isOfflineMac(String macFilter){
        if(TextUtils.isEmpty(macFilter)) {
            return false;
        }

        for(int i=0;i<blockedClientsLiveData.getValue().size();i++){
            DebugLog.logDebug("AppBackend","OFFLINE MAC= "+macFilter);
            if(macFilter.equals(blockedClientsLiveData.getValue().get(i).mMAC))
                return true;
        }
        return false;

    }
    /**
     * Exact match against clientDeviceList, which must hold a list; an empty MAC is never online.
     */
    public  boolean isOnlineMac(String macFilter){
        if(TextUtils.isEmpty(macFilter)) {
            return false;
        }

        for(int i=0;i<clientDeviceList.getValue().size();i++){
            if(macFilter.equals(clientDeviceList.getValue().get(i).mMAC)){
                DebugLog.logDebug("AppBackend","ONLINE MAC= "+macFilter);
                return true;
            }
        }
        return false;

    }
    /**
     * Only the text "1" counts as deployed; routerRunningState must hold a value.
     */
    public boolean isMeshDeployed(){
        DebugLog.logDebug("AppBackend","mMeshIsDeployed = "+routerRunningState.getValue().mMeshIsDeployed);
        return "1".equals(routerRunningState.getValue().mMeshIsDeployed);
    }
    /**
     * Locked flag of the current LocalDevice or RemoteDevice; false with no current device. While
     * locked, the active-client merges keep none of the held clients.
     */
    public  boolean isCurrentDeviceLocked(){
        DeviceState state = deviceState.getValue();
        if (state.currentDevice == null){
            return false;
        }
        DeviceInfo deviceInfo = state.currentDevice;
        if (deviceInfo instanceof LocalDevice){
            return ((LocalDevice)deviceInfo).locked;
        }
        else if (deviceInfo instanceof RemoteDevice){
            return ( (RemoteDevice) deviceInfo).locked;
        }
        return  false;
    }
    /**
     * True when a process named after the package, ignoring case, runs at foreground importance.
     * Any exception gives false.
     */
    public final boolean isAppInForeground(Context context) {
        try {
            final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            final List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            if (runningAppProcesses == null) {
                DebugLog.logDebug("AppBackend", "runningAppProcesses NULL");

                return false;
            }
            final String packageName = context.getApplicationInfo().packageName;
            for (final ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
                if (!packageName.equalsIgnoreCase(appProcess.processName) || appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    continue;
                } else {
                    DebugLog.logDebug("AppBackend", "runningAppProcesses TRUE");

                    return true;
                }
            }
            DebugLog.logDebug("AppBackend", "runningAppProcesses FALSE");

            return false;
        } catch (Exception e) {
            return false;
        }
    }

    //get remote connection support
    public boolean isRemoteSupported() {
        if (AppUtils.hasSpecialConnectionState(context)) {
            return true;
        }
        // Checked in order: the special connection state, the stored remote-support flag, the
        // remembered preference when nothing is selected, then the current device's features.
        // isGuestWifiLiveData is unboxed, so it must hold a value.
        Boolean isGuestWifi = isGuestWifiLiveData.getValue();
        if (isGuestWifi) {
            return true;
        }
        DeviceInfo info = deviceState.getValue().currentDevice;
        if (info == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            return preferences.getBoolean(REMEMBER_REMOTE_STATE_KEY, false);
        }
        DeviceFeatures features = info.features;
        if (features == null) return false;
        return features.remoteSupported;
    }


    /**
     * Compares two access points field by field; under the special connection state the password
     * is left out. A null argument gives false, so it counts as unchanged, while an exception such
     * as a null SSID counts as changed.
     */
    public final boolean isAccessPointChanged(BackendAccessPointInfo newInfo, BackendAccessPointInfo currentInfo) {
        if (newInfo == null || currentInfo == null) {
            return false;
        }
        try {
            if (AppUtils.hasSpecialConnectionState(context)) {
                return !newInfo.mSSID.equals(currentInfo.mSSID) || newInfo.mHideHotSpot != currentInfo.mHideHotSpot ||
                        newInfo.mAuthMode != currentInfo.mAuthMode || newInfo.mMaxConnectedCount !=
                        currentInfo.mMaxConnectedCount || newInfo.mGuestAccessTime != currentInfo.mGuestAccessTime ||
                        newInfo.mCurrentStationNumber !=currentInfo.mCurrentStationNumber;
            } else {
                return !newInfo.mSSID.equals(currentInfo.mSSID) || !newInfo.mPassword.equals(currentInfo.mPassword) ||
                        newInfo.mHideHotSpot != currentInfo.mHideHotSpot || newInfo.mAuthMode != currentInfo.mAuthMode ||
                        newInfo.mMaxConnectedCount !=
                                currentInfo.mMaxConnectedCount || newInfo.mGuestAccessTime != currentInfo.mGuestAccessTime ||
                        newInfo.mCurrentStationNumber !=currentInfo.mCurrentStationNumber;
            }
        } catch (Exception exception) {
            return true;
        }
    }

    // Chooses the device to manage and remembers it under "lastest_device".
    public final void checkCurrentManagedDevice(DeviceState state) {
        DebugLog.logDebug("AppBackend","checkCurrentManagedDevice = "+state);
        // With no selection the order is: an available local router, then localOduDevice, then the
        // remote device whose deviceId was remembered under "lastest_device", then the first
        // remote device.
        if (state.currentDevice == null){
            //current is null
            if (state.localDevice != null && state.localDevice.features.available){
                state.currentDevice = state.localDevice;
                String deviceString = "";
                // A restricted local router is remembered by alternateId rather than deviceId.
                if (state.localDevice.restricted){
                    deviceString = state.localDevice.alternateId;
                }else {
                    deviceString = state.localDevice.deviceId;
                }
                // The chosen id is saved under "lastest_device" for the next empty selection.
                appState.putString("lastest_device",deviceString);
            }else if (state.localOduDevice!= null){
                state.currentDevice = state.localOduDevice;
                appState.putString("lastest_device",state.localOduDevice.deviceId);
                FeatureConfig.setDefaultValue(state.localOduDevice.configKey);
            }else if(!state.remoteDevices.isEmpty()){
                for (int i=0;i<state.remoteDevices.size();i++){
                    if (state.remoteDevices.get(i).deviceId.equals(appState.getString("lastest_device",""))){
                        state.currentDevice = state.remoteDevices.get(i);
                        // Selecting a remote device clears the stored id.
                        appState.putString("lastest_device","");
                        break;
                    }
                }
                if (state.currentDevice == null){
                    state.currentDevice = state.remoteDevices.get(0);
                    appState.putString("lastest_device","");
                }
            }
        }else {
            // A remote selection whose deviceId matches the local router or localOduDevice
            // switches to that local object, restarts the loading status at 0 and refreshes.
            if (state.currentDevice instanceof RemoteDevice){
                if (state.localDevice != null && state.currentDevice.deviceId.equals(state.localDevice.deviceId)){
                    state.currentDevice = state.localDevice;
                    statusCode.setValue(0);
                    refreshData();
                    appState.putString("lastest_device",state.currentDevice.deviceId);
                    return;
                }
                if (state.localOduDevice != null && state.currentDevice.deviceId.equals(state.localOduDevice.deviceId)){
                    state.currentDevice = state.localOduDevice;
                    FeatureConfig.setDefaultValue(state.currentDevice.configKey);
                    statusCode.setValue(0);
                    refreshData();
                    appState.putString("lastest_device",state.currentDevice.deviceId);
                    return;
                }
            }
            // A locked local selection moves to localOduDevice when one exists.
            if (state.currentDevice instanceof LocalDevice && ((LocalDevice) state.currentDevice).locked ){
                if (state.localOduDevice != null){
                    state.currentDevice = state.localOduDevice;
                    FeatureConfig.setDefaultValue(state.currentDevice.configKey);
                    appState.putString("lastest_device",state.currentDevice.deviceId);
                    return;
                }
            }
            // Otherwise a LocalDevice selection moves to the current local router object while it
            // is available.
            if (state.currentDevice instanceof LocalDevice ){
                if (state.localDevice != null && state.localDevice.features.available ){
                    state.currentDevice = state.localDevice;
                    String deviceString = "";
                    if (state.localDevice.restricted){
                        deviceString = state.localDevice.alternateId;
                    }else {
                        deviceString = state.localDevice.deviceId;
                    }
                    appState.putString("lastest_device",deviceString);
                    return;
                }
            }
            // A LocalDevice selection without an available local router falls back to
            // localOduDevice.
            if (state.currentDevice instanceof LocalDevice){
                if (state.localOduDevice!= null){
                    state.currentDevice = state.localOduDevice;
                    FeatureConfig.setDefaultValue(state.currentDevice.configKey);
                    appState.putString("lastest_device",state.currentDevice.deviceId);
                    return;
                }
            }
            // A remote selection still in the list stays, found through the devices' equals.
            // Otherwise the fallback runs: the available local router, the first remote device or
            // nothing, and the manager's caches are cleared.
            int index = state.remoteDevices.indexOf(state.currentDevice);
            if (index >= 0){
                state.currentDevice = state.remoteDevices.get(index);
                appState.putString("lastest_device","");
            }else {
                if (state.localDevice != null && state.localDevice.features.available){
                    state.currentDevice = state.localDevice;
                    String deviceString = "";
                    if (state.localDevice.restricted){
                        deviceString = state.localDevice.alternateId;
                    }else {
                        deviceString = state.localDevice.deviceId;
                    }
                    appState.putString("lastest_device",deviceString);
                }else if (!state.remoteDevices.isEmpty()){
                    state.currentDevice = state.remoteDevices.get(0);
                    appState.putString("lastest_device","");
                } else {
                    state.currentDevice = null;
                    appState.putString("lastest_device", "");
                }
                deviceManager.clearCaches();
            }
        }
    }

    /**
     * Starts one remote data load: resets the loading status and remote info, fetches the router
     * info, loads the client list after seven seconds and queues MSG_AUTOREFRESH, which runs
     * updateRemoteDeviceData, in thirty. Both outcomes of the router request start the rate poll
     * two seconds later.
     */
    public void loadRemoteDeviceData() {
        DebugLog.logDebug("AppBackend","loadRemoteDeviceData"+ remoteLoading);
        // remoteLoading blocks a second load while one is running. This method never resets it; a success
        // path leaves it true.
        if (remoteLoading) return;
        statusCode.setValue(0);
        remoteRouterInfo.setValue(null);
        handler.removeMessages(MSG_AUTOREFRESH);
        remoteLoading = true;
        DebugLog.logDebug("AppBackend","loadRemoteDeviceData enter mRemoteLoading = "+remoteLoading);
        refreshCount = 0;
        handler.removeMessages(EventHandler.MSG_REMORE_RX_TX_AND_LOCAL_ROUTER_INFO);
        fetchRouterInfo(new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                DebugLog.logDebug("AppBackend","getRemoteRouterInfoDetailTr069 onSuccess");

                setRouterStatus(AppBackend.this, HAS_SEND_DETAIL_ALL);
                getHandler(AppBackend.this).sendEmptyMessageDelayed(EventHandler.MSG_REMORE_RX_TX_AND_LOCAL_ROUTER_INFO,2000);
            }

            @Override
            public void onFailure() {
                markLoadingDone(AppBackend.this);
                DebugLog.logDebug("AppBackend","getRemoteRouterInfoDetailTr069 onFailure");

                // The rate poll starts even after a failure.
                getHandler(AppBackend.this).sendEmptyMessageDelayed(EventHandler.MSG_REMORE_RX_TX_AND_LOCAL_ROUTER_INFO,2000);
            }
        });

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DebugLog.logDebug("AppBackend","getClientDeviceList");
                DeviceManagerEntry deviceManagerEntry = getDeviceManager(AppBackend.this);
                deviceManagerEntry.getClientDeviceList(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {
                    @Override
                    public void onSuccess(List<ClientDeviceInfo> data) {
                        DebugLog.logDebug("AppBackend","getClientDeviceList data = "+data);
                        // Every loading bit is set as soon as a reply arrives, even an empty one.
                        setRouterStatus(AppBackend.this, HAS_SEND_DETAIL_ALL);
                        if (data == null || data.isEmpty()){
                            return;
                        }
                        updateClientDevices(AppBackend.this, data);
                        // A non-empty list is followed by the flagged list, filter and
                        // connections.
                        fetchDeviceListInfo();
                        setRefreshCount(AppBackend.this, 0);
                    }

                    @Override
                    public void onFailure() {
                        DebugLog.logDebug("AppBackend","showToastShort getClientDeviceList");
                        // The held list is cleared in place, so clientDeviceList must hold one.
                        List<ClientDeviceInfo> clientDeviceInfos = clientDeviceList.getValue();
                        clientDeviceInfos.clear();
                        updateClientDevices(AppBackend.this, clientDeviceInfos);
                        fetchDeviceListInfo();
                        // Any count modulo 1 is 0, so this check runs on every failure.
                        if(getRefreshCount(AppBackend.this) % 1 == 0) {
                            if(shouldShowBandWarning(AppBackend.this, getContext(AppBackend.this)) && !"offline".equals
                                    (deviceStatus.getValue())&&
                                    AppUtils.hasSpecialConnectionState(getContext(AppBackend.this)) && statusCode.getValue().intValue() == CONNECTED
                                    ) {
                                AppUtils.showLongToast(getContext(AppBackend.this), getContext(AppBackend.this).getString(R.string.connect_server_fail));
                                // When the band warning toast is shown, this return skips
                                // markLoadingDone, so the loading flag stays as it was.
                                return;
                            }

                        }
                        // Without the toast every loading bit is marked done.
                        markLoadingDone(AppBackend.this);
                    }
                });
            }
        }, 7000);
        handler.sendEmptyMessageDelayed(MSG_AUTOREFRESH,30000);
    }

    /**
     * Probes how the local router answers while connectMode is 0 and not under the special
     * connection state. A refreshLocalState success sets mode 2 and refreshes data. On failure it
     * retries the probe in three seconds and, in parallel, tries syncLocal, whose success sets
     * mode 1.
     */
    public void checkDeviceConnectType() {
        if (AppUtils.hasSpecialConnectionState(context)){
            return;
        }
        if (connectMode.getValue() == 0) {
            deviceManager.refreshLocalState(new DeviceManagerEntry.Callback<LocalDevice>() {
                @Override
                public void onSuccess(LocalDevice data) {
                    DebugLog.logDebug("AppBackend","checkDeviceConnectType https onSuccess");
                    // Rechecked in the callback because another probe may have set the mode
                    // meanwhile.
                    if (connectMode.getValue() == 0){
                        connectMode.setValue(2);
                        getHandler(AppBackend.this).sendEmptyMessage(EventHandler.MSG_REFRESH_DATA);
                        getDeviceManager(AppBackend.this).setCurrentClient(false);
                    }
                }

                @Override
                public void onFailure() {
                    DebugLog.logDebug("AppBackend","checkDeviceConnectType https onFailure");
                    if (connectMode.getValue() == 0) {
                        getHandler(AppBackend.this).removeMessages(EventHandler.MSG_CHECK_DEVICE_CONNECT_TYPE);
                        getHandler(AppBackend.this).sendEmptyMessageDelayed(EventHandler.MSG_CHECK_DEVICE_CONNECT_TYPE,3000);
                    }
                    DeviceManagerEntry deviceManagerEntry = getDeviceManager(AppBackend.this);
                    deviceManagerEntry.syncLocal(new DeviceManagerEntry.Callback<LocalDevice>() {
                        @Override
                        public void onSuccess(LocalDevice localDevice) {
                            DebugLog.logDebug("AppBackend","checkDeviceConnectType http onSuccess");
                            // Set without a mode check.
                            connectMode.setValue(1);
                            getDeviceManager(AppBackend.this).setCurrentClient(true);
                            getHandler(AppBackend.this).sendEmptyMessage(EventHandler.MSG_REFRESH_DATA);
                        }

                        @Override
                        public void onFailure() {
                            DebugLog.logDebug("AppBackend","checkDeviceConnectType http onFailure");
                        }
                    });
                }
            });
        }
    }

    public Context mContext;

    public boolean mIsFirstLoad = true;

    /**
     * Converts a remote router reply into data plan, running state, access point, reboot, LED,
     * sleep, coverage and filter values, publishing each. Empty numbers default to 0, and the
     * alert percent to 80. A non-numeric number throws inside the first try, which skips only the
     * running state and data plan posts; the rest still runs.
     */
    public void updateRouterInfo(RemoteRouterInfo info){
        if (info == null)
            return;
        try{
            DataPlanInfo dataPlanInfo = new DataPlanInfo();
            RouterRunningStateInfo routerRunningStateInfo = new RouterRunningStateInfo();
            RouterRunningStateInfoWithDataInfo routerRunningStateInfoWithDataInfo
                    = new RouterRunningStateInfoWithDataInfo();
            // set dataPlanInfo
            dataPlanInfo.mMonthlyUsedTime
                    = Long.valueOf(TextUtils.isEmpty(info.getUsedTimeMonthly()) ? "0" : info.getUsedTimeMonthly());
            dataPlanInfo.mMonthlyUsedData
                    = Long.valueOf(TextUtils.isEmpty(info.getUsedVolumeMonthly()) ? "0" : info.getUsedVolumeMonthly());
            dataPlanInfo.mDataVolumeLimitUnit = "time".equals(info.getStatisticsMethod())
                    ? RouterRunningStateInfo.TrafficLimitType.TIME
                    : RouterRunningStateInfo.TrafficLimitType.DATA;
            // Example: available time "12_5" becomes "12.5" for TransferUtils.transferHour.
            String avliableTime
                    = (TextUtils.isEmpty(info.getAvailableTime()) ? "0" : info.getAvailableTime()).replace("_", ".");
            String avliableVolume
                    = TextUtils.isEmpty(info.getAvailableVolume()) ? "0" : info.getAvailableVolume();

            dataPlanInfo.mTrafficLimitSwitch = "1".equals(info.getParamsSwitchStatus());
            // An empty alert percent defaults to 80.
            dataPlanInfo.mTrafficLimitAlertPercent
                    = Long.valueOf(TextUtils.isEmpty(info.getAlertPercent()) ? "80" : info.getAlertPercent());


            // set routerRunningStateInfo
            routerRunningStateInfo.mNetworkProvider = info.getNetworkInUse();
            routerRunningStateInfo.mNetworkType = NetworkOperatorUtils.getNetworkGeneration(mContext,
                    TextUtils.isEmpty(info.getNetworkType()) ? "LIMITED_SERVICE" : info.getNetworkType());

            // battery is always not available
            routerRunningStateInfo.mBatteryPercent = 0;
            routerRunningStateInfo.mSignal
                    = Integer.valueOf(TextUtils.isEmpty(info.getLedSignalLevel()) ? "0" : info.getLedSignalLevel());
            routerRunningStateInfo.mDownloadRate
                    = Long.valueOf(TextUtils.isEmpty(info.getBytesReceived()) ? "0" : info.getBytesReceived());
            routerRunningStateInfo.mUploadRate
                    = Long.valueOf(TextUtils.isEmpty(info.getBytesSent()) ? "0" : info.getBytesSent());

            routerRunningStateInfo.mMonthlyUsedData
                    = Long.valueOf(TextUtils.isEmpty(info.getUsedVolumeMonthly()) ? "0" : info.getUsedVolumeMonthly());

            routerRunningStateInfo.mMonthlyUsedTime
                    = Long.valueOf(TextUtils.isEmpty(info.getUsedTimeMonthly()) ? "0" : info.getUsedTimeMonthly());

            // The limit size goes through transferHour for the "time" method and through
            // transferMB otherwise.
            routerRunningStateInfo.mTrafficLimitSize
                    = "time".equals(info.getStatisticsMethod())
                    ? TransferUtils.transferHour(avliableTime) : TransferUtils.transferMB(avliableVolume);
            DebugLog.logDebug(TAG, "newRouterInfo: "
                    + " transferMB = " + TransferUtils.transferMB(avliableVolume)
                    + ", avliableVolume = " + avliableVolume + "newRouterInfo: " + " transferHour = "
                    + TransferUtils.transferHour(avliableTime) + ", avliableTime = " + avliableTime
                    + "info.mDownloadRate() = " + info.getStatisticsMethod() + "info.mUploadRate() = "
                    + info.getBytesReceived() + "info.getStatisticsMethod() = " + info.getBytesSent());
            routerRunningStateInfo.mTrafficLimitSwitch = "1".equals(info.getParamsSwitchStatus());
            routerRunningStateInfo.mDataVolumeLimitUnit
                    = "time".equals(info.getStatisticsMethod())
                    ? RouterRunningStateInfo.TrafficLimitType.TIME
                    : RouterRunningStateInfo.TrafficLimitType.DATA;
            // These running-state fields get fixed values rather than values from the reply.
            routerRunningStateInfo.mPPPConnected = true;
            routerRunningStateInfo.mBatteryCharging = false;
            routerRunningStateInfo.mBatteryExist = false;
            routerRunningStateInfo.mWanIpAddr = info.getWanIpAddr();
            routerRunningStateInfo.mIpv6WanIpAddr = info.getWanIpV6Addr();
            routerRunningStateInfo.mOpmsWanAutoMode = HttpApiData.AUTO_MODE.AUTO_PPPOE;
            routerRunningStateInfo.mDhcpWanStatus = "1";
            routerRunningStateInfo.mStaticWanStatus = "";
            routerRunningStateInfo.mPppoeStatus = "";

            // combine them together.
            routerRunningStateInfoWithDataInfo.dataPlanInfo = dataPlanInfo;
            routerRunningStateInfoWithDataInfo.routerRunningStateInfo = routerRunningStateInfo;

            dataPlanInfo.mTotalUsedTime
                    = Long.valueOf(TextUtils.isEmpty(info.getUsedTimeTotally()) ? "0" : info.getUsedTimeTotally());
            dataPlanInfo.mTotalUsedData
                    = Long.valueOf(TextUtils.isEmpty(info.getUsedVolumeTotally()) ? "0" : info.getUsedVolumeTotally());
            dataPlanInfo.mRemoteClearData = info.getLastClearDate();
            dataPlanInfo.mClearDataSwitch = info.getStatisticsCycle();
            dataPlanInfo.mTrafficLimitSize = routerRunningStateInfo.mTrafficLimitSize;

            routerRunningStateInfoWithDataInfo.dataPlanInfo = dataPlanInfo;
            // keep it
            routerRunningStateInfoWithDataInfo.routerRunningStateInfo = routerRunningStateInfo;
            // post it
            routerRunningState.setValue(routerRunningStateInfoWithDataInfo.routerRunningStateInfo);
            this.dataPlanInfo.setValue(routerRunningStateInfoWithDataInfo.dataPlanInfo);
        }catch (Exception e){
            e.printStackTrace();
        }

        // The device count is stored even when the numbers above failed to parse.
        deviceNumLiveData.setValue(info.getDeviceNum());
            List<BackendAccessPointInfo> apList = new ArrayList<>();
            BackendAccessPointInfo backendAPInfo;
            AccessPointInfo apInfo;
            // One SsidInfo serves every SSID; convertAccessPoint copies its fields right after
            // each one is filled.
            SsidInfo ssidInfo = new SsidInfo();

            //ssid1
            if(!TextUtils.isEmpty(info.getSsid1())){
                apInfo = new AccessPointInfo(0, 0);
                ssidInfo.setSsid(info.getSsid1());
                ssidInfo.setAuthMode(AuthMode.fromRemoteStringValue(info.getWifiSecurity1()));
                ssidInfo.setHideSSID(!info.getWifiBroadcast1());
                if (!TextUtils.isEmpty(info.getWifiMaxConnect1())) {
                    ssidInfo.setMaxConnectedCount(Integer.valueOf(info.getWifiMaxConnect1()));
                }

                // a locally kept password wins until the router reports the same one
                ssidInfo.setPassword(info.getWiFiPsw1());
                if(!TextUtils.isEmpty(loginToken.getValue())&&loginToken.getValue().equals(info.getWiFiPsw1())){
                    DebugLog.logDebug(TAG, "mWiFiPsw1: reset null");
                    loginToken.setValue(null);
                }else if(!TextUtils.isEmpty(loginToken.getValue())){
                    ssidInfo.setPassword(loginToken.getValue());
                }

                ssidInfo.setNoForwarding(info.getWifi1IsolationEnable());
                apInfo.setSsidInfo(ssidInfo);
                apInfo.enableHotSpotSwitch(info.getWifienable1());

                backendAPInfo = convertAccessPoint(apInfo,info);
                apList.add(backendAPInfo);
                DebugLog.logDebug(TAG, "getRemoteWifiInfo: ssid1" + apInfo+", mWiFiPsw1 = "
                        + (TextUtils.isEmpty(loginToken.getValue()) ? "" : "***"));

            }

            //ssid2
            if(!TextUtils.isEmpty(info.getSsid2())){

                apInfo = new AccessPointInfo(0, 1);
                ssidInfo.setSsid(info.getSsid2());
                ssidInfo.setAuthMode(AuthMode.fromRemoteStringValue(info.getWifiSecurity2()));
                ssidInfo.setHideSSID(!info.getWifiBroadcast2());
                ssidInfo.setPassword(info.getWiFiPsw2());
                // This follows the same rule as SSID1. A non-empty userNickname replaces the
                // router's password until the router reports that same value, and then it is
                // cleared.
                if(!TextUtils.isEmpty(userNickname.getValue())&&userNickname.getValue().equals(info.getWiFiPsw2())){
                    DebugLog.logDebug(TAG, "mWiFiPsw2: reset null");
                    userNickname.setValue(null);
                }else if(!TextUtils.isEmpty(userNickname.getValue())){
                    ssidInfo.setPassword(userNickname.getValue());
                }

                if (!TextUtils.isEmpty(info.getWifiMaxConnect2())) {
                    ssidInfo.setMaxConnectedCount(Integer.valueOf(info.getWifiMaxConnect2()));
                }
                ssidInfo.setNoForwarding(info.getWifi2IsolationEnable());
                apInfo.setSsidInfo(ssidInfo);
                apInfo.enableHotSpotSwitch(info.getWifienable2());
                try {
                    DebugLog.logDebug(TAG, "getRemoteWifiInfo: info.getGuestLiveTime()= "+info.getGuestLiveTime());
                    apInfo.setGuestSSIDActiveTime(Integer.valueOf(info.getGuestLiveTime()));
                }catch (Exception e){
                    e.printStackTrace();
                }


                backendAPInfo = convertAccessPoint(apInfo,info);
                apList.add(backendAPInfo);
                DebugLog.logDebug(TAG, "getRemoteWifiInfo: ssid2" + apInfo+", mWiFiPsw2 = "
                        + (TextUtils.isEmpty(userNickname.getValue()) ? "" : "***"));
            }

            //ssid3
            if(!TextUtils.isEmpty(info.getSsid3())){

                apInfo = new AccessPointInfo(1, 0);
                ssidInfo.setSsid(info.getSsid3());
                ssidInfo.setAuthMode(AuthMode.fromRemoteStringValue(info.getWifiSecurity3()));
                ssidInfo.setHideSSID(!info.getWifiBroadcast3());
                if (!TextUtils.isEmpty(info.getWifiMaxConnect3())) {
                    ssidInfo.setMaxConnectedCount(Integer.valueOf(info.getWifiMaxConnect3()));
                }

                ssidInfo.setPassword(info.getWiFiPsw3());
                // This follows the same rule as SSID1, using guestWifiSsid for the third SSID.
                if(!TextUtils.isEmpty(guestWifiSsid.getValue()) && guestWifiSsid.getValue().equals(info.getWiFiPsw3())){
                    DebugLog.logDebug(TAG, "mWiFiPsw3: reset null");
                    guestWifiSsid.setValue(null);
                }else if(!TextUtils.isEmpty(guestWifiSsid.getValue())){
                    ssidInfo.setPassword(guestWifiSsid.getValue());
                }
                ssidInfo.setNoForwarding(info.getWifi3IsolationEnable());
                apInfo.setSsidInfo(ssidInfo);
                apInfo.enableHotSpotSwitch(info.getWifienable3());
                backendAPInfo = convertAccessPoint(apInfo,info);
                apList.add(backendAPInfo);
                DebugLog.logDebug(TAG, "getRemoteWifiInfo: ssid3" + apInfo+", mWiFiPsw3 = "
                        + (TextUtils.isEmpty(guestWifiSsid.getValue()) ? "" : "***"));
            }

            //ssid4
            if(!TextUtils.isEmpty(info.getSsid4())){

                apInfo = new AccessPointInfo(1, 1);
                ssidInfo.setSsid(info.getSsid4());
                ssidInfo.setAuthMode(AuthMode.fromRemoteStringValue(info.getWifiSecurity4()));
                ssidInfo.setHideSSID(!info.getWifiBroadcast4());
                if (!TextUtils.isEmpty(info.getWifiMaxConnect4())) {
                    ssidInfo.setMaxConnectedCount(Integer.valueOf(info.getWifiMaxConnect4()));
                }

                ssidInfo.setPassword(info.getWiFiPsw4());
                // This follows the same rule as SSID1, using deviceName for the fourth SSID.
                if(!TextUtils.isEmpty(deviceName.getValue())&&deviceName.getValue().equals(info.getWiFiPsw4())){
                    DebugLog.logDebug(TAG, "mWiFiPsw4: reset null");
                    deviceName.setValue(null);
                }else if(!TextUtils.isEmpty(deviceName.getValue())){
                    ssidInfo.setPassword(deviceName.getValue());
                }
                ssidInfo.setNoForwarding(info.getWifi4IsolationEnable());
                apInfo.setSsidInfo(ssidInfo);
                apInfo.enableHotSpotSwitch(info.getWifienable4());
                try {
                    apInfo.setGuestSSIDActiveTime(Integer.valueOf(info.getGuestLiveTime()));
                }catch (Exception e){
                    e.printStackTrace();
                }
                backendAPInfo = convertAccessPoint(apInfo,info);
                apList.add(backendAPInfo);
                DebugLog.logDebug(TAG, "getRemoteWifiInfo: ssid4" + apInfo + ", mWiFiPsw4 = "
                        + (TextUtils.isEmpty(deviceName.getValue()) ? "" : "***"));
            }

                for(int i=0;i<apList.size();i++){
                    DebugLog.logDebug(TAG, "newRouterInfo apList1: SSID "
                            + apList.get(i).mSSID
                            + "i ="
                            + i);
                }
                // Published even when no SSID was reported, which empties the list.
                accessPointList.setValue(apList);
        RestartAndRestartTimeInfo mRestartAndRestartTimeInfo1 = new RestartAndRestartTimeInfo();
        mRestartAndRestartTimeInfo1.setRebootEnable(info.getRebootEnable());
        mRestartAndRestartTimeInfo1.setRebootMode(info.getRebootRule());
        if("1".equals(info.getRebootRule())) {

            mRestartAndRestartTimeInfo1.setRebootDow(info.getRebootWeeks());
            mRestartAndRestartTimeInfo1.setRebootHour1(info.getRebootHour());
            mRestartAndRestartTimeInfo1.setRebootMin1(info.getRebootMin());
            mRestartAndRestartTimeInfo1.setRebootTimeFrame1(info.getRebootFrameTime());

        }else{
            mRestartAndRestartTimeInfo1.setRebootDod(info.getRebootDays());
            mRestartAndRestartTimeInfo1.setRebootHour2(info.getRebootHour());
            mRestartAndRestartTimeInfo1.setRebootMin2(info.getRebootMin());
            mRestartAndRestartTimeInfo1.setRebootTimeFrame2(info.getRebootFrameTime());
        }

            restartInfo.setValue(mRestartAndRestartTimeInfo1);
            DebugLog.logDebug(TAG, "mRestartAndRestartTimeInfo  ="
                    + restartInfo.getValue().getRebootEnable() + ","
                    + restartInfo.getValue().getRebootDod() + ","
                    + restartInfo.getValue().getRebootDow() + ","
                    + restartInfo.getValue().getRebootMode() + ","
                    + restartInfo.getValue().getRebootHour1() + ","
                    + restartInfo.getValue().getRebootHour2() + ","
                    + restartInfo.getValue().getRebootTimeFrame1());

        IndicateLightInfo mIndicateLightInfo1 = new IndicateLightInfo();
        mIndicateLightInfo1.setmFunctionIsOpened(info.getLedNightModeEnable());
        mIndicateLightInfo1.setmStartTime(info.getLedNightModeStartTime());
        mIndicateLightInfo1.setmEndTime(info.getLedNightModeEndTime());

            indicateLightInfo.setValue(mIndicateLightInfo1);
            DebugLog.logDebug(TAG,
                    "mIndicateLightInfo INFO =" + indicateLightInfo.getValue().getmStartTime() + ","
                            + indicateLightInfo.getValue().getmEndTime() + ","
                            + indicateLightInfo.getValue().getmFunctionIsOpened());

        WakeupAndSleepTimeInfo mWakeupAndSleepTimeInfo1 = new WakeupAndSleepTimeInfo();
        mWakeupAndSleepTimeInfo1.setOpenEnable(info.getSleepWakeswitch());
        mWakeupAndSleepTimeInfo1.setCloseEnable(info.getSleepWakeswitch());
        mWakeupAndSleepTimeInfo1.setOpenTime(info.getSleepWaketime());
        mWakeupAndSleepTimeInfo1.setCloseTime(info.getSleepStartTime());

            wakeupSleepTimeInfo.setValue(mWakeupAndSleepTimeInfo1);
            DebugLog.logDebug(TAG,
                    "mWakeupAndSleepTimeInfo INFO =" + wakeupSleepTimeInfo.getValue().getCloseEnable() + ","
                            + wakeupSleepTimeInfo.getValue().getCloseTime() + ","
                            + wakeupSleepTimeInfo.getValue().getOpenTime()
                            + ", getWiFiCoverageValue = " + info.getWiFiCoverageValue());

        final String WIFI_SENSITIVE_RANGE = "60,80,100";
        final String WIFI_SENSITIVE_SPLIT = ",";
        WifiCoverageMode mode = WifiCoverageMode.MODE_NEAR;
        String coverageRange = info.getWiFiCoverageRange();
        if (coverageRange == null){
            coverageRange = WIFI_SENSITIVE_RANGE;
        }
        List<String> wifiCoverageLevel = Arrays.asList(coverageRange.split(WIFI_SENSITIVE_SPLIT));
        DebugLog.logDebug(TAG, "coverageRange = " + coverageRange + ",index = "
                + wifiCoverageLevel.indexOf(info.getWiFiCoverageValue()));
        switch (wifiCoverageLevel.indexOf(info.getWiFiCoverageValue())) {
            case 0:    // near
                mode = WifiCoverageMode.MODE_NEAR;
                break;

            case 1:  //Standard
                mode = WifiCoverageMode.MODE_STANDARD;
                break;

            case 2:   // Penetrate
                mode = WifiCoverageMode.MODE_PENETRATE;
                break;

            default:
                // Auto only when the router offers one level per mode
                if(wifiCoverageLevel.size() == WifiCoverageMode.values().length){
                    mode = WifiCoverageMode.MODE_AUTO;
                }
                break;
        }

        wifiCoverageMode.setValue(mode);

        // Only filterMode changes; the held filter's lists are kept, and a missing filter starts
        // from an empty one.
        ClientMACFilterInfo clientMacFilterInfo;
        if(this.clientMacFilterInfo.getValue()!=null){

            clientMacFilterInfo= this.clientMacFilterInfo.getValue();

        }else{
            clientMacFilterInfo=new ClientMACFilterInfo();

        }
        clientMacFilterInfo.filterMode= info.getFilterMode();
        setMacFilterInfo(clientMacFilterInfo);
    }

    public final void refreshClientDevices() {
        // Precondition: clientDeviceList must already hold a list, because a null value throws
        // here. The list is cleared in place, and that same instance is passed on.
        List<ClientDeviceInfo> deviceList = clientDeviceList.getValue();
        deviceList.clear();
        setClientDevices(deviceList);
    }

    /**
     * Lifecycle-bound observation of connectedCountLiveData.
     */
    public void observeConnectedCount(LifecycleOwner owner, Observer<? super Integer> observer) {
        connectedCountLiveData.observe(owner, observer);
    }
    public MutableLiveData<List<ClientDeviceInfo>> remoteClientsLiveData = new MutableLiveData<>();
    /**
     * Time of the last bound-device request in refreshRemoteDevices, for its 500 ms debounce.
     * EventHandler's MSG_REFRESH_ODU_DATA also reads it through getLastRequestTime for a one
     * second window.
     */
    public long lastRemoteRequestTime = 0;

    // 这个方法用于将AccessPointInfo（可能来自ztelink服务）转换为BackendAccessPointInfo
    public BackendAccessPointInfo convertAccessPoint(AccessPointInfo info, RemoteRouterInfo remoteRouterInfo) {
        // 创建一个新的BackendAccessPointInfo对象
        BackendAccessPointInfo accessPointInfo = new BackendAccessPointInfo();
        // 设置芯片索引
        accessPointInfo.mChipIndex = info.getChipIndex();
        // 根据芯片索引确定使用的频段（2.4GHz或5GHz）
        if (info.getChipIndex() == 0) {
            // A chip index other than 0 or 1 leaves the band unset.
            accessPointInfo.mBand = BackendAccessPointInfo.HotSpotBand.BAND_2_4_GHZ;
        } else if (info.getChipIndex() == 1) {
            accessPointInfo.mBand = BackendAccessPointInfo.HotSpotBand.BAND_5_GHZ;
        }
        // 设置接入点索引
        accessPointInfo.mAccessPointIndex = info.getAccessPointIndex();
        // 索引为0的接入点为主接入点
        accessPointInfo.mIsHost = info.getAccessPointIndex() == 0;
        // 设置是否启用热点开关
        accessPointInfo.mEnableHotSpotSwitch = info.isEnableHotSpotSwitch();
        // 设置二维码URL
        accessPointInfo.mQrCodeUrl = info.getQrCodeUrl();
        // 获取SSID信息
        SsidInfo ssidInfo = info.getSsidInfo();
        // 设置最大连接设备数量
        accessPointInfo.mMaxConnectedCount = ssidInfo.getMaxConnectedCount();
        // 设置SSID
        accessPointInfo.mSSID = ssidInfo.getSSID();
        // 设置密码
        accessPointInfo.mPassword = ssidInfo.getPassword();
        // 获取认证模式
        AuthMode authMode = ssidInfo.getAuthMode();
        // 初始化BackendAccessPointInfo中的认证模式为默认值（开放）
        accessPointInfo.mAuthMode = BackendAccessPointInfo.AuthMode.OPEN;
        // 设置当前连接的站点数量
        accessPointInfo.mCurrentStationNumber = info.getCurrentStationNumber();
        // 设置访客网络有效时间
        accessPointInfo.mGuestAccessTime = info.getGuestSSIDActiveTime();
        // 记录访问点信息
        DebugLog.logDebug(TAG, "info.getGuestSSIDActiveTime() = " + info.getGuestSSIDActiveTime()+remoteRouterInfo.getBandStreerEnable());
        // remoteRouterInfo must not be null: its band steering flag is read here and in the log
        // line above.
        accessPointInfo.mBandSteerEnable = remoteRouterInfo.getBandStreerEnable();
        // 根据认证模式设置BackendAccessPointInfo中的模式
        switch (authMode) {
            // Any AuthMode without a case here keeps the OPEN default.
            case WPA2PSK:
                accessPointInfo.mAuthMode = BackendAccessPointInfo.AuthMode.WPA2PSK;
                break;
            case WPAPSKWPA2PSK:
                accessPointInfo.mAuthMode = BackendAccessPointInfo.AuthMode.WPAPSKWPA2PSK;
                break;
            case WPA3PSK:
                accessPointInfo.mAuthMode = BackendAccessPointInfo.AuthMode.WPA3PSK;
                break;
            case WPA2PSKWPA3PSK:
                accessPointInfo.mAuthMode = BackendAccessPointInfo.AuthMode.WPA2PSKWPA3PSK;
                break;
            case SHARED:
                accessPointInfo.mAuthMode = BackendAccessPointInfo.AuthMode.SHARED;
                break;
            case WPAPSK:
                accessPointInfo.mAuthMode = BackendAccessPointInfo.AuthMode.WPAPSK;
                break;
        }
        // 设置是否隐藏热点
        accessPointInfo.mHideHotSpot = ssidInfo.isHideHotSpot();
        // 设置是否禁止转发
        accessPointInfo.mNoForwarding = ssidInfo.isNoForwarding();
        // 获取加密类型
        HotspotSecurityMode encrypType = ssidInfo.getEncrypType();
        // 初始化BackendAccessPointInfo中的加密类型为NONE
        accessPointInfo.mEncrypType = BackendAccessPointInfo.EncrypType.NONE;
        // A null encryption type keeps NONE.
        if (encrypType != null) {
            switch (encrypType) {
                case Ccmp:
                    accessPointInfo.mEncrypType = BackendAccessPointInfo.EncrypType.CCMP;
                    break;
                case Aes:
                    accessPointInfo.mEncrypType = BackendAccessPointInfo.EncrypType.AES;
                    break;
                case Wep:
                    accessPointInfo.mEncrypType = BackendAccessPointInfo.EncrypType.WEP;
                    break;
                case Tkip:
                    accessPointInfo.mEncrypType = BackendAccessPointInfo.EncrypType.TKIP;
                    break;
                case TkipCcmp:
                    accessPointInfo.mEncrypType = BackendAccessPointInfo.EncrypType.TKIPCCMP;
                    break;
                case TkipAes:
                    accessPointInfo.mEncrypType = BackendAccessPointInfo.EncrypType.TKIPAES;
                    break;
            }
        }
        // 返回转换后的BackendAccessPointInfo对象
        return accessPointInfo;
    }

    /**
     * 刷新远程设备列表。
     *
     * @param forceRefresh 强制刷新，即使设备列表非空也重新获取
     */
    public void refreshRemoteDevices(boolean forceRefresh) {
        // Without remote support the list is emptied and republished only when it held entries.
        if (!isRemoteSupported()) {
            DeviceState deviceInfo = deviceState.getValue();
            if (deviceInfo.remoteDevices.size() != 0) {
                deviceInfo.remoteDevices.clear();
                setManagedDevicesInfo(deviceInfo);
            }
            return;
        }
        // 非强制刷新且列表非空时不重复获取
        if (!deviceState.getValue().remoteDevices.isEmpty() && !forceRefresh) {
            return;
        }
        // 距离上次请求不足500毫秒时不重复请求
        if (lastRemoteRequestTime != 0 && System.currentTimeMillis() - lastRemoteRequestTime < 500) {
            return;
        }
        // The timestamp is set before the login check, so a call while logged out still starts the
        // 500 ms window.
        lastRemoteRequestTime = System.currentTimeMillis();
        if (!loginState.getValue().account.loggedIn) {
            return;
        }

        deviceManager.getRemoteBondDevices(new DeviceManagerEntry.CodeCallback<List<RemoteBondDevice>>() {
            @Override
            public void onSuccess(List<RemoteBondDevice> data) {
                DeviceState deviceInfo = deviceState.getValue();
                // The list is rebuilt only for a non-empty reply while still logged in; parsing
                // matches loadRemoteBondDevices.
                if (data != null && !data.isEmpty() && loginState.getValue().account.loggedIn) {
                    deviceInfo.remoteDevices.clear();
                    for (RemoteBondDevice remoteBondDevice : data) {
                        RemoteDevice remoteDevice = new RemoteDevice();
                        remoteDevice.name = remoteBondDevice.getDevicename();
                        remoteDevice.serialNumber = remoteBondDevice.getSn();
                        remoteDevice.imei = remoteBondDevice.getImei();
                        // the unit id the remote requests name (unitId): the IMEI, else the SN
                        remoteDevice.deviceId = TextUtils.isEmpty(remoteDevice.imei) ? remoteDevice.serialNumber : remoteDevice.imei;
                        remoteDevice.deviceModel = remoteBondDevice.getDevicemodel();
                        remoteDevice.mac = remoteBondDevice.getMacaddress();

                        String type = remoteBondDevice.getDevicetype();
                        // Device type is colon-separated: kind, function letters, connection
                        // count, as the bind sends it. "ODU:LPW5:52" gives isOdu, LTE, PoE, WPA3
                        // with its extended modes and 52 connections.
                        String[] strArray = type.split(":");
                        String devicetype = strArray[0];
                        if (devicetype != null) {
                            remoteDevice.isOdu = devicetype.equals("ODU");
                            remoteDevice.isIdu = strArray[0].contains("IDU");
                            remoteDevice.isCpe = strArray[0].contains("CPE");
                            remoteDevice.isUfi = strArray[0].contains("UFI");
                        }
                        if (strArray.length > 1) {
                            DebugLog.logDebug(TAG, "support function: " + strArray[1]);
                            remoteDevice.features.lteEnabled = strArray[1].contains("L");
                            remoteDevice.features.poeEnabled = strArray[1].contains("P");
                            remoteDevice.features.sharedEnabled = strArray[1].contains("S");
                            remoteDevice.features.bandSteerSupported = strArray[1].contains("C");
                            remoteDevice.features.mSupportWpa3 = strArray[1].contains("W4");
                            remoteDevice.features.mSupportWpa3AndExtend = strArray[1].contains("W5");
                            remoteDevice.features.noDataManagement = strArray[1].contains("U");
                            remoteDevice.features.supportNewTimedRestart = strArray[1].contains("AN");
                        }
                        if (strArray.length > 2) {
                            remoteDevice.maxConnection = Integer.parseInt(strArray[2]);
                        }
                        if (!TextUtils.isEmpty(remoteDevice.serialNumber)) {
                            deviceInfo.remoteDevices.add(remoteDevice);
                        }
                    }
                    // Chooses the current device, then publishes.
                    AppBackend.setDeviceState(AppBackend.this, deviceInfo);
                    AppBackend.postDeviceState(AppBackend.this, deviceInfo);
                    AppBackend.setRetryCount(AppBackend.this, 0);
                } else {
                    // 获取不到设备列表时清除缓存的设备列表
                    deviceInfo.remoteDevices = new ArrayList<>();
                    AppBackend.setDeviceState(AppBackend.this, deviceInfo);
                    AppBackend.postDeviceState(AppBackend.this, deviceInfo);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                // Any failure retries in one second through MSG_REFRESH_REMOTE_LIST.
                AppBackend.getHandler(AppBackend.this).removeMessages(EventHandler.MSG_REFRESH_REMOTE_LIST);
                AppBackend.getHandler(AppBackend.this).sendEmptyMessageDelayed(EventHandler.MSG_REFRESH_REMOTE_LIST, 1000L);
                AppBackend.incrementRetryCount(AppBackend.this);
                // retryCount is shared with loadLocalDeviceInfo; from a count of two the list is
                // cleared and published.
                if (AppBackend.getRetryCount(AppBackend.this) > 1) {
                    DeviceState deviceInfo = deviceState.getValue();
                    deviceInfo.remoteDevices.clear();
                    AppBackend.postDeviceState(AppBackend.this, deviceInfo);
                    DebugLog.logDebug(TAG, "errorCode = " + errorCode);
                    // A 401 while logged in signs the account out, marks it logged out and shows
                    // the server failure toast.
                    if (errorCode == 401 && loginState.getValue().account.loggedIn) {
                        try {
                            ZteAccountManager.getInstance(AppBackend.getContext(AppBackend.this)).getAuthAPI().signout();
                            ConnectionStatus status = loginState.getValue();
                            status.account.loggedIn = false;
                            loginState.setValue(status);
                            Toast.makeText(AppBackend.getContext(AppBackend.this), R.string.open_global_api_server_failed, Toast.LENGTH_LONG).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * 处理远程登录信息
     */
    public final void handleRemoteLoginInfo() {
        // Same decision as the delayed block in handleWifiConnectedStateChange: a current
        // LocalDevice without remote support clears the bound list; otherwise remote support
        // restores the account from the stored user and reloads the list. Clearing here does not
        // publish the state.
        DebugLog.logDebug(TAG, "dealWithRemoteLoginInfo isSupportRemote = " + isRemoteSupported());
        DeviceManagerEntry deviceManagerEntry = DeviceManagerEntry.getInstance(context);
        String supportRemote;
        supportRemote = deviceManagerEntry.getOduValue("IS_SUPPORT_REMOTE");
        DebugLog.logDebug(TAG, "dealWithRemoteLoginInfo supportRemote = " + supportRemote);
        DeviceInfo connectedDeviceInfo = deviceState.getValue().currentDevice;
        if (connectedDeviceInfo != null && connectedDeviceInfo instanceof LocalDevice) {
            if (!connectedDeviceInfo.features.remoteSupported && !"true".equals(supportRemote)) {
                DeviceState deviceInfo = deviceState.getValue();
                if (deviceInfo != null && deviceInfo.remoteDevices != null) {
                    deviceInfo.remoteDevices.clear();
                }
                return;
            }
        }
        if (isRemoteSupported() || "true".equals(supportRemote)) {
            ConnectionStatus status = loginState.getValue();
            String serial = getRandomSerial();
            DebugLog.logDebug(TAG, "dealWithRemoteLoginInfoe serial = " + serial);
            if (!TextUtils.isEmpty(serial)) {
                ZteAccountManager.getInstance(context).setToken(serial);
                User user = ZteAccountManager.getInstance(context).getUser();
                DebugLog.logDebug(TAG, "dealWithRemoteLoginInfo user = " + user);
                if (user != null) {
                    status.account.nickname = user.getNickname();
                    status.account.token = user.getToken();
                    status.account.userName = user.getUser();
                    status.account.loggedIn = true;
                    loginState.setValue(status);
                }
            }
            refreshRemoteDevices(false);
        } else {
            DeviceState deviceInfo = deviceState.getValue();
            if (deviceInfo != null && deviceInfo.remoteDevices != null) {
                deviceInfo.remoteDevices.clear();
            }
        }
    }

    /**
     * 加载远程绑定设备信息。
     *
     * @param callback 回调监听当前任务结果。
     */
    public void loadRemoteBondDevices(final DeviceManagerEntry.Callback<Boolean> callback) {
        if (!isRemoteSupported()) {
            DeviceState deviceInfo = deviceState.getValue();
            deviceInfo.remoteDevices.clear();
            setManagedDevicesInfo(deviceInfo);
            return;
        }
        deviceManager.getRemoteBondDevices(new DeviceManagerEntry.CodeCallback<List<RemoteBondDevice>>() {
            @Override
            public void onSuccess(List<RemoteBondDevice> data) {
                DeviceState deviceInfo = deviceState.getValue();
                // Unlike the three-argument overload there is no login check before the request,
                // and every parsed device with a feature field is marked remote-supported.
                if (data != null && !data.isEmpty() && loginState.getValue().account.loggedIn) {
                    deviceInfo.remoteDevices.clear();
                    for (RemoteBondDevice remoteBondDevice : data) {
                        RemoteDevice remoteDevice = new RemoteDevice();
                        remoteDevice.name = remoteBondDevice.getDevicename();
                        remoteDevice.serialNumber = remoteBondDevice.getSn();
                        remoteDevice.imei = remoteBondDevice.getImei();
                        // the unit id the remote requests name (unitId): the IMEI, else the SN
                        remoteDevice.deviceId = TextUtils.isEmpty(remoteDevice.imei) ? remoteDevice.serialNumber : remoteDevice.imei;
                        remoteDevice.deviceModel = remoteBondDevice.getDevicemodel();
                        remoteDevice.mac = remoteBondDevice.getMacaddress();

                        String type = remoteBondDevice.getDevicetype();
                        String[] strArray = type.split(":");
                        String devicetype = strArray[0];
                        if (devicetype != null) {
                            remoteDevice.isOdu = devicetype.equals("ODU");
                            remoteDevice.isIdu = strArray[0].contains("IDU");
                            remoteDevice.isCpe = strArray[0].contains("CPE");
                            remoteDevice.isUfi = strArray[0].contains("UFI");
                        }
                        if (strArray.length > 1) {
                            DebugLog.logDebug(TAG, "support function: " + strArray[1]);
                            remoteDevice.features.lteEnabled = strArray[1].contains("L");
                            remoteDevice.features.poeEnabled = strArray[1].contains("P");
                            remoteDevice.features.sharedEnabled = strArray[1].contains("S");
                            remoteDevice.features.bandSteerSupported = strArray[1].contains("C");
                            remoteDevice.features.mSupportWpa3 = strArray[1].contains("W4");
                            remoteDevice.features.mSupportWpa3AndExtend = strArray[1].contains("W5");
                            remoteDevice.features.noDataManagement = strArray[1].contains("U");
                            remoteDevice.features.supportNewTimedRestart = strArray[1].contains("AN");
                            remoteDevice.features.remoteSupported = true;
                        }
                        if (strArray.length > 2) {
                            remoteDevice.maxConnection = Integer.parseInt(strArray[2]);
                        }
                        if (!TextUtils.isEmpty(remoteDevice.serialNumber)) {
                            deviceInfo.remoteDevices.add(remoteDevice);
                        }
                    }
                    AppBackend.setDeviceState(AppBackend.this, deviceInfo);
                    AppBackend.postDeviceState(AppBackend.this, deviceInfo);
                    // callback hears success only for a non-empty list while logged in; an empty
                    // reply clears the list without calling it.
                    callback.onSuccess(true);
                } else {
                    // 获取不到设备列表时清除缓存的设备列表
                    deviceInfo.remoteDevices = new ArrayList<>();
                    AppBackend.setDeviceState(AppBackend.this, deviceInfo);
                    AppBackend.postDeviceState(AppBackend.this, deviceInfo);
                }
            }

            @Override
            public void onFailure(int errorCode) {
                callback.onFailure();
            }
        });
    }

    /**
     * Fetches the online clients, one request at a time through connectedFlag. A non-empty reply
     * replaces clientDeviceList, prunes offline entries now online and reloads the offline list. A
     * failure clears the list and either shows the network busy toast or retries MSG_REFRESH_DATA
     * in five seconds.
     */
    public void fetchClientDevices() {
        DebugLog.logDebug(TAG, "getDeviceOnline");
        if (connectedFlag.getValue()) {
            return;
        } else {
            connectedFlag.setValue(true);
        }
        deviceManager.getClientDeviceList(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {
            @Override
            public void onSuccess(List<ClientDeviceInfo> data) {
                connectedFlag.setValue(false);
                DebugLog.logDebug(TAG, "getClientDeviceList data = " + data);
                // Writes 127 directly, replacing the bitmask instead of ORing into it.
                AppBackend.setStatusCode(AppBackend.this, HAS_SEND_DETAIL_ALL);
                if (data != null && !data.isEmpty()) {
                    AppBackend.updateClientList(AppBackend.this, data);
                    if (blockedClientsLiveData.getValue() != null) {
                        List<ClientDeviceInfo> clientList = new ArrayList<>();
                        int num = blockedClientsLiveData.getValue().size();
                        for (int i = 0; i < num; i++) {
                            if (!isOnlineMac(blockedClientsLiveData.getValue().get(i).mMAC)) {
                                DebugLog.logDebug(TAG, "mClientOfflineDeviceList. MAC = " + blockedClientsLiveData.getValue().get(i).mMAC);
                                if (!TextUtils.isEmpty(blockedClientsLiveData.getValue().get(i).mMAC)) {
                                    clientList.add(blockedClientsLiveData.getValue().get(i));
                                }
                            }
                        }
                        blockedClientsLiveData.setValue(clientList);
                    }
                    AppBackend.setRefreshCount(AppBackend.this, 0);
                    // loadOfflineDeviceList may call this method again for MACs in both lists;
                    // connectedFlag was cleared above, so one such call can start a new request.
                    loadOfflineDeviceList();
                }
            }

            @Override
            public void onFailure() {
                DebugLog.logDebug(TAG, "showToastShort getClientDeviceList");
                connectedFlag.setValue(false);
                List<ClientDeviceInfo> clientDeviceInfoList = clientDeviceList.getValue();
                clientDeviceInfoList.clear();
                AppBackend.updateClientList(AppBackend.this, clientDeviceInfoList);
                // 网络链接状态已连接，网络卡顿的UI提示弹框
                if (AppBackend.getRefreshCount(AppBackend.this) % 1 == 0) {
                    if (AppBackend.isNetworkAvailable(AppBackend.this, AppBackend.getContext(AppBackend.this)) && !"offline".equals(deviceStatus.getValue())
                            && AppUtils.hasSpecialConnectionState(AppBackend.getContext(AppBackend.this)) && statusCode.getValue() == CONNECTED
                    ) {
                        AppUtils.showLongToast(AppBackend.getContext(AppBackend.this), AppBackend.getContext(AppBackend.this).getString(R.string.network_busy));
                        return;
                    }
                }
                AppBackend.retryPendingRequest(AppBackend.this);
            }


        });
    }

    /**
     * EventHandler turns this into refreshDataAfterUserAction.
     */
    public void scheduleRefresh() {
        handler.sendEmptyMessage(EventHandler.MSG_REFRESH_AFTER_USER_ACTION);
    }

    /**
     * Bits ORed into statusCode, one per request group. Their sum 1 + 2 + 4 + 8 + 16 + 32 + 64 is
     * 127, the value of HAS_SEND_DETAIL_ALL and CONNECTED.
     */
    private static final int LOADING_DEVICE_INFO        = 1;
    private static final int LOADING_LOGIN_INFO         = 2;
    private static final int LOADING_RUNNING_STATE_INFO = 4;
    private static final int LOADING_DATAPLAN_INFO      = 8;
    private static final int LOADING_AP_INFO            = 16;
    private static final int LOADING_CLIENT_INFO        = 32;
    private static final int LOADING_FILTER_INFO        = 64;

    /**
     * Passing this sets every loading bit at once.
     */
    private static final int HAS_SEND_DETAIL_ALL    = 127;

    // --- LiveData fields ---

    public MutableLiveData<Boolean> isBusy = new MutableLiveData<>();
    public MutableLiveData<LimitNetworkInfo> mDetailInfoState = new MutableLiveData<>();
    public MutableLiveData<Boolean> isAutoRefreshEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> mRebootRequiredSent = new MutableLiveData<>();
    public MutableLiveData<Boolean> mIsDefaultApInfoChange = new MutableLiveData<>();
    public MutableLiveData<Boolean> mIsOduFlag = new MutableLiveData<>();
    public MutableLiveData<Boolean> mIsUsbFlag = new MutableLiveData<>();
    public MutableLiveData<LocaleManager.LocaleItem> mServerLanguageItem = new MutableLiveData<>();
    public MutableLiveData<Boolean> mIsAccessAppGuide = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> mIsCreateDialog = new MutableLiveData<>();
    public int mLoadingSuccessFlag = 0;

    // Per-request timestamps (debounce)
    public long lastDeviceInfoTime = 0L;
    public int mLoginFailCount = 0;
    public MutableLiveData<Boolean> mIsAppGuideFinished2 = new MutableLiveData<>();
    public MutableLiveData<Boolean> isExtenderDevice = new MutableLiveData<>();

    // --- IDU path ---

    public void refreshIduDeviceInfo() {
        DebugLog.logDebug(TAG, "getIduDeviceInfo");

        // Skip when another device info request was made within the last two seconds
        boolean shouldRefresh =
                (deviceState.getValue().localOduDevice == null && deviceState.getValue().localDevice == null)
                || (System.currentTimeMillis() - lastDeviceInfoTime >= 2000L
                    && System.currentTimeMillis() - lastIduRequestTime >= 2000L);
        if (!shouldRefresh) return;

        lastIduRequestTime = System.currentTimeMillis();

        deviceManager.refreshLocal(new DeviceManagerEntry.Callback<LocalDevice>() {
            @Override
            public void onSuccess(LocalDevice data) {
                AppBackend.addLoadingFlag(AppBackend.this, LOADING_DEVICE_INFO);
                if (data == null) {
                    return;
                }
                DeviceState ds = deviceState.getValue();
                // An empty name while a named local router is held is ignored up to three times;
                // the fourth such reply is stored.
                if ((TextUtils.isEmpty(data.name))
                        && ds != null
                        && ds.localDevice != null
                        && !TextUtils.isEmpty(ds.localDevice.name)) {
                    AppBackend.incrementDeviceInfoFailCount(AppBackend.this);
                    if (AppBackend.getDeviceInfoFailCount(AppBackend.this) < 4) {
                        return;
                    }
                } else {
                    AppBackend.setDeviceInfoFailCount(AppBackend.this, 0);
                }
                ds.localDevice = data;
                data.alias = data.alias;
                // UFI devices skip the IMEI and IMSI rules; a known localOduDevice then has its
                // remote info cleared.
                if (data.productType.compareTo(ProductType.NO_DRIVER_UFI) == 0
                        || data.productType.compareTo(ProductType.DRIVER_UFI) == 0
                        || data.productType.compareTo(ProductType.UFI) == 0
                        || ds.localDevice.features.deviceType.equals("UFI")) {
                    ds.localDevice.isIdu = false;
                    ds.localDevice.isOdu = false;
                    ds.localDevice.isUfi = true;
                    if (ds.localOduDevice != null) {
                        AppBackend.clearRemoteInfo(AppBackend.this);
                    }
                } else {
                    try {
                        DebugLog.logDebug(TAG, "data.name = " + data.name + ",data.imei = " + data.imei + ",data.imsi = " + data.imsi);
                        // An empty IMEI or a region-listed name means IDU; otherwise intValue of
                        // the parsed IMEI decides, 0 for IDU and anything else for ODU.
                        if (TextUtils.isEmpty(data.imei) || FeatureConfig.isInRegionList(data.name)) {
                            ds.localDevice.isIdu = true;
                            ds.localDevice.isOdu = false;
                        } else if (Long.valueOf(data.imei).intValue() == 0) {
                            ds.localDevice.isIdu = true;
                            ds.localDevice.isOdu = false;
                        } else {
                            ds.localDevice.isIdu = false;
                            ds.localDevice.isOdu = true;
                            // An ODU result with a known localOduDevice clears remoteRouterInfo.
                            if (ds.localOduDevice != null) {
                                AppBackend.clearRemoteInfo(AppBackend.this);
                            }
                        }
                        // A non-zero IMSI overrides the IMEI result: IDU when a paired outdoor unit
                        // exists, ODU otherwise. The same 32-bit truncation applies.
                        if (!TextUtils.isEmpty(data.imsi) && Long.valueOf(data.imsi).intValue() != 0) {
                            if (ds.localOduDevice != null) {
                                ds.localDevice.isIdu = true;
                                ds.localDevice.isOdu = false;
                            } else {
                                ds.localDevice.isIdu = false;
                                ds.localDevice.isOdu = true;
                            }
                        }
                        DebugLog.logDebug(TAG, "local data.name mIsIdu = " + ds.localDevice.isIdu);
                    } catch (NumberFormatException e) {
                        // A non-numeric IMEI or IMSI keeps the flags set before the throw.
                        e.printStackTrace();
                    }
                }
                // Name fallback: features.deviceModel, then mDefaultName, then the phone's current
                // SSID.
                if (TextUtils.isEmpty(ds.localDevice.name)) {
                    if (ds.localDevice.features == null || TextUtils.isEmpty(ds.localDevice.features.deviceModel)) {
                        if (TextUtils.isEmpty(ds.localDevice.mDefaultName)) {
                            ds.localDevice.name = AppBackend.getWifiManager(AppBackend.this).getSsid();
                        } else {
                            ds.localDevice.name = ds.localDevice.mDefaultName;
                        }
                    } else {
                        ds.localDevice.name = ds.localDevice.features.deviceModel;
                    }
                }
                // A saved alias overrides the name.
                if (!TextUtils.isEmpty(ds.localDevice.alias)) {
                    ds.localDevice.name = ds.localDevice.alias;
                }
                // The FeatureConfig default follows the local name when nothing is current or the
                // current LocalDevice is not loaded.
                if (deviceState.getValue().currentDevice == null
                        || (deviceState.getValue().currentDevice instanceof LocalDevice
                        && !((LocalDevice) deviceState.getValue().currentDevice).loaded)) {
                    FeatureConfig.setDefaultValue(ds.localDevice.name);
                }
                // Chooses the current device before publishing.
                AppBackend.applyDeviceState(AppBackend.this, ds);
                AppBackend.notifyDeviceState(AppBackend.this, ds);
                // All bits at once when the current LocalDevice carries the reply's name and the
                // router login is not done.
                if (deviceState.getValue().currentDevice instanceof LocalDevice
                        && deviceState.getValue().currentDevice.name.equals(data.name)
                        && !loginState.getValue().loginInfo.loggedIn) {
                    AppBackend.addLoadingFlag(AppBackend.this, HAS_SEND_DETAIL_ALL);
                } else {
                    AppBackend.addLoadingFlag(AppBackend.this, LOADING_DEVICE_INFO);
                }
            }

            @Override
            public void onFailure() {
                AppBackend.addLoadingFlag(AppBackend.this, LOADING_DEVICE_INFO);
                AppBackend.incrementDeviceInfoFailCount(AppBackend.this);
                // The increment comes first, so the fifth failure in a row drops the local router.
                if (AppBackend.getDeviceInfoFailCount(AppBackend.this) > 4) {
                    DeviceState ds = deviceState.getValue();
                    ds.localDevice = null;
                    AppBackend.applyDeviceState(AppBackend.this, ds);
                    AppBackend.notifyDeviceState(AppBackend.this, ds);
                }
            }
        });
    }

    /**
     * Refresh after a user action, posted through scheduleRefresh. It refreshes the ODU or IDU
     * info and the login status; without the special connection state it also requests running
     * state, data plan, access points, clients, connections, MAC filter, bound and flagged lists.
     * LED info is read in both cases. Requests go out in parallel, and the running state resets on
     * the first failure.
     */
    public final void refreshDataAfterUserAction() {
        DebugLog.logDebug(TAG, "refreshDataAfterUserAction");
        if (deviceState.getValue().currentDevice != null
                && (deviceState.getValue().currentDevice instanceof LocalDevice)
                && ((LocalDevice) deviceState.getValue().currentDevice).loaded) {
            getOduDeviceInfo();
        } else {
            refreshIduDeviceInfo();
        }

        deviceManager.queryAll(new DeviceManagerEntry.Callback<LoginStatusInfo>() {
            @Override
            public void onSuccess(LoginStatusInfo data) {
                AppBackend.addLoadingFlag(AppBackend.this, LOADING_LOGIN_INFO);
                if (data == null) {
                    return;
                }
                ConnectionStatus status = loginState.getValue();
                status.loginInfo.loggedIn = "ok".equals(data.getLoginfo());
                status.loginInfo.leftTimes = data.getLeftLoginTimes();
                status.loginInfo.lockedTime = data.getLeftLockedTime();
                AppBackend.setLoginFailCount(AppBackend.this, 0);
                loginState.setValue(status);
            }

            @Override
            public void onFailure() {
                AppBackend.addLoadingFlag(AppBackend.this, LOADING_LOGIN_INFO);
                ConnectionStatus status = loginState.getValue();
                if (AppBackend.getLoginFailCount(AppBackend.this) > 2) {
                    status.loginInfo.loggedIn = false;
                }
                AppBackend.incrementLoginFailCount(AppBackend.this);
                loginState.setValue(status);
            }
        });

        if (!AppUtils.hasSpecialConnectionState(context)) {
            deviceManager.getRunningState(new DeviceManagerEntry.Callback<RouterRunningStateInfo>() {
                @Override
                public void onSuccess(RouterRunningStateInfo routerRunningStateInfo) {
                    AppBackend.addLoadingFlag(AppBackend.this, LOADING_RUNNING_STATE_INFO);
                    if (routerRunningStateInfo != null
                            && (routerRunningStateInfo.isLogined
                                || !loginState.getValue().loginInfo.loggedIn
                                || (deviceState.getValue().currentDevice instanceof LocalDevice
                                    && !((LocalDevice) deviceState.getValue().currentDevice).mNeedLogin))) {
                        routerRunningState.setValue(routerRunningStateInfo);
                        updateStatusCode.setValue(routerRunningState.getValue().mUpdateStatusCode);
                    }
                    // Set again whether or not the reply was kept.
                    updateStatusCode.setValue(routerRunningState.getValue().mUpdateStatusCode);
                }

                @Override
                public void onFailure() {
                    AppBackend.addLoadingFlag(AppBackend.this, LOADING_RUNNING_STATE_INFO);
                    // No failure count here: one failure clears the running state.
                    routerRunningState.setValue(new RouterRunningStateInfo());
                    updateStatusCode.setValue(routerRunningState.getValue().mUpdateStatusCode);
                }
            });

            // On this path the data plan is requested even for a restricted device.
            deviceManager.getDataPlan(new DeviceManagerEntry.Callback<DataPlanInfo>() {
                @Override
                public void onSuccess(DataPlanInfo dataPlanInfo2) {
                    AppBackend.addLoadingFlag(AppBackend.this, LOADING_DATAPLAN_INFO);
                    if (dataPlanInfo2 != null) {
                        if (dataPlanInfo2.isLogined
                                || !loginState.getValue().loginInfo.loggedIn
                                || (deviceState.getValue().currentDevice instanceof LocalDevice
                                    && !((LocalDevice) deviceState.getValue().currentDevice).mNeedLogin)) {
                            dataPlanInfo.setValue(dataPlanInfo2);
                        }
                    }
                }

                @Override
                public void onFailure() {
                    AppBackend.addLoadingFlag(AppBackend.this, LOADING_DATAPLAN_INFO);
                    dataPlanInfo.setValue(new DataPlanInfo());
                }
            });

            if (FeatureConfig.isInCountryList("")) {
                updateLoadingStatus(LOADING_AP_INFO);
            }
            deviceManager.getAccessPoints(new DeviceManagerEntry.Callback<List<BackendAccessPointInfo>>() {
                @Override
                public void onSuccess(List<BackendAccessPointInfo> dataAccessPointList) {
                    AppBackend.addLoadingFlag(AppBackend.this, LOADING_AP_INFO);
                    if (dataAccessPointList == null || dataAccessPointList.isEmpty()) {
                        return;
                    }
                    List<BackendAccessPointInfo> current = accessPointList.getValue();
                    if (current != null
                            && !current.isEmpty()
                            && current.size() == dataAccessPointList.size()
                            && current.containsAll(dataAccessPointList)) {
                        // Keep the current list when no entry has changed
                        for (int i = 0; i < current.size(); i++) {
                            if (AppBackend.hasAccessPointChanged(AppBackend.this, current.get(i), dataAccessPointList.get(i))) {
                                break;
                            }
                            if (i == current.size() - 1) {
                                return;
                            }
                        }
                    }
                    accessPointList.setValue(dataAccessPointList);
                }

                @Override
                public void onFailure() {
                    AppBackend.addLoadingFlag(AppBackend.this, LOADING_AP_INFO);
                    List<BackendAccessPointInfo> current = accessPointList.getValue();
                    current.clear();
                    accessPointList.setValue(current);
                }
            });

            deviceManager.getClientDevices(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {
                @Override
                public void onSuccess(List<ClientDeviceInfo> clientDevices) {
                    AppBackend.addLoadingFlag(AppBackend.this, LOADING_CLIENT_INFO);
                    List<ClientDeviceInfo> staticList = new ArrayList<>();
                    // clientDevices must not be null, as addAll would throw.
                    staticList.addAll(clientDevices);
                    for (int i = 0; i < clientDeviceList.getValue().size(); i++) {
                        if (clientDeviceList.getValue().get(i).mDeviceAccessType
                                != ClientDeviceInfo.DeviceAccessType.WIRELESS_DEVICE) {
                            staticList.add(clientDeviceList.getValue().get(i));
                        }
                    }
                    AppBackend.setClientDeviceList(AppBackend.this, staticList);
                }

                @Override
                public void onFailure() {
                    AppBackend.addLoadingFlag(AppBackend.this, LOADING_CLIENT_INFO);
                }
            });

            deviceManager.getActiveClients(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {
                @Override
                public void onSuccess(List<ClientDeviceInfo> clientDevices) {
                    AppBackend.addLoadingFlag(AppBackend.this, LOADING_CLIENT_INFO);
                    List<ClientDeviceInfo> existingDevices = new ArrayList<>();
                    for (int i = 0; i < clientDeviceList.getValue().size(); i++) {
                        if (clientDeviceList.getValue().get(i).mDeviceAccessType
                                != ClientDeviceInfo.DeviceAccessType.WIRED_DEVICE
                                && !AppBackend.this.isCurrentDeviceLocked()) {
                            existingDevices.add(clientDeviceList.getValue().get(i));
                        }
                    }
                    existingDevices.addAll(clientDevices);
                    AppBackend.setClientDeviceList(AppBackend.this, existingDevices);
                }

                @Override
                public void onFailure() {
                    List<ClientDeviceInfo> existingDevices = new ArrayList<>();
                    for (int i = 0; i < clientDeviceList.getValue().size(); i++) {
                        if (clientDeviceList.getValue().get(i).mDeviceAccessType
                                != ClientDeviceInfo.DeviceAccessType.WIRED_DEVICE
                                && !AppBackend.this.isCurrentDeviceLocked()) {
                            existingDevices.add(clientDeviceList.getValue().get(i));
                        }
                    }
                    AppBackend.addLoadingFlag(AppBackend.this, LOADING_CLIENT_INFO);
                    AppBackend.setClientDeviceList(AppBackend.this, existingDevices);
                }
            });

            deviceManager.getClientConnections(new DeviceManagerEntry.Callback<List<ClientDeviceConnectionInfo>>() {
                @Override
                public void onSuccess(List<ClientDeviceConnectionInfo> clientListInfos) {
                    if (clientListInfos == null || clientListInfos.isEmpty()) {
                        clientConnectionList.setValue(new ArrayList<>());
                        return;
                    }
                    clientConnectionList.setValue(clientListInfos);
                    AppBackend.this.classifyClientDevices();
                }

                @Override
                public void onFailure() {
                }
            });

            deviceManager.getClientMacFilter(new DeviceManagerEntry.Callback<ClientMACFilterInfo>() {
                @Override
                public void onSuccess(ClientMACFilterInfo data) {
                    AppBackend.addLoadingFlag(AppBackend.this, LOADING_FILTER_INFO);
                    if (data == null) {
                        AppBackend.setClientMacFilter(AppBackend.this, new ClientMACFilterInfo());
                    } else {
                        AppBackend.setClientMacFilter(AppBackend.this, data);
                    }
                }

                @Override
                public void onFailure() {
                    AppBackend.addLoadingFlag(AppBackend.this, LOADING_FILTER_INFO);
                    AppBackend.setClientMacFilter(AppBackend.this, new ClientMACFilterInfo());
                }
            });

            refreshRemoteDevices(false);
            deviceManager.getClientDevicesByFlag(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {
                @Override
                public void onSuccess(List<ClientDeviceInfo> clientDeviceInfoList) {
                    if (clientDeviceInfoList == null || clientDeviceInfoList.isEmpty()) {
                        blockedClientsLiveData.setValue(new ArrayList<>());
                        return;
                    }
                    List<ClientDeviceInfo> filtered = new ArrayList<>();
                    for (ClientDeviceInfo item : clientDeviceInfoList) {
                        if (!TextUtils.isEmpty(item.mMAC)) {
                            filtered.add(item);
                        }
                    }
                    blockedClientsLiveData.setValue(filtered);
                }

                @Override
                public void onFailure() {
                    List<ClientDeviceInfo> current = blockedClientsLiveData.getValue();
                    current.clear();
                    blockedClientsLiveData.setValue(current);
                }
            });

            // After an account logout the bound devices are dropped, then a device is chosen and
            // the state published.
            if (!loginState.getValue().account.loggedIn) {
                DeviceState ds = deviceState.getValue();
                if (ds.remoteDevices != null && !ds.remoteDevices.isEmpty()) {
                    ds.remoteDevices.clear();
                    checkCurrentManagedDevice(ds);
                    setManagedDevicesInfo(ds);
                }
            }
        }

        deviceManager.getLedInfo(new DeviceManagerEntry.Callback<LedInfo>() {
            @Override
            public void onSuccess(LedInfo ledInfo2) {
                // A null LED reply is stored as is.
                ledInfo.setValue(ledInfo2);
            }

            @Override
            public void onFailure() {
            }
        });
    }
    public MutableLiveData<DeviceItemViewModel> deviceItem = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<Boolean> ready = new MutableLiveData<>();
    public MutableLiveData<Boolean> online = new MutableLiveData<>();
    public MutableLiveData<Boolean> pending = new MutableLiveData<>();
    public MutableLiveData<Boolean> syncing = new MutableLiveData<>();
    public MutableLiveData<Boolean> scanning = new MutableLiveData<>();
    public MutableLiveData<Boolean> upgrading = new MutableLiveData<>();
    public MutableLiveData<Boolean> rebooting = new MutableLiveData<>();
    public MutableLiveData<Boolean> resetting = new MutableLiveData<>();
    public MutableLiveData<Boolean> applying = new MutableLiveData<>();
    public MutableLiveData<RestartAndRestartTimeInfo> editedRestartTimeInfo = new MutableLiveData<>();
    public MutableLiveData<WakeupAndSleepTimeInfo> editedWakeupSleepTimeInfo = new MutableLiveData<>();
    public MutableLiveData<IndicateLightInfo> editedIndicateLightInfo = new MutableLiveData<>();
    public MutableLiveData<ConnectionStatus> connectionStatus = new MutableLiveData<>();
    public MutableLiveData<Boolean> meshEnabled = new MutableLiveData<>();
    public MutableLiveData<ClientDeviceInfo> selectedClientDevice = new MutableLiveData<>();
    public MutableLiveData<ClientMACFilterInfo> macFilterInfo = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> onlineClientList = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> offlineClientList = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> guestClientList = new MutableLiveData<>();
    public MutableLiveData<String> statusMessage = new MutableLiveData<>();
    public long refreshStartTime = 0L;
    public long refreshEndTime = 0L;
    public MutableLiveData<Boolean> loggedIn = new MutableLiveData<>();
    public MutableLiveData<Boolean> guestEnabled = new MutableLiveData<>();
    public MutableLiveData<Boolean> smsReady = new MutableLiveData<>();

    /**
     * Loads the local router's info, retrying every 0.5 s through the shared retryCount until it
     * reaches ten. On a usable reply it derives isIdu, isOdu and isUfi, fills the name, chooses
     * and publishes the state, then runs handleRefreshData.
     */
    public void loadLocalDeviceInfo() {
        DebugLog.logDebug("AppBackend", "getLocalDeviceInfo");
        deviceManager.refreshLocal(new DeviceManagerEntry.Callback<LocalDevice>() {
            @Override
            public void onFailure() {
                DebugLog.logDebug("AppBackend", "getLocalDeviceInfo onFailure" + AppBackend.getRetryCount(AppBackend.this));
                AppBackend.incrementRetryCount(AppBackend.this);
                if (AppBackend.getRetryCount(AppBackend.this) < 10) {
                    // 获取失败的话: 延迟0.5s重试
                    AppBackend.getHandler(AppBackend.this).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadLocalDeviceInfo();
                        }
                    }, 500L);
                }
            }

            @Override
            public void onSuccess(LocalDevice data) {
                DebugLog.logDebug("AppBackend", "getLocalDeviceInfo onSuccess");

                if (data == null) {
                    return;
                }

                // A reply with neither a name nor a feature alias is ignored three times; the
                // fourth is used.
                if (TextUtils.isEmpty(data.name) && data.features != null && TextUtils.isEmpty(data.features.alias)) {
                    AppBackend.incrementEmptyDataCount(AppBackend.this);
                    if (AppBackend.getEmptyDataCount(AppBackend.this) < 4) {
                        return;
                    }
                } else {
                    AppBackend.setEmptyDataCount(AppBackend.this, 0);

                }

                DeviceState oldData = deviceState.getValue();
                oldData.localDevice = data;

                oldData.localDevice.alias = data.alias;
                //判断UFI不需要获取ODU信息
                if (data.productType.compareTo(ProductType.NO_DRIVER_UFI) != 0 && data.productType.compareTo(ProductType.DRIVER_UFI) != 0 &&
                        data.productType.compareTo(ProductType.UFI) != 0 && !oldData.localDevice.features.deviceType.equals("UFI")) {
                    try {
                        //设置local data的mIsIdu和mIsOdu属性
                        DebugLog.logDebug("AppBackend", "local data.name = "+data.name+",data.imei = "+data.imei+",data.imsi = "+data.imsi);
                        // intValue of the parsed IMEI decides: 0 means IDU and anything else ODU.
                        // An empty IMEI or a region-listed name means IDU.
                        if (!TextUtils.isEmpty(data.imei) && !FeatureConfig.isInRegionList(data.name)) {
                            if (Long.valueOf(data.imei).intValue() == 0) {
                                oldData.localDevice.isIdu = true;
                                oldData.localDevice.isOdu = false;
                            } else {
                                oldData.localDevice.isIdu = false;
                                oldData.localDevice.isOdu = true;
                            }
                        } else {
                            oldData.localDevice.isIdu = true;
                            oldData.localDevice.isOdu = false;
                        }

                        // A non-zero p overrides the k/l result from d. With oldData.localOduDevice set the
                        // result is k=true, l=false, otherwise k=false, l=true. The same 32-bit
                        // truncation applies, so a p whose low 32 bits are zero counts as zero and
                        // changes nothing.
                        if (!TextUtils.isEmpty(data.imsi) && Long.valueOf(data.imsi).intValue() != 0) {
                            if (oldData.localOduDevice != null) {
                                oldData.localDevice.isIdu = true;
                                oldData.localDevice.isOdu = false;
                            } else {
                                oldData.localDevice.isIdu = false;
                                oldData.localDevice.isOdu = true;

                                if (oldData.localOduDevice != null) {
                                    AppBackend.notifyDeviceChanged(AppBackend.this);
                                }
                            }
                        }
                        DebugLog.logDebug("AppBackend", "local data.name mIsIdu = "+oldData.localDevice.isIdu);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else { // 绕过获取ODU信息
                    oldData.localDevice.isIdu = false;
                    oldData.localDevice.isOdu = false;
                    oldData.localDevice.isUfi = true;
                    if (oldData.localOduDevice != null) {
                        AppBackend.notifyDeviceChanged(AppBackend.this);
                    }
                }

                //local name 没取到的情况
                if (oldData.localDevice.name == null || TextUtils.isEmpty(oldData.localDevice.name)) {
                    if (oldData.localDevice.features != null && !TextUtils.isEmpty(oldData.localDevice.features.alias)) {
                        oldData.localDevice.name = oldData.localDevice.features.alias;
                    } else {
                        oldData.localDevice.name = AppBackend.getWifiManager(AppBackend.this).getSsid();
                    }

                }

                if (!TextUtils.isEmpty(oldData.localDevice.alias)) {
                    oldData.localDevice.name = oldData.localDevice.alias;
                }

                // The FeatureConfig default follows the local name when nothing is current or the
                // current LocalDevice is not loaded.
                if (deviceState.getValue().currentDevice == null || (deviceState.getValue().currentDevice instanceof LocalDevice && !((LocalDevice)(deviceState.getValue().currentDevice)).loaded)) {
                    FeatureConfig.setDefaultValue(oldData.localDevice.name);
                }

                // Chooses, then publishes the state.
                AppBackend.applyDeviceState(AppBackend.this, oldData);
                AppBackend.publishDeviceState(AppBackend.this, oldData);

                AppBackend.setRetryCount(AppBackend.this, 0);

                // Publishes the held state once more after the counter reset.
                AppBackend.notifyLocalDeviceUpdated(AppBackend.this);

                // The full refresh only follows a usable reply.
                AppBackend.refreshAllData(AppBackend.this);
            }
        });
    }

    /**
     * Reads the internet Wi-Fi switch into busyFlag when not under the special connection state,
     * and reschedules itself every twenty seconds either way.
     */
    public final void refreshInternetWifiState() {
        if (!AppUtils.hasSpecialConnectionState(context)){
            deviceManager.getInternetWifiSwitchState(new DeviceManagerEntry.Callback<Boolean>() {
                @Override
                public void onFailure() {

                }
                @Override
                public void onSuccess(Boolean data) {
                    busyFlag.setValue(data);
                }
            });
        }
        handler.removeMessages(EventHandler.MSG_REFRESH_INTERNET_WIFI_STATE);
        handler.sendEmptyMessageDelayed(EventHandler.MSG_REFRESH_INTERNET_WIFI_STATE, 20000L);
    }



    /**
     * Runs all backend messages on the main looper; every message is dropped until the privacy
     * policy is read. Several outer constants share values with these codes, so MSG_INIT,
     * MSG_UPDATE_DATA, MSG_TOUCH_SCREEN, MSG_TIME_OUT, MSG_AUTOREFRESH and code 17 reach the
     * matching cases here.
     */
    public class EventHandler extends Handler {
        // 刷数据
        private static final int MSG_REFRESH_DATA = 1;
        // Wi-Fi连接状态变化
        private static final int MSG_WIFI_CONNECTED_STATE_CHANGE = 2;
        // 切换设备
        private static final int MSG_SWITCH_CURRENT_MANAGED_DEVICE = 3;

        /**
         * Refreshes the ODU info unless a bound-device request went out within a second.
         */
        private static final int MSG_REFRESH_ODU_DATA = 4;

        /**
         * Alternates the IDU and ODU refresh on successive messages.
         */
        private static final int MSG_REFRESH_IDU_ODU_DATA = 5;

        /**
         * Runs pollDeviceOnline.
         */
        private static final int MSG_REFRESH_ONLINE_STATE = 6;

        /**
         * Runs loadRemoteDeviceData.
         */
        private static final int MSG_GET_REMOTE_INFO_EXCLUDE_ROUTER_AND_DATA = 7;

        /**
         * Runs pollRealTimeRxTx.
         */
        private static final int MSG_REMORE_RX_TX_AND_LOCAL_ROUTER_INFO = 8;

        private static final int MSG_CHECK_DEVICE_CONNECT_TYPE = 9;

        /**
         * Has no case in handleMessage.
         */
        private static final int MSG_REFRESH_WIFI_SIGNAL = 10;
        /**
         * Runs refreshRemoteDevices(false).
         */
        private static final int MSG_REFRESH_REMOTE_LIST = 11;

        private static final int MSG_REFRESH_AFTER_USER_ACTION = 12;

        private static final int MSG_REFRESH_INTERNET_WIFI_STATE = 15;

        /**
         * Five-second IDU refresh loop under the special connection state.
         */
        private static final int MSG_REFRESH_IDU_ODU_ONLY = 16;

        /**
         * ODU-only refresh; the retry code 17 of getOduDeviceInfo lands here.
         */
        private static final int MSG_REFRESH_ODU_ONLY = 17;

        private static final int MSG_UPDATE_REMORE_INFO = 18;

        private static final int MSG_REFRESH_ODU_SMS = 19;

        private static final int MSG_REFRESH_RE_MESH_DOWN_LOADING_STATE = 20;
        private static final int MSG_REFRESH_CAP_MESH_DOWN_LOADING_STATE = 21;

        public EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            if (!AppBackend.getPrefs(AppBackend.this).isPrivacyPolicyRead()){
                return;
            }
            switch (msg.what) {
                case MSG_REFRESH_DATA:
                    DebugLog.logDebug("AppBackend", "MSG_REFRESH_DATA");
                    if (!AppBackend.getPrefs(AppBackend.this).isPrivacyPolicyRead()){
                        return;
                    }
                    // With the special connection state and a status code other than 127, only
                    // remote device data loads, and not while remoteLoading is set. The general refresh
                    // below is skipped.
                    if (AppUtils.hasSpecialConnectionState(AppBackend.getContext(AppBackend.this)) && statusCode.getValue() != 127){
                        if (!remoteLoading){
                            loadRemoteDeviceData();
                        }
                        return;
                    }

                    if (remoteLoading && AppUtils.hasSpecialConnectionState(AppBackend.getContext(AppBackend.this))){
                        return;
                    }
                    //3s内不刷新
                    if (AppBackend.getLastUpdateTime(AppBackend.this) == 0 ||
                            (System.currentTimeMillis() - AppBackend.getLastUpdateTime(AppBackend.this)) > 3000
                    ) {
                        // The timestamp is taken after the refresh starts; calls within three
                        // seconds are dropped, not delayed.
                        AppBackend.refreshAllData(AppBackend.this);

                        AppBackend.setLastUpdateTime(AppBackend.this, System.currentTimeMillis());
                    }
                    break;
                case MSG_WIFI_CONNECTED_STATE_CHANGE:
                    AppBackend.applyWifiConnected(AppBackend.this, (Boolean) msg.obj);
                    break;
                case MSG_SWITCH_CURRENT_MANAGED_DEVICE:
                    AppBackend.switchCurrentDevice(AppBackend.this, (DeviceInfo) msg.obj);
                    break;
                case MSG_REFRESH_ODU_DATA:
                    //1s内不刷新
                    if (AppBackend.getLastRequestTime(AppBackend.this) == 0 ||
                            (System.currentTimeMillis() - AppBackend.getLastRequestTime(AppBackend.this)) > 1000
                    ) {
                        getOduDeviceInfo();
                    }
                    break;
                case MSG_REFRESH_IDU_ODU_DATA:
                    DebugLog.logDebug("AppBackend", "MSG_REFRESH_IDU_ODU_DATA"+AppBackend.isIduRefresh(AppBackend.this));
                    // iduRefresh alternates the branches: false runs the ODU refresh and sets it
                    // true, and the next message runs the IDU refresh and sets it false.
                    DeviceInfo lastDevice = deviceState.getValue().currentDevice;
                    if (AppBackend.isIduRefresh(AppBackend.this)) {
                        refreshIduDeviceInfo();
                        if (lastDevice != null) {
                            if (lastDevice instanceof LocalDevice && ((LocalDevice) lastDevice).isIdu) {
                                AppBackend.updateIduOduState(AppBackend.this);
                            }
                        }

                        AppBackend.toggleIduRefresh(AppBackend.this, false);
                    } else {
                        AppBackend.toggleIduRefresh(AppBackend.this, true);
                        getOduDeviceInfo();
                        if (lastDevice != null) {
                            if (lastDevice instanceof LocalDevice && ((LocalDevice) lastDevice).loaded) {
                                AppBackend.updateIduOduState(AppBackend.this);
                            }
                        }
                    }
                    // Under the special connection state this also starts the five-second
                    // MSG_REFRESH_IDU_ODU_ONLY loop.
                    if (AppUtils.hasSpecialConnectionState(AppBackend.getContext(AppBackend.this))){
                        //刷新IDU数据,每5s一次;
                        DebugLog.logDebug("AppBackend", "MSG_REFRESH_IDU_ODU_DATA handlRefreshIduOduInfo");
                        AppBackend.updateIduOduState(AppBackend.this);
                        AppBackend.getHandler(AppBackend.this).removeMessages(EventHandler.MSG_REFRESH_IDU_ODU_ONLY);
                        AppBackend.getHandler(AppBackend.this).sendEmptyMessageDelayed(EventHandler.MSG_REFRESH_IDU_ODU_ONLY,5000);
                    }
                    break;
                case MSG_REFRESH_ONLINE_STATE:
                    AppBackend.refreshOnlineState(AppBackend.this);
                    break;
                case MSG_GET_REMOTE_INFO_EXCLUDE_ROUTER_AND_DATA:
                    DebugLog.logDebug("AppBackend", "MSG_GET_REMOTE_INFO_EXCLUDE_ROUTER_AND_DATA");
                    AppBackend.refreshRemoteExcludeRouter(AppBackend.this);
                    break;
                case MSG_REMORE_RX_TX_AND_LOCAL_ROUTER_INFO:
                    DebugLog.logDebug("AppBackend", "MSG_REMORE_RX_TX_AND_LOCAL_ROUTER_INFO");
                    AppBackend.refreshRxTxAndLocalRouter(AppBackend.this);
                    break;
                case MSG_CHECK_DEVICE_CONNECT_TYPE:
                    checkDeviceConnectType();
                    break;
                case MSG_REFRESH_REMOTE_LIST:
                    refreshRemoteDevices(false);
                    break;
                case MSG_REFRESH_AFTER_USER_ACTION:
                    DebugLog.logDebug("AppBackend", "MSG_REFRESH_AFTER_USER_ACTION");
                    AppBackend.refreshAfterUserAction(AppBackend.this);
                    break;
                case MSG_REFRESH_INTERNET_WIFI_STATE:
                    AppBackend.checkInternetWifi(AppBackend.this);
                    break;
                case MSG_REFRESH_IDU_ODU_ONLY:
                    // The loop continues only while the special connection state holds.
                    if (AppUtils.hasSpecialConnectionState(AppBackend.getContext(AppBackend.this))) {
                        //刷新IDU数据,每5s一次;
                        refreshIduDeviceInfo();
                        AppBackend.getHandler(AppBackend.this).removeMessages(EventHandler.MSG_REFRESH_IDU_ODU_ONLY);
                        AppBackend.getHandler(AppBackend.this).sendEmptyMessageDelayed(EventHandler.MSG_REFRESH_IDU_ODU_ONLY, 5000);
                    }
                    break;
                case MSG_REFRESH_ODU_ONLY:
                    AppBackend.getHandler(AppBackend.this).removeMessages(EventHandler.MSG_REFRESH_ODU_ONLY);
                    //1s内不刷新
                    if ((System.currentTimeMillis() - AppBackend.getLastCheckTime(AppBackend.this)) > 1000) {
                        getOduDeviceInfo();
                    } else {
                        //延迟3s刷新
                        AppBackend.getHandler(AppBackend.this).sendEmptyMessageDelayed(EventHandler.MSG_REFRESH_ODU_ONLY, 3000);
                    }
                    break;
                // MSG_AUTOREFRESH of the outer class has the same value and lands here.
                case MSG_UPDATE_REMORE_INFO:
                    updateRemoteDeviceData();
                    break;
                case MSG_REFRESH_ODU_SMS:
                    // msg.obj must be a Boolean.
                    SmsBiz.getInstance().resetLoadStatus((Boolean) msg.obj);
                    break;
                case MSG_REFRESH_RE_MESH_DOWN_LOADING_STATE:
                    // Thirty seconds after setMeshRoleDownloading the stored MAC is replaced by
                    // "timeDelay".
                    lastMacAddress.setValue("timeDelay");
                    break;
                case MSG_REFRESH_CAP_MESH_DOWN_LOADING_STATE:
                    capMeshDownloadingState.setValue("timeDelay");
                    break;
            }
        }
    }

    // Reached from the anonymous callbacks and the handler above through AppBackend.x(this, ...).
    public int deviceInfoFailCount = 0;
    public int emptyDataCount = 0;
    public long offlineCount = 0L;
    public int routerFailCount = 0;
    public int runningStateFailCount = 0;
    public String lastOnlineState = "";
    public boolean iduRefresh = false;

    static Context getContext(AppBackend b) { return b.context; }
    static Handler getHandler(AppBackend b) { return b.handler; }
    static DeviceManagerEntry getDeviceManager(AppBackend b) { return b.deviceManager; }
    static AppWifiManager getWifiManager(AppBackend b) { return b.wifiManager; }
    static PreferenceHelper getPrefs(AppBackend b) { return b.prefs; }
    static String getSerial(AppBackend b) { return b.getRandomSerial(); }

    /**
     * These four aliases, like setLoadingFlag and setRouterStatus, all OR a bit through
     * updateLoadingStatus.
     */
    static void addLoadingFlag(AppBackend b, int status) { b.updateLoadingStatus(status); }
    static void markStatusFlag(AppBackend b, int status) { b.updateLoadingStatus(status); }
    static void markPollDone(AppBackend b, int status) { b.updateLoadingStatus(status); }
    static void notifyLoadingStatus(AppBackend b, int status) { b.updateLoadingStatus(status); }
    /**
     * Overwrites the bitmask instead of ORing into it.
     */
    static void setStatusCode(AppBackend b, int status) { b.statusCode.setValue(status); }

    static void setClientMacFilter(AppBackend b, ClientMACFilterInfo info) { b.setMacFilterInfo(info); }
    /**
     * All four list helpers store through setClientDevices.
     */
    static void updateClientDeviceList(AppBackend b, List<ClientDeviceInfo> list) { b.setClientDevices(list); }
    static void setClientDeviceList(AppBackend b, List<ClientDeviceInfo> list) { b.setClientDevices(list); }
    static void updateClientList(AppBackend b, List<ClientDeviceInfo> list) { b.setClientDevices(list); }
    static void updateClientDevices(AppBackend b, List<ClientDeviceInfo> list) { b.setClientDevices(list); }

    // The first of each pair chooses the device to manage (as the inline checkCurrentManagedDevice
    // then setManagedDevicesInfo pairs do); the second publishes the state.
    static void setDeviceState(AppBackend b, DeviceState state) { b.checkCurrentManagedDevice(state); }
    static void postDeviceState(AppBackend b, DeviceState state) { b.setManagedDevicesInfo(state); }
    static void applyDeviceState(AppBackend b, DeviceState state) { b.checkCurrentManagedDevice(state); }
    static void notifyDeviceState(AppBackend b, DeviceState state) { b.setManagedDevicesInfo(state); }
    static void publishDeviceState(AppBackend b, DeviceState state) { b.setManagedDevicesInfo(state); }
    /**
     * These three republish the held state without choosing a device.
     */
    static void syncDeviceState(AppBackend b) { b.setManagedDevicesInfo(b.deviceState.getValue()); }
    static void notifyDeviceChanged(AppBackend b) { b.setManagedDevicesInfo(b.deviceState.getValue()); }
    static void notifyLocalDeviceUpdated(AppBackend b) { b.setManagedDevicesInfo(b.deviceState.getValue()); }
    static void switchCurrentDevice(AppBackend b, DeviceInfo device) { b.switchManagedDevice(device); }
    static void applyWifiConnected(AppBackend b, Boolean connected) { b.handleWifiConnectedStateChange(connected); }
    static void updateIduOduState(AppBackend b) { b.refreshIduOduInfo(); }
    /**
     * Drops the held remote router info.
     */
    static void clearRemoteInfo(AppBackend b) { b.remoteRouterInfo.setValue(null); }

    static void refreshAllData(AppBackend b) { b.handleRefreshData(); }
    /**
     * Coming back online triggers the same full refresh as MSG_REFRESH_DATA.
     */
    static void onDeviceBackOnline(AppBackend b) { b.handleRefreshData(); }
    static void refreshAfterUserAction(AppBackend b) { b.refreshDataAfterUserAction(); }
    static void refreshConnectMode(AppBackend b) { b.checkDeviceConnectType(); }
    static void refreshOnlineState(AppBackend b) { b.pollDeviceOnline(); }
    static void refreshRemoteExcludeRouter(AppBackend b) { b.loadRemoteDeviceData(); }
    static void refreshRxTxAndLocalRouter(AppBackend b) { b.pollRealTimeRxTx(); }
    static void checkInternetWifi(AppBackend b) { b.refreshInternetWifiState(); }
    static boolean hasAccessPointChanged(AppBackend b, BackendAccessPointInfo a, BackendAccessPointInfo c) { return b.isAccessPointChanged(a, c); }
    /**
     * Negation of isAccessPointChanged, so a null entry counts as the same.
     */
    static boolean isSameAccessPoint(AppBackend b, BackendAccessPointInfo a, BackendAccessPointInfo c) { return !b.isAccessPointChanged(a, c); }
    static boolean isNetworkAvailable(AppBackend b, Context context) { return NetworkUtils.isNetworkConnected(context); }

    /** The last state becomes "offline" from the third failure in a row. */
    static void handleConnectionLost(AppBackend b) {
        // The caller raises offlineCount after this runs, so a count of 2 here is the third failure.
        if (b.offlineCount >= 2) {
            b.lastOnlineState = OFFLINE;
        }
    }
    static String getLastOnlineState(AppBackend b) { return b.lastOnlineState; }
    static void setLastOnlineState(AppBackend b, String state) { b.lastOnlineState = state; }
    static boolean isIduRefresh(AppBackend b) { return b.iduRefresh; }
    static void toggleIduRefresh(AppBackend b, boolean value) { b.iduRefresh = value; }
    static void bumpPendingCount(AppBackend b) { b.pendingCount++; }
    static long getLastUpdateTime(AppBackend b) { return b.lastUpdateTime; }
    static void setLastUpdateTime(AppBackend b, long time) { b.lastUpdateTime = time; }
    /**
     * Returns lastRemoteRequestTime, the refreshRemoteDevices debounce time.
     */
    static long getLastRequestTime(AppBackend b) { return b.lastRemoteRequestTime; }
    static long getLastCheckTime(AppBackend b) { return b.lastCheckTime; }
    static int getRetryCount(AppBackend b) { return b.retryCount; }
    static void setRetryCount(AppBackend b, int count) { b.retryCount = count; }
    static void incrementRetryCount(AppBackend b) { b.retryCount++; }
    static int getRefreshCount(AppBackend b) { return b.refreshCount; }
    static void setRefreshCount(AppBackend b, int count) { b.refreshCount = count; }
    static int getLoginFailCount(AppBackend b) { return b.loginFailCount; }
    static void setLoginFailCount(AppBackend b, int count) { b.loginFailCount = count; }
    static void incrementLoginFailCount(AppBackend b) { b.loginFailCount++; }
    static int getConnectFailCount(AppBackend b) { return b.connectFailCount; }
    static void setConnectFailCount(AppBackend b, int count) { b.connectFailCount = count; }
    static void incrementConnectFailCount(AppBackend b) { b.connectFailCount++; }
    static int getDeviceInfoFailCount(AppBackend b) { return b.deviceInfoFailCount; }
    static void setDeviceInfoFailCount(AppBackend b, int count) { b.deviceInfoFailCount = count; }
    static void incrementDeviceInfoFailCount(AppBackend b) { b.deviceInfoFailCount++; }
    static int getEmptyDataCount(AppBackend b) { return b.emptyDataCount; }
    static void setEmptyDataCount(AppBackend b, int count) { b.emptyDataCount = count; }
    static void incrementEmptyDataCount(AppBackend b) { b.emptyDataCount++; }
    static long getOfflineCount(AppBackend b) { return b.offlineCount; }
    static void setOfflineCount(AppBackend b, long count) { b.offlineCount = count; }
    static void incrementOfflineCount(AppBackend b) { b.offlineCount++; }
    static int getRouterFailCount(AppBackend b) { return b.routerFailCount; }
    static void setRouterFailCount(AppBackend b, int count) { b.routerFailCount = count; }
    static void incrementRouterFailCount(AppBackend b) { b.routerFailCount++; }
    static int getRunningStateFailCount(AppBackend b) { return b.runningStateFailCount; }
    static void setRunningStateFailCount(AppBackend b, int count) { b.runningStateFailCount = count; }
    static void incrementRunningStateFailCount(AppBackend b) { b.runningStateFailCount++; }
    public int iduFailCount = 0;
    public int refreshClickCountOff = 0;

    static void setLoadingFlag(AppBackend b, int status) { b.updateLoadingStatus(status); }
    static void setRouterStatus(AppBackend b, int status) { b.updateLoadingStatus(status); }
    /**
     * Both pass CONNECTED, 127, so a failed router info request or client list marks every loading
     * step done.
     */
    static void markRouterInfoFailed(AppBackend b) { b.updateLoadingStatus(CONNECTED); }
    static void markLoadingDone(AppBackend b) { b.updateLoadingStatus(CONNECTED); }
    static void applyClientList(AppBackend b, List<ClientDeviceInfo> list) { b.setClientDevices(list); }
    static void setRemoteFailCount(AppBackend b, int count) { b.remoteFailCount = count; }
    /**
     * Pre-increment: the first failure returns 1.
     */
    static int increaseFailureCount(AppBackend b) { return ++b.remoteFailCount; }
    /**
     * Counts remote failures that show no toast.
     */
    static void handleRequestFailure(AppBackend b) { b.checkFailCount++; }
    /** A failed request is tried again once, a few seconds later. */
    static void retryPendingRequest(AppBackend b) { b.handler.sendEmptyMessageDelayed(EventHandler.MSG_REFRESH_DATA, 5000L); }
    /**
     * Remote and band warning toasts show only while the app is in the foreground.
     */
    static boolean shouldShowRemoteTip(AppBackend b, Context context) { return b.isAppInForeground(context); }
    /**
     * isWlanConnected and isNetworkReady both only check for a network connection.
     */
    static boolean isWlanConnected(AppBackend b, Context context) { return NetworkUtils.isNetworkConnected(context); }
    static boolean isNetworkReady(AppBackend b, Context context) { return NetworkUtils.isNetworkConnected(context); }
    static void setManagedDevicesInfo(AppBackend b, DeviceState state) { b.setManagedDevicesInfo(state); }
    static void checkCurrentManagedDevice(AppBackend b, DeviceState state) { b.checkCurrentManagedDevice(state); }
    static int getIduFailCount(AppBackend b) { return b.iduFailCount; }
    static void setIduFailCount(AppBackend b, int count) { b.iduFailCount = count; }
    static void incrementIduFailCount(AppBackend b) { b.iduFailCount++; }
    static int getRefreshClickCountOff(AppBackend b) { return b.refreshClickCountOff; }
    static void setRefreshClickCountOff(AppBackend b, int count) { b.refreshClickCountOff = count; }
    static void incrementRefreshClickCountOff(AppBackend b) { b.refreshClickCountOff++; }
    static boolean shouldShowBandWarning(AppBackend b, Context context) { return b.isAppInForeground(context); }
}
