/*
 * Reads the device's automatic-update settings as soon as the model is built and publishes the
 * auto-mode flag through autoModeEnabled. It writes the flag back together with the interval and
 * roaming values from the last successful load. A failed save posts the opposite of the requested
 * flag, and a successful save asks AppBackend to schedule a refresh.
 */
package com.talletia.linkpro.ui.update;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.AutoUpdateParams;
import com.talletia.linkpro.ui.BaseDeviceViewModel;

public class AutoUpdateViewModel extends BaseDeviceViewModel {
    public MutableLiveData<Boolean> autoModeEnabled = new MutableLiveData<>();
    private int intervalDay = 0;
    private boolean updateWhenRoam = false;
    /**
     * Becomes true on the first successful load and is never reset here, so every later save uses
     * the most recently loaded values.
     */
    private boolean paramsLoaded = false;

    public AutoUpdateViewModel(Application application) {
        super(application);
        loadAutoUpdateParams();
    }

    public final void loadAutoUpdateParams() {
        DeviceManagerEntry.getInstance(getApplication()).getAutoUpdateParams(new DeviceManagerEntry.Callback<AutoUpdateParams>() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(AutoUpdateParams data) {
                // postValue can be called from whatever thread the callback runs on.
                autoModeEnabled.postValue(data.isEnableAutoMode());
                // These values are cached so a save keeps the device's own settings. Until a load
                // succeeds they are not sent, and a save reloads the settings instead.
                intervalDay = data.getIntervalDay();
                updateWhenRoam = data.isEnableUpdateWhenRoam();
                paramsLoaded = true;
            }
        });
    }

    public void saveAutoUpdateParams(boolean autoModeEnabled) {
        if (!paramsLoaded) {
            loadAutoUpdateParams();
            // The requested flag is dropped, so the caller has to save again once the load has
            // finished.
            return;
        }
        AutoUpdateParams params = new AutoUpdateParams();
        params.setEnableAutoMode(autoModeEnabled);
        params.setIntervalDay(intervalDay);
        params.setEnableUpdateWhenRoam(updateWhenRoam);
        DeviceManagerEntry.getInstance(getApplication()).setAutoUpdate(params, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onFailure() {
                // The parameter hides the field, hence the qualified name; posting the negation
                // rolls the toggle back, e.g. a failed request for true posts false.
                AutoUpdateViewModel.this.autoModeEnabled.postValue(!autoModeEnabled);
            }

            @Override
            public void onSuccess(Boolean data) {
                AppBackend.getInstance(getApplication()).scheduleRefresh();
            }
        });
    }
}
