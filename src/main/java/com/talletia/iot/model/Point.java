/*
 * A serializable latitude and longitude pair with getters only. The fields are package-private, so
 * only code in this package can set them.
 */
package com.talletia.iot.model;

import java.io.Serializable;

/**
 * A position by latitude and longitude.
 */
public class Point implements Serializable {
    double latitude;
    double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return "Point{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
