package com.talletia.linkpro.backend;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import app.logging.DebugLog;
import app.logging.NetworkOperatorUtils;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientMACFilterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.DataPlanInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.IndicateLightInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteRouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RestartAndRestartTimeInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfoWithDataInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WakeupAndSleepTimeInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WifiCoverageMode;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.SsidInfo;
import com.talletia.ztelink.bean.hotspot.data.AuthMode;
import com.talletia.ztelink.reserved.ahal.base.HttpApiData;
import com.talletia.ztelink.reserved.utils.TransferUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Maps one RemoteRouterInfo snapshot onto the LiveData fields below. Every section builds fresh
 * value objects except the MAC filter info, which is reused when present.
 */
public class AppBackend {
    private static final String TAG = "AppBackend";

    public Context mContext;

    public MutableLiveData<RestartAndRestartTimeInfo> mRestartAndRestartTimeInfo
            = new MutableLiveData<>();
    public MutableLiveData<IndicateLightInfo> mIndicateLightInfo = new MutableLiveData<>();
    public MutableLiveData<WakeupAndSleepTimeInfo> mWakeupAndSleepTimeInfo
            = new MutableLiveData<>();
    // save backendAP list
    public MutableLiveData<List<BackendAccessPointInfo>> mBackendAccessPointList
            = new MutableLiveData<>();
    public MutableLiveData<List<ClientDeviceInfo>> mClientDeviceList
            = new MutableLiveData<>();
    public MutableLiveData<ClientMACFilterInfo> mClientMacFilterInfo
            = new MutableLiveData<>();
    public MutableLiveData<RouterRunningStateInfo> mRouterRunningState
            = new MutableLiveData<>();
    public MutableLiveData<DataPlanInfo> mDataPlanInfo
            = new MutableLiveData<>();

    public MutableLiveData<Integer> mConnectedCount = new MutableLiveData<>();

    public boolean mIsFirstLoad = true;

    public String lastError = "";

    public MutableLiveData<String> mDeviceNum = new MutableLiveData<>();

    public MutableLiveData<WifiCoverageMode> mWifiCoverageMode = new MutableLiveData<>();

    public MutableLiveData<String> mLoginToken = new MutableLiveData<>();
    public MutableLiveData<String> mUserNickname = new MutableLiveData<>();
    public MutableLiveData<String> mGuestWifiSsid = new MutableLiveData<>();
    public MutableLiveData<String> mDeviceName = new MutableLiveData<>();

    /**
     * A null info is ignored. Empty numeric strings read as 0, except the alert percent, which
     * reads as 80.
     */
    public void updateRouterInfo(RemoteRouterInfo info){
        if (info == null)
            return;
        // Any unparsable number in this block throws out of it, so neither the running state nor
        // the data plan is updated in this call. The Wi-Fi, reboot, light, sleep and coverage
        // sections below still run.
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
            // Only the exact string "time" selects TIME. Any other value, null included, counts as
            // DATA, and the limit size below follows the same rule.
            dataPlanInfo.mDataVolumeLimitUnit = "time".equals(info.getStatisticsMethod())
                    ? RouterRunningStateInfo.TrafficLimitType.TIME
                    : RouterRunningStateInfo.TrafficLimitType.DATA;
            String avliableTime
                    = (TextUtils.isEmpty(info.getAvailableTime()) ? "0" : info.getAvailableTime()).replace("_", ".");
            String avliableVolume
                    = TextUtils.isEmpty(info.getAvailableVolume()) ? "0" : info.getAvailableVolume();

            // The switch is on only for exactly "1".
            dataPlanInfo.mTrafficLimitSwitch = "1".equals(info.getParamsSwitchStatus());
            // Without a reported percent, the alert threshold is 80.
            dataPlanInfo.mTrafficLimitAlertPercent
                    = Long.valueOf(TextUtils.isEmpty(info.getAlertPercent()) ? "80" : info.getAlertPercent());


            // set routerRunningStateInfo
            routerRunningStateInfo.mNetworkProvider = info.getNetworkInUse();
            // An empty network type is passed on as "LIMITED_SERVICE".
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
            // These values are the same on every update and are not read from info.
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

            // The wrapper holds this same dataPlanInfo object, so fields filled in after combining
            // still reach it.
            dataPlanInfo.mTotalUsedTime
                    = Long.valueOf(TextUtils.isEmpty(info.getUsedTimeTotally()) ? "0" : info.getUsedTimeTotally());
            dataPlanInfo.mTotalUsedData
                    = Long.valueOf(TextUtils.isEmpty(info.getUsedVolumeTotally()) ? "0" : info.getUsedVolumeTotally());
            dataPlanInfo.mRemoteClearData = info.getLastClearDate();
            dataPlanInfo.mClearDataSwitch = info.getStatisticsCycle();
            // This copies the size computed for the running state, so it has to stay after that
            // assignment.
            dataPlanInfo.mTrafficLimitSize = routerRunningStateInfo.mTrafficLimitSize;

            routerRunningStateInfoWithDataInfo.dataPlanInfo = dataPlanInfo;
            // keep it
            routerRunningStateInfoWithDataInfo.routerRunningStateInfo = routerRunningStateInfo;
            // post it
            mRouterRunningState.k(routerRunningStateInfoWithDataInfo.routerRunningStateInfo);
            mDataPlanInfo.k(routerRunningStateInfoWithDataInfo.dataPlanInfo);
        }catch (Exception e){
            e.printStackTrace();
        }

