package com.talletia.linkpro.devicemanager;

import com.talletia.ztelink.bean.ppp.DataTrafficInfo;

/**
 * Records totals on val$dataPlanInfo, then asks for the daily list.
 */
class LocalDeviceManager$4$2
  extends LocalDeviceManager.LocalTransferCallback<DataTrafficInfo>
{
  final LocalDeviceManager$4 outer;
  final LocalDeviceManager.LocalTransferCallback dailyFlowInfoTransferCallback;

  public LocalDeviceManager$4$2(LocalDeviceManager$4 outer, LocalDeviceManager.LocalTransferCallback dailyFlowInfoTransferCallback)
  {
    this.outer = outer;
    this.dailyFlowInfoTransferCallback = dailyFlowInfoTransferCallback;
  }
  
  /**
   * A failure here goes straight to val$callback, and the daily list is never requested.
   */
  @Override
  public void onFailure(int errorCode)
  {
    this.outer.val$callback.onFailure();
  }
  
  @Override
  public void onSuccess(DataTrafficInfo trafficInfo)
  {
    if (trafficInfo == null) {
      return;
    }
    this.outer.val$dataPlanInfo.mTotalUsedTime = trafficInfo.getTotalPppConnectedTime();
    // Total data is sent plus received, e.g. 1000 + 4000 = 5000.
    this.outer.val$dataPlanInfo.mTotalUsedData = (trafficInfo.getTotalDataSent() + trafficInfo.getTotalDataReceived());
    this.outer.val$dataPlanInfo.mClearData = trafficInfo.getClearDate();
    this.outer.val$dataPlanInfo.mClearDataSwitch = trafficInfo.getClearSwitch();
    // Requested only after the totals are stored, so the callback that finishes the chain sees
    // them.
    LocalDeviceManager.getPppManager(this.outer.this$0).getDailyFlowList(this.dailyFlowInfoTransferCallback);
  }
}
