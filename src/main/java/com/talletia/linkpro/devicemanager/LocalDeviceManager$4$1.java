package com.talletia.linkpro.devicemanager;

import com.talletia.linkpro.devicemanager.deviceinfo.DataPlanInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfoWithDataInfo;
import com.talletia.ztelink.bean.ppp.DailyFlowTrafficInfo;
import com.talletia.ztelink.bean.ppp.DailyTrafficInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the daily list from LocalDeviceManager$4's shared objects and reports the combined result
 * through val$callback.
 */
class LocalDeviceManager$4$1
  extends LocalDeviceManager.LocalTransferCallback<DailyFlowTrafficInfo>
{
  final LocalDeviceManager$4 outer;

  public LocalDeviceManager$4$1(LocalDeviceManager$4 outer)
  {
    this.outer = outer;
  }
  
  @Override
  public void onFailure(int errorCode)
  {
    this.outer.val$callback.onFailure();
  }
  
  @Override
  public void onSuccess(DailyFlowTrafficInfo flowTrafficInfo)
  {
    // Only report back when there is daily traffic data
    if ((flowTrafficInfo == null) || (flowTrafficInfo.getDailyFlowInfo() == null) || (flowTrafficInfo.getDailyFlowInfo().isEmpty())) {
      return;
    }
    List<DataPlanInfo.DailyTrafficInfo> trafficList = new ArrayList<>();
    for (DailyTrafficInfo dailyInfo : flowTrafficInfo.getDailyFlowInfo())
    {
      DataPlanInfo.DailyTrafficInfo dailyTrafficInfo = new DataPlanInfo.DailyTrafficInfo();
      dailyTrafficInfo.mId = dailyInfo.getId();
      dailyTrafficInfo.mYear = dailyInfo.getYear();
      dailyTrafficInfo.mMonth = dailyInfo.getMonth();
      dailyTrafficInfo.mDay = dailyInfo.getDay();
      // Daily usage is received plus sent, e.g. 300 received and 200 sent gives 500.
      dailyTrafficInfo.mDailyDataUsed = (dailyInfo.getDailyDataReceived() + dailyInfo.getDailyDataSent());
      dailyTrafficInfo.mDailyTimeUsed = dailyInfo.getDailyTimeUsed();
      trafficList.add(dailyTrafficInfo);
    }
    // The shared val$dataPlanInfo is changed in place, so fields set earlier, such as the totals,
    // are kept.
    DataPlanInfo dataPlanInfo = this.outer.val$dataPlanInfo;
    dataPlanInfo.mDailyTrafficInfoList = trafficList;
    // The three shared objects are combined into one value for the caller.
    RouterRunningStateInfoWithDataInfo stateWithDataInfo = this.outer.val$routerRunningStateInfoWithDataInfo;
    stateWithDataInfo.dataPlanInfo = dataPlanInfo;
    stateWithDataInfo.routerRunningStateInfo = this.outer.val$routerRunningStateInfo;
    this.outer.val$callback.onSuccess(stateWithDataInfo);
  }
}
