/*
 * Fields are public and are also set directly. Identity strings start as "", while the mesh update
 * fields start as null. Several getters read the same field: getMeshRole and getRole return
 * meshRole, getStatusCode and getCurrentStatus return updateStatus, getVersion and
 * getCurrentVersionName return currentVersion, and getNewVersionName returns newVersion.
 */
package device;

import java.io.Serializable;

/**
 * A device the app manages: the router on the LAN (LocalDevice) or one bound to the account and
 * reached through the remote-management service (RemoteDevice). The mesh firmware screens use it
 * for one mesh node's update state (mac, name, versions, role, status).
 */
public class DeviceInfo implements Serializable {
    public String id = "";
    public String uniqueId = "";
    public String name = "";
    public String deviceName = "";
    public String imei = "";
    /**
     * mac is its own field; setMacAddress changes only macAddress, so the two can differ.
     */
    public String mac = "";
    public String serialNumber = "";
    public String markId = "";
    public String deviceType = "";
    public boolean isIdu;
    public boolean isOdu;
    public boolean isCpe;
    public boolean isUfi;
    public boolean abroad;
    public boolean dataEnabled;
    public boolean featureEnabled;
    public boolean remoteSupported;
    public boolean warningDisabled;
    public String key = "";
    public String deviceId = "";
    public String configKey = "";
    public boolean locked;
    public String mFwVersion = "";
    /**
     * Starts as a new DeviceFeatures, so it is non-null unless something assigns null to it.
     */
    public DeviceFeatures features = new DeviceFeatures();

    // mesh node update state
    public String macAddress;
    /**
     * Unlike the identity strings above, these have no "" default and read as null until they are
     * set.
     */
    public String currentVersion;
    public String newVersion;
    public String updateStatus;
    public String meshRole;

    /**
     * Returns name. deviceName is a separate field with its own accessors.
     */
    public String getName() {
        return name;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getMeshRole() {
        return meshRole;
    }

    public void setMeshRole(String meshRole) {
        this.meshRole = meshRole;
    }

    public String getRole() {
        return meshRole;
    }

    /**
     * The only setter for updateStatus, which both getStatusCode and getCurrentStatus read.
     */
    public void setUpdateStatus(String updateStatus) {
        this.updateStatus = updateStatus;
    }

    public String getStatusCode() {
        return updateStatus;
    }

    public String getCurrentStatus() {
        return updateStatus;
    }

    public String getVersion() {
        return currentVersion;
    }

    public String getCurrentVersionName() {
        return currentVersion;
    }

    public String getNewVersionName() {
        return newVersion;
    }
}
