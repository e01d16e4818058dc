/*
 * Holds a single text value named LD, which stays empty until set.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class LD extends BeanBase {
    private String LD = "";

    public String getLD() {
        return LD;
    }

    public void setLD(String LD) {
        this.LD = LD;
    }
}
