package com.talletia.linkpro.devicemanager.deviceinfo;

/**
 * Per-client connection record. Chip and access point indexes default to 0, and the time to 0L.
 */
public class ClientDeviceConnectionInfo {
    /** The MAC address of the client */
    public String mMAC = "";

    /** The connection time of the client */
    public long mConnectionTime = 0L;

    /** The index of chips */
    public int mChipIndex = 0;

    /** The index of access point */
    public int mAccessPointIndex = 0;
}
