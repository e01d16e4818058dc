/*
 * Holds nitz_sync_flag as text. isNITZauto is true only for exactly "1", so " 1" or "true" read as
 * false.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class NitztimeMode extends BeanBase {
    private String nitz_sync_flag = "";

    public void setNitz_sync_flag(String nitz_sync_flag) {
        this.nitz_sync_flag = nitz_sync_flag;
    }

    public boolean isNITZauto() {
        return "1".equals(nitz_sync_flag);
    }
}
