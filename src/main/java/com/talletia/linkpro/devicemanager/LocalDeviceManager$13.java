package com.talletia.linkpro.devicemanager;

import com.talletia.ztelink.bean.Result;

/**
 * Passes a Result through to the callback as is. A failure reaches the callback without its error
 * code.
 */
class LocalDeviceManager$13
  extends LocalDeviceManager.LocalTransferCallback<Result>
{
  final LocalDeviceManager localDeviceManager;
  final DeviceManagerEntry.Callback callback;

  public LocalDeviceManager$13(LocalDeviceManager localDeviceManager, DeviceManagerEntry.Callback callback)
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
  public void onSuccess(Result result)
  {
    this.callback.onSuccess(result);
  }
}
