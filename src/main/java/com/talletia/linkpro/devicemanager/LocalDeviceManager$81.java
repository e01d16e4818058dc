package com.talletia.linkpro.devicemanager;

import com.talletia.linkpro.backend.AppBackend;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterInfo;
import com.talletia.ztelink.bean.device.DeviceBasicInfo;
import device.LocalDevice;

/**
 * Builds a LocalDevice from the basic info, then fetches router info to finish it. The callback
 * fires only after both calls succeed.
 */
class LocalDeviceManager$81 extends LocalDeviceManager.LocalTransferCallback<DeviceBasicInfo> {
    final LocalDeviceManager this$0;
    final DeviceManagerEntry.Callback val$callback;

    public LocalDeviceManager$81(LocalDeviceManager localDeviceManager, DeviceManagerEntry.Callback callback) {
        this.this$0 = localDeviceManager;
        this.val$callback = callback;
    }

    @Override // com.talletia.linkpro.devicemanager.LocalDeviceManager.LocalTransferCallback
    public void onFailure(int i) {
        this.val$callback.onError();
    }

    @Override // com.talletia.linkpro.devicemanager.LocalDeviceManager.LocalTransferCallback
    public void onSuccess(DeviceBasicInfo deviceBasicInfo) {
        final LocalDevice localDevice = new LocalDevice();
        localDevice.deviceName = deviceBasicInfo.getDeviceName();
        // The backend is chosen from the reported device name.
        localDevice.backend = LocalDeviceManager.getBackendByString(this.this$0, localDevice.deviceName);
        localDevice.manufacturer = deviceBasicInfo.getDeviceManufacturer();
        localDevice.productType = deviceBasicInfo.getProductType();
        localDevice.displayName = deviceBasicInfo.getDeviceName();
        // Login counts as OK only for the exact lower-case "ok". A null value throws
        // NullPointerException.
        localDevice.loginOk = deviceBasicInfo.getDevicelogininfo().equals("ok");
        // The SSID comes from the app backend, not from the device response.
        localDevice.wifiSsid = AppBackend.getInstance(LocalDeviceManager.getAppContext(this.this$0)).getWifiSsid();
        // A router-info failure is reported as an error even though the basic info already
        // succeeded.
        this.this$0.getRouterInfo(new DeviceManagerEntry.Callback<RouterInfo>() {
            @Override // com.talletia.linkpro.devicemanager.DeviceManagerEntry.Callback
            public void onError() {
                LocalDeviceManager$81.this.val$callback.onError();
            }

            @Override // com.talletia.linkpro.devicemanager.DeviceManagerEntry.Callback
            public void onSuccess(RouterInfo routerInfo) {
                localDevice.imei = routerInfo.getImeiId();
                localDevice.imsi = routerInfo.getImsiId();
                localDevice.serialNumber = routerInfo.getSerialNumber();
                localDevice.crVersion = routerInfo.getCrVersion();
                localDevice.firmwareVersion = routerInfo.getFirmwareVersion();
                // Only the exact string "1" enables band steering.
                localDevice.supportBandSteer = "1".equals(routerInfo.getSupprotBandSteer());
                LocalDeviceManager$81.this.val$callback.onSuccess(localDevice);
            }
        });
    }
}
