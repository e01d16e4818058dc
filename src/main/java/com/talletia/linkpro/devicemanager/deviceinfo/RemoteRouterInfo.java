/*
 * Holds one device's reported status and settings as a mutable set of values that are written
 * through setters and read back through getters. Nearly every value is kept as the exact string it
 * was given, with no parsing, trimming or validation, so callers decide the format. Several
 * getters turn a stored string into a boolean by comparing it with "1" or "month". A handful of
 * getters and setters also write the value to the debug log on every call. One setter copies
 * another field instead of storing its argument, so the order in which the WAN link setters are
 * called matters.
 */
package com.talletia.linkpro.devicemanager.deviceinfo;

import app.logging.DebugLog;

/**
 * Each instance stands alone, and setWanlinkStatus is the only method that reads a field other
 * than its own. No method is synchronized, so an instance written on one thread and read on
 * another needs coordination from outside.
 */
public class RemoteRouterInfo {

    /**
     * Every logging accessor passes this tag to DebugLog.logDebug, so all of this class's debug
     * lines share one tag.
     */
    private static final String TAG = "RemoteRouterInfo";

    /**
     * Most string fields start as the empty string rather than null, so a getter called before its
     * setter returns "" and string calls on the result do not throw. A setter given null still
     * stores null, because no setter checks its argument.
     */
    private String mImeiId = "";

    private String mImsiId = "";
    
    private String mHardwareVersion = "";

    private String mFirmwareVersion = "";

    private String mPhoneNumber = "";

    private String mIpAddr = "";

    private String mSerialNumber = "";

    private String mCrVersion = "";

    private String mWanIpAddr = "";

    /**
     * Unlike its neighbours, this field has no initializer. It stays null until setWan2IpAddr
     * runs, so getWan2IpAddr returns null, not "", for an instance where it was never set.
     */
    private String mWan2IpAddr;
    
    private String mWanIpV6Addr = "";

    /**
     * This field also starts as null rather than "", so callers of getWan2IpV6Addr must handle
     * null until setWan2IpV6Addr has been called.
     */
    private String mWan2IpV6Addr;
    
    /**
     * Only getSupprotBandSteer and setSupprotBandSteer touch this field. It is kept apart from
     * BandStreerSupport, and setting one leaves the other unchanged.
     */
    private String mSupprotBandSteer = "";

    private String mRebootEnable = "";

    private String mRebootRule = "";

    private String mRebootWeeks = "";

    private String mRebootDays = "";

    private String mRebootHour = "";

    private String mRebootMin = "";

    private String mRebootFrameTime = "";

    private String NetworkInUse = "";

    private String LedSignalLevel = "";

    private String NetworkType = "";

    private String RoamingStatus = "";

    private String UsedVolumeMonthly = "";

    private String UsedVolumeTotally = "";

    private String AvailableVolume = "";

    private String StatisticsMethod = "";

    /**
     * Stored exactly as given but exposed only through getStatisticsCycle as a boolean, so any
     * value other than exactly "month" reads back as false.
     */
    private String StatisticsCycle = "";

    private String UsedTimeMonthly = "";

    private String UsedTimeTotally = "";

    private String AvailableTime = "";

    private String BytesSent = "";

    private String BytesReceived = "";

    private String AlertPercent = "";

    private String ParamsSwitchStatus = "";

    private String LastClearDate = "";

    private String DataStarDate = "";

    private String WiFiCoverage = "";

    private String WiFiCoverageValue = "";

    /**
     * The Wi-Fi settings come in numbered slots 1 to 4, one field per slot. Each numbered getter
     * and setter touches only its own slot, so adding a slot means adding every matching field and
     * accessor by hand.
     */
    private String Ssid1 = "";

    private String Ssid2 = "";

    private String Ssid3 = "";

    private String Ssid4 = "";

    private String WifiSecuritySupport1 = "";

    private String WifiSecuritySupport2 = "";

