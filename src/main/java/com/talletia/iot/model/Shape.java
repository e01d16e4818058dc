package com.talletia.iot.model;

/**
 * Marker interface with no members, implemented by Rectangle.
 */
public interface Shape {
}
