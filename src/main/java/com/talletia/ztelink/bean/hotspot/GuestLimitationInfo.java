/*
 * Holds the guest-network limits: an on/off switch, three integer time values and a list of
 * blocked hosts. Each setter returns this, so calls chain, as in new
 * GuestLimitationInfo().setGuestLimitationEnabled(true).setGuestAccessTime(2).
 */
package com.talletia.ztelink.bean.hotspot;

import com.talletia.ztelink.bean.BeanBase;
import java.util.ArrayList;
import java.util.List;

public class GuestLimitationInfo extends BeanBase {
    private boolean guestLimitationEnabled;
    private int guestAccessExpireSpan;
    private int guestAccessTime;
    private int guestTargetTime;
    /**
     * The block list starts empty, not null; setGuestBlockList keeps the list it is given rather
     * than a copy, so later changes to that list show here, and a null argument is stored as null.
     */
    private List<HostItem> guestBlockList = new ArrayList<>();

    public boolean isGuestLimitationEnabled() {
        return guestLimitationEnabled;
    }

    public GuestLimitationInfo setGuestLimitationEnabled(boolean guestLimitationEnabled) {
        this.guestLimitationEnabled = guestLimitationEnabled;
        return this;
    }

    public int getGuestAccessExpireSpan() {
        return guestAccessExpireSpan;
    }

    public GuestLimitationInfo setGuestAccessExpireSpan(int guestAccessExpireSpan) {
        this.guestAccessExpireSpan = guestAccessExpireSpan;
        return this;
    }

    public int getGuestAccessTime() {
        return guestAccessTime;
    }

    public GuestLimitationInfo setGuestAccessTime(int guestAccessTime) {
        this.guestAccessTime = guestAccessTime;
        return this;
    }

    public int getGuestTargetTime() {
        return guestTargetTime;
    }

    public GuestLimitationInfo setGuestTargetTime(int guestTargetTime) {
        this.guestTargetTime = guestTargetTime;
        return this;
    }

    /**
     * Returns the field itself, so adding to the returned list changes this object's block list.
     */
    public List<HostItem> getGuestBlockList() {
        return guestBlockList;
    }

    public GuestLimitationInfo setGuestBlockList(List<HostItem> guestBlockList) {
        this.guestBlockList = guestBlockList;
        return this;
    }
}
