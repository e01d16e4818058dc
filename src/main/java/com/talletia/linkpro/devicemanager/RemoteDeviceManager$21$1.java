package com.talletia.linkpro.devicemanager;

import com.talletia.linkpro.devicemanager.deviceinfo.DataPlanInfo;
import com.talletia.linkpro.devicemanager.deviceinfo.RouterRunningStateInfoWithDataInfo;
import com.talletia.ztelink.bean.ppp.DailyFlowTrafficInfo;
import com.talletia.ztelink.bean.ppp.DailyTrafficInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Last stage of the polling chain. It turns the per-day traffic records into the data plan's daily
 * list, then reports the combined state through the outer callback.
 */
class RemoteDeviceManager$21$1 extends RemoteDeviceManager.RemoteTransferCallback<DailyFlowTrafficInfo> {
    final RemoteDeviceManager$21 parent;

    public RemoteDeviceManager$21$1(RemoteDeviceManager$21 parent) {
        this.parent = parent;
        super();
    }

    @Override
    public void onFailure(int errorCode) {
        parent.callback.onFailure();
    }

    @Override
    public void onSuccess(DailyFlowTrafficInfo dailyFlowTrafficInfo) {
        // A null reply, a null list and an empty list are all handled alike. The result is still
        // reported, and the data plan keeps whatever daily list it already held.
        if (dailyFlowTrafficInfo == null || dailyFlowTrafficInfo.getDailyFlowInfo() == null || dailyFlowTrafficInfo.getDailyFlowInfo().isEmpty()) {
            parent.routerRunningStateInfoWithDataInfo.dataPlanInfo = parent.dataPlanInfo;
            parent.routerRunningStateInfoWithDataInfo.routerRunningStateInfo = parent.routerRunningStateInfo;
            parent.callback.onSuccess(parent.routerRunningStateInfoWithDataInfo);
            return;
        }
        List<DataPlanInfo.DailyTrafficInfo> mDailyTrafficInfoList = new ArrayList<>();
        DataPlanInfo.DailyTrafficInfo tmpDailyTrafficInfo;
        for (DailyTrafficInfo dailyTrafficInfo : dailyFlowTrafficInfo.getDailyFlowInfo()) {
            tmpDailyTrafficInfo = new DataPlanInfo.DailyTrafficInfo();
            tmpDailyTrafficInfo.mId = dailyTrafficInfo.getId();
            tmpDailyTrafficInfo.mYear = dailyTrafficInfo.getYear();
            tmpDailyTrafficInfo.mMonth = dailyTrafficInfo.getMonth();
            tmpDailyTrafficInfo.mDay = dailyTrafficInfo.getDay();
            // Daily usage is received plus sent, e.g. 300 received and 200 sent give 500.
            tmpDailyTrafficInfo.mDailyDataUsed = dailyTrafficInfo.getDailyDataReceived() + dailyTrafficInfo.getDailyDataSent();
            tmpDailyTrafficInfo.mDailyTimeUsed = dailyTrafficInfo.getDailyTimeUsed();
            mDailyTrafficInfoList.add(tmpDailyTrafficInfo);
        }
        // The whole list is replaced rather than appended to, so records from an earlier poll
        // never carry over.
        parent.dataPlanInfo.mDailyTrafficInfoList = mDailyTrafficInfoList;
        parent.routerRunningStateInfoWithDataInfo.dataPlanInfo = parent.dataPlanInfo;
        parent.routerRunningStateInfoWithDataInfo.routerRunningStateInfo = parent.routerRunningStateInfo;
        parent.callback.onSuccess(parent.routerRunningStateInfoWithDataInfo);
    }
}
