/*
 * Stores one string through its only method, a setter, starting from an empty string.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class UpdatePackageSizeInfo extends BeanBase {
    private String pack_size_info = "";

    public void setPack_size_info(String pack_size_info) {
        this.pack_size_info = pack_size_info;
    }
}
