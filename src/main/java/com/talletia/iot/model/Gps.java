/*
 * Serializable position sample: latitude, longitude, speed, a time value, an encry flag, the
 * original_gps point and an address. The fields are package-private, so other classes in this
 * package can read and set them directly without the accessors.
 */
package com.talletia.iot.model;

import java.io.Serializable;

public class Gps implements Serializable {
    double latitude;
    double longitude;
    double gps_speed;
    long time;
    //使用经纬度加密
    boolean encry;
    /**
     * May be null; toString then prints "null" for it.
     */
    Point original_gps;
    String address;

    public String getAddress() {
        return address;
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

    public Point getOriginal_gps() {
        return original_gps;
    }

    public long getTime() {
        return time;
    }

    /**
     * Plain getter; nothing here applies the flag to the coordinates.
     */
    public boolean isEncry() {
        return encry;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEncry(boolean encry) {
        this.encry = encry;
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

    public void setOriginal_gps(Point original_gps) {
        this.original_gps = original_gps;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * address is left out of this text, so two samples that differ only in address print the same.
     */
    @Override
    public String toString() {
        return "Gps{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", gps_speed=" + gps_speed +
                ", time=" + time +
                ", encry=" + encry +
                ", original_gps=" + original_gps +
                '}';
    }
}
