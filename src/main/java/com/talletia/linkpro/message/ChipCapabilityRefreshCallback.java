/*
 * Triggers a reload of chip capabilities on the owner after a successful operation; a failed
 * result leaves the cached data untouched and starts nothing.
 */
package com.talletia.linkpro.message;

import com.talletia.linkpro.compatible.ZTECallback;
import com.talletia.ztelink.bean.Result;

class ChipCapabilityRefreshCallback extends ZTECallback<Result> {
    final HotSpotNewBiz owner;

    public ChipCapabilityRefreshCallback(HotSpotNewBiz owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Result result) {
        if(result.isSuccess()) {
            owner.refreshChipCapabilities();
        }
    }
}
