package com.talletia.linkpro.backend;
import android.text.TextUtils;
import androidx.lifecycle.MutableLiveData;
import com.talletia.linkpro.R;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.IndicateLightInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.InitialSetupFlagInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteRouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RestartAndRestartTimeInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WakeupAndSleepTimeInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WifiCoverageMode;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.SsidInfo;
import com.talletia.ztelink.bean.hotspot.data.AuthMode;
import app.logging.AppUtils;
import app.logging.DebugLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds router state as live values for observers, and merges fresh router reports into the last
 * known RemoteRouterInfo.
 */
public class AppBackend {
    private static final String TAG = "AppBackend";

    /**
     * With a value of 1, the modulo test in onFailure is true for any counter value, so the
     * connection check runs on every failure.
     */
    private static final int fetch_offline_client_list_max_count = 1;

    public DeviceManagerEntry deviceManager;
    public MutableLiveData<Boolean> busy = new MutableLiveData<>();
    public MutableLiveData<Boolean> connected = new MutableLiveData<>();
    public MutableLiveData<RemoteRouterInfo> remoteRouterInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> guestNetworkFlag = new MutableLiveData<>();
    public MutableLiveData<String> deviceName2 = new MutableLiveData<>();
    public MutableLiveData<Boolean> rebootFlag = new MutableLiveData<>();
    public MutableLiveData<Boolean> isGuestWifiLiveData = new MutableLiveData<>();
    public MutableLiveData<RestartAndRestartTimeInfo> restartInfo = new MutableLiveData<>();
    public MutableLiveData<IndicateLightInfo> indicateLightInfo = new MutableLiveData<>();
    public MutableLiveData<WakeupAndSleepTimeInfo> wakeupSleepTimeInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> bondStateFlag = new MutableLiveData<Boolean>();
    public MutableLiveData<List<BackendAccessPointInfo>> accessPointList
            = new MutableLiveData<>();

    public MutableLiveData<List<ClientDeviceInfo>> clientDeviceList
            = new MutableLiveData<>();

    public MutableLiveData<List<ClientDeviceInfo>> blockedClientsLiveData
            = new MutableLiveData<>();

    public MutableLiveData<List<ClientDeviceInfo>> allClients
            = new MutableLiveData<>();

    public MutableLiveData<Integer> statusCode = new MutableLiveData<>();

    public MutableLiveData<String> deviceStatus = new MutableLiveData<>();

    public boolean firstLoad = true;

    public InitialSetupFlagInfo initialSetupFlag;
    public String lastError = "";

    public MutableLiveData<Boolean> clientRequesting = new MutableLiveData<>();

    public MutableLiveData<WifiCoverageMode> wifiCoverageMode = new MutableLiveData<>();

    // Pending Wi-Fi passwords of SSID 1 to 4; each is cleared once the router reports the same value
    public MutableLiveData<String> loginToken = new MutableLiveData<>();
    public MutableLiveData<String> userNickname = new MutableLiveData<>();
    public MutableLiveData<String> guestWifiSsid = new MutableLiveData<>();
    public MutableLiveData<String> deviceName = new MutableLiveData<>();

