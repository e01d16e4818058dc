/*
 * Edits router Wi-Fi access points for a UI that hands in a WifiSettings snapshot: host and guest
 * entries on the 2.4 GHz and 5 GHz bands. Most LiveData fields are taken from the AppBackend
 * instance in the constructor, so the cached access-point list, the saving flag,
 * wifiSettingChanging and guestWifiStatus are state shared with the rest of the app. Each save
 * path looks up a cached entry, either by band through find* or by slot or chip through *FromList.
 * It copies that entry with copyApInfo, overlays the edited ApSetting fields and sends the copy
 * through a DeviceManagerEntry call. Callbacks then clear saving, set the guest status and refresh
 * the list: by fetching remote router info when AppUtils.hasSpecialConnectionState is true, and by
 * refreshAccessPointList or refreshWifiInfo otherwise. refreshWifiInfo checks the reported guest
 * switches against guestWifiStatus before it replaces the cached list.
 */
package com.talletia.linkpro.ui.tool.wifi;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.R;
import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceConnectionInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteRouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;
import com.talletia.linkpro.utils.FeatureConfig;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.SsidInfo;
import com.talletia.ztelink.bean.hotspot.data.AuthMode;
import com.talletia.ztelink.bean.hotspot.data.HotspotSecurityMode;
import com.talletia.ztelink.reserved.utils.StringUtils;

import app.logging.AppUtils;
import app.logging.DebugLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import device.DeviceInfo;
import device.DeviceState;
import device.LocalDevice;
import device.RemoteDevice;

/**
 * Nine of the public LiveData fields end up as AppBackend objects, assigned in the constructor.
 * Calling setValue on them here changes what every other observer of the backend sees, not only
 * this screen.
 */
public class GuestWifiViewModel extends BaseDeviceViewModel {

    private static final String TAG = "WifiSettingsViewModel";
    /**
     * guestWifiStatus only ever holds one of these three strings in this class. Open and close are
     * set after a switch write that succeeded. Unknown is set after failures and once
     * refreshWifiInfo accepts a list, so that a later refresh has no stale expectation to check
     * against.
     */
    private static final String GUEST_WIFI_STATUS_OPEN = "open";
    private static final String GUEST_WIFI_STATUS_CLOSE = "close";
    private static final String GUEST_WIFI_STATUS_UNKNOWN = "unknown";
    /** Access-point re-reads in a row while the router's guest switch contradicts guestWifiStatus. */
    private static final int GUEST_STATUS_REREADS = 3;
    /**
     * Counts consecutive re-reads in refreshWifiInfo that were started because a guest entry
     * contradicted guestWifiStatus. It is reset to 0 when the access-point read fails and when a
     * list is accepted.
     */
    private int guestStatusRereads = 0;

    /**
     * Written only by refreshGuestLeftTime. On the remote path it holds a number of seconds
     * computed from a timestamp; otherwise it holds the router's string exactly as received.
     */
    public MutableLiveData<String> guestLeftTime=new MutableLiveData<>();
    /**
     * Set only by refreshGuestLeftTime, from getCoverageMode, and only when
     * FeatureConfig.isInCountryList("") is true.
     */
    public MutableLiveData<String> guestLimitTime=new MutableLiveData<>();
    /**
     * Incremented after each write or read that succeeded. The only reader in this class is
     * decrementRetryCount, which never takes it below zero.
     */
    public int retryCount = 0;
    /**
     * The instance created here is replaced in the constructor by AppBackend's mGuestWifiStatus,
     * so the status is shared with other screens.
     */
    public MutableLiveData<String> guestWifiStatus = new MutableLiveData<>();

    /**
     * This is the one list field that stays local; the constructor seeds it with an empty list.
     */
    public MutableLiveData<List<ClientDeviceConnectionInfo>> clientConnections = new MutableLiveData<>();
    /**
     * The constructor replaces this instance. It and deviceList then refer to the same AppBackend
     * clientDeviceList.
     */
    public MutableLiveData<List<ClientDeviceInfo>> clientDevices = new MutableLiveData<>();

    public MutableLiveData<List<ClientDeviceInfo>> deviceList ;
    public MutableLiveData<Boolean> wifiOn = new MutableLiveData<>();
    /**
     * Works as a busy flag. Save paths set it true before a write and false in their callbacks,
     * and the local branch of refreshWifiInfo returns early while it is true. The constructor
     * swaps it for AppBackend's mWifiSettingSaving.
     */
    public MutableLiveData<Boolean> saving = new MutableLiveData<>();

    /**
     * Stays a local instance, initialised to false in the constructor. toggleBandSteer sets it
     * back to false after its remote path or on a failure; nothing in this class sets it true.
     */
    public MutableLiveData<Boolean> bandSteerSwitching = new MutableLiveData<>();
    public LiveData<RouterRunningStateInfo> runningState;
    public LiveData<DeviceState> remoteState;
    public LiveData<RemoteRouterInfo> remoteRouter;
    /**
     * Gives a single boolean result with no separate failure method. The host-side save helpers
     * and the save chain in saveWifiSettingsAll use it, and they call it with false both when
     * nothing needed sending and when a write fails.
     */
    public interface ResultCallback {
        void onResult(boolean success);
    }
    /**
     * Every find* and *FromList lookup searches this list. The writes in this class go through
     * AppBackend's accessPointList, the object this field was read from in the constructor.
     */
    public LiveData<List<BackendAccessPointInfo>> accessPoints;
    /**
     * Recomputed at the start of each saveWifiSettings call: false, unless the current device is a
     * LocalDevice whose deviceName passes FeatureConfig.isInCityList. It chooses which branch
     * saveWifiSettings takes.
     */
    public boolean guestEnabledFlag = false;
    /**
     * Set by saveGuestApInfo from FeatureConfig.isInCountryList, and only when the device is a
     * LocalDevice; otherwise it keeps its previous value. When the write succeeds, it decides
     * whether the list is cleared and re-read.
     */
    public boolean guestSupported = false;
    /**
     * These are per-band station totals that checkConnectionLimit compares against, and
     * getMaxStations picks one of them by band.
     */
    public int maxStations24G;
    public int maxStations5G;

    public GuestWifiViewModel(Application application) {
        super(application);
        // The fields first created at declaration are swapped here for AppBackend's objects, so
        // the instances made at declaration for saving, wifiOn and guestWifiStatus are not kept.
        deviceList= AppBackend.getInstance(application).clientDeviceList;
        clientConnections.setValue(new ArrayList<>());
        clientDevices= AppBackend.getInstance(application).clientDeviceList;
        wifiOn= AppBackend.getInstance(application).wifiEnabled;
        saving = AppBackend.getInstance(application).mWifiSettingSaving;
        guestWifiStatus = AppBackend.getInstance(application).mGuestWifiStatus;
        runningState= AppBackend.getInstance(application).routerRunningState;
        remoteState = AppBackend.getInstance(application).deviceState;
        accessPoints= AppBackend.getInstance(application).accessPointList;
        bandSteerSwitching.setValue(false);
        // Because saving is now AppBackend's flag, this clears a true value left by an earlier
        // screen. Without it, the local branch of refreshWifiInfo would refuse to run.
        saving.setValue(false);
        remoteRouter=AppBackend.getInstance(application).remoteRouterInfo;
        try {
            // If either value is missing or not numeric, the catch sets both limits. For example,
            // "32" and "abc" give 20 and 10, not 32 and 10, because the 2.4 GHz value parsed first
            // is overwritten.
            maxStations24G = Integer.parseInt(DeviceManagerEntry.getInstance(application).getOduValue("MAX_STATION_NUMBER"));
            maxStations5G = Integer.parseInt(DeviceManagerEntry.getInstance(application).getOduValue("MAX_STATION_NUMBER_5G"));
        } catch (Exception e) {
            // 默认值
            maxStations24G = 20;
            maxStations5G = 10;
        }
    }



    // ================== 数据类 ==================

    public static class WifiSettings {
        public ApSetting hostAp24G;
        public ApSetting hostAp5G;
        public ApSetting guestAp24G;
        public ApSetting guestAp5G;
        public boolean hasChanges = false;
        public int guestAccessTime = 0;
        public boolean syncTo5G = false;
        public boolean is5GOptimized;
    }

    /**
     * Holds the editable fields of one access point; save paths copy them onto a copy of the
     * cached BackendAccessPointInfo. The defaults stand for an empty, open, visible, enabled
     * access point that allows one connection.
     */
    public static class ApSetting {
        public String ssid = "";
        public BackendAccessPointInfo.AuthMode authMode = BackendAccessPointInfo.AuthMode.OPEN;
        public String password = "";
        public boolean hideSsid;
        public int maxConnected = 1;
        public boolean enabled = true;
        public boolean noForwarding = false;
        public boolean lbdEnabled = false;
    }

    // ================== 保存逻辑 ==================

    public void resetWifiSettings(DeviceManagerEntry.Callback<Boolean> result) {
        // Does nothing but hand the caller's callback to DeviceManagerEntry.connectPpp.
        DeviceManagerEntry.getInstance(getApplication()).connectPpp(result);
    }

    /**
     * Saves the guest network and starts at most one DeviceManagerEntry write per call. It chooses
     * among saveApWithIndex, applyGuestSettings, saveGuestApOnly and setAccessPointPair, depending
     * on the device, the feature lists, which bands changed and whether the 2.4 GHz guest switch
     * flipped. When no branch applies, nothing is sent and the callback is not called.
     */
    public void saveWifiSettings(WifiSettings wifiSettings, DeviceManagerEntry.Callback<Boolean> callback) {
        guestEnabledFlag = false;
        DeviceState deviceState = remoteState.getValue();
        DeviceInfo deviceInfo = deviceState.currentDevice;
        // The device type matters twice: only a LocalDevice has a deviceName to check against the
        // city, blocked and allowed name lists.
        boolean isLocalDevice = deviceInfo instanceof LocalDevice;
        if (isLocalDevice) {
            String device = ((LocalDevice) deviceInfo).deviceName;
            guestEnabledFlag = FeatureConfig.isInCityList(device);
        }
        // Reads the cached guest entries through getGuest*FromList. It compares the time of the
        // first enabled guest entry, 2.4 GHz first, with the form's time.
        boolean isTimeChanged = isGuestTimeChanged(wifiSettings.guestAccessTime);
        ApSetting guestAp24G = wifiSettings.guestAp24G;
        ApSetting guestAp5G = wifiSettings.guestAp5G;
        BackendAccessPointInfo accessPointInfo24G;
        BackendAccessPointInfo accessPointInfo5G;
        // The time-only branch. When the access time changed, the local device's name is in the
        // blocked list and isInOperatorList("") is false, only the time is written. It goes as the
        // index argument of saveApWithIndex, and a null entry is passed when both guest bands are
        // enabled.
        if (isTimeChanged && isLocalDevice && FeatureConfig.isInBlockedNames(((LocalDevice) deviceInfo).deviceName)
                && !FeatureConfig.isInOperatorList("")) {
            // With both bands enabled, apInfo is null. saveApWithIndex then leaves guestWifiStatus
            // as it was, and the time alone is sent. If neither band is enabled, nothing is sent
            // and the callback is never called.
            if ((guestAp24G != null) && guestAp24G.enabled && (guestAp5G != null) && guestAp5G.enabled) {
                saveApWithIndex(null, wifiSettings.guestAccessTime, callback);
            } else if ((guestAp24G != null) && guestAp24G.enabled) {
                saveApWithIndex(findGuest24GAp(), wifiSettings.guestAccessTime, callback);
            } else if ((guestAp5G != null) && guestAp5G.enabled) {
                saveApWithIndex(findGuest5GAp(), wifiSettings.guestAccessTime, callback);
            }
        } else {
            // A copy is edited, so the cached list stays as the router last reported it until a
            // refresh replaces it.
            accessPointInfo24G=copyApInfo(findGuest24GAp());

            // && binds tighter than ||, so the test reads: changed, or (not in the operator list
            // and time differs), or special connection state. For example, with the same SSID and
            // password, a cached time of 60 and a form time of 120, and no operator match, the
            // entry is resent with the new time.
            if ((guestAp24G != null) && guestAp24G.enabled
                    && accessPointInfo24G != null &&
                    (isApSettingChanged(accessPointInfo24G, guestAp24G)
                            || !FeatureConfig.isInOperatorList("")
                            && accessPointInfo24G.mGuestAccessTime != wifiSettings.guestAccessTime
                            || AppUtils.hasSpecialConnectionState(getApplication()))) {
                accessPointInfo24G.mSSID = guestAp24G.ssid;
                accessPointInfo24G.mAuthMode = guestAp24G.authMode;
                accessPointInfo24G.mEncrypType = accessPointInfo24G.mAuthMode.toEncrypType();
                accessPointInfo24G.mPassword = guestAp24G.password;
                accessPointInfo24G.mHideHotSpot = guestAp24G.hideSsid;
                accessPointInfo24G.mMaxConnectedCount = guestAp24G.maxConnected;
                accessPointInfo24G.mEnableHotSpotSwitch = guestAp24G.enabled;
                accessPointInfo24G.mNoForwarding = guestAp24G.noForwarding;
                // Only the 2.4 GHz copy gets the form's access time. The 5 GHz copy below keeps
                // the time of its cached entry.
                accessPointInfo24G.mGuestAccessTime = wifiSettings.guestAccessTime;
            } else {
                // Null here means the 2.4 GHz guest entry has nothing to send. The branch choice
                // further down depends on which of the two copies is still non-null.
                accessPointInfo24G = null;
            }

            // The same rule as for 2.4 GHz. It needs an existing cached 5 GHz guest entry, an
            // enabled form band, and a change, a time difference outside the operator list, or the
            // special connection state.
            accessPointInfo5G=copyApInfo(findGuest5GAp());
            if ((guestAp5G != null) && guestAp5G.enabled
                    && accessPointInfo5G != null &&
                    (isApSettingChanged(accessPointInfo5G, guestAp5G)
                            || !FeatureConfig.isInOperatorList("")
                            && accessPointInfo5G.mGuestAccessTime != wifiSettings.guestAccessTime
                            || AppUtils.hasSpecialConnectionState(getApplication()))) {
                accessPointInfo5G.mSSID = guestAp5G.ssid;
                accessPointInfo5G.mAuthMode = guestAp5G.authMode;
                accessPointInfo5G.mEncrypType = accessPointInfo5G.mAuthMode.toEncrypType();
                accessPointInfo5G.mPassword = guestAp5G.password;
                accessPointInfo5G.mHideHotSpot = guestAp5G.hideSsid;
                accessPointInfo5G.mMaxConnectedCount = guestAp5G.maxConnected;
                accessPointInfo5G.mEnableHotSpotSwitch = guestAp5G.enabled;
                accessPointInfo5G.mNoForwarding = guestAp5G.noForwarding;
            } else {
                accessPointInfo5G = null;
            }

            // isSwitchChanged is given the cached entry, not the copy. The copy has already taken
            // the form's enabled flag, so comparing against it would never find a flip. A flipped
            // 2.4 GHz switch goes to applyGuestSettings for allowed local names, when
            // isInAllowedNames("") is true, or when guestEnabledFlag is set.
            if (isLocalDevice &&
                    FeatureConfig.isInAllowedNames(((LocalDevice) deviceInfo).deviceName) &&
                    accessPointInfo24G != null && isSwitchChanged(findGuest24GAp(), guestAp24G)) {
                applyGuestSettings(wifiSettings, callback);
            } else if (FeatureConfig.isInAllowedNames("") && accessPointInfo24G != null && isSwitchChanged(findGuest24GAp(), guestAp24G)) {
                applyGuestSettings(wifiSettings, callback);
            } else if (guestEnabledFlag) {
                if (accessPointInfo24G != null && isSwitchChanged(findGuest24GAp(), guestAp24G)) {
                    applyGuestSettings(wifiSettings, callback);
                } else if (accessPointInfo24G != null) {
                    saveGuestApOnly(accessPointInfo24G, callback);
                } else if (accessPointInfo5G != null) {
                    saveGuestApOnly(accessPointInfo5G, callback);
                }
            } else if ((accessPointInfo24G != null) && (accessPointInfo5G != null)) {
                saving.setValue(true);
                // accessPointInfo24G is assigned more than once, so it cannot be captured by the
                // anonymous callback. This final alias carries the sent entry's switch value into
                // onSuccess.
                BackendAccessPointInfo savedGuest24G = accessPointInfo24G;
                DeviceManagerEntry.getInstance(getApplication()).setAccessPointPair(accessPointInfo24G, accessPointInfo5G,
                        new DeviceManagerEntry.Callback<Boolean>() {

                    @Override
                    public void onSuccess(Boolean data) {
                        // wifiSettingChanging stays true until a follow-up fetch clears it. On the
                        // local path nothing in this callback clears it.
                        AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(true);
                        saving.setValue(false);
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                        // Close is recorded only when the write succeeded and switched 2.4 GHz
                        // off. Every other outcome records unknown, so the next refreshWifiInfo
                        // has no open state to check against.
                        if (!savedGuest24G.mEnableHotSpotSwitch && data) {
                            guestWifiStatus.setValue(GUEST_WIFI_STATUS_CLOSE);
                        } else {
                            guestWifiStatus.setValue(GUEST_WIFI_STATUS_UNKNOWN);
                        }

                        DebugLog.logDebug(TAG, "onSuccess: now mGuestWifiStatus" + guestWifiStatus.getValue());
                        // The follow-up refresh depends on the connection. The special state
                        // fetches remote router info, which also clears the saving and changing
                        // flags; otherwise the backend list is re-read.
                        if (AppUtils.hasSpecialConnectionState(getApplication())) {
                            AppBackend.getInstance(getApplication()).fetchRemoteRouterInfo(new DeviceManagerEntry.Callback<Boolean>() {
                                @Override
                                public void onFailure() {

                                }

                                @Override
                                public void onSuccess(Boolean data) {
                                    saving.setValue(false);
                                    AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(false);
                                }
                            });

                        } else {

                            AppBackend.getInstance(getApplication()).refreshAccessPointList();

                        }
                    }

                    @Override
                    public void onFailure() {
                        // On failure the status becomes unknown and the list is re-read, so the
                        // form can fall back to what the router actually holds.
                        saving.setValue(false);
                        guestWifiStatus.setValue(GUEST_WIFI_STATUS_UNKNOWN);
                        if (AppUtils.hasSpecialConnectionState(getApplication())) {

                            refreshWifiInfo(null);

                        } else {

                            AppBackend.getInstance(getApplication()).refreshAccessPointList();

                        }
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }

                });
            } else if (accessPointInfo24G != null) {
                // Only one band changed. The single entry goes to saveApWithIndex with the guest
                // access time in the index slot, just as in the time-only branch above.
                saveApWithIndex(accessPointInfo24G, wifiSettings.guestAccessTime, callback);
            } else if (accessPointInfo5G != null) {
                saveApWithIndex(accessPointInfo5G, wifiSettings.guestAccessTime, callback);
            }

        }
    }

