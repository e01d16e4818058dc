package com.talletia.linkpro.devicemanager;

import com.talletia.ztelink.bean.ppp.CableDualWlanParamters;

/**
 * Passes CableDualWlanParamters through untouched. On failure the error code is dropped, since the
 * callback's onFailure takes none.
 */
class LocalDeviceManager$153
  extends LocalDeviceManager.LocalTransferCallback<CableDualWlanParamters>
{
  final LocalDeviceManager localDeviceManager;
  final DeviceManagerEntry.Callback callback;

  public LocalDeviceManager$153(LocalDeviceManager localDeviceManager, DeviceManagerEntry.Callback callback)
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
  public void onSuccess(CableDualWlanParamters paramters)
  {
    this.callback.onSuccess(paramters);
  }
}