    private String WifiSecuritySupport3 = "";

    private String WifiSecuritySupport4 = "";

    /**
     * The enable, broadcast and isolation flags are stored as raw strings, but their getters
     * return booleans that are true only for "1".
     */
    private String Wifienable1 = "";

    private String Wifienable2 = "";

    private String Wifienable3 = "";

    private String Wifienable4 = "";

    private String WifiSecurity1 = "";

    private String WifiSecurity2 = "";

    private String WifiSecurity3 = "";

    private String WifiSecurity4 = "";

    private String WifiMaxConnect1 = "";

    private String WifiMaxConnect2 = "";

    private String WifiMaxConnect3 = "";

    private String WifiMaxConnect4 = "";

    private String WifiBroadcast1 = "";

    private String WifiBroadcast2 = "";

    private String WifiBroadcast3 = "";

    private String WifiBroadcast4 = "";

    private String Sleepswitch = "";

    private String SleepWakeswitch = "";

    private String SleepStartTime = "";

    private String SleepWaketime = "";

    private String LedNightModeEnable = "";

    private String LedNightModeStartTime = "";

    private String LedNightModeEndTime = "";

    private String FotaLastUpdateTime = "";

    private String FotaAutoUpdate = "";

    private String FotaNewVersion = "";

    private String FotaDescription = "";

    private String FotaCurrentSize = "";

    private String FotaTotalSize = "";

    private String FotaUpgradeState = "";

    private String FotaState = "";

    private String FotaCommand = "";

    private String BandStreerSupport = "";

    private String BandStreerEnable = "";

    /**
     * The per-slot passwords are stored and returned as plain strings. None of the shown accessors
     * for them writes to the debug log.
     */
    private String WiFiPsw1 = "";

    private String WiFiPsw2 = "";

    private String WiFiPsw3 = "";

    private String WiFiPsw4 = "";

    private String Wifi1IsolationEnable = "";

    private String Wifi2IsolationEnable = "";

    private String Wifi3IsolationEnable = "";

    private String Wifi4IsolationEnable = "";

    private String GuestLeftTime = "";

    private String GuestLiveTime = "";
    
    private String WanMode = "";
    
    private String DeviceNum = "";
    
    /**
     * FilterMode is the only int field. It defaults to 0 and is stored as given, with no range
     * check.
     */
    private int FilterMode = 0;
    
    /**
     * Only setDeviceNumChanged changes this flag. setDeviceNum does not touch it, so callers must
     * keep the flag in step with DeviceNum themselves.
     */
    private boolean DeviceNumChanged = false;
    
    /**
     * Only setWanlinkStatus writes this field, and it copies Wanlink1Status into it rather than
     * storing its own argument.
     */
    private String WanlinkStatus =  "";
    
    private String Wanlink1Status = "";
    
    private String Wanlink2Status = "";

    private String WifiMaxSupport = "";


    public String getAlertPercent() {
        return AlertPercent;
    }

    public String getAvailableTime() {
        return AvailableTime;
    }


    public String getAvailableVolume() {
        // Writes the current value to the debug log on every call, including the "" default.
        DebugLog.logDebug(TAG, "AvailableVolume = " + AvailableVolume);
        return AvailableVolume;
    }


    /**
     * Returns true only when the stored string is exactly "1". Values such as "0", "", " 1" or
     * "true" give false. Calling equals on the literal means a field set to null also gives false
     * instead of throwing. The raw string is logged before the comparison.
     */
    public boolean getBandStreerEnable() {
        DebugLog.logDebug(TAG, "BandStreerEnable = " + BandStreerEnable);
        return "1".equals(BandStreerEnable);
    }

    public boolean getBandStreerSupport() {
        DebugLog.logDebug(TAG, "BandStreerSupport = " + BandStreerSupport);
        // Same rule as getBandStreerEnable: only an exact "1" gives true, and the raw value is
        // logged first.
        return "1".equals(BandStreerSupport);
    }


