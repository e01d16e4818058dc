/*
 * Wraps a single int level as a bean. Two parallel sets of constants name the levels 0 to 4, once
 * as quality words and once as percentage steps, and UNKNOW is -1.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

public class SignalResult extends BeanBase {

    /**
     * Quality scale. These values share the 0 to 4 range of the PERCENT_ constants below, so one
     * result can be read either way.
     */
    public static final int TERRIBLE = 0;
    public static final int POOR = 1;
    public static final int GOOD = 2;
    public static final int GREAT = 3;
    public static final int PERFECT = 4;

    /**
     * Quarter steps. For example, PERCENT_50 is 2, the same value as GOOD.
     */
    public static final int PERCENT_0 = 0;
    public static final int PERCENT_25 = 1;
    public static final int PERCENT_50 = 2;
    public static final int PERCENT_75 = 3;
    public static final int PERCENT_100 = 4;
    public static final int UNKNOW = -1;

    /**
     * Starts at 0, which is both TERRIBLE and PERCENT_0. Neither the setter nor the constructor
     * checks the range.
     */
    private int result = 0;

    public SignalResult() {
    }

    public SignalResult(int result) {
        this.result = result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SignalResult that = (SignalResult) o;

        return result == that.result;

    }

    @Override
    public int hashCode() {
        // Returns the level itself, which stays consistent with equals comparing only this field.
        return result;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "LoginResult: " + result;
    }
}
