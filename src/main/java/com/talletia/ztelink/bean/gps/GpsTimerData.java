/*
 * Holds a GPS position as longitude and latitude strings plus a working flag. equals and hashCode
 * are value-based over all three fields.
 */
package com.talletia.ztelink.bean.gps;

import com.talletia.ztelink.bean.BeanBase;

public class GpsTimerData extends BeanBase {
    private String longitude = "";
    private String latitude = "";
    private boolean isWorking = false;

    /**
     * Resets only the coordinates to empty strings. isWorking keeps its value, so a cleared object
     * that was working still differs from a new one.
     */
    public void clear() {
        setLongitude("");
        setLatitude("");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GpsTimerData that = (GpsTimerData) o;

        if (isWorking != that.isWorking) return false;
        // Null-tolerant comparison, because the setters accept null. Two null coordinates count as
        // equal.
        if (longitude != null ? !longitude.equals(that.longitude) : that.longitude != null)
            return false;
        return latitude != null ? latitude.equals(that.latitude) : that.latitude == null;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals checks, with multiplier 31 and 0 for null
        // strings.
        int result = longitude != null ? longitude.hashCode() : 0;
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (isWorking ? 1 : 0);
        return result;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public boolean isWorking() {
        return isWorking;
    }

    public void setIsWorking(boolean isWorking) {
        this.isWorking = isWorking;
    }

    @Override
    public String toString() {
        return "GpsTimerData{" +
                "longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", isWorking=" + isWorking +
                '}';
    }
}
