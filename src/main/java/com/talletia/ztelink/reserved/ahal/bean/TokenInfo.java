/*
 * A plain holder for five string values, each starting empty and reached through a getter and
 * setter, with no logic tying them together. Values pass through untouched: the class does not
 * decode, check or combine the token or the version strings.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class TokenInfo extends BeanBase {
    private String web_token_encode_type = "";
    private String wa_inner_version = "";
    private String cr_version = "";
    /**
     * The upper-case field name is kept as it stands, so its accessors are getRD and setRD.
     */
    private String RD = "";
    private String token = "";

    public String getWeb_token_encode_type() {
        return web_token_encode_type;
    }

    public void setWeb_token_encode_type(String web_token_encode_type) {
        this.web_token_encode_type = web_token_encode_type;
    }

    public String getWa_inner_version() {
        return wa_inner_version;
    }

    public void setWa_inner_version(String wa_inner_version) {
        this.wa_inner_version = wa_inner_version;
    }

    public String getCr_version() {
        return cr_version;
    }

    public void setCr_version(String cr_version) {
        this.cr_version = cr_version;
    }

    public String getRD() {
        return RD;
    }

    public void setRD(String RD) {
        this.RD = RD;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
