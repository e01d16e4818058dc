/*
 * Gives a login UI two one-shot requests to the device manager: fetching the router's running
 * state and submitting a password pair. Nothing is cached in the model. Each call goes to
 * DeviceManagerEntry for the current Application, and the result reaches only the callback passed
 * in, so the caller must handle both outcomes itself.
 */
package com.talletia.linkpro.ui.initialsetup;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry.Callback;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;

public class RouterLoginViewModel extends BaseDeviceViewModel {

    public RouterLoginViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadRouterRunningState(Callback<RouterRunningStateInfo> callback) {
        // Both outcomes, onFailure included, are forwarded unchanged to the caller.
        DeviceManagerEntry.getInstance(getApplication()).getRunningState(new Callback<RouterRunningStateInfo>() {
            @Override
            public void onSuccess(RouterRunningStateInfo result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
    }

    public void login(String password, String confirmPassword, Callback<Boolean> callback) {
        // Both strings go to setPrivacy as given, and no comparison happens here.
        DeviceManagerEntry.getInstance(getApplication()).setPrivacy(password, confirmPassword, callback);
    }
}
