/*
 * Integer log levels for setDebug; DEBUG_OFF uses the largest int.
 */
package com.talletia.iot;

public interface DebugLevel {
    int DEBUG_OFF = Integer.MAX_VALUE;

    int DEBUG_INFO = 1;
    int DEBUG_ERROR = 3;
    int DEBUG_WARN = 2;
}
