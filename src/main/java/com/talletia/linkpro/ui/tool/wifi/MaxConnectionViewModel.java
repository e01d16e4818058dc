/*
 * Works out and changes the maximum number of stations per Wi-Fi band, for either a local device
 * or a remote router reached through a special connection state. checkMaxConnectionSupport decides
 * per band whether a device supports the limit. It checks FeatureConfig by model or name first,
 * then falls back to a device flag where "1" means 5 GHz and "0" means 2.4 GHz. When 5 GHz is
 * supported, or the MAX_STATION_NUMBER_24G_5G_SEPARETE value is "true", a remote's maxConnection
 * is halved per band and the total counts one band only. The constructor links to AppBackend's
 * shared LiveData, caches both band limits and starts refreshMaxConnectionInfo.
 * setMaxConnectionNum writes the new limits and then runs that refresh again. The guest and host
 * lookups scan the shared access point list, which in the special state is read by position.
 */
package com.talletia.linkpro.ui.tool.wifi;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteRouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;
import com.talletia.linkpro.utils.FeatureConfig;
import com.talletia.ztelink.reserved.utils.StringUtils;

import app.logging.DebugLog;
import app.logging.AppUtils;

import java.util.List;

import device.DeviceInfo;
import device.DeviceState;
import device.LocalDevice;
import device.RemoteDevice;

public class MaxConnectionViewModel extends BaseDeviceViewModel {
    public MutableLiveData<RouterInfo> routerInfo = new MutableLiveData<>();
    /**
     * Shared with AppBackend; fetchRemoteRouterInfo updates it, and checkMaxConnectionSupport,
     * setMaxConnectionNum and isBandSteerEnabled read its WifiMaxSupport and band steering flags.
     */
    public LiveData<RemoteRouterInfo> remoteRouterInfo;
    public LiveData<DeviceState> advancedInfo;
    public LiveData<RouterRunningStateInfo> runningState;
    public MutableLiveData<List<BackendAccessPointInfo>> apList = new MutableLiveData<>();
    public MutableLiveData<Boolean> saving = new MutableLiveData<>();
    /**
     * Static, so one value is shared by every instance; Java starts it at 0. The connected-count
     * getters return it whenever a single combined limit applies.
     */
    public static int defaultConnectionCount;
    /**
     * Cached limits per band. The constructor fills them, and the fallback branches of the two
     * count getters read them and may write 32 into them.
     */
    public int max24GConnectionCount;
    public int max5GConnectionCount;
    /**
     * Compared against "true" to force the single combined limit; the constructor reads it from
     * DeviceManagerEntry.getOduValue.
     */
    public String maxStationNumberConfig;

    public MaxConnectionViewModel(Application application) {
        super(application);
        routerInfo.setValue(new RouterInfo());
        remoteRouterInfo = AppBackend.getInstance(application).remoteRouterInfo;
        apList = AppBackend.getInstance(application).accessPointList;
        advancedInfo = AppBackend.getInstance(application).deviceState;
        runningState = AppBackend.getInstance(application).routerRunningState;
        // Any exception from either getter, such as a null deviceState value, sets both fields to
        // the fixed defaults of 20 and 10.
        try {
            max24GConnectionCount = get24GMaxConnectionCount();
            max5GConnectionCount = get5GMaxConnectionCount();
        } catch (Exception e) {
            max24GConnectionCount = 20;
            max5GConnectionCount =10;
        }
        refreshMaxConnectionInfo();

        // If either limit came out as 0 and the local device name supports the 2.4 GHz limit, both
        // bands are raised to 32.
        if(max5GConnectionCount == 0 || max24GConnectionCount == 0){
            DeviceInfo info = advancedInfo.getValue().currentDevice;
            if (info instanceof LocalDevice) {
                if (FeatureConfig.isMaxConnect24GSupported(((LocalDevice) info).deviceName) ) {
                    max24GConnectionCount = 32;
                    max5GConnectionCount = 32;
                }
            }
        }

        maxStationNumberConfig = DeviceManagerEntry.getInstance(getApplication()).getOduValue("MAX_STATION_NUMBER_24G_5G_SEPARETE");

        DebugLog.logDebug("WifiMaxConnectionViewModel", "mMax24GConnectionCount: " + max24GConnectionCount + ", mMax5GConnectionCount =" + max5GConnectionCount);
    }

