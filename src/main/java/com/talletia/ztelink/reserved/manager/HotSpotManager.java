/*
 * Gives Wi-Fi settings one lazily created shared instance whose methods forward their own
 * arguments, in parameter order, to handleData, with no validation, conversion or state of their
 * own. Getters take only a callback. Setters add the values to send, often beans or enums such as
 * AccessPointInfo, ChipGroup or WpsModeCode, and their results come back only through the
 * callback. Indices such as chipIndex and numbers such as guestTime, sleepTime or max go on
 * unchecked.
 */
package com.talletia.ztelink.reserved.manager;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.ChipAdvancedInfo;
import com.talletia.ztelink.bean.hotspot.MacFilterInfo;
import com.talletia.ztelink.bean.hotspot.RetartAndRestartTime;
import com.talletia.ztelink.bean.hotspot.data.ChipGroup;
import com.talletia.ztelink.bean.hotspot.data.HotspotCoverageCode;
import com.talletia.ztelink.bean.hotspot.data.WhiteListoperation;
import com.talletia.ztelink.bean.hotspot.data.WpsModeCode;

/**
 * The router's Wi-Fi: access points, chips, guest Wi-Fi, WPS, MAC filter, channels and schedules.
 * Each call goes on through BaseManager.handleData to HotSpotManagerImplement.
 */
public class HotSpotManager extends BaseManager {
    /**
     * Created once by getInstance and never cleared in this class.
     */
    private static HotSpotManager _instance;

    /**
     * The class lock stops two threads that call at once from creating two instances.
     */
    public synchronized static HotSpotManager getInstance() {
        if (_instance == null) {
            _instance = new HotSpotManager();
        }
        return _instance;
    }

    public void getAccessPointList(CallbackInterface callback) {
        handleData(callback);
    }

    public void getAutoOptimizeWifiChannelStatus(CallbackInterface callback) {
        handleData(callback);
    }

    public void getChipAdvancedInfoList(CallbackInterface callback) {
        handleData(callback);
    }

    public void getChipCapabilityList(CallbackInterface callback) {
        handleData(callback);
    }

    public void getConnectedDeviceDuration(CallbackInterface callback) {
        handleData(callback);
    }

    public void getCurrentlyConnectedWiredDevicesInfo(CallbackInterface callback) {
        handleData(callback);
    }

    public void getCurrentlyConnectedWirelessDevicesInfo(CallbackInterface callback) {
        handleData(callback);
    }

    public void getGuestLimitationInfo(CallbackInterface callback) {
        handleData(callback);
    }

    public void getHotspotCoverage(CallbackInterface callback) {
        handleData(callback);
    }

    public void getHotspotModuleCapability(CallbackInterface callback) {
        handleData(callback);
    }

    public void getHotspotWakeSleepWeekInfo(CallbackInterface callback) {
        handleData(callback);
    }

    public void getMacFilterInfo(CallbackInterface callback) {
        handleData(callback);
    }

    public void getQrcImage(String type, CallbackInterface callback) {
        handleData(type, callback);
    }

    public void getRestartAndRestartTimeInfo(CallbackInterface callback) {
        handleData(callback);
    }

    public void getSleepTime(CallbackInterface callback) {
        handleData(callback);
    }

    public void getWakeupAndSleepTime(CallbackInterface callback) {
        handleData(callback);
    }

    public void getWpsStatus(CallbackInterface callback) {
        handleData(callback);
    }

    /**
     * Takes the callback first and isOpenLbd second, the reverse of the usual order here, and
     * handleData receives them in that order.
     */
    public void openHotspotModuleLbd(CallbackInterface callback, boolean isOpenLbd) {
        handleData(callback, isOpenLbd);
    }