    public String getBytesReceived() {
        return BytesReceived;
    }


    public String getBytesSent() {
        return BytesSent;
    }

    public String getCrVersion() {
        return mCrVersion;
    }


    public String getDataStarDate() {
        return DataStarDate;
    }

    public String getDeviceNum() {
        return DeviceNum;
    }

    /**
     * Reports the flag as last set by setDeviceNumChanged. Reading it does not reset it.
     */
    public boolean getDeviceNumChanged() {
        return DeviceNumChanged;
    }
    
    public int getFilterMode() {
        return FilterMode;
    }
    
    public String getFirmwareVersion() {
        return mFirmwareVersion;
    }

    public String getFotaAutoUpdate() {
        return FotaAutoUpdate;
    }

    public String getFotaCommand() {
        return FotaCommand;
    }

    public String getFotaCurrentSize() {
        return FotaCurrentSize;
    }

    public String getFotaDescription() {
        return FotaDescription;
    }

    public String getFotaLastUpdateTime() {
        return FotaLastUpdateTime;
    }

    public String getFotaNewVersion() {
        return FotaNewVersion;
    }

    public String getFotaState() {
        return FotaState;
    }

    public String getFotaTotalSize() {
        return FotaTotalSize;
    }


    public String getFotaUpgradeState() {
        return FotaUpgradeState;
    }


    public String getGuestLeftTime() {
        return GuestLeftTime;
    }


    public String getGuestLiveTime() {
        return GuestLiveTime;
    }


    public String getHardwareVersion() {
        return mHardwareVersion;
    }


    public String getImeiId() {
        return mImeiId;
    }

    public String getImsiId() {
        return mImsiId;
    }


    public String getIpAddr() {
        return mIpAddr;
    }

    public String getLastClearDate() {
        return LastClearDate;
    }


    public String getLedNightModeEnable() {
        DebugLog.logDebug(TAG, "LedNightModeEnable = " + LedNightModeEnable);
        return LedNightModeEnable;
    }


    public String getLedNightModeEndTime() {
        DebugLog.logDebug(TAG, "LedNightModeEndTime = " + LedNightModeEndTime);
        return LedNightModeEndTime;
    }


    public String getLedNightModeStartTime() {
        DebugLog.logDebug(TAG, "LedNightModeStartTime = " + LedNightModeStartTime);
        return LedNightModeStartTime;
    }


    public String getLedSignalLevel() {
        DebugLog.logDebug(TAG, "LedSignalLevel = " + LedSignalLevel);
        return LedSignalLevel;
    }

    public String getNetworkInUse() {
        DebugLog.logDebug(TAG, "NetworkInUse = " + NetworkInUse);
        return NetworkInUse;
    }

    public String getNetworkType() {
        // The log line is prefixed with the method name rather than the field name.
        DebugLog.logDebug(TAG, "getNetworkType = " + NetworkType);
        return NetworkType;
    }


    public String getParamsSwitchStatus() {
        return ParamsSwitchStatus;
    }


    public String getPhoneNumber() {
        return mPhoneNumber;
    }


    public String getRebootDays() {
        return mRebootDays;
    }


    public String getRebootEnable() {
        // Logs under the field's own name, mRebootEnable, then returns the raw string with no
        // conversion.
        DebugLog.logDebug(TAG, "mRebootEnable = " + mRebootEnable);
        return mRebootEnable;
    }

    public String getRebootFrameTime() {
        return mRebootFrameTime;
    }


    public String getRebootHour() {
        return mRebootHour;
    }

    public String getRebootMin() {
        return mRebootMin;
    }


    public String getRebootRule() {
        return mRebootRule;
    }


    public String getRebootWeeks() {
        return mRebootWeeks;
    }


    public String getRoamingStatus() {
        return RoamingStatus;
    }


    public String getSerialNumber() {
        return mSerialNumber;
    }

