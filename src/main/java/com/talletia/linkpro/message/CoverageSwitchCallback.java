/*
 * Gates a coverage change on the WPS status, where the Boolean received says whether WPS is on.
 */
package com.talletia.linkpro.message;

import com.talletia.linkpro.compatible.ZTECallback;
import com.talletia.linkpro.compatible.SystemUtils;
import com.talletia.ztelink.bean.hotspot.data.HotspotCoverageCode;
import com.talletia.ztelink.reserved.manager.HotSpotManager;

class CoverageSwitchCallback extends ZTECallback<Boolean> {
    final HotspotCoverageCode coverage;
    final ZTECallback callback;
    final HotSpotNewBiz owner;

    public CoverageSwitchCallback(HotSpotNewBiz owner, HotspotCoverageCode coverage, ZTECallback callback) {
        this.owner = owner;
        this.coverage = coverage;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Boolean isWpsOn) {
        // WPS off: the coverage request goes to HotSpotManager with the supplied callback, which
        // then handles the outcome.
        if(!isWpsOn) {
            HotSpotManager.getInstance().setHotspotCoverage(coverage, callback);
        } else {
            owner.basicState = BaseBiz.LoadState.Loaded;
            SystemUtils.sendAppBroadcastAction("HotSpotBiz Wps Is On");
        }
    }
}
