/*
 * Holds a write-only status string. isWpsDoing is true only when it is exactly "1".
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class WpsStatus extends BeanBase {
    private String queryWpsStatus = "";

    public void setQueryWpsStatus(String queryWpsStatus) {
        this.queryWpsStatus = queryWpsStatus;
    }

    public boolean isWpsDoing() {
        return "1".equals(queryWpsStatus);
    }
}
