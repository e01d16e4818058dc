/*
 * Bean holding only web_wifi_password_init_flag as a string, starting empty; the setter stores
 * whatever it gets.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

public class InitialSetupFlagBean extends BeanBase {
    private String web_wifi_password_init_flag = "";

    public String getWeb_wifi_password_init_flag() {
        return web_wifi_password_init_flag;
    }

    public void setWeb_wifi_password_init_flag(String web_wifi_password_init_flag) {
        this.web_wifi_password_init_flag = web_wifi_password_init_flag;
    }
}
