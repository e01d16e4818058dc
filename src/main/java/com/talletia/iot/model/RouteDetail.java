/*
 * Route plus the Gps samples along the trip; toString wraps the array's text and the Route text
 * together.
 */
package com.talletia.iot.model;

import java.util.Arrays;

public class RouteDetail extends Route {
    private Gps[] gps_array;

    /**
     * Returns the stored array, not a copy.
     */
    public Gps[] getGps_array() {
        return gps_array;
    }

    public void setGps_array(Gps[] gps_array) {
        this.gps_array = gps_array;
    }

    @Override
    public String toString() {
        return "RouteDetail{" +
                "gps_array=" + Arrays.toString(gps_array) +
                " Route{" + super.toString() + "}" +
                '}';
    }
}
