package com.talletia.linkpro.devicemanager;

/**
 * Forwards a String result to the DeviceManagerEntry.Callback unchanged.
 */
class LocalDeviceManager$101
  extends LocalDeviceManager.LocalTransferCallback<String>
{
  final LocalDeviceManager localDeviceManager;
  final DeviceManagerEntry.Callback callback;

  public LocalDeviceManager$101(LocalDeviceManager localDeviceManager, DeviceManagerEntry.Callback callback)
  {
    this.localDeviceManager = localDeviceManager;
    this.callback = callback;
  }
  
  /**
   * The error code is dropped because the callback's onFailure takes no arguments.
   */
  @Override
  public void onFailure(int errorCode)
  {
    this.callback.onFailure();
  }
  
  @Override
  public void onSuccess(String value)
  {
    this.callback.onSuccess(value);
  }
}