        // This runs even when the block above failed, because the catch does not return.
        mDeviceNum.k(info.getDeviceNum());
            List<BackendAccessPointInfo> apList = new ArrayList<>();
            BackendAccessPointInfo backendAPInfo;
            AccessPointInfo apInfo;
            SsidInfo ssidInfo = new SsidInfo();

            //ssid1
            if(!TextUtils.isEmpty(info.getSsid1())){
                apInfo = new AccessPointInfo(0, 0);
                ssidInfo.setSsid(info.getSsid1());
                ssidInfo.setAuthMode(AuthMode.fromRemoteStringValue(info.getWifiSecurity1()));
                // Broadcasting on means not hidden, hence the negation.
                ssidInfo.setHideSSID(!info.getWifiBroadcast1());
                if (!TextUtils.isEmpty(info.getWifiMaxConnect1())) {
                    // This parse and the matching ones for the other SSIDs sit outside any try. A
                    // non-numeric limit throws out of updateRouterInfo and skips every later
                    // update in this call.
                    ssidInfo.setMaxConnectedCount(Integer.valueOf(info.getWifiMaxConnect1()));
                }

                // a locally kept password wins until the router reports the same one
                ssidInfo.setPassword(info.getWiFiPsw1());
                if(!TextUtils.isEmpty(mLoginToken.getValue())&&mLoginToken.getValue().equals(info.getWiFiPsw1())){
                    DebugLog.logDebug(TAG, "mWiFiPsw1: reset null");
                    mLoginToken.k(null);
                }else if(!TextUtils.isEmpty(mLoginToken.getValue())){
                    ssidInfo.setPassword(mLoginToken.getValue());
                }

                ssidInfo.setNoForwarding(info.getWifi1IsolationEnable());
                apInfo.setSsidInfo(ssidInfo);
                apInfo.enableHotSpotSwitch(info.getWifienable1());

                backendAPInfo = convertAccessPoint(apInfo,info);
                apList.add(backendAPInfo);
                // The password itself is never logged, only "***" when a local value is present.
                DebugLog.logDebug(TAG, "getRemoteWifiInfo: ssid1" + apInfo+", mWiFiPsw1 = "
                        + (TextUtils.isEmpty(mLoginToken.getValue()) ? "" : "***"));

            }

