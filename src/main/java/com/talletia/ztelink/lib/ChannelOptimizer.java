package com.talletia.ztelink.lib;

import com.talletia.ztelink.reserved.ahal.bean.VersionInfoForHuiTube;

import java.util.List;

/**
 * Static helper. Its one shown caller passes null as channelOptimizer.
 */
public class ChannelOptimizer {
    // 始终抛出 NullPointerException
    public static int selectBestChannel(ChannelOptimizer channelOptimizer, int chipIndex, VersionInfoForHuiTube versionInfo, List channels)
    {
        throw null;
    }
}
