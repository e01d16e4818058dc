package com.talletia.iot.model;

import java.io.Serializable;

/**
 * A user's vehicle; the server keeps its id beside it (VehicleResp) and the API copies it in.
 */
public class Vehicle implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
