package com.talletia.linkpro.devicemanager;

import com.talletia.ztelink.bean.device.LoginResult;

/**
 * Passes a login response to the caller unchanged.
 */
class LocalDeviceManager$91 extends LocalDeviceManager.LocalTransferCallback<LoginResult> {
    final LocalDeviceManager this$0;
    final DeviceManagerEntry.Callback val$callback;

    public LocalDeviceManager$91(LocalDeviceManager localDeviceManager, DeviceManagerEntry.Callback callback) {
        this.this$0 = localDeviceManager;
        this.val$callback = callback;
    }

    @Override // com.talletia.linkpro.devicemanager.LocalDeviceManager.LocalTransferCallback
    public void onFailure(int i) {
        this.val$callback.onError();
    }

    @Override // com.talletia.linkpro.devicemanager.LocalDeviceManager.LocalTransferCallback
    public void onSuccess(LoginResult loginResult) {
        // The LoginResult is forwarded as is, with no check of its contents here.
        this.val$callback.onSuccess(loginResult);
    }
}
