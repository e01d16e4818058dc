/*
 * Holds one string flag under its raw key, starting empty. The class only stores and returns the
 * value and never parses or interprets it.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class SupportSha256Status extends BeanBase {
    private String web_attr_if_support_sha256 = "";

    public String getWeb_attr_if_support_sha256() {
        return web_attr_if_support_sha256;
    }

    public void setWeb_attr_if_support_sha256(String web_attr_if_support_sha256) {
        this.web_attr_if_support_sha256 = web_attr_if_support_sha256;
    }
}
