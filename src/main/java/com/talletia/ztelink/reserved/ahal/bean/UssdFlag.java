/*
 * Wraps one integer status and tests it against three fixed values through isUssdOperating,
 * isUssdOk and isUssdCancelOk.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class UssdFlag extends BeanBase {
    /**
     * Starts at 0, which matches none of the three checks, so all three report false until a value
     * is set.
     */
    private int ussd_write_flag;

    public int getUssd_write_flag() {
        return ussd_write_flag;
    }

    public void setUssd_write_flag(Integer ussd_write_flag) {
        this.ussd_write_flag = ussd_write_flag;
    }

    /**
     * ussd_write_flag: 15 is in progress, 16 is done, 13 is cancelled.
     */
    public boolean isUssdOperating() {
        return ussd_write_flag == 15;
    }

    public boolean isUssdOk() {
        return ussd_write_flag == 16;
    }

    public boolean isUssdCancelOk() {
        return ussd_write_flag == 13;
    }
}
