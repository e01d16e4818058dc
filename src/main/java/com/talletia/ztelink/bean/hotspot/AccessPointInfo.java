/*
 * Describes one Wi-Fi access point, identified by a chip index and an access point index set at
 * construction. It also carries the switch state, SSID settings, QR code URL, station count, guest
 * SSID active time, mesh flag and 5G sync flag. Equality exists in two forms: the
 * equals(AccessPointInfo) overload checks only the two indexes, while equals(Object) also compares
 * the switch state, SSID info and QR URL. clone copies the SsidInfo, so edits to a copy's SSID
 * settings do not reach the original.
 */
package com.talletia.ztelink.bean.hotspot;

import com.talletia.ztelink.bean.BeanBase;

public class AccessPointInfo extends BeanBase {

    /*******************************************************************************************
     * Definition
     ******************************************************************************************/
    private int chipIndex = 0;
    /**
     * Together with chipIndex, this pair identifies the access point. Neither field has a setter,
     * so only the constructor assigns them.
     */
    private int accessPointIndex = 0;
    private boolean enableHotSpotSwitch = false;
    /**
     * Starts as a new SsidInfo, so getSsidInfo is non-null unless setSsidInfo is given null. clone
     * needs it to be non-null.
     */
    private SsidInfo ssidInfo = new SsidInfo();
    private String qrCodeUrl = "";
    /**
     * Station number, guest active time, mesh status and 5G sync are left out of equals, hashCode
     * and toString. Two objects that differ only in these fields compare equal.
     */
    private int CurrentStationNumber = 0;
    private int GuestSSIDActiveTime = 0;
    private boolean isMeshStatus = false;
    private boolean syncTo5G = false;

    /*******************************************************************************************
     * Methods
     ******************************************************************************************/
    public AccessPointInfo(int chipIndex, int accessPointIndex) {
        this.chipIndex = chipIndex;
        this.accessPointIndex = accessPointIndex;
    }

    public AccessPointInfo enableHotSpotSwitch(boolean enableHotSpotSwitch) {
        this.enableHotSpotSwitch = enableHotSpotSwitch;
        return this;
    }

    // Same access point: only chip and access point indexes are compared
    public boolean equals(AccessPointInfo that) {
        // Java picks this overload only when the argument's static type is AccessPointInfo.
        // Collections and any call typed as Object use the fuller equals(Object) below. Here a
        // null argument returns false.
        if(that == null){
            return false;
        }
        return chipIndex == that.getChipIndex() && accessPointIndex == that.getAccessPointIndex();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AccessPointInfo that = (AccessPointInfo) o;
        if (chipIndex != that.chipIndex) return false;
        if (accessPointIndex != that.accessPointIndex) return false;
        if (enableHotSpotSwitch != that.enableHotSpotSwitch) return false;
        if (ssidInfo != null ? !ssidInfo.equals(that.ssidInfo) : that.ssidInfo != null)
            return false;
        return qrCodeUrl != null ? qrCodeUrl.equals(that.qrCodeUrl) : that.qrCodeUrl == null;

    }

    @Override
    public int hashCode() {
        // Hashes exactly the five fields equals(Object) compares, in the same order, so equal
        // objects get equal hashes.
        int result = chipIndex;
        result = 31 * result + accessPointIndex;
        result = 31 * result + (enableHotSpotSwitch ? 1 : 0);
        result = 31 * result + (ssidInfo != null ? ssidInfo.hashCode() : 0);
        result = 31 * result + (qrCodeUrl != null ? qrCodeUrl.hashCode() : 0);
        return result;
    }

    /*******************************************************************************************
     * Public Getter Setter
     ******************************************************************************************/
    public int getAccessPointIndex() {
        return accessPointIndex;
    }

    public int getChipIndex() {
        return chipIndex;
    }

    public int getCurrentStationNumber() {
        return CurrentStationNumber;
    }

    public int getGuestSSIDActiveTime() {
        return GuestSSIDActiveTime;
    }

    public boolean getMeshStatus() {
        return isMeshStatus;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public SsidInfo getSsidInfo() {
        return ssidInfo;
    }

    public boolean getSyncTo5G() {
        return syncTo5G;
    }

    public boolean isEnableHotSpotSwitch() {
        return enableHotSpotSwitch;
    }

    public void setCurrentStationNumber(int currentStationNumber) {
        CurrentStationNumber = currentStationNumber;
    }

    public void setGuestSSIDActiveTime(int guestSSIDActiveTime) {
        GuestSSIDActiveTime = guestSSIDActiveTime;
    }

    /**
     * Returns this for chaining, unlike the station number and guest time setters, which return
     * void.
     */
    public AccessPointInfo setMeshStatus(boolean MeshStatus) {
        isMeshStatus = MeshStatus;
        return this;
    }

    public AccessPointInfo setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
        return this;
    }

    public AccessPointInfo setSsidInfo(SsidInfo ssidInfo) {
        this.ssidInfo = ssidInfo;
        return this;
    }

    public AccessPointInfo setSyncTo5G(boolean syncTo5G) {
        this.syncTo5G = syncTo5G;
        return this;
    }

    @Override
    public String toString() {
        return "AccessPointInfo{" +
                "chipIndex=" + chipIndex +
                ", accessPointIndex=" + accessPointIndex +
                ", enableHotSpotSwitch=" + enableHotSpotSwitch +
                ", ssidInfo=" + ssidInfo +
                ", qrCodeUrl='" + qrCodeUrl + '\'' +
                '}';
    }

    @Override
    public AccessPointInfo clone() {
        // super.clone gives a copy that shares the same SsidInfo instance. The next step replaces
        // it with the SsidInfo's own clone, so the copy gets a separate instance.
        AccessPointInfo o = (AccessPointInfo) super.clone();
        // Calls clone on the current SsidInfo, so it needs to be non-null, and casts the result
        // back to SsidInfo.
        o.setSsidInfo((SsidInfo) getSsidInfo().clone());
        return o;
    }
}
