/*
 * Describes one client seen by the device: identity strings, access type, address type and several
 * connection-time strings. Equality and hashing cover only the MAC, host name, IP, mesh device
 * MAC, access type and address type. Two records that differ only in index, SSID index or time
 * fields therefore count as equal.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

import java.util.Objects;

public class ClientDeviceInfo {
    public String mIndex;

    public String mHostName;

    public String mMAC;

    public String mIP;

    /**
     * A new record defaults to a wireless client with dynamic addressing.
     */
    public DeviceAccessType mDeviceAccessType = DeviceAccessType.WIRELESS_DEVICE;

    /** client device IpType*/
    public DeviceAddressTypeEnum mAddressType = DeviceAddressTypeEnum.DYNAMIC_ACCESS;

    public String mConnectTime;

    public String mMacOfConnectedMeshDevice;

    public String mSsidIndex;

    public String mLastConnectTime;

    public String mOfflineTime;

    public String mLanConnectTime;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            ClientDeviceInfo dateInfo = (ClientDeviceInfo) object;
            // Objects.equals treats two nulls as equal, so fields left unset on both sides still
            // match.
            return Objects.equals(this.mMAC, dateInfo.mMAC) && Objects.equals(this.mHostName, dateInfo.mHostName) && Objects.equals(this.mIP, dateInfo.mIP) && Objects.equals(this.mMacOfConnectedMeshDevice, dateInfo.mMacOfConnectedMeshDevice) && this.mDeviceAccessType == dateInfo.mDeviceAccessType && this.mAddressType == dateInfo.mAddressType;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal records share a hash code.
        return Objects.hash(new Object[]{this.mMAC, this.mHostName, this.mIP, this.mMacOfConnectedMeshDevice, this.mDeviceAccessType, this.mAddressType});
    }

    public enum DeviceAccessType {
        WIRELESS_DEVICE,
        WIRED_DEVICE
    }

    /**
     * client device IpType
     */
    public enum DeviceAddressTypeEnum {
        STATIC_ACCESS,//static
        DYNAMIC_ACCESS,//dynamic
        CUSTOM_ACCESS;//custom

        /**
         * Maps a flag to an address type: "1" gives STATIC_ACCESS, "2" gives DYNAMIC_ACCESS and
         * "3" gives CUSTOM_ACCESS. Any other string falls back to DYNAMIC_ACCESS, and a null flag
         * throws NullPointerException because a switch on a String dereferences it.
         */
        public static DeviceAddressTypeEnum getDeviceAddressTypeEnum(String flag) {
            switch (flag) {
                case "1":
                    return STATIC_ACCESS;
                case "2":
                    return DYNAMIC_ACCESS;
                case "3":
                    return CUSTOM_ACCESS;
                default:
                    return DYNAMIC_ACCESS;
            }
        }
    }
}
