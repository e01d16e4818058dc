/*
 * Serializable trip record with start and end times, start and end Gps samples, mileage,
 * harsh-event counts, duration, top speed, a completion flag and related counters and ids. Times
 * are kept as the strings received: getStartTime and getEndTime turn them into milliseconds, while
 * getStart_time and getEnd_time return the raw text. RouteDetail extends this class and reuses its
 * toString.
 */
package com.talletia.iot.model;

import java.io.Serializable;

public class Route implements Serializable {
    private String travel_id;
    private String imei;
    /**
     * Expected to hold whole seconds as decimal text, since getStartTime parses it that way.
     */
    private String start_time;
    private String end_time;
    /**
     * May be null; toString then prints null for it.
     */
    private Gps start_gps;
    private Gps end_gps;
    private int mileage;
    private int harshAccelTimes;
    private int harshBrakeTimes;
    private int sharpTurnTimes;
    private long duration;
    private int maxSpeed;
    private boolean complete;
    private int driving_tired;
    private int overspeed_reminder;
    /**
     * Held next to mileage as a separate value; no getter relates the two.
     */
    private int total_mileage;
    private String vehicle_id;

    public int getDriving_tired() {
        return driving_tired;
    }

    /**
     * Returned as stored, separate from the start and end times; nothing here derives it from
     * them.
     */
    public long getDuration() {
        return duration;
    }

    /**
     * Same conversion as getStartTime, applied to end_time.
     */
    public long getEndTime() {
        try {
            // Same seconds-to-milliseconds step; e.g. "120" gives 120000.
            return Long.parseLong(end_time) * 1000;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public Gps getEnd_gps() {
        return end_gps;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getHarshAccelTimes() {
        return harshAccelTimes;
    }

    public int getHarshBrakeTimes() {
        return harshBrakeTimes;
    }

    public String getImei() {
        return imei;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public int getMileage() {
        return mileage;
    }

    public int getOverspeed_reminder() {
        return overspeed_reminder;
    }

    public int getSharpTurnTimes() {
        return sharpTurnTimes;
    }

    /**
     * Parses start_time as seconds and multiplies by 1000, e.g. "90" gives 90000; null, a decimal
     * point or any other non-integer text throws NumberFormatException, which is printed and
     * turned into 0.
     */
    public long getStartTime() {
        try {
            return Long.parseLong(start_time) * 1000;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public Gps getStart_gps() {
        return start_gps;
    }

    /**
     * Raw text as stored; use getStartTime for a number.
     */
    public String getStart_time() {
        return start_time;
    }

    public int getTotal_mileage() {
        return total_mileage;
    }

    public String getTravel_id() {
        return travel_id;
    }

    public String getVehicle_id() {
        return vehicle_id;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public void setDriving_tired(int driving_tired) {
        this.driving_tired = driving_tired;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEnd_gps(Gps end_gps) {
        this.end_gps = end_gps;
    }

    /**
     * Stores the text unchecked; a non-numeric value only shows up later as 0 from getEndTime.
     */
    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setHarshAccelTimes(int harshAccelTimes) {
        this.harshAccelTimes = harshAccelTimes;
    }

    public void setHarshBrakeTimes(int harshBrakeTimes) {
        this.harshBrakeTimes = harshBrakeTimes;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public void setOverspeed_reminder(int overspeed_reminder) {
        this.overspeed_reminder = overspeed_reminder;
    }

    public void setSharpTurnTimes(int sharpTurnTimes) {
        this.sharpTurnTimes = sharpTurnTimes;
    }

    public void setStart_gps(Gps start_gps) {
        this.start_gps = start_gps;
    }

    /**
     * Unchecked here; getStartTime returns 0 for text it cannot parse.
     */
    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTotal_mileage(int total_mileage) {
        this.total_mileage = total_mileage;
    }

    public void setTravel_id(String travel_id) {
        this.travel_id = travel_id;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    /**
     * vehicle_id is left out of this text.
     */
    @Override
    public String toString() {
        return "Route{" +
                "travel_id='" + travel_id + '\'' +
                ", imei='" + imei + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", start_gps=" + start_gps +
                ", end_gps=" + end_gps +
                ", mileage=" + mileage +
                ", harshAccelTimes=" + harshAccelTimes +
                ", harshBrakeTimes=" + harshBrakeTimes +
                ", sharpTurnTimes=" + sharpTurnTimes +
                ", duration=" + duration +
                ", maxSpeed=" + maxSpeed +
                ", complete=" + complete +
                ", driving_tired=" + driving_tired +
                ", overspeed_reminder=" + overspeed_reminder +
                ", total_mileage=" + total_mileage +
                '}';
    }
}
