/*
 * Carries five SD card and HTTP share values as strings, each filled only through its own setter.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class SDCardInfo extends BeanBase {
    /**
     * Every field starts as an empty string, so a value never set reads empty rather than null; a
     * setter given null still stores null.
     */
    private String sdcard_mode_option = "";
    private String sd_card_state = "";
    private String HTTP_SHARE_STATUS = "";
    private String HTTP_SHARE_WR_AUTH = "";
    private String HTTP_SHARE_FILE = "";

    public void setSdcard_mode_option(String sdcard_mode_option) {
        this.sdcard_mode_option = sdcard_mode_option;
    }

    public void setSd_card_state(String sd_card_state) {
        this.sd_card_state = sd_card_state;
    }

    public void setHTTP_SHARE_STATUS(String HTTP_SHARE_STATUS) {
        this.HTTP_SHARE_STATUS = HTTP_SHARE_STATUS;
    }

    public void setHTTP_SHARE_WR_AUTH(String HTTP_SHARE_WR_AUTH) {
        this.HTTP_SHARE_WR_AUTH = HTTP_SHARE_WR_AUTH;
    }

    public void setHTTP_SHARE_FILE(String HTTP_SHARE_FILE) {
        this.HTTP_SHARE_FILE = HTTP_SHARE_FILE;
    }
}
