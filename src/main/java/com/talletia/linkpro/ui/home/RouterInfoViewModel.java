/*
 * Exposes backend state to a router info screen by pointing every field at an AppBackend LiveData
 * object. The view model keeps no state of its own, and any write through its mutable fields goes
 * straight into the shared backend instance.
 */
package com.talletia.linkpro.ui.home;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.deviceinfo.RemoteRouterInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;

import connection.ConnectionStatus;

import device.DeviceState;

public class RouterInfoViewModel extends BaseDeviceViewModel{

    public LiveData<Boolean> loginState;
    public LiveData<RouterRunningStateInfo> runningState;
    public LiveData<ConnectionStatus> connectionInfo;
    public LiveData<DeviceState> deviceStatus;
    public LiveData<RemoteRouterInfo> remoteRouterInfo;

    public RouterInfoViewModel(Application application) {
        super(application);
        // Several field names differ from the backend objects they alias. routerEnabled is busy,
        // mobileDataEnabled is bondStateFlag, loginState is isRebootingLiveData, rebootFlag is
        // backstageEnabled and restartFlag is clientRequesting. Check the backend name before
        // relying on the field name.
        routerEnabled = AppBackend.getInstance(application).busy;
        mobileDataEnabled = AppBackend.getInstance(application).bondStateFlag;
        remoteRouterInfo = AppBackend.getInstance(application).remoteRouterInfo;
        loginState = AppBackend.getInstance(application).isRebootingLiveData;
        connectionInfo = AppBackend.getInstance(application).loginState;
        deviceStatus = AppBackend.getInstance(application).deviceState;
        runningState = AppBackend.getInstance(application).routerRunningState;
        rebootFlag = AppBackend.getInstance(application).backstageEnabled;
        restartFlag = AppBackend.getInstance(application).clientRequesting;
    }

    /**
     * Declared without initializers and assigned only in the constructor. Being MutableLiveData,
     * they let the screen write directly into backend state.
     */
    public MutableLiveData<Boolean> routerEnabled;
    public MutableLiveData<Boolean> mobileDataEnabled;
    public MutableLiveData<Boolean> rebootFlag;
    public MutableLiveData<Boolean> restartFlag;

}
