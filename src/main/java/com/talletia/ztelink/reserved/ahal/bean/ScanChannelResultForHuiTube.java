/*
 * Holds two list strings, EX_APLIST_5 and EX_APLIST_24, each starting empty and written only
 * through its own setter.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class ScanChannelResultForHuiTube extends BeanBase {
    private String EX_APLIST_5 = "";
    private String EX_APLIST_24 = "";

    public void setEX_APLIST_5(String EX_APLIST_5) {
        this.EX_APLIST_5 = EX_APLIST_5;
    }

    public void setEX_APLIST_24(String EX_APLIST_24) {
        this.EX_APLIST_24 = EX_APLIST_24;
    }
}
