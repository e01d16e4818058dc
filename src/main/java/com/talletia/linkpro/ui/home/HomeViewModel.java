/*
 * Exposes the backend's device state, status code, login state and reboot-required flag to the
 * home screen, and forwards device updates to the backend.
 */
package com.talletia.linkpro.ui.home;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.ui.BaseDeviceViewModel;

import connection.ConnectionStatus;

import device.DeviceInfo;
import device.DeviceState;

public class HomeViewModel extends BaseDeviceViewModel {
    public LiveData<DeviceState> deviceStatus;
    public LiveData<Integer> networkMode;
    public LiveData<ConnectionStatus> connectionInfo;

    public HomeViewModel(Application application) {
        super(application);
        deviceStatus = AppBackend.getInstance(application).deviceState;
        networkMode = AppBackend.getInstance(application).statusCode;
        // Replaces the field's own initial object, so remoteStateFlag is the backend's
        // isRebootRequiredLiveData and any write to it is shared.
        remoteStateFlag = AppBackend.getInstance(application).isRebootRequiredLiveData;
        connectionInfo = AppBackend.getInstance(application).loginState;
    }

    /**
     * Hands the device to the backend, which distributes it.
     */
    public void updateDeviceInfo(DeviceInfo info) {
        AppBackend.getInstance(getApplication()).sendDeviceMessage(info);
    }

    public MutableLiveData<Boolean> remoteStateFlag = new MutableLiveData<>();
}
