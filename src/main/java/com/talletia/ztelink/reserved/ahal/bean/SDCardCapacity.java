/*
 * Holds one SD card capacity value as a string, starting empty and written only through its
 * setter.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class SDCardCapacity extends BeanBase {
    private String HTTPSHARE_GETCARD_VALUE = "";

    public void setHTTPSHARE_GETCARD_VALUE(String HTTPSHARE_GETCARD_VALUE) {
        this.HTTPSHARE_GETCARD_VALUE = HTTPSHARE_GETCARD_VALUE;
    }
}
