package com.talletia.linkpro.backend;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import androidx.lifecycle.n_2;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceConnectionInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.IndicateLightInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteRouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RestartAndRestartTimeInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WakeupAndSleepTimeInfo;
import com.talletia.linkpro.utils.FeatureConfig;
import com.talletia.ztelink.bean.hotspot.ApChannelInfo;
import java.util.List;

import device.DeviceFeatures;
import device.DeviceInfo;
import device.DeviceState;
import device.LocalDevice;
import device.RemoteDevice;

import app.logging.AppUtils;
import app.logging.DebugLog;

public class AppBackend {
    public static String REMEMBER_REMOTE_STATE_KEY = "KEY_REMEMBER_SUPPORT_REMOTE_STATE";
    public SharedPreferences preferences;
    public Handler handler;
    public DeviceManagerEntry deviceManager;
    public n_2<Boolean> loadingState = new n_2<>();
    public n_2<Boolean> loginState = new n_2<>();
    public n_2<RemoteRouterInfo> remoteRouterInfo = new n_2<>();
    public n_2<Boolean> wifiSwitchState = new n_2<>();
    public n_2<Boolean> refreshState = new n_2<>();
    public n_2<String> deviceName = new n_2<>();
    public n_2<Boolean> networkAvailable = new n_2<>();
    public n_2<Boolean> isGuestWifiLiveData = new n_2<>();
    public n_2<RestartAndRestartTimeInfo> restartTimeInfo = new n_2<>();
    public n_2<IndicateLightInfo> indicateLightInfo = new n_2<>();
    public n_2<WakeupAndSleepTimeInfo> wakeupSleepTimeInfo = new n_2<>();
    public n_2<DeviceState> deviceState = new n_2<>();
    public n_2<Boolean> meshState = new n_2<>();
    public n_2<List<BackendAccessPointInfo>> accessPointList = new n_2<>();
    public n_2<List<ClientDeviceInfo>> clientDeviceList = new n_2<>();
    public n_2<RouterRunningStateInfo> routerRunningState = new n_2<>();
    public n_2<List<ClientDeviceInfo>> blockedClientsLiveData = new n_2<>();
    public n_2<List<ClientDeviceInfo>> wiredClients = new n_2<>();
    public n_2<List<ClientDeviceInfo>> wirelessClients = new n_2<>();
    public n_2<List<ClientDeviceInfo>> guestClients = new n_2<>();
    public n_2<List<ClientDeviceInfo>> allClients = new n_2<>();
    public n_2<Integer> statusCode = new n_2<>();
    public n_2<Integer> connectMode = new n_2<>();
    public n_2<String> deviceStatus = new n_2<>();
    public int refreshCount = 0;
    public int retryCount = 0;
    public boolean busy3 = false;
    public n_2<List<ApChannelInfo>> apChannelList = new n_2<>();
    public n_2<String> currentChannel = new n_2<>();
    public n_2<String> currentBandwidth = new n_2<>();
    public Context context;
    public PreferenceHelper appState;

    public boolean isClientOnChip1Ap1(String clientMac, List<ClientDeviceConnectionInfo> infos) {
        List<BackendAccessPointInfo> backendAccessPointInfos = accessPointList.d();
        if (backendAccessPointInfos == null || backendAccessPointInfos.isEmpty()){
            return false;
        }
        if (infos == null || infos.isEmpty()){
            return false;
        }
        // An unknown MAC leaves the indices at 0 and 0, which never equal 1 and 1, so unknown
        // clients give false here.
        int chipIndex = 0;
        int accessPointIndex = 0;
        for (ClientDeviceConnectionInfo info : infos){
            if (info.mMAC.equalsIgnoreCase(clientMac)){
                chipIndex = info.mChipIndex;
                accessPointIndex = info.mAccessPointIndex;
                break;
            }
        }

        // This is true only when the client's recorded indices are chip 1, access point 1 and such
        // an access point is listed. The MAC match above ignores case.
        for (BackendAccessPointInfo backendAccessPointInfo:backendAccessPointInfos){
            if (backendAccessPointInfo.mChipIndex == chipIndex && backendAccessPointInfo.mAccessPointIndex == accessPointIndex){
                return backendAccessPointInfo.mChipIndex == 1 && backendAccessPointInfo.mAccessPointIndex == 1;
            }
        }
        return false;
    }

