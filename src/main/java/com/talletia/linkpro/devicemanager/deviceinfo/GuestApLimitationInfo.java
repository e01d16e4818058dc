/*
 * Plain public holder for guest-mode limitation values. The ints start at 0 and the flag starts at
 * false.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

import com.talletia.ztelink.bean.hotspot.HostItem;

import java.util.List;

/** 访客模式相关限制信息  */
public class GuestApLimitationInfo {
    public boolean          mGuestLimitationEnabled = false;     // 设备是否支持访客模式的限制模块
    public int              mGuestAccessExpireSpan  = 0;         // 时序上最后一个客户端离开后，屏蔽客户端的时长（分钟）
    public int              mGuestAccessTime        = 0;         // 访客模式总时长
    public int              mGuestTargetTime        = 0;         // 屏蔽时刻的格式化时分（上一天、今天、明天）
    /**
     * This field has no initializer, so it stays null until a caller assigns it.
     */
    public List<HostItem>   mGuestBlockList;                     // 被屏蔽的客户端列表
}