    /**
     * Saves guest entries with setAccessPointTriple using the caller's index. Only bands whose
     * form differs from the cache are sent, and the 5 GHz band is skipped while band steering is
     * on.
     */
    public void saveGuestAp(int index, WifiSettings wifiSettings, DeviceManagerEntry.Callback<Boolean> callback) {
        BackendAccessPointInfo apGuest5G = null;
        // When both guest bands are in the form and the time changed, only the time is written:
        // two saveFixedApInfo calls with 512 and 1024. SSID or password edits made in the same
        // form are not sent by this call, because it returns straight after.
        if (wifiSettings.guestAp24G != null && wifiSettings.guestAp5G != null
                && isGuestTimeChanged(wifiSettings.guestAccessTime)) {
            DebugLog.logDebug(TAG, "setRemoteGuestTime TWHO");
            saveFixedApInfo(512, wifiSettings, callback);
            // Only the first of the two writes reports to the caller; this one runs with no
            // callback, so its result is not seen.
            saveFixedApInfo(1024, wifiSettings, null);
            return;
        }
        BackendAccessPointInfo apGuest24G;
        // The copy is assigned inside the condition. If the form band is null, the cache has no
        // entry or nothing changed, apGuest24G is set to null in the else branch.
        if (wifiSettings.guestAp24G != null && (apGuest24G = copyApInfo(findGuest24GAp())) != null
                && isApSettingChanged(apGuest24G, wifiSettings.guestAp24G)) {
            ApSetting apSettingGuest24G = wifiSettings.guestAp24G;
            apGuest24G.mSSID = apSettingGuest24G.ssid;
            apGuest24G.mAuthMode = apSettingGuest24G.authMode;
            apGuest24G.mEncrypType = apGuest24G.mAuthMode.toEncrypType();
            apGuest24G.mPassword = apSettingGuest24G.password;
            apGuest24G.mHideHotSpot = apSettingGuest24G.hideSsid;
            apGuest24G.mMaxConnectedCount = apSettingGuest24G.maxConnected;
            apGuest24G.mEnableHotSpotSwitch = apSettingGuest24G.enabled;
            apGuest24G.mNoForwarding = apSettingGuest24G.noForwarding;
            apGuest24G.mGuestAccessTime = wifiSettings.guestAccessTime;
        } else {
            apGuest24G = null;
        }
        // With band steering on, the 5 GHz guest form is ignored and apGuest5G stays null.
        if (wifiSettings.guestAp5G != null && !isBandSteerEnabled()) {
            BackendAccessPointInfo guest5G = copyApInfo(findGuest5GAp());
            if (guest5G != null && isApSettingChanged(guest5G, wifiSettings.guestAp5G)) {
                ApSetting apSettingGuest5G = wifiSettings.guestAp5G;
                guest5G.mSSID = apSettingGuest5G.ssid;
                guest5G.mAuthMode = apSettingGuest5G.authMode;
                guest5G.mEncrypType = guest5G.mAuthMode.toEncrypType();
                guest5G.mPassword = apSettingGuest5G.password;
                guest5G.mHideHotSpot = apSettingGuest5G.hideSsid;
                guest5G.mMaxConnectedCount = apSettingGuest5G.maxConnected;
                guest5G.mEnableHotSpotSwitch = apSettingGuest5G.enabled;
                guest5G.mNoForwarding = apSettingGuest5G.noForwarding;
                apGuest5G = guest5G;
            }
        }
        // If neither band needs sending, the only write left is the time, and that only when it
        // changed. Otherwise the callback is not called.
        if (apGuest24G == null && apGuest5G == null) {
            if (isGuestTimeChanged(wifiSettings.guestAccessTime)) {
                DebugLog.logDebug(TAG, "setRemoteGuestTime ONE");
                saveFixedApInfo(512, wifiSettings, callback);
            }
        } else {
            saving.setValue(true);
            // A band with nothing to send is filled from the cache only for the log and for
            // tempWifiInfoRestore. setAccessPointTriple still gets the raw values, which may be
            // null.
            BackendAccessPointInfo finalGuest24G = apGuest24G == null ? copyApInfo(findGuest24GAp()) : apGuest24G;
            BackendAccessPointInfo finalGuest5G = apGuest5G == null ? copyApInfo(findGuest5GAp()) : apGuest5G;
            DebugLog.logDebug(TAG, "finalAccessPointInfoGuest = " + toAccessPointInfo(finalGuest24G)
                    + "finalAccessPointInfoGuest5G = " + toAccessPointInfo(finalGuest5G));
            AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(true);
            DeviceManagerEntry.getInstance(getApplication())
                    .setAccessPointTriple(index, apGuest24G, apGuest5G, new DeviceManagerEntry.Callback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {
                            saving.setValue(false);
                            DebugLog.logDebug(TAG, "saveHostAp24GAnd5G data = " + result + ", now mGuestWifiStatus" + guestWifiStatus.getValue());
                            if (result) {
                                // With isSuccess false, tempWifiInfoRestore records the guest
                                // passwords in AppBackend and rebuilds the cached list in slot
                                // order. This lets isApSettingChanged match them later even when
                                // the router does not return passwords.
                                tempWifiInfoRestore(null, null, finalGuest24G, finalGuest5G, false);
                                // The flag argument is true here; wifiSettingChanging is cleared
                                // only if this fetch succeeds.
                                AppBackend.getInstance(getApplication()).fetchRemoteRouterInfoWithFlag(new DeviceManagerEntry.Callback<Boolean>() {
                                    @Override
                                    public void onFailure() {

                                    }

                                    @Override
                                    public void onSuccess(Boolean data) {
                                        AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(false);
                                    }
                                }, true);
                            } else {
                                AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(false);
                                // The router rejected the write, so the cached list is rebuilt
                                // from itself in the fixed order host 2.4, guest 2.4, host 5,
                                // guest 5. That is the slot layout getHost*FromList and
                                // getGuest*FromList read by index in the special state. Slots can
                                // be null.
                                List<BackendAccessPointInfo> list = new ArrayList<>();
                                list.add(getHost24GApFromList());
                                list.add(getGuest24GApFromList());
                                list.add(getHost5GApFromList());
                                list.add(getGuest5GApFromList());
                                AppBackend.getInstance(getApplication()).accessPointList.setValue(list);
                            }
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        }

                        @Override
                        public void onFailure() {
                            DebugLog.logDebug(TAG, "saveApGuestFixed onFailure");
                            saving.setValue(false);
                            guestWifiStatus.setValue(GUEST_WIFI_STATUS_UNKNOWN);
                            AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(false);
                            List<BackendAccessPointInfo> list = new ArrayList<>();
                            list.add(getHost24GApFromList());
                            list.add(getGuest24GApFromList());
                            list.add(getHost5GApFromList());
                            list.add(getGuest5GApFromList());
                            AppBackend.getInstance(getApplication()).accessPointList.setValue(list);
                            // Besides the list rebuild, failure shows the router_busy toast and
                            // records the guest status as unknown.
                            AppUtils.showLongToast(getApplication(), getApplication().getString(R.string.router_busy));
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    });
        }
    }

    /**
     * Returns true when the form differs from the cached entry, and false when either is null. The
     * special connection state has its own password rules. maxConnected and noForwarding are
     * compared on neither path, so a form that changes only those returns false.
     */
    public boolean isApSettingChanged(BackendAccessPointInfo ap, ApSetting setting) {
        boolean result = false;
        if (setting != null && ap != null) {
            DebugLog.logDebug(TAG, "checkApInfoChanged:ap.mSSID = " + ap.mSSID + "+ap.mPassword = " + maskPassword(ap.mPassword) + "+ap.mHideHotSpot = " + ap.mHideHotSpot + ",+ap.mAuthMode = " + ap.mAuthMode + ",apSetting.mSsid = " + setting.ssid + ",apSetting.mPassword = " + maskPassword(setting.password) + ",apSetting.mHideSsid = " + setting.hideSsid +
                    ",apSetting.mAuthMode = " + setting.authMode + ",+apSetting.mApEnabled = " + setting.enabled + ",+ap.mEnableHotSpotSwitch = " + ap.mEnableHotSpotSwitch);

            if (AppUtils.hasSpecialConnectionState(getApplication())) {
                // 远程模式下路由器可能不返回密码，与本地缓存的密码比较
                if (ap.mAuthMode != BackendAccessPointInfo.AuthMode.OPEN) {

                    // Both passwords are present and differ. This still counts as no change when
                    // the form value matches the password AppBackend stored for that slot, keyed
                    // by (chip, access point index): (0,0) loginToken, (0,1) userNickname, (1,1)
                    // deviceName, (1,0) guestWifiSsid. For example, with the router returning
                    // "abc" for chip 0, index 0, the form "xyz" and loginToken "xyz", the method
                    // moves on to the other fields.
                    if (!TextUtils.isEmpty(setting.password) && !TextUtils.isEmpty(ap.mPassword)) {
                        if (!setting.password.equals(ap.mPassword)) {
                            if (!TextUtils.isEmpty(AppBackend.getInstance(getApplication()).loginToken.getValue())
                                    && ap.mAccessPointIndex == 0 && ap.mChipIndex == 0
                                    && setting.password.equals(AppBackend.getInstance(getApplication()).loginToken.getValue())) {
                                DebugLog.logDebug(TAG, "mWiFiPsw1 NO CHANGE");
                            } else if (!TextUtils.isEmpty(AppBackend.getInstance(getApplication()).userNickname.getValue())
                                    && ap.mAccessPointIndex == 1 && ap.mChipIndex == 0
                                    && setting.password.equals(AppBackend.getInstance(getApplication()).userNickname.getValue())) {
                                DebugLog.logDebug(TAG, "mWiFiPsw2 NO CHANGE");
                            } else if (!TextUtils.isEmpty(AppBackend.getInstance(getApplication()).deviceName.getValue()) && ap.mChipIndex == 1 && ap.mAccessPointIndex == 1
                                    && setting.password.equals(AppBackend.getInstance(getApplication()).deviceName.getValue())) {
                                DebugLog.logDebug(TAG, "mWiFiPsw4 NO CHANGE");
                            } else if (!TextUtils.isEmpty(AppBackend.getInstance(getApplication()).guestWifiSsid.getValue()) && ap.mChipIndex == 1 && ap.mAccessPointIndex == 0
                                    && setting.password.equals(AppBackend.getInstance(getApplication()).guestWifiSsid.getValue())) {
                                DebugLog.logDebug(TAG, "mWiFiPsw3 NO CHANGE");
                            } else {
                                return true;
                            }
                        }
                    } else if (!TextUtils.isEmpty(setting.password) && TextUtils.isEmpty(ap.mPassword)) {
                        if (ap.mChipIndex == 0 && ap.mAccessPointIndex == 0 && setting.password.equals(AppBackend.getInstance(getApplication()).loginToken.getValue())) {
                            DebugLog.logDebug(TAG, "mWiFiPsw1 NO CHANGE");
                        } else if (ap.mChipIndex == 0 && ap.mAccessPointIndex == 1 && setting.password.equals(AppBackend.getInstance(getApplication()).userNickname.getValue())) {
                            DebugLog.logDebug(TAG, "mWiFiPsw2 NO CHANGE");
                        } else if (ap.mAccessPointIndex == 1 && ap.mChipIndex == 1 && setting.password.equals(AppBackend.getInstance(getApplication()).deviceName.getValue())) {
                            DebugLog.logDebug(TAG, "mWiFiPsw4 NO CHANGE");
                        } else if (ap.mAccessPointIndex == 0 && ap.mChipIndex == 1 && setting.password.equals(AppBackend.getInstance(getApplication()).guestWifiSsid.getValue())) {
                            DebugLog.logDebug(TAG, "mWiFiPsw3 NO CHANGE");
                        } else {
                            return true;
                        }
                    }
                }
                // The remaining fields decide on the special-connection path: SSID (null-safe),
                // hidden flag, auth mode and enabled switch.
                return (setting.ssid != null ? !setting.ssid.equals(ap.mSSID) : ap.mSSID != null)
                        || setting.hideSsid != ap.mHideHotSpot
                        || setting.authMode != ap.mAuthMode
                        || setting.enabled != ap.mEnableHotSpotSwitch;
            }
            // Local path: an exact match is needed. The password is ignored when the cached auth
            // mode is OPEN. For example, with the same SSID, OPEN on both sides and a form
            // password "x", the entry counts as unchanged.
            if (setting.ssid != null ? setting.ssid.equals(ap.mSSID) : ap.mSSID == null) {
                boolean passwordSame = ap.mAuthMode == BackendAccessPointInfo.AuthMode.OPEN
                        || (setting.password != null ? setting.password.equals(ap.mPassword) : ap.mPassword == null);
                if (passwordSame && setting.hideSsid == ap.mHideHotSpot && setting.authMode == ap.mAuthMode
                        && setting.enabled == ap.mEnableHotSpotSwitch) {
                    return result;
                }
            }
            // Any mismatch above falls through to here and gives true.
            result = true;
        }
        return result;
    }

