/*
 * Has no fields. toDeviceCapacity builds a new, default DeviceCapacity on every call.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.device.DeviceCapacity;

public class DeviceAllCapacity extends BeanBase {
    public DeviceCapacity toDeviceCapacity() {
        return new DeviceCapacity();
    }
}