    /**
     * For a remote device the result is maxConnection, halved when 5 GHz support or the "true"
     * config applies; for example, 64 gives 32 and 33 gives 16 because of integer division. A
     * non-remote device that has features returns features.max24GConnection directly. Otherwise
     * the cached field is used, with 32 as the value in all remaining cases.
     */
    public int get24GMaxConnectionCount() {
        DeviceInfo info = advancedInfo.getValue().currentDevice;
        if(info instanceof RemoteDevice){
            RemoteDevice remote = ((RemoteDevice) info);
            checkMaxConnectionSupport(remote,false);
            boolean support5 = checkMaxConnectionSupport(remote,true);
            if(support5 || "true".equals(maxStationNumberConfig)){
                return remote.maxConnection/2;
            }
            return remote.maxConnection;
        }
        if(info != null && info.features != null){
            return info.features.max24GConnection;
        }
        // Reached only when info or its features are null. A supported local device with a zero
        // cache stores 32 and returns it; with a non-zero cache the cached value is returned.
        if (max24GConnectionCount == 0) {
            if (info instanceof LocalDevice) {
                if (checkMaxConnectionSupport(info,false)) {
                    max24GConnectionCount = 32;
                    return 32;
                }
            }
        } else {
            if (info instanceof LocalDevice) {
                if (checkMaxConnectionSupport(info,false)) {
                    return max24GConnectionCount;
                }
            }
        }
        DebugLog.logDebug("WifiMaxConnectionViewModel", "mMax24GConnectionCount = " + max24GConnectionCount);
        return 32;
    }


    /**
     * Like the 2.4 GHz getter, but a remote device is halved if either band is supported or the
     * config is "true". The final fallback is 20 rather than 32.
     */
    public int get5GMaxConnectionCount() {
        DeviceInfo info = advancedInfo.getValue().currentDevice;
        if(info instanceof RemoteDevice){
            RemoteDevice remote = ((RemoteDevice) info);
            boolean support2 = checkMaxConnectionSupport(remote,false);
            boolean support5 = checkMaxConnectionSupport(remote,true);
            if(support2 || support5 || "true".equals(maxStationNumberConfig)){
                return remote.maxConnection/2;
            }
            return remote.maxConnection;
        }
        // Falls back from 5 GHz to 2.4 GHz and then to 32. For example, features of max5G 0 and
        // max24G 16 give 16, and 0 and 0 give 32.
        if(info!= null && info.features!= null){
            int re = info.features.max5GConnection;
            if (re == 0) {
                re = info.features.max24GConnection;
                if (re == 0) {
                    return 32;
                }
            }
            return re;
        }

        DebugLog.logDebug("WifiMaxConnectionViewModel", "mMax5GConnectionCount = " + max5GConnectionCount);
        // Reached only when info or its features are null. A supported local device with a zero
        // cache stores and returns 32; with a non-zero cache it returns the cached count.
        if (max5GConnectionCount == 0) {
            if(info instanceof LocalDevice){
                if(checkMaxConnectionSupport(info,false)){
                    max5GConnectionCount = 32;
                    return 32;
                }
            }
        } else {
            if (info instanceof LocalDevice) {
                if (checkMaxConnectionSupport(info,false)) {
                    int count = 32;
                    if (max5GConnectionCount == 0) {
                        int max24 = info.features.max24GConnection;
                        if (max24 != 0) {
                            count = max24;
                        }
                    } else {
                        count = max5GConnectionCount;
                    }
                    return count;
                }
            }
        }

        DebugLog.logDebug("WifiMaxConnectionViewModel", "mMax5GConnectionCount = " + max5GConnectionCount);
        return 20;
    }

    /**
     * In the special connection state, remote router info is fetched whether or not some is
     * already cached; the cached branch only adds a log. saving is cleared on both outcomes, but
     * wifiSettingChanging is cleared only on success. Otherwise the access points are fetched, and a null or
     * empty result keeps the previous list.
     */
    public void refreshMaxConnectionInfo() {
        if(AppUtils.hasSpecialConnectionState(getApplication())){
            if(remoteRouterInfo.getValue() != null){
                DebugLog.logDebug("WifiMaxConnectionViewModel", "mWifiSetingChange: = " + AppBackend.getInstance(getApplication()).wifiSettingChanging.getValue());
                saving.setValue(true);
                AppBackend.getInstance(getApplication()).fetchRemoteRouterInfo(new DeviceManagerEntry.Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        saving.setValue(false);
                        AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(false);
                        DebugLog.logDebug("WifiMaxConnectionViewModel", "getRemoteRouterInfoDetailTr069 onSuccess");
                    }

                    @Override
                    public void onFailure() {
                        saving.setValue(false);
                    }
                });
                return;
            }

