/*
 * View model that gates the remote-support query behind the privacy-policy flag and tells callers
 * whether the current device is a RemoteDevice.
 */
package com.talletia.linkpro.ui;

import android.app.Application;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.backend.PreferenceHelper;

import device.DeviceInfo;
import device.DeviceState;
import device.LocalDevice;
import device.RemoteDevice;

public class RemoteStateViewModel extends BaseDeviceViewModel {
    public RemoteStateViewModel(Application application) {
        super(application);
    }

    @Override
    public boolean isRemoteSupported() {
        // Until the privacy policy is marked read, remote support is reported as false whatever
        // the device is. After that it uses the same type dispatch as the base query.
        if(!PreferenceHelper.getInstance(getApplication()).isPrivacyPolicyRead()) {
            return false;
        }
        DeviceState deviceState = AppBackend.getInstance(getApplication()).deviceState.getValue();
        DeviceInfo deviceInfo = deviceState.currentDevice;
        if (deviceInfo == null) {
            return false;
        }
        if (deviceInfo instanceof LocalDevice) {
            return ((LocalDevice) deviceInfo).remoteSupported;
        }
        if (deviceInfo instanceof RemoteDevice) {
            return ((RemoteDevice) deviceInfo).remoteSupported;
        }
        return false;
    }

    public boolean isRemoteDevice() {
        DeviceState deviceState = AppBackend.getInstance(getApplication()).deviceState.getValue();
        DeviceInfo deviceInfo = deviceState.currentDevice;
        // instanceof is false for null, so having no device counts as not remote. deviceState
        // itself must still hold a value.
        return deviceInfo instanceof RemoteDevice;
    }
}
