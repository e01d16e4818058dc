/*
 * Bean holding a device's manufacturer, name, devicelogininfo and ProductType. Each setter returns
 * the bean so calls can be chained, e.g. new DeviceBasicInfo().setDeviceName(a).setProductType(t).
 * The strings start empty and the type starts as ProductType.UNKNOWN. init puts them back to these
 * same values, so a reset bean and a new one look alike.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.device.data.ProductType;

public class DeviceBasicInfo extends BeanBase {
    private String deviceManufacturer = "";
    private String deviceName = "";
    private String devicelogininfo = "";
    /**
     * UNKNOWN rather than null, so callers can compare or switch on the type before any value is
     * set.
     */
    private ProductType productType = ProductType.UNKNOWN;

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public DeviceBasicInfo setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
        return this;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public DeviceBasicInfo setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public String getDevicelogininfo() {
        return devicelogininfo;
    }

    public DeviceBasicInfo setDevicelogininfo(String devicelogininfo) {
        this.devicelogininfo = devicelogininfo;
        return this;
    }

    public ProductType getProductType() {
        return productType;
    }

    public DeviceBasicInfo setProductType(ProductType productType) {
        this.productType = productType;
        return this;
    }

    /**
     * Clears the cached values so a later load starts from scratch.
     */
    public void init() {
        deviceManufacturer = "";
        deviceName = "";
        devicelogininfo = "";
        productType = ProductType.UNKNOWN;
    }
}
