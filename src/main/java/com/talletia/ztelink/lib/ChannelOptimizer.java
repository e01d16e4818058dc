/*
 * Adapts a scanned list of ApChannelInfoForHuiTube entries for two kinds of caller through
 * SdkCallback subclasses. ChannelListCallback converts each entry and hands the new list to the
 * callback it wraps, while OptimizeToBestChannelCallback runs selectBestChannel on the list and
 * sends the chosen channel for its chip to HttpApiWlanForHuiTube. Both pass a failure's error code
 * unchanged to the callback they wrap, and neither keeps the ChannelOptimizer given to its
 * constructor.
 */
package com.talletia.ztelink.lib;

import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.reserved.ahal.base.HttpApiWlanForHuiTube;
import com.talletia.ztelink.reserved.ahal.bean.ApChannelInfoForHuiTube;
import com.talletia.ztelink.reserved.ahal.bean.VersionInfoForHuiTube;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChannelOptimizer {
    // 始终抛出 NullPointerException
    public static int selectBestChannel(ChannelOptimizer channelOptimizer, int chipIndex, VersionInfoForHuiTube versionInfo, List channels)
    {
        throw null;
    }

    /** Hands on the scanned channels as ApChannelInfo. */
    static class ChannelListCallback extends SdkCallback<List<ApChannelInfoForHuiTube>> {
        /**
         * Receives either the converted list or the error code, never both from one scan.
         */
        final SdkCallback callback;

        public ChannelListCallback(ChannelOptimizer optimizer, SdkCallback callback)
        {
            this.callback = callback;
        }

        public void onFailure(int errorCode)
        {
            this.callback.onFailure(errorCode);
        }

        /**
         * Builds a new list in scan order with one converted ApChannelInfo per entry; an empty
         * scan reaches the wrapped callback as an empty list.
         */
        public void onSuccess(List<ApChannelInfoForHuiTube> channels) {
            ArrayList channelInfos = new ArrayList();
            Iterator iterator = channels.iterator();
            while (iterator.hasNext())
                channelInfos.add(((ApChannelInfoForHuiTube) iterator.next()).toApChannelInfo());
            this.callback.onSuccess(channelInfos);
        }
    }

    /** Moves the chip to the best scanned channel. */
    static class OptimizeToBestChannelCallback extends SdkCallback<List<ApChannelInfoForHuiTube>> {
        /**
         * Captured at construction; the same chipIndex both chooses the channel and addresses the
         * switch request.
         */
        final VersionInfoForHuiTube versionInfo;
        final int chipIndex;
        /**
         * Gets either the scan's error code or the reply to optimizeWifiToChannel.
         */
        final RespHandler callback;

        public OptimizeToBestChannelCallback(ChannelOptimizer optimizer, int chipIndex, VersionInfoForHuiTube versionInfo, RespHandler callback)
        {
            this.chipIndex = chipIndex;
            this.versionInfo = versionInfo;
            this.callback = callback;
        }

        public void onFailure(int errorCode)
        {
            this.callback.onFailure(errorCode);
        }

        /**
         * Picks a channel for chipIndex from the scanned list, then asks that chip to move to it.
         * The switch result goes to callback. An exception from selectBestChannel leaves
         * callback uncalled.
         */
        public void onSuccess(List<ApChannelInfoForHuiTube> channels) {
            int channel = ChannelOptimizer.selectBestChannel(null, this.chipIndex, this.versionInfo, channels);
            HttpApiWlanForHuiTube.getInstance().optimizeWifiToChannel(this.chipIndex, channel, this.callback);
        }
    }
}
