/*
 * Holds pbm_write_flag as an int that is 0 until set. The setter unboxes an Integer, so null
 * throws NullPointerException.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class PbStatus extends BeanBase {
    private int pbm_write_flag;

    public int getPbm_write_flag() {
        return pbm_write_flag;
    }

    public void setPbm_write_flag(Integer pbm_write_flag) {
        this.pbm_write_flag = pbm_write_flag;
    }
}
