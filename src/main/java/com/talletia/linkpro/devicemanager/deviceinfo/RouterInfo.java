/*
 * Plain holder for a router's identity, version and address strings. No field has an initializer,
 * so each getter returns null until its setter has been called. Setters store values without
 * validation, and nothing in the class links one field to another.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

/**
 * description: 路由器设备信息
 */
public class RouterInfo {
    // IMEI号
    private String mImeiId;

    // IMSI号
    private String mImsiId;

    // 电话号码
    private String mPhoneNumber;

    // 硬件版本号
    private String mHardwareVersion;

    // 主软件版本号
    private String mFirmwareVersion;

    // 频段引导支持
    private String mSupprotBandSteer;

    // 终端IP地址
    private String mIpAddr;

    // CR版本号
    private String mCrVersion;

    // SN号
    private String mSerialNumber;

    // the router's own MAC (mac_address)
    private String mMacAddress;

    /**
     * Returns the router's own MAC, as the field note says, and stays null until setMacAddress
     * runs.
     */
    public String getMacAddress() {
        return mMacAddress;
    }

    public void setMacAddress(String macAddress) {
        this.mMacAddress = macAddress;
    }

    /**
     * WAN addresses are kept per address family and per link: IPv4 and IPv6 for the first WAN,
     * then again for the second. Each is set on its own.
     */
    private String mWanIpAddr;
    private String mWanIpV6Addr;
    private String mWan2IpAddr;
    private String mWan2IpV6Addr;

    public String getImeiId() {
        return mImeiId;
    }

    public String getImsiId() {
        return mImsiId;
    }

    public String getHardwareVersion() {
        return mHardwareVersion;
    }

    public String getFirmwareVersion() {
        return mFirmwareVersion;
    }

    public String getIpAddr() {
        return mIpAddr;
    }

    public String getWanIpAddr() {
        return mWanIpAddr;
    }

    public String getWanIpV6Addr() {
        return mWanIpV6Addr;
    }

    public String getWan2IpAddr() {
        return mWan2IpAddr;
    }

    public String getWan2IpV6Addr() {
        return mWan2IpV6Addr;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getCrVersion() {
        return mCrVersion;
    }

    public String getSerialNumber() {
        return mSerialNumber;
    }

    /**
     * Returns the band-steering support value as a raw string, with no boolean conversion, unlike
     * the "1" tests used by the schedule classes in this package.
     */
    public String getSupprotBandSteer() {
        return mSupprotBandSteer;
    }

    public void setImeiId(String imeiId) {
        this.mImeiId = imeiId;
    }

    public void setImsiId(String imsiId) {
        this.mImsiId = imsiId;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.mHardwareVersion = hardwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.mFirmwareVersion = firmwareVersion;
    }

    public void setIpAddr(String ipAddr) {
        this.mIpAddr = ipAddr;
    }

    /**
     * The four WAN setters all take a parameter named ipAddr, but each one writes only its own
     * field.
     */
    public void setWanIpAddr(String ipAddr) {
        this.mWanIpAddr = ipAddr;
    }

    public void setWanIpV6Addr(String ipAddr) {
        this.mWanIpV6Addr = ipAddr;
    }

    public void setWan2IpAddr(String ipAddr) {
        this.mWan2IpAddr = ipAddr;
    }

    public void setWan2IpV6Addr(String ipAddr) {
        this.mWan2IpV6Addr = ipAddr;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.mPhoneNumber = phoneNumber;
    }

    public void setCrVersion(String crVersion) {
        this.mCrVersion = crVersion;
    }

    public void setSerialNumber(String serialNumber) {
        this.mSerialNumber = serialNumber;
    }

    public void setSupprotBandSteer(String supprotBandSteer) {
        this.mSupprotBandSteer = supprotBandSteer;
    }
}
