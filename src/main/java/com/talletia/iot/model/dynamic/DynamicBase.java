/*
 * Base for pushed vehicle messages: it holds the vehicle identity and photo, the device IMEI, a
 * message ID and time, a type code and a status. LocatedDynamic and every message class in
 * DynamicMessage build on it.
 */
package com.talletia.iot.model.dynamic;

import com.google.gson.annotations.JsonAdapter;
import com.talletia.iot.impl.uitls.DateTypeAdapter;

import java.io.Serializable;
import java.util.Date;

public class DynamicBase implements Serializable {
    protected String vehicle_id; // 车辆ID
    protected String vehicle_photo; // 车辆头像
    protected String vehicle_name; // 车辆名称
    protected String imei; // imei
    protected String id; // 报文ID
    /**
     * Gson reads and writes this field through DateTypeAdapter instead of its default Date
     * handling.
     */
    @JsonAdapter(DateTypeAdapter.class)
    protected Date ts; // 报文时间
    protected int type; // 报文类型
    /**
     * Starts at 0 unless set or deserialized.
     */
    protected int status = 0;

    public String getId() {
        return id;
    }

    public String getImei() {
        return imei;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Epoch milliseconds of ts, or 0 when no time is set, so callers can sort or compare without a
     * null check.
     */
    public long getTime() {
        return ts != null ? ts.getTime() : 0;
    }

    public Date getTs() {
        return ts;
    }

    public int getType() {
        return type;
    }

    public String getVehicle_id() {
        return vehicle_id;
    }

    public String getVehicle_name() {
        return vehicle_name;
    }

    public String getVehicle_photo() {
        return vehicle_photo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTs(Date ts) {
        this.ts = ts;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    public void setVehicle_name(String vehicle_name) {
        this.vehicle_name = vehicle_name;
    }

    public void setVehicle_photo(String vehicle_photo) {
        this.vehicle_photo = vehicle_photo;
    }
}