    /**
     * Within this class openWps and openWpsCAP are identical apart from their names; pinCode goes
     * on as a String with no check of its length or digits.
     */
    public void openWps(AccessPointInfo accessPointInfo, WpsModeCode wpsMode, String pinCode, CallbackInterface callback) {
        handleData(accessPointInfo, wpsMode, pinCode, callback);
    }

    public void openWpsCAP(AccessPointInfo accessPointInfo, WpsModeCode wpsMode, String pinCode, CallbackInterface callback) {
        handleData(accessPointInfo, wpsMode, pinCode, callback);
    }

    public void optimizeWifiChannelAutomatically(int chipIndex, CallbackInterface callback) {
        handleData(chipIndex, callback);
    }

    public void savePmfSettings(int pmf_mode, CallbackInterface callback) {
        handleData(pmf_mode, callback);
    }

    public void scanWifiChannel(int chipIndex, CallbackInterface callback) {
        handleData(chipIndex, callback);
    }

    public void setAccessPointInfo(AccessPointInfo accessPointInfo, CallbackInterface callback) {
        handleData(accessPointInfo, callback);
    }

    /**
     * Both arguments are AccessPointInfo, so only their position tells them apart; handleData gets
     * accessPointInfo first and accessPointInfo2 second.
     */
    public void setAccessPointInfo5GAnd24G(AccessPointInfo accessPointInfo, AccessPointInfo accessPointInfo2, CallbackInterface callback) {
        handleData(accessPointInfo, accessPointInfo2, callback);
    }

    public void setChipAdvancedInfo(ChipAdvancedInfo chipAdvancedInfo, CallbackInterface callback) {
        handleData(chipAdvancedInfo, callback);
    }

    public void setCurrentlyConnectedDeviceAlias(String mac, String hostName, CallbackInterface callback) {
        handleData(mac, hostName, callback);
    }

    /**
     * enable is an int rather than a boolean and is forwarded with no range check.
     */
    public void setGuestAccessPointInfo(AccessPointInfo accessPointInfo, int enable, CallbackInterface callback) {
        handleData(accessPointInfo, enable, callback);
    }

    public void setGuestAccessTime(int guestTime, CallbackInterface callback) {
        handleData(guestTime, callback);
    }

    public void setHotspotCoverage(HotspotCoverageCode code, CallbackInterface callback) {
        handleData(code, callback);
    }

    public void setMacFilterInfo(MacFilterInfo macFilterInfo, WhiteListoperation operation, CallbackInterface callback) {
        handleData(macFilterInfo, operation, callback);
    }

    /**
     * max and txGain are both ints passed by position with isCoverage, so swapping them at a call
     * site compiles.
     */
    public void setMaxConnectionNum(int max, int txGain, boolean isCoverage, CallbackInterface callback) {
        handleData(max, txGain, isCoverage, callback);
    }

    public void setNfcOpenMode(boolean isOpenNfc, int chipIndex, CallbackInterface callback) {
        handleData(isOpenNfc, chipIndex, callback);
    }

    public void setRestartAndRestartTimeInfo(RetartAndRestartTime retartAndRestartTime, CallbackInterface callback) {
        handleData(retartAndRestartTime, callback);
    }

    public void setSleepTime(int sleepTime, CallbackInterface callback) {
        handleData(sleepTime, callback);
    }

    public void switchAccessPoint(AccessPointInfo accessPointInfo, CallbackInterface callback) {
        handleData(accessPointInfo, callback);
    }

    public void switchHotspotChip(ChipGroup chipGroup, boolean enable, CallbackInterface callback) {
        handleData(chipGroup, enable, callback);
    }

    public void wifiManualOptimize(CallbackInterface callback) {
        handleData(callback);
    }

    /**
     * WakeupAndSleepTime is named in full because it is not imported; getWakeupAndSleepTime is the
     * matching read.
     */
    public void setWakeupAndSleepTime(com.talletia.ztelink.bean.hotspot.WakeupAndSleepTime time, CallbackInterface callback) {
        handleData(time, callback);
    }
}
