/*
 * Describes one Wi-Fi access point seen on a channel: channel number, a per-channel signal level,
 * the AP's own signal strength, MAC address, SSID, and a flag marking the entry as this device.
 * Setters return this, so a scan entry can be filled in one chain. equals and hashCode cover all
 * six fields. isOnDfsChannel combines the flag with the two DFS bounds to tell whether this
 * device's own entry lies in channels 52 to 140.
 */
package com.talletia.ztelink.bean.hotspot;

import com.talletia.ztelink.bean.BeanBase;

public class ApChannelInfo extends BeanBase {
    /**
     * Defaults to 0, which is below MIN_DFS_CHANNEL, so a new object never reports a DFS channel.
     */
    private int _channel = 0;
    private int _channelRssiLevel = 0;   // Channel Level
    private int _apRssi = 0;
    private String _macAddress = "";
    private String _ssid = "";
    private boolean _isMe = false;

    /**
     * Inclusive bounds used by isOnDfsChannel. For example, channel 100 lies inside the range,
     * while 36 and 149 lie outside it.
     */
    public static final int MIN_DFS_CHANNEL = 52;
    public static final int MAX_DFS_CHANNEL = 140;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ApChannelInfo that = (ApChannelInfo) o;

        if (_channel != that._channel) return false;
        if (_channelRssiLevel != that._channelRssiLevel) return false;
        if (_apRssi != that._apRssi) return false;
        if (_isMe != that._isMe) return false;
        // The MAC and SSID are compared null-safely because the setters accept null. Two nulls
        // count as equal.
        if (_macAddress != null ? !_macAddress.equals(that._macAddress) : that._macAddress != null)
            return false;
        return _ssid != null ? _ssid.equals(that._ssid) : that._ssid == null;

    }

    @Override
    public int hashCode() {
        // Hashes the same six fields as equals, in declaration order, with multiplier 31.
        int result = _channel;
        result = 31 * result + _channelRssiLevel;
        result = 31 * result + _apRssi;
        result = 31 * result + (_macAddress != null ? _macAddress.hashCode() : 0);
        result = 31 * result + (_ssid != null ? _ssid.hashCode() : 0);
        result = 31 * result + (_isMe ? 1 : 0);
        return result;
    }

    public int getApRssi() {
        return _apRssi;
    }

    public int getChannel() {
        return _channel;
    }

    public int getChannelRssiLevel() {
        return _channelRssiLevel;
    }

    public boolean getIsMe() {
        return _isMe;
    }

    public String getMacAddress() {
        return _macAddress;
    }

    public String getSsid() {
        return _ssid;
    }

    public boolean isOnDfsChannel(boolean is_5g) {
        // Returns true only when _isMe is set and the channel is from 52 to 140. For example,
        // channel 52 gives true and channel 48 gives false, and any entry with _isMe false gives
        // false.
        return this._isMe && this._channel >= MIN_DFS_CHANNEL && this._channel <= MAX_DFS_CHANNEL;
    }

    public ApChannelInfo setApRssi(int apRssi) {
        this._apRssi = apRssi;
        return this;
    }

    public ApChannelInfo setChannel(int channel) {
        this._channel = channel;
        return this;
    }

    public ApChannelInfo setChannelRssiLevel(int channelLevel) {
        this._channelRssiLevel = channelLevel;
        return this;
    }

    public ApChannelInfo setIsMe(boolean isMe) {
        this._isMe = isMe;
        return this;
    }

    public ApChannelInfo setMacAddress(String macAddress) {
        this._macAddress = macAddress;
        return this;
    }

    public ApChannelInfo setSsid(String ssid) {
        this._ssid = ssid;
        return this;
    }

    @Override
    public String toString() {
        return "ApChannelInfo{" +
                "_channel=" + _channel +
                ", _channelRssiLevel=" + _channelRssiLevel +
                ", _apRssi=" + _apRssi +
                ", _macAddress='" + _macAddress + '\'' +
                ", _ssid='" + _ssid + '\'' +
                ", _isMe=" + _isMe +
                '}';
    }
}
