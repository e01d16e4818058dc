/*
 * Finishes adding or removing one host on a MAC filter list and keeps the owner's cached connected
 * devices in line with the new filter. Device state returns to Loaded on both success and failure,
 * with a separate broadcast for each.
 */
package com.talletia.linkpro.message;

import com.talletia.linkpro.compatible.ZTECallback;
import com.talletia.linkpro.compatible.SystemUtils;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.hotspot.HostItem;
import com.talletia.ztelink.bean.hotspot.MacFilterInfo;

class MacFilterUpdateCallback extends ZTECallback<Result> {
    final HotSpotNewBiz owner;
    final MacFilterInfo macFilterInfo;

    final boolean isBlack;
    final boolean add;
    final HostItem hostItem;

    public MacFilterUpdateCallback(HotSpotNewBiz hotSpotNewBiz, MacFilterInfo macFilterInfo, boolean isBlack, boolean add, HostItem hostItem) {
        owner = hotSpotNewBiz;
        this.macFilterInfo = macFilterInfo;
        this.isBlack = isBlack;
        this.add = add;
        this.hostItem = hostItem;
    }

    @Override
    public void onSuccess(Result result) {
        if (result.isSuccess()) {
            owner.macFilterInfo = macFilterInfo;
            // The host loses access when it is added to the black list or removed from the
            // non-black list (isBlack and add both false), so it is dropped from
            // connectedDeviceList by MAC without waiting for a reload.
            if(isBlack && add || !isBlack && !add)
            {
               owner.connectedDeviceList.removeDevice(this.hostItem.getMac());
            }
            owner.deviceState = BaseBiz.LoadState.Loaded;
            SystemUtils.sendAppBroadcastAction("HotSpotBiz Option Block List Finished");
        } else {
            owner.deviceState = BaseBiz.LoadState.Loaded;
            SystemUtils.sendAppBroadcastAction("HotSpotBiz operation failed");
        }
    }
}
