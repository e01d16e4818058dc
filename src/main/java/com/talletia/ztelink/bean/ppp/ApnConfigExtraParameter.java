/*
 * Limits and capabilities for APN editing: the longest allowed profile name, the default and
 * maximum APN counts, the IP versions supported, and whether auto APN mode is forbidden. The ints
 * start at 0 and the flag at false, so values read before the setters run come back as 0 and
 * false.
 */
package com.talletia.ztelink.bean.ppp;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.ppp.data.ApnSupportType;

public class ApnConfigExtraParameter extends BeanBase {
    private int apnProfileNameMaxLength;
    private int defaultApnSize;
    private int maxApnSize;
    /**
     * Starts at IPV4, the same value ApnSupportType.fromStringValue returns for unknown text.
     */
    private ApnSupportType ipv6SupportStatus = ApnSupportType.IPV4;
    private boolean forbiddenAutoApn;

    public int getApnProfileNameMaxLength() {
        return apnProfileNameMaxLength;
    }

    public void setApnProfileNameMaxLength(int apnProfileNameMaxLength) {
        this.apnProfileNameMaxLength = apnProfileNameMaxLength;
    }

    public int getDefaultApnSize() {
        return defaultApnSize;
    }

    public void setDefaultApnSize(int defaultApnSize) {
        this.defaultApnSize = defaultApnSize;
    }

    public int getMaxApnSize() {
        return maxApnSize;
    }

    public void setMaxApnSize(int maxApnSize) {
        this.maxApnSize = maxApnSize;
    }

    public ApnSupportType getIpv6SupportStatus() {
        return ipv6SupportStatus;
    }

    public void setIpv6SupportStatus(ApnSupportType ipv6SupportStatus) {
        this.ipv6SupportStatus = ipv6SupportStatus;
    }

    public boolean isForbiddenAutoApn() {
        return forbiddenAutoApn;
    }

    public void setForbiddenAutoApn(boolean forbiddenAutoApn) {
        this.forbiddenAutoApn = forbiddenAutoApn;
    }
}
