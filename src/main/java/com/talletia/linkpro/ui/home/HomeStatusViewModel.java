/*
 * Holds LiveData for a home status screen. Four fields point at the AppBackend singleton's
 * streams: connected follows isRebootingLiveData, clientList the login state, deviceState the
 * device state and channelCount the status code. loadingState is owned here and starts false.
 */
package com.talletia.linkpro.ui.home;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.ui.BaseDeviceViewModel;

import connection.ConnectionStatus;

import device.DeviceState;

public class HomeStatusViewModel extends BaseDeviceViewModel {

    public LiveData<Boolean> connected;
    public LiveData<Integer> channelCount;
    public LiveData<ConnectionStatus> clientList;
    public LiveData<DeviceState> deviceState;
    public MutableLiveData<Boolean> loadingState = new MutableLiveData<>();

    public HomeStatusViewModel(Application application) {
        super(application);
        connected = AppBackend.getInstance(application).isRebootingLiveData;
        clientList = AppBackend.getInstance(application).loginState;
        deviceState = AppBackend.getInstance(application).deviceState;
        channelCount = AppBackend.getInstance(application).statusCode;
        loadingState.setValue(Boolean.FALSE);
    }

}
