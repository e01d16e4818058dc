/*
 * Carries real-time throughput strings for two pairs of receive and transmit readings, plus a
 * device count and a changed flag. Each throughput getter turns the value "-1" into an empty
 * string and returns any other value unchanged.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

public class RealTimeRxTx {
    private String DeviceNum           = "";
    /**
     * Changes only through setDeviceNumChanged. Setting DeviceNum does not update this flag, so
     * callers must keep the two in step.
     */
    private boolean DeviceNumChanged   = false;
    private String realtime_rx_thrpt;       // 实时接收数据的速度
    private String realtime_tx_thrpt;       // 实时发送数据的速度
    private String wire_realtime_rx_thrpt;
    private String wire_realtime_tx_thrpt;

    public String getDeviceNum() {
        return DeviceNum;
    }

    public boolean getDeviceNumChanged() {
        return DeviceNumChanged;
    }

    public String getRealtime_rx_thrpt() {
        // Uses an exact string match. "-1" becomes "", "1024" is returned as it is, and an unset
        // field stays null because "-1".equals(null) is false.
        if ("-1".equals(realtime_rx_thrpt)) {
            return "";
        }
        return realtime_rx_thrpt;
    }

    public String getRealtime_tx_thrpt() {
        if ("-1".equals(realtime_tx_thrpt)) {
            return "";
        }
        return realtime_tx_thrpt;
    }

    public String getWire_realtime_rx_thrpt() {
        // Applies the same "-1" to empty-string mapping to the wire_ receive value.
        if ("-1".equals(wire_realtime_rx_thrpt)) {
            return "";
        }
        return wire_realtime_rx_thrpt;
    }

    public String getWire_realtime_tx_thrpt() {
        if ("-1".equals(wire_realtime_tx_thrpt)) {
            return "";
        }
        return wire_realtime_tx_thrpt;
    }

    public void setDeviceNum(String deviceNum) {
        DeviceNum = deviceNum;
    }

    public void setDeviceNumChanged(boolean deviceNumChanged) {
        DeviceNumChanged = deviceNumChanged;
    }

    public void setRealtime_rx_thrpt(String realtime_rx_thrpt) {
        this.realtime_rx_thrpt = realtime_rx_thrpt;
    }

    public void setRealtime_tx_thrpt(String realtime_tx_thrpt) {
        this.realtime_tx_thrpt = realtime_tx_thrpt;
    }

    public void setWire_realtime_rx_thrpt(String wire_realtime_rx_thrpt) {
        this.wire_realtime_rx_thrpt = wire_realtime_rx_thrpt;
    }

    public void setWire_realtime_tx_thrpt(String wire_realtime_tx_thrpt) {
        this.wire_realtime_tx_thrpt = wire_realtime_tx_thrpt;
    }
}
