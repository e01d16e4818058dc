/*
 * Hands two backend LiveData values, the router running state and the client device list, to
 * whatever UI observes this model. Both are read once in the constructor from AppBackend. This
 * model never writes them, so the backend's updates decide what observers see.
 */
package com.talletia.linkpro.ui.initialsetup;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.deviceinfo.ClientDeviceInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;

import java.util.List;

public class HomeStatusViewModel extends BaseDeviceViewModel {

    public LiveData<RouterRunningStateInfo> routerRunningState;
    public LiveData<List<ClientDeviceInfo>> clientDevices;

    public HomeStatusViewModel(@NonNull Application application) {
        super(application);
        routerRunningState = AppBackend.getInstance(application).routerRunningState;
        clientDevices = AppBackend.getInstance(application).clientDeviceList;
    }
}
