/*
 * Applies a coverage change to the owner once the hotspot confirms it: the requested code becomes
 * the cached coverage, basic state turns Loaded and listeners are told by broadcast.
 */
package com.talletia.linkpro.message;

import com.talletia.linkpro.compatible.ZTECallback;
import com.talletia.linkpro.compatible.SystemUtils;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.hotspot.data.HotspotCoverageCode;

class CoverageCallback extends ZTECallback<Result> {
    final HotSpotNewBiz owner;
    final HotspotCoverageCode coverage;

    public CoverageCallback(HotSpotNewBiz hotSpotNewBiz, HotspotCoverageCode code) {
        owner = hotSpotNewBiz;
        this.coverage = code;
    }

    @Override
    public void onSuccess(Result result) {
        // On failure nothing changes: basic state keeps its value and no broadcast is sent.
        if (result.isSuccess()) {
            owner.coverage = coverage;
            owner.basicState = BaseBiz.LoadState.Loaded;
            SystemUtils.sendAppBroadcastAction("HotSpotBiz Change WiFi Coverage");
        }
    }
}