            saving.setValue(true);
            AppBackend.getInstance(getApplication()).fetchRemoteRouterInfo(new DeviceManagerEntry.Callback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    saving.setValue(false);
                    AppBackend.getInstance(getApplication()).wifiSettingChanging.setValue(false);
                    DebugLog.logDebug("WifiMaxConnectionViewModel", "getRemoteRouterInfoDetailTr069 onSuccess");
                }

                @Override
                public void onFailure() {
                    saving.setValue(false);
                }
            });

            return;
        }


        saving.setValue(true);
        DeviceManagerEntry.getInstance(getApplication()).getAccessPoints(new DeviceManagerEntry.Callback<List<BackendAccessPointInfo>>() {
            @Override
            public void onSuccess(List<BackendAccessPointInfo> result) {
                if(result == null || result.isEmpty()){
                    saving.setValue(false);
                    return;
                }
                AppBackend.getInstance(getApplication()).accessPointList.setValue(result);
                saving.setValue(false);
            }

            @Override
            public void onFailure() {
                saving.setValue(false);
            }
        });
    }

    /**
     * Returns whether the device supports the limit for the requested band. FeatureConfig is
     * checked by deviceModel for a remote device and by deviceName for a local one. Any other
     * type, including null, returns false.
     */
    public boolean checkMaxConnectionSupport(DeviceInfo deviceInfo,boolean is5GSupport){
        boolean isMaxConnectSupport24;
        boolean isMaxConnectSupport5;

        if (deviceInfo instanceof RemoteDevice) {
            isMaxConnectSupport24 = FeatureConfig.isMaxConnect24GSupported(((RemoteDevice)deviceInfo).deviceModel);
            isMaxConnectSupport5 = FeatureConfig.isMaxConnect5GSupported(((RemoteDevice)deviceInfo).deviceModel);

            // The remote router's WifiMaxSupport is used only when FeatureConfig allows neither
            // band and the value is not empty. "1" enables only 5 GHz, "0" enables only 2.4 GHz,
            // and any other text leaves both false.
            if(remoteRouterInfo.getValue() != null && !isMaxConnectSupport5 && !isMaxConnectSupport24 && !TextUtils.isEmpty(remoteRouterInfo.getValue().getWifiMaxSupport())){
                isMaxConnectSupport5 = "1".equals(remoteRouterInfo.getValue().getWifiMaxSupport());
                isMaxConnectSupport24 = "0".equals(remoteRouterInfo.getValue().getWifiMaxSupport());
            }
        }else if(deviceInfo instanceof LocalDevice){
            isMaxConnectSupport24 = FeatureConfig.isMaxConnect24GSupported(((LocalDevice)deviceInfo).deviceName);
            isMaxConnectSupport5 = FeatureConfig.isMaxConnect5GSupported(((LocalDevice)deviceInfo).deviceName);

            // For a local device the running state's DynamicMax plays the same role, with the same
            // "1" and "0" meanings. It is ignored when either FeatureConfig check already passed.
            if(runningState.getValue() != null && !isMaxConnectSupport5 && !isMaxConnectSupport24){
                if(!TextUtils.isEmpty(runningState.getValue().DynamicMax)){
                    isMaxConnectSupport5 = "1".equals(runningState.getValue().DynamicMax);
                    isMaxConnectSupport24 = "0".equals(runningState.getValue().DynamicMax);
                }
            }
        } else {
            return false;
        }

        return is5GSupport ? isMaxConnectSupport5 : isMaxConnectSupport24;
    }

    /**
     * Total station limit. In the special state a remote device reuses the halving rule of the 5
     * GHz getter. In every other case the result is the 2.4 GHz limit alone when a single combined
     * limit applies, or the sum of both bands, such as 32 + 32 = 64.
     */
    public int getMaxConnectionTotal(){
        DeviceInfo info = advancedInfo.getValue().currentDevice;
        if(AppUtils.hasSpecialConnectionState(getApplication()) && info instanceof RemoteDevice){
            RemoteDevice remote = ((RemoteDevice) info);
            boolean support2 = checkMaxConnectionSupport(remote,false);
            boolean support5 = checkMaxConnectionSupport(remote,true);
            if(support2 || support5 || "true".equals(maxStationNumberConfig)){
                return remote.maxConnection/2;
            }
            return remote.maxConnection;

        }

        // Starts from the FeatureConfig 5 GHz check for an empty name. A non-empty DynamicMax can
        // then only replace a true result, switching it to whether DynamicMax is "1".
        boolean checkDynamicMax = FeatureConfig.isMaxConnect5GSupported("");
        if(runningState.getValue() != null && checkDynamicMax && !TextUtils.isEmpty(runningState.getValue().DynamicMax)){
            checkDynamicMax = "1".equals(runningState.getValue().DynamicMax);
        }
        if(checkDynamicMax || "true".equals(maxStationNumberConfig)){
            return get24GMaxConnectionCount();
        }

        return get24GMaxConnectionCount() + get5GMaxConnectionCount();
    }

    public List<BackendAccessPointInfo> getWifiApList(){
        return AppBackend.getInstance(getApplication()).accessPointList.getValue();
    }

    /**
     * Sends both band limits. The dynamic-max flag is true only in the special state when the
     * cached remote WifiMaxSupport is "1"; in every other case it is false.
     */
    public void setMaxConnectionNum(int max24Num, int max5Num,boolean is5GOptimized, DeviceManagerEntry.Callback<Boolean> callback){
        boolean checkDynamicMax = false;

        if(AppUtils.hasSpecialConnectionState(getApplication()) && remoteRouterInfo.getValue() != null && !TextUtils.isEmpty(remoteRouterInfo.getValue().getWifiMaxSupport())){
            checkDynamicMax = "1".equals(remoteRouterInfo.getValue().getWifiMaxSupport());
        }

        DeviceManagerEntry.getInstance(getApplication()).setMaxConnectionNum(max24Num, max5Num, is5GOptimized, checkDynamicMax ,new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                DebugLog.logDebug("WifiMaxConnectionViewModel", "setMaxConnectionNum success");

                if (callback != null) {
                    callback.onSuccess(result);
                }

                // The caller is notified first, and only then is the refresh started. That refresh
                // sets saving to true until the new values arrive.
                refreshMaxConnectionInfo();

            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * Configured station count for the 2.4 GHz guest side. When the current device supports the 5
     * GHz limit or the config is "true", it returns defaultConnectionCount. Otherwise it returns
     * the count of the first non-host access point on chip 0, or 0 if there is none.
     */
    public int getMax24GConnectedCount() {
        if((checkMaxConnectionSupport(advancedInfo.getValue().currentDevice,true) || "true".equals(maxStationNumberConfig))){
            return defaultConnectionCount;
        }
        List<BackendAccessPointInfo> list = apList.getValue();
        if (list != null && !list.isEmpty()) {
            for (BackendAccessPointInfo ap : list) {
                if (!ap.mIsHost && ap.mChipIndex == 0) {
                    DebugLog.logDebug("WifiMaxConnectionViewModel", "ap.mMaxConnectedCount = " + ap.mMaxConnectedCount);
                    return ap.mMaxConnectedCount;
                }
            }
        }

        return 0;
    }

    /**
     * 5 GHz version of the previous getter: same shortcut, but it looks for the first non-host
     * access point on chip 1.
     */
    public int getMax5GConnectedCount() {
        if((checkMaxConnectionSupport(advancedInfo.getValue().currentDevice,true) || "true".equals(maxStationNumberConfig))){
            return defaultConnectionCount;
        }
        List<BackendAccessPointInfo> list = apList.getValue();
        if (list != null && !list.isEmpty()) {
            for (BackendAccessPointInfo ap : list) {
                if (!ap.mIsHost && ap.mChipIndex == 1) {
                    return ap.mMaxConnectedCount;
                }
            }
        }

        return 0;
    }

    /**
     * In the special state, band steering counts as on if the host access point on chip 0 has it
     * enabled, or if the remote info reports it as both supported and enabled. Outside that state
     * the unsupported feature check forces false; otherwise the result is whether wifi_lbd_enable
     * is "1".
     */
    public boolean isBandSteerEnabled() {
        if(AppUtils.hasSpecialConnectionState(getApplication())){
            BackendAccessPointInfo host;
            if((host = getHostAp())!= null && host.mBandSteerEnable){
                Log.d("WifiMaxConnectionViewModel", "is5GOptimized: " + host.mBandSteerEnable);
                return true;
            }

            if(remoteRouterInfo.getValue() != null && remoteRouterInfo.getValue().getBandStreerSupport() && remoteRouterInfo.getValue().getBandStreerEnable()){
                DebugLog.logDebug("WifiMaxConnectionViewModel", "getBandStreerEnable: " );
                return true;
            }

            return false;
        }

        boolean checkDynamicMax = FeatureConfig.isBandSteerUnsupported("");
        if(checkDynamicMax){
            return false;
        }

        return runningState.getValue() != null && "1".equals(runningState.getValue().wifi_lbd_enable);
    }


    /**
     * In the special state, position 3 of the list is taken as the 5 GHz guest access point. If
     * that entry is missing, or outside the special state, the first non-host access point on chip
     * 1 with a valid SSID is returned, or null.
     */
    public BackendAccessPointInfo getGuest5GAp() {
        List<BackendAccessPointInfo> list = getWifiApList();
        if (list != null && !list.isEmpty()) {
            DebugLog.logDebug("WifiMaxConnectionViewModel", "getGuest5GAp wifiApList size = " + list.size());
            if(AppUtils.hasSpecialConnectionState(getApplication())){
                if(list.size() > 3 && list.get(3) != null){
                    return list.get(3);
                }
            }

            for (BackendAccessPointInfo ap5 : list) {
                DebugLog.logDebug("WifiMaxConnectionViewModel", "ap5 name = " + ap5.mSSID + ",ap5 enble" + ap5.mEnableHotSpotSwitch + ",ap5 mode" + ap5.mAuthMode);
                if (!ap5.mIsHost && ap5.mChipIndex == 1 && StringUtils.isSsidValid(ap5.mSSID)) {
                    return ap5;
                }
            }
        }

        return null;
    }

    /**
     * First host access point on chip 0, or null; getHost5GAp below does the same for chip 1.
     */
    public BackendAccessPointInfo getHostAp(){
        List<BackendAccessPointInfo> list = AppBackend.getInstance(getApplication()).accessPointList.getValue();

        if(list != null && !list.isEmpty()){
            for(BackendAccessPointInfo ap : list){
                if(ap.mIsHost && ap.mChipIndex == 0){
                    return ap;
                }
            }
        }

        return null;
    }

    public BackendAccessPointInfo getHost5GAp() {
        List<BackendAccessPointInfo> list = AppBackend.getInstance(getApplication()).accessPointList.getValue();
        if (list != null && !list.isEmpty()) {
            for (BackendAccessPointInfo ap : list) {
                if (ap.mIsHost && ap.mChipIndex == 1) {
                    return ap;
                }
            }
        }

        return null;
    }

    /**
     * Station count of the first host access point on chip 1, or 0. It reads apList, which the
     * constructor pointed at the same backend list that getHostAp reads.
     */
    public int getHost5GMaxConnected() {
        List<BackendAccessPointInfo> list = apList.getValue();

        if (list != null && !list.isEmpty()) {
            for (BackendAccessPointInfo ap : list) {
                if (ap.mIsHost && ap.mChipIndex == 1) {
                    return ap.mMaxConnectedCount;
                }
            }
        }

        return 0;
    }

    /**
     * Same as the previous method, but for the first host access point on chip 0.
     */
    public int getHost24GMaxConnected() {
        List<BackendAccessPointInfo> list = apList.getValue();

        if (list != null && !list.isEmpty()) {
            for (BackendAccessPointInfo ap : list) {
                if (ap.mIsHost && ap.mChipIndex == 0) {
                    return ap.mMaxConnectedCount;
                }
            }
        }

        return 0;
    }

    /**
     * In the special state, position 1 of the list is taken as the guest access point. Otherwise,
     * or when that entry is missing, it returns the first non-null, non-host access point on any
     * chip, or null.
     */
    public BackendAccessPointInfo getGuestAp() {
        List<BackendAccessPointInfo> list = getWifiApList();
        if (list != null && !list.isEmpty()) {
            DebugLog.logDebug("WifiMaxConnectionViewModel", "getGuestAp wifiApList size = " + list.size());

            if(AppUtils.hasSpecialConnectionState(getApplication())){
                 if(list.size() > 1 && list.get(1) != null){
                     return list.get(1);
                 }
            }
            for (BackendAccessPointInfo ap : list) {
                if (ap != null && !ap.mIsHost) {
                    DebugLog.logDebug("WifiMaxConnectionViewModel", "ap name = " + ap.mSSID + ",ap enble" + ap.mEnableHotSpotSwitch + ",ap mode" + ap.mAuthMode);
                    return ap;
                }
            }
        }

        return null;
    }

}
