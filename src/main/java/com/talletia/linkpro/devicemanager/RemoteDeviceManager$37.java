package com.talletia.linkpro.devicemanager;

import com.talletia.linkpro.devicemanager.deviceinfo.GuestApLimitationInfo;
import com.talletia.ztelink.bean.hotspot.GuestLimitationInfo;

/**
 * Maps the guest limitation reply onto GuestApLimitationInfo for the caller.
 */
class RemoteDeviceManager$37 extends RemoteDeviceManager.RemoteTransferCallback<GuestLimitationInfo> {
    final RemoteDeviceManager remoteDeviceManager;
    final DeviceManagerEntry.Callback callback;

    public RemoteDeviceManager$37(RemoteDeviceManager remoteDeviceManager, DeviceManagerEntry.Callback callback) {
        this.remoteDeviceManager = remoteDeviceManager;
        this.callback = callback;
        super();
    }

    @Override
    public void onFailure(int errorCode) {
        this.callback.onFailure();
    }

    @Override
    public void onSuccess(GuestLimitationInfo guestLimitationInfo) {
        GuestApLimitationInfo guestApLimitationInfo = new GuestApLimitationInfo();
        // A null reply still reports success, with a GuestApLimitationInfo left at its defaults.
        if (guestLimitationInfo == null) {
            this.callback.onSuccess(guestApLimitationInfo);
            return;
        }
        guestApLimitationInfo.mGuestLimitationEnabled = guestLimitationInfo.isGuestLimitationEnabled();
        guestApLimitationInfo.mGuestAccessExpireSpan = guestLimitationInfo.getGuestAccessExpireSpan();
        guestApLimitationInfo.mGuestBlockList = guestLimitationInfo.getGuestBlockList();
        this.callback.onSuccess(guestApLimitationInfo);
    }
}
