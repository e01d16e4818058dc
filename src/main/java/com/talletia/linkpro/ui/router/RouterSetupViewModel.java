/*
 * Backs a router setup screen with the same state as RouterInfoViewModel: a local RouterInfo, the
 * backend's access-point list, device state and running state, and a loading flag around a
 * running-state request made at construction. It adds applyBoolSetting, which sends an on/off
 * value through DeviceManagerEntry.setSipAlg and passes the outcome to the caller's callback.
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

public class RouterSetupViewModel extends BaseDeviceViewModel {
    public MutableLiveData<RouterInfo> routerInfo = new MutableLiveData<>();
    /**
     * Replaced in the constructor by the backend's list, so observers get the backend's holder
     * rather than this empty one.
     */
    public MutableLiveData<List<BackendAccessPointInfo>> accessPoints = new MutableLiveData<>();
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public LiveData<DeviceState> wifiConfig;
    public LiveData<RouterRunningStateInfo> runningState;

    public RouterSetupViewModel(Application application) {
        super(application);

        routerInfo.setValue(new RouterInfo());
        accessPoints = AppBackend.getInstance(application).accessPointList;
        wifiConfig = AppBackend.getInstance(application).deviceState;
        runningState = AppBackend.getInstance(application).routerRunningState;
        loading.setValue(false);

        refreshRunningState();
    }

    public final void refreshRunningState() {
        // Set before the request so observers see loading until one of the callbacks clears it.
        loading.setValue(true);
        DeviceManagerEntry.getInstance(getApplication()).getRunningState(new DeviceManagerEntry.Callback<RouterRunningStateInfo>() {
            @Override
            public void onFailure() {
                loading.setValue(false);
            }

            @Override
            public void onSuccess(RouterRunningStateInfo result) {
                // Publishes the result only if the router reports a login or the login info says
                // login is not required; loginState must already hold a value here.
                if (result.isLogined || !AppBackend.getInstance(getApplication()).loginState.getValue().loginInfo.required) {
                    AppBackend.getInstance(getApplication()).routerRunningState.setValue(result);
                }
                loading.setValue(false);
            }
        });
    }

    /**
     * The boolean is passed to setSipAlg as the value to apply, and both outcomes go to the
     * caller's callback unchanged, so the callback must be non-null. No LiveData in this view
     * model is updated.
     */
    public void applyBoolSetting(boolean result, final DeviceManagerEntry.Callback<Boolean> callback) {
        DeviceManagerEntry.getInstance(getApplication()).setSipAlg(result, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onFailure() {
                callback.onFailure();
            }

            @Override
            public void onSuccess(Boolean bo) {
                callback.onSuccess(bo);
            }
        });
    }
}
