package com.talletia.linkpro.devicemanager;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.reserved.ahal.bean.DailyFlowList;

import app.remote.AbstractRemoteRespHandler;

/**
 * Unwraps the daily flow reply into DailyFlowTrafficInfo and hands it to the final stage of the
 * chain.
 */
public class RemoteDeviceManager$21$2$DailyFlowRespHandler extends AbstractRemoteRespHandler<DailyFlowList> {
    public final RemoteDeviceManager$21$2 parent;

    public RemoteDeviceManager$21$2$DailyFlowRespHandler(RemoteDeviceManager$21$2 parent, CallbackInterface callback) {
        this.parent = parent;
        super(callback);
    }

    @Override
    public void onSuccess(DailyFlowList dailyFlowList) {
        parent.dailyFlowInfoTransferCallback.operateSuccess(dailyFlowList.toDailyFlowTrafficInfo());
    }
}