    public String getSleepStartTime() {
        DebugLog.logDebug(TAG, "SleepStartTime = " + SleepStartTime);
        return SleepStartTime;
    }


    public String getSleepWakeswitch() {
        return SleepWakeswitch;
    }


    public String getSleepWaketime() {
        DebugLog.logDebug(TAG, "SleepWaketime = " + SleepWaketime);
        return SleepWaketime;
    }

    public String getSleepswitch() {
        DebugLog.logDebug(TAG, "Sleepswitch = " + Sleepswitch);
        return Sleepswitch;
    }

    public String getSsid1() {
        return Ssid1;
    }


    public String getSsid2() {
        return Ssid2;
    }


    public String getSsid3() {
        return Ssid3;
    }


    public String getSsid4() {
        return Ssid4;
    }


    /**
     * Compares case-sensitively with "month". For example, "month" gives true, while "Month", ""
     * or null give false. The raw string itself has no getter.
     */
    public boolean getStatisticsCycle() {
        return "month".equals(StatisticsCycle);
    }

    public String getStatisticsMethod() {
        return StatisticsMethod;
    }

    public String getSupprotBandSteer() {
        return mSupprotBandSteer;
    }


    public String getUsedTimeMonthly() {
        return UsedTimeMonthly;
    }


    public String getUsedTimeTotally() {
        return UsedTimeTotally;
    }


    public String getUsedVolumeMonthly() {
        DebugLog.logDebug(TAG, "UsedVolumeMonthly = " + UsedVolumeMonthly);
        return UsedVolumeMonthly;
    }


    public String getUsedVolumeTotally() {
        return UsedVolumeTotally;
    }


    public String getWan2IpAddr() {
        // May return null, because this field has no initializer.
        return mWan2IpAddr;
    }
    
    public String getWanIpAddr() {
        return mWanIpAddr;
    }


    public String getWanIpV6Addr() {
        return mWanIpV6Addr;
    }

    public String getWan2IpV6Addr() {
        // May return null for the same reason as getWan2IpAddr.
        return mWan2IpV6Addr;
    }
    
    public String getWanMode() {
        return WanMode;
    }
    
    public String getWanlink1Status() {
        return Wanlink1Status;
    }

    public String getWanlink2Status() {
        return Wanlink2Status;
    }

    public String getWanlinkStatus() {
        // Returns the value copied from Wanlink1Status at the last setWanlinkStatus call, or "" if
        // setWanlinkStatus has never run.
        return WanlinkStatus;
    }
    
    public String getWiFiCoverageRange() {
        return WiFiCoverage;
    }


    public String getWiFiCoverageValue() {
        return WiFiCoverageValue;
    }


    public String getWiFiPsw1() {
        // Returns the stored string as is, with no masking.
        return WiFiPsw1;
    }


    public String getWiFiPsw2() {
        return WiFiPsw2;
    }

    public String getWiFiPsw3() {
        return WiFiPsw3;
    }


    public String getWiFiPsw4() {
        return WiFiPsw4;
    }


    /**
     * True only for an exact "1" in the isolation field. Any other value, including null, gives
     * false. Slots 2 to 4 below follow the same rule.
     */
    public boolean getWifi1IsolationEnable() {
        return "1".equals(Wifi1IsolationEnable);
    }


    public boolean getWifi2IsolationEnable() {
        return "1".equals(Wifi2IsolationEnable);
    }


    public boolean getWifi3IsolationEnable() {
        return "1".equals(Wifi3IsolationEnable);
    }
    
    public boolean getWifi4IsolationEnable() {
        return "1".equals(Wifi4IsolationEnable);
    }


    /**
     * True only for an exact "1". For example, "0" or "" gives false. The other broadcast slots
     * behave the same way.
     */
    public boolean getWifiBroadcast1() {
        return "1".equals(WifiBroadcast1);
    }

    public boolean getWifiBroadcast2() {
        return "1".equals(WifiBroadcast2);
    }

