/*
 * Declares the hotspot and WLAN calls of the device web API. Each is abstract, returns a
 * RequestHandle and answers through a RespHandler, except getQrCode. Many calls come in pairs,
 * where the form with the suffix 10 reads or writes the matching bean with the suffix 10.
 * getInstance hands out one shared HttpApiWlanWeb60. The only concrete logic is
 * fromListHostItemToString, which flattens host items into two parallel strings, and
 * WpsParameters, which carries the input of the WPS calls.
 */
package com.talletia.ztelink.reserved.ahal.base;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.ChipAdvancedInfo;
import com.talletia.ztelink.bean.hotspot.HostItem;
import com.talletia.ztelink.bean.hotspot.HotspotWakeSleepWeekInfo;
import com.talletia.ztelink.bean.hotspot.MacFilterInfo;
import com.talletia.ztelink.bean.hotspot.RetartAndRestartTime;
import com.talletia.ztelink.bean.hotspot.WakeupAndSleepTime;
import com.talletia.ztelink.bean.hotspot.data.ChipGroup;
import com.talletia.ztelink.bean.hotspot.data.HotspotCoverageCode;
import com.talletia.ztelink.bean.hotspot.data.WpsModeCode;
import com.talletia.ztelink.reserved.ahal.bean.AccessPointList;
import com.talletia.ztelink.reserved.ahal.bean.AccessPointList10;
import com.talletia.ztelink.reserved.ahal.bean.ChipAdvancedInfoList;
import com.talletia.ztelink.reserved.ahal.bean.ChipAdvancedInfoList10;
import com.talletia.ztelink.reserved.ahal.bean.ChipCapabilityList;
import com.talletia.ztelink.reserved.ahal.bean.ChipCapabilityList10;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.ConnectedDeviceDuration10;
import com.talletia.ztelink.reserved.ahal.bean.ConnectedWiredDeviceList;
import com.talletia.ztelink.reserved.ahal.bean.ConnectedWirelessDeviceList;
import com.talletia.ztelink.reserved.ahal.bean.DeviceConnectedDuration;
import com.talletia.ztelink.reserved.ahal.bean.DfsStatus;
import com.talletia.ztelink.reserved.ahal.bean.DfsSwitch;
import com.talletia.ztelink.reserved.ahal.bean.GuestHotspotAccessLimitation;
import com.talletia.ztelink.reserved.ahal.bean.GuestLimitation;
import com.talletia.ztelink.reserved.ahal.bean.HostNameList;
import com.talletia.ztelink.reserved.ahal.bean.HotSpotCoverage;
import com.talletia.ztelink.reserved.ahal.bean.HotSpotCoverage10;
import com.talletia.ztelink.reserved.ahal.bean.HotspotModuleCapability;
import com.talletia.ztelink.reserved.ahal.bean.HotspotModuleCapability10;
import com.talletia.ztelink.reserved.ahal.bean.HotspotSettings;
import com.talletia.ztelink.reserved.ahal.bean.MacFilterList;
import com.talletia.ztelink.reserved.ahal.bean.MacFilterList10;
import com.talletia.ztelink.reserved.ahal.bean.NitztimeMode;
import com.talletia.ztelink.reserved.ahal.bean.OptimizeChannelAutoStatus;
import com.talletia.ztelink.reserved.ahal.bean.ScanChannelResult;
import com.talletia.ztelink.reserved.ahal.bean.ScanChannelStatus;
import com.talletia.ztelink.reserved.ahal.bean.SleepMode;
import com.talletia.ztelink.reserved.ahal.bean.SntptimeMode;
import com.talletia.ztelink.reserved.ahal.bean.SyntimeDone;
import com.talletia.ztelink.reserved.ahal.bean.SystimeMode;
import com.talletia.ztelink.reserved.ahal.bean.WakeSleepWeekInfo;
import com.talletia.ztelink.reserved.ahal.bean.WpsStatus;
import com.talletia.ztelink.reserved.ahal.bean.WpsStatus10;
import com.talletia.ztelink.reserved.ahal.web60.HttpApiWlanWeb60;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

import java.util.List;

public abstract class HttpApiWlan extends AbstractHttpApiBase {
    private static HttpApiWlan _instance;

    /**
     * Same lazy, synchronized pattern as the USSD API: the HttpApiWlanWeb60 is built on the first
     * call, and every caller gets that same object.
     */
    public static synchronized HttpApiWlan getInstance() {
        if (_instance == null) {
            _instance = new HttpApiWlanWeb60();
        }
        return _instance;
    }

