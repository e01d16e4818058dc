package com.talletia.linkpro.devicemanager;

import com.talletia.linkpro.devicemanager.deviceinfo.RDInfo;
import com.talletia.ztelink.bean.device.RDInfoBean;

/**
 * Turns the library's RDInfoBean into the app's own RDInfo before reporting success.
 */
class LocalDeviceManager$122
  extends LocalDeviceManager.LocalTransferCallback<RDInfoBean>
{
  final LocalDeviceManager localDeviceManager;
  final DeviceManagerEntry.Callback callback;

  public LocalDeviceManager$122(LocalDeviceManager localDeviceManager, DeviceManagerEntry.Callback callback)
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
  public void onSuccess(RDInfoBean bean)
  {
    // Only these three fields are copied, and callers receive RDInfo, never the library bean.
    RDInfo rdInfo = new RDInfo();
    rdInfo.setmRD(bean.getRD());
    rdInfo.setmCr_version(bean.getCr_version());
    rdInfo.setmWa_inner_version(bean.getWa_inner_version());
    this.callback.onSuccess(rdInfo);
  }
}
