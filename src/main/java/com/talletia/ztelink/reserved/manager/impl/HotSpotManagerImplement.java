/*
 * Forwards each hotspot call to one of two work objects, chosen at run time from the Wi-Fi NV API
 * version the router reports. The chosen work sits in a static field shared by all callers.
 * register overwrites that field, and ExtraManagerImplement calls register on each successful
 * status poll. Until the first poll, the field holds HotSpotManagerWork10, so calls made before
 * any poll go to that work. Each public method passes its arguments and callback straight through,
 * so results and failures come from the selected work.
 */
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
import com.talletia.ztelink.reserved.manager.impl.hotspotwork.HotSpotManagerWork20;
import com.talletia.ztelink.reserved.manager.impl.hotspotwork.HotSpotManagerWorkBase;

/**
 * Carries out the HotSpotManager's calls with the Wi-Fi work the router's version selects.
 * BaseManager finds each method by name and parameter types, so each is declared here.
 */
public class HotSpotManagerImplement {
    /**
     * Created on first use; it carries no fields of its own, because the selection lives in the
     * static work field.
     */
    private static HotSpotManagerImplement instance;
    /**
     * The field is static, so the selection applies to every caller rather than to one instance.
     * It starts as the version-1.0 work, which therefore handles requests until a poll has called
     * register.
     */
    private static HotSpotManagerWorkBase work = HotSpotManagerWork10.getInstance();

    /**
     * The router reports its Wi-Fi NV API version with each status reply: "1.0" or none (one
     * chip, the web 6.0 fields) keeps the web work; any other (e.g. "2.0": one entry per chip and
     * access point) selects the multi-chip work.
     */
    public static void register(String wifiNvApiVersion) {
        // The version must match "1.0" exactly to keep Work10. For example, null, "" and "1.0"
        // give Work10, while "2.0", "1.1" and " 1.0" with a leading space all give Work20.
        work = wifiNvApiVersion == null || wifiNvApiVersion.isEmpty() || "1.0".equals(wifiNvApiVersion)
                ? HotSpotManagerWork10.getInstance() : HotSpotManagerWork20.getInstance();
    }

    /**
     * Synchronized lazy creation, so concurrent first calls still return one instance.
     */
    public static synchronized HotSpotManagerImplement getInstance() {
        if (instance == null) {
            instance = new HotSpotManagerImplement();
        }
        return instance;
    }

    /**
     * This method, like each forwarding method below, reads work at the moment it is called. A
     * call made after register has switched versions therefore goes to the new work, even on the
     * same instance.
     */
    public void getAccessPointList(CallbackInterface callback) {
        work.getAccessPointList(callback);
    }

    public void getAutoOptimizeWifiChannelStatus(CallbackInterface callback) {
        work.getAutoOptimizeWifiChannelStatus(callback);
    }

    public void getChipAdvancedInfoList(CallbackInterface callback) {
        work.getChipAdvancedInfoList(callback);
    }

    public void getChipCapabilityList(CallbackInterface callback) {
        work.getChipCapabilityList(callback);
    }

    public void getConnectedDeviceDuration(CallbackInterface callback) {
        work.getConnectedDeviceDuration(callback);
    }

    public void getCurrentlyConnectedWiredDevicesInfo(CallbackInterface callback) {
        work.getCurrentlyConnectedWiredDevicesInfo(callback);
    }

    public void getCurrentlyConnectedWirelessDevicesInfo(CallbackInterface callback) {
        work.getCurrentlyConnectedWirelessDevicesInfo(callback);
    }

    public void getGuestLimitationInfo(CallbackInterface callback) {
        work.getGuestLimitationInfo(callback);
    }

    public void getHotspotCoverage(CallbackInterface callback) {
        work.getHotspotCoverage(callback);
    }

    public void getHotspotModuleCapability(CallbackInterface callback) {
        work.getHotspotModuleCapability(callback);
    }

    public void getHotspotWakeSleepWeekInfo(CallbackInterface callback) {
        work.getHotspotWakeSleepWeekInfo(callback);
    }

    public void getMacFilterInfo(CallbackInterface callback) {
        work.getMacFilterInfo(callback);
    }

    /**
     * The type string is handed to the work unchanged; this class gives it no meaning.
     */
    public void getQrcImage(String type, CallbackInterface callback) {
        work.getQrcImage(type, callback);
    }

    public void getRestartAndRestartTimeInfo(CallbackInterface callback) {
        work.getRestartAndRestartTimeInfo(callback);
    }

    public void getSleepTime(CallbackInterface callback) {
        work.getSleepTime(callback);
    }

    public void getWakeupAndSleepTime(CallbackInterface callback) {
        work.getWakeupAndSleepTime(callback);
    }

    public void getWpsStatus(CallbackInterface callback) {
        work.getWpsStatus(callback);
    }