    /**
     * Sends the host 2.4 GHz entry through saveGuestApInfo, which uses setAccessPointDirect, when
     * the form differs from the cache. It returns true only when a write was started. The enabled
     * flag is not copied from the form, and mIsMeshStatus is forced true when mesh is deployed.
     */
    public final boolean saveHost24GSettings(WifiSettings settings, ResultCallback callback) {
        boolean changed = false;

        if (settings.hostAp24G != null) {
            BackendAccessPointInfo host24G  = copyApInfo(findHost24GAp());
            changed = host24G != null && isApSettingChanged(host24G, settings.hostAp24G);

            if (changed) {
                host24G.mSSID = settings.hostAp24G.ssid;
                host24G.mAuthMode = settings.hostAp24G.authMode;
                host24G.mEncrypType = host24G.mAuthMode.toEncrypType();
                host24G.mPassword = settings.hostAp24G.password;
                host24G.mHideHotSpot = settings.hostAp24G.hideSsid;
                host24G.mMaxConnectedCount = settings.hostAp24G.maxConnected;
                host24G.mNoForwarding = settings.hostAp24G.noForwarding;

                if (isMeshEnabled()) {
                    host24G.mIsMeshStatus = true;
                }

                saveGuestApInfo(host24G, callback);
                return true;
            }
        }

        // Nothing to send: the callback gets false straight away. Chained callers such as
        // handleMeshDisabled go on to their next step anyway.
        if (callback != null) {
            callback.onResult(false);
        }

        return false;
    }

    public final boolean isSwitchChanged(BackendAccessPointInfo ap, ApSetting setting) {
        // Callers first check a copy of the same cached entry for null, so ap is non-null at those
        // calls; setting is dereferenced without a check.
        return setting.enabled != ap.mEnableHotSpotSwitch;
    }

    /**
     * Sends both host entries in one setAccessPointPair call, and only when both need sending. If
     * only one band qualifies it returns false without calling the callback, and the caller then
     * falls back to saveHost24GSettings.
     */
    public final boolean saveBothBandSettings(WifiSettings settings, ResultCallback callback) {
        BackendAccessPointInfo host24G  = null;
        BackendAccessPointInfo host5G  = null;


        if (settings.hostAp24G != null) {
            host24G  = copyApInfo(findHost24GAp());
            // With a cached entry, this is (entry changed) || (no band steering && sync flag differs). A
            // sync-flag change alone resends the entry with its current values.
            if (host24G != null && (isApSettingChanged(host24G, settings.hostAp24G)
                    || !isBandSteerEnabled() && needSyncParas(settings.syncTo5G))) {
                host24G.mSSID = settings.hostAp24G.ssid;
                host24G.mAuthMode = settings.hostAp24G.authMode;
                host24G.mEncrypType = host24G.mAuthMode.toEncrypType();
                host24G.mPassword = settings.hostAp24G.password;
                host24G.mHideHotSpot = settings.hostAp24G.hideSsid;
                host24G.mMaxConnectedCount = settings.hostAp24G.maxConnected;
                host24G.mNoForwarding = settings.hostAp24G.noForwarding;
                // Only the 2.4 GHz copy carries the sync flag; the 5 GHz copy keeps the default
                // that copyApInfo leaves it with.
                host24G.syncTo5G = settings.syncTo5G;
            } else {
                host24G = null;
            }
        }

        if (settings.hostAp5G != null) {
            BackendAccessPointInfo host5GCopy = copyApInfo(findHost5GAp());
            // Same test as for 2.4 GHz. A sync-flag difference with band steering off makes both
            // bands count as changed, so one toggle alone can start the pair write.
            if (host5GCopy != null && (isApSettingChanged(host5GCopy, settings.hostAp5G)
                    || !isBandSteerEnabled() && needSyncParas(settings.syncTo5G))) {
                host5GCopy.mSSID = settings.hostAp5G.ssid;
                host5GCopy.mAuthMode = settings.hostAp5G.authMode;
                host5GCopy.mEncrypType = host5GCopy.mAuthMode.toEncrypType();
                host5GCopy.mPassword = settings.hostAp5G.password;
                host5GCopy.mHideHotSpot = settings.hostAp5G.hideSsid;
                host5GCopy.mMaxConnectedCount = settings.hostAp5G.maxConnected;
                host5GCopy.mNoForwarding = settings.hostAp5G.noForwarding;
                host5G = host5GCopy;
            }
        }


        if (host24G != null && host5G != null) {
            saving.setValue(true);
            DeviceManagerEntry.getInstance(getApplication())
                    .setAccessPointPair(host24G, host5G, new DeviceManagerEntry.Callback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean data) {

                            // wifiSettingChanging is raised before the caller is told the result.
                            // Only the remote follow-up fetch clears it in this callback.
                            AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(true);
                            saving.setValue(false);
                            if (callback != null) {
                                callback.onResult(data);
                            }
                            if (AppUtils.hasSpecialConnectionState(getApplication())) {

                                AppBackend.getInstance(getApplication()).fetchRemoteRouterInfo(new DeviceManagerEntry.Callback<Boolean>() {

                                    @Override
                                    public void onFailure() {

                                    }

                                    @Override
                                    public void onSuccess(Boolean data) {
                                        saving.setValue(false);
                                        AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(false);
                                    }

                                });

                            } else {
                                // The list is emptied before the re-read, so find* and
                                // get*FromList return null until fresh data arrives. A save
                                // started in that window finds no entry and sends nothing.
                                clearAccessPoints();
                                AppBackend.getInstance(getApplication()).refreshAccessPointList();
                            }
                        }

                        @Override
                        public void onFailure() {
                            saving.setValue(false);
                            // Failure re-reads the router state: refreshWifiInfo in the special
                            // state, the backend list otherwise.
                            if (AppUtils.hasSpecialConnectionState(getApplication())) {
                                refreshWifiInfo(null);
                            } else {
                                AppBackend.getInstance(getApplication()).refreshAccessPointList();
                            }
                            if (callback != null) {
                                callback.onResult(false);
                            }
                        }
                    });

