/*
 * Holds the router's running state and a Wi-Fi switch flag for the UI. runningState is the shared
 * AppBackend LiveData, so a successful fetch here updates every observer of that object.
 * setWifiSwitch raises wifiSwitching and sends the change through
 * DeviceManagerEntry.setNfcOpenMode. It lowers the flag on either outcome and, on success,
 * requests the running state again before passing the result to the caller's callback.
 */
package com.talletia.linkpro.ui.tool.wifi;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;

public class RouterStateViewModel extends BaseDeviceViewModel
{
    public LiveData<RouterRunningStateInfo> runningState;
    public MutableLiveData<Boolean> wifiSwitching = new MutableLiveData<>();

    public RouterStateViewModel(Application application) {
        super(application);
        runningState = AppBackend.getInstance(application).routerRunningState;
    }

    public final void fetchRouterRunningState() {
        DeviceManagerEntry.getInstance(getApplication()).getRunningState(new DeviceManagerEntry.Callback<RouterRunningStateInfo>() {
            @Override
            public void onSuccess(RouterRunningStateInfo s) {
                // Only publish the state when logged in, unless no login is required
                if (s.isLogined || !AppBackend.getInstance(getApplication()).loginState.getValue().loginInfo.required) {
                    AppBackend.getInstance(getApplication()).routerRunningState.setValue(s);
			    }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    public void setWifiSwitch(boolean enabled, int index, final DeviceManagerEntry.Callback<Boolean> callback){
        wifiSwitching.setValue(true);

        DeviceManagerEntry.getInstance(getApplication()).setNfcOpenMode(enabled, index, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean s) {
                wifiSwitching.setValue(false);
                // The refresh is requested before the caller is notified. Its result arrives
                // through runningState, not through callback.
                refreshRunningState(RouterStateViewModel.this);
                callback.onSuccess(s);
            }

            @Override
            public void onFailure() {
                wifiSwitching.setValue(false);
                callback.onFailure();
            }
        });
    }

    public static void refreshRunningState(RouterStateViewModel viewmodel) {
        viewmodel.fetchRouterRunningState();
    }
}
