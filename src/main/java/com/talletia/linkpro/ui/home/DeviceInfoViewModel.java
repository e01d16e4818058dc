/*
 * Exposes device, client, data plan, LED, channel and connection state to a device-info screen,
 * mostly by aliasing LiveData objects owned by AppBackend. It adds a few queries that go to
 * DeviceManagerEntry. The constructor swaps the field initializers' objects for backend instances,
 * so writes to wifiEnabledState, remoteRouterInfo and mobileDataStatus change shared backend
 * state. It seeds wifiOptimizeEnabled and mobileDataStatus with false, then starts loads that post
 * the real values. Mobile data is read from the device only for two web API versions; otherwise it
 * mirrors the router's PPP connection flag.
 */
package com.talletia.linkpro.ui.home;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.DataPlanInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.LedInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteRouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;
import com.talletia.ztelink.bean.device.WifiOpimizeStatus;
import com.talletia.ztelink.bean.extra.data.WifiStartMode;
import com.talletia.ztelink.bean.hotspot.ApChannelInfo;

import java.util.List;

import app.logging.AppUtils;
import app.logging.DebugLog;

import connection.ConnectionStatus;

import device.DeviceInfo;
import device.DeviceState;

public class DeviceInfoViewModel extends BaseDeviceViewModel {
    public DeviceInfoViewModel(Application application) {
        super(application);
        // Field initializers run before this body, so the MutableLiveData created at declaration
        // are discarded. wifiEnabledState becomes the backend's isRebootingLiveData object.
        wifiEnabledState = AppBackend.getInstance(application).isRebootingLiveData;
        remoteRouterInfo = AppBackend.getInstance(application).remoteRouterInfo;
        mobileDataStatus = AppBackend.getInstance(application).connected;
        deviceStatus = AppBackend.getInstance(application).deviceState;
        clientList = AppBackend.getInstance(application).clientDeviceList;
        routerRunningState= AppBackend.getInstance(application).routerRunningState;
        dataPlanInfo = AppBackend.getInstance(application).dataPlanInfo;
        connectionInfo = AppBackend.getInstance(application).loginState;
        ledInfo = AppBackend.getInstance(application).ledInfo;
        // apChannelList is the backend's channelList2g, while acsApChannelList is its
        // apChannelList.
        apChannelList = AppBackend.getInstance(application).channelList2g;
        acsApChannelList = AppBackend.getInstance(application).apChannelList;

        wifiOptimizeEnabled.setValue(false);
        loadWifiSwitch();

        // Writes false into the backend's shared connected LiveData, seen by every other observer,
        // before refreshMobileData posts the actual value.
        mobileDataStatus.setValue(false);
        refreshMobileData(null);
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        AppBackend.getInstance(getApplication()).sendDeviceMessage(deviceInfo);
    }

    public MutableLiveData<RemoteRouterInfo> remoteRouterInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> wifiEnabledState = new MutableLiveData<>();
    public MutableLiveData<Boolean> mobileDataStatus = new MutableLiveData<>();
    public MutableLiveData<Boolean> wifiOptimizeEnabled = new MutableLiveData<>();
    public LiveData<DeviceState> deviceStatus;
    public LiveData<List<ClientDeviceInfo>> clientList;
    public LiveData<RouterRunningStateInfo> routerRunningState;
    public LiveData<DataPlanInfo> dataPlanInfo;
    public LiveData<ConnectionStatus> connectionInfo;
    public LiveData<LedInfo> ledInfo;
    public LiveData<List<ApChannelInfo>> apChannelList;
    public LiveData<List<ApChannelInfo>> acsApChannelList;




    /**
     * Runs optimizeWifiManually on the device and forwards its result or failure unchanged;
     * callback must be non-null.
     */
    public void queryFeatureFlag(DeviceManagerEntry.Callback<Boolean> callback){
        DeviceManagerEntry.getInstance(getApplication()).optimizeWifiManually(new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
    }


    /**
     * On failure wifiOptimizeEnabled keeps the false set in the constructor.
     */
    public final void loadWifiSwitch() {
        DeviceManagerEntry.getInstance(getApplication()).getAutoOptimizeWifiChannelStatus(new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                wifiOptimizeEnabled.postValue(data);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * callback may be null. For supported web API versions the value comes from
     * getMobileDataSwitch, and a failure is posted as false. Otherwise the PPP flag is reported at
     * once, both to callback and to mobileDataStatus.
     */
    public void refreshMobileData(final DeviceManagerEntry.Callback<Boolean> callback) {
        if (isMobileDataSupported()) {
            DeviceManagerEntry.getInstance(getApplication()).getMobileDataSwitch(new DeviceManagerEntry.Callback<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    if (callback != null) {
                        callback.onSuccess(data);
                    }
                    DebugLog.logDebug("DeviceInfoViewModel", "mMobileDataStatus data = " + data);
                    mobileDataStatus.postValue(data);
                }

                @Override
                public void onFailure() {
                    if (callback != null) {
                        callback.onFailure();
                    }
                    mobileDataStatus.postValue(false);
                }
            });
        } else {
            if (callback != null) {
                callback.onSuccess(isPppConnected());
            }
            DebugLog.logDebug("DeviceInfoViewModel", "mMobileDataStatus isPPPConnected() = " + isPppConnected());
            mobileDataStatus.postValue(isPppConnected());
        }
    }

    /**
     * Reports true only when the AP-scan support field is exactly "1"; null or any other value
     * gives false. callback must be non-null.
     */
    public void queryWifiOptimize(DeviceManagerEntry.Callback<Boolean> callback) {
        DeviceManagerEntry.getInstance(getApplication()).getWifiOptimizeStatus(new DeviceManagerEntry.Callback<WifiOpimizeStatus>() {
            @Override
            public void onSuccess(WifiOpimizeStatus data) {
                callback.onSuccess("1".equals(data.getWifi_attr_support_ap_scan()));
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
    }

    /**
     * Exact match against two version strings; null or any other version returns false.
     */
    public final boolean isMobileDataSupported() {
        String softVersion = DeviceManagerEntry.getInstance(getApplication()).getWebApiVersion();
        if ("5.0_android".equals(softVersion) || "6.0_android".equals(softVersion)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * routerRunningState must hold a value, or this dereference throws.
     */
    public final boolean isPppConnected() {
        RouterRunningStateInfo info = AppBackend.getInstance(getApplication()).routerRunningState.getValue();

        return info.mPPPConnected;
    }

    /**
     * With the special connection state it checks that the router's wifi start mode is not
     * NOT_SUPPORT. Otherwise it uses the current device's meshSupported flag, returning false when
     * the device or its features are missing.
     */
    public boolean isWifiStartSupported() {
        if (AppUtils.hasSpecialConnectionState(getApplication())) {
            return !(WifiStartMode.NOT_SUPPORT == AppBackend.getInstance(getApplication()).routerRunningState.getValue().mWifiStartMode);
        } else {
            DeviceInfo deviceInfo = deviceStatus.getValue().currentDevice;
            if (deviceInfo != null && deviceInfo.features != null) {
                return deviceInfo.features.meshSupported;
            } else {
                return false;
            }
        }
    }

    public boolean isDataLimitSupported() {
        return AppBackend.getInstance(getApplication()).isMeshDeployed();
    }


    /**
     * Only schedules a backend refresh, and only when the special connection state is absent; with
     * it, the call does nothing.
     */
    public void restartDevice() {
        if (!AppUtils.hasSpecialConnectionState(getApplication())) {
            AppBackend.getInstance(getApplication()).scheduleRefresh();
        }
    }


}