    /**
     * The plain and 10 forms are declared alike apart from the bean they fill. The same split
     * recurs through the class, so callers must pick the form whose bean they read.
     */
    public abstract RequestHandle getWiFiModuleCapbility(RespHandler<HotspotModuleCapability> handler);

    public abstract RequestHandle getWiFiModuleCapbility10(RespHandler<HotspotModuleCapability10> handler);

    /**
     * Unlike most calls here, the handler comes before the extra argument mode.
     */
    public abstract RequestHandle openHotspotModuleLbd(RespHandler<CommonResult> handler, boolean mode);

    public abstract RequestHandle closeHotspotModule(RespHandler<CommonResult> handler);

    public abstract RequestHandle closeHotspotModule10(RespHandler<CommonResult> handler);

    /**
     * This call, getScanHotspotChannelResult and scanHotspotChannel each take an int chipIndex.
     * WpsParameters starts its own chipIndex at -1.
     */
    public abstract RequestHandle getScanHotspotChannelStatus(int chipIndex, RespHandler<ScanChannelStatus> handler);

    public abstract RequestHandle getScanHotspotChannelResult(int chipIndex, RespHandler<ScanChannelResult> handler);

    public abstract RequestHandle optimizeWiFiChannelAutomatically(int time, RespHandler<CommonResult> handler);

    /**
     * Writes a single boolean; getOptimizeWiFiChannelAutomatically reads the state back as an
     * OptimizeChannelAutoStatus.
     */
    public abstract RequestHandle enableOptimizeWiFiChannelAutomatically(boolean isAuto, RespHandler<CommonResult> handler);

    public abstract RequestHandle getOptimizeWiFiChannelAutomatically(RespHandler<OptimizeChannelAutoStatus> handler);

    /**
     * Takes both the chip index and the channel, with the handler last.
     */
    public abstract RequestHandle selectWifiChannelManually(int chipIndex,int channel,  RespHandler<CommonResult> handler);

    /**
     * The three WPS calls share WpsParameters, so any field the caller leaves alone arrives with
     * its default from that class.
     */
    public abstract RequestHandle openWps(WpsParameters wpsParameters, RespHandler<CommonResult> handler);

    public abstract RequestHandle openWps10(WpsParameters wpsParameters, RespHandler<CommonResult> handler);

    public abstract RequestHandle openWpsCAP(WpsParameters wpsParameters, RespHandler<CommonResult> handler);

    /**
     * The plain and 10 forms fill different beans, WpsStatus and WpsStatus10.
     */
    public abstract RequestHandle getWpsStatus(RespHandler<WpsStatus> handler);

    public abstract RequestHandle getWpsStatus10(RespHandler<WpsStatus10> handler);

    public abstract RequestHandle getHotspotSettings(RespHandler<HotspotSettings> handler);

    public abstract RequestHandle switchHotspotChip(ChipGroup chipGroup, boolean open, RespHandler<CommonResult> handler);

    public abstract RequestHandle switchAccessPoint(AccessPointInfo ssidPara, RespHandler<CommonResult> handler);

    public abstract RequestHandle switchAccessPoint10(AccessPointInfo ssidPara, RespHandler<CommonResult> handler);

    public abstract RequestHandle saveAccessPointData(AccessPointInfo ssidPara, RespHandler<CommonResult> handler);

    public abstract RequestHandle saveAccessPointData10(AccessPointInfo ssidPara, RespHandler<CommonResult> handler);

    /**
     * Takes two AccessPointInfo values in one call, the 5G one first and then the 2.4G one. Both
     * have the same type, so swapping them would not be caught at compile time.
     */
    public abstract RequestHandle saveAccessPointData5GAnd24G(AccessPointInfo ssidPara5G, AccessPointInfo ssidPara24G, RespHandler<CommonResult> handler);

    /**
     * The guest index is passed apart from the AccessPointInfo rather than inside it.
     */
    public abstract RequestHandle saveGuestAccessPointData(AccessPointInfo ssidPara, int guestid, RespHandler<CommonResult> handler);

    public abstract RequestHandle getAccessPointList(RespHandler<AccessPointList> handler);

    public abstract RequestHandle getAccessPointList10(RespHandler<AccessPointList10> handler);

