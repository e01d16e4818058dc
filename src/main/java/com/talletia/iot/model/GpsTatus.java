/*
 * Serializable holder of latitude, longitude and gps_speed, with no time or address, built empty
 * or from all three values.
 */
package com.talletia.iot.model;

import java.io.Serializable;

public class GpsTatus implements Serializable {
    double latitude;
    double longitude;
    double gps_speed;

    /**
     * Leaves all three values at 0.0 until they are set.
     */
    public GpsTatus() {
    }

    public double getGps_speed() {
        return gps_speed;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setGps_speed(double gps_speed) {
        this.gps_speed = gps_speed;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Takes the values in the same order as the fields.
     */
    public GpsTatus(double latitude, double longitude, double gps_speed) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.gps_speed = gps_speed;
    }
}
