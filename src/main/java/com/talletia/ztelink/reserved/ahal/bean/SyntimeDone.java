/*
 * Holds two write-only flag strings that start empty. isSyndone reads them, and an empty value,
 * null or any text other than "1" counts as not set, so a value such as "true" gives false.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class SyntimeDone extends BeanBase {
    private String sntp_syn_done = "";
    private String syn_done = "";

    public void setSntp_syn_done(String sntp_syn_done) {
        this.sntp_syn_done = sntp_syn_done;
    }

    public void setSyn_done(String syn_done) {
        this.syn_done = syn_done;
    }

    /**
     * Either flag set to "1" means the clock has been synchronised.
     */
    public boolean isSyndone() {
        return "1".equals(sntp_syn_done) || "1".equals(syn_done);
    }
}