    public boolean getWifiBroadcast3() {
        return "1".equals(WifiBroadcast3);
    }

    public boolean getWifiBroadcast4() {
        return "1".equals(WifiBroadcast4);
    }


    public String getWifiMaxConnect1() {
        return WifiMaxConnect1;
    }


    public String getWifiMaxConnect2() {
        return WifiMaxConnect2;
    }


    public String getWifiMaxConnect3() {
        return WifiMaxConnect3;
    }


    public String getWifiMaxConnect4() {
        return WifiMaxConnect4;
    }

    public String getWifiMaxSupport() {
        return WifiMaxSupport;
    }

    public String getWifiSecurity1() {
        return WifiSecurity1;
    }


    public String getWifiSecurity2() {
        return WifiSecurity2;
    }


    public String getWifiSecurity3() {
        return WifiSecurity3;
    }


    public String getWifiSecurity4() {
        return WifiSecurity4;
    }


    public String getWifiSecuritySupport1() {
        DebugLog.logDebug(TAG, "WifiSecuritySupport1 = " + WifiSecuritySupport1);
        return WifiSecuritySupport1;
    }


    public String getWifiSecuritySupport2() {
        DebugLog.logDebug(TAG, "WifiSecuritySupport2 = " + WifiSecuritySupport2);
        return WifiSecuritySupport2;
    }


    public String getWifiSecuritySupport3() {
        DebugLog.logDebug(TAG, "WifiSecuritySupport3 = " + WifiSecuritySupport3);
        return WifiSecuritySupport3;
    }


    public String getWifiSecuritySupport4() {
        return WifiSecuritySupport4;
    }

    /**
     * Unlike the getters for slots 2 and 4, this one does not log before comparing the value with
     * "1".
     */
    public boolean getWifienable1() {
        return "1".equals(Wifienable1);
    }


    public boolean getWifienable2() {
        // Logs the raw value before converting it, so the log can show "Wifienable2 = 0" while the
        // method returns false.
        DebugLog.logDebug(TAG, "Wifienable2 = " + Wifienable2);
        return "1".equals(Wifienable2);
    }


    public boolean getWifienable3() {
        return "1".equals(Wifienable3);
    }


    public boolean getWifienable4() {
        DebugLog.logDebug(TAG, "Wifienable4 = " + Wifienable4);
        return "1".equals(Wifienable4);
    }


    public void setAlertPercent(String percent) {
        AlertPercent = percent;
    }


    public void setAvailableTime(String availableTime) {
        AvailableTime = availableTime;
    }


    public void setAvailableVolume(String availableVolume) {
        AvailableVolume = availableVolume;
    }


    /**
     * Stores the raw string unchanged. Pass exactly "1" for getBandStreerEnable to return true.
     */
    public void setBandStreerEnable(String supprotBandSteer) {
        BandStreerEnable = supprotBandSteer;
    }


    /**
     * Stores the raw string in BandStreerSupport, which getBandStreerSupport compares with "1".
     * mSupprotBandSteer is not changed.
     */
    public void setBandStreerSupport(String supprotBandSteer) {
        BandStreerSupport = supprotBandSteer;
    }


    public void setBytesReceived(String bytesReceived) {
        BytesReceived = bytesReceived;
    }


    public void setBytesSent(String bytesSent) {
        BytesSent = bytesSent;
    }


    public void setCrVersion(String version) {
        mCrVersion = version;
    }


    public void setDataStarDate(String dataStarDate) {
        DataStarDate = dataStarDate;
    }


    public void setDeviceNum(String deviceNum) {
        DeviceNum = deviceNum;
    }
    
    /**
     * Must be called explicitly, because setDeviceNum does not update this flag.
     */
    public void setDeviceNumChanged(boolean deviceNumChanged) {
        DeviceNumChanged = deviceNumChanged;
    }
    
    public void setFilterMode(int filterMode) {
        FilterMode = filterMode;
    }
    
