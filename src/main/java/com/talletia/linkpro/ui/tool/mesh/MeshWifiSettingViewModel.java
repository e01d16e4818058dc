/*
 * Exposes the backend's router running state and access point list to a mesh Wi-Fi settings
 * screen, and applies WPS settings. The constructor replaces routerState with the backend's own
 * routerRunningState object, so values set in loadRouterState reach every observer of that backend
 * LiveData. applyWifiSettings depends on the current Wi-Fi start mode: when it is not CAP it
 * performs a local login, when it is CAP it calls setWpsSecondary, and in both cases it reloads
 * the state afterwards.
 */
package com.talletia.linkpro.ui.tool.mesh;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.WpsParams;
import com.talletia.linkpro.ui.BaseDeviceViewModel;
import com.talletia.ztelink.bean.extra.data.WifiStartMode;

import java.util.ArrayList;
import java.util.List;

import app.logging.DebugLog;

public class MeshWifiSettingViewModel extends BaseDeviceViewModel
{
    public MutableLiveData<RouterRunningStateInfo> routerState = new MutableLiveData<>();
    public LiveData<List<BackendAccessPointInfo>> accessPoints;
    public String defaultMode = "6";

    public MeshWifiSettingViewModel(Application application) {
        super(application);
        // Replaces the instance created at the field, so this view model and the backend share one
        // LiveData.
        routerState = AppBackend.getInstance(getApplication()).routerRunningState;
        accessPoints = AppBackend.getInstance(application).accessPointList;
    }

    @Override
    public void refresh()
    {
        super.refresh();
        loadRouterState();
    }

    /**
     * Returns null when the backend list is null or empty. Otherwise it returns only the entries
     * flagged mIsHost, which may be an empty list.
     */
    public List<BackendAccessPointInfo> getHostAccessPoints()
    {
        List<BackendAccessPointInfo> accessPoints = getAccessPoints();
        if(accessPoints==null|| accessPoints.isEmpty())
            return null;
        List<BackendAccessPointInfo> hostAccessPoints = new ArrayList<>();
        for(BackendAccessPointInfo accessPoint : accessPoints)
        {
            if(accessPoint.mIsHost)
                hostAccessPoints.add(accessPoint);
        }
        return hostAccessPoints;
    }

    public final void loadRouterState()
    {
        DeviceManagerEntry.getInstance(getApplication()).getRunningState(new DeviceManagerEntry.Callback<RouterRunningStateInfo>() {
            @Override
            public void onSuccess(RouterRunningStateInfo result) {
                // State is published only when the result reports a login. Otherwise, and on
                // failure, observers keep the previous value.
                if(result.isLogined)
                    routerState.setValue(result);
            }

            @Override
            public void onFailure() {
            }
        });
    }


    public List<BackendAccessPointInfo> getAccessPoints() {
        return accessPoints.getValue();
    }

    public void applyWifiSettings(WpsParams params) {
        // Requires routerState to already hold a value, since its start mode chooses the branch.
        DebugLog.logDebug(TAG, "mWifiStartMode = " + routerState.getValue().mWifiStartMode);
        if (!WifiStartMode.CAP.equals(routerState.getValue().mWifiStartMode)) {
            // Whether the call succeeds or fails, loadRouterState runs afterwards so the screen
            // shows the router's current mode.
            DeviceManagerEntry.getInstance(getApplication()).loginLocalBySecret("", "", "", new DeviceManagerEntry.Callback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    loadRouterState();
                }

                @Override
                public void onFailure() {
                    loadRouterState();
                }
            });
        } else {
            DeviceManagerEntry.getInstance(getApplication()).setWpsSecondary(params, new DeviceManagerEntry.Callback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    // The WPS outcome is not surfaced directly. The screen learns of any change
                    // through the reloaded router state.
                    loadRouterState();
                }

                @Override
                public void onFailure() {
                    loadRouterState();
                }
            });
        }
    }
}
