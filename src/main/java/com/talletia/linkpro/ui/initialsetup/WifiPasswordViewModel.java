/*
 * Submits the initial Wi-Fi and web passwords in one request and publishes the outcome through
 * passwordResult. A caller passes an InitialSetupWifiAndWebPasswordInfo and observes
 * passwordResult. Each request sets it once, to the device's answer or to false when the request
 * fails.
 */
package com.talletia.linkpro.ui.initialsetup;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry.Callback;
import com.talletia.linkpro.devicemanager.deviceinfo.InitialSetupWifiAndWebPasswordInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;

public class WifiPasswordViewModel extends BaseDeviceViewModel {
    /**
     * Holds only the latest outcome; a repeat request overwrites it, and a null device answer is
     * stored as null.
     */
    public MutableLiveData<Boolean> passwordResult = new MutableLiveData<>();

    public WifiPasswordViewModel(@NonNull Application application) {
        super(application);
    }

    public void setWifiAndWebPassword(InitialSetupWifiAndWebPasswordInfo infos) {
        DeviceManagerEntry.getInstance(getApplication()).setInitialWifiAndPassword(infos, new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // Both paths update passwordResult; a failure reports false,
                // so observers hear about it too.
                passwordResult.setValue(result);
            }

            @Override
            public void onFailure() {
                passwordResult.setValue(false);
            }

        });
    }
}
