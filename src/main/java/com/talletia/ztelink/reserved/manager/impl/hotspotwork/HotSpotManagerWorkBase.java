/*
 * Declares the hotspot (Wi-Fi access point) operations that each device-specific subclass must
 * supply, and gives default or shared versions of the rest. Every shared operation sends its
 * request through the HttpApiWlan module and delivers the outcome asynchronously through the
 * CallbackInterface it was given, usually by wrapping that callback in a RespHandler whose
 * onSuccess converts the parsed response. Unsupported operations fail at once with code -7. Writes
 * of wake/sleep schedules are gated by a chain of time-mode queries. Connected-device lists are
 * built from two requests whose results are merged. The class keeps no state of its own.
 */
package com.talletia.ztelink.reserved.manager.impl.hotspotwork;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.ChipAdvancedInfo;
import com.talletia.ztelink.bean.hotspot.ConnectedDeviceInfo;
import com.talletia.ztelink.bean.hotspot.HostItem;
import com.talletia.ztelink.bean.hotspot.HotspotWakeSleepWeekInfo;
import com.talletia.ztelink.bean.hotspot.MacFilterInfo;
import com.talletia.ztelink.bean.hotspot.RetartAndRestartTime;
import com.talletia.ztelink.bean.hotspot.WakeupAndSleepTime;
import com.talletia.ztelink.bean.hotspot.data.ChipGroup;
import com.talletia.ztelink.bean.hotspot.data.HotspotCoverageCode;
import com.talletia.ztelink.bean.hotspot.data.WhiteListoperation;
import com.talletia.ztelink.bean.hotspot.data.WpsModeCode;
import com.talletia.ztelink.reserved.ahal.AhalFactoryBase;
import com.talletia.ztelink.reserved.ahal.base.HttpApiWlan;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.ConnectedWiredDeviceList;
import com.talletia.ztelink.reserved.ahal.bean.ConnectedWirelessDeviceList;
import com.talletia.ztelink.reserved.ahal.bean.GuestLimitation;
import com.talletia.ztelink.reserved.ahal.bean.HostNameList;
import com.talletia.ztelink.reserved.ahal.bean.NitztimeMode;
import com.talletia.ztelink.reserved.ahal.bean.SleepMode;
import com.talletia.ztelink.reserved.ahal.bean.SntptimeMode;
import com.talletia.ztelink.reserved.ahal.bean.StationItem;
import com.talletia.ztelink.reserved.ahal.bean.SyntimeDone;
import com.talletia.ztelink.reserved.ahal.bean.SystimeMode;
import com.talletia.ztelink.reserved.ahal.bean.WakeSleepWeekInfo;
import com.talletia.ztelink.reserved.httptransfer.HttpHelper;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.manager.impl.DeviceManagerImplement;
import com.talletia.ztelink.reserved.utils.SDKLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cz.msebera.android.httpclient.Header;

/**
 * HotSpot is a feature that allows you to offer a Wi-Fi network connection for nearby devices.
 */
public abstract class HotSpotManagerWorkBase {

    /**
     * Each abstract operation below takes the callback that receives its result, except
     * closeHotspotModule, which takes no arguments; subclasses decide how each maps onto the
     * device's HTTP API.
     */
    abstract public void getHotspotModuleCapability(CallbackInterface callback);
    abstract public void getChipCapabilityList(CallbackInterface callback);
    abstract public void getChipAdvancedInfoList(CallbackInterface callback);
    abstract public void setChipAdvancedInfo(ChipAdvancedInfo chipAdvancedInfo, CallbackInterface callback);
    abstract public void setMaxConnectionNum(int max, int txGain, boolean isCoverage,CallbackInterface callback);

    abstract public void openHotspotModuleLbd(CallbackInterface callback, boolean isOpenLbd);
    abstract public void getHotspotCoverage(CallbackInterface callback);
    abstract public void setHotspotCoverage(HotspotCoverageCode code, CallbackInterface callback);
    abstract public void getAccessPointList(CallbackInterface callback);
    abstract public void switchAccessPoint(AccessPointInfo accessPointInfo, CallbackInterface callback);
    abstract public void setAccessPointInfo(AccessPointInfo accessPointInfo, CallbackInterface callback);
    abstract public void setAccessPointInfo5GAnd24G(AccessPointInfo accessPointInfo, AccessPointInfo accessPointInfo2, CallbackInterface callback);
    abstract public void setGuestAccessPointInfo(AccessPointInfo accessPointInfo, int enable, CallbackInterface callback);

