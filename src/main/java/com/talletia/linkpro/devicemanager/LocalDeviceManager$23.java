package com.talletia.linkpro.devicemanager;

import com.talletia.linkpro.devicemanager.deviceinfo.GuestApLimitationInfo;
import com.talletia.ztelink.bean.hotspot.GuestLimitationInfo;

/**
 * Converts the library's GuestLimitationInfo into the app's GuestApLimitationInfo.
 */
class LocalDeviceManager$23
  extends LocalDeviceManager.LocalTransferCallback<GuestLimitationInfo>
{
  final LocalDeviceManager localDeviceManager;
  final DeviceManagerEntry.Callback callback;

  public LocalDeviceManager$23(LocalDeviceManager localDeviceManager, DeviceManagerEntry.Callback callback)
  {
    this.localDeviceManager = localDeviceManager;
    this.callback = callback;
  }
  
  @Override
  public void onFailure(int errorCode)
  {
    this.callback.onFailure();
  }
  
  @Override
  public void onSuccess(GuestLimitationInfo limitationInfo)
  {
    GuestApLimitationInfo guestApLimitationInfo = new GuestApLimitationInfo();
    // A null result still counts as success, so the caller gets a fresh GuestApLimitationInfo with
    // nothing filled in, never null.
    if (limitationInfo == null)
    {
      this.callback.onSuccess(guestApLimitationInfo);
      return;
    }
    // Five fields are mapped one to one, and any other field of the bean is ignored.
    guestApLimitationInfo.mGuestLimitationEnabled = limitationInfo.isGuestLimitationEnabled();
    guestApLimitationInfo.mGuestAccessExpireSpan = limitationInfo.getGuestAccessExpireSpan();
    guestApLimitationInfo.mGuestAccessTime = limitationInfo.getGuestAccessTime();
    guestApLimitationInfo.mGuestTargetTime = limitationInfo.getGuestTargetTime();
    guestApLimitationInfo.mGuestBlockList = limitationInfo.getGuestBlockList();
    this.callback.onSuccess(guestApLimitationInfo);
  }
}
