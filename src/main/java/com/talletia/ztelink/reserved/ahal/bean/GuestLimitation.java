/*
 * Gathers the guest limitation settings and converts them into a GuestLimitationInfo. The block
 * list text is split into HostItem entries that carry only a MAC.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import android.text.TextUtils;
import com.talletia.ztelink.bean.hotspot.GuestLimitationInfo;
import com.talletia.ztelink.bean.hotspot.HostItem;
import java.util.ArrayList;
import java.util.List;

public class GuestLimitation extends BeanBase {
    /**
     * The int fields default to 0, so the enable check reads false until a value of 1 is set.
     */
    private int guest_limitation_enable;
    private int guest_access_expire_span;
    private int guest_access_time;
    private int guest_target_time;
    private String guest_block_list = "";

    /**
     * Each setter unboxes its Integer argument into an int field, so passing null throws
     * NullPointerException.
     */
    public void setGuest_limitation_enable(Integer guest_limitation_enable) {
        this.guest_limitation_enable = guest_limitation_enable;
    }

    public void setGuest_access_expire_span(Integer guest_access_expire_span) {
        this.guest_access_expire_span = guest_access_expire_span;
    }

    public void setGuest_access_time(Integer guest_access_time) {
        this.guest_access_time = guest_access_time;
    }

    public void setGuest_target_time(Integer guest_target_time) {
        this.guest_target_time = guest_target_time;
    }

    public void setGuest_block_list(String guest_block_list) {
        this.guest_block_list = guest_block_list;
    }

    /**
     * guest_block_list holds the blocked MACs separated by ';'.
     */
    public GuestLimitationInfo toGuestLimitationInfo() {
        List<HostItem> blockList = new ArrayList<>();
        if (!TextUtils.isEmpty(guest_block_list)) {
            // String.split drops trailing empty parts but keeps inner ones, so the empty check is
            // still needed. For example, "aa;;bb;" splits into "aa", "" and "bb" and yields two
            // items.
            for (String mac : guest_block_list.split(";")) {
                if (!mac.isEmpty()) {
                    HostItem item = new HostItem();
                    item.setMac(mac);
                    blockList.add(item);
                }
            }
        }
        // Only a stored 1 enables the limit, and 0, 2 or any other number maps to false. The three
        // time values pass through as ints with no unit conversion.
        return new GuestLimitationInfo()
                .setGuestLimitationEnabled(guest_limitation_enable == 1)
                .setGuestAccessExpireSpan(guest_access_expire_span)
                .setGuestAccessTime(guest_access_time)
                .setGuestTargetTime(guest_target_time)
                .setGuestBlockList(blockList);
    }
}