            //ssid2
            if(!TextUtils.isEmpty(info.getSsid2())){

                apInfo = new AccessPointInfo(0, 1);
                ssidInfo.setSsid(info.getSsid2());
                ssidInfo.setAuthMode(AuthMode.fromRemoteStringValue(info.getWifiSecurity2()));
                ssidInfo.setHideSSID(!info.getWifiBroadcast2());
                ssidInfo.setPassword(info.getWiFiPsw2());
                // This follows the same rule as SSID1. A non-empty mUserNickname replaces the
                // router's password until the router reports that same value, and then it is
                // cleared.
                if(!TextUtils.isEmpty(mUserNickname.getValue())&&mUserNickname.getValue().equals(info.getWiFiPsw2())){
                    DebugLog.logDebug(TAG, "mWiFiPsw2: reset null");
                    mUserNickname.k(null);
                }else if(!TextUtils.isEmpty(mUserNickname.getValue())){
                    ssidInfo.setPassword(mUserNickname.getValue());
                }

                if (!TextUtils.isEmpty(info.getWifiMaxConnect2())) {
                    ssidInfo.setMaxConnectedCount(Integer.valueOf(info.getWifiMaxConnect2()));
                }
                ssidInfo.setNoForwarding(info.getWifi2IsolationEnable());
                apInfo.setSsidInfo(ssidInfo);
                apInfo.enableHotSpotSwitch(info.getWifienable2());
                try {
                    DebugLog.logDebug(TAG, "getRemoteWifiInfo: info.getGuestLiveTime()= "+info.getGuestLiveTime());
                    // A null or non-numeric live time is caught here, so this SSID is still added,
                    // just without an active time.
                    apInfo.setGuestSSIDActiveTime(Integer.valueOf(info.getGuestLiveTime()));
                }catch (Exception e){
                    e.printStackTrace();
                }


                backendAPInfo = convertAccessPoint(apInfo,info);
                apList.add(backendAPInfo);
                DebugLog.logDebug(TAG, "getRemoteWifiInfo: ssid2" + apInfo+", mWiFiPsw2 = "
                        + (TextUtils.isEmpty(mUserNickname.getValue()) ? "" : "***"));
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
                // This follows the same rule as SSID1, using mGuestWifiSsid for the third SSID.
                if(!TextUtils.isEmpty(mGuestWifiSsid.getValue()) && mGuestWifiSsid.getValue().equals(info.getWiFiPsw3())){
                    DebugLog.logDebug(TAG, "mWiFiPsw3: reset null");
                    mGuestWifiSsid.k(null);
                }else if(!TextUtils.isEmpty(mGuestWifiSsid.getValue())){
                    ssidInfo.setPassword(mGuestWifiSsid.getValue());
                }
                ssidInfo.setNoForwarding(info.getWifi3IsolationEnable());
                apInfo.setSsidInfo(ssidInfo);
                apInfo.enableHotSpotSwitch(info.getWifienable3());
                backendAPInfo = convertAccessPoint(apInfo,info);
                apList.add(backendAPInfo);
                DebugLog.logDebug(TAG, "getRemoteWifiInfo: ssid3" + apInfo+", mWiFiPsw3 = "
                        + (TextUtils.isEmpty(mGuestWifiSsid.getValue()) ? "" : "***"));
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
                // This follows the same rule as SSID1, using mDeviceName for the fourth SSID.
                if(!TextUtils.isEmpty(mDeviceName.getValue())&&mDeviceName.getValue().equals(info.getWiFiPsw4())){
                    DebugLog.logDebug(TAG, "mWiFiPsw4: reset null");
                    mDeviceName.k(null);
                }else if(!TextUtils.isEmpty(mDeviceName.getValue())){
                    ssidInfo.setPassword(mDeviceName.getValue());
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
                        + (TextUtils.isEmpty(mDeviceName.getValue()) ? "" : "***"));
            }

                for(int i=0;i<apList.size();i++){
                    DebugLog.logDebug(TAG, "newRouterInfo apList1: SSID "
                            + apList.get(i).mSSID
                            + "i ="
                            + i);
                }
                // When no SSID is reported, an empty list is still handed over.
                mBackendAccessPointList.k(apList);
        RestartAndRestartTimeInfo mRestartAndRestartTimeInfo1 = new RestartAndRestartTimeInfo();
        mRestartAndRestartTimeInfo1.setRebootEnable(info.getRebootEnable());
        mRestartAndRestartTimeInfo1.setRebootMode(info.getRebootRule());
        // Only rule "1" fills the weekday field and the first hour, minute and frame slot. Every
        // other rule, null included, fills the day field and the second slot.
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

            mRestartAndRestartTimeInfo.k(mRestartAndRestartTimeInfo1);
            DebugLog.logDebug(TAG, "mRestartAndRestartTimeInfo  ="
                    + mRestartAndRestartTimeInfo.getValue().getRebootEnable() + ","
                    + mRestartAndRestartTimeInfo.getValue().getRebootDod() + ","
                    + mRestartAndRestartTimeInfo.getValue().getRebootDow() + ","
                    + mRestartAndRestartTimeInfo.getValue().getRebootMode() + ","
                    + mRestartAndRestartTimeInfo.getValue().getRebootHour1() + ","
                    + mRestartAndRestartTimeInfo.getValue().getRebootHour2() + ","
                    + mRestartAndRestartTimeInfo.getValue().getRebootTimeFrame1());

