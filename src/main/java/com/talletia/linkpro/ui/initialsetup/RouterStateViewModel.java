/*
 * Keeps the router running state held in AppBackend current on demand. The constructor takes the
 * backend's routerRunningState for observers. refresh re-queries the device manager and writes a
 * successful result back into that backend property. A failed request leaves the previous value in
 * place.
 */
package com.talletia.linkpro.ui.initialsetup;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry.Callback;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;

public class RouterStateViewModel extends BaseDeviceViewModel {

    public LiveData<RouterRunningStateInfo> routerRunningState;

    public RouterStateViewModel(@NonNull Application application) {
        super(application);
        routerRunningState = AppBackend.getInstance(application).routerRunningState;
    }

    @Override
    public void refresh() {
        refreshRouterState();
    }

    public final void refreshRouterState() {
        DeviceManagerEntry.getInstance(getApplication()).getRunningState(new Callback<RouterRunningStateInfo>() {
            @Override
            public void onSuccess(RouterRunningStateInfo result) {
                // setValue is only allowed on the main thread, so this success callback has to be
                // delivered there.
                AppBackend.getInstance(RouterStateViewModel.this.getApplication()).routerRunningState.setValue(result);
            }

            @Override
            public void onFailure() {

            }
        });
    }
}