            return true;
        }

        return false;
    }

    public final boolean isApInfoChanged(BackendAccessPointInfo first, BackendAccessPointInfo second) {
        // Compares field by field, with equals called on second's SSID and password, so those must
        // be non-null. mCurrentStationNumber is included, so a change in station count alone
        // counts as a change; refreshWifiInfo relies on this to accept a new list.
        return !second.mSSID.equals(first.mSSID)
                || !second.mPassword.equals(first.mPassword)
                || second.mHideHotSpot != first.mHideHotSpot
                || second.mAuthMode != first.mAuthMode
                || second.mMaxConnectedCount != first.mMaxConnectedCount
                || second.mGuestAccessTime != first.mGuestAccessTime
                || second.mCurrentStationNumber != first.mCurrentStationNumber;
    }


    /**
     * Sends the host 5 GHz entry through saveGuestApInfo when the form differs from the cache.
     * Otherwise it reports false synchronously, and applyWifiSettingsWithRetry then moves on to
     * the guest save.
     */
    public final void saveGuest5GSettings(WifiSettings settings, ResultCallback callback) {
        boolean changed = false;
        BackendAccessPointInfo host5G = null;
        if (settings.hostAp5G != null) {
            host5G = copyApInfo(findHost5GAp());
            changed = host5G != null && isApSettingChanged(host5G, settings.hostAp5G);

            if (changed) {
                host5G.mSSID = settings.hostAp5G.ssid;
                host5G.mAuthMode = settings.hostAp5G.authMode;
                host5G.mEncrypType = host5G.mAuthMode.toEncrypType();
                host5G.mPassword = settings.hostAp5G.password;
                host5G.mHideHotSpot = settings.hostAp5G.hideSsid;
                host5G.mMaxConnectedCount = settings.hostAp5G.maxConnected;
                host5G.mNoForwarding = settings.hostAp5G.noForwarding;

                saveGuestApInfo(host5G, callback);
                return;
            }
        }

        if (callback != null) {
            callback.onResult(false);
        }
    }

    /**
     * 检查连接数限制
     * @param hostAp 当前的host ap
     * @param targetCount 设置的目标连接数
     * @return true: 在限制范围内, false: 超过限制
     */
    public boolean checkConnectionLimit(BackendAccessPointInfo hostAp, int targetCount) {
        // 获取指定频段的连接数限制
        int maxStations = getMaxStations(hostAp.mBand);

        // With no cached list nothing can be summed, so the limit is treated as met.
        List<BackendAccessPointInfo> accessPointsList = accessPoints.getValue();

        if (accessPointsList == null || accessPointsList.isEmpty()) {
            return true;
        }

        // 计算其他AP的连接数总和（同频段）
        int totalConnections = 0;

        for (BackendAccessPointInfo ap : accessPointsList) {
            if (hostAp.mBand == ap.mBand) {
                // The edited access point is found by SSID and host flag, not by index. For
                // example, with a 2.4 GHz limit of 20, a host target of 12 and an enabled guest
                // allowing 10, the total is 22 and the result is false. Disabled access points add
                // nothing.
                if (hostAp.mSSID.equals(ap.mSSID) &&
                        hostAp.mIsHost == ap.mIsHost) {
                    // 如果是当前正在配置的AP
                    totalConnections += targetCount;
                } else if (ap.mEnableHotSpotSwitch) {
                    // 其他已开启的AP
                    totalConnections += ap.mMaxConnectedCount;
                }
            }
        }

        return totalConnections <= maxStations;
    }

    // ================== 开关控制 ==================

    public void fetchHotspotStatus(int index, DeviceManagerEntry.Callback<Boolean> callback) {
        // Passes the index to savePmfSettings and relays its result unchanged. There is no state
        // change and no refresh.
        DeviceManagerEntry.getInstance(getApplication()).savePmfSettings(index,
                new DeviceManagerEntry.Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                });
    }





    // ================== 工具方法 ==================

    public final BackendAccessPointInfo copyApInfo(BackendAccessPointInfo source) {
        // Copies the listed fields into a new object, so edits never reach the cached entry.
        // Fields not listed, such as syncTo5G, mBandSteerEnable and mCurrentStationNumber, start
        // with the defaults of a new BackendAccessPointInfo. Returns null for a null source.
        if (source == null) return null;

        BackendAccessPointInfo copy = new BackendAccessPointInfo();
        copy.mChipIndex = source.mChipIndex;
        copy.mAccessPointIndex = source.mAccessPointIndex;
        copy.mEnableHotSpotSwitch = source.mEnableHotSpotSwitch;
        copy.mQrCodeUrl = source.mQrCodeUrl;
        copy.mMaxConnectedCount = source.mMaxConnectedCount;
        copy.mSSID = source.mSSID;
        copy.mPassword = source.mPassword;
        copy.mAuthMode = source.mAuthMode;
        copy.mHideHotSpot = source.mHideHotSpot;
        copy.mNoForwarding = source.mNoForwarding;
        copy.mEncrypType = source.mEncrypType;
        copy.mCountryCode = source.mCountryCode;
        copy.mWirelessMode = source.mWirelessMode;
        copy.mBandWidth = source.mBandWidth;
        copy.mBand = source.mBand;
        copy.mChannel = source.mChannel;
        copy.mIsHost = source.mIsHost;
        copy.mIsMeshStatus = source.mIsMeshStatus;
        copy.mGuestAccessTime = source.mGuestAccessTime;

        return copy;
    }

    // 日志中不输出明文密码
    private static String maskPassword(String password) {
        // A null or empty password is returned as it is, so logs show whether a password is set
        // but never its text.
        return TextUtils.isEmpty(password) ? password : "******";
    }

    /**
     * Entry point for saving the whole form. The host band saves run first, then the guest save in
     * saveWifiSettings, chained through ResultCallback lambdas.
     */
    public void saveWifiSettingsAll(WifiSettings wifiSettings) {
        if (isMeshEnabled()){
            handleMeshEnabled(wifiSettings);
        }else {
            handleMeshDisabled(wifiSettings);
        }
    }

        // ================== 保存方法 ==================

        /**
         * 处理Mesh启用状态
         */
        private void handleMeshEnabled(WifiSettings wifiSettings) {
            // With mesh deployed, the callback only logs. The guest save runs only when nothing on
            // host 2.4 GHz needed writing; if the host write starts, guest edits are not sent by
            // this call.
            boolean saved = saveHost24GSettings(wifiSettings, (result) -> {
                logMeshSaveWifiSettings(result);
            });

            if (!saved) {
                saveWifiSettings(wifiSettings, null);
            }
        }

        private static void logMeshSaveWifiSettings(boolean result) {
            DebugLog.logDebug(TAG, "mesh saveWifiSettings =" + result);
        }

        // ================== 保存方法 ==================

        /**
         * 处理Mesh禁用状态 - 主入口
         */
        private void handleMeshDisabled(WifiSettings wifiSettings) {
            // The both-band result is ignored: success or failure, the guest save follows.
            ResultCallback bothCallback = (result) -> {
                applyWifiSettingsDirect(wifiSettings, result);
            };

            boolean bothSaved = saveBothBandSettings(wifiSettings, bothCallback);

            // Fallback for when both bands were not sent together: host 2.4 GHz first, then host 5
            // GHz, then the guest save. Each step calls its callback even when it sends nothing,
            // so the chain always reaches saveWifiSettings.
            if (!bothSaved) {
                ResultCallback hostCallback = (result) -> {
                    applyWifiSettingsWithRetry(wifiSettings, result);
                };
                saveHost24GSettings(wifiSettings, hostCallback);
            }
        }

        // ================== 保存方法 ==================

        /**
         * 直接应用WiFi设置（回调版本1）
         * 无论结果如何都保存设置
         */
        private void applyWifiSettingsDirect(WifiSettings wifiSettings, boolean result) {
            // The result argument is not used; the guest save runs whatever happened before.
            saveWifiSettings(wifiSettings, null);
        }

        /**
         * 5G设置保存后应用WiFi设置，无论结果如何
         */
        private void applyWifiSettingsCallback(WifiSettings wifiSettings, boolean result) {
            saveWifiSettings(wifiSettings, null);
        }

        /**
         * 先保存5G主网络设置，再应用WiFi设置
         */
        private void applyWifiSettingsWithRetry(WifiSettings wifiSettings, boolean result) {
            // Runs host 5 GHz next, then the guest save through applyWifiSettingsCallback.
            // saveGuest5GSettings reports false synchronously when nothing changed, so the chain
            // does not stop there.
            ResultCallback apCallback = (apResult) -> {
                applyWifiSettingsCallback(wifiSettings, apResult);
            };

            saveGuest5GSettings(wifiSettings, apCallback);
        }


    /**
     * 转换为AccessPointInfo进行日志输出
     */
    public final AccessPointInfo toAccessPointInfo(BackendAccessPointInfo info) {
        // Builds the library bean used only in log strings. Encryption types not listed map to
        // None and auth modes not listed map to OPEN. A null input gives null, which prints as
        // "null" in the log text.
        if (info == null) return null;

        AccessPointInfo apInfo = new AccessPointInfo(info.mChipIndex, info.mAccessPointIndex);
        apInfo.setQrCodeUrl(info.mQrCodeUrl);
        apInfo.enableHotSpotSwitch(info.mEnableHotSpotSwitch);
        apInfo.setGuestSSIDActiveTime(info.mGuestAccessTime);

        SsidInfo ssidInfo = new SsidInfo();
        ssidInfo.setSsid(info.mSSID);

        // 加密类型映射
        HotspotSecurityMode encryType = HotspotSecurityMode.None;
        switch (info.mEncrypType) {
            case AES:
                encryType = HotspotSecurityMode.Aes;
                break;
            case TKIP:
                encryType = HotspotSecurityMode.Tkip;
                break;
            case TKIPCCMP:
                encryType = HotspotSecurityMode.TkipCcmp;
                break;
            case TKIPAES:
                encryType = HotspotSecurityMode.TkipAes;
                break;
            case WEP:
                encryType = HotspotSecurityMode.Wep;
                break;
            case CCMP:
                encryType = HotspotSecurityMode.Ccmp;
                break;
        }
        ssidInfo.setEncrypType(encryType);

        // 认证模式映射
        AuthMode authMode = AuthMode.OPEN;
        switch (info.mAuthMode) {
            case WPAPSK:
                authMode = AuthMode.WPAPSK;
                break;
            case WPA2PSK:
                authMode = AuthMode.WPA2PSK;
                break;
            case WPAPSKWPA2PSK:
                authMode = AuthMode.WPAPSKWPA2PSK;
                break;
            case WPA2PSKWPA3PSK:
                authMode = AuthMode.WPA2PSKWPA3PSK;
                break;
            case WPA3PSK:
                authMode = AuthMode.WPA3PSK;
                break;
            case SHARED:
                authMode = AuthMode.SHARED;
                break;
        }
        ssidInfo.setAuthMode(authMode);

        ssidInfo.setHideSSID(info.mHideHotSpot);
        ssidInfo.setMaxConnectedCount(info.mMaxConnectedCount);
        ssidInfo.setPassword(info.mPassword);
        ssidInfo.setNoForwarding(info.mNoForwarding);

        apInfo.setSsidInfo(ssidInfo);
        return apInfo;
    }

    /**
     * 保存单个AP信息
     */
    public final void saveGuestApInfo(BackendAccessPointInfo apInfo, ResultCallback callback) {
        // Writes one entry with setAccessPointDirect; the host save helpers use it. The caller is
        // told the result before any refresh starts. On success the refresh runs by remote fetch
        // in the special state, or by clear and refreshWifiInfo when guestSupported is set, or
        // else by refreshAccessPointList.
        DeviceState deviceState = remoteState.getValue();
        DeviceInfo deviceInfo = deviceState.currentDevice;

        if (deviceInfo instanceof LocalDevice) {
            String countryCode = ((LocalDevice) deviceInfo).deviceName;
            guestSupported = FeatureConfig.isInCountryList(countryCode);
        }

        saving.setValue(true);

        DeviceManagerEntry.getInstance(getApplication())
                .setAccessPointDirect(apInfo, new DeviceManagerEntry.Callback<Boolean>() {
                    @Override
                    public void onFailure() {
                        if (AppUtils.hasSpecialConnectionState(getApplication())) {
                            refreshWifiInfo(null);
                        } else {
                            AppBackend.getInstance(getApplication()).refreshAccessPointList();
                        }
                        saving.setValue(false);
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(true);
                        // saving is cleared before refreshWifiInfo may be called below. That
                        // method's local branch returns early while saving is true.
                        saving.setValue(false);

                        if (callback != null) {
                            callback.onResult(data);
                        }

                        if (data) {

                            if (AppUtils.hasSpecialConnectionState(getApplication())) {


                                AppBackend.getInstance(getApplication()).fetchRemoteRouterInfo(

                                        new DeviceManagerEntry.Callback<Boolean>() {
                                            @Override
                                            public void onFailure() {
                                            }

                                            @Override
                                            public void onSuccess(Boolean data) {
                                                saving.setValue(false);
                                                AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(false);
                                            }
                                        });
                            } else if (guestSupported) {
                                // The list is emptied first, so the UI shows no stale entries
                                // while refreshWifiInfo re-reads them.
                                clearAccessPoints();
                                refreshWifiInfo(null);
                            } else {
                                AppBackend.getInstance(getApplication()).refreshAccessPointList();
                            }
                            // Counted only when the router reported success.
                            retryCount++;
                        }
                    }
                });
    }

    public boolean decrementRetryCount() {
        // Decrements only when the count is positive and reports whether it did. For example, 2
        // becomes 1 with true, and 0 stays 0 with false.
        if (this.retryCount > 0) {
            this.retryCount--;
            return true;
        }
        return false;
    }



    @SuppressLint("SimpleDateFormat")
    public final long parseDateTime(String dateTimeStr) throws ParseException {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.parse(dateTimeStr).getTime();
    }

    /**
     * Sends both host entries through setAccessPointTriple without testing whether the form
     * changed, and passes getChangedFlags as the index. If no cached host entry exists it returns
     * without calling the callback.
     */
    public void saveRemoteWifiSettings(WifiSettings wifiSettings, final DeviceManagerEntry.Callback<Boolean> callback) {
        BackendAccessPointInfo info24 = null;
        BackendAccessPointInfo info5 = null;
        BackendAccessPointInfo finalAccessPointInfo24G;
        BackendAccessPointInfo finalAccessPointInfo5G;

        ApSetting apSetting24G = wifiSettings.hostAp24G;

        if (apSetting24G != null && (finalAccessPointInfo24G = copyApInfo(findHost24GAp())) != null) {
            DebugLog.logDebug(TAG, "REMOTE 24G");
            finalAccessPointInfo24G.mSSID = apSetting24G.ssid;
            finalAccessPointInfo24G.mAuthMode = apSetting24G.authMode;
            finalAccessPointInfo24G.mEncrypType = apSetting24G.authMode.toEncrypType();
            finalAccessPointInfo24G.mPassword = apSetting24G.password;
            finalAccessPointInfo24G.mHideHotSpot = apSetting24G.hideSsid;
            finalAccessPointInfo24G.mMaxConnectedCount = apSetting24G.maxConnected;
            finalAccessPointInfo24G.mNoForwarding = apSetting24G.noForwarding;
            finalAccessPointInfo24G.syncTo5G = wifiSettings.syncTo5G;
            // The current band-steering state goes with the entry; copyApInfo does not carry this
            // field.
            finalAccessPointInfo24G.mBandSteerEnable = isBandSteerEnabled();

            info24 =  finalAccessPointInfo24G ;
        }

        ApSetting apSetting5G = wifiSettings.hostAp5G;

        // With band steering on, only the 2.4 GHz entry is sent. getChangedFlags still fills the 5
        // GHz bits from the form.
        if (apSetting5G != null && !isBandSteerEnabled()) {
            finalAccessPointInfo5G=copyApInfo(findHost5GAp());
            if (finalAccessPointInfo5G != null) {
                DebugLog.logDebug(TAG, "REMOTE 5G");
                finalAccessPointInfo5G.mSSID = apSetting5G.ssid;
                finalAccessPointInfo5G.mAuthMode = apSetting5G.authMode;
                finalAccessPointInfo5G.mEncrypType = apSetting5G.authMode.toEncrypType();
                finalAccessPointInfo5G.mPassword = apSetting5G.password;
                finalAccessPointInfo5G.mHideHotSpot = apSetting5G.hideSsid;
                finalAccessPointInfo5G.mMaxConnectedCount = apSetting5G.maxConnected;
                finalAccessPointInfo5G.mNoForwarding = apSetting5G.noForwarding;
                finalAccessPointInfo5G.mBandSteerEnable = isBandSteerEnabled();
                info5 =  finalAccessPointInfo5G ;
            }
        }

        if (info24 == null && info5 == null) {
            return;
        }
        saving.setValue(true);
        // Any band that was not sent is filled from the cache, only so the log and
        // tempWifiInfoRestore have full entries.
        BackendAccessPointInfo info24Final = info24 == null ? copyApInfo(findHost24GAp()) : info24;
        BackendAccessPointInfo info5Final = info5 == null ? copyApInfo(findHost5GAp()) : info5;
        DebugLog.logDebug(TAG,("finalAccessPointInfo24G = " + toAccessPointInfo(info24Final)) + ("finalAccessPointInfo5G = " + toAccessPointInfo(info5Final)));

        DeviceManagerEntry.getInstance(getApplication())
                .setAccessPointTriple(getChangedFlags(wifiSettings), info24, info5, new DeviceManagerEntry.Callback<Boolean>() {
                    @Override
                    public void onFailure() {
                        DebugLog.logDebug(TAG,("saveHostAp24GAnd5G onFailure"));
                        AppUtils.showLongToast(getApplication(),getApplication().getString(R.string.router_busy));
                        saving.setValue(false);
                        AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(false);
                        List<BackendAccessPointInfo> list = new ArrayList<>();
                        list.add(getHost24GApFromList());
                        list.add(getGuest24GApFromList());
                        list.add(getHost5GApFromList());
                        list.add(getGuest5GApFromList());
                        // On failure the cached list is rebuilt in slot order and set again, so
                        // observers redraw from the router's last report instead of the form.
                        AppBackend.getInstance(getApplication()).accessPointList.setValue(list);
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(true);
                        saving.setValue(false);
                        DebugLog.logDebug(TAG,("saveHostAp24GAnd5G data = " + result));
                        if (result) {
                            // isSuccess true stores the host passwords in AppBackend and puts the
                            // sent entries into slots 0 and 2 straight away, before the remote
                            // fetch confirms them.
                            tempWifiInfoRestore(info24Final, info5Final, null, null, true);
                            AppBackend.getInstance(getApplication()).fetchRemoteRouterInfoWithFlag(new DeviceManagerEntry.Callback<Boolean>() {
                                @Override
                                public void onFailure() {

                                }

                                @Override
                                public void onSuccess(Boolean data) {
                                    saving.setValue(false);
                                    AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(false);

                                }
                            }, true);

                        } else {
                            AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(false);
                            List<BackendAccessPointInfo> list = new ArrayList<>();
                            list.add(getHost24GApFromList());
                            list.add(getGuest24GApFromList());
                            list.add(getHost5GApFromList());
                            list.add(getGuest5GApFromList());
                            AppBackend.getInstance(getApplication()).accessPointList.setValue(list);
                            AppUtils.showLongToast(getApplication(), getApplication().getString(R.string.router_busy));
                        }
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                });
    }

    /**
     * Returns the first host entry on the 2.4 GHz band, or null for a missing or empty list or no
     * match. Unlike getHost24GApFromList it goes by mBand, not by slot or chip index.
     */
    public BackendAccessPointInfo findHost24GAp() {

        List<BackendAccessPointInfo> list = accessPoints.getValue();
        if ((list != null && !list.isEmpty())) {
            for (BackendAccessPointInfo ap : list) {
                if ((ap != null && !ap.mIsHost) ||  ap == null) {
                    continue;
                }

                if (ap.mBand == BackendAccessPointInfo.HotSpotBand.BAND_2_4_GHZ) {
                    return ap;
                }
            }


            return null;
        }


        return null;
    }

    /**
     * Passes apInfo, which may be null, and an index to updateAccessPoint. Callers in this class
     * pass the guest access time as the index. guestWifiStatus is only updated when apInfo is
     * non-null.
     */
    public final void saveApWithIndex(BackendAccessPointInfo apInfo, int index, DeviceManagerEntry.Callback<Boolean> callback) {
        saving.setValue(true);
        DeviceManagerEntry.getInstance(getApplication()).updateAccessPoint(apInfo, index, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(true);
                if (callback != null) {
                    callback.onSuccess(result);
                }
                // Close only when the write succeeded and the entry sent was switched off; any
                // other non-null entry gives unknown.
                if (apInfo != null) {
                    if (!apInfo.mEnableHotSpotSwitch && result) {
                        guestWifiStatus.setValue(GUEST_WIFI_STATUS_CLOSE);
                    } else {
                        guestWifiStatus.setValue(GUEST_WIFI_STATUS_UNKNOWN);
                    }
                }

                DebugLog.logDebug(TAG, "onSuccess: mGuestWifiStatus" + guestWifiStatus.getValue());
                saving.setValue(false);
                if (result) {
                    if (AppUtils.hasSpecialConnectionState(getApplication())) {
                        AppBackend.getInstance(getApplication()).fetchRemoteRouterInfo(new DeviceManagerEntry.Callback<Boolean>() {
                            @Override
                            public void onFailure() {
                            }

                            @Override
                            public void onSuccess(Boolean data) {
                                saving.setValue(false);
                                AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(false);
                            }
                        });
                    } else {
                        AppBackend.getInstance(getApplication()).refreshAccessPointList();
                    }
                    retryCount++;
                }
            }

            @Override
            public void onFailure() {
                saving.setValue(false);
                guestWifiStatus.setValue(GUEST_WIFI_STATUS_UNKNOWN);
                if (AppUtils.hasSpecialConnectionState(getApplication())) {
                    refreshWifiInfo(null);
                } else {
                    AppBackend.getInstance(getApplication()).refreshAccessPointList();
                }
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });

    }

    /**
     * First non-host entry on 2.4 GHz in accessPoints, or null. Null elements are skipped.
     */
    public BackendAccessPointInfo findGuest24GAp() {

        List<BackendAccessPointInfo> list = accessPoints.getValue();
        if ((list != null && !list.isEmpty())) {
            for (BackendAccessPointInfo ap : list) {
                if ((ap != null && ap.mIsHost) ||  ap == null) {
                    continue;
                }

                if (ap.mBand == BackendAccessPointInfo.HotSpotBand.BAND_2_4_GHZ) {

                    return ap;
                }
            }

        }

        return null;
    }

    /**
     * Writes a single guest entry. On success it re-reads through refreshWifiInfo whatever the
     * connection state, because that method chooses its own remote or local path.
     */
    public void saveGuestApOnly(BackendAccessPointInfo accessPointInfo, DeviceManagerEntry.Callback<Boolean> callback) {
        saving.setValue(true);
        if (accessPointInfo != null) {

            DeviceManagerEntry.getInstance(getApplication())
                    .setAccessPointDirect(accessPointInfo, new DeviceManagerEntry.Callback<Boolean>() {
                        @Override
                        public void onFailure() {
                            if (AppUtils.hasSpecialConnectionState(getApplication())) {
                                refreshWifiInfo(null);
                            } else {
                                AppBackend.getInstance(getApplication()).refreshAccessPointList();
                            }
                            saving.setValue(false);
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }

                        @Override
                        public void onSuccess(Boolean data) {
                            // Cleared before refreshWifiInfo, whose local branch returns early
                            // while saving is true.
                            saving.setValue(false);
                            if (callback != null) {
                                callback.onSuccess(data);
                            }

                            if (data) {

                                refreshWifiInfo(null);
                                retryCount++;

                            }
                        }
                    });

        }
    }

    /**
     * First host entry on 5 GHz, found by band, not by chip index.
     */
    public BackendAccessPointInfo findHost5GAp() {

        List<BackendAccessPointInfo> list = accessPoints.getValue();
        if ((list != null && !list.isEmpty())) {
            for (BackendAccessPointInfo ap : list) {
                if ((ap != null && !ap.mIsHost) ||  ap == null) {
                    continue;
                }

                if (ap.mBand == BackendAccessPointInfo.HotSpotBand.BAND_5_GHZ) {
                    return ap;
                }
            }

        }

        return null;
    }

    /**
     * Resends the cached guest entries with only the access time changed, using the caller's
     * index; this class passes 512 or 1024. Either band is sent as null when it is not cached.
     * saving is not raised here, only cleared in the callbacks.
     */
    public void saveFixedApInfo(int index, WifiSettings settings, DeviceManagerEntry.Callback<Boolean> callback) {
        BackendAccessPointInfo info24 = copyApInfo(findGuest24GAp());
        if (info24 != null)
            info24.mGuestAccessTime = settings.guestAccessTime;
        BackendAccessPointInfo info5 = copyApInfo(findGuest5GAp());
        if (info5 != null)
            info5.mGuestAccessTime = settings.guestAccessTime;
        DeviceManagerEntry.getInstance(getApplication())
                .setAccessPointTriple(index, info24, info5, new DeviceManagerEntry.Callback<Boolean>() {
                    @Override
                    public void onFailure() {
                        saving.setValue(false);
                        guestWifiStatus.setValue(GUEST_WIFI_STATUS_UNKNOWN);
                        if (AppUtils.hasSpecialConnectionState(getApplication())) {
                            refreshWifiInfo(null);
                        } else {
                            AppBackend.getInstance(getApplication()).refreshAccessPointList();
                        }
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        DebugLog.logDebug(TAG, "setAccessPointInfo5GAnd24GFixed onSuccess");
                        AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(true);
                        saving.setValue(false);
                        // The follow-up read happens only when a callback was given, the special
                        // state holds and the index is 2 << 8, which is 512. In saveGuestAp that
                        // means the 1024 call, which has no callback, never re-reads.
                        if (callback != null) {
                            callback.onSuccess(result);

                            DebugLog.logDebug(TAG, "onSuccess: now mGuestWifiStatus" + guestWifiStatus.getValue() + ",index = " + index);
                            if (AppUtils.hasSpecialConnectionState(getApplication())) {
                                if (index == 2 << 8) {
                                    AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(true);
                                    // wifiSettingChanging is held true during the read and cleared
                                    // in both outcomes; then refreshGuestLeftTime updates the
                                    // remaining time.
                                    DeviceManagerEntry.getInstance(getApplication()).getWifiSettings(new DeviceManagerEntry.Callback<CoverageSettings>() {
                                        @Override
                                        public void onFailure() {
                                            AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(false);
                                            DebugLog.logDebug(TAG, "onFailure");
                                        }

                                        @Override
                                        public void onSuccess(CoverageSettings data) {
                                            AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(false);
                                            DebugLog.logDebug(TAG, ("getGuestWiFiLeftTime onSuccess"));
                                            refreshGuestLeftTime();
                                        }
                                    });
                                }
                            }
                        }
                    }

                });
    }

    // ================== 状态查询 ==================

    public int getApTimeLimit() {
        // Returns the time of the first enabled guest entry, 2.4 GHz first, or 0 when neither is
        // enabled. Each getter call runs the lookup again.
        if (getGuest24GApFromList() != null && getGuest24GApFromList().mEnableHotSpotSwitch) {
            DebugLog.logDebug(TAG, "24g mViewModel.getApTimeLimit()) = " + getGuest24GApFromList().mGuestAccessTime);
            return getGuest24GApFromList().mGuestAccessTime;
        }
        if (getGuest5GApFromList() != null && getGuest5GApFromList().mEnableHotSpotSwitch) {
            DebugLog.logDebug(TAG, "5g 2mViewModel.getApTimeLimit()) = " + getGuest5GApFromList().mGuestAccessTime);
            return getGuest5GApFromList().mGuestAccessTime;
        }
        return 0;
    }

    /**
     * In the special state slot 3 is returned when it is non-null, without checking mIsHost.
     * Otherwise it is the first non-host entry on chip 1 with a valid SSID. findGuest5GAp goes by
     * band instead, so the two can return different entries.
     */
    public BackendAccessPointInfo getGuest5GApFromList() {

        List<BackendAccessPointInfo> list = getApList();
        if ((list != null && !list.isEmpty())) {
            DebugLog.logDebug(TAG, "getGuest5GAp wifiApList size = " + list.size());

            if (AppUtils.hasSpecialConnectionState(getApplication())) {
                if (list.size() > 3 && list.get(3) != null) {
                    return list.get(3);
                }
            }
            for (BackendAccessPointInfo ap : list) {
                if ((ap != null && !ap.mIsHost)
                        && ap.mChipIndex == 1 && StringUtils.isSsidValid(ap.mSSID)) {
                    DebugLog.logDebug(TAG, "ap5g name = " + ap.mSSID + ",ap5g enble" + ap.mEnableHotSpotSwitch + ",ap5g mode" + ap.mAuthMode + ",ap5g TIME" + ap.mGuestAccessTime);
                    return ap;
                }
            }

        }

        return null;
    }

    /**
     * Sends the guest 2.4 GHz settings, or only its switch. When guestAp24G is non-null, the
     * cached guest 2.4 GHz entry must exist, because the copy is dereferenced at once. The callers
     * in saveWifiSettings only come here after that copy was found non-null.
     */
    public void applyGuestSettings(WifiSettings settings, DeviceManagerEntry.Callback<Boolean> callback) {
        ApSetting apSettingGuest24G = settings.guestAp24G;
        BackendAccessPointInfo apGuest24G = null;

        if (apSettingGuest24G != null) {
            apGuest24G = copyApInfo(findGuest24GAp());
            apGuest24G.mIsMeshStatus = true;
        }

        if (apGuest24G != null) {
            apGuest24G.mSSID = apSettingGuest24G.ssid;
            apGuest24G.mAuthMode = apSettingGuest24G.authMode;
            apGuest24G.mEncrypType = apSettingGuest24G.authMode.toEncrypType();
            apGuest24G.mPassword = apSettingGuest24G.password;
            apGuest24G.mHideHotSpot = apSettingGuest24G.hideSsid;
            apGuest24G.mMaxConnectedCount = apSettingGuest24G.maxConnected;
            apGuest24G.mEnableHotSpotSwitch = apSettingGuest24G.enabled;
            apGuest24G.mNoForwarding = apSettingGuest24G.noForwarding;
            apGuest24G.mGuestAccessTime = settings.guestAccessTime;
        }

        // isSingleChipMode and isMeshEnabled return the same isMeshDeployed value, so the full
        // entry goes through setAccessPointDirect exactly when mesh is deployed.
        if (isSingleChipMode()) {
            saving.setValue(true);
            // If there is no entry to send, saving has already been raised and no write starts.
            if (apGuest24G != null) {

                DeviceManagerEntry.getInstance(getApplication())
                        .setAccessPointDirect(apGuest24G, new DeviceManagerEntry.Callback<Boolean>() {
                            @Override
                            public void onFailure() {
                                if (AppUtils.hasSpecialConnectionState(getApplication())) {
                                    refreshWifiInfo(null);
                                } else {
                                    AppBackend.getInstance(getApplication()).refreshAccessPointList();
                                }
                                saving.setValue(false);
                                if (callback != null) {
                                    callback.onFailure();
                                }
                            }

                            @Override
                            public void onSuccess(Boolean data) {
                                saving.setValue(false);
                                if (callback != null) {
                                    callback.onSuccess(data);
                                }

                                if (data) {
                                    AppBackend.getInstance(getApplication()).refreshAccessPointList();
                                    retryCount++;
                                }
                            }
                        });
            }
        } else {
            // Otherwise only the switch is sent, with switchHotspotChip; SSID and password edits
            // are not part of this call. The chip index is 2 when the running state reports
            // mChip2SupporGuestSsidNum "2", and 1 otherwise, including when it is empty.
            int index = 1;
            boolean enableHotSpot = apGuest24G != null ? apGuest24G.mEnableHotSpotSwitch : false;

            if ("2".equals(runningState.getValue().mChip2SupporGuestSsidNum)) {
                index = 2;
            }

            final boolean enabledFlag = enableHotSpot;

            DeviceManagerEntry.getInstance(getApplication())
                    .switchHotspotChip(index, enableHotSpot, new DeviceManagerEntry.Callback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {
                            AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(true);
                            if (result) {
                                DebugLog.logDebug(TAG, "switchHotspotChip");
                                // The status follows the requested switch value, not a re-read.
                                // Writing open or close here is what lets refreshWifiInfo re-read
                                // when the router's report disagrees.
                                guestWifiStatus.setValue(enabledFlag ? GUEST_WIFI_STATUS_OPEN : GUEST_WIFI_STATUS_CLOSE);
                                DebugLog.logDebug(TAG, "close: mGuestWifiStatus" + guestWifiStatus.getValue());
                                saving.setValue(false);
                                if (AppUtils.hasSpecialConnectionState(getApplication())) {

                                    AppBackend.getInstance(getApplication()).fetchRemoteRouterInfo(new DeviceManagerEntry.Callback<Boolean>() {
                                        @Override
                                        public void onFailure() {

                                        }

                                        @Override
                                        public void onSuccess(Boolean data) {
                                            saving.setValue(false);
                                            AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(false);
                                        }
                                    });


                                } else {
                                    AppBackend.getInstance(getApplication()).refreshAccessPointList();
                                }

                                retryCount++;
                            }

                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        }

                        @Override
                        public void onFailure() {
                            // Failure sets the status to unknown and tells the caller; saving is
                            // not changed here.
                            guestWifiStatus.setValue(GUEST_WIFI_STATUS_UNKNOWN);
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                    });
        }
    }

    /**
     * First non-host entry on 5 GHz, or null.
     */
    public BackendAccessPointInfo findGuest5GAp() {

        List<BackendAccessPointInfo> list = accessPoints.getValue();
        if ((list != null && !list.isEmpty())) {
            for (BackendAccessPointInfo ap : list) {
                if ((ap != null && ap.mIsHost) ||  ap == null) {
                    continue;
                }

                if (ap.mBand == BackendAccessPointInfo.HotSpotBand.BAND_5_GHZ) {
                    return ap;
                }
            }


            return null;
        }

        return null;
    }

    /**
     * Rebuilds the cached list in slot order host 2.4, guest 2.4, host 5, guest 5 from the entries
     * just sent, filling gaps from the current list. It also stores their passwords in AppBackend
     * for isApSettingChanged. isSuccess true handles host entries, false guest entries.
     */
    public final void tempWifiInfoRestore(
            BackendAccessPointInfo last24G,
            BackendAccessPointInfo last5G,
            BackendAccessPointInfo lastGuest24G,
            BackendAccessPointInfo lastGuest5G,
            boolean isSuccess) {
        DebugLog.logDebug(TAG,"tempWifiInfoRestore info24G = " + toAccessPointInfo(last24G) +
                ",info5G = " + toAccessPointInfo(last5G) +
                ", guest24G = " + toAccessPointInfo(lastGuest24G) +
                ", guest5G = " + toAccessPointInfo(lastGuest5G));
        List<BackendAccessPointInfo> list = new ArrayList<>();

        if (isSuccess) {
            // A null entry stores "", so isApSettingChanged's emptiness check skips that slot.
            AppBackend.getInstance(getApplication()).loginToken.setValue(last24G == null ? "" : last24G.mPassword);
            AppBackend.getInstance(getApplication()).guestWifiSsid.setValue(last5G == null ? "" : last5G.mPassword);

            // The getters read the list that is about to be replaced, so the new list is built
            // from the old one before it is set.
            list.add(last24G == null ? getHost24GApFromList() : last24G);
            list.add(getGuest24GApFromList());
            list.add(last5G == null ? getHost5GApFromList() : last5G);
            list.add(getGuest5GApFromList());
                DebugLog.logDebug(TAG, "mWiFiPsw1 = " + maskPassword(AppBackend.getInstance(getApplication()).loginToken.getValue()) + ", mWiFiPsw3 = " + maskPassword(AppBackend.getInstance(getApplication()).guestWifiSsid.getValue()));

        } else {
            AppBackend.getInstance(getApplication()).userNickname.setValue(lastGuest24G == null ? "" : lastGuest24G.mPassword);
            AppBackend.getInstance(getApplication()).deviceName.setValue(lastGuest5G == null ? "" : lastGuest5G.mPassword);

            list.add(getHost24GApFromList());
            list.add(lastGuest24G == null ? getGuest24GApFromList() : lastGuest24G);
            list.add(getHost5GApFromList());

            // The guest 5 GHz entry takes the guest 2.4 GHz switch and is changed in place. info24
            // must be non-null whenever info5 is. When info5 is null only three slots are filled,
            // and slot 3 lookups fall back to the chip search.
            BackendAccessPointInfo info5 = lastGuest5G == null ? getGuest5GApFromList() : lastGuest5G;
            BackendAccessPointInfo info24 = lastGuest24G == null ? getGuest24GApFromList() : lastGuest24G;
            if (info5 != null) {
                info5.mEnableHotSpotSwitch = info24.mEnableHotSpotSwitch;
                list.add(info5);
            }
            DebugLog.logDebug(TAG, "mWiFiPsw2 = " + maskPassword(AppBackend.getInstance(getApplication()).userNickname.getValue()) + ", mWiFiPsw4 = " + maskPassword(AppBackend.getInstance(getApplication()).deviceName.getValue()));
        }
        AppBackend.getInstance(getApplication()).accessPointList.setValue(list);
        DebugLog.logDebug(TAG, "tempWifiInfoRestore mAPList size = " + AppBackend.getInstance(getApplication()).accessPointList.getValue().size());
    }

    /**
     * In the special state slot 1 is returned when it is non-null, without checking mIsHost.
     * Otherwise it is the first non-host entry of any band.
     */
    public BackendAccessPointInfo getGuest24GApFromList() {

        List<BackendAccessPointInfo> list = getApList();
        if ((list != null && !list.isEmpty())) {
            if (AppUtils.hasSpecialConnectionState(getApplication())) {
                if (list.size() > 1 && list.get(1) != null) {
                    return list.get(1);
                }
            }
            for (BackendAccessPointInfo ap : list) {

                if ((ap == null || ap.mIsHost)) {
                    continue;
                }
                return ap;

            }
        }

        return null;
    }

    /**
     * Finds the first prefix length i for which the prefix fails isHotspotPasswordValid and cuts
     * the text to i - 1 characters (i when i is 1 or less). For example, a 10-character input
     * whose 7-character prefix is the first to fail becomes its first 6 characters. The full
     * string is never tested, so input with no failing prefix comes back unchanged.
     */
    public String trimHotspotPassword(String str) {

        String result = str;
        int i;
        for (i = 0; i < result.length(); i++) {
            String forPsw = result.substring(0, i);
            if (!StringUtils.isHotspotPasswordValid(forPsw)) {
                result = result.substring(0, i > 1 ? i - 1 : i);

                break;
            }

        }
        return result;
    }

    // ================== 统计信息 ==================

    public int getDeviceCount() {

        // Null list counts as 0.
        return clientDevices.getValue() == null ? 0 : clientDevices.getValue().size();
    }

    /**
     * Updates guestLeftTime. In the special state it first tries the router info already cached;
     * otherwise, or if that fails, it reads the Wi-Fi settings from the router. Parse errors on
     * the cached value are only printed, and the read path is then used.
     */
    public void refreshGuestLeftTime() {
        try {
            if (AppUtils.hasSpecialConnectionState(getApplication())) {
                if (remoteRouter != null && remoteRouter.getValue() != null && !TextUtils.isEmpty(remoteRouter.getValue().getGuestLeftTime())) {
                    long last = parseDateTime(remoteRouter.getValue().getGuestLeftTime());

                    retryCount++;
                    // Seconds until the parsed time, with integer division. A deadline 90,500 ms
                    // ahead gives "90", and a past deadline gives a negative number.
                    guestLeftTime.setValue(String.valueOf((last - System.currentTimeMillis()) / 1000));

                    DebugLog.logDebug(TAG, "mLeftTime = " + last + ",router LeftTime = " + remoteRouter.getValue().getGuestLeftTime());
                    return;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (AppUtils.hasSpecialConnectionState(getApplication())) {

            DeviceInfo deviceInfo = AppBackend.getInstance(getApplication()).deviceState.getValue().currentDevice;
            // In the special connection state no read is made for listed remote models, or while
            // mWifiSettingChange.getValue() is true.
            if ((deviceInfo instanceof RemoteDevice) && FeatureConfig.isInCountryList(((RemoteDevice) deviceInfo).deviceModel)) {
                return;
            }
            if (AppBackend.getInstance(getApplication()).wifiSettingChanging.getValue()) {
                return;
            }
        }
        DebugLog.logDebug(TAG, "getGuestWiFiLeftTime");
        // The flag is raised before the read and cleared in both callbacks. In the special state,
        // refreshGuestLeftTime itself checks it, so a second read does not start while one is in
        // flight.
        AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(true);
        DeviceManagerEntry.getInstance(getApplication()).getWifiSettings(new DeviceManagerEntry.Callback<CoverageSettings>() {
            @Override
            public void onFailure() {
                AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(false);
                DebugLog.logDebug(TAG, "onFailure");
            }

            @Override
            public void onSuccess(CoverageSettings data) {
                AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(false);
                // In the special state the range is a timestamp turned into seconds left. Locally
                // the router's string is stored as it is.
                if (AppUtils.hasSpecialConnectionState(getApplication())) {
                    long leftTime;

                    try {
                        leftTime = parseDateTime(data.getCoverageRange());
                        retryCount++;
                        guestLeftTime.setValue(String.valueOf((leftTime - System.currentTimeMillis()) / 1000));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }

                DebugLog.logDebug(TAG, "data.getmQueryGuestWiFiLeftTime() = " + data.getCoverageRange());

                retryCount++;
                if (FeatureConfig.isInCountryList("")) {
                    DebugLog.logDebug(TAG, "data.getWiFiGuestLimiteTime() = " + data.getCoverageMode());
                    guestLimitTime.setValue(data.getCoverageMode());
                }

                guestLeftTime.setValue(data.getCoverageRange());
            }
        });
    }

    /**
     * Returns a bit mask of guest fields that differ from the cache. For 2.4 GHz: 0x1 SSID, 0x2
     * password, 0x4 hidden, 0x8 auth, 0x100 access time; for 5 GHz: 0x10, 0x20, 0x40, 0x80. For
     * example, a new 2.4 GHz SSID plus a hidden change gives 0x5. The form band must be non-null
     * whenever its cached entry exists.
     */
    public int compareGuestChanges(WifiSettings wifiSettings) {
        int changedFlags = 0;

        BackendAccessPointInfo guestAp=getGuest24GApFromList();
        BackendAccessPointInfo guestAp5g=getGuest5GApFromList();
        if (guestAp != null) {
            DebugLog.logDebug(TAG, "mApGuest.mSsid = " + wifiSettings.guestAp24G.ssid + ", mApGuest.mPassword = " + maskPassword(wifiSettings.guestAp24G.password) + ", mApGuest.mGuestAccessTime = " + wifiSettings.guestAccessTime + ", mApGuest.mAuthMode = " + wifiSettings.guestAp24G.authMode + ", mApGuest.mHideSsid = " + wifiSettings.guestAp24G.hideSsid +
                    ", guestAp.mPassword = " + maskPassword(guestAp.mPassword) + ", guestAp.mSSID = " + guestAp.mSSID + ", guestAp.mHideHotSpot = " + guestAp.mHideHotSpot + ", guestAp.mAuthMode = " + guestAp.mAuthMode + ", guestAp.mGuestAccessTime = " + guestAp.mGuestAccessTime);

            if ((wifiSettings.guestAp24G.ssid != null && !wifiSettings.guestAp24G.ssid.equals(guestAp.mSSID)) ||
                    (wifiSettings.guestAp24G.ssid == null && guestAp.mSSID != null)) {
                changedFlags |= 0x0000_0001;
            }

            // Password rule: differing non-empty values, or an empty form against a non-empty
            // cache, set the bit. Both empty, or null against empty, do not.
            if ((!TextUtils.isEmpty(wifiSettings.guestAp24G.password) && !wifiSettings.guestAp24G.password.equals(guestAp.mPassword)) ||
                    (TextUtils.isEmpty(wifiSettings.guestAp24G.password) && !TextUtils.isEmpty(guestAp.mPassword))) {
                changedFlags |= 0x0000_0002;
            }

            if (wifiSettings.guestAp24G.hideSsid != guestAp.mHideHotSpot) {
                changedFlags |= 0x0000_0004;
            }

            if (wifiSettings.guestAp24G.authMode != guestAp.mAuthMode) {
                changedFlags |= 0x0000_0008;
            }
            // Only the 2.4 GHz pass compares the access time; there is no 5 GHz time bit.
            if(guestAp.mGuestAccessTime!=wifiSettings.guestAccessTime){
                changedFlags |= 0x0000_0100;
            }
        }

        if (guestAp5g != null) {

            DebugLog.logDebug(TAG, "mApGuest5g.mSsid = " + wifiSettings.guestAp5G.ssid + ", mApGuest5g.mPassword = " + maskPassword(wifiSettings.guestAp5G.password) + ", mApGuest5g.mAuthMode = " + wifiSettings.guestAp5G.authMode + ", mApGuest5g.mHideSsid = " + wifiSettings.guestAp5G.hideSsid +
                    ", guestAp.mPassword = " + maskPassword(guestAp5g.mPassword) + ", guestAp.mSSID = " + guestAp5g.mSSID + ", guestAp.mHideHotSpot = " + guestAp5g.mHideHotSpot + ", guestAp.mAuthMode = " + guestAp5g.mAuthMode);

            if ((wifiSettings.guestAp5G.ssid != null && !wifiSettings.guestAp5G.ssid.equals(guestAp5g.mSSID)) ||
                    (wifiSettings.guestAp5G.ssid == null && guestAp5g.mSSID != null)) {
                changedFlags |= 0x0000_0010;
            }

            if ((!TextUtils.isEmpty(wifiSettings.guestAp5G.password) && !wifiSettings.guestAp5G.password.equals(guestAp5g.mPassword)) ||
                    (TextUtils.isEmpty(wifiSettings.guestAp5G.password) && !TextUtils.isEmpty(guestAp5g.mPassword))) {
                changedFlags |= 0x0000_0020;
            }

            if (wifiSettings.guestAp5G.hideSsid != guestAp5g.mHideHotSpot) {
                changedFlags |= 0x0000_0040;
            }

            if (wifiSettings.guestAp5G.authMode != guestAp5g.mAuthMode) {
                changedFlags |= 0x0000_0080;
            }
        }
        return changedFlags;
    }

    public BackendAccessPointInfo getHostApByBand(BackendAccessPointInfo.HotSpotBand hotSpotBand) {

        List<BackendAccessPointInfo> list = accessPoints.getValue();
        if ((list != null && !list.isEmpty())) {
            for (BackendAccessPointInfo ap : list
            ) {

                // Unlike the find* methods, elements are dereferenced without a null check.
                if (ap.mBand == hotSpotBand && ap.mIsHost) {
                    return ap;

                }
            }
        }

        return null;
    }

    public List<BackendAccessPointInfo> getApList() {
        return accessPoints.getValue();
    }

    /**
     * In the special state slot 0 is used if it is a host entry. Otherwise it is the first host
     * entry on chip 0.
     */
    public BackendAccessPointInfo getHost24GApFromList() {

        List<BackendAccessPointInfo> list = getApList();
        if ((list != null && !list.isEmpty())) {
            DebugLog.logDebug(TAG, "getHostWifi24gAp wifiApList size = " + list.size());

            if (AppUtils.hasSpecialConnectionState(getApplication())) {
                if (list.size() > 0 && list.get(0) != null && list.get(0).mIsHost) {
                    return list.get(0);
                }
            }
            for (BackendAccessPointInfo ap : list) {

                DebugLog.logDebug(TAG, "getHostWifi24gAp ap. list = " + ap);
                if ((ap != null && ap.mIsHost) && ap.mChipIndex == 0) {

                    return ap;
                }
            }

        }

        return null;
    }

    /**
     * In the special state slot 2 is used if it is a host entry. Otherwise it is the first host
     * entry on chip 1.
     */
    public BackendAccessPointInfo getHost5GApFromList() {

        List<BackendAccessPointInfo> list = getApList();
        if ((list != null && !list.isEmpty())) {
            if (AppUtils.hasSpecialConnectionState(getApplication())) {
                if (list.size() > 2 && list.get(2) != null && list.get(2).mIsHost) {
                    return list.get(2);
                }
            }
            for (BackendAccessPointInfo ap : list) {

                DebugLog.logDebug(TAG,"getHostWifi5gAp ap. list = " + ap);
                if ((ap != null && ap.mIsHost) && ap.mChipIndex == 1) {

                    return ap;
                }
            }

        }

        return null;
    }

    public BackendAccessPointInfo getHostApFromList() {

        List<BackendAccessPointInfo> list = getApList();
        if ((list != null && !list.isEmpty())) {
            DebugLog.logDebug(TAG, "getHostWifiAp wifiApList size = " + list.size());

            // In the special state slot 0 is preferred over slot 2. Otherwise it is the first host
            // entry in list order.
            if (AppUtils.hasSpecialConnectionState(getApplication())) {
                if (list.size() > 0 && list.get(0) != null && list.get(0).mIsHost) {
                    return list.get(0);
                }
                if (list.size() > 2 && list.get(2) != null && list.get(2).mIsHost) {
                    return list.get(2);
                }
            }
            for (BackendAccessPointInfo ap : list) {

                DebugLog.logDebug(TAG, "getHostWifiAp ap. list = " + ap);
                if ((ap != null && ap.mIsHost)) {

                    return ap;
                }
            }


        }

        return null;
    }

    /**
     * Returns null for a missing or empty list, but an empty list when no entry qualifies. In the
     * special state only slots 0 and 2 can be included, so host entries in other positions are
     * left out.
     */
    public List<BackendAccessPointInfo> getHostApList() {

        List<BackendAccessPointInfo> list = getApList();
        if ((list != null && !list.isEmpty())) {
            DebugLog.logDebug(TAG, "getHostWifiApList wifiApList size = " + list.size());


            List<BackendAccessPointInfo> hostWifiApList = new ArrayList<>();
            if (AppUtils.hasSpecialConnectionState(getApplication())) {
                if (list.size() > 0 && list.get(0) != null && list.get(0).mIsHost) {
                    hostWifiApList.add(list.get(0));
                }
                if (list.size() > 2 && list.get(2) != null && list.get(2).mIsHost) {
                    hostWifiApList.add(list.get(2));
                }
                return hostWifiApList;
            }
            for (BackendAccessPointInfo ap : list) {

                DebugLog.logDebug(TAG, "getHostWifiApList ap. list = " + ap);
                if (ap != null && ap.mIsHost) {

                    hostWifiApList.add(ap);
                }
            }

            return hostWifiApList;
        }

        return null;
    }

    /**
     * 计算需要同步的配置参数
     */
    public int getChangedFlags(WifiSettings wifiSettings) {
        int changedFlags = 0;

        BackendAccessPointInfo guestAp = getHost24GApFromList();
        BackendAccessPointInfo host5gAp = getHost5GApFromList();
            DebugLog.logDebug(TAG,"wifiSettings.mAp24G.mSsid = " + wifiSettings.hostAp24G.ssid + ", wifiSettings.mAp24G.mPassword = "
                    + maskPassword(wifiSettings.hostAp24G.password) + ", wifiSettings.mAp24G.mAuthMode = " +
                            wifiSettings.hostAp24G.authMode + ", wifiSettings.mAp24G.mHideSsid = " + wifiSettings.hostAp24G.hideSsid +
                            ", guestAp.mPassword = " + maskPassword(guestAp.mPassword) + ", guestAp.mSSID = "
                            + guestAp.mSSID + ", guestAp.mHideHotSpot = " + guestAp.mHideHotSpot +
                            ", guestAp.mAuthMode = " + guestAp.mAuthMode);

            if ((wifiSettings.hostAp24G.ssid != null && !wifiSettings.hostAp24G.ssid.equals(guestAp.mSSID)) ||
                    (wifiSettings.hostAp24G.ssid == null && guestAp.mSSID != null)) {
                changedFlags |= 0x0000_0001;
            }

            if ((!TextUtils.isEmpty(wifiSettings.hostAp24G.password) && !wifiSettings.hostAp24G.password.equals(guestAp.mPassword)) ||
                    (TextUtils.isEmpty(wifiSettings.hostAp24G.password) && !TextUtils.isEmpty(guestAp.mPassword))) {
                changedFlags |= 0x0000_0002;
            }

            if (wifiSettings.hostAp24G.hideSsid != guestAp.mHideHotSpot) {
                changedFlags |= 0x0000_0004;
            }

            if (wifiSettings.hostAp24G.authMode != guestAp.mAuthMode) {
                changedFlags |= 0x0000_0008;
            }


            DebugLog.logDebug(TAG, "24 G guestWifiChanged = " + changedFlags);


        // The 5 GHz pass needs a cached host 5 GHz entry, and then it also dereferences hostAp5G.
        if (host5gAp != null) {
            DebugLog.logDebug(TAG,"wifiSettings.mAp5G.mSsid = "
                    + wifiSettings.hostAp5G.ssid + ", wifiSettings.mAp5G.mPassword = "
                    + maskPassword(wifiSettings.hostAp5G.password)
                    + ", wifiSettings.mAp5G.mAuthMode = " + wifiSettings.hostAp5G.authMode
                    + ", wifiSettings.mAp5G.mHideSsid = " + wifiSettings.hostAp5G.hideSsid
                    + ", host5GAp.mPassword = " + maskPassword(host5gAp.mPassword) + ", host5GAp.mSSID = "
                    + host5gAp.mSSID
                    + ", host5GAp.mHideSsid = " + host5gAp.mHideHotSpot + ", host5GAp.mAuthMode = "
                    + host5gAp.mAuthMode);

            if ((wifiSettings.hostAp5G.ssid != null && !wifiSettings.hostAp5G.ssid.equals(host5gAp.mSSID)) ||
                    (wifiSettings.hostAp5G.ssid == null && host5gAp.mSSID != null)) {
                changedFlags |= 0x0000_0010;
            }

            if ((!TextUtils.isEmpty(wifiSettings.hostAp5G.password) && !wifiSettings.hostAp5G.password.equals(host5gAp.mPassword)) ||
                    (TextUtils.isEmpty(wifiSettings.hostAp5G.password) && !TextUtils.isEmpty(host5gAp.mPassword))) {
                changedFlags |= 0x0000_0020;
            }

            if ((wifiSettings.hostAp5G.hideSsid != host5gAp.mHideHotSpot)) {
                changedFlags |= 0x0000_0040;

            }

            if (wifiSettings.hostAp5G.authMode != host5gAp.mAuthMode) {
                changedFlags |= 0x0000_0080;
            }

            DebugLog.logDebug(TAG, "24/5 G guestWifiChanged = " + changedFlags);
        }

        return changedFlags;
    }

    // ================== 初始化状态 ==================

    /**
     * 刷新路由器运行状态
     */
    public final void fetchRouterRunningState() {
        // A failed read is ignored. A successful one replaces runningState, whose wifi_lbd_enable,
        // wifi_syncparas_flag and mChip2SupporGuestSsidNum drive band steering, sync and guest
        // checks.
        DeviceManagerEntry.getInstance(getApplication())
                .getRunningState(new DeviceManagerEntry.Callback<RouterRunningStateInfo>() {
                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onSuccess(RouterRunningStateInfo data) {
                        AppBackend.getInstance(getApplication()).routerRunningState.setValue(data);
                    }
                });
    }

    public boolean isGuest24GSettingChanged(WifiSettings wifiSettings) {
        // Each of these four checks gives false when the form band is null or there is no cached
        // entry; otherwise isApSettingChanged decides.
        if (wifiSettings.guestAp24G == null) return false;
        BackendAccessPointInfo apInfo=copyApInfo(findGuest24GAp());

        return apInfo !=null && isApSettingChanged(apInfo, wifiSettings.guestAp24G);
    }

    public boolean isHost24GSettingChanged(WifiSettings wifiSettings) {
        if (wifiSettings.hostAp24G == null) return false;
        BackendAccessPointInfo apInfo=copyApInfo(findHost24GAp());
        return apInfo !=null && isApSettingChanged(apInfo, wifiSettings.hostAp24G);
    }

    /**
     * In the special state there are three tests in order: the flag on the host 2.4 GHz entry; the
     * router info reporting support and enable; or both host entries enabled with the same auth
     * mode, hidden flag, SSID and password. Locally the answer is false when
     * isInTrustedNumbers("") is true, and otherwise it depends on wifi_lbd_enable being "1".
     */
    public boolean isBandSteerEnabled() {
        if (AppUtils.hasSpecialConnectionState(getApplication())) {
            if (getHost24GApFromList()!=null && getHost24GApFromList().mBandSteerEnable) {
                Log.d(TAG, "is5GOptimized: " + getHost24GApFromList().mBandSteerEnable);
                return true;
            }
            if (remoteRouter.getValue() != null && remoteRouter.getValue().getBandStreerSupport() &&
                    remoteRouter.getValue().getBandStreerEnable()) {

                DebugLog.logDebug(TAG, "getBandStreerEnable: ");
                return true;
            }
            if (findHost5GAp()!=null && findHost24GAp()!=null
                    && findHost5GAp().mEnableHotSpotSwitch && findHost24GAp().mEnableHotSpotSwitch
                    && findHost5GAp().mAuthMode==findHost24GAp().mAuthMode
                    && findHost5GAp().mHideHotSpot==findHost24GAp().mHideHotSpot
                    && findHost24GAp().mSSID.equals(findHost5GAp().mSSID)
            ) {

                // Two empty passwords count as equal. A null 2.4 GHz password with a non-empty 5
                // GHz one gives false.
                if (TextUtils.isEmpty(findHost5GAp().mPassword)
                        && TextUtils.isEmpty(findHost24GAp().mPassword)
                ) {
                    return true;
                }
                return findHost24GAp().mPassword != null && findHost24GAp().mPassword
                        .equals(findHost5GAp().mPassword);
            }
            return false;
        }

        if (FeatureConfig.isInTrustedNumbers("")) {
            return false;
        }
        return "1".equals(runningState.getValue().wifi_lbd_enable);
    }
    public boolean isGuest5GSettingChanged(WifiSettings wifiSettings) {
        if (wifiSettings.guestAp5G == null) return false;
        BackendAccessPointInfo apInfo=copyApInfo(findGuest5GAp());

        return apInfo !=null && isApSettingChanged(apInfo, wifiSettings.guestAp5G);
    }

    public boolean isHost5GSettingChanged(WifiSettings wifiSettings) {
        if (wifiSettings.hostAp5G == null) return false;
        BackendAccessPointInfo apInfo=copyApInfo(findHost5GAp());
        return apInfo !=null && isApSettingChanged(apInfo, wifiSettings.hostAp5G);
    }

    public boolean isMeshEnabled(){
        return AppBackend.getInstance(getApplication()).isMeshDeployed();
    }

    public boolean isSingleChipMode(){
        return AppBackend.getInstance(getApplication()).isMeshDeployed();
    }
    /**
     * 判断同频访客WiFi时间是否改变
     */
    public boolean isGuestTimeChanged(int newGuestAccessTime) {
        BackendAccessPointInfo apInfo = getGuest24GApFromList();
        if (apInfo != null && getGuest24GApFromList().mEnableHotSpotSwitch) {
            return getGuest24GApFromList().mGuestAccessTime != newGuestAccessTime;
        }

        if (getGuest5GApFromList() != null && getGuest5GApFromList().mEnableHotSpotSwitch) {
            return getGuest5GApFromList().mGuestAccessTime != newGuestAccessTime;
        }

        // 如果都没有找到，返回 false
        return false;
    }


    // 获取指定频段的连接数限制
    public int getMaxStations(BackendAccessPointInfo.HotSpotBand band) {
        // Any band other than 2.4 GHz, null included, gets the 5 GHz limit.
        return band == BackendAccessPointInfo.HotSpotBand.BAND_2_4_GHZ ? maxStations24G : maxStations5G;
    }
    /**
     * True when isInTrustedNumbers("") is true. In the special state it is true if either guest
     * slot is missing or has no SSID. Locally an empty mChip2SupporGuestSsidNum or "1" gives true,
     * and any other value such as "2" gives false.
     */
    public boolean isGuestSsidEmpty() {
        if (FeatureConfig.isInTrustedNumbers("")) {
            return true;
        }
            if (AppUtils.hasSpecialConnectionState(getApplication())) {

                return getGuest24GApFromList()==null|| TextUtils.isEmpty(getGuest24GApFromList().mSSID)||
                        getGuest5GApFromList()==null|| TextUtils.isEmpty(getGuest5GApFromList().mSSID);

            }


            return TextUtils.isEmpty(runningState.getValue().mChip2SupporGuestSsidNum)
                    ? true
                    : "1".equals(runningState.getValue().mChip2SupporGuestSsidNum);

    }

    /**
     * Check if Band Steer feature is supported on current device
     */
    public boolean isBandSteerSupported() {

        boolean hasTripleFlagSupport = AppUtils.hasSpecialConnectionState(getApplication());

        if (hasTripleFlagSupport) {
            // In the special state only the cached router info is asked; the device features are
            // not checked.
            return remoteRouter.getValue() != null && remoteRouter.getValue().getBandStreerSupport();
        }


        DeviceState mDeviceState = remoteState.getValue();
        DeviceInfo deviceInfo = mDeviceState.currentDevice;

        if (deviceInfo == null || deviceInfo.features == null) {
            return false;
        }

        if (FeatureConfig.isInTrustedNumbers("")) {
            return false;
        }

        if (deviceInfo instanceof LocalDevice) {
            LocalDevice localDevice = (LocalDevice) deviceInfo;
            // For a local device either the device flag or the feature flag is enough. Other
            // devices use the feature flag alone.
            return localDevice.supportBandSteer || deviceInfo.features.bandSteerSupported;
        } else {
            return deviceInfo.features.bandSteerSupported;
        }
    }

    /**
     * Check if sync parameters update is needed
     * @param boolSyncParas Target sync state
     * @return true if update is needed, false otherwise
     */
    public boolean needSyncParas(boolean boolSyncParas) {
        // Return false if mesh is enabled
        if (isMeshEnabled()) {
            return false;
        }

        // Return false if WiFi lbd is enabled
        if ("1".equals(runningState.getValue().wifi_lbd_enable)) {
            return false;
        }

        // Compare current sync state with target state
        boolean currentSyncParas = isSyncParasEnabled();
        // For example, a router flag "1" (true) with a form value of false gives true, and
        // saveBothBandSettings then resends both host entries.
        return currentSyncParas != boolSyncParas;
    }


    public boolean isSyncParasEnabled() {
        // Only the exact string "1" counts as enabled.
        return  "1".equals(runningState.getValue().wifi_syncparas_flag);
    }


    public boolean isHost24GEnabled() {
        // Locally the answer is always true. In the special state it is false only when a host 2.4
        // GHz entry exists and is switched off.
        if (AppUtils.hasSpecialConnectionState(getApplication())) {
            DebugLog.logDebug(TAG, "getAccessPointInfo24G = " + findHost24GAp());
            if (findHost24GAp() != null && !findHost24GAp().mEnableHotSpotSwitch) {
                DebugLog.logDebug(TAG, "no mEnableHotSpotSwitch");

                return false;
            }

            DebugLog.logDebug(TAG, "mEnableHotSpotSwitch");
        }


        return true;
    }

    /**
     * Sends the guest 2.4 GHz entry with setAccessPointDirect. ap24G stays null when the form or
     * cache is missing, or when nothing changed outside the special state, and the call is still
     * made. callback must be non-null, since both outcomes call it without a check.
     */
    public void openGuestWifi(WifiSettings wifiSettings, DeviceManagerEntry.Callback<Boolean> callback) {
        BackendAccessPointInfo ap24G = null;


        ApSetting apSetting24G = wifiSettings.guestAp24G;

        if (apSetting24G != null) {
            BackendAccessPointInfo guest24G = copyApInfo(findGuest24GAp());
            if ((guest24G != null) &&
                    (isApSettingChanged(guest24G, apSetting24G) || guest24G.mGuestAccessTime != wifiSettings.guestAccessTime || AppUtils.hasSpecialConnectionState(
                            getApplication()))) {

                guest24G.mSSID = apSetting24G.ssid;
                guest24G.mAuthMode = apSetting24G.authMode;
                guest24G.mEncrypType = apSetting24G.authMode.toEncrypType();
                guest24G.mPassword = apSetting24G.password;
                guest24G.mHideHotSpot = apSetting24G.hideSsid;
                guest24G.mMaxConnectedCount = apSetting24G.maxConnected;
                guest24G.mEnableHotSpotSwitch = apSetting24G.enabled;
                guest24G.mNoForwarding = apSetting24G.noForwarding;
                guest24G.mGuestAccessTime = wifiSettings.guestAccessTime;
                ap24G = guest24G;
            }
        }



        DeviceManagerEntry.getInstance(getApplication())
                .setAccessPointDirect(ap24G, new DeviceManagerEntry.Callback<Boolean>() {
                    @Override
                    public void onFailure() {
                        guestWifiStatus.setValue(GUEST_WIFI_STATUS_UNKNOWN);
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        // Open is recorded only when the router reports success; the caller gets
                        // the result either way.
                        if (data) {
                            DebugLog.logDebug(TAG, "onSuccess: open");
                            guestWifiStatus.setValue(GUEST_WIFI_STATUS_OPEN);
                            DebugLog.logDebug(TAG, "onSuccess: mGuestWifiStatus" + guestWifiStatus.getValue());
                            saving.setValue(false);
                            AppBackend.getInstance(getApplication()).refreshAccessPointList();
                            retryCount++;
                        }
                        callback.onSuccess(data);
                    }
                });
    }

    /**
     * Passes the three flags to setWifiAdvanced and records open when the write succeeds. callback
     * must be non-null.
     */
    public void openWifiWithCallback(DeviceManagerEntry.Callback<Boolean> callback, boolean enable, boolean enable24G, boolean enable5G) {
        DeviceManagerEntry.getInstance(getApplication())
                .setWifiAdvanced(new DeviceManagerEntry.Callback<Boolean>() {
                    @Override
                    public void onFailure() {
                        guestWifiStatus.setValue(GUEST_WIFI_STATUS_UNKNOWN);
                        callback.onFailure();
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        if(data) {
                            AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(true);
                            DebugLog.logDebug(TAG, "onSuccess: open");
                            guestWifiStatus.setValue(GUEST_WIFI_STATUS_OPEN);

                            DebugLog.logDebug(TAG, "onSuccess: mGuestWifiStatus" + guestWifiStatus.getValue());
                            saving.setValue(false);
                            if (AppUtils.hasSpecialConnectionState(getApplication())) {
                                AppBackend.getInstance(getApplication()).fetchRemoteRouterInfo(new DeviceManagerEntry.Callback<Boolean>() {
                                    @Override
                                    public void onFailure() {
                                    }

                                    @Override
                                    public void onSuccess(Boolean data) {
                                        saving.setValue(false);
                                        AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(false);
                                    }
                                });
                            } else {
                                AppBackend.getInstance(getApplication()).refreshAccessPointList();
                            }
                            retryCount++;
                        }
                         callback.onSuccess(data);
                    }
                }, enable, enable24G, enable5G);
    }
    /**
     * Both cached host entries must exist, because the copies are dereferenced at once. The router
     * is sent !isOpen, and the copies carry the same value for the log and for the special-state
     * tempWifiInfoRestore. On failure only bandSteerSwitching is cleared; mLbdCallback is not
     * called.
     */
    public void toggleBandSteer(boolean isOpen, DeviceManagerEntry.Callback<Boolean> mLbdCallback) {

        BackendAccessPointInfo finalAccessPointInfo24G = copyApInfo(findHost24GAp());
        BackendAccessPointInfo finalAccessPointInfo5G = copyApInfo(findHost5GAp());
        finalAccessPointInfo24G.mBandSteerEnable = !isOpen;
        finalAccessPointInfo5G.mBandSteerEnable = !isOpen;

        {
            DebugLog.logDebug(TAG,("openHotspotModuleLbd finalAccessPointInfo24G = " + this.toAccessPointInfo(finalAccessPointInfo24G)) + ("finalAccessPointInfo5G = " + this.toAccessPointInfo(finalAccessPointInfo5G)) + ("finalAccessPointInfo24G mBandSteerEnable = " + finalAccessPointInfo24G.mBandSteerEnable));
            {
                DeviceManagerEntry.getInstance(getApplication())
                        .setBandSteerEnabled(new DeviceManagerEntry.Callback<Boolean>() {
                            @Override
                            public void onFailure() {
                                bandSteerSwitching.setValue(false);
                            }

                            @Override
                            public void onSuccess(Boolean result) {
                                AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(true);
                                if (result) {
                                    retryCount++;
                                }
                                if (AppUtils.hasSpecialConnectionState(getApplication())) {
                                    DebugLog.logDebug(TAG,"getRemoteRouterInfoDetailTr069: GET WIFI ");
                                    // The sent entries go into slots 0 and 2 at once, so
                                    // isBandSteerEnabled, which reads slot 0's flag in the special
                                    // state, sees the new value before the remote fetch finishes.
                                    tempWifiInfoRestore(finalAccessPointInfo24G, finalAccessPointInfo5G, null, null, true);

                                    AppBackend.getInstance(getApplication()).fetchRemoteRouterInfo(new DeviceManagerEntry.Callback<Boolean>() {
                                        @Override
                                        public void onFailure() {
                                            bandSteerSwitching.setValue(false);
                                        }

                                        @Override
                                        public void onSuccess(Boolean data) {
                                            saving.setValue(false);
                                            AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(false);
                                            DebugLog.logDebug(TAG, "getRemoteRouterInfoDetailTr069 data = " + data);


                                        }
                                    });
                                    // Cleared right after the fetch starts, without waiting for it
                                    // to finish.
                                    bandSteerSwitching.setValue(false);
                                } else {
                                    // Locally the running state is re-read, because
                                    // isBandSteerEnabled reads wifi_lbd_enable from it.
                                    fetchRouterRunningState();
                                }

                                mLbdCallback.onSuccess(result);
                            }


                        }, !isOpen);
            }

        }

    }

    /**
     * Sends the two guest switch values with openWifiSettingRemote. On success it patches slots 1
     * and 3 of the cached list; on failure it re-reads the router info with the flag false.
     * callback must be non-null.
     */
    public void closeGuestWifi(DeviceManagerEntry.Callback<Boolean> callback, boolean guestWifi24GEnabled, boolean guestWifi5GEnabled) {
        DeviceManagerEntry.getInstance(getApplication())
                .openWifiSettingRemote(new DeviceManagerEntry.Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        if (result) {


                            DebugLog.logDebug(TAG, "onSuccess: mGuestWifiStatus" + guestWifiStatus.getValue());
                            AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(false);
                            List<BackendAccessPointInfo> list = new ArrayList<>();
                            // The list object held by AppBackend is changed in place and then set
                            // again. LiveData.setValue notifies observers even for the same
                            // reference, so the UI redraws. The cached list must be non-null here.
                            list = AppBackend.getInstance(getApplication()).accessPointList.getValue();
                            if (list.size() > 1 && list.get(1)!=null)
                                list.get(1).mEnableHotSpotSwitch = guestWifi24GEnabled;
                            if (list.size() > 3 && list.get(3)!=null)
                                list.get(3).mEnableHotSpotSwitch = guestWifi5GEnabled;
                            AppBackend.getInstance(getApplication()).accessPointList.setValue(list);

                        }

                        saving.setValue(false);
                        // Counted whatever the result, unlike most other callbacks, which count
                        // only on success.
                        retryCount++;
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure() {

                        AppBackend.getInstance(getApplication()).fetchRemoteRouterInfoWithFlag(new DeviceManagerEntry.Callback<Boolean>() {
                            @Override
                            public void onFailure() {
                                saving.setValue(false);
                            }

                            @Override
                            public void onSuccess(Boolean data) {
                                saving.setValue(false);
                                AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(false);
                            }
                        }, false);
                        guestWifiStatus.setValue(GUEST_WIFI_STATUS_UNKNOWN);
                        callback.onFailure();
                    }
                }, guestWifi24GEnabled, guestWifi5GEnabled);
    }

    public final void clearAccessPoints() {
        // Replaces the cached list with an empty one. Until the next read every lookup returns
        // null and the save paths send nothing.
        List<BackendAccessPointInfo> list = new ArrayList<>();
        AppBackend.getInstance(getApplication()).accessPointList.setValue(list);
    }

    /**
     * Keeps only host entries, so guest lookups return null until a full list arrives.
     * refreshWifiInfo uses this while it re-reads a guest state it has not accepted. setValue runs
     * once per element, each time with the same growing list.
     */
    public final void refreshHostApListStatic() {
        List<BackendAccessPointInfo> apList = getApList();
        if (apList != null && !apList.isEmpty()) {
            List<BackendAccessPointInfo> hostApList = new ArrayList<>();

            for (BackendAccessPointInfo ap :
                    apList) {
                if (ap != null && ap.mIsHost) {
                    hostApList.add(ap);
		            DebugLog.logDebug(TAG,"apList add guest: " + ap.mSSID);
                }
	            DebugLog.logDebug(TAG,"apList.size: " + hostApList.size());
                AppBackend.getInstance(getApplication()).accessPointList.setValue(hostApList);
            }

        }
    }

    /**
     * Re-reads access points. In the special state it fetches router info, with or without the
     * flag, depending on whether router info is cached. Locally it calls getAccessPoints and
     * checks the guest switches against guestWifiStatus before replacing the cached list.
     */
    public void refreshWifiInfo(DeviceManagerEntry.Callback<Boolean> callback) {
        if (AppUtils.hasSpecialConnectionState(getApplication())) {
            if (remoteRouter.getValue() != null) {
                DebugLog.logDebug(TAG, "mWifiSetingChange: = " + AppBackend.getInstance(getApplication()).wifiSettingChanging.getValue());
                saving.setValue(true);
                AppBackend.getInstance(getApplication()).fetchRemoteRouterInfoWithFlag(new DeviceManagerEntry.Callback<Boolean>() {
                    @Override
                    public void onFailure() {
                        AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(false);
                        saving.setValue(false);
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        saving.setValue(false);

                        // After the remote re-read the guest left time is refreshed. It runs
                        // before wifiSettingChanging is cleared, so refreshGuestLeftTime's
                        // special-state check returns early while the flag is still true.
                        refreshGuestLeftTime();
                        AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(false);
                        DebugLog.logDebug(TAG,"getRemoteRouterInfoDetailTr069 onSuccess");
                        if (callback != null) {
                            callback.onSuccess(true);
                        }
                    }
                }, false);
                return;
            }


            AppBackend.getInstance(getApplication()).fetchRemoteRouterInfo(new DeviceManagerEntry.Callback<Boolean>() {
                @Override
                public void onFailure() {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }

                @Override
                public void onSuccess(Boolean data) {
                    saving.setValue(false);
                    AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(false);
                    DebugLog.logDebug(TAG,"getRemoteRouterInfoDetailTr069 onSuccess");
                    if (callback != null) {
                        callback.onSuccess(data);
                    }

                }
            });
            return;
        }

            DebugLog.logDebug(TAG,"refreshWifiInfo: " + saving.getValue());
        // On the local path a fetch is not started while saving.getValue() is true, so a refresh never
        // runs alongside a save that is still in flight. The callback argument is never invoked on
        // this path, whether the fetch runs or is skipped.
        if (saving.getValue()) {
            return;
        }

        saving.setValue(true);
            DeviceManagerEntry.getInstance(getApplication()).getAccessPoints(new DeviceManagerEntry.Callback<List<BackendAccessPointInfo>>() {
                @Override
                public void onFailure() {
                    // On failure the cached list is emptied and the guest expectation and re-read
                    // counter are reset.
                    saving.setValue(false);
                    guestWifiStatus.setValue(GUEST_WIFI_STATUS_UNKNOWN);
                    guestStatusRereads = 0;

                    List<BackendAccessPointInfo> list = new ArrayList<>();
                    AppBackend.getInstance(getApplication()).accessPointList.setValue(list);
                }

                @Override
                public void onSuccess(List<BackendAccessPointInfo> data) {
                    // Keep saving.setValue(false) ahead of the loop below. The retry in the loop calls
                    // refreshWifiInfo again, and that call only gets past its saving.getValue() guard
                    // once this reset has happened.
                    saving.setValue(false);

                    // An empty or null reply keeps the current list as it is.
                    if (data == null || data.isEmpty()) {
                        return;
                    }

                    List<BackendAccessPointInfo> list = accessPoints.getValue();
                    // 列表未变化时不刷新
                    if ((list == null || list.isEmpty()) || list.size() != data.size()
                            || !list.containsAll(data) || (list.size() > 0 && isApInfoChanged(list.get(0), data.get(0)))) {
                        for (BackendAccessPointInfo p : data) {

                                DebugLog.logDebug(TAG," getHostWifiAp: = " + guestWifiStatus.getValue()+"apInfo.mEnableHotSpotSwitch ="+p.mEnableHotSpotSwitch);

                            // A guest entry that contradicts the last recorded guest status
                            // (status open but switch off, or status close but switch on) is
                            // treated as not yet settled. In that case the cached list is cut down
                            // to host entries and the access points are fetched again, at most
                            // GUEST_STATUS_REREADS times in a row; then the router's report is
                            // taken as it stands.
                            if (!p.mIsHost && ((GUEST_WIFI_STATUS_OPEN.equals(guestWifiStatus.getValue()) && !p.mEnableHotSpotSwitch) || (GUEST_WIFI_STATUS_CLOSE.equals(guestWifiStatus.getValue()) && p.mEnableHotSpotSwitch))
                                    && guestStatusRereads++ < GUEST_STATUS_REREADS) {
                                // Example with the status "open" and the router reporting the
                                // guest switch off: the first three replies re-read with the
                                // counter at 0, 1 and 2, and the fourth sees 3 and accepts the
                                // list. Because of &&, the counter only moves for entries that
                                // contradict.
                                refreshHostApListStatic();
                                refreshWifiInfo(null);
                                return;
                            }
                        }
                        // Once the list agrees with the expected guest state (or the re-reads are
                        // used up), the status is reset to unknown so the next refresh does not
                        // compare against a stale open or close.
                        guestWifiStatus.setValue(GUEST_WIFI_STATUS_UNKNOWN);
                        guestStatusRereads = 0;

                        AppBackend.getInstance(getApplication()).accessPointList.setValue(data);
                        // Counted only when a new list was accepted, not when the reply matched
                        // the cache.
                        retryCount++;

                        saving.setValue(false);
                    }
                }
            });
    }


}
