/*
 * Backs the Wi-Fi setup screen by exposing backend LiveData and loading router and band steering
 * state. The constructor binds wifiApList, wifiSwitchState and connectionInfo to the
 * application-wide AppBackend, then calls loadBandSteerState and refreshRouterState, which need
 * connectionInfo to be set already. Band steering is read from the local device when
 * connectionInfo has one, and otherwise from an asynchronous getRouterInfo call. Both paths fall
 * back to isBandSteerActive. refreshRouterState and refreshWifiSwitch each write one
 * device-manager reply into their LiveData.
 */
package com.talletia.linkpro.ui.initialsetup;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;
import com.talletia.linkpro.utils.FeatureConfig;

import java.util.Iterator;
import java.util.List;

import app.logging.AppUtils;
import app.logging.DebugLog;

import device.DeviceFeatures;
import device.DeviceInfo;
import device.DeviceState;
import device.LocalDevice;

public class WifiSettingsViewModel extends BaseDeviceViewModel {

    public LiveData<List<BackendAccessPointInfo>> wifiApList;
    public MutableLiveData<String> statusText = new MutableLiveData<>();
    public MutableLiveData<Boolean> bandSteerEnabled = new MutableLiveData<>();
    /**
     * Local copy filled by refreshRouterState, separate from the backend's routerRunningState.
     */
    public MutableLiveData<RouterRunningStateInfo> routerState = new MutableLiveData<>();
    /**
     * This is the backend's bondStateFlag object itself, so refreshWifiSwitch writes into state
     * seen by every other holder of that LiveData.
     */
    public MutableLiveData<Boolean> wifiSwitchState;
    public LiveData<DeviceState> connectionInfo;

    public WifiSettingsViewModel(Application application) {
        super(application);
        wifiApList = AppBackend.getInstance(application).accessPointList;
        wifiSwitchState = AppBackend.getInstance(application).bondStateFlag;
        connectionInfo = AppBackend.getInstance(application).deviceState;
        loadBandSteerState();
        refreshRouterState();
    }

    /**
     * Returns the host access point on chip index 0. With band steering enabled, a host first
     * entry is returned at once whatever its chip index. Otherwise the list is scanned in order
     * and the first non-null host entry with mChipIndex 0 wins. For example, with band steering
     * off, [guest chip 0, host chip 1, host chip 0] yields the third entry. Returns null for a
     * null or empty list or when nothing matches.
     */
    public BackendAccessPointInfo getHostWifi24gAp() {
        BackendAccessPointInfo info = null;
        List wifiApList = getWifiApList();
        if (wifiApList != null && !wifiApList.isEmpty()) {
            DebugLog.logDebug(TAG, "getHostWifi24gAp wifiApList size = " + wifiApList.size());
            if (AppUtils.isBandSteeringEnabled(getApplication())
                    && wifiApList.size() > 0
                    && wifiApList.get(0) != null
                    && ((BackendAccessPointInfo) wifiApList.get(0)).mIsHost) {
                return (BackendAccessPointInfo) wifiApList.get(0);
            }
            BackendAccessPointInfo host = null;
            Iterator<BackendAccessPointInfo> it = wifiApList.iterator();
            while (it.hasNext()) {
                info = it.next();
                DebugLog.logDebug(TAG, "getHostWifi24gAp ap. list = " + info);
                if (info != null && info.mIsHost && info.mChipIndex == 0) {
                    return info;
                }
            }
            info = host;
        }
        return info;
    }

    public void refreshRouterState() {
        DeviceManagerEntry.getInstance(getApplication()).getRunningState(new DeviceManagerEntry.Callback<RouterRunningStateInfo>() {
            // On failure, falls back to the backend's last known running state instead of leaving
            // routerState empty.
            @Override
            public void onFailure() {
                routerState.setValue(
                        AppBackend.getInstance(getApplication()).routerRunningState.getValue());
            }

            @Override
            public void onSuccess(RouterRunningStateInfo result) {
                routerState.setValue(result);
            }
        });
    }

    public List<BackendAccessPointInfo> getWifiApList() {
        return wifiApList.getValue();
    }

    /**
     * Uses the same skipInitialSetup query as the cable screen and stores its answer in the shared
     * wifiSwitchState, with a failure written as false.
     */
    public void refreshWifiSwitch() {
        DeviceManagerEntry.getInstance(getApplication()).skipInitialSetup(new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                wifiSwitchState.setValue(result);
            }

            @Override
            public void onFailure() {
                wifiSwitchState.setValue(false);
            }
        });
    }

    /**
     * True only when remote access is not supported, band steering is not already enabled, and
     * FeatureConfig's region check passes.
     */
    public boolean isBandSteerAllowed() {
        String region = "";
        return !isRemoteSupported() && !AppUtils.isBandSteeringEnabled(getApplication()) && FeatureConfig.isInRegionList(region);
    }

    /**
     * Return true if band steer is supported or forced to be used by this device.
     */
    public boolean isBandSteerActive() {
        // Requires deviceState to already hold a value, because getValue() is dereferenced
        // directly.
        DeviceInfo info = connectionInfo.getValue().currentDevice;
        if (info == null || info.features == null) {
            return false;
        } else if (info instanceof LocalDevice) {
            // A LocalDevice counts as active if either its own supportBandSteer flag or its
            // feature flag is set; other devices use only the feature flag.
            return ((LocalDevice) info).supportBandSteer || info.features.bandSteerSupported;
        } else {
            return info.features.bandSteerSupported;
        }
    }

    /**
     * Declared final because the constructor calls it, so a subclass override cannot run before
     * the subclass is initialised. With a local device the flag is set synchronously. Otherwise
     * bandSteerEnabled stays unset until getRouterInfo replies, and stays unset if that call
     * fails.
     */
    public final void loadBandSteerState() {
        if (connectionInfo.getValue().localDevice != null) {
            // bandSteerValue must equal the string "1" exactly; any other value, including null,
            // defers to isBandSteerActive.
            if ("1".equals(connectionInfo.getValue().localDevice.bandSteerValue) || isBandSteerActive()) {
                bandSteerEnabled.setValue(true);
            } else {
                bandSteerEnabled.setValue(false);
            }
        } else {
            DeviceManagerEntry.getInstance(getApplication()).getRouterInfo(new DeviceManagerEntry.Callback<RouterInfo>() {
                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(RouterInfo result) {
                    if (result != null) {
                        // Same rule as the local path, applied to the router's reported value. A
                        // null result falls back to isBandSteerActive alone.
                        if ("1".equals(result.getSupprotBandSteer()) || isBandSteerActive()) {
                            bandSteerEnabled.setValue(true);
                        } else {
                            bandSteerEnabled.setValue(false);
                        }
                    } else {
                        bandSteerEnabled.setValue(isBandSteerActive());
                    }
                }
            });
        }
    }
}
