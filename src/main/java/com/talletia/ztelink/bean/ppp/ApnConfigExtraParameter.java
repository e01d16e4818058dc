package com.talletia.ztelink.bean.ppp;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.ppp.data.ApnSupportType;

public class ApnConfigExtraParameter extends BeanBase {
    private String apnProfileNameMaxLength = "";
    private String defaultApnSize = "";
    private String maxApnSize = "";
    private ApnSupportType ipv6SupportStatus = ApnSupportType.IPV4;
    private boolean forbiddenAutoApn;

    public String getApnProfileNameMaxLength() {
        return apnProfileNameMaxLength;
    }

    public void setApnProfileNameMaxLength(String apnProfileNameMaxLength) {
        this.apnProfileNameMaxLength = apnProfileNameMaxLength;
    }

    public String getDefaultApnSize() {
        return defaultApnSize;
    }

    public void setDefaultApnSize(String defaultApnSize) {
        this.defaultApnSize = defaultApnSize;
    }

    public String getMaxApnSize() {
        return maxApnSize;
    }

    public void setMaxApnSize(String maxApnSize) {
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
