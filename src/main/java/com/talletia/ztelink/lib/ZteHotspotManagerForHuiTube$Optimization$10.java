package com.talletia.ztelink.lib;

import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.reserved.ahal.base.HttpApiWlanForHuiTube;
import com.talletia.ztelink.reserved.ahal.bean.ApChannelInfoForHuiTube;
import com.talletia.ztelink.reserved.ahal.bean.VersionInfoForHuiTube;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

import java.util.List;

class ZteHotspotManagerForHuiTube$Optimization$10 extends SdkCallback<List<ApChannelInfoForHuiTube>> {
    ChannelOptimizer this$0;
    final VersionInfoForHuiTube val$versionInfo;
    final int val$chipIndex;
    final RespHandler val$callback;

    public ZteHotspotManagerForHuiTube$Optimization$10(ChannelOptimizer optimizer, int chipIndex, VersionInfoForHuiTube versionInfo, RespHandler callback)
    {
        this.val$chipIndex = chipIndex;
        this.val$versionInfo = versionInfo;
        this.val$callback = callback;
    }

    /**
     * A scan failure skips the switch and forwards the code.
     */
    public void onFailure(int errorCode)
    {
        this.val$callback.onFailure(errorCode);
    }

    /**
     * Picks a channel for val$chipIndex from the scanned list, then asks that chip to move to it.
     * The switch result goes to val$callback. An exception from selectBestChannel leaves
     * val$callback uncalled.
     */
    public void onSuccess(List<ApChannelInfoForHuiTube> channels) {
        int channel = ChannelOptimizer.selectBestChannel(null, this.val$chipIndex, this.val$versionInfo, channels);
        HttpApiWlanForHuiTube.getInstance().optimizeWifiToChannel(this.val$chipIndex, channel, this.val$callback);
    }
}