    public boolean isClientOnGuestAp(String clientMac, List<ClientDeviceConnectionInfo> infos){
        List<BackendAccessPointInfo> backendAccessPointInfos = accessPointList.d();
        if (backendAccessPointInfos == null || backendAccessPointInfos.isEmpty()){
            return false;
        }
        if (infos == null || infos.isEmpty()){
            return false;
        }
        // An unknown MAC falls back to chip 0, access point 0, so the result then depends on
        // whether that access point is a host one.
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
                // A client counts as a guest only when its matching access point has mIsHost
                // false. If no access point matches, the result is false.
                return !backendAccessPointInfo.mIsHost;
            }
        }
        return false;
    }

    public boolean isClientOnChip0Ap0(String clientMac, List<ClientDeviceConnectionInfo> infos) {
        List<BackendAccessPointInfo> backendAccessPointInfos = accessPointList.d();
        if (backendAccessPointInfos == null || backendAccessPointInfos.isEmpty()){
            return false;
        }
        if (infos == null || infos.isEmpty()){
            return false;
        }
        // If clientMac is not found in infos, the indices stay at 0 and 0. An unknown client
        // therefore counts as being on chip 0, access point 0 whenever that access point is in the
        // list.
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
    public boolean isClientOnChip1Ap0(String clientMac, List<ClientDeviceConnectionInfo> infos){
        List<BackendAccessPointInfo> backendAccessPointInfos = accessPointList.d();
        if (backendAccessPointInfos == null || backendAccessPointInfos.isEmpty()){
            return false;
        }
        if (infos == null || infos.isEmpty()){
            return false;
        }
        // An unknown MAC leaves the indices at 0 and 0, so the result is false. Only a client
        // recorded on chip 1, access point 0 with that access point listed gives true.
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
    public  boolean isCurrentDeviceRestricted(){
        // deviceState must hold a value. A current device of any other DeviceInfo type is treated
        // as not restricted.
        DeviceState state = deviceState.d();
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
    public  boolean isOfflineMac(String macFilter){
        if(TextUtils.isEmpty(macFilter)) {
            return false;
        }

        // The match is exact and case-sensitive, unlike the access point helpers above.
        // blockedClientsLiveData must hold a list.
        for(int i=0;i<blockedClientsLiveData.d().size();i++){
            DebugLog.logDebug("AppBackend","OFFLINE MAC= "+macFilter);
            if(macFilter.equals(blockedClientsLiveData.d().get(i).mMAC))
                return true;
        }
        return false;

    }
    public  boolean isOnlineMac(String macFilter){
        if(TextUtils.isEmpty(macFilter)) {
            return false;
        }

        // The match is exact and case-sensitive. clientDeviceList must hold a list.
        for(int i=0;i<clientDeviceList.d().size();i++){
            if(macFilter.equals(clientDeviceList.d().get(i).mMAC)){
                DebugLog.logDebug("AppBackend","ONLINE MAC= "+macFilter);
                return true;
            }
        }
        return false;

    }
    public boolean isMeshDeployed(){
        DebugLog.logDebug("AppBackend","mMeshIsDeployed = "+routerRunningState.d().mMeshIsDeployed);
        // Only the exact string "1" counts as deployed. A null value gives false, but
        // routerRunningState must hold a value.
        return "1".equals(routerRunningState.d().mMeshIsDeployed);
    }
    public  boolean isCurrentDeviceLocked(){
        // deviceState must hold a value. A current device of any other DeviceInfo type is treated
        // as not locked.
        DeviceState state = deviceState.d();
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
                // Only a process whose name equals the package name (ignoring case) and whose
                // importance is foreground counts.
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
        // Checks run in order: special connection state, guest Wi-Fi, then the current device's
        // features. isGuestWifiLiveData must hold a value, or unboxing fails.
        if (AppUtils.hasSpecialConnectionState(context)) {
            return true;
        }
        Boolean isGuestWifi = isGuestWifiLiveData.d();
        if (isGuestWifi) {
            return true;
        }
        DeviceInfo info = deviceState.d().currentDevice;
        if (info == null) {
            // With no current device, the remembered flag from the default shared preferences is
            // used, defaulting to false. The preferences field is reassigned here.
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            return preferences.getBoolean(REMEMBER_REMOTE_STATE_KEY, false);
        }
        DeviceFeatures features = info.features;
        if (features == null) return false;
        return features.remoteSupported;
    }


    public final boolean isAccessPointChanged(BackendAccessPointInfo newInfo, BackendAccessPointInfo currentInfo) {
        // If either side is null, this reports no change.
        if (newInfo == null || currentInfo == null) {
            return false;
        }
        try {
            // In the special connection state the password is not compared, so a change to the
            // password alone is not reported.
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
            // Any exception while comparing, such as a null SSID or password, counts as a change.
            return true;
        }
    }

    // Chooses the device to manage and remembers it under "lastest_device".
    public final void checkCurrentManagedDevice(DeviceState state) {
        DebugLog.logDebug("AppBackend","checkCurrentManagedDevice = "+state);
        // With no current device, the order is: an available local device, then the secondary
        // device, then the remembered id in deviceList, then the first list entry. deviceList must
        // not be null.
        if (state.currentDevice == null){
            //current is null
            if (state.localDevice != null && state.localDevice.features.available){
                state.currentDevice = state.localDevice;
                String deviceString = "";
                // A restricted local device is remembered by alternateId, not deviceId. Keep this
                // the same in every branch that stores the local device.
                if (state.localDevice.restricted){
                    deviceString = state.localDevice.alternateId;
                }else {
                    deviceString = state.localDevice.deviceId;
                }
                // "lastest_device" is the stored key as spelled. Renaming it would drop the device
                // remembered from earlier runs.
                appState.putString("lastest_device",deviceString);
            }else if (state.secondaryDevice!= null){
                state.currentDevice = state.secondaryDevice;
                appState.putString("lastest_device",state.secondaryDevice.deviceId);
                // Choosing the secondary device also applies its configKey through FeatureConfig.
                // Every branch that switches to the secondary device does this.
                FeatureConfig.setDefaultValue(state.secondaryDevice.configKey);
            }else if(!state.remoteDevices.isEmpty()){
                // Example: deviceList [A, B] with "B" stored gives B as current. The stored key is
                // then cleared to "", so the next cold pick does not reuse it.
                for (int i=0;i<state.remoteDevices.size();i++){
                    if (state.remoteDevices.get(i).deviceId.equals(appState.getString("lastest_device",""))){
                        state.currentDevice = state.remoteDevices.get(i);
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
            // A remote entry whose id matches the local or secondary device is swapped for that
            // object. statusCode is reset to 0 and data is refreshed only in these two swaps.
            if (state.currentDevice instanceof RemoteDevice){
                if (state.localDevice != null && state.currentDevice.deviceId.equals(state.localDevice.deviceId)){
                    state.currentDevice = state.localDevice;
                    statusCode.k(0);
                    refreshData();
                    appState.putString("lastest_device",state.currentDevice.deviceId);
                    return;
                }
                if (state.secondaryDevice != null && state.currentDevice.deviceId.equals(state.secondaryDevice.deviceId)){
                    state.currentDevice = state.secondaryDevice;
                    FeatureConfig.setDefaultValue(state.currentDevice.configKey);
                    statusCode.k(0);
                    refreshData();
                    appState.putString("lastest_device",state.currentDevice.deviceId);
                    return;
                }
            }
            // A locked local device gives way to the secondary device when one exists. Otherwise
            // it falls through to the checks below.
            if (state.currentDevice instanceof LocalDevice && ((LocalDevice) state.currentDevice).locked ){
                if (state.secondaryDevice != null){
                    state.currentDevice = state.secondaryDevice;
                    FeatureConfig.setDefaultValue(state.currentDevice.configKey);
                    appState.putString("lastest_device",state.currentDevice.deviceId);
                    return;
                }
            }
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
            if (state.currentDevice instanceof LocalDevice){
                if (state.secondaryDevice!= null){
                    state.currentDevice = state.secondaryDevice;
                    FeatureConfig.setDefaultValue(state.currentDevice.configKey);
                    appState.putString("lastest_device",state.currentDevice.deviceId);
                    return;
                }
            }
            // indexOf uses equals, so the list's own instance replaces the current one. A device
            // no longer in the list takes the fallback path and clears the device manager caches.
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
                    // With no local device, no secondary device match and an empty list, nothing
                    // is managed and the stored key is cleared.
                    state.currentDevice = null;
                    appState.putString("lastest_device", "");
                }
                deviceManager.clearCaches();
            }
        }
    }

    public void loadRemoteDeviceData() {
        DebugLog.logDebug("AppBackend","loadRemoteDeviceData"+ busy3);
        // busy3 blocks a second load while one is running. This method never resets it; a success
        // path leaves it true.
        if (busy3) return;
        statusCode.k(0);
        // Clearing remoteRouterInfo stops observers from seeing the previous router's data during
        // the load.
        remoteRouterInfo.k(null);
        // Message 18 is removed first and posted again 30000 ms later, so each load has only one
        // pending message 18.
        handler.removeMessages(18);
        busy3 = true;
        DebugLog.logDebug("AppBackend","loadRemoteDeviceData enter mRemoteLoading = "+busy3);
        refreshCount = 0;
        handler.removeMessages(8);
        fetchRouterInfo(new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                DebugLog.logDebug("AppBackend","getRemoteRouterInfoDetailTr069 onSuccess");

                setRouterStatus(AppBackend.this, 127);
                // Message 8 is removed before the fetch and sent 2000 ms after either outcome, so
                // only one copy is queued per load.
                getHandler(AppBackend.this).sendEmptyMessageDelayed(8,2000);
            }

            @Override
            public void onFailure() {
                clearLoadingFlag(AppBackend.this);
                DebugLog.logDebug("AppBackend","getRemoteRouterInfoDetailTr069 onFailure");

                getHandler(AppBackend.this).sendEmptyMessageDelayed(8,2000);
            }
        });

        // The client list is requested 7000 ms after the router info request starts.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DebugLog.logDebug("AppBackend","getClientDeviceList");
                DeviceManagerEntry deviceManagerEntry = getDeviceManager(AppBackend.this);
                deviceManagerEntry.getClientDevicesLocal(new DeviceManagerEntry.Callback<List<ClientDeviceInfo>>() {
                    @Override
                    public void onSuccess(List<ClientDeviceInfo> data) {
                        DebugLog.logDebug("AppBackend","getClientDeviceList data = "+data);
                        setRouterStatus(AppBackend.this, 127);
                        // An empty or null result keeps the previously posted client list
                        // unchanged. statusCode is still set to 127 first.
                        if (data == null || data.isEmpty()){
                            return;
                        }
                        setClientDevices(AppBackend.this, data);
                        fetchDeviceListInfo();
                        setRefreshCount(AppBackend.this, 0);
                    }

                    @Override
                    public void onFailure() {
                        DebugLog.logDebug("AppBackend","showToastShort getClientDeviceList");
                        // The current list is emptied in place and the same instance is posted
                        // again. clientDeviceList must already hold a list.
                        List<ClientDeviceInfo> clientDeviceInfos = clientDeviceList.d();
                        clientDeviceInfos.clear();
                        setClientDevices(AppBackend.this, clientDeviceInfos);
                        fetchDeviceListInfo();
                        if(getRefreshCount(AppBackend.this) % 1 == 0) {
                            if(shouldShowBandWarning(AppBackend.this, getContext(AppBackend.this)) && !"offline".equals
                                    (deviceStatus.d())&&
                                    AppUtils.hasSpecialConnectionState(getContext(AppBackend.this)) && statusCode.d().intValue() == 127
                                    ) {
                                AppUtils.showLongToast(getContext(AppBackend.this), getContext(AppBackend.this).getString(2131820726));
                                // When the band warning toast is shown, this return skips
                                // clearLoadingFlag, so the loading flag stays as it was.
                                return;
                            }

                        }
                        clearLoadingFlag(AppBackend.this);
                    }
                });
            }
        }, 7000);
        handler.sendEmptyMessageDelayed(18,30000);
    }

    public void checkDeviceConnectType() {
        // In the special connection state the connection type is never probed.
        if (AppUtils.hasSpecialConnectionState(context)){
            return;
        }
        // connectMode 0 means the connection type is not yet known. A null value here would fail
        // on unboxing.
        if (connectMode.d() == 0) {
            deviceManager.refreshLocalState(new DeviceManagerEntry.Callback<LocalDevice>() {
                @Override
                public void onSuccess(LocalDevice data) {
                    DebugLog.logDebug("AppBackend","checkDeviceConnectType https onSuccess");
                    // Mode 2 is set only while the mode is still 0, so an earlier result from
                    // syncLocal that set mode 1 is not overwritten.
                    if (connectMode.d() == 0){
                        connectMode.k(2);
                        getHandler(AppBackend.this).sendEmptyMessage(1);
                        getDeviceManager(AppBackend.this).setLocalFlagF(false);
                    }
                }

                @Override
                public void onFailure() {
                    DebugLog.logDebug("AppBackend","checkDeviceConnectType https onFailure");
                    if (connectMode.d() == 0) {
                        // A retry is queued as message 9 after 3000 ms, replacing any pending one,
                        // while syncLocal is tried in parallel.
                        getHandler(AppBackend.this).removeMessages(9);
                        getHandler(AppBackend.this).sendEmptyMessageDelayed(9,3000);
                    }
                    DeviceManagerEntry deviceManagerEntry = getDeviceManager(AppBackend.this);
                    deviceManagerEntry.syncLocal(new DeviceManagerEntry.Callback<LocalDevice>() {
                        @Override
                        public void onSuccess(LocalDevice localDevice) {
                            DebugLog.logDebug("AppBackend","checkDeviceConnectType http onSuccess");
                            // A syncLocal success sets mode 1 without checking the current mode.
                            connectMode.k(1);
                            getDeviceManager(AppBackend.this).setLocalFlagF(true);
                            getHandler(AppBackend.this).sendEmptyMessage(1);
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
}
