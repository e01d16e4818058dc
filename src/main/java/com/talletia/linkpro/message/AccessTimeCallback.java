/*
 * Applies the outcome of an access-time change to the shared HotSpotNewBiz: the requested value is
 * stored as guestExpireSpan only when the result reports success.
 */
package com.talletia.linkpro.message;

import com.talletia.linkpro.compatible.ZTECallback;
import com.talletia.linkpro.compatible.SystemUtils;
import com.talletia.ztelink.bean.Result;

class AccessTimeCallback extends ZTECallback<Result> {
    final HotSpotNewBiz owner;
    final int accessTime;

    public AccessTimeCallback(HotSpotNewBiz hotSpotNewBiz, int accessTime) {
        owner = hotSpotNewBiz;
        this.accessTime = accessTime;
    }

    @Override
    public void onSuccess(Result result) {
        if (result.isSuccess()) {
            owner.guestExpireSpan = accessTime;
        }
        // Runs on failure too, so basic state always leaves its in-progress value and listeners
        // are told to refresh.
        owner.basicState = BaseBiz.LoadState.Loaded;
        SystemUtils.sendAppBroadcastAction("HotSpotBiz Change Access Time");
    }
}
