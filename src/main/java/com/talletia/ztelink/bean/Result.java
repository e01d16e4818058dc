/*
 * Bean carrying only whether an operation succeeded, fixed at construction.
 */
package com.talletia.ztelink.bean;

public class Result extends BeanBase {
    private boolean success;

    public Result(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
