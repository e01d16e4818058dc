package com.talletia.iot.model;

/**
 * Empty Shape implementation with no fields or behavior of its own.
 */
public class Rectangle implements Shape {
}
