package com.talletia.ztelink.lib;

import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.reserved.ahal.bean.ApChannelInfoForHuiTube;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ZteHotspotManagerForHuiTube$Optimization$1 extends SdkCallback<List<ApChannelInfoForHuiTube>> {
    ChannelOptimizer this$0;
    final SdkCallback val$callback;

    public ZteHotspotManagerForHuiTube$Optimization$1(ChannelOptimizer optimizer, SdkCallback callback)
    {
        this.val$callback = callback;
    }

    /**
     * Error codes pass through unchanged.
     */
    public void onFailure(int errorCode)
    {
        this.val$callback.onFailure(errorCode);
    }

    /**
     * Converts each entry with toApChannelInfo and keeps list order. An empty list yields an empty
     * list; a null list throws before the callback runs.
     */
    public void onSuccess(List<ApChannelInfoForHuiTube> channels) {
        ArrayList channelInfos = new ArrayList();
        Iterator iterator = channels.iterator();
        while (iterator.hasNext())
            channelInfos.add(((ApChannelInfoForHuiTube) iterator.next()).toApChannelInfo());
        this.val$callback.onSuccess(channelInfos);
    }
}