    public void setFirmwareVersion(String version) {
        mFirmwareVersion = version;
    }


    public void setFotaAutoUpdate(String state) {
        FotaAutoUpdate = state;
    }


    public void setFotaCommand(String fotaCommand) {
        FotaCommand = fotaCommand;
    }


    /**
     * Stores the argument in FotaCurrentSize, the field getFotaCurrentSize returns. FotaTotalSize
     * is set only by setFotaTotalSize.
     */
    public void setFotaCurrentSize(String totalSize) {
        FotaCurrentSize = totalSize;
    }


    public void setFotaDescription(String description) {
        FotaDescription = description;
    }


    public void setFotaLastUpdateTime(String lastUpDate) {
        FotaLastUpdateTime = lastUpDate;
    }


    public void setFotaNewVersion(String newVersion) {
        FotaNewVersion = newVersion;
    }


    public void setFotaState(String fotaState) {
        FotaState = fotaState;
    }


    /**
     * Stores the argument in FotaTotalSize, which getFotaTotalSize returns.
     */
    public void setFotaTotalSize(String currentSize) {
        FotaTotalSize = currentSize;
    }

    /**
     * Stores the argument in FotaUpgradeState, which getFotaUpgradeState returns unchanged.
     */
    public void setFotaUpgradeState(String outTime) {
        FotaUpgradeState = outTime;
    }


    public void setGuestLeftTime(String timeLeft) {
        // Logs the incoming value before storing it, so a null argument appears in the log as
        // "null".
        DebugLog.logDebug(TAG, "GuestLeftTime = " + timeLeft);
        GuestLeftTime = timeLeft;
    }


    public void setGuestLiveTime(String timeMax) {
        GuestLiveTime = timeMax;
    }


    public void setHardwareVersion(String version) {
        mHardwareVersion = version;
    }

    public void setImeiId(String Imei) {
        mImeiId = Imei;

    }

    public void setImsiId(String Imsi) {
        mImsiId = Imsi;

    }

    public void setIpAddr(String ip) {
        mIpAddr = ip;

    }

    /**
     * Writes LastClearDate only. DataStarDate is set separately by setDataStarDate.
     */
    public void setLastClearDate(String dataStarDate) {
        LastClearDate = dataStarDate;
    }


    public void setLedNightModeEnable(String state) {
        LedNightModeEnable = state;
    }


    public void setLedNightModeEndTime(String endTime) {
        LedNightModeEndTime = endTime;
    }


    public void setLedNightModeStartTime(String startTime) {
        LedNightModeStartTime = startTime;
    }


    public void setLedSignalLevel(String level) {
        // Logs the incoming level before storing it. getLedSignalLevel logs it again on every
        // read.
        DebugLog.logDebug(TAG, "LedSignalLevel = " + level);
        LedSignalLevel = level;
    }

    public void setNetworkInUse(String networkInUse) {
        NetworkInUse = networkInUse;
    }

    public void setNetworkType(String networkType) {
        NetworkType = networkType;
    }

    public void setParamsSwitchStatus(String paramSwitch) {
        ParamsSwitchStatus = paramSwitch;
    }

    public void setPhoneNumber(String PhoneNumber) {
        mPhoneNumber = PhoneNumber;

    }


    /**
     * Writes mRebootDays only. mRebootWeeks is set separately by setRebootWeeks.
     */
    public void setRebootDays(String weeks) {
        mRebootDays = weeks;
    }


    public void setRebootEnable(String rebootEnable) {
        mRebootEnable = rebootEnable;
    }

    public void setRebootFrameTime(String rebootFrameTime) {
        mRebootFrameTime = rebootFrameTime;
    }


    public void setRebootHour(String rebootHour) {
        mRebootHour = rebootHour;
    }

    public void setRebootMin(String rebootMin) {
        mRebootMin = rebootMin;
    }


    public void setRebootRule(String rule) {
        mRebootRule = rule;
    }

