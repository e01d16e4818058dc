/*
 * Exposes the shared backend's router, device, client, plan and channel LiveData to the device
 * home screen, and wraps a few device-manager calls. The constructor points each field at the
 * AppBackend singleton's own LiveData object, so observers of these fields see every value the
 * backend posts. optimizeWifi and checkWifiStatus turn device-manager callbacks into Boolean
 * results for the caller. isWifiStartModeEnabled answers from the router running state or from the
 * current device's features, depending on AppUtils.hasSpecialConnectionState.
 */
package com.talletia.linkpro.ui.home;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.DataPlanInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteRouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;
import com.talletia.ztelink.bean.device.WifiOpimizeStatus;
import com.talletia.ztelink.bean.extra.data.WifiStartMode;
import com.talletia.ztelink.bean.hotspot.ApChannelInfo;

import java.util.List;

import connection.ConnectionStatus;

import device.DeviceInfo;
import device.DeviceState;

import app.logging.AppUtils;

public class DeviceHomeViewModel extends BaseDeviceViewModel {

    public LiveData<RemoteRouterInfo> routerInfo;
    public MutableLiveData<Boolean> wifiEnabled = new MutableLiveData<>();
    public LiveData<DeviceState> deviceInfo;
    public LiveData<List<ClientDeviceInfo>> clients;
    public LiveData<RouterRunningStateInfo> runningState;
    public LiveData<DataPlanInfo> dataPlan;
    public LiveData<ConnectionStatus> routerState;
    public LiveData<List<ApChannelInfo>> channels;
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public LiveData<List<ApChannelInfo>> optimizeChannels;

    public DeviceHomeViewModel(Application application) {
        super(application);
        routerInfo = AppBackend.getInstance(application).remoteRouterInfo;
        // This replaces the MutableLiveData created at the field's declaration, so wifiEnabled
        // follows the backend's rebooting LiveData from here on.
        wifiEnabled = AppBackend.getInstance(application).isRebootingLiveData;
        deviceInfo = AppBackend.getInstance(application).deviceState;
        clients = AppBackend.getInstance(application).clientDeviceList;
        runningState = AppBackend.getInstance(application).routerRunningState;
        dataPlan = AppBackend.getInstance(application).dataPlanInfo;
        routerState = AppBackend.getInstance(application).loginState;
        channels = AppBackend.getInstance(application).channelList2g;
        optimizeChannels = AppBackend.getInstance(application).apChannelList;
        // loading is the only field this view model creates and sets itself; it starts false.
        loading.setValue(Boolean.FALSE);
    }

    public void optimizeWifi(DeviceManagerEntry.Callback<Boolean> callback) {
        DeviceManagerEntry.getInstance(getApplication()).getWifiOptimizeStatus(new DeviceManagerEntry.Callback<WifiOpimizeStatus>() {
            @Override
            public void onFailure() {
                callback.onFailure();
            }

            @Override
            public void onSuccess(WifiOpimizeStatus wifiOpimizeStatus) {
                // Success reports true only when wifi_attr_support_ap_scan is exactly "1". A null
                // or any other string gives false, and the constant-first equals does not throw on
                // a null string.
                callback.onSuccess("1".equals(wifiOpimizeStatus.getWifi_attr_support_ap_scan()));
            }
        });
    }

    public boolean isWifiStartModeEnabled() {
        if (AppUtils.hasSpecialConnectionState(getApplication())) {
            // In the special connection state, the result is true unless the running state's start
            // mode is NOT_SUPPORT. This needs routerRunningState to already hold a value.
            return WifiStartMode.NOT_SUPPORT != AppBackend.getInstance(getApplication()).routerRunningState.getValue().mWifiStartMode;
        } else {
            // Otherwise the result comes from the current device's meshSupported feature, and is
            // false when the device or its features are null. This needs deviceInfo to already
            // hold a DeviceState.
            DeviceInfo info = deviceInfo.getValue().currentDevice;
            if (info != null && info.features != null) {
                return info.features.meshSupported;
            }
        }
        return false;
    }

    public boolean isDataPlanEnabled() {
        return AppBackend.getInstance(getApplication()).isMeshDeployed();
    }

    public void resetWifiSettings() {
        if (!AppUtils.hasSpecialConnectionState(getApplication())) {
            // A refresh is scheduled only outside the special connection state; in that state the
            // call does nothing.
            AppBackend.getInstance(getApplication()).scheduleRefresh();
        }
    }

    public void saveSettings(DeviceInfo info) {
        AppBackend.getInstance(getApplication()).sendDeviceMessage(info);
    }

    public void checkWifiStatus(DeviceManagerEntry.Callback<Boolean> callback) {
        DeviceManagerEntry.getInstance(getApplication()).optimizeWifiManually(new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onFailure() {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                // Passes the device manager's Boolean to the caller unchanged; failure is
                // forwarded the same way.
                callback.onSuccess(aBoolean);
            }
        });
    }
}
