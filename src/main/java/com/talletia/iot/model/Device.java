/*
 * Serializable value holder that pairs a device id with its imei; toString prints both quoted,
 * e.g. Device{id='7', imei='123'}.
 */
package com.talletia.iot.model;

import java.io.Serializable;

public class Device implements Serializable {
    private String id;
    private String imei;

    /**
     * Either argument may be null; nothing is checked.
     */
    public Device(String id, String imei) {
        this.id = id;
        this.imei = imei;
    }

    public String getId() {
        return id;
    }

    public String getImei() {
        return imei;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    @Override
    public String toString() {
        return "Device{" +
                "id='" + id + '\'' +
                ", imei='" + imei + '\'' +
                '}';
    }
}