    /**
     * Unlike most methods here, this one takes the callback before the flag; the order is kept
     * when forwarding.
     */
    public void openHotspotModuleLbd(CallbackInterface callback, boolean isOpenLbd) {
        work.openHotspotModuleLbd(callback, isOpenLbd);
    }

    /**
     * The access point, WPS mode and PIN are forwarded untouched. Any check on the PIN happens in
     * the work.
     */
    public void openWps(AccessPointInfo accessPointInfo, WpsModeCode wpsMode, String pinCode, CallbackInterface callback) {
        work.openWps(accessPointInfo, wpsMode, pinCode, callback);
    }

    /**
     * Takes the same parameters as openWps but goes to the work's CAP variant.
     */
    public void openWpsCAP(AccessPointInfo accessPointInfo, WpsModeCode wpsMode, String pinCode, CallbackInterface callback) {
        work.openWpsCAP(accessPointInfo, wpsMode, pinCode, callback);
    }

    /**
     * The chip index is passed through as given, with no range check here.
     */
    public void optimizeWifiChannelAutomatically(int chipIndex, CallbackInterface callback) {
        work.optimizeWifiChannelAutomatically(chipIndex, callback);
    }

    public void savePmfSettings(int pmf_mode, CallbackInterface callback) {
        work.savePmfSettings(pmf_mode, callback);
    }

    public void scanWifiChannel(int chipIndex, CallbackInterface callback) {
        work.scanWifiChannel(chipIndex, callback);
    }

    public void setAccessPointInfo(AccessPointInfo accessPointInfo, CallbackInterface callback) {
        work.setAccessPointInfo(accessPointInfo, callback);
    }

    /**
     * Both access points go to the work in a single call, in the order they were given.
     */
    public void setAccessPointInfo5GAnd24G(AccessPointInfo accessPointInfo, AccessPointInfo accessPointInfo2, CallbackInterface callback) {
        work.setAccessPointInfo5GAnd24G(accessPointInfo, accessPointInfo2, callback);
    }

    public void setChipAdvancedInfo(ChipAdvancedInfo chipAdvancedInfo, CallbackInterface callback) {
        work.setChipAdvancedInfo(chipAdvancedInfo, callback);
    }

    public void setCurrentlyConnectedDeviceAlias(String mac, String hostName, CallbackInterface callback) {
        work.setCurrentlyConnectedDeviceAlias(mac, hostName, callback);
    }

    /**
     * enable is passed as an int, not a boolean, exactly as the work expects.
     */
    public void setGuestAccessPointInfo(AccessPointInfo accessPointInfo, int enable, CallbackInterface callback) {
        work.setGuestAccessPointInfo(accessPointInfo, enable, callback);
    }

    public void setGuestAccessTime(int guestTime, CallbackInterface callback) {
        work.setGuestAccessTime(guestTime, callback);
    }

    public void setHotspotCoverage(HotspotCoverageCode code, CallbackInterface callback) {
        work.setHotspotCoverage(code, callback);
    }

    public void setMacFilterInfo(MacFilterInfo macFilterInfo, WhiteListoperation operation, CallbackInterface callback) {
        work.setMacFilterInfo(macFilterInfo, operation, callback);
    }

    /**
     * The maximum, the transmit gain and the coverage flag travel together in one work call.
     */
    public void setMaxConnectionNum(int max, int txGain, boolean isCoverage, CallbackInterface callback) {
        work.setMaxConnectionNum(max, txGain, isCoverage, callback);
    }

    /**
     * The NFC flag comes before the chip index, matching the work's signature.
     */
    public void setNfcOpenMode(boolean isOpenNfc, int chipIndex, CallbackInterface callback) {
        work.setNfcOpenMode(isOpenNfc, chipIndex, callback);
    }

    public void setRestartAndRestartTimeInfo(RetartAndRestartTime retartAndRestartTime, CallbackInterface callback) {
        work.setRestartAndRestartTimeInfo(retartAndRestartTime, callback);
    }

    public void setSleepTime(int sleepTime, CallbackInterface callback) {
        work.setSleepTime(sleepTime, callback);
    }

    public void setWakeupAndSleepTime(WakeupAndSleepTime time, CallbackInterface callback) {
        work.setWakeupAndSleepTime(time, callback);
    }

    public void switchAccessPoint(AccessPointInfo accessPointInfo, CallbackInterface callback) {
        work.switchAccessPoint(accessPointInfo, callback);
    }

    /**
     * The chip group and the on/off flag are forwarded together.
     */
    public void switchHotspotChip(ChipGroup chipGroup, boolean enable, CallbackInterface callback) {
        work.switchHotspotChip(chipGroup, enable, callback);
    }

    public void wifiManualOptimize(CallbackInterface callback) {
        work.wifiManualOptimize(callback);
    }
}
