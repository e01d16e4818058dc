/*
 * Adds a GPS point to the base message fields for messages tied to a location.
 */
package com.talletia.iot.model.dynamic;

import com.talletia.iot.model.Point;

public abstract class LocatedDynamic extends DynamicBase {
    protected Point gps; // GPS信息

    public Point getGps() {
        return gps;
    }

    public void setGps(Point gps) {
        this.gps = gps;
    }
}
