/*
 * Holds the manufacturer, model name, loginfo text and product type read from the router. The text
 * fields default to empty and the type to ProductType.UNKNOWN.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.device.data.ProductType;

public class BasicDeviceInfo extends BeanBase {
    private String manufacturer = "";
    private String model_name = "";
    private String loginfo = "";
    private ProductType product_type = ProductType.UNKNOWN;

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getLoginfo() {
        return loginfo;
    }

    public void setLoginfo(String loginfo) {
        this.loginfo = loginfo;
    }

    public ProductType getProduct_type() {
        return product_type;
    }

    /**
     * Takes the router's text and stores its ProductType.fromStringValue conversion, so the getter
     * returns the enum rather than that text.
     */
    public void setProduct_type(String product_type) {
        this.product_type = ProductType.fromStringValue(product_type);
    }
}
