/*
 * Holds the LiveData a router-info screen observes: a local RouterInfo, plus the access-point
 * list, device state and router running state taken from the AppBackend singleton. Construction
 * wires those shared holders in and then asks DeviceManagerEntry for a fresh running state. The
 * loading flag is true while that request is out and goes back to false on either callback.
 */
package com.talletia.linkpro.ui.router;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.BackendAccessPointInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;

import java.util.List;

import device.DeviceState;

public class RouterInfoViewModel extends BaseDeviceViewModel {
    public MutableLiveData<RouterInfo> routerInfo = new MutableLiveData<>();
    /**
     * Initialised here but replaced in the constructor by the backend's list, so observers get the
     * backend's holder rather than this empty one.
     */
    public MutableLiveData<List<BackendAccessPointInfo>> accessPoints = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public LiveData<DeviceState> wifiConfig;
    public LiveData<RouterRunningStateInfo> runningState;

    public RouterInfoViewModel(Application application) {
        super(application);
        routerInfo.setValue(new RouterInfo());
        accessPoints = AppBackend.getInstance(application).accessPointList;
        wifiConfig = AppBackend.getInstance(application).deviceState;
        runningState = AppBackend.getInstance(application).routerRunningState;
        loading.setValue(false);

        refreshRunningState();
    }

    public final void refreshRunningState() {
        loading.setValue(true);
        DeviceManagerEntry.getInstance(getApplication()).getRunningState(new DeviceManagerEntry.Callback<RouterRunningStateInfo>() {
            @Override
            public void onFailure() {
                loading.setValue(false);
            }

            @Override
            public void onSuccess(RouterRunningStateInfo result) {
                // The result is published only when the router reports a logged-in session or the
                // current login info says login is not required; otherwise the previous running
                // state stays. loginState must already hold a value when this runs.
                if (result.isLogined || !AppBackend.getInstance(getApplication()).loginState.getValue().loginInfo.required) {
                    AppBackend.getInstance(getApplication()).routerRunningState.setValue(result);
                }
                loading.setValue(false);
            }
        });
    }
}