    public void setRebootWeeks(String weeks) {
        mRebootWeeks = weeks;
    }


    public void setRoamingStatus(String roamingStatus) {
        RoamingStatus = roamingStatus;
    }


    public void setSerialNumber(String serialNumber) {
        mSerialNumber = serialNumber;

    }


    public void setSleepStartTime(String startTime) {
        SleepStartTime = startTime;
    }


    public void setSleepWakeswitch(String wakeSwitch) {
        SleepWakeswitch = wakeSwitch;
    }


    public void setSleepWaketime(String wakeTime) {
        SleepWaketime = wakeTime;
    }

    public void setSleepswitch(String switchSleep) {
        Sleepswitch = switchSleep;
    }

    public void setSsid1(String ssid) {
        Ssid1 = ssid;
    }


    public void setSsid2(String ssid) {
        Ssid2 = ssid;
    }


    public void setSsid3(String ssid) {
        Ssid3 = ssid;
    }

    public void setSsid4(String ssid) {
        Ssid4 = ssid;
    }


    /**
     * Stores the raw string. Only an exact "month" makes getStatisticsCycle return true.
     */
    public void setStatisticsCycle(String statisticCycle) {
        StatisticsCycle = statisticCycle;
    }

    public void setStatisticsMethod(String statisticMethod) {
        StatisticsMethod = statisticMethod;
    }

    /**
     * Writes mSupprotBandSteer only. It does not change BandStreerSupport, which
     * getBandStreerSupport reads.
     */
    public void setSupprotBandSteer(String supprotBandSteer) {
        mSupprotBandSteer = supprotBandSteer;
    }


    public void setUsedTimeMonthly(String usedTimeMonthly) {
        UsedTimeMonthly = usedTimeMonthly;
    }


    public void setUsedTimeTotally(String usedTimeTotally) {
        UsedTimeTotally = usedTimeTotally;
    }


    public void setUsedVolumeMonthly(String usedVolumeMonthly) {
        UsedVolumeMonthly = usedVolumeMonthly;
    }


    public void setUsedVolumeTotally(String usedVolumeTotally) {
        UsedVolumeTotally = usedVolumeTotally;
    }


    public void setWan2IpAddr(String wanIp2Addr) {
        // Replaces the initial null. Passing null here puts the field back in that state.
        mWan2IpAddr = wanIp2Addr;
    }

    public void setWanIpAddr(String wanIpAddr) {
        mWanIpAddr = wanIpAddr;
    }


    public void setWanIpV6Addr(String wanIpV6Addr) {
        mWanIpV6Addr = wanIpV6Addr;
    }

    public void setWan2IpV6Addr(String wanIp2V6Addr) {
        mWan2IpV6Addr = wanIp2V6Addr;
    }
    
    public void setWanMode(String wanMode) {
        WanMode = wanMode;
    }
    
    /**
     * Besides feeding getWanlink1Status, this value becomes the overall status the next time
     * setWanlinkStatus is called.
     */
    public void setWanlink1Status(String wanlinkStatus) {
        Wanlink1Status = wanlinkStatus;
    }

    public void setWanlink2Status(String wanlinkStatus) {
        Wanlink2Status = wanlinkStatus;
    }

    // The overall status mirrors the first WAN link; the argument is ignored.
    public void setWanlinkStatus(String wanlinkStatus) {
        // Copies Wanlink1Status as it is at this moment, so later calls to setWanlink1Status do
        // not change WanlinkStatus. Call setWanlink1Status first. For example,
        // setWanlink1Status("up") followed by setWanlinkStatus("x") makes getWanlinkStatus return
        // "up". In the reverse order, on a fresh instance, it returns "".
        WanlinkStatus = Wanlink1Status;
    }
    
    public void setWiFiCoverageRange(String coverage) {
        WiFiCoverage = coverage;
    }