    /**
     * The advanced info is read as list beans, while setChipAdvancedInfo and its 10 form each take
     * a single ChipAdvancedInfo.
     */
    public abstract RequestHandle getChipAdvancedInfoList(RespHandler<ChipAdvancedInfoList> handler);

    public abstract RequestHandle getChipAdvancedInfoList10(RespHandler<ChipAdvancedInfoList10> handler);

    public abstract RequestHandle getChipCapabilityList(RespHandler<ChipCapabilityList> handler);

    public abstract RequestHandle getChipCapabilityList10(RespHandler<ChipCapabilityList10> handler);

    /**
     * The two getters return different list beans, while both setters take the same MacFilterInfo.
     */
    public abstract RequestHandle getMacFilterInfo(RespHandler<MacFilterList> handler);
    public abstract RequestHandle getMacFilterInfo10(RespHandler<MacFilterList10> handler);

    public abstract RequestHandle setMacFilterInfo(MacFilterInfo macFilterInfo, RespHandler<CommonResult> handler);

    public abstract RequestHandle setMacFilterInfo10(MacFilterInfo macFilterInfo, RespHandler<CommonResult> handler);

    /**
     * The getter and setter share the WakeupAndSleepTime bean, so a value that was read can be
     * edited and passed back.
     */
    public abstract RequestHandle getWakeUpAndSleepTime(RespHandler<WakeupAndSleepTime> handler);

    public abstract RequestHandle setWakeUpAndSleepTime(WakeupAndSleepTime wakeupAndSleepTime, RespHandler<CommonResult> handler);

    /**
     * Wireless and wired devices are read by separate calls, each into its own list bean.
     */
    public abstract RequestHandle getCurrentlyAttachedWirelessDevicesInfo(RespHandler<ConnectedWirelessDeviceList> handler);

    public abstract RequestHandle getCurrentlyAttachedWiredDevicesInfo(RespHandler<ConnectedWiredDeviceList> handler);

    /**
     * Answers through an AsyncHttpResponseHandler callback rather than a RespHandler.
     */
    public abstract RequestHandle getQrCode(String type, AsyncHttpResponseHandler callback);

    public abstract RequestHandle setChipAdvancedInfo(ChipAdvancedInfo chipAdvancedInfo, RespHandler<CommonResult> handler);

    public abstract RequestHandle setChipAdvancedInfo10(ChipAdvancedInfo chipAdvancedInfo, RespHandler<CommonResult> handler);

    /**
     * Takes a List of HostItem; fromListHostItemToString below can turn such a list into mac and
     * host-name strings.
     */
    public abstract RequestHandle removeMacFromGuestBlockList(List<HostItem> params, RespHandler<CommonResult> handler);


    public abstract RequestHandle setCurrentlyConnectedDeviceAlias(String mac, String alias, RespHandler<CommonResult> handler);

    /**
     * The setter takes a plain int, while getSleepTime returns a SleepMode bean.
     */
    public abstract RequestHandle setSleepTime(int sleeptime, RespHandler<CommonResult> handler);

    public abstract RequestHandle getSleepTime(RespHandler<SleepMode> handler);

    /**
     * The getter and setter share the RetartAndRestartTime bean.
     */
    public abstract RequestHandle getRestartAndRestartTimeInfo(RespHandler<RetartAndRestartTime> handler);

    public abstract RequestHandle setRestartAndRestartTimeInfo(RetartAndRestartTime retartAndRestartTime, RespHandler<CommonResult> handler);

    public abstract RequestHandle getHotSpotCoverage(RespHandler<HotSpotCoverage> handler);

    public abstract RequestHandle getHotSpotCoverage10(RespHandler<HotSpotCoverage10> handler);

    /**
     * The setters take a HotspotCoverageCode, while the getters return HotSpotCoverage beans.
     */
    public abstract RequestHandle setHotSpotCoverage(HotspotCoverageCode coverageCode,RespHandler<CommonResult> handler);

    public abstract RequestHandle setHotSpotCoverage10(HotspotCoverageCode coverageCode,RespHandler<CommonResult> handler);

    public abstract RequestHandle wifiManualOptimize(RespHandler<CommonResult> handler);

    public abstract RequestHandle getHostNameList(RespHandler<HostNameList> handler);

    /**
     * Four separate reads, each with its own bean and none with arguments.
     */
    public abstract RequestHandle getSystimeMode(RespHandler<SystimeMode> handler);

