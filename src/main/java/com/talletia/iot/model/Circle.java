package com.talletia.iot.model;

/**
 * Fence shape type 0: a centre point and a radius.
 */
public class Circle implements Shape {
    private Point center;
    private double radius;
}
