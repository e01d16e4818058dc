/*
 * Bean with no fields; init has nothing to reset.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

public class DeviceCapacity extends BeanBase {
    public void init() {
    }
}
