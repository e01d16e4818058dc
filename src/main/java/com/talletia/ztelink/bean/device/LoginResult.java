/*
 * Wraps one int result, 0 after the no-argument constructor, otherwise whatever the constructor or
 * setter was given.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

public class LoginResult extends BeanBase {
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public LoginResult() {
    }

    public LoginResult(int result) {
        this.result = result;
    }
}
