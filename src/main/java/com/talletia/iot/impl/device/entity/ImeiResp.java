package com.talletia.iot.impl.device.entity;

/**
 * One device bound to a vehicle, as listed by vehicle/device/all.
 */
public class ImeiResp {
    private String imei;

    public String getImei() {
        return imei;
    }
}
