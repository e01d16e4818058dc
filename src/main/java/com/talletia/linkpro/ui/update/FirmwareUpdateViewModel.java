/*
 * Backs a firmware update screen whose status comes from AppBackend rather than from a device
 * query. The constructor swaps updateStatusCode for AppBackend's shared LiveData, and refresh
 * copies routerRunningState's mUpdateStatusCode into it. Version text and package details are
 * fetched through DeviceManagerEntry and posted to LiveData. startFirmwareUpdate sends the chosen
 * FirmwareUpdateChoice without reacting to the result.
 */
package com.talletia.linkpro.ui.update;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.FirmwareUpdateChoice;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.UpdatePackageInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;

import app.logging.AppUtils;
import app.logging.DebugLog;

public class FirmwareUpdateViewModel extends BaseDeviceViewModel {

    public MutableLiveData<String> crVersion = new MutableLiveData<>();

    public MutableLiveData<String> versionCode = new MutableLiveData<>();

    public MutableLiveData<String> versionDescription = new MutableLiveData<>();

    /**
     * The instance created here is replaced in the constructor, so observers must read this field
     * after construction.
     */
    public MutableLiveData<RouterRunningStateInfo.UpdateStatusCode> updateStatusCode = new MutableLiveData<>();

    public FirmwareUpdateViewModel(Application application) {
        super(application);
        // This model and AppBackend now share one LiveData, so refreshUpdateStatus also changes
        // what every other observer of AppBackend.updateStatusCode sees.
        updateStatusCode = AppBackend.getInstance(application).updateStatusCode;
    }

    @Override
    public void refresh() {
        refreshUpdateStatus();
    }

    public void loadRouterVersion() {
        DeviceManagerEntry.getInstance(getApplication()).getRouterInfo(new DeviceManagerEntry.Callback<RouterInfo>() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(RouterInfo data) {
                // Use cr_version first, then "firmwareversion"
                DebugLog.logDebug("FirmwareUpdateViewModel", "data.getCrVersion() = " + data.getCrVersion() +
                        ", data.getFirmwareVersion() = " + data.getFirmwareVersion());
                crVersion.postValue(TextUtils.isEmpty(data.getCrVersion()) ? data.getFirmwareVersion() : data.getCrVersion());
            }
        });
    }

    /**
     * control the update statemachine
     */
    public final void refreshUpdateStatus() {
        // Needs the main thread for setValue and a non-null routerRunningState value. The status
        // is only as fresh as AppBackend's last write of that state.
        updateStatusCode.setValue(AppBackend.getInstance(getApplication()).routerRunningState.getValue().mUpdateStatusCode);
    }

    public void loadUpdatePackageInfo() {
        DeviceManagerEntry.getInstance(getApplication()).getUpdatePackage(new DeviceManagerEntry.Callback<UpdatePackageInfo>() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(UpdatePackageInfo data) {
                DebugLog.logDebug("FirmwareUpdateViewModel", "data.getVersionCode() = " + data.getVersionCode());
                versionCode.postValue(data.getVersionCode());
                versionDescription.postValue(data.getVersionDescription());
            }
        });
    }

    public String getDmUpdateSuccessfulTime() {
        return AppBackend.getInstance(getApplication()).routerRunningState.getValue().mDmUpdateSuccessfulTime;
    }

    public boolean isWanNetworkingConnected() {
        // Either the router's WAN flag or the app-side network check counts as connected.
        return AppBackend.getInstance(getApplication()).routerRunningState.getValue().isWanNetworkingConnect ||
                AppUtils.isNetworkConnected(getApplication());
    }

    public void startFirmwareUpdate(FirmwareUpdateChoice updateChoice) {
        // The outcome is ignored; in this class a new status appears only when refresh reads
        // routerRunningState again.
        DeviceManagerEntry.getInstance(getApplication()).applyFirmwareUpdateChoice(updateChoice, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Boolean data) {

            }
        });
    }
}
