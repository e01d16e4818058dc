/*
 * Holds one mesh node's night-mode lighting entry: device name, mesh type and MAC address, plus
 * two schedules that each have a switch with a start and end time. The night_mode_* and
 * led_night_mode_* fields are separate sets, so setting one set leaves the other unchanged. All
 * values are text that defaults to "", and nothing checks that a switch value or a time is well
 * formed.
 */
package com.talletia.ztelink.bean.mesh;

import com.talletia.ztelink.bean.BeanBase;

public class MeshReIndicateLightData extends BeanBase {
    private String device_name = "";
    private String device_mesh_type = "";
    private String mac_address = "";
    /**
     * The switch is a string, so whether it means on or off depends on the text a caller compares
     * it against.
     */
    private String night_mode_switch = "";
    /**
     * Start and end times are plain text and nothing here relates them, so an end earlier than the
     * start is stored as given.
     */
    private String night_mode_start_time = "";
    private String night_mode_end_time = "";
    /**
     * The led_ fields have the same shape as the night_mode_ fields: a switch plus a start and an
     * end time.
     */
    private String led_night_mode_switch = "";
    private String led_night_mode_start_time = "";
    private String led_night_mode_end_time = "";

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDevice_mesh_type() {
        return device_mesh_type;
    }

    public void setDevice_mesh_type(String device_mesh_type) {
        this.device_mesh_type = device_mesh_type;
    }

    public String getMac_address() {
        return mac_address;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    public String getNight_mode_switch() {
        return night_mode_switch;
    }

    public void setNight_mode_switch(String night_mode_switch) {
        this.night_mode_switch = night_mode_switch;
    }

    public String getNight_mode_start_time() {
        return night_mode_start_time;
    }

    public void setNight_mode_start_time(String night_mode_start_time) {
        this.night_mode_start_time = night_mode_start_time;
    }

    public String getNight_mode_end_time() {
        return night_mode_end_time;
    }

    public void setNight_mode_end_time(String night_mode_end_time) {
        this.night_mode_end_time = night_mode_end_time;
    }

    public String getLed_night_mode_switch() {
        return led_night_mode_switch;
    }

    public void setLed_night_mode_switch(String led_night_mode_switch) {
        this.led_night_mode_switch = led_night_mode_switch;
    }

    public String getLed_night_mode_start_time() {
        return led_night_mode_start_time;
    }

    public void setLed_night_mode_start_time(String led_night_mode_start_time) {
        this.led_night_mode_start_time = led_night_mode_start_time;
    }

    public String getLed_night_mode_end_time() {
        return led_night_mode_end_time;
    }

    public void setLed_night_mode_end_time(String led_night_mode_end_time) {
        this.led_night_mode_end_time = led_night_mode_end_time;
    }
}
