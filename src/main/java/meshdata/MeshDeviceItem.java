package meshdata;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * One node of the mesh network as the mesh screens show it. A node is known by its MAC address,
 * which is also its id in the mesh commands.
 */
public class MeshDeviceItem implements Serializable {
    private String macAddress;
    private String offlineMacAddress;
    private String ipAddress;
    private String location;
    private String deviceName;
    private String deviceModel;
    private String rssi;
    private Integer nodeType;
    private List<?> connectedDevices;

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getMac() {
        return macAddress;
    }

    public void setMac(String mac) {
        this.macAddress = mac;
    }

    public String getMacAddr() {
        return macAddress;
    }

    public void setMacAddr(String mac) {
        this.macAddress = mac;
    }

    public String getMac_address() {
        return macAddress;
    }

    public String getDeviceId() {
        return macAddress;
    }

    public String getOfflineMacAddress() {
        return offlineMacAddress;
    }

    public void setOfflineMacAddress(String offlineMacAddress) {
        this.offlineMacAddress = offlineMacAddress;
    }

    public String getIp() {
        return ipAddress;
    }

    public void setIp(String ip) {
        this.ipAddress = ip;
    }

    public void setIpAddr(String ip) {
        this.ipAddress = ip;
    }

    public void setIpAddress(String ip) {
        this.ipAddress = ip;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getRssi() {
        return rssi;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public Integer getNodeType() {
        return nodeType;
    }

    public void setNodeType(Integer nodeType) {
        this.nodeType = nodeType;
    }

    public int getType() {
        return nodeType == null ? -1 : nodeType;
    }

    public List<?> getConnectedDevices() {
        return connectedDevices;
    }

    public void setConnectedDevices(List<?> connectedDevices) {
        this.connectedDevices = connectedDevices;
    }

    /**
     * The first line of the node's entry: its location, or its model while it has none; a node
     * known but off line has only its MAC address.
     */
    public String getPrimaryText() {
        if (!TextUtils.isEmpty(location)) {
            return location;
        }
        return TextUtils.isEmpty(deviceModel) ? offlineMacAddress : deviceModel;
    }

    /** The second line of the node's entry: its MAC address. */
    public String getSecondaryText() {
        return macAddress;
    }
}
