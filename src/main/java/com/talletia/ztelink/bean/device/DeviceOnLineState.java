/*
 * Bean holding one string, result, empty until set; its setter does not chain.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

public class DeviceOnLineState extends BeanBase {
    private String result = "";

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
