package com.talletia.ztelink.reserved.manager.impl;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.ChipAdvancedInfo;
import com.talletia.ztelink.bean.hotspot.MacFilterInfo;
import com.talletia.ztelink.bean.hotspot.RetartAndRestartTime;
import com.talletia.ztelink.bean.hotspot.WakeupAndSleepTime;
import com.talletia.ztelink.bean.hotspot.data.ChipGroup;
import com.talletia.ztelink.bean.hotspot.data.HotspotCoverageCode;
import com.talletia.ztelink.bean.hotspot.data.WhiteListoperation;
import com.talletia.ztelink.bean.hotspot.data.WpsModeCode;
import com.talletia.ztelink.reserved.manager.impl.hotspotwork.HotSpotManagerWork10;

/**
 * Carries out the HotSpotManager's calls with the web 6.0 Wi-Fi work (HotSpotManagerWork10).
 * BaseManager finds each method by name and parameter types, so each is declared here.
 */
public class HotSpotManagerImplement {
    private static HotSpotManagerImplement instance;

    /**
     * The router reports its Wi-Fi NV API version with each status reply. Only the web 6.0 Wi-Fi
     * work is present, so every version is served by it.
     */
    public static void register(String wifiNvApiVersion) {
    }

    public static synchronized HotSpotManagerImplement getInstance() {
        if (instance == null) {
            instance = new HotSpotManagerImplement();
        }
        return instance;
    }

    public void getAccessPointList(CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().getAccessPointList(callback);
    }

    public void getAutoOptimizeWifiChannelStatus(CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().getAutoOptimizeWifiChannelStatus(callback);
    }

    public void getChipAdvancedInfoList(CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().getChipAdvancedInfoList(callback);
    }

    public void getChipCapabilityList(CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().getChipCapabilityList(callback);
    }

    public void getConnectedDeviceDuration(CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().getConnectedDeviceDuration(callback);
    }

    public void getCurrentlyConnectedWiredDevicesInfo(CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().getCurrentlyConnectedWiredDevicesInfo(callback);
    }

    public void getCurrentlyConnectedWirelessDevicesInfo(CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().getCurrentlyConnectedWirelessDevicesInfo(callback);
    }

    public void getGuestLimitationInfo(CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().getGuestLimitationInfo(callback);
    }

    public void getHotspotCoverage(CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().getHotspotCoverage(callback);
    }

    public void getHotspotModuleCapability(CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().getHotspotModuleCapability(callback);
    }

    public void getHotspotWakeSleepWeekInfo(CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().getHotspotWakeSleepWeekInfo(callback);
    }

    public void getMacFilterInfo(CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().getMacFilterInfo(callback);
    }

    public void getQrcImage(String type, CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().getQrcImage(type, callback);
    }

    public void getRestartAndRestartTimeInfo(CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().getRestartAndRestartTimeInfo(callback);
    }

    public void getSleepTime(CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().getSleepTime(callback);
    }

    public void getWakeupAndSleepTime(CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().getWakeupAndSleepTime(callback);
    }

    public void getWpsStatus(CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().getWpsStatus(callback);
    }

    public void openHotspotModuleLbd(CallbackInterface callback, boolean isOpenLbd) {
        HotSpotManagerWork10.getInstance().openHotspotModuleLbd(callback, isOpenLbd);
    }

    public void openWps(AccessPointInfo accessPointInfo, WpsModeCode wpsMode, String pinCode, CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().openWps(accessPointInfo, wpsMode, pinCode, callback);
    }

    public void openWpsCAP(AccessPointInfo accessPointInfo, WpsModeCode wpsMode, String pinCode, CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().openWpsCAP(accessPointInfo, wpsMode, pinCode, callback);
    }

    public void optimizeWifiChannelAutomatically(int chipIndex, CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().optimizeWifiChannelAutomatically(chipIndex, callback);
    }

    public void savePmfSettings(int pmf_mode, CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().savePmfSettings(pmf_mode, callback);
    }

    public void scanWifiChannel(int chipIndex, CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().scanWifiChannel(chipIndex, callback);
    }

    public void setAccessPointInfo(AccessPointInfo accessPointInfo, CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().setAccessPointInfo(accessPointInfo, callback);
    }

    public void setAccessPointInfo5GAnd24G(AccessPointInfo accessPointInfo, AccessPointInfo accessPointInfo2, CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().setAccessPointInfo5GAnd24G(accessPointInfo, accessPointInfo2, callback);
    }

    public void setChipAdvancedInfo(ChipAdvancedInfo chipAdvancedInfo, CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().setChipAdvancedInfo(chipAdvancedInfo, callback);
    }

    public void setCurrentlyConnectedDeviceAlias(String mac, String hostName, CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().setCurrentlyConnectedDeviceAlias(mac, hostName, callback);
    }

    public void setGuestAccessPointInfo(AccessPointInfo accessPointInfo, int enable, CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().setGuestAccessPointInfo(accessPointInfo, enable, callback);
    }

    public void setGuestAccessTime(int guestTime, CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().setGuestAccessTime(guestTime, callback);
    }

    public void setHotspotCoverage(HotspotCoverageCode code, CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().setHotspotCoverage(code, callback);
    }

    public void setMacFilterInfo(MacFilterInfo macFilterInfo, WhiteListoperation operation, CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().setMacFilterInfo(macFilterInfo, operation, callback);
    }

    public void setMaxConnectionNum(int max, int txGain, boolean isCoverage, CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().setMaxConnectionNum(max, txGain, isCoverage, callback);
    }

    public void setNfcOpenMode(boolean isOpenNfc, int chipIndex, CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().setNfcOpenMode(isOpenNfc, chipIndex, callback);
    }

    public void setRestartAndRestartTimeInfo(RetartAndRestartTime retartAndRestartTime, CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().setRestartAndRestartTimeInfo(retartAndRestartTime, callback);
    }

    public void setSleepTime(int sleepTime, CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().setSleepTime(sleepTime, callback);
    }

    public void setWakeupAndSleepTime(WakeupAndSleepTime time, CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().setWakeupAndSleepTime(time, callback);
    }

    public void switchAccessPoint(AccessPointInfo accessPointInfo, CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().switchAccessPoint(accessPointInfo, callback);
    }

    public void switchHotspotChip(ChipGroup chipGroup, boolean enable, CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().switchHotspotChip(chipGroup, enable, callback);
    }

    public void wifiManualOptimize(CallbackInterface callback) {
        HotSpotManagerWork10.getInstance().wifiManualOptimize(callback);
    }
}