    abstract public void getMacFilterInfo( CallbackInterface callback);
    abstract public void setMacFilterInfo(MacFilterInfo macFilterInfo, WhiteListoperation operation, CallbackInterface callback);
    abstract public void setNfcOpenMode(boolean isOpenNfc, int chipIndex, CallbackInterface callback);
    abstract public void savePmfSettings(int pmf_mode, CallbackInterface callback);
    abstract public void getWpsStatus(CallbackInterface callback);
    abstract public void openWps(AccessPointInfo accessPointInfo, WpsModeCode wpsMode, String pinCode, CallbackInterface callback);
    abstract public void openWpsCAP(final AccessPointInfo accessPointInfo,final WpsModeCode wpsMode, String pinCode, final CallbackInterface callback);
    abstract public void getConnectedDeviceDuration(CallbackInterface callback);
    abstract public void closeHotspotModule();

    /**
     * Default for devices without this feature: it calls operateFailure(-7) synchronously on the
     * caller's thread and sends no request. The same pattern is used by the other concrete methods
     * here that only report -7; a subclass must override them to provide the feature.
     */
    public void scanWifiChannel(int chipIndex, CallbackInterface callback) {
        callback.operateFailure(-7);
    }

    public void selectWifiChannelManually(int chipIndex, int channelNum, CallbackInterface callback) {
        callback.operateFailure(-7);
    }

    public void optimizeWifiChannelAutomatically(int chipIndex, CallbackInterface callback) {
        callback.operateFailure(-7);
    }

    abstract public void wifiManualOptimize(CallbackInterface callback);

    public void setAutoOptimizeWifiChannelStatus(boolean isAuto, CallbackInterface callback) {
        callback.operateFailure(-7);
    }

    public void getAutoOptimizeWifiChannelStatus(CallbackInterface callback) {
        callback.operateFailure(-7);
    }

    public void switchWifiDfs(boolean isSwitchOn, CallbackInterface callback) {
        callback.operateFailure(-7);
    }

    public void getWifiDfsSwitch(CallbackInterface callback) {
        callback.operateFailure(-7);
    }

    public void getDfsStatus(CallbackInterface callback) {
        callback.operateFailure(-7);
    }

    public void switchHotspotChip(ChipGroup chipGroup, boolean enable, CallbackInterface callback) {
        callback.operateFailure(-7);
    }

    /**
     * Sends the MAC and the new host name in one request; the shared common-result handler turns
     * the device's success flag into a Result for the callback.
     */
    public void setCurrentlyConnectedDeviceAlias(String mac,String hostName, CallbackInterface callback){
        RespHandler<CommonResult> handler = getCommonResultHandler(callback);
        HttpApiWlan.getInstance().setCurrentlyConnectedDeviceAlias(mac,hostName, handler);
    }

    /**
     * The schedule is written only once the device clock is known to be set. Up to four queries
     * run one after another, each started from the previous onSuccess: system time mode, then NITZ
     * mode, then SNTP mode, then the sync-done flag. The first that confirms a time source
     * triggers the write. Every intermediate handler is built with the same callback, so a failed
     * query ends the chain there.
     */
    public void setHotspotWakeSleepWeekInfo(final HotspotWakeSleepWeekInfo info, final CallbackInterface callback){
        // Created once and shared by every branch, so whichever level performs the write reports
        // through the same handler.
        final RespHandler<CommonResult> handler = getCommonResultHandler(callback);
        RespHandler<SystimeMode> respHandler = new RespHandler<SystimeMode>(callback){
            @Override
            public void onSuccess(SystimeMode data) {
                // Case 1: automatic SNTP is enabled, so the write is sent immediately with a
                // single preceding query.
                if(data.isSNTPAuto()){
                    HttpApiWlan.getInstance().setHotspotWakeSleepWeekInfo(info, handler);
                } else{
                    RespHandler<NitztimeMode> respHandler = new RespHandler<NitztimeMode>(callback){
                        @Override
                        public void onSuccess(NitztimeMode data) {
                            // Case 2: SNTP is not automatic, but NITZ (network-provided time) is
                            // automatic, so the write goes ahead after two queries.
                            if(data.isNITZauto()){
                                HttpApiWlan.getInstance().setHotspotWakeSleepWeekInfo(info, handler);
                            } else {
                                RespHandler<SntptimeMode> respHandler = new RespHandler<SntptimeMode>(callback){
                                    @Override
                                    public void onSuccess(SntptimeMode data) {
                                        // Case 3: neither automatic source is on, but SNTP is in
                                        // manual mode, so the write proceeds.
                                        if(data.isSNTPmanual()){
                                            HttpApiWlan.getInstance().setHotspotWakeSleepWeekInfo(info, handler);
                                        } else{
                                            RespHandler<SyntimeDone> respHandler = new RespHandler<SyntimeDone>(callback){
                                                @Override
                                                public void onSuccess(SyntimeDone data) {
                                                    // Case 4: the write is sent only if the device
                                                    // reports that time synchronisation has completed.
                                                    if(data.isSyndone()){
                                                        HttpApiWlan.getInstance().setHotspotWakeSleepWeekInfo(info, handler);
                                                    }else{
                                                        // No time source was confirmed, so no write is sent
                                                        // and the shared handler receives -501 instead.
                                                        handler.onFailure(-501);
                                                    }
                                                }
                                            };
                                            HttpApiWlan.getInstance().getSynDoneMode(respHandler);
                                        }
                                    }
                                };
                                HttpApiWlan.getInstance().getSntptimeMode(respHandler);
                            }
                        }
                    };
                    HttpApiWlan.getInstance().getNitztimeMode(respHandler);
                }
            }
        };
        // The chain begins here; nothing is written until this first query answers.
        HttpApiWlan.getInstance().getSystimeMode(respHandler);
    }

