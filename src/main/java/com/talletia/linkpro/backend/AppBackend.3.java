package com.talletia.linkpro.backend;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import androidx.lifecycle.MutableLiveData;
import app.logging.AppUtils;
import app.logging.DebugLog;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.DataPlanInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteRouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RestartAndRestartTimeInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WakeupAndSleepTimeInfo;
import com.talletia.ztelink.bean.device.DeviceOnLineState;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.SsidInfo;
import com.talletia.ztelink.bean.hotspot.data.AuthMode;

import java.util.ArrayList;
import java.util.List;

import connection.ConnectionStatus;

import device.DeviceState;
import device.LocalDevice;

/**
 * Shared app state, mostly LiveData. Every setValue here must run on the main thread, as LiveData
 * requires, so the polling callbacks and getRemoteWifiInfo are expected to run there.
 */
public class AppBackend {

    public AppWifiManager wifiManager;
    public Context context;
    public Prefs appState;
    public SharedPreferences preferences;
    public Handler handler;

    public MutableLiveData<Boolean> busy = new MutableLiveData<>();
    public MutableLiveData<Boolean> connectedFlag = new MutableLiveData<>();
    public MutableLiveData<Boolean> connected = new MutableLiveData<>();
    public MutableLiveData<RemoteRouterInfo> remoteRouterInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> guestNetworkFlag = new MutableLiveData<>();
    public MutableLiveData<Boolean> appGuideDone = new MutableLiveData<>();
    public MutableLiveData<String> deviceName2 = new MutableLiveData<>();
    public MutableLiveData<Boolean> rebootFlag = new MutableLiveData<>();
    public MutableLiveData<Boolean> isGuestWifiLiveData = new MutableLiveData<>();
    public MutableLiveData<RestartAndRestartTimeInfo> restartInfo = new MutableLiveData<>();
    public MutableLiveData<WakeupAndSleepTimeInfo> wakeupSleepTimeInfo = new MutableLiveData<>();

    public MutableLiveData<ConnectionStatus> loginState = new MutableLiveData<>();
    public MutableLiveData<DeviceState> deviceState = new MutableLiveData<>();
    public MutableLiveData<List<BackendAccessPointInfo>> accessPointList = new MutableLiveData<>();

    public MutableLiveData<RouterRunningStateInfo> routerRunningState = new MutableLiveData<>();
    public MutableLiveData<RouterRunningStateInfo.UpdateStatusCode> updateStatusCode = new MutableLiveData<>();
    public MutableLiveData<DataPlanInfo> dataPlanInfo = new MutableLiveData<>();
    public MutableLiveData<Integer> connectedCountLiveData = new MutableLiveData<>();
    public MutableLiveData<String> deviceStatus = new MutableLiveData<>();

    public long lastRefreshTime = 0L;

    public boolean busy3 = false;
    public String lastError = "";
    /**
     * In getRemoteWifiInfo this holds the locally pending password for SSID 1. It is cleared once
     * the router reports the same value.
     */
    public MutableLiveData<String> loginToken = new MutableLiveData<>();
    /**
     * In getRemoteWifiInfo this holds the pending password for SSID 2, with the same
     * clear-on-match rule as loginToken.
     */
    public MutableLiveData<String> userNickname = new MutableLiveData<>();
    /**
     * In getRemoteWifiInfo this holds the pending password for SSID 3, with the same
     * clear-on-match rule.
     */
    public MutableLiveData<String> guestWifiSsid = new MutableLiveData<>();
    /**
     * In getRemoteWifiInfo this holds the pending password for SSID 4, with the same
     * clear-on-match rule.
     */
    public MutableLiveData<String> deviceName = new MutableLiveData<>();
    /**
     * Wall-clock time in ms of the last pollDeviceOnline attempt, used only for its 1.5 s spacing
     * check.
     */
    public long dataUsageCounter = 0L;
    public DeviceManagerEntry deviceManager;


