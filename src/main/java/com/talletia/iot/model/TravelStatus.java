/*
 * A serializable trip summary holding a GPS point array, counts of harsh acceleration, harsh
 * braking and sharp turns, and the maximum speed, mileage and duration, with plain getters and
 * setters and no checks.
 */
package com.talletia.iot.model;

import java.io.Serializable;

public class TravelStatus implements Serializable {
	/**
	 * Unlike the other fields this one is package-private, so classes in the same package can read
	 * and write it without the accessors.
	 */
	Gps[] gps_array;
	private int harshAccelTimes;
	private int harshBrakeTimes;
	private int sharpTurnTimes;
	private int maxSpeed;
	private int mileage;
	private int duration;


	public TravelStatus() {

	}

	/**
	 * The array is stored as passed, so later changes to it by the caller show through
	 * getGps_array.
	 */
	public TravelStatus(Gps[] gps_array, int harshAccelTimes, int harshBrakeTimes, int sharpTurnTimes,
			int maxSpeed, int mileage, int duration) {
		this.gps_array = gps_array;
		this.harshAccelTimes = harshAccelTimes;
		this.harshBrakeTimes = harshBrakeTimes;
		this.sharpTurnTimes = sharpTurnTimes;
		this.maxSpeed = maxSpeed;
		this.mileage = mileage;
		this.duration = duration;
	}

	public int getDuration() {
		return duration;
	}

	public Gps[] getGps_array() {
		return gps_array;
	}

	public int getHarshAccelTimes() {
		return harshAccelTimes;
	}

	public int getHarshBrakeTimes() {
		return harshBrakeTimes;
	}

	public int getMaxSpeed() {
		return maxSpeed;
	}

	public int getMileage() {
		return mileage;
	}

	public int getSharpTurnTimes() {
		return sharpTurnTimes;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setGps_array(Gps[] gps_array) {
		this.gps_array = gps_array;
	}

	public void setHarshAccelTimes(int harshAccelTimes) {
		this.harshAccelTimes = harshAccelTimes;
	}

	public void setHarshBrakeTimes(int harshBrakeTimes) {
		this.harshBrakeTimes = harshBrakeTimes;
	}

	public void setMaxSpeed(int maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public void setMileage(int mileage) {
		this.mileage = mileage;
	}

	public void setSharpTurnTimes(int sharpTurnTimes) {
		this.sharpTurnTimes = sharpTurnTimes;
	}

}