    /**
     * Guest-access features fail with -7 by default, like the channel and DFS operations above.
     */
    public void setGuestHotspotAccessExpireSpan(final boolean isEnable, final int accessExpireSpan, CallbackInterface callback){
        callback.operateFailure(-7);
    }


    public void getGuestHotspotAccessLimitation(CallbackInterface callback){
        callback.operateFailure(-7);
    }

    public void removeMacFromGuestBlockList(final List<HostItem> list, CallbackInterface callback){
        callback.operateFailure(-7);
    }

    /**
     * The parsed WakeupAndSleepTime object is passed to the callback unchanged, with no
     * conversion.
     */
    public void getWakeupAndSleepTime(final CallbackInterface callback){
        RespHandler<WakeupAndSleepTime> handler = new RespHandler<WakeupAndSleepTime>(callback){
            @Override
            public void onSuccess(WakeupAndSleepTime data) {
                callback.operateSuccess(data);
            }
        };
        HttpApiWlan.getInstance().getWakeUpAndSleepTime(handler);
    }

    /**
     * Uses the same four-step time-source gate as setHotspotWakeSleepWeekInfo, but the write is
     * setWakeUpAndSleepTime; a change to the gating rules has to be made in both methods.
     */
    public void setWakeupAndSleepTime(final WakeupAndSleepTime wakeup,final CallbackInterface callback){
        final RespHandler<CommonResult> handler = getCommonResultHandler(callback);
        RespHandler<SystimeMode> respHandler = new RespHandler<SystimeMode>(callback){
            @Override
            public void onSuccess(SystimeMode data) {
                if(data.isSNTPAuto()){
                    HttpApiWlan.getInstance().setWakeUpAndSleepTime(wakeup, handler);
                } else{
                    RespHandler<NitztimeMode> respHandler = new RespHandler<NitztimeMode>(callback){
                        @Override
                        public void onSuccess(NitztimeMode data) {
                            if(data.isNITZauto()){
                                HttpApiWlan.getInstance().setWakeUpAndSleepTime(wakeup, handler);
                            } else{
                                RespHandler<SntptimeMode> respHandler = new RespHandler<SntptimeMode>(callback){
                                    @Override
                                    public void onSuccess(SntptimeMode data) {
                                        if(data.isSNTPmanual()){
                                            HttpApiWlan.getInstance().setWakeUpAndSleepTime(wakeup, handler);
                                        } else{
                                            RespHandler<SyntimeDone> respHandler = new RespHandler<SyntimeDone>(callback){
                                                @Override
                                                public void onSuccess(SyntimeDone data) {
                                                    if(data.isSyndone()){
                                                        HttpApiWlan.getInstance().setWakeUpAndSleepTime(wakeup, handler);
                                                    }else{
                                                        // Same outcome as the weekly schedule: with no
                                                        // confirmed clock source the handler gets -501 and
                                                        // no write is sent.
                                                        handler.onFailure(-501);
                                                    }
                                                }
                                            };
                                            HttpApiWlan.getInstance().getSynDoneMode(respHandler);
                                        }
                                    }
                                };
                                HttpApiWlan.getInstance().getSntptimeMode(respHandler);
                            }
                        }
                    };
                    HttpApiWlan.getInstance().getNitztimeMode(respHandler);
                }
            }
        };
        HttpApiWlan.getInstance().getSystimeMode(respHandler);
    }

