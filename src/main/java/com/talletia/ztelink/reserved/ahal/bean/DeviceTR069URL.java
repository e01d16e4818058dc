/*
 * Holds tr069_Secondary_ServerURL as plain text. It starts empty, and its setter checks no format.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class DeviceTR069URL extends BeanBase {
    private String tr069_Secondary_ServerURL = "";

    public String getTr069_Secondary_ServerURL() {
        return tr069_Secondary_ServerURL;
    }

    public void setTr069_Secondary_ServerURL(String tr069_Secondary_ServerURL) {
        this.tr069_Secondary_ServerURL = tr069_Secondary_ServerURL;
    }
}
