/*
 * Holds the fsn_no_get value as text that defaults to empty and is returned unchanged.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class DeviceSerialNumber extends BeanBase {
    private String fsn_no_get = "";

    public String getFsn_no_get() {
        return fsn_no_get;
    }

    public void setFsn_no_get(String fsn_no_get) {
        this.fsn_no_get = fsn_no_get;
    }
}