    /**
     * Builds one access point entry for each non-empty SSID slot 1 to 4 and publishes them to
     * accessPointList, even when no cached router info exists. It then merges data into the cached
     * remoteRouterInfo and returns that object, or null if nothing is cached. Null data returns
     * null and publishes nothing.
     */
    public RemoteRouterInfo getRemoteWifiInfo(RemoteRouterInfo data, boolean useSwitchStatus) {
        RemoteRouterInfo remoteInfo;
        if (data == null) {
            return null;
        }
        int i;
        List<BackendAccessPointInfo> apList = new ArrayList<>();
        List<String> ssidAuthModeList = new ArrayList<>();
        SsidInfo ssidInfo = new SsidInfo();
        // A locally pending password is dropped once the router reports it; until then it overrides the reported one.
        if (!TextUtils.isEmpty(data.getSsid1())) {
            AccessPointInfo apInfo = new AccessPointInfo(0, 0);
            ssidInfo.setSsid(data.getSsid1());
            ssidInfo.setAuthMode(AuthMode.fromRemoteStringValue(data.getWifiSecurity1()));
            ssidInfo.setHideSSID(!data.getWifiBroadcast1());
            ssidInfo.setAuthModeSupport(data.getWifiSecuritySupport1());
            // Only emptiness is checked, so a non-empty count must parse as an int.
            // NumberFormatException is not caught here, unlike the guest live time below.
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
            // With useSwitchStatus the switch state comes from the cached router info rather than
            // data. If nothing is cached, the AccessPointInfo default is kept.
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
            ssidInfo.setSsid(data.getSsid2());
            ssidInfo.setAuthMode(AuthMode.fromRemoteStringValue(data.getWifiSecurity2()));
            ssidInfo.setHideSSID(!data.getWifiBroadcast2());
            ssidInfo.setPassword(data.getWiFiPsw2());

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

            // A missing or non-numeric guest live time is logged and skipped. The entry is still
            // added without it.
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
        // Published before the cache merge below. With useSwitchStatus, the switches shown
        // therefore reflect the cache as it was before this call.
        accessPointList.setValue(apList);

        // The cached object is changed in place without setValue, so remoteRouterInfo observers
        // are not notified by this merge. Flags are stored as "1" or "0" strings.
        if (remoteRouterInfo.getValue() != null) {
            remoteInfo = remoteRouterInfo.getValue();
            remoteInfo.setBandStreerEnable(data.getBandStreerEnable() ? "1" : "0");
            // With useSwitchStatus the cached enable flags are kept as they are. Only the other
            // fields are taken from data.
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
            remoteInfo = null;
        }
        return remoteInfo;
    }

    /**
     * Polls the device online state. It runs only when AppUtils.hasSpecialConnectionState is true,
     * while pollRouterRunningState runs only when it is false.
     */
    public final void pollDeviceOnline() {
        if (!AppUtils.hasSpecialConnectionState(context)) {
            return;
        }
        // Polls closer than 1.5 s to the previous one are skipped.
        final long now = System.currentTimeMillis();
        // The timestamp is refreshed even on a skipped call, so calls kept under 1.5 s apart never
        // reach the device. Example: last call at 10000 ms, now 11200 ms: skipped, and the next
        // window starts at 11200.
        if (now - dataUsageCounter < 1500L) {
            dataUsageCounter = System.currentTimeMillis();
            return;
        } else {
            dataUsageCounter = System.currentTimeMillis();
        }
        deviceManager.getOnlineState(new DeviceManagerEntry.Callback<DeviceOnLineState>() {
            @Override
            public void onFailure() {
                // The last state is marked "offline" only from the third straight failure. So
                // goHome and handleConnectionLost run on each of the first three failures after a
                // success, and not after that.
                if (!"offline".equals(AppBackend.getLastOnlineState(AppBackend.this))) {
                    AppBackend.this.goHome();
                    AppBackend.handleConnectionLost(AppBackend.this);
                }
                // The count is checked before it is incremented. After a success resets it to 0,
                // failures one and two see 0 and 1, and the third sees 2 and publishes "offline".
                if (AppBackend.getOfflineCount(AppBackend.this) > 1L) {
                    AppBackend.setLastOnlineState(AppBackend.this, "offline");
                    AppBackend.this.deviceStatus.setValue("offline");
                    AppBackend.markPollDone(AppBackend.this, 127);
                }
                AppBackend.incrementOfflineCount(AppBackend.this);
                // Each failure schedules message 6 again after 10 s, so retries continue for as
                // long as failures do.
                AppBackend.getHandler(AppBackend.this).sendEmptyMessageDelayed(6, 10000L);
                AppBackend.this.refreshRemoteDevices(false);
            }

            @Override
            public void onSuccess(DeviceOnLineState result) {
                // A null result changes nothing, and the offline counters are not reset.
                if (result != null) {
                    // An "offline" result still resets the failure count and clears the last state
                    // below. Only the failure path sets "offline" as the last state.
                    if ("offline".equals(result.getResult())) {
                        AppBackend.markPollDone(AppBackend.this, 127);
                    }
                    AppBackend.this.deviceStatus.setValue(result.getResult());
                    if ("offline".equals(AppBackend.getLastOnlineState(AppBackend.this))) {
                        AppBackend.onDeviceBackOnline(AppBackend.this);
                    }
                    AppBackend.setLastOnlineState(AppBackend.this, "");
                    AppBackend.setOfflineCount(AppBackend.this, 0L);
                }
            }
        });
    }

    public final void pollRouterRunningState() {
        if (AppUtils.hasSpecialConnectionState(context)) {
            return;
        }
        // Fetches the running state, then the data plan, unless the current device is restricted.
        // Flag 8 is marked on every route, including when the plan is not requested.
        deviceManager.getRunningState(new DeviceManagerEntry.Callback<RouterRunningStateInfo>() {
            @Override
            public void onFailure() {
                AppBackend.markPollDone(AppBackend.this, 4);
                // Checked before the increment. The running state is reset to an empty
                // RouterRunningStateInfo only from the sixth straight failure, with counts 0 to 4
                // tolerated.
                if (AppBackend.getRunningStateFailCount(AppBackend.this) > 4) {
                    routerRunningState.setValue(new RouterRunningStateInfo());
                    updateStatusCode.setValue(routerRunningState.getValue().mUpdateStatusCode);
                }
                AppBackend.incrementRunningStateFailCount(AppBackend.this);
                if (!AppBackend.this.isCurrentDeviceRestricted()) {
                    AppBackend.getDeviceManager(AppBackend.this).getDataPlan(new DeviceManagerEntry.Callback<DataPlanInfo>() {
                        @Override
                        public void onFailure() {
                            AppBackend.markPollDone(AppBackend.this, 8);
                            dataPlanInfo.setValue(new DataPlanInfo());
                            // On this path a data-plan failure also clears the running state,
                            // unlike the success path.
                            routerRunningState.setValue(new RouterRunningStateInfo());
                            updateStatusCode.setValue(routerRunningState.getValue().mUpdateStatusCode);
                        }

                        @Override
                        public void onSuccess(DataPlanInfo result) {
                            AppBackend.markPollDone(AppBackend.this, 8);
                            if (result == null) {
                                dataPlanInfo.setValue(new DataPlanInfo());
                                return;
                            }
                            dataPlanInfo.setValue(result);
                        }
                    });
                } else {
                    AppBackend.markPollDone(AppBackend.this, 8);
                }
            }

            @Override
            public void onSuccess(RouterRunningStateInfo result) {
                AppBackend.markPollDone(AppBackend.this, 4);
                // A result is accepted only if logged in, if login is not required, or if the
                // device is a LocalDevice that does not need login. loginState and deviceState
                // must hold values when isLogined is false, or this throws.
                if (result != null && (result.isLogined || !loginState.getValue().loginConfig.required
                        || (deviceState.getValue().currentDevice instanceof LocalDevice && !((LocalDevice) deviceState.getValue().currentDevice).needLogin))) {
                    routerRunningState.setValue(result);
                    updateStatusCode.setValue(routerRunningState.getValue().mUpdateStatusCode);
                }
                AppBackend.setRunningStateFailCount(AppBackend.this, 0);
                if (!AppBackend.this.isCurrentDeviceRestricted()) {
                    AppBackend.getDeviceManager(AppBackend.this).getDataPlan(new DeviceManagerEntry.Callback<DataPlanInfo>() {
                        @Override
                        public void onFailure() {
                            AppBackend.markPollDone(AppBackend.this, 8);
                            dataPlanInfo.setValue(new DataPlanInfo());
                        }

                        @Override
                        public void onSuccess(DataPlanInfo result) {
                            AppBackend.markPollDone(AppBackend.this, 8);
                            if (result != null && (result.isLogined || !loginState.getValue().loginConfig.required
                                    || (deviceState.getValue().currentDevice instanceof LocalDevice && !((LocalDevice) deviceState.getValue().currentDevice).needLogin))) {
                                dataPlanInfo.setValue(result);
                            }
                        }
                    });
                } else {
                    AppBackend.markPollDone(AppBackend.this, 8);
                }
                // This reads whatever plan dataPlanInfo holds now, which need not be the one
                // requested above, and it must not be null. Flag 8 may be marked twice.
                if (dataPlanInfo.getValue().mMonthlyUsedData != 0L) {
                    AppBackend.markPollDone(AppBackend.this, 8);
                }
            }
        });
    }
}
