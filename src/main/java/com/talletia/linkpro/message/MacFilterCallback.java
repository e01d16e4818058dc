/*
 * Finishes a MAC filter change: on success the requested filter becomes the owner's macFilterInfo.
 * Either way device state returns to Loaded, and a broadcast reports success or failure.
 */
package com.talletia.linkpro.message;

import com.talletia.linkpro.compatible.ZTECallback;
import com.talletia.linkpro.compatible.SystemUtils;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.hotspot.MacFilterInfo;

class MacFilterCallback extends ZTECallback<Result> {
    final HotSpotNewBiz owner;
    final MacFilterInfo macFilterInfo;

     public MacFilterCallback(HotSpotNewBiz hotSpotNewBiz, MacFilterInfo macFilterInfo) {
       owner = hotSpotNewBiz;
       this.macFilterInfo = macFilterInfo;
    }

    @Override
    public void onSuccess(Result result) {
        if(result.isSuccess()) {
            owner.macFilterInfo = macFilterInfo;
            owner.deviceState = BaseBiz.LoadState.Loaded;
            SystemUtils.sendAppBroadcastAction("HotSpotBiz Option Block List Finished");
        } else {
            // Failure keeps the old filter but still sets Loaded, so deviceState does not stay at
            // an in-progress value.
            owner.deviceState = BaseBiz.LoadState.Loaded;
            SystemUtils.sendAppBroadcastAction("HotSpotBiz operation failed");
        }
    }
}
