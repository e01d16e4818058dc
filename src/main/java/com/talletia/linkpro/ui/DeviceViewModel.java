/*
 * View model that hands the backend's login-state and device-state LiveData straight to screens
 * for observing, on top of the device queries it inherits.
 */
package com.talletia.linkpro.ui;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.talletia.linkpro.backend.AppBackend;

import connection.ConnectionStatus;

import device.DeviceState;

public class DeviceViewModel extends BaseDeviceViewModel {

	public LiveData<ConnectionStatus> connectionStatus;
	public LiveData<DeviceState> deviceState;

	public DeviceViewModel(Application application) {
		super(application);

		connectionStatus = AppBackend.getInstance(application).loginState;
		deviceState = AppBackend.getInstance(application).deviceState;

	}

}
