/*
 * Gates an access-point switch on the WPS status: with WPS off, the new access-point settings go
 * to HotSpotManager.switchAccessPoint and the supplied callback receives the outcome.
 */
package com.talletia.linkpro.message;

import com.talletia.linkpro.compatible.ZTECallback;
import com.talletia.linkpro.compatible.SystemUtils;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.reserved.manager.HotSpotManager;

class WpsSwitchCallback extends ZTECallback<Boolean> {
    final AccessPointInfo newInfo;
    final ZTECallback callback;
    final HotSpotNewBiz owner;

    public WpsSwitchCallback(HotSpotNewBiz owner, AccessPointInfo newInfo, ZTECallback callback) {
        this.owner = owner;
        this.newInfo = newInfo;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Boolean isWpsOn) {
        if(!isWpsOn) {
            HotSpotManager.getInstance().switchAccessPoint(newInfo, callback);
        } else {
            owner.basicState = BaseBiz.LoadState.Loaded;
            SystemUtils.sendAppBroadcastAction("HotSpotBiz Wps Is On");
        }
    }
}
