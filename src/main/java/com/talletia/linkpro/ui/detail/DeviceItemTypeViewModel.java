/*
 * View model that tracks whether a Wi-Fi speed setting is enabled for one key and lets the user
 * switch it. The constructor loads the current enabled flag from the device manager into
 * enabledState. The selected state combines that flag with a check that the key being viewed
 * matches the key last applied. updateEnabled sends the change, and on success records the current
 * key as the applied one.
 */
package com.talletia.linkpro.ui.detail;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.devicemanager.deviceinfo.WifiSpeedInfo;
import com.talletia.linkpro.ui.BaseDeviceViewModel;

import app.logging.DebugLog;

public class DeviceItemTypeViewModel extends BaseDeviceViewModel {
    public String originalKey;

    public String currentKey;

    public MutableLiveData<Boolean> enabledState;

    public DeviceItemTypeViewModel(Application application) {
        super(application);
        // enabledState starts as FALSE, so isSelected has a value to unbox before the asynchronous
        // load returns.
        this.enabledState = new MutableLiveData<>();
        this.enabledState.setValue(Boolean.FALSE);
        loadWifiSpeedState();
    }

    public void loadWifiSpeedState() {
        DeviceManagerEntry.getInstance(getApplication()).getWifiSpeed(new DeviceManagerEntry.Callback<WifiSpeedInfo>() {
            @Override
            public void onFailure() {
                DebugLog.logDebug("DeviceItemTypeViewModel", "onFailure");
            }

            @Override
            public void onSuccess(WifiSpeedInfo info) {
                DeviceItemTypeViewModel.this.enabledState.setValue(info.getEnable());
            }
        });
    }

    public boolean isSelected() {
        // Selected only when the setting is enabled and currentKey equals originalKey; for example
        // enabled with keys "A" and "B" gives false.
        boolean selected = this.enabledState.getValue();
        if (!selected || this.currentKey == null || !this.currentKey.equals(this.originalKey))
            selected = false;
        return selected;
    }

    public void setCurrentKey(String currentKey) {
        this.currentKey = currentKey;
    }

    public void setOriginalKey(String originalKey) {
        this.originalKey = originalKey;
    }

    public void updateEnabled(final boolean enabled) {
        // The key is sent with a trailing semicolon, so "A" goes out as "A;".
        String str = this.currentKey + ";";
        DeviceManagerEntry.getInstance(getApplication()).setWifiSpeed(enabled, str, "", new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onFailure() {
                DebugLog.logDebug("DeviceItemTypeViewModel", "onFailure");
            }

            @Override
            public void onSuccess(Boolean result) {
                DeviceItemTypeViewModel.this.enabledState.setValue(enabled);
                // Adopting currentKey as originalKey after success makes isSelected report true
                // for this key when enabled is true.
                DeviceItemTypeViewModel.this.originalKey = DeviceItemTypeViewModel.this.currentKey;
            }
        });
    }
}
