package com.talletia.iot.model;

import java.util.List;

/**
 * Fence shape type 1: the corner points in order.
 */
public class Polygon implements Shape {
    private List<Point> points;

    public List<Point> getPoints() {
        return points;
    }

    public void setPoints(List<Point> points) {
        this.points = points;
    }
}