    /**
     * Builds the access point, reboot, light, sleep and coverage values from one router report.
     * Returns null for null input; otherwise returns the stored router info updated from the
     * report, or the report itself if nothing is stored yet.
     */
    public RemoteRouterInfo buildRouterInfo(RemoteRouterInfo info) {
        if (info == null) {
            return null;
        }
        List<BackendAccessPointInfo> apList1 = new ArrayList<BackendAccessPointInfo>();
        List<BackendAccessPointInfo> apList2 = new ArrayList<BackendAccessPointInfo>();

        // This one SsidInfo is filled in and attached for every SSID below, so each block sets its
        // fields on the same object.
        SsidInfo ssidInfo = new SsidInfo();
        // An SSID with an empty name gets no access point entry, so the list holds between zero
        // and four entries.
        if (!TextUtils.isEmpty(info.getSsid1())) {
            AccessPointInfo apInfo = new AccessPointInfo(0, 0);

            ssidInfo.setSsid(info.getSsid1());
            ssidInfo.setAuthMode(AuthMode.fromRemoteStringValue(info.getWifiSecurity1()));
            ssidInfo.setHideSSID(!info.getWifiBroadcast1());
            ssidInfo.setAuthModeSupport(info.getWifiSecuritySupport1());
            if (!TextUtils.isEmpty(info.getWifiMaxConnect1())) {
                ssidInfo.setMaxConnectedCount(Integer.valueOf(info.getWifiMaxConnect1()));
            }
            ssidInfo.setPassword(info.getWiFiPsw1());
            // A pending password that the router now reports is dropped. A pending password that
            // differs still overrides the reported one, so the user keeps seeing the value they
            // set until the router shows it.
            if (!TextUtils.isEmpty(loginToken.d()) && loginToken.d().equals(info.getWiFiPsw1())) {//保存了密码并且密码一样
                DebugLog.logDebug(TAG, "mWiFiPsw1: reset null");
                loginToken.k(null);
            } else if (!TextUtils.isEmpty(loginToken.d())) {
                //如果service返回的密码和下载的不一样
                ssidInfo.setPassword(loginToken.d());
            }
            ssidInfo.setNoForwarding(info.getWifi1IsolationEnable());

            apInfo.setSsidInfo(ssidInfo);
            apInfo.enableHotSpotSwitch(info.getWifienable1());
            BackendAccessPointInfo backendAccessPointInfo = convertAccessPoint(apInfo, info);
            apList1.add(backendAccessPointInfo);
            DebugLog.logDebug(TAG, "getRemoteWifiInfo: ssid1" + apInfo + ", mWiFiPsw1 set = " + !TextUtils.isEmpty(loginToken.d()));
        }
        if (!TextUtils.isEmpty(info.getSsid2())) {
            AccessPointInfo apInfo = new AccessPointInfo(0, 1);
            ssidInfo.setSsid(info.getSsid2());
            ssidInfo.setAuthMode(AuthMode.fromRemoteStringValue(info.getWifiSecurity2()));
            ssidInfo.setHideSSID(!info.getWifiBroadcast2());
            ssidInfo.setPassword(info.getWiFiPsw2());
            // Same pending-password rule as SSID 1, using the SSID 2 slot.
            if (!TextUtils.isEmpty(userNickname.d()) && userNickname.d().equals(info.getWiFiPsw2())) {//保存了密码并且密码一样
                DebugLog.logDebug(TAG, "mWiFiPsw2: reset null");
                userNickname.k(null);
            } else if (!TextUtils.isEmpty(userNickname.d())) {
                //如果service返回的密码和下载的密码不一样
                ssidInfo.setPassword(userNickname.d());

            }
            if (!TextUtils.isEmpty(info.getWifiMaxConnect2())) {
                ssidInfo.setMaxConnectedCount(Integer.valueOf(info.getWifiMaxConnect2()));
            }
            ssidInfo.setNoForwarding(info.getWifi2IsolationEnable());
            apInfo.setSsidInfo(ssidInfo);
            apInfo.enableHotSpotSwitch(info.getWifienable2());
            // A missing or non-numeric guest live time throws here. It is caught so the entry is
            // still added, without an active time.
            try {
                DebugLog.logDebug(TAG, "getRemoteWifiInfo: info.getGuestLiveTime()= " + info.getGuestLiveTime());
                apInfo.setGuestSSIDActiveTime(Integer.valueOf(info.getGuestLiveTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            BackendAccessPointInfo backendAccessPointInfo = convertAccessPoint(apInfo, info);
            apList1.add(backendAccessPointInfo);
            DebugLog.logDebug(TAG, "getRemoteWifiInfo: ssid2" + apInfo + ", mWiFiPsw2 set = " + !TextUtils.isEmpty(userNickname.d()));
        }

        if (!TextUtils.isEmpty(info.getSsid3())) {
            AccessPointInfo apInfo = new AccessPointInfo(1, 0);
            ssidInfo.setSsid(info.getSsid3());

            ssidInfo.setAuthMode(AuthMode.fromRemoteStringValue(info.getWifiSecurity3()));
            ssidInfo.setHideSSID(!info.getWifiBroadcast3());
            if (!TextUtils.isEmpty(info.getWifiMaxConnect3())) {
                ssidInfo.setMaxConnectedCount(Integer.valueOf(info.getWifiMaxConnect3()));
            }
            ssidInfo.setPassword(info.getWiFiPsw3());
            // Same pending-password rule as SSID 1, using the SSID 3 slot.
            if (!TextUtils.isEmpty(guestWifiSsid.d()) && guestWifiSsid.d().equals(info.getWiFiPsw3())) {//保存过密码和此次密码一样
                DebugLog.logDebug(TAG, "mWiFiPsw3: reset null");
                guestWifiSsid.k(null);
            } else if (!TextUtils.isEmpty(guestWifiSsid.d())) {//保存过密码但和这次密码不一样
                ssidInfo.setPassword(guestWifiSsid.d());
            }

            ssidInfo.setNoForwarding(info.getWifi3IsolationEnable());
            apInfo.setSsidInfo(ssidInfo);
            apInfo.enableHotSpotSwitch(info.getWifienable3());
            BackendAccessPointInfo backendAccessPointInfo = convertAccessPoint(apInfo, info);
            apList1.add(backendAccessPointInfo);
            DebugLog.logDebug(TAG, "getRemoteWifiInfo: ssid3" + apInfo + ", mWiFiPsw3 set = " + !TextUtils.isEmpty(guestWifiSsid.d()));
        }

        if (!TextUtils.isEmpty(info.getSsid4())) {
            AccessPointInfo apInfo = new AccessPointInfo(1, 1);
            ssidInfo.setSsid(info.getSsid4());
            ssidInfo.setAuthMode(AuthMode.fromRemoteStringValue(info.getWifiSecurity4()));
            ssidInfo.setHideSSID(!info.getWifiBroadcast4());
            if (!TextUtils.isEmpty(info.getWifiMaxConnect4())) {
                ssidInfo.setMaxConnectedCount(Integer.valueOf(info.getWifiMaxConnect4()));
            }
            ssidInfo.setPassword(info.getWiFiPsw4());
            // Same pending-password rule as SSID 1, using the SSID 4 slot.
            if (!TextUtils.isEmpty(deviceName.d()) && deviceName.d().equals(info.getWiFiPsw4())) {//保存过密码和此次密码一样
                DebugLog.logDebug(TAG, "mWiFiPsw4: reset null");
                deviceName.k(null);
            } else if (!TextUtils.isEmpty(deviceName.d())) {//保存过密码但和这次密码不一样
                ssidInfo.setPassword(deviceName.d());
            }
            ssidInfo.setNoForwarding(info.getWifi4IsolationEnable());
            apInfo.setSsidInfo(ssidInfo);
            apInfo.enableHotSpotSwitch(info.getWifienable4());
            // Same guarded parse as SSID 2. A bad guest live time must not drop this entry.
            try {
                apInfo.setGuestSSIDActiveTime(Integer.valueOf(info.getGuestLiveTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            BackendAccessPointInfo backendAccessPointInfo = convertAccessPoint(apInfo, info);
            apList1.add(backendAccessPointInfo);
            DebugLog.logDebug(TAG, "getRemoteWifiInfo: ssid4" + apInfo + ", mWiFiPsw4 set = " + !TextUtils.isEmpty(deviceName.d()));
        }

        for (int i = 0; i < apList1.size(); i++) {
            DebugLog.logDebug(TAG, "newRouterInfo apList1: SSID " + apList1.get(i).mSSID + "i =" + i);
        }
        accessPointList.k(apList1);

        //下面是重启信息
        RestartAndRestartTimeInfo restartAndrestartTimeInfo = new RestartAndRestartTimeInfo();
        restartAndrestartTimeInfo.setRebootEnable(info.getRebootEnable());
        restartAndrestartTimeInfo.setRebootMode(info.getRebootRule());
        // Rule "1" fills the weekday set and slot 1. Any other rule, including null, fills the day
        // set and slot 2. Hour, minute and time frame come from the same report fields either way.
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
        restartInfo.k(restartAndrestartTimeInfo);
        DebugLog.logDebug(TAG, "mRestartAndRestartTimeInfo  =" + restartInfo.d().getRebootEnable()
                + "," + restartInfo.d().getRebootDod() +
                "," + restartInfo.d().getRebootDow() + "," + restartInfo.d().getRebootMode() + "," + restartInfo.d().getRebootHour1() +
                "," + restartInfo.d().getRebootHour2() + "," + restartInfo.d().getRebootTimeFrame1());

        // indicate light
        IndicateLightInfo indicateLightInfo = new IndicateLightInfo();
        indicateLightInfo.setmFunctionIsOpened(info.getLedNightModeEnable());
        indicateLightInfo.setmStartTime(info.getLedNightModeStartTime());
        indicateLightInfo.setmEndTime(info.getLedNightModeEndTime());
        this.indicateLightInfo.k(indicateLightInfo);

        DebugLog.logDebug(TAG, "mIndicateLightInfo INFO =" +
                this.indicateLightInfo.d().getmStartTime() + "," + this.indicateLightInfo.d().getmEndTime()
                + "," + this.indicateLightInfo.d().getmFunctionIsOpened());


        //wakeup and sleep time  info
        WakeupAndSleepTimeInfo wakeupAndSleepTimeInfo = new WakeupAndSleepTimeInfo();
        // Both enable flags come from the same switch, so they are always set together.
        wakeupAndSleepTimeInfo.setOpenEnable(info.getSleepWakeswitch());
        wakeupAndSleepTimeInfo.setCloseEnable(info.getSleepWakeswitch());
        wakeupAndSleepTimeInfo.setOpenTime(info.getSleepWaketime());
        wakeupAndSleepTimeInfo.setCloseTime((info.getSleepStartTime()));
        wakeupSleepTimeInfo.k(wakeupAndSleepTimeInfo);
        DebugLog.logDebug(TAG, "mWakeupAndSleepTimeInfo INFO =" +
                wakeupSleepTimeInfo.d().getCloseEnable() + "," + wakeupSleepTimeInfo.d().getCloseTime()
                + "," + wakeupSleepTimeInfo.d().getOpenTime()
                + ", getWiFiCoverageValue = " + info.getWiFiCoverageValue());
        WifiCoverageMode mode = WifiCoverageMode.MODE_NEAR;
        // The report lists coverage values as comma-separated text; when it is absent, "60,80,100"
        // is used. The mode is the position of the current value in that list. For example, value
        // "80" in "60,80,100" gives index 1, which is MODE_STANDARD.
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
            // This covers a value not in the list (index -1) or past position 2. AUTO applies only
            // when the list has exactly one entry per mode. The default list has three entries
            // against at least four modes, so an unknown value with it stays MODE_NEAR.
            default:
                if (coverageValueRange.size() == WifiCoverageMode.values().length) {
                    mode = WifiCoverageMode.MODE_AUTO;
                }
                break;
        }
        wifiCoverageMode.k(mode);
        // When router info is already stored, the report's fields are copied onto it and that
        // object is returned. Fields not copied here keep their earlier values. Boolean flags are
        // stored as "1" or "0".
        if (remoteRouterInfo.d() != null) {
            RemoteRouterInfo mRemoteRouterInfo = remoteRouterInfo.d();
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

            info = mRemoteRouterInfo;
        }
        return info;
    }

    /**
     * Refreshes the offline list. On success it also removes offline devices from the online list
     * and resets the refresh counter. On failure it may prompt the user, as described below.
     */
    public void loadOfflineDeviceList() {
        deviceManager.getOfflineDeviceList(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {
            @Override
            public void onSuccess(List<ClientDeviceInfo> clientDeviceInfos) {
                // A null or empty result publishes an empty list rather than null. Entries with no
                // MAC are skipped.
                if (clientDeviceInfos != null && !clientDeviceInfos.isEmpty()) {
                    List<ClientDeviceInfo> offlineList = new ArrayList<>();
                    for (ClientDeviceInfo _device : clientDeviceInfos) {
                        if (!TextUtils.isEmpty(_device.mMAC)) {
                            offlineList.add(_device);
                        }
                    }
                    blockedClientsLiveData.k(offlineList);
                } else {
                    blockedClientsLiveData.k(new ArrayList<ClientDeviceInfo>());
                }
                // Online entries whose MAC appears in the offline set are left out of the new
                // online list. Each such match also starts a fresh fetch of connected clients.
                if (clientDeviceList.d() != null) {
                    List<ClientDeviceInfo> mList = new ArrayList<>();
                    for (int index = 0; index < clientDeviceList.d().size(); index++) {
                        if (!isOfflineMac(clientDeviceList.d().get(index).mMAC)) {
                            mList.add(clientDeviceList.d().get(index));
                        } else {
                            // Just refresh ONLines list if offLine device matchs.
                            fetchClientDevices();
                        }
                    }
                    updateClientDeviceList(AppBackend.this, mList);
                }
                setRefreshClickCountOff(AppBackend.this, 0);

                DebugLog.logDebug(TAG, "getOfflineDevice getOfflineDeviceList = " + clientDeviceInfos);

            }

            @Override
            public void onFailure() {
                DebugLog.logDebug(TAG, "getOfflineDeviceList getClientDeviceList = " + deviceStatus.d());
                // The current offline list is emptied in place and published again.
                List<ClientDeviceInfo> dataList = blockedClientsLiveData.d();
                dataList.clear();
                blockedClientsLiveData.k(dataList);
                // The prompt is shown only while WLAN and the network are up, the device status is
                // not OFFLINE and the status code equals CONNECTED. Returning there skips the
                // counter increment; in every other case the counter goes up.
                if (getRefreshClickCountOff(AppBackend.this) % fetch_offline_client_list_max_count == 0) {
                    if (isWlanConnected(AppBackend.this, getContext(AppBackend.this))
                            && !OFFLINE.equals(deviceStatus.d())
                            && AppUtils.isNetworkConnected(getContext(AppBackend.this))
                            && statusCode.d() == CONNECTED) {
                        AppUtils.showLongToast(getContext(AppBackend.this), getContext(AppBackend.this).getString(R.string.offline_client_devices_update_okay_prompt));
                        return;
                    }
                }
                incrementRefreshClickCountOff(AppBackend.this);
            }
        });
    }

    /**
     * Compared against deviceStatus when deciding whether to show the offline-list prompt.
     */
    public static final String OFFLINE = "offline";
    /**
     * Compared against statusCode; the prompt in onFailure needs this exact value.
     */
    private static final int CONNECTED = 127;


}