    /**
     * Uses a plain AsyncHttpResponseHandler instead of a RespHandler because the response body is
     * image bytes, not a parsed bean. The module is fetched through AhalFactoryBase and cast to
     * HttpApiWlan rather than through HttpApiWlan.getInstance().
     */
    public void getQrcImage(final String type, final CallbackInterface callback){
        AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler(){
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] content,
                                  Throwable err) {
                // The HTTP status code is passed straight through as the failure code, so callers
                // of this method see HTTP codes rather than the -7 or -501 codes used elsewhere.
                callback.operateFailure(statusCode);
            }

            @Override
            public void onSuccess(int httpCode, Header[] headers, byte[] content) {
                // BitmapFactory.decodeByteArray returns null when the bytes cannot be decoded as
                // an image, and that null is then handed to operateSuccess.
                Bitmap bitmap = BitmapFactory.decodeByteArray(content, 0, content.length);
                callback.operateSuccess(bitmap);
            }
        };
        ((HttpApiWlan)AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Wlan)).getQrCode(
                type,handler);
    }

    /**
     * Takes two requests: the list of attached wireless stations first, then the host name list.
     * The second request is issued only from the first one's onSuccess, so the stations are
     * captured in the enclosing final parameter when the names arrive.
     */
    public void getCurrentlyConnectedWirelessDevicesInfo(final CallbackInterface callback){
        RespHandler<ConnectedWirelessDeviceList> handler = new RespHandler<ConnectedWirelessDeviceList>(callback){
            @Override
            public void onSuccess(final ConnectedWirelessDeviceList connectedWirelessDeviceList) {
                RespHandler<HostNameList> handler = new RespHandler<HostNameList>(callback){
                    @Override
                    public void onSuccess(HostNameList hostNameList) {
                        List<StationItem> stationList = connectedWirelessDeviceList.getStation_list();
                        List<ConnectedDeviceInfo> deviceList = new ArrayList<ConnectedDeviceInfo>();
                        Map<String,String> hostNames = hostNameList.getHostNameMap();

                        // The output keeps the device's station order; an empty station list
                        // produces an empty result list, which is still delivered through
                        // operateSuccess.
                        for(StationItem station : stationList) {
                            ConnectedDeviceInfo device = new ConnectedDeviceInfo();
                            device.setMacAddr(station.getMac_addr());

                            // Name-map keys are looked up with the MAC upper-cased. For example, a
                            // station reported as "aa:bb:cc:dd:ee:ff" is matched against the key
                            // "AA:BB:CC:DD:EE:FF".
                            String hostName = hostNames.get(station.getMac_addr().toUpperCase());
                            // A name from the host name list overrides the station's own name; the
                            // station's name is used only when there is no entry or the entry is
                            // empty.
                            if(hostName == null || hostName.isEmpty()){
                                device.setHostname(station.getHostname());
                            } else {
                                device.setHostname(hostName);
                            }

                            device.setIndex(station.getIndex());
                            device.setSsid_index(station.getSsid_index());
                            device.setIpAddr(station.getIp_addr());
                            device.setAddressType(station.getAddr_type());

                            deviceList.add(device);
                        }
                        callback.operateSuccess(deviceList);
                    }
                };
                HttpApiWlan.getInstance().getHostNameList(handler);
            }
        };

        HttpApiWlan.getInstance().getCurrentlyAttachedWirelessDevicesInfo(handler);
    }

    /**
     * Same two-step fetch and name merge as the wireless version, but it reads the LAN station
     * list and also copies each station's connect time.
     */
    public void getCurrentlyConnectedWiredDevicesInfo(final CallbackInterface callback) {
        RespHandler<ConnectedWiredDeviceList> handler = new RespHandler<ConnectedWiredDeviceList>(callback){
            @Override
            public void onSuccess(final ConnectedWiredDeviceList connectedWiredDeviceList) {
                RespHandler<HostNameList> handler = new RespHandler<HostNameList>(callback){
                    @Override
                    public void onSuccess(HostNameList hostNameList) {
                        List<StationItem> stationList = connectedWiredDeviceList.getLan_station_list();
                        List<ConnectedDeviceInfo> deviceList = new ArrayList<ConnectedDeviceInfo>();
                        Map<String,String> hostNames = hostNameList.getHostNameMap();

                        for(StationItem station : stationList) {
                            ConnectedDeviceInfo device = new ConnectedDeviceInfo();
                            device.setMacAddr(station.getMac_addr());

                            String hostName = hostNames.get(station.getMac_addr().toUpperCase());
                            if(hostName == null || hostName.isEmpty()){
                                device.setHostname(station.getHostname());
                            } else {
                                device.setHostname(hostName);
                            }

                            device.setIndex(station.getIndex());
                            device.setSsid_index(station.getSsid_index());

                            device.setIpAddr(station.getIp_addr());
                            device.setAddressType(station.getAddr_type());
                            device.setConnect_time(station.getConnect_time());
                            deviceList.add(device);
                        }
                        callback.operateSuccess(deviceList);
                    }
                };
                HttpApiWlan.getInstance().getHostNameList(handler);
            }
        };

        HttpApiWlan.getInstance().getCurrentlyAttachedWiredDevicesInfo(handler);
    }

    public void getHotspotWakeSleepWeekInfo(final CallbackInterface callback){
        RespHandler<WakeSleepWeekInfo> handler = new RespHandler<WakeSleepWeekInfo>(callback){
            @Override
            public void onSuccess(WakeSleepWeekInfo data) {
                // Converts the raw response with toHotspotWakeSleepWeekInfo before delivery, so
                // callers receive the bean type that the setter accepts.
                callback.operateSuccess(data.toHotspotWakeSleepWeekInfo());
            }
        };
        HttpApiWlan.getInstance().getHotspotWakeSleepWeekInfo(handler);
    }

    /**
     * Behaves the same as getCommonResultHandler, including skipping a null callback on success,
     * but builds its handler inline and obtains the module through AhalFactoryBase.
     */
    public void setGuestAccessTime(int guestTime, final CallbackInterface callback) {
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {

            @Override
            public void onSuccess(CommonResult result) {
                if (callback != null) {
                    callback.operateSuccess(new Result(result.isSuccess()));
                }
            }
        };
        HttpApiWlan api = (HttpApiWlan)
                AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Wlan);
        api.setGuestAccessTime(guestTime, handler);
    }

    public void getGuestLimitationInfo(final CallbackInterface callback) {
        SDKLog.d("TAG", "getGuestLimitationInfo");
        RespHandler<GuestLimitation> handler = new RespHandler<GuestLimitation>(callback){
            @Override
            public void onSuccess(GuestLimitation data) {
                // toGuestLimitationInfo is called once for this log line and again for the result,
                // so two separate conversions are made.
                SDKLog.d("TAG", "getGuestLimitationInfo getGuestAccessExpireSpan " + data.toGuestLimitationInfo().getGuestAccessExpireSpan());
                callback.operateSuccess(data.toGuestLimitationInfo());
            }
        };
        HttpApiWlan.getInstance().getGuestAccessTime(handler);
    }

    /**
     * A single request; the shared handler reports the device's success flag as a Result.
     */
    public void setRestartAndRestartTimeInfo(final RetartAndRestartTime retartAndRestartTime, final CallbackInterface callback) {
        final RespHandler<CommonResult> handler = getCommonResultHandler(callback);
        HttpApiWlan.getInstance().setRestartAndRestartTimeInfo(retartAndRestartTime,handler);
    }

    /**
     * The parsed RetartAndRestartTime is returned as-is, the same type the setter accepts.
     */
    public void getRestartAndRestartTimeInfo(final CallbackInterface callback) {
        RespHandler<RetartAndRestartTime> handler = new RespHandler<RetartAndRestartTime>(callback){
            @Override
            public void onSuccess(RetartAndRestartTime data) {
                callback.operateSuccess(data);
            }
        };
        HttpApiWlan.getInstance().getRestartAndRestartTimeInfo(handler);
    }


    /**
     * Sends the idle time value as given; no range check is made here.
     */
    public void setSleepTime(int sleepTime, final CallbackInterface callback){
        final RespHandler<CommonResult> handler = getCommonResultHandler(callback);
        HttpApiWlan.getInstance().setSleepTime(sleepTime,handler);
    }

    public void getSleepTime(final CallbackInterface callback){
        RespHandler<SleepMode> handler = new RespHandler<SleepMode>(callback){
            @Override
            public void onSuccess(SleepMode data) {
                // The web config decides which sleep time field the device reports
                String useNewNv = DeviceManagerImplement.getWebConfigValue("USE_NEW_NV");
                // On an ODU device the ODU web config value replaces the general one.
                if(HttpHelper.mIsOdu){
                    useNewNv = DeviceManagerImplement.getOduWebConfigValue("USE_NEW_NV");
                }

                // Any non-empty value other than exactly "false" selects the newer field. For
                // example, "true" or "1" returns getSleep_sysIdleTimeToSleep, while null, "" or
                // "false" return getSysIdleTimeToSleep. The comparison is case-sensitive, so
                // "FALSE" also selects the newer field.
                if (!TextUtils.isEmpty(useNewNv) && !"false".equals(useNewNv)){
                    callback.operateSuccess(data.getSleep_sysIdleTimeToSleep());
                }else {
                    callback.operateSuccess(data.getSysIdleTimeToSleep());
                }
            }
        };
        HttpApiWlan.getInstance().getSleepTime(handler);
    }

    /**
     * Builds the WPS request parameters from the access point's chip and access point indexes and
     * its SSID. The access point and its SSID info must be non-null.
     */
    public HttpApiWlan.WpsParameters getWpsParameters(final AccessPointInfo ap, WpsModeCode wpsMode, String pinCode){
        HttpApiWlan.WpsParameters wpsParams = new HttpApiWlan.WpsParameters();
        wpsParams.chipIndex = ap.getChipIndex();
        wpsParams.accessPointIndex = ap.getAccessPointIndex();
        wpsParams.wpsMode = wpsMode;
        // The PIN is copied only in PIN mode; in any other mode wpsPin is not assigned here, and
        // the pinCode argument is ignored.
        if(wpsMode == WpsModeCode.PIN){
            wpsParams.wpsPin = pinCode;
        }
        wpsParams.wpsSSID = ap.getSsidInfo().getSSID();

        return wpsParams;
    }

    /**
     * Shared success path for write requests. operateSuccess is called even when the device
     * reports isSuccess false, so callers must check the Result flag, not only whether
     * operateFailure was called. A null callback is skipped on success; the failure path is left
     * to RespHandler.
     */
    public RespHandler<CommonResult> getCommonResultHandler(final CallbackInterface callback) {
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {

            @Override
            public void onSuccess(CommonResult result) {
                if (callback != null) {
                    callback.operateSuccess(new Result(result.isSuccess()));
                }
            }
        };
        return handler;
    }

    /**
     * No request is sent: the info is assembled from the given lists and delivered synchronously
     * through operateSuccess.
     */
    public void getMacFilterInfo(int filterMode, List<HostItem> filterMacList,
                                 List<HostItem> deleteMacList, CallbackInterface callback) {
        MacFilterInfo macFilterInfo = new MacFilterInfo();
        macFilterInfo.setFilterMode(filterMode);
        macFilterInfo.setMacFilterList(filterMacList, deleteMacList);
        callback.operateSuccess(macFilterInfo);
    }

    /**
     * Pairs MACs with host names by index. For example, with MACs [A, B] and names [x, y] it
     * returns A/x and B/y. With names null or empty it returns MAC-only items for A and B. With
     * names [x] the sizes differ, so the mismatch is logged and an empty list is returned. macStrs
     * must be non-null.
     */
    public List<HostItem> getHostItem(List<String> macStrs,List<String> hostNames){
        List<HostItem> hostItems=new ArrayList<>();
        if(hostNames==null||hostNames.isEmpty()) {
            for (int i = 0; i < macStrs.size(); i++) {
                HostItem hostItem = new HostItem();
                hostItem.setMac(macStrs.get(i));
                hostItems.add(hostItem);
            }
        } else {
            if(macStrs.size()!=hostNames.size()){
                SDKLog.d("getHostItem","size is not same : Macs("+macStrs.size()+"), Hostnames("+hostNames.size()+")");
            } else {
                for(int i=0;i<macStrs.size();i++){
                    HostItem hostItem = new HostItem();
                    hostItem.setMac(macStrs.get(i));
                    hostItem.setHostname(hostNames.get(i));
                    hostItems.add(hostItem);
                }
            }
        }

        return hostItems;
    }
}