    public abstract RequestHandle getSntptimeMode(RespHandler<SntptimeMode> handler);

    public abstract RequestHandle getNitztimeMode(RespHandler<NitztimeMode> handler);

    public abstract RequestHandle getSynDoneMode(RespHandler<SyntimeDone> handler);

    public abstract RequestHandle getHotspotWakeSleepWeekInfo(RespHandler<WakeSleepWeekInfo> handler);

    /**
     * The status and the switch are read through separate beans, and switchHotspotDfs writes a
     * plain boolean.
     */
    public abstract RequestHandle getHotspotDfsStatus(RespHandler<DfsStatus> handler);

    public abstract RequestHandle getHotspotDfsSwitch(RespHandler<DfsSwitch> handler);

    public abstract RequestHandle switchHotspotDfs(boolean isOpen, RespHandler<CommonResult> handler);

    public abstract RequestHandle savePmfSettings(int chipIndex, RespHandler<CommonResult> handler);

    /**
     * Takes a HotspotWakeSleepWeekInfo, while getHotspotWakeSleepWeekInfo returns a
     * WakeSleepWeekInfo, so a value that was read cannot be passed straight back here.
     */
    public abstract RequestHandle setHotspotWakeSleepWeekInfo(HotspotWakeSleepWeekInfo wakeSleepWeekInfo, RespHandler<CommonResult> handler);

    public abstract RequestHandle scanHotspotChannel(int chipIndex, RespHandler<CommonResult> handler);

    public abstract RequestHandle getConnectedDeviceDuration(RespHandler<DeviceConnectedDuration> handler);
    public abstract RequestHandle getConnectedDeviceDuration10(RespHandler<ConnectedDeviceDuration10> handler);

    /**
     * Like setMaxConnectionNum, this takes an ssidIndex beside its setting.
     */
    public abstract RequestHandle setNfcOpenMode(boolean nfcopenmode, int ssidIndex, RespHandler<CommonResult> handler);

    /**
     * Both the flag and the number travel in one call.
     */
    public abstract RequestHandle setGuestHotspotAccessExpireSpan(boolean enable, int num, RespHandler<CommonResult> handler);

    public abstract RequestHandle modiFyWhiteList(String mac, boolean add, RespHandler<CommonResult> handler);

     /**
      * The argument order is maxnum, ssidIndex and then enablemax, so the int arguments are easy
      * to swap.
      */
     public abstract RequestHandle setMaxConnectionNum(int maxnum, int ssidIndex, boolean enablemax, RespHandler<CommonResult> handler);

    /**
     * The setter takes a plain int, while getGuestAccessTime returns a GuestLimitation bean.
     */
    public abstract RequestHandle setGuestAccessTime(int guestTime, RespHandler<CommonResult> handler);

    public abstract RequestHandle getGuestAccessTime(RespHandler<GuestLimitation> handler);
    public abstract RequestHandle getGuestHotspotAccessLimitation(RespHandler<GuestHotspotAccessLimitation> handler);

    /**
     * Joins the macs into index 0 and the host names into index 1, each split by ';' and kept in
     * list order. Example: hosts (aa, h1) and (bb, h2) give {"aa;bb", "h1;h2"}, and an empty list
     * gives {"", ""}. A null mac or host name is appended as the text null, and a null list throws
     * a NullPointerException.
     */
    public String[] fromListHostItemToString(List<HostItem> hostList) {
        String[] deleteMacList = {"", ""};
        for (HostItem hostitem : hostList) {
            deleteMacList[0] += ";" + hostitem.getMac();
            deleteMacList[1] += ";" + hostitem.getHostname();
        }
        // Index 0 is non-empty whenever the list had an item, since each pass adds a ';', so
        // testing it covers both strings.
        if (!deleteMacList[0].isEmpty()) {
            // Only the first ';' is stripped, so empty values at the head of the list keep their place.
            deleteMacList[0] = deleteMacList[0].substring(1);
            deleteMacList[1] = deleteMacList[1].substring(1);
        }
        return deleteMacList;
    }

    /**
     * chipIndex and accessPointIndex start at -1, wpsMode starts at PIN, and the SSID and PIN
     * start as empty strings.
     */
    public static class WpsParameters {
        public String wpsSSID = "";
        public WpsModeCode wpsMode = WpsModeCode.PIN;
        public String wpsPin = "";
        public int chipIndex = -1;
        public int accessPointIndex = -1;
    }
}
