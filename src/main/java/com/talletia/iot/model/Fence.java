/*
 * Serializable holder for a fence: a name, the vehicle ids it applies to, in and out trigger
 * values, a time zone, a repeat array, an on_off flag and a type. Every field except type is
 * public, so it can be set directly as well as through the accessors.
 */
package com.talletia.iot.model;

import java.io.Serializable;

public class Fence implements Serializable {
    public String id;
    public String[] vehicle_ids;
    public String name;
    public int in_trigger;
    public int out_trigger;
    public int time_zone;
    public int[] repeat;
    protected int type;
    public int on_off;

    /**
     * Leaves in_trigger, out_trigger, time_zone and on_off at 0 and repeat at null.
     */
    public Fence(String id, String[] vehicle_ids, String name, int type) {
        this.id = id;
        this.vehicle_ids = vehicle_ids;
        this.name = name;
        this.type = type;
    }

    /**
     * Every field starts at 0 or null, to be filled in through the setters or the public fields.
     */
    public Fence() {
    }

    /**
     * Sets every field but on_off, which stays 0.
     */
    public Fence(String id, String[] vehicle_ids, String name, int in_trigger, int out_trigger, int time_zone, int[] repeat, int type) {
        this.id = id;
        this.vehicle_ids = vehicle_ids;
        this.name = name;
        this.in_trigger = in_trigger;
        this.out_trigger = out_trigger;
        this.time_zone = time_zone;
        this.repeat = repeat;
        this.type = type;
    }

    /**
     * Sets every field but id and vehicle_ids, which stay null.
     */
    public Fence(String name, int in_trigger, int out_trigger, int time_zone, int[] repeat, int on_off, int type) {
        this.name = name;
        this.in_trigger = in_trigger;
        this.out_trigger = out_trigger;
        this.time_zone = time_zone;
        this.repeat = repeat;
        this.on_off = on_off;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public int getIn_trigger() {
        return in_trigger;
    }

    public String getName() {
        return name;
    }

    public int getOn_off() {
        return on_off;
    }

    public int getOut_trigger() {
        return out_trigger;
    }

    /**
     * Returns the stored array itself, so changes the caller makes show up in the fence.
     */
    public int[] getRepeat() {
        return repeat;
    }

    public int getTime_zone() {
        return time_zone;
    }

    public int getType() {
        return type;
    }

    public String[] getVehicle_ids() {
        return vehicle_ids;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIn_trigger(int in_trigger) {
        this.in_trigger = in_trigger;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOn_off(int on_off) {
        this.on_off = on_off;
    }

    public void setOut_trigger(int out_trigger) {
        this.out_trigger = out_trigger;
    }

    public void setRepeat(int[] repeat) {
        this.repeat = repeat;
    }

    public void setTime_zone(int time_zone) {
        this.time_zone = time_zone;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Keeps the given array, not a copy.
     */
    public void setVehicle_ids(String[] vehicle_ids) {
        this.vehicle_ids = vehicle_ids;
    }
}
