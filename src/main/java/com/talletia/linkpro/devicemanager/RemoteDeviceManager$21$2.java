package com.talletia.linkpro.devicemanager;

import com.talletia.ztelink.bean.ppp.DataTrafficInfo;

/**
 * Middle stage. It stores the totals and clear settings, then requests the daily flow list, whose
 * reply goes to the stage passed in as dailyFlowInfoTransferCallback.
 */
class RemoteDeviceManager$21$2 extends RemoteDeviceManager.RemoteTransferCallback<DataTrafficInfo> {
    final RemoteDeviceManager$21 parent;
    final RemoteDeviceManager.RemoteTransferCallback dailyFlowInfoTransferCallback;

    public RemoteDeviceManager$21$2(RemoteDeviceManager$21 parent, RemoteDeviceManager.RemoteTransferCallback dailyFlowInfoTransferCallback) {
        this.parent = parent;
        this.dailyFlowInfoTransferCallback = dailyFlowInfoTransferCallback;
        super();
    }

    @Override
    public void onFailure(int errorCode) {
        parent.callback.onFailure();
    }

    @Override
    public void onSuccess(DataTrafficInfo dataTrafficInfo) {
        if (dataTrafficInfo == null) {
            return;
        }

        parent.dataPlanInfo.mTotalUsedTime = dataTrafficInfo.getTotalPppConnectedTime();
        // Total data is sent plus received, e.g. 1000 sent and 4000 received give 5000.
        parent.dataPlanInfo.mTotalUsedData = dataTrafficInfo.getTotalDataSent() + dataTrafficInfo.getTotalDataReceived();

        parent.dataPlanInfo.mClearData = dataTrafficInfo.getClearDate();
        parent.dataPlanInfo.mClearDataSwitch = dataTrafficInfo.getClearSwitch();
        RemoteDeviceManager$21$2$DailyFlowRespHandler dailyFlowCallback = new RemoteDeviceManager$21$2$DailyFlowRespHandler(this, dailyFlowInfoTransferCallback);
        RemoteDeviceManager.getRemoteApi(parent.remoteDeviceManager).getDailyFlowList( //获取每日流量使用信息
                RemoteDeviceManager.getDeviceId(parent.remoteDeviceManager), RemoteDeviceManager.getToken(parent.remoteDeviceManager), dailyFlowCallback);
    }
}
