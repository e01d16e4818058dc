package com.talletia.linkpro.devicemanager;

import com.talletia.ztelink.bean.Result;

/**
 * Turns a Result response into a plain boolean for the caller.
 */
class LocalDeviceManager$82 extends LocalDeviceManager.LocalTransferCallback<Result> {
    final LocalDeviceManager this$0;
    final DeviceManagerEntry.Callback val$callback;

    public LocalDeviceManager$82(LocalDeviceManager localDeviceManager, DeviceManagerEntry.Callback callback) {
        this.this$0 = localDeviceManager;
        this.val$callback = callback;
    }

    @Override // com.talletia.linkpro.devicemanager.LocalDeviceManager.LocalTransferCallback
    public void onFailure(int i) {
        this.val$callback.onError();
    }

    @Override // com.talletia.linkpro.devicemanager.LocalDeviceManager.LocalTransferCallback
    public void onSuccess(Result result) {
        // A request that completes but reports failure still arrives through onSuccess, as false.
        this.val$callback.onSuccess(result.isSuccess());
    }
}
