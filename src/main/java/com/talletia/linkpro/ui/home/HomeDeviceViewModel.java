/*
 * Gives the home device screen the backend's shared device state, and requests a remote device
 * refresh as soon as it is created.
 */
package com.talletia.linkpro.ui.home;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.ui.BaseDeviceViewModel;

import device.DeviceState;

public class HomeDeviceViewModel extends BaseDeviceViewModel {
    public HomeDeviceViewModel(Application application) {
        super(application);
        requestDeviceRefresh();
        deviceStatus = AppBackend.getInstance(application).deviceState;
    }

    public LiveData<DeviceState> deviceStatus;

    public void requestDeviceRefresh() {
        AppBackend.getInstance(getApplication()).refreshRemoteDevices(true);
    }

    /**
     * Same rule as BindDeviceViewModel.isImeiBound. A non-zero numeric IMEI gives true and a
     * non-numeric one gives false. An empty or zero IMEI gives true only if the serial number is
     * empty too.
     */
    public boolean isImeiOrSnValid(String imei, String serialNumber) {
        try{
            if (!TextUtils.isEmpty(imei) && Long.valueOf(imei)!=0) {
                return true;
            } else {
                return TextUtils.isEmpty(serialNumber);
            }
        } catch (NumberFormatException e) {
            return false;
        }

    }

}