    public void setWiFiCoverageValue(String coverageValue) {
        // Logs the incoming value before storing it. getWiFiCoverageValue does not log.
        DebugLog.logDebug(TAG, "WiFiCoverageValue = " + coverageValue);
        WiFiCoverageValue = coverageValue;
    }


    public void setWiFiPsw1(String psw1) {
        WiFiPsw1 = psw1;
    }


    public void setWiFiPsw2(String mwifiPsw2) {
        WiFiPsw2 = mwifiPsw2;
    }
    
    public void setWiFiPsw3(String mwifiPsw3) {
        WiFiPsw3 = mwifiPsw3;
    }


    public void setWiFiPsw4(String mwifiPsw4) {
        WiFiPsw4 = mwifiPsw4;
    }


    /**
     * Stores the raw string. getWifi1IsolationEnable reads back true only for "1".
     */
    public void setWifi1IsolationEnable(String state) {
        Wifi1IsolationEnable = state;
    }


    public void setWifi2IsolationEnable(String state) {
        Wifi2IsolationEnable = state;
    }


    public void setWifi3IsolationEnable(String state) {
        Wifi3IsolationEnable = state;
    }
    
    public void setWifi4IsolationEnable(String state) {
        Wifi4IsolationEnable = state;
    }


    /**
     * Stores the raw string. getWifiBroadcast1 treats only "1" as true, and the other broadcast
     * setters work the same way.
     */
    public void setWifiBroadcast1(String status) {
        WifiBroadcast1 = status;
    }

    public void setWifiBroadcast2(String status) {
        WifiBroadcast2 = status;
    }

    public void setWifiBroadcast3(String status) {
        WifiBroadcast3 = status;
    }

    public void setWifiBroadcast4(String status) {
        WifiBroadcast4 = status;
    }


    /**
     * Stores the limit as a string without checking that it is numeric or within any range.
     */
    public void setWifiMaxConnect1(String deviceNumber) {
        WifiMaxConnect1 = deviceNumber;
    }


    public void setWifiMaxConnect2(String deviceNumber) {
        WifiMaxConnect2 = deviceNumber;
    }


    public void setWifiMaxConnect3(String deviceNumber) {
        WifiMaxConnect3 = deviceNumber;
    }


    public void setWifiMaxConnect4(String deviceNumber) {
        WifiMaxConnect4 = deviceNumber;
    }

    /**
     * Stored as given. No method here compares it with the per-slot WifiMaxConnect values.
     */
    public void setWifiMaxSupport(String maxWifi){
        WifiMaxSupport = maxWifi;
    }

    public void setWifiSecurity1(String type) {
        WifiSecurity1 = type;
    }


    public void setWifiSecurity2(String type) {
        WifiSecurity2 = type;
    }


    public void setWifiSecurity3(String type) {
        WifiSecurity3 = type;
    }


    public void setWifiSecurity4(String type) {
        WifiSecurity4 = type;
    }


    /**
     * Stores the raw string. getWifiSecuritySupport1 logs it on every read.
     */
    public void setWifiSecuritySupport1(String type) {
        WifiSecuritySupport1 = type;
    }

    public void setWifiSecuritySupport2(String type) {
        WifiSecuritySupport2 = type;
    }


    public void setWifiSecuritySupport3(String type) {
        WifiSecuritySupport3 = type;
    }


    public void setWifiSecuritySupport4(String type) {
        WifiSecuritySupport4 = type;
    }


    /**
     * Stores the raw string. getWifienable1 returns true only for "1", so "on" or "true" reads
     * back as false.
     */
    public void setWifienable1(String state) {
        Wifienable1 = state;
    }


    public void setWifienable2(String state) {
        Wifienable2 = state;
    }


    public void setWifienable3(String state) {
        Wifienable3 = state;
    }


    /**
     * Stores the raw string for slot 4. getWifienable4 logs it before comparing it with "1".
     */
    public void setWifienable4(String state) {
        Wifienable4 = state;
    }

}
