/*
 * Carries four Wi-Fi settings strings (SSID, password, auth mode and encryption type) and lets
 * Android pass them between components as a Parcelable. writeToParcel and the Parcel constructor
 * both handle the fields in the order ssid, password, auth mode, encryption type, because strings
 * in a Parcel are read back by position. The platform uses CREATOR to rebuild instances and arrays
 * on the receiving side.
 */
package com.talletia.ztelink.bean.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.talletia.ztelink.bean.BeanBase;

public class WifiMoveData extends BeanBase implements Parcelable {
    private String wifi_moving_ssid;
    private String wifi_moving_password;
    private String wifi_moving_auth_mode;
    private String wifi_moving_encryp_type;

    public WifiMoveData() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * would put each value into the wrong field.
     */
    public WifiMoveData(Parcel in) {
        wifi_moving_ssid = in.readString();
        wifi_moving_password = in.readString();
        wifi_moving_auth_mode = in.readString();
        wifi_moving_encryp_type = in.readString();
    }

    /**
     * The Parcelable contract requires this static field. newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<WifiMoveData> CREATOR = new Creator<WifiMoveData>() {
        @Override
        public WifiMoveData createFromParcel(Parcel in) {
            return new WifiMoveData(in);
        }

        @Override
        public WifiMoveData[] newArray(int size) {
            return new WifiMoveData[size];
        }
    };

    public String getWifi_moving_auth_mode() {
        return wifi_moving_auth_mode;
    }

    public String getWifi_moving_encryp_type() {
        return wifi_moving_encryp_type;
    }

    public String getWifi_moving_password() {
        return wifi_moving_password;
    }

    public String getWifi_moving_ssid() {
        return wifi_moving_ssid;
    }

    public void setWifi_moving_auth_mode(String wifi_moving_auth_mode) {
        this.wifi_moving_auth_mode = wifi_moving_auth_mode;
    }

    public void setWifi_moving_encryp_type(String wifi_moving_encryp_type) {
        this.wifi_moving_encryp_type = wifi_moving_encryp_type;
    }

    public void setWifi_moving_password(String wifi_moving_password) {
        this.wifi_moving_password = wifi_moving_password;
    }

    public void setWifi_moving_ssid(String wifi_moving_ssid) {
        this.wifi_moving_ssid = wifi_moving_ssid;
    }

    @Override
    public int describeContents() {
        // 0 declares that the contents hold no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so an unset field comes back as null after the round
        // trip.
        dest.writeString(wifi_moving_ssid);
        dest.writeString(wifi_moving_password);
        dest.writeString(wifi_moving_auth_mode);
        dest.writeString(wifi_moving_encryp_type);
    }
}
