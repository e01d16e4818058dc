package com.talletia.linkpro.ui.home;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.DeviceManagerEntry;
import com.talletia.linkpro.ui.BaseDeviceViewModel;

import java.util.ArrayList;
import java.util.List;

import app.logging.DebugLog;

import device.DeviceInfo;
import device.DeviceState;
import device.LocalDevice;
import device.RemoteDevice;

public class BoundDevicesViewModel extends BaseDeviceViewModel {
    private static final String TAG = "BoundDevicesViewModel";
    public MutableLiveData<Boolean> renaming = new MutableLiveData<>();
    public LiveData<DeviceState> boundDevices;
    public MutableLiveData<Boolean> unbinding = new MutableLiveData<>();
    public boolean devicePending = false;

    public BoundDevicesViewModel(Application application) {
        super(application);
        // The callbacks read the unbinding field when they run, so they write to the view model's
        // own LiveData assigned two lines below.
        refreshDevices(false, "");
        boundDevices = AppBackend.getInstance(application).deviceState;
        unbinding = new MutableLiveData<>();
    }

    @Override
    public void refresh() {
        boundDevices = AppBackend.getInstance(getApplication()).deviceState;
    }

    /**
     * True when some bound remote device matches the managed local device. Either its imei and sn are
     * equal ignoring case and sn equals the local serialNumber, or its imei equals the local imei. Returns false
     * when the current device is not a LocalDevice. Without device state the list is empty, so the
     * result is false.
     */
    public boolean hasCurrentDevice() {
        List<RemoteDevice> list = new ArrayList<>();
        LocalDevice managedLocalDevice = null;
        String localImei = "";
        String localSerialNumber = localImei;
        if (boundDevices.getValue() != null) {
            list = boundDevices.getValue().remoteDevices;
            if (boundDevices.getValue().currentDevice instanceof LocalDevice) {
                managedLocalDevice = (LocalDevice)boundDevices.getValue().currentDevice;
            }
            if (managedLocalDevice == null) {
                DebugLog.logDebug(TAG, "managedLocalDevice is null");
                return false;
            }
            localImei = managedLocalDevice.imei;
            localSerialNumber = managedLocalDevice.serialNumber;
        }
        for (RemoteDevice remoteDevice : list) {
            String remoteImei = remoteDevice.imei;
            String remoteSerialNumber = remoteDevice.serialNumber;
            if ((TextUtils.isEmpty(remoteImei) || TextUtils.isEmpty(remoteSerialNumber) || !remoteImei.equalsIgnoreCase(remoteSerialNumber)
                        || TextUtils.isEmpty(remoteSerialNumber) || TextUtils.isEmpty(localSerialNumber) || !remoteSerialNumber.equals(localSerialNumber))
                        && (remoteImei == null || !remoteImei.equals(localImei))) {
                continue;
            }
            return true;
        }
        return false;
    }

    /**
     * Both outcomes set unbinding to false.
     */
    public void refreshDevices(boolean refreshRouterInfo, String deviceId) {
        AppBackend.getInstance(getApplication()).loadRemoteBondDevices(new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                unbinding.setValue(false);
            }
            @Override
            public void onFailure() {
                unbinding.setValue(false);
            }
        }, refreshRouterInfo, deviceId);
    }

    /**
     * Uses imei as the id when isValidDeviceId accepts it, else sn. When the renamed device matches
     * the current remote device, devicePending becomes true and is passed as refreshRouterInfo to
     * the refresh after success.
     */
    public void renameDevice(RemoteDevice device, String userName) {
        String tempDeviceId = device.imei;
        String serialNumber = device.serialNumber;
        boolean isPrimaryCard = isValidDeviceId(tempDeviceId, serialNumber);
        if (!isPrimaryCard) {
            tempDeviceId = serialNumber;
        }
        devicePending = false;
        DeviceInfo info = boundDevices.getValue().currentDevice;
        if (info != null && info instanceof RemoteDevice) {
            if (info != null && ((info.imei != null && info.imei.equals(device.imei)) || info.serialNumber.equals(device.serialNumber))) {
                devicePending = true;
                unbinding.setValue(Boolean.TRUE);
            } else {
                unbinding.setValue(Boolean.FALSE);
            }
        } else {
            unbinding.setValue(Boolean.FALSE);
        }
        String renamedDeviceId = tempDeviceId;
        DeviceManagerEntry.getInstance(getApplication()).setDeviceSettingRemote(tempDeviceId, userName, isPrimaryCard,
                new DeviceManagerEntry.Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        refreshDevices(devicePending, renamedDeviceId);
                        DebugLog.logDebug(TAG, "renameDevice : " + result);
                    }
                    @Override
                    public void onFailure() {
                        unbinding.setValue(Boolean.FALSE);
                        DebugLog.logDebug(TAG, "renameDevice failure");
                    }
                });
    }

    /**
     * renaming is true while the unbind request is in flight and reset on both outcomes.
     * updateRemoteDevices(true) also runs on both outcomes.
     */
    public void unbindDevice(RemoteDevice device) {
        renaming.setValue(Boolean.TRUE);
        String deviceId = device.imei;
        String serialNumber = device.serialNumber;
        boolean isPrimaryCard = isValidDeviceId(deviceId, serialNumber);
        if (!isPrimaryCard) {
            deviceId = serialNumber;
        }
        DeviceManagerEntry.getInstance(getApplication()).deleteBindUnit(deviceId, isPrimaryCard, new DeviceManagerEntry.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                refreshDevices(false, "");
                DebugLog.logDebug(TAG, "unbindDevice : " + result);
                AppBackend.getInstance(getApplication()).refreshRemoteDevices(true);
                renaming.setValue(Boolean.FALSE);
            }

            @Override
            public void onFailure() {
                AppBackend.getInstance(getApplication()).refreshRemoteDevices(true);
                renaming.setValue(Boolean.FALSE);
                DebugLog.logDebug(TAG, "unbindDevice failure");
            }
        });
    }

    /**
     * True when deviceId parses as a nonzero long; a negative value counts. Non-numeric or
     * overflowing text gives false. Empty or zero gives true only when serialNumber is empty. For example,
     * ("123", any) is true, ("0", "") is true, ("0", "x") is false and ("abc", "") is false.
     */
    public boolean isValidDeviceId(String deviceId, String serialNumber) {
        try {
            if (TextUtils.isEmpty(deviceId)) {
            } else if (Long.valueOf(deviceId).longValue() == 0L) {
            } else {
                return true;
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return TextUtils.isEmpty(serialNumber);
    }

}
