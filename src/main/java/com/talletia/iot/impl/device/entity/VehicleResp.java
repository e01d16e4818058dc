/*
 * Pairs a vehicle's id with the vehicle itself, the shape in which vehicles are sent to and
 * received from the device API.
 */
package com.talletia.iot.impl.device.entity;

import com.talletia.iot.model.Vehicle;

public class VehicleResp {
    public String id;
    public Vehicle data;

    public VehicleResp() {
    }

    public VehicleResp(Vehicle v) {
        this.id = v.getId();
        this.data = v;
    }
}