        IndicateLightInfo mIndicateLightInfo1 = new IndicateLightInfo();
        mIndicateLightInfo1.setmFunctionIsOpened(info.getLedNightModeEnable());
        mIndicateLightInfo1.setmStartTime(info.getLedNightModeStartTime());
        mIndicateLightInfo1.setmEndTime(info.getLedNightModeEndTime());

            mIndicateLightInfo.k(mIndicateLightInfo1);
            DebugLog.logDebug(TAG,
                    "mIndicateLightInfo INFO =" + mIndicateLightInfo.getValue().getmStartTime() + ","
                            + mIndicateLightInfo.getValue().getmEndTime() + ","
                            + mIndicateLightInfo.getValue().getmFunctionIsOpened());

        WakeupAndSleepTimeInfo mWakeupAndSleepTimeInfo1 = new WakeupAndSleepTimeInfo();
        // Opening and closing both take the one sleep-wake switch.
        mWakeupAndSleepTimeInfo1.setOpenEnable(info.getSleepWakeswitch());
        mWakeupAndSleepTimeInfo1.setCloseEnable(info.getSleepWakeswitch());
        mWakeupAndSleepTimeInfo1.setOpenTime(info.getSleepWaketime());
        mWakeupAndSleepTimeInfo1.setCloseTime(info.getSleepStartTime());

            mWakeupAndSleepTimeInfo.k(mWakeupAndSleepTimeInfo1);
            DebugLog.logDebug(TAG,
                    "mWakeupAndSleepTimeInfo INFO =" + mWakeupAndSleepTimeInfo.getValue().getCloseEnable() + ","
                            + mWakeupAndSleepTimeInfo.getValue().getCloseTime() + ","
                            + mWakeupAndSleepTimeInfo.getValue().getOpenTime()
                            + ", getWiFiCoverageValue = " + info.getWiFiCoverageValue());

        final String WIFI_SENSITIVE_RANGE = "60,80,100";
        final String WIFI_SENSITIVE_SPLIT = ",";
        WifiCoverageMode mode = WifiCoverageMode.MODE_NEAR;
        String coverageRange = info.getWiFiCoverageRange();
        // Only null falls back to the default levels. An empty string splits into a single empty
        // entry, so nothing matches it.
        if (coverageRange == null){
            coverageRange = WIFI_SENSITIVE_RANGE;
        }
        List<String> wifiCoverageLevel = Arrays.asList(coverageRange.split(WIFI_SENSITIVE_SPLIT));
        DebugLog.logDebug(TAG, "coverageRange = " + coverageRange + ",index = "
                + wifiCoverageLevel.indexOf(info.getWiFiCoverageValue()));
        // The reported value is matched by exact string against the comma list, and its position
        // picks the mode. With the default "60,80,100", a value of "80" gives index 1 and
        // MODE_STANDARD, while a missing or unlisted value gives -1 and falls to the default
        // branch.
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

            // The enum has at least four constants, so the three-entry default list can never
            // select MODE_AUTO, and an unmatched value keeps MODE_NEAR.
            default:
                // Auto only when the router offers one level per mode
                if(wifiCoverageLevel.size() == WifiCoverageMode.values().length){
                    mode = WifiCoverageMode.MODE_AUTO;
                }
                break;
        }

        mWifiCoverageMode.k(mode);

        ClientMACFilterInfo clientMacFilterInfo;
        // An existing filter object is reused and only its filter mode changes, so its other
        // fields keep their earlier values.
        if(mClientMacFilterInfo.getValue()!=null){

            clientMacFilterInfo= mClientMacFilterInfo.getValue();

        }else{
            clientMacFilterInfo=new ClientMACFilterInfo();

        }
        clientMacFilterInfo.filterMode= info.getFilterMode();
        setMacFilterInfo(clientMacFilterInfo);
    }

    public final void refreshClientDevices() {
        // Precondition: mClientDeviceList must already hold a list, because a null value throws
        // here. The list is cleared in place, and that same instance is passed on.
        List<ClientDeviceInfo> deviceList = mClientDeviceList.getValue();
        deviceList.clear();
        setClientDevices(deviceList);
    }

    public void observeConnectedCount(LifecycleOwner owner, Observer<? super Integer> observer) {
        // LiveData requires this call on the main thread. The observer stops receiving once the
        // owner is destroyed.
        mConnectedCount.observe(owner, observer);
    }
}
